// Stand-in for the app's token-protected JSON API (standings, rounds, results, scorers, games around
// the world), the crests, the championship logo and the video channel page, which can't be reached
// here. Built on the JDK's own com.sun.net.httpserver; every answer is computed from the plain data
// file read at its start (stubs/api/dados.txt). Run it alone with:
//   java stubs/api/servidor/ServidorApi.java stubs/api/dados.txt <token> [porta]
package servidor;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

public class ServidorApi {

    /** Um jogo do campeonato; gols1 e gols2 (autores) ficam null enquanto não foi disputado. */
    static class Partida {
        String serie, data, hora, local, time1, time2;
        int rodada, numero;
        List<String> gols1, gols2;
    }

    final String token;
    final Map<String, String> series = new LinkedHashMap<>();  // time -> "A" ou "B", na ordem do arquivo
    final Map<String, Integer> cores = new LinkedHashMap<>();   // time (também os do mundo) -> cor
    final List<Partida> partidas = new ArrayList<>();
    final List<String[]> mundo = new ArrayList<>();
    final List<String[]> videos = new ArrayList<>();
    String canal;

    ServidorApi(Path dados, String token) throws IOException {
        this.token = token;
        for (String linha : Files.readAllLines(dados, StandardCharsets.UTF_8)) {
            if (linha.isBlank() || linha.startsWith("#")) continue;
            String[] c = linha.split(";");
            switch (c[0]) {
                case "time":
                    series.put(c[2], c[1]);
                    cores.put(c[2], Integer.parseInt(c[3], 16));
                    break;
                case "jogo":
                    Partida p = new Partida();
                    p.serie = c[1];
                    p.rodada = Integer.parseInt(c[2]);
                    p.numero = Integer.parseInt(c[3]);
                    p.data = c[4];
                    p.hora = c[5];
                    p.local = c[6];
                    p.time1 = c[7];
                    p.time2 = c[8];
                    if (c.length > 10) {
                        p.gols1 = autores(c[9]);
                        p.gols2 = autores(c[10]);
                    }
                    partidas.add(p);
                    break;
                case "mundo":
                    cores.put(c[4], Integer.parseInt(c[5], 16));
                    cores.put(c[6], Integer.parseInt(c[7], 16));
                    mundo.add(c);
                    break;
                case "canal":
                    canal = c[1];
                    break;
                case "video":
                    videos.add(c);
                    break;
                default:
                    throw new IOException("linha desconhecida: " + linha);
            }
        }
    }

    static List<String> autores(String campo) {
        return campo.equals("-") ? List.of() : Arrays.asList(campo.split(","));
    }

    /** Sobe o servidor em localhost; porta 0 escolhe uma livre (server.getAddress().getPort()). */
    public static HttpServer iniciar(Path dados, String token, int porta) throws IOException {
        System.setProperty("java.awt.headless", "true");
        ServidorApi api = new ServidorApi(dados, token);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", porta), 0);
        server.createContext("/", api::atender);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = iniciar(Path.of(args[0]), args[1], args.length > 2 ? Integer.parseInt(args[2]) : 8080);
        System.out.println("ServidorApi em http://localhost:" + server.getAddress().getPort());
    }

