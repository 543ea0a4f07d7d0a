/*
 * Shows the top-scorer list, with each ModeloArtilharia becoming a row from the linha_artilharia
 * layout. Its Viewholder caches four views when the row is created, and setData fills them on each
 * bind. The list is held by reference, so getItemCount tracks its live size.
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

public class AdaptadorArtilharia extends RecyclerView.Adapter<AdaptadorArtilharia.Viewholder> {

    private List<ModeloArtilharia> modeloArtilharia;

    public AdaptadorArtilharia(List<ModeloArtilharia> modeloArtilharia) {
        this.modeloArtilharia = modeloArtilharia;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linha_artilharia,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // Position, crest, name and goal count are passed in that order, and because three of them
        // are Strings they would still compile if swapped.
        holder.setData(modeloArtilharia.get(position).getPosicao(),
                modeloArtilharia.get(position).getEscudo(),
                modeloArtilharia.get(position).getNome(),
                modeloArtilharia.get(position).getNumeroDeGols());
    }

    @Override
    public int getItemCount() {
        return modeloArtilharia.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder {

        private TextView colocacao;
        private ImageView escudo;
        private TextView nome;
        private TextView numeroDeGols;

        public Viewholder(@NonNull View view) {
            super(view);

            // These ids must exist in linha_artilharia, or findViewById returns null and the first
            // setData call on this row fails.
            colocacao = view.findViewById(R.id.tvColocacao);
            escudo = view.findViewById(R.id.ivEscudoArtilharia);
            nome = view.findViewById(R.id.tvNomeArtilheiro);
            numeroDeGols = view.findViewById(R.id.tvNumeroDeGols);
        }

            /**
             * The text arrives ready to show, because ArtilhariaFragment already formats the
             * position as "1", "2" and so on and adds a " gol(s)" suffix to the goal count.
             */
            private void setData(String colocacao, Bitmap escudo, String nome, String numeroDeGols){

            this.colocacao.setText(colocacao);
            this.escudo.setImageBitmap(escudo);
            this.nome.setText(nome);
            this.numeroDeGols.setText(numeroDeGols);
        }
    }
}
