/*
 * Shows a list of match-ups downloaded from the app's API in a RecyclerView. onCreateView inflates
 * the layout, keeps the container's context and creates a one-shot fazerRequisicao task.
 * onViewCreated optionally loads a banner, attaches an empty adapter and starts the task. The task
 * shows a ProgressDialog, reads JSON from TabelaActivity.api + "/api/v1/rodadas/" with a token
 * header and downloads both crests for each entry through Picasso. It builds ModeloConfronto rows,
 * and onPostExecute swaps in an adapter over them. The progressDialog field is shared:
 * onPreExecute creates it, and onPostExecute or onDestroyView closes it.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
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

/**
 * Fragment whose rows appear only after its background task finishes; until then the list is empty
 * and a blocking dialog is shown.
 */
public class ConfrontoFragment extends Fragment {
    private RecyclerView recyclerView;
    ProgressDialog progressDialog;
    AdaptadorConfronto adaptador;
    /**
     * Overwritten for every JSON entry in doInBackground, so each ModeloConfronto receives the
     * pair current when it is constructed.
     */
    Bitmap bitmapTeam1, bitmapTeam2;
    Context context;
    /**
     * An AsyncTask instance can be executed only once, so a new one is created in each
     * onCreateView instead of being reused across views.
     */
    fazerRequisicao fazer;
    View view;
    String msg;
    String url;
    int escudo;
    int escudo2;
    String linkUrl;

    //BANNER
    private AdView adView;
    //INTESTICIAL
    private InterstitialAd mInterstitialAd;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The fragment must be created with an arguments Bundle; without one, getArguments()
        // returns null and the next line cannot read "mensagem".
        Bundle bundle = this.getArguments();
        msg = bundle.getString("mensagem");

        view = inflater.inflate(R.layout.fragment_confronto, container, false);
        recyclerView = view.findViewById(R.id.recycler_view_fragment_confronto);
        // Kept so that onPreExecute, which runs later, can build the ProgressDialog against this
        // screen's context.
        context = container.getContext();

        fazer = new fazerRequisicao();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Ads are requested only when TabelaActivity.publicar is true; otherwise the adView in the
        // layout is left without a request.
        if (TabelaActivity.publicar) {
            adView = getView().findViewById(R.id.adView);
            // The completion listener is empty, and the request below is sent right away without
            // waiting for initialization to finish.
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        List<ModeloConfronto> lista = new ArrayList<>();

        // execute() runs onPreExecute synchronously on this thread, so the dialog is up before the
        // placeholder adapter below is attached.
        fazer.execute();
        // Placeholder over an empty list, so the RecyclerView has an adapter while the download
        // runs; onPostExecute replaces it.
        adaptador = new AdaptadorConfronto(lista);
        recyclerView.setAdapter(adaptador);
        adaptador.notifyDataSetChanged();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The task and its dialog belong to this view. Leaving or rotating while it loads cancels
        // the task, so onPostExecute never runs, and closes the dialog while its window is still
        // there. The next view makes a new task.
        fazer.cancel(true);
        progressDialog.dismiss();
    }

    /**
     * Takes no input and publishes no progress; the result is the finished list of rows handed to
     * onPostExecute on the UI thread.
     */
    public class fazerRequisicao extends AsyncTask<Void, Void, List<ModeloConfronto>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created fresh on each run, so onDestroyView and onPostExecute both dismiss the
            // dialog from this run.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Carregando Jogos");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected List<ModeloConfronto> doInBackground(Void... voids) {
            List<ModeloConfronto> lista = new ArrayList<>();
            lista.clear();

