/*
 * Binds PostItem rows into the list_post_three layout through ThumbPostViewHolder, showing the
 * date, thumbnail, title and comment count. The constructor stores the context, settings,
 * typefaces and a new ImageLoader in static fields. ThumbPostViewHolder reads these statics in its
 * own constructor, so an adapter has to exist before holders are created. The RecyclerView
 * callbacks pass through to createHolder and bindHolder.
 */
package com.mivanix.wp.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hamirat.virait.R;
import com.mivanix.wp.api.AppSettings;
import com.mivanix.wp.api.HtmlBuilder;
import com.mivanix.wp.content.PostItem;
import com.mivanix.wp.imageloader.ImageLoader;

import java.util.List;

public class CompactCardAdapter extends RecyclerView.Adapter {

    private List posts;
    /**
     * Static, so constructing another CompactCardAdapter replaces these for every instance and
     * every ThumbPostViewHolder, including the ImageLoader and its memory cache.
     */
    static Context context;
    static Typeface typeface;
    static Typeface iconTypeface;
    static AppSettings api;
    static ImageLoader imageLoader;
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder thumbPostViewHolder, int i) {
        bindHolder((ThumbPostViewHolder) thumbPostViewHolder, i);
    }

    public CompactCardAdapter(Context mContext, List posts) {
        this.posts = posts;
        context = mContext;

        api = new AppSettings(context);
        typeface = api.getMainTypeface();
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "font/fontawesome-webfont.ttf");

        imageLoader=new ImageLoader(context);
    }

    public ThumbPostViewHolder createHolder(ViewGroup viewGroup, int position) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.list_post_three, viewGroup, false);
        ThumbPostViewHolder rv = new ThumbPostViewHolder(v);
        return rv;
    }

    public void bindHolder(ThumbPostViewHolder holder, int position) {

        // The date label is the R.string.date text, " : ", then the formatted date.
        holder.dateView.setText(context.getResources().getString(R.string.date) + " : " +
                api.formatDate(((PostItem)posts.get(position)).getDate()));

        String pic=HtmlBuilder.getPostThumbnail(((PostItem)posts.get(position)));
        // An empty thumbnail hides the image with GONE. The else branch sets VISIBLE again, so a
        // recycled row that had been hidden shows the new picture.
        if (pic.equals(""))
            holder.imageView.setVisibility(View.GONE);
        else {
            holder.imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(pic,
                    holder.imageView);
        }

        holder.titleView.setText(((PostItem)posts.get(position)).getTitle());
        // A positive count shows the number plus the commentt string, for example "5 " and that
        // text. Zero shows noCommentCount.
        if (((PostItem)posts.get(position)).getCommentCount() > 0)
            holder.commentView.setText(((PostItem)posts.get(position)).getCommentCount() + " " +
                    context.getResources().getString(R.string.commentt));
        else
            holder.commentView.setText(R.string.noCommentCount);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        return posts.size();
    }
}
