/*
 * Screen that lists games from TabelaActivity.api + "/api/v1/jogos/". onCreate binds a horizontal
 * progress bar and label, optionally loads a banner and starts BuscaDados with the URL. For each
 * JSON entry the task publishes its index, reformats the date and splits the "liga" field into
 * league name and channels. It then fetches both crests and appends a Jogo to the activity's
 * listaJogo. doInBackground returns the raw body, but onPostExecute builds its adapter from the
 * shared listaJogo field and hides the progress widgets.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FutPeloMundoActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    Context context;
    Bitmap bitmapTeam1, bitmapTeam2;
    ProgressBar pbHorizontal;
    /**
     * Filled by the task on its worker thread and handed to the adapter only in onPostExecute;
     * entries are appended, never cleared.
     */
    private List<Jogo> listaJogo = new ArrayList<>();
    TextView tvCarregando;
    private AdView mAdView;
    public static String idBanner = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fut_pelo_mundo);

        pbHorizontal = findViewById(R.id.pbHorizontal);
        tvCarregando = findViewById(R.id.tvCarregando);

        context = getApplicationContext();

        getResources().getDrawable(R.drawable.imgseriea);

        // The banner is requested only when TabelaActivity.publicar is true.
        if (TabelaActivity.publicar){
            mAdView = findViewById(R.id.adViewJogosPeloMundo);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }


        recyclerView = findViewById(R.id.rvJogosDeHoje);

        // chamo a classe que faz async e passo a URL da API de jogos
        BuscaDados buscaDados = new BuscaDados();

           // The URL reaches doInBackground as params[0].
           buscaDados.execute(TabelaActivity.api + "/api/v1/jogos/");

    }  // Fim Metodo onCreate


    /**
     * The input is the API URL, progress is the index of the entry being processed, and the result
     * is the raw response text.
     */
    class BuscaDados extends AsyncTask<String, Integer, String> {
        /**
         * Reused for each entry; every loop pass builds a new Jogo, stores it here and then
         * appends it to listaJogo.
         */
        Jogo jogo;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Stretches the bar vertically nine times to make it thicker, and tints its fill blue.
            pbHorizontal.setScaleY(9);
            pbHorizontal.getProgressDrawable().setColorFilter(Color.BLUE, PorterDuff.Mode.SRC_IN);
            pbHorizontal.setVisibility(ProgressBar.VISIBLE);
            tvCarregando.setVisibility(TextView.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {

            // If the request fails this stays null, the body becomes "", JSON parsing throws, and
            // onPostExecute shows an empty list.
            StringBuffer saida = null;
            String linkUrl = params[0];
            try {
                URL url = new URL(linkUrl);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Authorization", "Token " + TabelaActivity.token);
                System.out.println("Retorno ok --> " + conn.getResponseMessage());
                System.out.println("Retorno 200 --> " + conn.getResponseCode());
                InputStream is = conn.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String linha = null;
                saida = new StringBuffer();
                while ((linha = br.readLine()) != null) {
                    saida.append(linha);
                }
                br.close();
                conn.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            String result = saida == null ? "" : saida.toString();
            System.out.println("Retorno -->" + result);

            try {
                JSONObject render = new JSONObject(result);
                JSONArray arrayResults = render.getJSONArray("results");
                System.out.println("Retorno arrayResults --> " + arrayResults);
                for (int i = 0; i < arrayResults.length(); i++) {

                    // Published before entry i is processed, so the bar shows the number of
                    // finished entries. With 20 entries it moves 0 to 19 against a max of 20, then
                    // onPostExecute resets it to 0.
                    publishProgress(i);
                        pbHorizontal.setMax(arrayResults.length()); // Valor máximo do pbHorizontal
                        JSONObject arrayResultsObj = arrayResults.getJSONObject(i);

                    System.out.println("Retorno liga " + arrayResultsObj.getString("liga"));
                    System.out.println("Retorno dataDoJogo " + arrayResultsObj.getString("dataDoJogo"));
                    System.out.println("Retorno hora " + arrayResultsObj.getString("hora"));
                    System.out.println("Retorno nomeTime1 " + arrayResultsObj.getString("nomeTime1"));
                    System.out.println("Retorno nomeTime2 " + arrayResultsObj.getString("nomeTime2"));
                    // getInt also accepts numeric strings; any other value or a missing key throws
                    // JSONException, which ends the loop with the games already added.
                    System.out.println("Retorno golsTime1 " + arrayResultsObj.getInt("golsTime1"));
                    System.out.println("Retorno golsTime2 " + arrayResultsObj.getInt("golsTime2"));
                    System.out.println("Retorno escudoTime1 " + arrayResultsObj.getString("escudoTime1"));
                    System.out.println("Retorno escudoTime2 " + arrayResultsObj.getString("escudoTime2"));


                    // FormataData
                    final String dataDoJogoString = converteDataAmericanaParaBR(arrayResultsObj.getString("dataDoJogo"));

                    // o campo "liga" traz o nome da liga e, depois de "Canais", os canais de transmissão
                    String nomeLiga = null;
                    String canais = null;
                    // For example, "Liga A Canais TV1" splits into "Liga A " and " TV1"; the
                    // spaces around the word are kept.
                    String[] parts = arrayResultsObj.getString("liga").split("Canais");
                    // With no "Canais" there is one part and the channels are empty. With "Canais"
                    // at the very end, split drops the trailing empty string and gives one part
                    // too. With two occurrences there are three parts, and only the text before
                    // the first is kept.
                    if (parts.length == 2){
                        nomeLiga = parts[0];
                        canais = parts[1];
                    }else {
                        nomeLiga = parts[0];
                        canais = "";
                    }


                    try {
                        // Crests are fetched at 100x100; a malformed URL or failed load goes to
                        // the default-image branch.
                        URL url = new URL(arrayResultsObj.getString("escudoTime1"));

                        bitmapTeam1 = Picasso.get()
                                .load(String.valueOf(url))
                                .resize(100, 100)
                                .error(R.drawable.imgseriea)
                                .get();

                        url = new URL(arrayResultsObj.getString("escudoTime2"));

                        bitmapTeam2 = Picasso.get()
                                .load(String.valueOf(url))
                                .resize(100, 100)
                                .error(R.drawable.imgseriea)
                                .get();

                    } catch (IOException e) {
                        // Both teams get the default image even if only the second crest failed;
                        // if this load also fails, the outer catch ends the loop.
                        bitmapTeam1 = Picasso.get()// caso a imagem do time nao possa ser carregada... coloco a imagem padrão em bitmap
                                .load(R.drawable.imgseriea)
                                .resize(100, 100)
                                .error(R.drawable.imgseriea)
                                .get();

                        bitmapTeam2 = Picasso.get()// caso a imagem do time nao possa ser carregada... coloco a imagem padrão em bitmap
                                .load(R.drawable.imgseriea)
                                .resize(100, 100)
                                .error(R.drawable.imgseriea)
                                .get();
                        Logger.getLogger(FutPeloMundoActivity.class.getName()).log(Level.SEVERE, null, e);
                    }

                    // The second argument joins date, time and channels over two lines. For
                    // example "09-08-2020", "16:00:00" and " TV1" give "Dia 09-08-2020 às 16:00:00
                    // \ncanais  TV1". The time is used exactly as received.
                    jogo = new Jogo(
                            nomeLiga,
                            "Dia " + dataDoJogoString +" às " + arrayResultsObj.getString("hora") + " \ncanais " + canais,
                            arrayResultsObj.getString("nomeTime1"),
                            String.valueOf(arrayResultsObj.getInt("golsTime1")),
                            " x ",
                            String.valueOf(arrayResultsObj.getInt("golsTime2")),
                            arrayResultsObj.getString("nomeTime2"),
                            bitmapTeam1,
                            bitmapTeam2

                    );

                    listaJogo.add(jogo); // adiciono o jogo à lista exibida no RecyclerView

                }


            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }

            // The list is not returned; it reaches onPostExecute through the listaJogo field.
            return result;
        }
        // atualiza o pbHorizontal com o índice do jogo sendo processado
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            pbHorizontal.setProgress(values[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // A new layout manager and adapter are built from listaJogo each time the task
            // finishes.
            Adapter adapter = new Adapter(listaJogo);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // Resets and hides the bar and label once the list is in place.
            pbHorizontal.setProgress(0);
            pbHorizontal.setVisibility(ProgressBar.INVISIBLE);
            tvCarregando.setVisibility(TextView.INVISIBLE);
        }

    }

    /**
     * Turns a "yyyy-MM-dd" date into "dd-MM-yyyy", for example "2020-08-09" becomes "09-08-2020".
     * The date must be at the start of the text.
     */
    String converteDataAmericanaParaBR (String dataAmericana){
        SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd"); // Formatação da data que vem no objeto do JSONObject
        Date date = null;
        try {
            date = formatoEntrada.parse(dataAmericana);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat formatoSaida = new SimpleDateFormat("dd-MM-yyyy"); // Formatação da data para ser apresentada no APP com formatação normal para o brasil, padrão.
        return formatoSaida.format(date);
    }

    /**
     * Drops the seconds from a time, for example "16:30:00" becomes "16:30". Input without
     * seconds, such as "16:30", does not parse.
     */
    String tiraSegundosDaHora (String tempoCompletoComSegundos){
        SimpleDateFormat formatoEntrada = new SimpleDateFormat("HH:mm:ss"); // Formatação da hora que vem no objeto do JSONObject
        Date date = null;
        try {
            date = formatoEntrada.parse(tempoCompletoComSegundos);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SimpleDateFormat formatoSaida = new SimpleDateFormat("HH:mm"); // Formatação da hora sem os segundos para ser apresentada no APP
        return formatoSaida.format(date);
    }
}
