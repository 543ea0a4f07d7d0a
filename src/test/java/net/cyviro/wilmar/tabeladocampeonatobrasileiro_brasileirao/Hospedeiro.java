package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.PicassoProvider;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import servidor.ServidorApi;

/** A parte do host (o telefone) sob o Robolectric, e o stand-in da API apontado pelas configurações. */
class Hospedeiro {

    static final String TOKEN = "token-de-teste";
    private static HttpServer servidor;

    /** Sobe o stand-in uma vez e aponta as configurações do app para ele; cria o provider do Picasso. */
    static void preparar() throws Exception {
        if (servidor == null) {
            servidor = ServidorApi.iniciar(Path.of("stubs/api/dados.txt"), TOKEN, 0);
        }
        String base = "http://localhost:" + servidor.getAddress().getPort();
        TabelaActivity.api = base;
        TabelaActivity.logo = base + "/logo.png";
        TabelaActivity.siteVideos = base;
        TabelaActivity.token = TOKEN;
        Robolectric.setupContentProvider(PicassoProvider.class,
                "net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao.com.squareup.picasso");
    }

    /** Toca o botão do lançador e devolve o intent que ele manda abrir. */
    static Intent lancar(int botao) {
        InicioActivity inicio = Robolectric.setupActivity(InicioActivity.class);
        inicio.findViewById(botao).performClick();
        return shadowOf(inicio).getNextStartedActivity();
    }

    /** Roda a fila da thread principal até a condição valer (as AsyncTasks rodam em threads de verdade). */
    static void esperar(BooleanSupplier condicao) throws InterruptedException {
        for (int i = 0; i < 600 && !condicao.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** A linha da posição dada, como o adaptador da lista a monta. */
    @SuppressWarnings("unchecked")
    static View linha(RecyclerView lista, int posicao) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adaptador = lista.getAdapter();
        RecyclerView.ViewHolder holder = adaptador.createViewHolder(lista, adaptador.getItemViewType(posicao));
        adaptador.bindViewHolder(holder, posicao);
        return holder.itemView;
    }

    /** Os textos visíveis da view e das suas filhas, em ordem. */
    static List<String> textos(View view) {
        List<String> textos = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return textos;
        }
        if (view instanceof TextView) {
            textos.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                textos.addAll(textos(((ViewGroup) view).getChildAt(i)));
            }
        }
        return textos;
    }
}
