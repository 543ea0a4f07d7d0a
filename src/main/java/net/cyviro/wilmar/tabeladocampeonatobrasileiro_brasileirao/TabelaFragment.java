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

import com.google.android.gms.ads.AdListener;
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

/**
 * Shows one 20-row slice of the standings, loaded from the API, with optional ads.
 */
public class TabelaFragment extends Fragment {

    /**
     * Overwritten from the arguments in onCreateView. "b" selects rows 20 to 39; any other value
     * selects rows 0 to 19.
     */
    String msg = "a";

    //Habilitando recycler view
    private RecyclerView recyclerView;

    //Habilitar codigo java executar Request na API
    fazerRequisicaoAPI fazer;

    //contexto para o progress dialog
    Context context;

    //Necessario ao abrir spp
    ProgressDialog progressDialog;

    //Declarando bitmap para a imagem do time e outro bitmap para a logo do campeonato
    Bitmap bitmapTeam, bitmapLogo;

    //declarar um objeto do tipo adaptador
    Adaptador adaptador;

    View rootView;

    //                                                              CONFIGURANDO BANNER
    private AdView adView;

    //Declarando o interticial
    private InterstitialAd mInterstitialAd;

    public TabelaFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        //                                  INTERTICIAL

        if (TabelaActivity.publicar){
            MobileAds.initialize(getContext(), TabelaActivity.intersticialId);
            mInterstitialAd = new InterstitialAd(getActivity());
            mInterstitialAd.setAdUnitId(TabelaActivity.intersticialId);
            AdRequest adRequestIntersticial = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequestIntersticial);
            // The interstitial is shown as soon as it loads, and this happens on every
            // onCreateView.
            mInterstitialAd.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded(){
                    mInterstitialAd.show();
                }
            });
        }
        Bundle bundle = this.getArguments();
        // Arguments are required; without them getArguments is null and this throws.
        msg = bundle.getString("mensagem");

        rootView = inflater.inflate(R.layout.fragment_tabela, container, false);

        //Adicionando a Recyclerview a view ao xml
        recyclerView = rootView.findViewById(R.id.recycler_view_fragment);

        //Contexto a partir de outro contexto
        context = container.getContext();

        // An AsyncTask can execute only once, so a new one is created each time the view is
        // created.
        fazer = new fazerRequisicaoAPI();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        if (TabelaActivity.publicar){
            adView = getView().findViewById(R.id.adView);

            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
        }

        //Declarar um gerenciador de layout
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        //Determinar a orientação da layout
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        //Adicionci o  gerenciador de layout a recycler view
        recyclerView.setLayoutManager(layoutManager);

        //Declarar uma lista de classe modelo
        List<ClasseModelo> classeModeloList = new ArrayList<>();

        //Realizar require na API
        fazer.execute();

        //Adicionar o adaptador a recycler view
        adaptador = new Adaptador(classeModeloList);
        // An empty adapter is attached first so the list has one while the request runs.
        // onPostExecute replaces it.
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
     * Fetches the standings, keeps the rows from start to finish, and downloads each crest on the
     * background thread.
     */
    public class fazerRequisicaoAPI extends AsyncTask<Void, Void, List<ClasseModelo>>{
        /**
         * Row range of results: start is inclusive and finish is exclusive.
         */
        int start, finish;

        //                                                  Callback antes de iniciar o AsyncTask
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Shown until onPostExecute or onDestroyView dismisses it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Carregando Tabela");
            progressDialog.setMessage("Loadingg...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        //                                 Realizar request na API e coletar dados do JSON
        @Override
        protected List<ClasseModelo> doInBackground(Void... voids) {

            //Declarar lista de classes modelo
            List<ClasseModelo> teams = new ArrayList<>();

            //Limpador de lista para nao armazenar todos os elemntos novamente
            teams.clear();

            // Passo 1 - Criar uma url (caminho para alguma coisa em algum lugar)
            URL url = null;
            HttpURLConnection httpURLConnection = null;
            StringBuffer resposta = null;

            try {

                url = new URL(TabelaActivity.api + "/api/v1/tabelas/");

                httpURLConnection = (HttpURLConnection) url.openConnection();

                // Must stay before getResponseMessage, which sends the request. Headers cannot be
                // added after the connection is made.
                httpURLConnection.setRequestProperty("Authorization", "Token " + TabelaActivity.token);

                System.out.println("Retorno ok --> " + httpURLConnection.getResponseMessage());

                // Status da resposta
                System.out.println("Retorno 200 --> " + httpURLConnection.getResponseCode());

                //Recuperar os dados em bytes
                InputStream inputStream = httpURLConnection.getInputStream();

                // Byte para caractere
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                // Leitura dos dados em buffer
                BufferedReader reader = new BufferedReader(inputStreamReader);

                //Armazenar os dados (resposta é a string que vai ficar)
                resposta = new StringBuffer();
                String linha = "";
                // readLine drops line breaks. The lines are concatenated, which leaves the JSON
                // content unchanged.
                while ((linha = reader.readLine()) != null) {
                    resposta.append(linha);
                }
                reader.close();
                httpURLConnection.disconnect();
                System.out.println("Retorno completo: " + resposta);
            }catch (MalformedURLException e){                    //Caso de Exceção relacionada a url
                e.printStackTrace();
            }catch(IOException ex){             //Caso de Exceção relacionada ao read
                ex.printStackTrace();
            }

            //Montando uma tabela...
            String jsonText = resposta == null ? "" : resposta.toString();
            System.out.println("Retorno -->" + jsonText);

            try {

                //Condições para dividir a serie a em serie a1 e serie a2
                if (msg.equals("b")) {                  //atencao a esse equals -.-

                    start = 20;
                    finish = 40;

                }else {
                    start = 0;
                    finish = 20;
                }

                // Gerenciando a tabela
                JSONArray tabelaJson = new JSONObject(jsonText).getJSONArray("results");

                System.out.println("Retorno arrayResults --> " + tabelaJson);

                //Criar variaveis recuperar dados do JSONArray
                int colocacao = 0;
                String escudoURL  = "";
                String nomeTime  = "";
                String pontos = "";
                String jogos = "";
                String vitorias = "0";
                String empate = "";
                String derrota = "";
                String golsPro = "0";
                String golsContra = "";

                //Recuperamos dados do JSONArray
                for(int i = start;i < finish;i++){

                    //Modelo que salvam todos os arquivos...
                    JSONObject jsonObjectResult = tabelaJson.getJSONObject(i);

                    // Recuperar valores
                    colocacao = jsonObjectResult.getInt("colocacao");
                    System.out.println("Retorno colocacao " + colocacao);

                    escudoURL = jsonObjectResult.getString("escudo");
                    System.out.println("Retorno escudoURL " + escudoURL);

                    nomeTime = jsonObjectResult.getString("nomeTime");
                    System.out.println("Retorno nomeTime " + nomeTime);

                    pontos = jsonObjectResult.getString("pontos");
                    System.out.println("Retorno pontos " + pontos);

                    jogos = jsonObjectResult.getString("jogos");
                    System.out.println("Retorno jogos " + jogos);

                    vitorias = jsonObjectResult.getString("vitorias");
                    System.out.println("Retorno vitorias " + vitorias);

                    empate = jsonObjectResult.getString("empate");
                    System.out.println("Retorno empate " + empate);

                    derrota = jsonObjectResult.getString("derrota");
                    System.out.println("Retorno derrota " + derrota);

                    golsPro = jsonObjectResult.getString("golsPro");
                    System.out.println("Retorno golsPro " + golsPro);

                    // Key casing differs from the other fields. Any missing key throws
                    // JSONException, which ends the loop with the rows added so far.
                    golsContra = jsonObjectResult.getString("GolsContra");
                    System.out.println("Retorno golsContra " + golsContra);

                    String saldoDeGols = jsonObjectResult.getString("SaldoDeGols");
                    System.out.println("Retorno SaldoDeGols " + saldoDeGols);

                    try {
                        // Picasso's get() blocks, which is acceptable only on this background
                        // thread. Each image is scaled to 100x100 pixels.
                        bitmapTeam = Picasso.get().load(String.valueOf(new URL(escudoURL))).resize(100, 100).error(R.drawable.imgseriea).get();
                        bitmapLogo = Picasso.get().load(String.valueOf(new URL(TabelaActivity.logo))).resize(100,100).error(R.drawable.imgseriea).get();
                    } catch (IOException ex) {
                        // Falls back to the bundled drawable. An IOException here reaches the
                        // outer catch and ends the loop.
                        bitmapTeam = Picasso.get().load(R.drawable.imgseriea).resize(100,100).error(R.drawable.imgseriea).get();
                        bitmapLogo = Picasso.get().load(R.drawable.imgseriea).resize(100, 100).error(R.drawable.imgseriea).get();
                        Logger.getLogger(FutPeloMundoActivity.class.getName()).log(Level.SEVERE, null, ex);
                    }

                    //Criar um objeto do tipo classe modelo
                    ClasseModelo time = new ClasseModelo(String.valueOf(colocacao), bitmapTeam, nomeTime, pontos, jogos, vitorias, empate, derrota, golsPro, golsContra);

                    //Adicionar o objeto na lista...(add)
                    teams.add(time);
                }

            } catch (JSONException | IOException ex){
                ex.printStackTrace();
            }

            //retornar em lisat
            return teams;
        }

        @Override
        // Callback executado após o término da execução
        protected void onPostExecute(List<ClasseModelo> classeModelos) {
            super.onPostExecute(classeModelos);

            //adicionar a lista para o adapter
            adaptador = new Adaptador(classeModelos);
            recyclerView.setAdapter(adaptador);

            adaptador.notifyDataSetChanged();

            // Dismissed only after the list is attached, so the dialog covers the whole load.
            progressDialog.dismiss();
        }
    }

}
