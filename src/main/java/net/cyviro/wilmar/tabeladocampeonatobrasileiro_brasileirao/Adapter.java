/*
 * Shows a list of Jogo games from the adapter_jogo layout: the league name, both teams with crests
 * and goals, the xizinho text between them, and a statusHora text. MyViewHolder only caches the
 * nine views. onBindViewHolder reads the Jogo at the position and writes every field directly into
 * them.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Adapter extends RecyclerView.Adapter<Adapter.MyViewHolder> {

    /**
     * Held by reference, so getItemCount reflects later changes, but the rows update only once the
     * owner notifies the adapter.
     */
    private List<Jogo> listaJogos;


    public Adapter(List<Jogo> listaJogos) {
        this.listaJogos = listaJogos;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
       View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.adapter_jogo, parent, false);
       return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Jogo jogo = listaJogos.get(position);

        // Every view is set on each bind because rows are recycled, and any field left unset would
        // keep the previous game's text or crest.
        holder.liga.setText(jogo.getLiga());
        holder.time1.setText(jogo.getTime1());
        holder.imageViewTime1.setImageBitmap(jogo.getEscudoTime1());
        holder.golsTime1.setText(jogo.getGolsTime1());
        holder.xizinho.setText(jogo.getXizinho());
        holder.golsTime2.setText(jogo.getGolsTime2());
        holder.imageViewTime2.setImageBitmap(jogo.getEscudoTime2());
        holder.time2.setText(jogo.getTime2());
        holder.statusHora.setText(jogo.getStatusHora());
    }

    @Override
    public int getItemCount() {
        return listaJogos.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
         /**
          * These fields are package-private so onBindViewHolder can write to them directly, and
          * each is found only once, in the constructor.
          */
         TextView liga;
         TextView statusHora;
         TextView time1;
         ImageView imageViewTime1;
         TextView time2;
         ImageView imageViewTime2;
         TextView golsTime1;
         TextView golsTime2;
         TextView xizinho;

        public MyViewHolder(View view) {
            super(view);

            liga = view.findViewById(R.id.tvNomeDaLiga);
            statusHora = view.findViewById(R.id.tvStatusHora);
            time1 = view.findViewById(R.id.tvNomeTime1);
            imageViewTime1 = view.findViewById(R.id.ivTimeUm);
            time2 = view.findViewById(R.id.tvNomeTime2);
            imageViewTime2 = view.findViewById(R.id.ivTime2);
            golsTime1 = view.findViewById(R.id.tvGolsTime1);
            golsTime2 = view.findViewById(R.id.tvGolsTime2);
            xizinho = view.findViewById(R.id.tvXizinho);

        }
    }
}
