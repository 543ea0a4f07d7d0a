/*
 * Holds one table row for Adaptador: a crest bitmap plus nine values stored as ready-to-show
 * Strings. All fields are set once in the constructor and exposed only through getters, so none
 * can be reassigned after creation.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.graphics.Bitmap;

public class ClasseModelo {

    private String indice;
    private Bitmap escudo;
    private String time;
    private String pontos;
    private String jogos;
    private String vitorias;
    private String empates;
    private String derrotas;
    private String gols;
    private String gContra;

    /**
     * Nine parameters share the String type, so callers must pass them in the declared order.
     * Adaptador reads them back with getters in that same order, and a swap would only show up as
     * wrong columns on screen.
     */
    public ClasseModelo(String indice, Bitmap escudo, String time, String pontos, String jogos, String vitorias, String empates, String derrotas, String gols, String gContra) {
        this.indice = indice;
        this.escudo = escudo;
        this.time = time;
        this.pontos = pontos;
        this.jogos = jogos;
        this.vitorias = vitorias;
        this.empates = empates;
        this.derrotas = derrotas;
        this.gols = gols;
        this.gContra = gContra;
    }

    public String getIndice() {
        return indice;
    }

    public Bitmap getEscudo() {
        return escudo;
    }

    public String getTime() {
        return time;
    }

    public String getPontos() {
        return pontos;
    }

    public String getJogos() {
        return jogos;
    }

    public String getVitorias() {
        return vitorias;
    }

    public String getEmpates() {
        return empates;
    }

    public String getDerrotas() {
        return derrotas;
    }

    public String getGols() {
        return gols;
    }

    public String getgContra() {
        return gContra;
    }
}
