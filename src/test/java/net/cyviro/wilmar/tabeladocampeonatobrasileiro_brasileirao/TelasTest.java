/*
 * Each test opens a screen the way a user would: launcher button, TabelaActivity, then a bottom
 * navigation item (through abrir and aba). It then reads the RecyclerView rows with
 * Hospedeiro.linha and Hospedeiro.textos and compares them with what the local HTTP server
 * computes from stubs/api/dados.txt. So every count and text here changes if that data file
 * changes. Hospedeiro.preparar runs before each test and sets TabelaActivity.token back to the
 * right value, which undoes the wrong token set by tokenErradoDeixaAListaVaziaEFechaODialogo. The
 * cancellation test holds the AsyncTask bodies in a list, so the activity can be destroyed while
 * loading is still in progress.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** As telas que leem a API, do lançador até a lista, contra o stand-in e o seu arquivo de dados. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TelasTest {

    @Before
    public void preparar() throws Exception {
        Hospedeiro.preparar();
    }

    @Test
    public void tabelaDaSerieA() throws Exception {
        RecyclerView lista = aba(R.id.btnSerieA, R.id.tabela, R.id.recycler_view_fragment);
        assertEquals(20, lista.getAdapter().getItemCount());
        // Row texts in layout order: position, team, points, games, wins, draws, losses, goals
        // for, goals against. For example, 2 wins and 0 draws give 3 × 2 + 0 = 6 points.
        assertEquals(List.of("1", "Fluminense", "6", "2", "2", "0", "0", "4", "1"), Hospedeiro.textos(Hospedeiro.linha(lista, 0)));
        // empatados em pontos, vitórias e saldo: decide o gol pró
        assertEquals(List.of("2", "Sport", "4", "2", "1", "1", "0", "4", "2"), Hospedeiro.textos(Hospedeiro.linha(lista, 1)));
        // Atlético-MG ties Sport on 4 points, 1 win and a goal difference of 2 (3-1 against 4-2),
        // so it falls to third on 3 goals for against Sport's 4.
        assertEquals(List.of("3", "Atlético-MG", "4", "2", "1", "1", "0", "3", "1"), Hospedeiro.textos(Hospedeiro.linha(lista, 2)));
        assertEquals("Internacional", Hospedeiro.textos(Hospedeiro.linha(lista, 19)).get(1));
        // o escudo veio do stand-in (a cor do time), não o imgseriea de reserva
        ImageView escudo = Hospedeiro.linha(lista, 0).findViewById(R.id.ivEscudo);
        // (50, 50) lies inside the filled crest shape, and the expected value carries alpha 0xFF,
        // so a transparent or missing pixel fails the check.
        assertEquals(0xFF7A1C3A, ((BitmapDrawable) escudo.getDrawable()).getBitmap().getPixel(50, 50));
    }

    @Test
    public void tabelaDaSerieB() throws Exception {
        RecyclerView lista = aba(R.id.btnSerieB, R.id.tabela, R.id.recycler_view_fragment);
        assertEquals(20, lista.getAdapter().getItemCount());
        assertEquals(List.of("1", "Athletico-PR", "6", "2", "2", "0", "0", "5", "2"), Hospedeiro.textos(Hospedeiro.linha(lista, 0)));
        // Last place: 2 losses, 1 goal for and 5 against, so 0 points and a goal difference of -4.
        assertEquals(List.of("20", "Chapecoense", "0", "2", "0", "0", "2", "1", "5"), Hospedeiro.textos(Hospedeiro.linha(lista, 19)));
    }

    @Test
    public void jogosDaProximaRodada() throws Exception {
        RecyclerView lista = aba(R.id.btnSerieA, R.id.jogos, R.id.recycler_view_fragment_confronto);
        assertEquals(10, lista.getAdapter().getItemCount());
        // The empty strings come from visible TextViews that show nothing for an unplayed match,
        // with "x" between them; textos skips only views that are not VISIBLE, so these still
        // count.
        assertEquals(List.of("25/04/2026 16:00hs, Jogo 1", "Atlético-MG", "", "x", "", "Sport", "Estádio Atlético-MG"),
                Hospedeiro.textos(Hospedeiro.linha(lista, 0)));
    }

    @Test
    public void resultadosDaUltimaRodada() throws Exception {
        RecyclerView lista = aba(R.id.btnSerieA, R.id.resultados, R.id.recycler_view_fragment_resultado);
        assertEquals(10, lista.getAdapter().getItemCount());
        assertEquals(List.of("18/04/2026 16:00hs, Jogo 1", "Vasco da Gama", "", "0 x 2", "", "Atlético-MG", "Estádio Vasco da Gama"),
                Hospedeiro.textos(Hospedeiro.linha(lista, 0)));
        // Index 7 is a draw, which checks a score with equal sides.
        assertEquals("2 x 2", Hospedeiro.textos(Hospedeiro.linha(lista, 7)).get(3));
    }

    @Test
    public void artilhariaDaSerieA() throws Exception {
        RecyclerView lista = aba(R.id.btnSerieA, R.id.artilharia, R.id.recycler_view_fragment_artilharia);
        assertEquals(26, lista.getAdapter().getItemCount());
        assertEquals(List.of("1", "André Cardoso", "3 gol(s)"), Hospedeiro.textos(Hospedeiro.linha(lista, 0)));
        // The position shown is the row index plus one, so the last of 26 rows reads "26".
        assertEquals(List.of("26", "Vitor Gomes", "1 gol(s)"), Hospedeiro.textos(Hospedeiro.linha(lista, 25)));
    }

    @Test
    public void artilhariaDaSerieB() throws Exception {
        RecyclerView lista = aba(R.id.btnSerieB, R.id.artilharia, R.id.recycler_view_fragment_artilharia);
        // Série B uses its own scorers list, so these names differ from the Série A ones.
        assertEquals(List.of("1", "Matheus Souza", "4 gol(s)"), Hospedeiro.textos(Hospedeiro.linha(lista, 0)));
        assertEquals(List.of("2", "Diego Araújo", "3 gol(s)"), Hospedeiro.textos(Hospedeiro.linha(lista, 1)));
    }

    @Test
    public void jogosPeloMundo() throws Exception {
        Activity jogos = Robolectric.buildActivity(FutPeloMundoActivity.class, Hospedeiro.lancar(R.id.btnFutPeloMundo)).setup().get();
        TextView carregando = jogos.findViewById(R.id.tvCarregando);
        // This screen has no loading dialog; it hides tvCarregando once the list has loaded, so
        // the wait polls that view instead.
        Hospedeiro.esperar(() -> carregando.getVisibility() == View.INVISIBLE);
        RecyclerView lista = jogos.findViewById(R.id.rvJogosDeHoje);
        assertEquals(5, lista.getAdapter().getItemCount());
        // The league text from the API carries the channels here: the part before them, with its
        // trailing space, is shown as the league, and the channels appear after "canais" in the
        // date line.
        assertEquals(List.of("Premier League ", "Arsenal", "2", " x ", "1", "Chelsea", "Dia 17-12-2026 às 17:00 \ncanais  ESPN, Disney+"),
                Hospedeiro.textos(Hospedeiro.linha(lista, 0)));
        // sem "Canais" na liga: o nome inteiro fica e os canais ficam vazios
        List<String> semCanais = Hospedeiro.textos(Hospedeiro.linha(lista, 3));
        assertEquals("Bundesliga", semCanais.get(0));
        // Index 6 is the date line; with no channels it ends right after "canais ".
        assertEquals("Dia 17-12-2026 às 16:30 \ncanais ", semCanais.get(6));
    }

    @Test
    public void melhoresMomentosListaOsVideosEAbreOTocado() throws Exception {
        RecyclerView lista = aba(R.id.btnSerieA, R.id.melhores_momentos, R.id.recycler_view_fragment_melhores_momentos);
        assertEquals(4, lista.getAdapter().getItemCount());
        // getChildAt uses the child views already laid out, not linha, so the click below goes
        // through a real attached view and its listener.
        assertEquals(List.of("Melhores Momentos", "Sport 2 x 0 Vitória | Melhores Momentos | 2ª rodada"), Hospedeiro.textos(lista.getChildAt(1)));
        ImageView miniatura = lista.getChildAt(1).findViewById(R.id.ivImagemMelhoresMomentos);
        // (70, 45) falls inside the triangle drawn on the 160×90 thumbnail, in the colour that the
        // data file gives this video.
        assertEquals(0xFFC8102E, ((BitmapDrawable) miniatura.getDrawable()).getBitmap().getPixel(70, 45));

        lista.getChildAt(1).performClick();
        // The start is read from the application's shadow, which records the activity that the
        // click opened.
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        // The link is the href of the clicked video appended to siteVideos, which Hospedeiro
        // points at the local server.
        assertEquals(TabelaActivity.siteVideos + "/watch?v=Zr8tLw3cQ42", video.getDataString());
        // o toque não muda o título guardado: a linha redesenhada mostra o mesmo
        assertEquals("Melhores Momentos", Hospedeiro.textos(Hospedeiro.linha(lista, 1)).get(0));
    }

    @Test
    public void sairDuranteACargaCancelaATarefaEFechaODialogo() throws Exception {
        List<Runnable> tarefas = new ArrayList<>();
        // From here on, AsyncTask bodies are only added to tarefas instead of running, so each tab
        // is still loading when its activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(tarefas::add);
        for (int item : new int[] {R.id.tabela, R.id.jogos, R.id.artilharia, R.id.resultados, R.id.melhores_momentos}) {
            ActivityController<TabelaActivity> tabela = abrir(R.id.btnSerieA, item);
            // Captured before destroy: this is the loading dialog opened by the tab just selected.
            Dialog dialogo = ShadowDialog.getLatestDialog();
            // sai da tela (girar o aparelho faz o mesmo) com a lista ainda carregando
            tabela.pause().stop().destroy();
            // Tearing the activity down must already have dismissed the dialog, even though the
            // load has not finished.
            assertFalse(dialogo.isShowing());
            // a tarefa segura só termina depois, numa thread de fundo
            Thread fundo = new Thread(() -> tarefas.forEach(Runnable::run));
            fundo.start();
            fundo.join();
            // Clearing the list keeps the next tab from rerunning the tasks of the previous one.
            tarefas.clear();
            // Delivers the posted completion callbacks to the destroyed screen; the test fails if
            // any of them throws.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void tokenErradoDeixaAListaVaziaEFechaODialogo() throws Exception {
        // With a wrong token, the server answers every /api/ path with 401, so the list stays
        // empty and the dialog must still close.
        TabelaActivity.token = "errado";
        RecyclerView lista = aba(R.id.btnSerieA, R.id.tabela, R.id.recycler_view_fragment);
        assertEquals(0, lista.getAdapter().getItemCount());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Abre a tabela pelo botão do lançador e escolhe o item do menu de baixo; a lista começa a carregar. */
    private static ActivityController<TabelaActivity> abrir(int botao, int item) {
        // setup() takes the activity through create, start and resume, so the bottom navigation
        // can be used at once.
        ActivityController<TabelaActivity> tabela = Robolectric.buildActivity(TabelaActivity.class, Hospedeiro.lancar(botao)).setup();
        ((BottomNavigationView) tabela.get().findViewById(R.id.btm_nav)).setSelectedItemId(item);
        // Lets the fragment switch happen, which starts the list loading and shows the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        return tabela;
    }

    /** Abre a aba como abrir e espera a lista carregar. */
    private static RecyclerView aba(int botao, int item, int lista) throws InterruptedException {
        TabelaActivity tabela = abrir(botao, item).get();
        // The dialog closes when loading ends, whether it succeeds or fails. If it never closes,
        // esperar gives up after 600 rounds of 50 ms and the assertions that follow fail.
        Hospedeiro.esperar(() -> !ShadowDialog.getLatestDialog().isShowing());
        return tabela.findViewById(lista);
    }
}
