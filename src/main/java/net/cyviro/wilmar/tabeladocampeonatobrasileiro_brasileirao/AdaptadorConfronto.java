/*
 * Shows a list of matches, with each ModeloConfronto becoming one row from the linha_confronto
 * layout. A row holds team 1's abbreviation, crest and goals, the xDoConfronto text, then team 2's
 * goals, crest and abbreviation, plus dataHora and a game summary. The Viewholder finds the nine
 * child views once when the row is created. onBindViewHolder then pushes the model at each
 * position into them through setData.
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

public class AdaptadorConfronto extends RecyclerView.Adapter<AdaptadorConfronto.Viewholder> {

    /**
     * Only the reference is held, and getItemCount reads its current size, so the owner must
     * notify the adapter after changing the list.
     */
    private List<ModeloConfronto>modeloConfronto;

    public AdaptadorConfronto(List<ModeloConfronto> modeloConfronto) {
        this.modeloConfronto = modeloConfronto;
    }

    @NonNull
    @Override
    public Viewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linha_confronto,parent,false);
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Viewholder holder, int position) {
        // The nine values go in the order setData declares. A String swapped with a Bitmap fails
        // to compile, but two swapped Strings, such as the two goal counts, would silently show
        // the score reversed.
        holder.setData(modeloConfronto.get(position).getDataHora(),
                modeloConfronto.get(position).getSiglaTime1(),
                modeloConfronto.get(position).getEscudoTime1(),
                modeloConfronto.get(position).getGolsTime1(),
                modeloConfronto.get(position).getxDoConfronto(),
                modeloConfronto.get(position).getGolsTime2(),
                modeloConfronto.get(position).getEscudoTime2(),
                modeloConfronto.get(position).getSiglaTime2(),
                modeloConfronto.get(position).getResumoDoJogo());
    }

    @Override
    public int getItemCount() {
        return modeloConfronto.size();
    }

    public class Viewholder extends RecyclerView.ViewHolder{

        private TextView dataHora;
        private TextView siglaTime1;
        private ImageView escudoTime1;
        private TextView golsTime1;
        private TextView xDoConfronto;
        private TextView golsTime2;
        private ImageView escudoTime2;
        private TextView siglaTime2;
        private TextView resumoDoJogo;

        public Viewholder(@NonNull View view) {
            super(view);

            dataHora = view.findViewById(R.id.tvDataHora);
            siglaTime1 = view.findViewById(R.id.tvSiglaTime1);
            escudoTime1 = view.findViewById(R.id.ivEscudoTime1);
            golsTime1 = view.findViewById(R.id.tvGolsTime1);
            xDoConfronto = view.findViewById(R.id.tvXDoConfronto);
            golsTime2 = view.findViewById(R.id.tvGolsTime2);
            escudoTime2 = view.findViewById(R.id.ivEscudoTime2);
            siglaTime2 = view.findViewById(R.id.tvSiglaTime2);
            resumoDoJogo = view.findViewById(R.id.tvResumoDoJogo);
        }

        /**
         * Team 2's parameters come in reverse order (goals, crest, abbreviation), mirroring team
         * 1's order around xDoConfronto. Callers must follow this order and not copy team 1's.
         */
        private void setData(String dataHora, String siglaTime1,Bitmap escudoTime1, String golsTime1,
                             String xDoConfronto, String golsTime2, Bitmap escudoTime2, String siglaTime2,
                             String resumoDoJogo ){

            this.dataHora.setText(dataHora);
            this.siglaTime1.setText(siglaTime1);
            this.escudoTime1.setImageBitmap(escudoTime1);
            this.golsTime1.setText(golsTime1);
            this.xDoConfronto.setText(xDoConfronto);
            this.golsTime2.setText(golsTime2);
            this.escudoTime2.setImageBitmap(escudoTime2);
            this.siglaTime2.setText(siglaTime2);
            this.resumoDoJogo.setText(resumoDoJogo);

        }
    }
}
