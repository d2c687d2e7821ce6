/*
 * Binds a grid of tracks in which at most one cell, the one at pitchOn, is highlighted and shows
 * its ring. A tap records the new choice through setPisetPitchOn, which redraws the whole grid,
 * and only then calls the listener with the holder and the position. ImageRingProgress is the cell
 * view that gives the holder access to the ring.
 */
package com.beltaNor.dress.project.module.controller.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.beltaNor.dress.project.R;
import com.beltaNor.dress.project.module.controller.bean.BeanBackgroundMusic;
import com.beltaNor.dress.project.tool.control.circleProgress.RingProgress;

import java.util.List;

/**
 * Grid of background music tracks. The chosen track (pitchOn) shows its progress ring and a
 * highlighted name; a tap chooses the track and then tells the listener, with the ViewHolder.
 */
public class BackgroundMusicAdapter extends RecyclerView.Adapter<BackgroundMusicAdapter.ViewHolder> {
    private Context context;
    private List<BeanBackgroundMusic> list;
    private OnItemClickListener onItemClickListener;
    /**
     * -1 means no track is chosen.
     */
    private int pitchOn = -1;

    public BackgroundMusicAdapter(Context context, List<BeanBackgroundMusic> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_background_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvName.setText(list.get(position).getName());
        // Only one position can equal pitchOn, so no more than one cell is highlighted at a time.
        boolean chosen = position == pitchOn;
        holder.tvName.setTextColor(ContextCompat.getColor(context, chosen ? R.color.theme_color : R.color.white));
        // Unchosen cells hide the ring entirely (GONE), so it takes no space.
        holder.irpvBackgroundMusic.getRingProgress().setVisibility(chosen ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time, because the holder may have been rebound since
            // this listener was set. A holder with no position yields -1, and passing that to
            // setPitchOn clears the choice.
            int tapped = holder.getAdapterPosition();
            // pitchOn is updated before the listener runs, so the listener already sees the new
            // choice.
            setPitchOn(tapped);
            if (onItemClickListener != null) {
                onItemClickListener.OnClickItemListener(holder, tapped);
            }
        });
    }

    /**
     * Chooses the track at position and redraws the grid.
     */
    public void setPitchOn(int pitchOn) {
        this.pitchOn = pitchOn;
        // The whole grid is redrawn because both the old and the new chosen cells change.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Public, unlike tvName, so code outside the adapter can reach the ring through the holder
         * given to the listener.
         */
        public ImageRingProgress irpvBackgroundMusic;
        TextView tvName;

        public ViewHolder(View itemView) {
            super(itemView);
            irpvBackgroundMusic = itemView.findViewById(R.id.irpv_background_music);
            tvName = itemView.findViewById(R.id.tv_background_music_name);
        }
    }

    /**
     * A track's cover with the playback ring around it.
     */
    public static class ImageRingProgress extends FrameLayout {
        /**
         * This is the two-argument constructor that layout inflation calls when the view is
         * declared in XML.
         */
        public ImageRingProgress(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Looks the ring child up by id on every call, and returns null if the layout has no such
         * child.
         */
        public RingProgress getRingProgress() {
            return findViewById(R.id.rp_background_music);
        }
    }
}
