/*
 * Hides the action bar and status bar, stores the "mensagem" extra and wires a bottom navigation
 * whose five items each put a new fragment into frame_layout, passing that value on as the
 * fragment's "mensagem" argument. Selecting the table item at the end of onCreate runs the
 * listener once, so the table is shown first. The static fields hold ad, API and link settings
 * that the fragments read directly from this class.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Hosts the bottom navigation and swaps one of five fragments into frame_layout, passing each the
 * "mensagem" extra it was started with.
 */
public class TabelaActivity extends AppCompatActivity {

    /**
     * Holds the extra that each fragment receives; TabelaFragment maps "b" to rows 20 to 39 of the
     * API result and any other value to rows 0 to 19.
     */
    String msg;

    //                configurar ads
    public static boolean publicar = true;                      //true ou false

    /**
     * TabelaFragment passes this both to MobileAds.initialize and as the interstitial unit id,
     * only while publicar is true.
     */
    public static String intersticialId = "YOUR_INTERSTITIAL_AD_UNIT_ID";

    /**
     * Banner unit id, kept beside the interstitial id so all ad settings sit in one place.
     */
    public static String bannerId = "YOUR_BANNER_AD_UNIT_ID";

    // Da um token para poder fazer solicitaçoes a API
    public static String token = "YOUR_API_TOKEN";

    // Endereço da API: as requisições juntam a ele os seus caminhos
    public static String api = "https://api.classificacaodobrasileirao.com.br";

    // Logo do campeonato, carregada junto com cada escudo da tabela
    public static String logo = "https://conteudo.cbf.com.br/cdn/imagens/logos/futebol-brasileiro/logo-topo.png?v=20220419";

    // Site dos vídeos de melhores momentos: a página do canal e os links dos vídeos
    public static String siteVideos = "https://www.youtube.com";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the theme must provide a support action bar or this call
        // has nothing to hide.
        getSupportActionBar().hide();

        // Fullscreen hides the status bar so the content fills the screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabela);

        //Recebendo a mensagem do intent
        Bundle bundle = getIntent().getExtras();
        // The bundle is used without a check, so the starting intent must carry extras.
        msg = bundle.getString("mensagem");


        //                                  INICIANDO MENU BOTTOM
        BottomNavigationView bottomNav = findViewById(R.id.btm_nav);

        // Each tap builds a fresh fragment, so no fragment state survives switching tabs.
        bottomNav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int itemID = item.getItemId();

                // The item ids differ, so at most one of these blocks runs per tap.
                if (itemID == R.id.tabela){
                    TabelaFragment fragment = new TabelaFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, fragment);
                    transaction.commit();
                    Bundle bundle = new Bundle();
                    bundle.putString("mensagem", msg);
                    // commit only schedules the transaction, so these arguments are set before the
                    // fragment's onCreateView reads them.
                    fragment.setArguments(bundle);
                }
                if (itemID == R.id.jogos){
                    ConfrontoFragment fragment = new ConfrontoFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, fragment);
                    transaction.commit();
                    Bundle bundle = new Bundle();
                    bundle.putString("mensagem", msg);
                    fragment.setArguments(bundle);
                }
                if (itemID == R.id.artilharia){
                    ArtilhariaFragment fragment = new ArtilhariaFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, fragment);
                    transaction.commit();
                    Bundle bundle = new Bundle();
                    bundle.putString("mensagem", msg);
                    fragment.setArguments(bundle);
                }
                if (itemID == R.id.resultados){
                    ResultadosFragment fragment = new ResultadosFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, fragment);
                    transaction.commit();
                    Bundle bundle = new Bundle();
                    bundle.putString("mensagem", msg);
                    fragment.setArguments(bundle);
                }
                if (itemID == R.id.melhores_momentos){
                    MelhoresMomentosFragment fragment = new MelhoresMomentosFragment();
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.frame_layout, fragment);
                    transaction.commit();
                    Bundle bundle = new Bundle();
                    bundle.putString("mensagem", msg);
                    fragment.setArguments(bundle);
                }

                // Returning true shows the tapped item as selected.
                return true;
            }
        });
        // This fires the listener above, which loads TabelaFragment when the activity opens.
        bottomNav.setSelectedItemId(R.id.tabela);
    }

}
