package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Tela inicial: abre a tabela da Série A ou da Série B (extra "mensagem" = "a" ou "b") ou os jogos
 * pelo mundo.
 */
public class InicioActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);
    }

    public void abrirSerieA(View view) {
        abrirTabela("a");
    }

    public void abrirSerieB(View view) {
        abrirTabela("b");
    }

    public void abrirFutPeloMundo(View view) {
        startActivity(new Intent(this, FutPeloMundoActivity.class));
    }

    void abrirTabela(String serie) {
        Intent intent = new Intent(this, TabelaActivity.class);
        intent.putExtra("mensagem", serie);
        startActivity(intent);
    }
}
