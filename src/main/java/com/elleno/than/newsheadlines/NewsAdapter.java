/*
 * Binds a list of articles to RecyclerView rows inflated from news_item, one row per entry. The
 * title, description, source, author, time and date are copied straight from each Article. The
 * thumbnail loads asynchronously through Glide, with a spinner visible until the load ends either
 * way. Clicks travel from each NewsViewHolder back through NewsClickListener, using the listener
 * this adapter held when that holder was created.
 */
package com.elleno.than.newsheadlines;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.elleno.than.newsheadlines.model.Article;

import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsViewHolder> {

    /**
     * Held as the caller passed it and read on every bind and count, so any change needs a
     * matching notify call.
     */
    private List<Article> items;
    private Context context;
    /**
     * Null until setListener runs.
     */
    private NewsAdapter.NewsClickListener listener;

    public NewsAdapter(List<Article> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.news_item, viewGroup, false);
        // The holder keeps this listener for good. Calling setListener after rows already exist
        // does not reach those rows.
        return new NewsViewHolder(itemView, listener);
    }

    public void setListener(NewsAdapter.NewsClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(final NewsViewHolder holder, int i) {
        Article article = items.get(i);
        // A recycled row may have hidden it for its earlier image.
        holder.progressBar.setVisibility(View.VISIBLE);

        // The same drawable covers loading and failure, so a null or broken URL still shows an
        // image. ALL stores both the source data and the cropped version on disk.
        final RequestOptions options =
                new RequestOptions()
                .placeholder(Utils.placeholderImage())
                .error(Utils.placeholderImage())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();

        Glide.with(context)
                .load(article.getUrlToImage())
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // False lets Glide continue and place the error drawable; true would stop
                        // it from touching the view.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        holder.progressBar.setVisibility(View.GONE);
                        // False leaves it to Glide to set the image with the cross-fade.
                        return false;
                    }
                })
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.newsImage);

        holder.title.setText(article.getTitle());
        holder.description.setText(article.getDescription());
        holder.source.setText(article.getSource().getName());
        // The published timestamp is formatted twice: as a time with a leading bullet, and as a
        // date.
        holder.time.setText("\u2022"+Utils.formatTime(article.getPublishedAt()));
        holder.publishedDate.setText(Utils.formatDate(article.getPublishedAt()));
        holder.author.setText(article.getAuthor());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * pos comes from the holder's adapter position when the tap happens.
     */
    public interface NewsClickListener {
        void onItemClick(View v, int pos);
    }
}
