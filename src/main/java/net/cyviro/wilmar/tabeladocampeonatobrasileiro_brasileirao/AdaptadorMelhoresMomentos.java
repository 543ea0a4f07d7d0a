/*
 * Shows a clickable list of MelhoresMomentosModelo items, each with an image, a title and a
 * preview text, and reports taps back as an adapter position through OnItemClickListener. The
 * listener is handed to each view holder when the holder is created. The holder's click handler
 * then turns the tapped row into its current position before calling out.
 */
package net.cyviro.wilmar.tabeladocampeonatobrasileiro_brasileirao;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AdaptadorMelhoresMomentos extends
        RecyclerView.Adapter<AdaptadorMelhoresMomentos.AdaptadorMelhoresMomentosViewHolder> {

    private OnItemClickListener mListener;

    /**
     * Must be called before the RecyclerView creates its rows. onCreateViewHolder passes mListener
     * into each new holder, so holders made earlier keep the listener they were given, which may
     * be null.
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    private ArrayList<MelhoresMomentosModelo> melhoresMomentosModelo;

    public AdaptadorMelhoresMomentos(ArrayList<MelhoresMomentosModelo> melhoresMomentosModelo) {
        this.melhoresMomentosModelo = melhoresMomentosModelo;
    }

    @NonNull
    @Override
    public AdaptadorMelhoresMomentosViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linha_melhores_momentos,parent,false);
        return new AdaptadorMelhoresMomentosViewHolder(view,mListener);
    }

    @Override
    public void onBindViewHolder(@NonNull AdaptadorMelhoresMomentosViewHolder holder, int position) {
        MelhoresMomentosModelo currentItem = melhoresMomentosModelo.get(position);

        holder.ivImagemMelhoresMomentos.setImageBitmap(currentItem.getImagemMelhoresMomentos());
        holder.tvTituloMelhoresMomentos.setText(currentItem.getTituloMelhoresMomentos());
        holder.tvPreviaMelhoresMomentos.setText(currentItem.getPreviaMelhoresMomentos());
    }

    @Override
    public int getItemCount() {
        return melhoresMomentosModelo.size();
    }

    /**
     * Being static, this holder cannot reach the adapter's fields, so it gets the listener through
     * its constructor instead.
     */
    public static class AdaptadorMelhoresMomentosViewHolder extends RecyclerView.ViewHolder{

        public ImageView ivImagemMelhoresMomentos;
        public TextView tvTituloMelhoresMomentos;
        public TextView tvPreviaMelhoresMomentos;

        public AdaptadorMelhoresMomentosViewHolder(@NonNull final View itemView, final OnItemClickListener listener) {
            super(itemView);

            ivImagemMelhoresMomentos = itemView.findViewById(R.id.ivImagemMelhoresMomentos);
            tvTituloMelhoresMomentos = itemView.findViewById(R.id.tvTituloMelhoresMomentos);
            tvPreviaMelhoresMomentos = itemView.findViewById(R.id.tvPreviaMelhoresMomentos);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){
                        // The position is read at click time rather than captured at bind time,
                        // since the row may have been rebound to another item. NO_POSITION,
                        // returned for example while the item is being removed, is skipped so the
                        // listener never receives -1.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION){
                            listener.OnItemClick(position);
                        }
                    }
                }
            });
        }
    }
    public interface OnItemClickListener{
        void OnItemClick(int position);
    }
}
