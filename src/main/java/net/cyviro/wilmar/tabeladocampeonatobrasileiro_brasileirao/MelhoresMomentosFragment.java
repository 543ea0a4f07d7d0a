/*
 * Shows a list of highlight videos scraped from a channel page. onCreateView inflates the layout
 * and creates the fetch task; onViewCreated may load a banner ad and then starts the task. The
 * task parses the page off the main thread and binds the rows to the RecyclerView. The task shares
 * the progressDialog field with the fragment: onPreExecute creates and shows it, and onPostExecute
 * or onDestroyView dismisses it. Tapping a row opens that video's link through an ACTION_VIEW
 * intent.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MelhoresMomentosFragment extends Fragment {
    /**
     * Built once from TabelaActivity.siteVideos when the fragment is constructed, so a later
     * change to siteVideos does not reach an existing fragment.
     */
    String url = TabelaActivity.siteVideos + "/channel/UC1Ruj9knWp-NQEPBhNZqaoQ";
    private RecyclerView recyclerView;


    fazerRequisicao fazer;
    String msg;
    View v;
    AdaptadorMelhoresMomentos adaptador;

    ProgressDialog progressDialog;
    Context context;
    private AdView adView;

    public MelhoresMomentosFragment() {

    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        // Requires the fragment to have been given an arguments Bundle; without one,
        // getArguments() returns null and this line throws.
        msg = getArguments().getString("mensagem");
        v = inflater.inflate(R.layout.fragment_melhores_momentos, container, false);
        recyclerView = v.findViewById(R.id.recycler_view_fragment_melhores_momentos);
        // The container's context is kept for the progress dialog that onPreExecute builds.
        context = container.getContext();
        // A new task is made for each view, because an AsyncTask instance can be executed only
        // once and a second execute would throw.
        fazer = new fazerRequisicao();

        return v;
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState){

        super.onViewCreated(view, savedInstanceState);

        // Ads load only when TabelaActivity.publicar is set; otherwise adView stays null.
        if (TabelaActivity.publicar) {
            adView = getView().findViewById(R.id.adView);
            MobileAds.initialize(getActivity(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }

        // Runs onPreExecute on the main thread, then doInBackground on a worker thread, then
        // onPostExecute back on the main thread.
        fazer.execute();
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
     * Non-static inner class, so it reads the fragment's url, context, recyclerView, adaptador and
     * progressDialog fields directly.
     */
    public class fazerRequisicao extends AsyncTask<Void, Void, ArrayList<MelhoresMomentosModelo>>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The dialog is stored in the fragment's field so that onDestroyView can also dismiss
            // it.
            progressDialog = new ProgressDialog(context);
            progressDialog.setTitle("Carregando Melhores Momentos");
            progressDialog.setMessage("Loading...");
            progressDialog.setIndeterminate(false);
            progressDialog.show();
        }

        @Override
        protected ArrayList<MelhoresMomentosModelo> doInBackground(Void... voids) {

            ArrayList<MelhoresMomentosModelo> listaTable = new ArrayList<>();
            listaTable.clear();

            Bitmap bitmapThumbnail;

            Document doc = null;

            try {
                doc = Jsoup.connect(url).get();
                // Each matched list item is one video; the image and link selections below are
                // taken from inside these items.
                Elements titleItem = doc.select("li.channels-content-item");

                System.out.println("testeItem " + titleItem);
                Elements titleItemInfo = titleItem.select("a.yt-uix-sessionlink");


                Elements thumbnails = titleItem.select("img");

                System.out.println("testeItem " + titleItem);
                Elements link = titleItem.select("a.yt-uix-sessionlink.yt-uix-tile-link.spf-link.yt-ui-ellipsis.yt-ui-ellipsis-2");

                // The loop assumes the i-th img and the i-th matching link belong to the i-th
                // item. If either selection is shorter, get(i) throws IndexOutOfBoundsException,
                // which the IOException handler does not catch.
                for (int i=0; i < titleItem.size(); i++) {

                    // The thumbnail address comes from data-thumb, resolved against the page URL.
                    // decodeStream returns null for bytes it cannot decode, and that null goes
                    // into the model.
                    InputStream miniatura = new URL(thumbnails.get(i).absUrl("data-thumb")).openStream();
                    bitmapThumbnail = BitmapFactory.decodeStream(miniatura);
                    miniatura.close();

                    // The title is fixed text. The link's trimmed title attribute becomes the
                    // preview. The address is siteVideos followed by the href, so a relative href
                    // such as /watch?v=x yields an absolute address.
                    listaTable.add(new MelhoresMomentosModelo(bitmapThumbnail, "Melhores Momentos", link.get(i).attr("title").trim(),
                            TabelaActivity.siteVideos+link.get(i).attr("href")));
                }

            } catch (IOException e) {
                // A network failure stops the loop, but the rows gathered so far are still
                // returned and shown, possibly none.
                e.printStackTrace();
                System.out.println("Deu guru mano!!");
            }

            return listaTable;
        }

        @Override
        protected void onPostExecute(ArrayList<MelhoresMomentosModelo> melhoresMomentosModelo) {
            super.onPostExecute(melhoresMomentosModelo);

            recyclerView.setHasFixedSize(true);

            LinearLayoutManager layoutManagerMelhoresMomentos = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManagerMelhoresMomentos);
            recyclerView.setAdapter(adaptador);

            // The click listener below reads this same list by position, so the adapter's rows and
            // the listener's lookups stay aligned.
            adaptador = new AdaptadorMelhoresMomentos(melhoresMomentosModelo);

            recyclerView.setAdapter(adaptador);

            adaptador.setOnItemClickListener( new AdaptadorMelhoresMomentos.OnItemClickListener(){
                @Override
                public void OnItemClick(int position) {
                    Uri link;
                    link = Uri.parse(melhoresMomentosModelo.get(position).getLinkMelhoresMomentos());
                    Intent launchBrowser = new Intent(Intent.ACTION_VIEW, link);
                    // startActivity throws ActivityNotFoundException if no installed app can
                    // handle the link.
                    startActivity(launchBrowser);
                }
            });


            // Here the dialog is dismissed after the list has been bound.
            progressDialog.dismiss();
        }
    }

}