    void atender(HttpExchange troca) throws IOException {
        String caminho = troca.getRequestURI().getPath();
        String base = "http://" + troca.getRequestHeaders().getFirst("Host");
        int status = 200;
        String tipo = "application/json; charset=utf-8";
        byte[] corpo;
        if (caminho.startsWith("/api/") && !("Token " + token).equals(troca.getRequestHeaders().getFirst("Authorization"))) {
            status = 401;
            corpo = texto("{\"detail\": \"Token inválido.\"}");
        } else if (caminho.equals("/api/v1/tabelas/")) {
            corpo = resultados(tabela("A", base) + "," + tabela("B", base));
        } else if (caminho.equals("/api/v1/rodadas/")) {
            corpo = resultados(rodada(true, base));
        } else if (caminho.equals("/api/v1/rodadasb/")) {
            corpo = resultados(rodada(false, base));
        } else if (caminho.equals("/api/v1/artilharia/") || caminho.equals("/api/v1/artilhariab/")) {
            corpo = resultados(artilharia(caminho.contains("artilhariab") ? "B" : "A", base));
        } else if (caminho.equals("/api/v1/jogos/")) {
            corpo = resultados(jogosPeloMundo(base));
        } else if (caminho.equals("/channel/" + canal)) {
            tipo = "text/html; charset=utf-8";
            corpo = texto(paginaDoCanal(base));
        } else if (caminho.startsWith("/escudos/") && cores.containsKey(nomeDaImagem(caminho))) {
            tipo = "image/png";
            corpo = imagem(cores.get(nomeDaImagem(caminho)), 100, 100, new Polygon(new int[]{10, 90, 90, 50, 10}, new int[]{10, 10, 55, 95, 55}, 5));
        } else if (caminho.startsWith("/thumbs/") && video(nomeDaImagem(caminho)) != null) {
            tipo = "image/png";
            corpo = imagem(Integer.parseInt(video(nomeDaImagem(caminho))[2], 16), 160, 90, new Polygon(new int[]{60, 110, 60}, new int[]{20, 45, 70}, 3));
        } else if (caminho.equals("/logo.png")) {
            tipo = "image/png";
            corpo = imagem(0x009C3B, 100, 100, new Ellipse2D.Double(5, 5, 90, 90));
        } else {
            status = 404;
            tipo = "text/plain; charset=utf-8";
            corpo = texto("não encontrado");
        }
        troca.getResponseHeaders().set("Content-Type", tipo);
        troca.sendResponseHeaders(status, corpo.length);
        try (OutputStream saida = troca.getResponseBody()) {
            saida.write(corpo);
        }
    }

    /** Classificação da série: 3 pontos a vitória, 1 o empate; pontos, vitórias, saldo, gols pró. */
    String tabela(String serie, String base) {
        Map<String, int[]> linhas = new LinkedHashMap<>();  // jogos, vitórias, empates, derrotas, pró, contra
        series.forEach((time, s) -> {
            if (s.equals(serie)) linhas.put(time, new int[6]);
        });
        for (Partida p : partidas) {
            if (!p.serie.equals(serie) || p.gols1 == null) continue;
            somar(linhas.get(p.time1), p.gols1.size(), p.gols2.size());
            somar(linhas.get(p.time2), p.gols2.size(), p.gols1.size());
        }
        List<Map.Entry<String, int[]>> ordem = new ArrayList<>(linhas.entrySet());
        ordem.sort(Comparator.<Map.Entry<String, int[]>>comparingInt(e -> pontos(e.getValue()))
                .thenComparingInt(e -> e.getValue()[1])
                .thenComparingInt(e -> e.getValue()[4] - e.getValue()[5])
                .thenComparingInt(e -> e.getValue()[4]).reversed());
        List<String> json = new ArrayList<>();
        for (int i = 0; i < ordem.size(); i++) {
            String time = ordem.get(i).getKey();
            int[] l = ordem.get(i).getValue();
            json.add(objeto("colocacao", i + 1, "escudo", escudo(base, time), "nomeTime", time, "pontos", pontos(l),
                    "jogos", l[0], "vitorias", l[1], "empate", l[2], "derrota", l[3], "golsPro", l[4],
                    "GolsContra", l[5], "SaldoDeGols", l[4] - l[5]));
        }
        return String.join(",", json);
    }

    static void somar(int[] linha, int pro, int contra) {
        linha[0]++;
        linha[pro > contra ? 1 : pro == contra ? 2 : 3]++;
        linha[4] += pro;
        linha[5] += contra;
    }

    static int pontos(int[] linha) {
        return 3 * linha[1] + linha[2];
    }

    /** Os jogos da próxima rodada a disputar da Série A, ou os da última disputada, com o placar. */
    String rodada(boolean proxima, String base) {
        int numero = proxima ? Integer.MAX_VALUE : 0;
        for (Partida p : partidas) {
            if (p.serie.equals("A") && (p.gols1 == null) == proxima) {
                numero = proxima ? Math.min(numero, p.rodada) : Math.max(numero, p.rodada);
            }
        }
        List<String> json = new ArrayList<>();
        for (Partida p : partidas) {
            if (!p.serie.equals("A") || p.rodada != numero) continue;
            String[] d = p.data.split("-");
            List<Object> campos = new ArrayList<>(List.of("dataDoJogo", d[2] + "/" + d[1] + "/" + d[0] + " " + p.hora,
                    "numeroDoJogo", "Jogo " + p.numero, "time1", p.time1, "time2", p.time2,
                    "escudo1", escudo(base, p.time1), "escudo2", escudo(base, p.time2),
                    "resultado", p.gols1 == null ? "x" : p.gols1.size() + " x " + p.gols2.size(), "lugarDoJogo", p.local));
            if (!proxima) {
                campos.addAll(List.of("comoFoiOJogo", comoFoi(p)));
            }
            json.add(objeto(campos.toArray()));
        }
        return String.join(",", json);
    }

