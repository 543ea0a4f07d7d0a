/*
 * Shows the round's matches from a token-authenticated JSON endpoint. onViewCreated may load a
 * banner ad, sets a vertical layout manager, starts the fetch task and binds an empty adapter, so
 * the list is blank while the data loads. The task shows a progress dialog and reads the response.
 * It builds one ModeloConfronto per entry in results, with crests fetched through Picasso.
 * onPostExecute then swaps in an adapter over the filled list and dismisses the dialog. The fazer
 * and progressDialog fields are shared between the fragment's lifecycle methods and the task.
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

public class ResultadosFragment extends Fragment {

    private RecyclerView recyclerView;

    Context context;
    AdaptadorConfronto adaptador;
    /**
     * Written by the worker thread for each game before that game's model is built. The same
     * fields are reused on every pass, so each row takes the bitmaps set just before its add call.
     */
    Bitmap bitmapTeam1, bitmapTeam2;
    int escudo, escudo2;
    String url, linkUrl;

    String msg;
    View v;

    ProgressDialog progressDialog;
    fazerRequisicao fazer;
    private InterstitialAd mInterstitialAd;
    private AdView adView;

    public ResultadosFragment(){}

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // Requires an arguments Bundle; with none, getArguments() is null and this throws.
        msg = getArguments().getString("mensagem");

        v = inflater.inflate(R.layout.fragment_resultados, container, false);
        recyclerView = v.findViewById(R.id.recycler_view_fragment_resultado);

        context = container.getContext();

        // Each view gets its own task, because one AsyncTask instance cannot be executed twice.
        fazer = new fazerRequisicao();

        return v;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){

        super.onViewCreated(view, savedInstanceState);

        if (TabelaActivity.publicar)  {
            adView = getView().findViewById(R.id.adView);
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Setting the layout manager first lets the empty placeholder list lay out at once.
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);

        List<ModeloConfronto> lista = new ArrayList<>();

        // execute returns immediately, and the result arrives later in onPostExecute, so the
        // adapter below starts out empty.
        fazer.execute();

        // onPostExecute replaces this placeholder adapter with a new one rather than filling this
        // one.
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
     * Non-static inner class, so it reaches the fragment's context, recyclerView, adaptador and
     * progressDialog fields directly.
     */
    public class fazerRequisicao extends AsyncTask<Void, Void, List<ModeloConfronto>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is kept in the fragment's field so that onDestroyView can dismiss it too.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Carregando Jogos");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected List<ModeloConfronto> doInBackground(Void... voids) {

            List<ModeloConfronto> listaJogos = new ArrayList<>();
            listaJogos.clear();

            JSONArray arrayResults;

            StringBuffer stringBuffer = null;

            URL url = null;
            HttpURLConnection conn = null;

            try {

                // The endpoint is TabelaActivity.api followed by /api/v1/rodadasb/, and the
                // request carries an Authorization header of the form "Token " plus
                // TabelaActivity.token.
                url = new URL(TabelaActivity.api + "/api/v1/rodadasb/");
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Authorization", "Token " + TabelaActivity.token);

                // getResponseMessage and getResponseCode connect and read the status line, so the
                // request has already been sent before getInputStream is called.
                System.out.println("Retorno ok --> " + conn.getResponseMessage());
                System.out.println("Retorno 200 --> " + conn.getResponseCode());

                // getInputStream throws IOException for error statuses such as 401 or 500, which
                // leaves stringBuffer null.
                InputStream inputStream = conn.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader ( inputStream );
                BufferedReader reader = new BufferedReader ( inputStreamReader );
                String linha = null;

                stringBuffer = new StringBuffer();
                // Lines are joined without separators, which JSON parsing does not need.
                while ((linha = reader.readLine()) != null){
                    stringBuffer.append(linha);
                }
                reader.close();
                conn.disconnect();

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Without a response the JSON parsing below fails and an empty list is returned
            String resultado = stringBuffer == null ? "" : stringBuffer.toString();
            System.out.println("Retorno -->" + resultado);


            try {

                // Expects a top-level object whose "results" key holds an array; any other shape
                // throws JSONException, and an empty list is returned.
                JSONObject jsonObject    = new JSONObject(resultado);
                arrayResults = jsonObject.getJSONArray("results");
                System.out.println("Retorno arrayResults --> " + arrayResults);

                int size = arrayResults.length();

                for (int i = 0; i < size; i++) {

                    // Every key read below must be present. A missing one throws JSONException,
                    // which ends the loop and returns the games added so far.
                    JSONObject obj = arrayResults.getJSONObject(i);

                    System.out.println("Retorno dataDoJogo " + obj.getString("dataDoJogo"));
                    System.out.println("Retorno NumeroDoJogo " + obj.getString("numeroDoJogo"));
                    System.out.println("Retorno escudo1 " + obj.getString("escudo1"));
                    System.out.println("Retorno escudo2 " + obj.getString("escudo2"));
                    System.out.println("Retorno resultado " + obj.getString("resultado"));
                    System.out.println("Retorno time1 " + obj.getString("time1"));
                    System.out.println("Retorno time2 " + obj.getString("time2"));
                    System.out.println("Retorno lugarDoJogo " + obj.getString("lugarDoJogo"));
                    System.out.println("Retorno comoFoiOJogo " + obj.getString("comoFoiOJogo"));


                    try {
                        // Picasso's get() loads synchronously, so it has to run on this worker
                        // thread. A malformed address makes new URL throw MalformedURLException,
                        // an IOException, which sends control to the fallback below.
                        bitmapTeam1 = Picasso.get().load(String.valueOf(new URL(obj.getString("escudo1")))).resize(100, 100).error(R.drawable.imgseriea).get();
                        bitmapTeam2 = Picasso.get().load(String.valueOf(new URL(obj.getString("escudo2")))).resize(100, 100).error(R.drawable.imgseriea).get();

                    } catch (IOException ex) {
                        // Fall back to the default crest; a failure here ends the loop
                        bitmapTeam1 = Picasso.get().load(R.drawable.imgseriea).resize(100, 100).error(R.drawable.imgseriea).get();
                        bitmapTeam2 = Picasso.get().load(R.drawable.imgseriea).resize(100, 100).error(R.drawable.imgseriea).get();

                        // The failure is logged under FutPeloMundoActivity's logger name, not this
                        // class's.
                        Logger.getLogger(FutPeloMundoActivity.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    // For example, dataDoJogo D and numeroDoJogo N give the label "Dhs, N". The
                    // result fills the center slot, and both goal slots get empty strings.
                    listaJogos.add(
                         new ModeloConfronto(
                                 obj.getString("dataDoJogo") + "hs, " + obj.getString("numeroDoJogo"),
                                 obj.getString("time1"),
                                 bitmapTeam1,
                                 "",
                                 obj.getString("resultado"),
                                 "",
                                 bitmapTeam2,
                                 obj.getString("time2"),
                                 obj.getString("lugarDoJogo")

                        )
                    );
                }

            }

            catch (JSONException e) {
                e.printStackTrace();
            } catch (IOException e) {
                // Inside this block, an IOException can only come from the fallback crest loads in
                // the inner catch.
                e.printStackTrace();
            }
            return listaJogos;
        }

        @Override
        protected void onPostExecute(List<ModeloConfronto> listaJogos) {
            super.onPostExecute(listaJogos);
            // A new adapter over the finished list replaces the empty placeholder; calling
            // notifyDataSetChanged on a freshly attached adapter just forces a full bind.
            adaptador = new AdaptadorConfronto(listaJogos);
            recyclerView.setAdapter(adaptador);
            adaptador.notifyDataSetChanged();

            // The dialog is dismissed after the results are bound.
            progressDialog.dismiss();
        }

        /**
         * Rewrites hyphenated year-month-day text into hyphenated day-month-year text, for example
         * yyyy-MM-dd input coming out as dd-MM-yyyy. Both formats use the default locale, and
         * parse accepts extra text after a valid date.
         */
        String converteDataAmericanaParaBR(String data)
        {
            SimpleDateFormat formatoEntrada = new SimpleDateFormat("yyyy-MM-dd");
            Date date = null;
            try {
                date = formatoEntrada.parse(data);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            SimpleDateFormat formatoDeSaida = new SimpleDateFormat("dd-MM-yyyy");

            return formatoDeSaida.format(date);
        }
    }


}
