/*
 * Opens the Série A table from the launcher button, then selects each bottom navigation item in
 * turn. After each selection it checks which fragment fills frame_layout and that the fragment got
 * the same "mensagem" argument as the intent. The loop ends on the table item again, so going back
 * to the starting tab is also covered.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavegacaoTest {

    @Test
    public void serieAAbreTabelaECadaItemTrocaOFragmento() throws Exception {
        Hospedeiro.preparar();
        Intent intent = Hospedeiro.lancar(R.id.btnSerieA);
        assertEquals(TabelaActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("a", intent.getStringExtra("mensagem"));

        TabelaActivity tabela = Robolectric.buildActivity(TabelaActivity.class, intent).setup().get();
        assertTrue(atual(tabela) instanceof TabelaFragment);

        BottomNavigationView nav = tabela.findViewById(R.id.btm_nav);
        int[] itens = {R.id.jogos, R.id.artilharia, R.id.resultados, R.id.melhores_momentos, R.id.tabela};
        Class<?>[] fragmentos = {ConfrontoFragment.class, ArtilhariaFragment.class, ResultadosFragment.class,
                MelhoresMomentosFragment.class, TabelaFragment.class};
        for (int i = 0; i < itens.length; i++) {
            nav.setSelectedItemId(itens[i]);
            // Running the main looper's queue lets the fragment change started by the selection
            // finish before the lookup below.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(fragmentos[i].isInstance(atual(tabela)));
            assertEquals("a", atual(tabela).getArguments().getString("mensagem"));
        }
    }

    /**
     * Returns the fragment now placed in frame_layout, or null if none; a null fails the
     * isInstance check in the loop.
     */
    private static Fragment atual(TabelaActivity tabela) {
        return tabela.getSupportFragmentManager().findFragmentById(R.id.frame_layout);
    }
}
