/*
 * Caches the child views of one favorite row so that binding does not repeat findViewById. It also
 * forwards a tap anywhere on the row to the FavoriteClickListener, together with the row's current
 * adapter position.
 */
package com.elleno.than.newsheadlines;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class FavoriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView title;
    public TextView description;
    public TextView author;
    public TextView source;
    public TextView time;
    public TextView publishedDate;
    public ImageView newsImage;
    public ImageView removeButton;
    public ProgressBar progressBar;
    public FavoriteAdapter.FavoriteClickListener listener;

    public FavoriteViewHolder(View itemView, FavoriteAdapter.FavoriteClickListener listener) {
        super(itemView);

        // The whole row is the click target; a tap lands in onClick below.
        itemView.setOnClickListener(this);

        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
        author = itemView.findViewById(R.id.author);
        publishedDate = itemView.findViewById(R.id.published_date);
        source = itemView.findViewById(R.id.source);
        time = itemView.findViewById(R.id.time);
        newsImage = itemView.findViewById(R.id.news_image);
        progressBar = itemView.findViewById(R.id.progress_load_photo);
        removeButton = itemView.findViewById(R.id.remove_favorite);

        this.listener = listener;

    }

    @Override
    public void onClick(View v) {
        // The position is read when the click happens rather than stored at bind time, so it stays
        // right after items above are inserted or removed. It is NO_POSITION (-1) while a removal
        // is pending. The listener must have been set before this holder was created.
        listener.onItemClick(v, getAdapterPosition());
    }
}
