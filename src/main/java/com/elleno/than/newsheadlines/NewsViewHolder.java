/*
 * Caches the child views of one news row so that binding skips repeated lookups. It also forwards
 * a tap anywhere on the row to NewsClickListener, with the row's current adapter position.
 */
package com.elleno.than.newsheadlines;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView title;
    public TextView description;
    public TextView author;
    public TextView source;
    public TextView time;
    public TextView publishedDate;
    public ImageView newsImage;
    public ProgressBar progressBar;
    public NewsAdapter.NewsClickListener listener;

    public NewsViewHolder(View itemView, NewsAdapter.NewsClickListener listener) {
        super(itemView);

        // The whole row is clickable and routes taps to onClick below.
        itemView.setOnClickListener(this);

        title = itemView.findViewById(R.id.title);
        description = itemView.findViewById(R.id.description);
        author = itemView.findViewById(R.id.author);
        publishedDate = itemView.findViewById(R.id.published_date);
        source = itemView.findViewById(R.id.source);
        time = itemView.findViewById(R.id.time);
        newsImage = itemView.findViewById(R.id.news_image);
        progressBar = itemView.findViewById(R.id.progress_load_photo);

        this.listener = listener;

    }

    @Override
    public void onClick(View v) {
        // The position is taken when the click happens, so it reflects any insertions or removals
        // since binding. It is -1 (NO_POSITION) if the row is being removed. The listener must
        // have been set before the holder was built.
        listener.onItemClick(v, getAdapterPosition());
    }
}