    static String comoFoi(Partida p) {
        if (p.gols1.isEmpty() && p.gols2.isEmpty()) return "Sem gols";
        List<String> partes = new ArrayList<>();
        if (!p.gols1.isEmpty()) partes.add(String.join(", ", p.gols1) + " (" + p.time1 + ")");
        if (!p.gols2.isEmpty()) partes.add(String.join(", ", p.gols2) + " (" + p.time2 + ")");
        return "Gols: " + String.join("; ", partes);
    }

    /** Artilheiros da série, contados dos jogos disputados: mais gols primeiro, depois o nome. */
    String artilharia(String serie, String base) {
        Map<String, Integer> gols = new LinkedHashMap<>();  // "nome;time" -> gols
        for (Partida p : partidas) {
            if (!p.serie.equals(serie) || p.gols1 == null) continue;
            p.gols1.forEach(autor -> gols.merge(autor + ";" + p.time1, 1, Integer::sum));
            p.gols2.forEach(autor -> gols.merge(autor + ";" + p.time2, 1, Integer::sum));
        }
        List<Map.Entry<String, Integer>> ordem = new ArrayList<>(gols.entrySet());
        ordem.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        List<String> json = new ArrayList<>();
        for (Map.Entry<String, Integer> e : ordem) {
            String[] autor = e.getKey().split(";");
            json.add(objeto("nome", autor[0], "numeroDeGols", e.getValue(), "escudo", escudo(base, autor[1])));
        }
        return String.join(",", json);
    }

    String jogosPeloMundo(String base) {
        List<String> json = new ArrayList<>();
        for (String[] c : mundo) {
            json.add(objeto("liga", c[1], "dataDoJogo", c[2], "hora", c[3], "nomeTime1", c[4], "nomeTime2", c[6],
                    "golsTime1", Integer.parseInt(c[8]), "golsTime2", Integer.parseInt(c[9]),
                    "escudoTime1", escudo(base, c[4]), "escudoTime2", escudo(base, c[6])));
        }
        return String.join(",", json);
    }

    String paginaDoCanal(String base) {
        StringBuilder html = new StringBuilder("<html><body><ul>\n");
        for (String[] v : videos) {
            html.append("<li class=\"channels-content-item\"><img data-thumb=\"").append(base).append("/thumbs/").append(v[1])
                    .append(".png\"><a class=\"yt-uix-sessionlink yt-uix-tile-link spf-link yt-ui-ellipsis yt-ui-ellipsis-2\" title=\"")
                    .append(html(v[3])).append("\" href=\"/watch?v=").append(v[1]).append("\">").append(html(v[3])).append("</a></li>\n");
        }
        return html.append("</ul></body></html>\n").toString();
    }

    String[] video(String id) {
        for (String[] v : videos) {
            if (v[1].equals(id)) return v;
        }
        return null;
    }

    static String escudo(String base, String time) {
        return base + "/escudos/" + URLEncoder.encode(time, StandardCharsets.UTF_8).replace("+", "%20") + ".png";
    }

    /** "/escudos/São Paulo.png" (já decodificado pelo URI) -> "São Paulo". */
    static String nomeDaImagem(String caminho) {
        return caminho.substring(caminho.indexOf('/', 1) + 1).replaceFirst("\\.png$", "");
    }

    /** Uma imagem de uma só forma cheia, na cor dada, sobre fundo transparente. */
    static byte[] imagem(int cor, int largura, int altura, Shape forma) throws IOException {
        BufferedImage img = new BufferedImage(largura, altura, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(cor));
        g.fill(forma);
        g.dispose();
        ByteArrayOutputStream saida = new ByteArrayOutputStream();
        ImageIO.write(img, "png", saida);
        return saida.toByteArray();
    }

    static byte[] resultados(String itens) {
        return texto("{\"results\": [" + itens + "]}");
    }

    /** Um objeto JSON de pares chave, valor; números saem como números. */
    static String objeto(Object... pares) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < pares.length; i += 2) {
            if (i > 0) json.append(", ");
            json.append(aspas(pares[i].toString())).append(": ");
            json.append(pares[i + 1] instanceof Number ? pares[i + 1].toString() : aspas(pares[i + 1].toString()));
        }
        return json.append("}").toString();
    }

    static String aspas(String s) {
        return "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static byte[] texto(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
