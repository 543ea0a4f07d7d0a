/*
 * Shows a top-scorer ranking loaded from one of two endpoints, chosen by the "mensagem" argument,
 * plus an optional banner ad. onCreateView inflates the layout and builds a fresh fazerRequisicao
 * task. onViewCreated sets an empty adapter and starts the task, whose doInBackground downloads
 * JSON with a token header, parses the "results" array and loads each crest through Picasso.
 * onPostExecute then swaps in an adapter with the parsed list and closes the progress dialog
 * opened in onPreExecute, which are fragment fields written by the task's steps in turn.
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
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArtilhariaFragment extends Fragment {

    Context context;
    private RecyclerView recyclerView;
    AdaptadorArtilharia adaptador;
    ProgressDialog progressDialog;
    /**
     * A new task is made for each view, since an AsyncTask can be executed only once.
     * onViewCreated runs it and onDestroyView cancels it.
     */
    fazerRequisicao fazer;
    String msg;
    /**
     * The task writes this for each scorer just before building that scorer's model, so it only
     * ever holds the latest crest.
     */
    Bitmap bitmap;
    private AdView adView;
    private InterstitialAd mInterstitialAd;
    View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Read here, once per view, because the task compares it with "a". Exactly "a" picks the
        // artilharia endpoint, and any other value picks the artilhariab one.
        msg = getArguments().getString("mensagem");

        v = inflater.inflate(R.layout.fragment_artilharia, container,false);
        recyclerView = v.findViewById(R.id.recycler_view_fragment_artilharia);
        context = container.getContext();
        fazer = new fazerRequisicao();

        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner is requested only when TabelaActivity.publicar is set. Otherwise adView is
        // never looked up and stays null.
        if (TabelaActivity.publicar) {
            adView = getView().findViewById(R.id.adView);
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {}
            });
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Starts with an empty list so the RecyclerView has an adapter showing no rows while the
        // download runs. onPostExecute replaces this adapter rather than filling this list.
        List<ModeloArtilharia> modeloArtilharia = new ArrayList<>();
        fazer.execute();
        adaptador = new AdaptadorArtilharia(modeloArtilharia);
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

    public class fazerRequisicao extends AsyncTask<Void, Void, List<ModeloArtilharia>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Built from the container's context saved in onCreateView. onPostExecute and
            // onDestroyView both dismiss this same instance.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Carregando Colocação dos Artilheiros");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();

        }

        @Override
        protected List<ModeloArtilharia> doInBackground(Void... voids) {

            List<ModeloArtilharia> list = new ArrayList<>();
            list.clear();

            String urlAuxiliar;
            if (msg.equals("a")) {
                urlAuxiliar = TabelaActivity.api + "/api/v1/artilharia/";
            } else {
                urlAuxiliar = TabelaActivity.api + "/api/v1/artilhariab/";
            }

            URL url = null;
            HttpURLConnection httpURLConnection = null;
            InputStream inputStream = null;
            InputStreamReader inputStreamReader = null;
            BufferedReader bufferedReader = null;
            StringBuffer buffer = null;
            try {
                url = new URL(urlAuxiliar);
                httpURLConnection = (HttpURLConnection) url.openConnection();
                // Every request carries the token from TabelaActivity in the form "Authorization:
                // Token <token>".
                httpURLConnection.setRequestProperty("Authorization", "Token " + TabelaActivity.token);
                System.out.println("Retorno ok --> " + httpURLConnection.getResponseMessage());
                System.out.println("Retorno 200 --> " + httpURLConnection.getResponseCode());


                // For an error status, HttpURLConnection throws IOException here, before buffer is
                // created, so buffer stays null.
                inputStream = httpURLConnection.getInputStream();//entrada data
                inputStreamReader = new InputStreamReader(inputStream);//entrada data na string
                bufferedReader = new BufferedReader(inputStreamReader);
                String linha = "";
                buffer = new StringBuffer();

                // Lines are joined without separators, which JSON does not need, so parsing is
                // unaffected.
                while ((linha = bufferedReader.readLine()) != null) {
                    buffer.append(linha);
                }
                bufferedReader.close();
                httpURLConnection.disconnect();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // sem resposta, o JSON vazio falha e a lista volta vazia
            String resultado = buffer == null ? "" : buffer.toString();
            System.out.println("Retorno -->" + resultado);

            try {
                JSONObject jo = new JSONObject(resultado);
                JSONArray ja = jo.getJSONArray("results");
                System.out.println("Retorno arrayResults --> " + ja);


                // Each element must have "escudo", "numeroDeGols" and "nome". A missing key throws
                // JSONException, which ends the loop and returns only the scorers parsed so far.
                for (int i = 0; i < ja.length(); i++) {
                    JSONObject output = ja.getJSONObject(i);
                    String escudo = output.getString("escudo");
                    String qtGols = output.getString("numeroDeGols");
                    String nomeArtilheiro = output.getString("nome");

                    System.out.println("Retorno escudo " + escudo);
                    System.out.println("Retorno numeroDeGols " + qtGols);
                    System.out.println("Retorno nome " + nomeArtilheiro);
                    try {
                        // Picasso's get() loads synchronously, which is why it runs here on the
                        // background thread. Each crest is scaled to 100 by 100, and if the
                        // download throws IOException, the catch loads the bundled imgseriea image
                        // at the same size instead.
                        bitmap = Picasso.get().load(String.valueOf(new URL(escudo))).resize(100, 100).error(R.drawable.imgseriea).get();
                    } catch (IOException e) {
                        // If this fallback also throws, the outer catch takes the exception and
                        // the loop stops, again keeping the scorers parsed so far.
                        bitmap = Picasso.get().load(R.drawable.imgseriea).resize(100, 100).error(R.drawable.imgseriea).get();
                        Logger.getLogger(ArtilhariaFragment.class.getName()).log(Level.SEVERE, null, e);
                    }

                    // Array order is the ranking: index 0 becomes "1", and a goal count of "7" is
                    // shown as "7 gol(s)".
                    String posicao = String.valueOf(i + 1);
                    ModeloArtilharia artilheiro = new ModeloArtilharia(posicao, bitmap, nomeArtilheiro, qtGols + " gol(s)");
                    list.add(artilheiro);
                }
            } catch (JSONException | IOException e) {
                e.printStackTrace();
            }
            return list;
        }

        @Override
        protected void onPostExecute(List<ModeloArtilharia> modeloArtilharia) {
            super.onPostExecute(modeloArtilharia);
            // A new adapter is set instead of updating the old one, because the empty list given
            // in onViewCreated is not the list returned here.
            adaptador = new AdaptadorArtilharia(modeloArtilharia);
            recyclerView.setAdapter(adaptador);
            adaptador.notifyDataSetChanged();
            progressDialog.dismiss();//dismete a progressDialog do onPreExecute, pois a lista já carregou!
        }
    }
}
