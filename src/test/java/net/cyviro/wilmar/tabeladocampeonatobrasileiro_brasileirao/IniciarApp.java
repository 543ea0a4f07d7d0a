package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A partida do app sob o Robolectric (README): sobe o stand-in da API, abre a atividade do lançador
 * como um telefone abriria, salva o que a tela mostra em target/tela.png e imprime os seus textos.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciarApp {

    @Test
    public void iniciar() throws Exception {
        Hospedeiro.preparar();
        Context context = RuntimeEnvironment.getApplication();
        Intent lancador = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> classe = Class.forName(lancador.getComponent().getClassName()).asSubclass(Activity.class);
        Activity tela = Robolectric.buildActivity(classe, lancador).setup().get();
        Hospedeiro.esperar(() -> true);

        View raiz = tela.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(raiz.getWidth(), raiz.getHeight(), Bitmap.Config.ARGB_8888);
        raiz.draw(new Canvas(bitmap));
        try (FileOutputStream saida = new FileOutputStream("target/tela.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, saida);
        }
        System.out.println("Tela: " + classe.getSimpleName() + " -> target/tela.png");
        for (String texto : Hospedeiro.textos(raiz)) {
            System.out.println("  " + texto);
        }
    }
}
