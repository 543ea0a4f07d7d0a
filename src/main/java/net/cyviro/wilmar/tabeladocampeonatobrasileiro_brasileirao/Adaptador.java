/*
 * Shows the league table as a RecyclerView list, with each ClasseModelo in the given list becoming
 * one row inflated from the linha layout. onCreateViewHolder builds a row, and its Viewholder
 * looks up the ten child views once. onBindViewHolder then copies the model at a position into
 * those cached views through setData, so recycled rows are refilled without searching for views
 * again.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class Adaptador extends RecyclerView.Adapter<Adaptador.Viewholder> {

    /**
     * Only the caller's list reference is kept, not a copy, so getItemCount follows its current
     * size. After changing the list, the owner must call a notify method for rows to refresh.
     */
    private List<ClasseModelo> classeModeloList;

    public Adaptador(List<ClasseModelo> classeModeloList) {
        this.classeModeloList = classeModeloList;
    }

    @NonNull
    @Override
    public Adaptador.Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot lets the RecyclerView add the row itself, while parent is
        // still given so the row's layout params are resolved against it.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.linha,parent,false);
        return new Viewholder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull Adaptador.Viewholder holder, int position) {
        // The arguments are positional and nine of the ten are Strings, so their order must match
        // setData's parameters exactly. A swap still compiles but shows, for example, wins in the
        // draws column.
        holder.setData(classeModeloList.get(position).getIndice(),
                classeModeloList.get(position).getEscudo(),
                classeModeloList.get(position).getTime(),
                classeModeloList.get(position).getPontos(),
                classeModeloList.get(position).getJogos(),
                classeModeloList.get(position).getVitorias(),
                classeModeloList.get(position).getEmpates(),
                classeModeloList.get(position).getDerrotas(),
                classeModeloList.get(position).getGols(),
                classeModeloList.get(position).getgContra());
    }

    @Override
    public int getItemCount() {
        return classeModeloList.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        private TextView indice;
        private ImageView escudo;
        private TextView time;
        private TextView pontos;
        private TextView jogos;
        private TextView vitorias;
        private TextView empates;
        private TextView derrotas;
        private TextView golsFor;
        private TextView golAgainst;


        public Viewholder(@NonNull View view) {
            super(view);

            // Each lookup is done once per row view and then reused on every later bind of that
            // row, so these ids must exist in the linha layout.
            indice = view.findViewById(R.id.tvIndice);
            escudo = view.findViewById(R.id.ivEscudo);
            time = view.findViewById(R.id.tvTime);
            pontos = view.findViewById(R.id.tvPontos);
            jogos = view.findViewById(R.id.tvJogos);
            vitorias = view.findViewById(R.id.tvVitorias);
            empates = view.findViewById(R.id.tvEmpates);
            derrotas = view.findViewById(R.id.tvDerrotas);
            golsFor = view.findViewById(R.id.tvGols);
            golAgainst = view.findViewById(R.id.tvGContra);
        }

        private void setData(String indice, Bitmap escudo, String time, String pontos,
                             String jogos, String vitorias, String empates, String derrotas,
                             String golsFor, String golAgainst) {
            this.indice.setText(indice);
            this.escudo.setImageBitmap(escudo);
            this.time.setText(time);
            this.pontos.setText(pontos);
            this.jogos.setText(jogos);
            this.vitorias.setText(vitorias);
            this.empates.setText(empates);
            this.derrotas.setText(derrotas);
            this.golsFor.setText(golsFor);
            this.golAgainst.setText(golAgainst);
        }
    }
}