            // Stays null if the URL or connection fails; the null check below turns that into "",
            // JSONObject("") throws JSONException, and an empty list is returned.
            StringBuffer saida = null;
            try {
                URL url = new URL(TabelaActivity.api + "/api/v1/rodadas/");
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // The API expects the header in the form "Token <value>", using the shared
                // TabelaActivity.token.
                conn.setRequestProperty("Authorization", "Token " + TabelaActivity.token);
                System.out.println("Retorno ok --> " + conn.getResponseMessage());
                System.out.println("Retorno 200 --> " + conn.getResponseCode());
                // HttpURLConnection throws IOException here for an error status such as 404, which
                // also ends with an empty result.
                InputStream is = conn.getInputStream();
                InputStreamReader isr = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(isr);
                String linha = null;
                saida = new StringBuffer();
                // readLine drops line breaks, so the lines are joined with no separator; this is
                // harmless for JSON.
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
                // The body must be an object holding a "results" array; if the key is missing,
                // JSONException skips the whole loop.
                JSONArray arrayResults = render.getJSONArray("results");
                System.out.println("Retorno arrayResults --> " + arrayResults);
                for (int i = 0; i < arrayResults.length(); i++) {
                    // Each entry must have every string field read below; a missing key throws
                    // JSONException, ending the loop there but keeping the rows already added. The
                    // first row text is dataDoJogo + "hs, " + numeroDoJogo; for example "16:00"
                    // and "7" give "16:00hs, 7".
                    JSONObject arrayResultsObj = arrayResults.getJSONObject(i);
                    System.out.println("Retorno dataDoJogo " + arrayResultsObj.getString("dataDoJogo"));
                    System.out.println("Retorno NumeroDoJogo " + arrayResultsObj.getString("numeroDoJogo"));
                    System.out.println("Retorno escudo1 " + arrayResultsObj.getString("escudo1"));
                    System.out.println("Retorno escudo2 " + arrayResultsObj.getString("escudo2"));
                    System.out.println("Retorno resultado " + arrayResultsObj.getString("resultado"));
                    System.out.println("Retorno time1 " + arrayResultsObj.getString("time1"));
                    System.out.println("Retorno time2 " + arrayResultsObj.getString("time2"));
                    System.out.println("Retorno lugarDoJogo " + arrayResultsObj.getString("lugarDoJogo"));
                    System.out.println("Retorno comoFoiOJogo meu pau de óculos");

                    try { // rotina para buscar na internet a imagem do escudo dos times
                        // new URL rejects a malformed address with MalformedURLException, an
                        // IOException, so it falls into the default-crest branch below. Picasso's
                        // get() blocks, which is acceptable here on the background thread.
                        URL url = new URL(arrayResultsObj.getString("escudo1"));
                        bitmapTeam1 = Picasso.get()
                                .load(String.valueOf(url))
                                .resize(500, 500)
                                .error(R.drawable.imgseriea)
                                .get();

                        url = new URL(arrayResultsObj.getString("escudo2"));
                        bitmapTeam2 = Picasso.get()
                                .load(String.valueOf(url))
                                .resize(500, 500)
                                .error(R.drawable.imgseriea)
                                .get();

                    } catch (IOException e) {
                        // Both bitmaps are reset, so if only escudo2 failed, a crest already
                        // fetched for team 1 is replaced as well. If these loads also throw, the
                        // outer IOException catch ends the loop.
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

                    // chamo o construtor da classe ModeloConfronto com as informações do objeto "arrayResultsObj"
                    ModeloConfronto modelo = new ModeloConfronto(

                            arrayResultsObj.getString("dataDoJogo") + "hs, " + arrayResultsObj.getString("numeroDoJogo"),
                            arrayResultsObj.getString("time1"),
                            bitmapTeam1,
                            "",
                            arrayResultsObj.getString("resultado"),
                            "",
                            bitmapTeam2,
                            arrayResultsObj.getString("time2"),
                            arrayResultsObj.getString("lugarDoJogo")
                    );
                    lista.add(modelo); // adiciono o confronto à lista exibida no RecyclerView
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // May be empty or partial, depending on where a network or JSON failure stopped the
            // loop.
            return lista;
        }


        @Override
        protected void onPostExecute(List<ModeloConfronto> modeloJogo) {
            super.onPostExecute(modeloJogo);
            // This replaces the empty adapter from onViewCreated. The dialog is dismissed
            // after the list is attached.
            adaptador = new AdaptadorConfronto(modeloJogo);
            recyclerView.setAdapter(adaptador);
            adaptador.notifyDataSetChanged();
            progressDialog.dismiss();
        }

        /**
         * Turns a "yyyy-MM-dd" date into "dd-MM-yyyy", for example "2020-08-09" becomes
         * "09-08-2020". Both formats use the default locale.
         */
        String converteDataAmericanaParaBR(String dataAmericana) {
            SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd"); // Formatação da data que vem no objeto do JSONObject
            Date date = null;
            try {
                // parse(String) reads only from the start of the text, so trailing text such as a
                // time after the date is ignored.
                date = formatoEntrada.parse(dataAmericana);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat formatoSaida = new SimpleDateFormat("dd-MM-yyyy"); // Formatação da data para ser apresentada no APP com formatação normal para o brasil, padrão.
            return formatoSaida.format(date);
        }

    }
}
