/*
 * Binds PostItem rows into the cell_adp_main_post2 layout through MainPostViewHolder, filling the
 * date, thumbnail and title. The constructor puts the context, settings, typefaces and a fresh
 * ImageLoader into static fields. MainPostViewHolder reads api and typeface from those fields when
 * it is built, so the adapter must be constructed first. onCreateViewHolder and onBindViewHolder
 * delegate to createHolder and bindHolder.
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

public class HorizontalPostAdapter extends RecyclerView.Adapter {

    private List posts;
    /**
     * Static fields are shared by all HorizontalPostAdapter instances. The last constructor to run
     * decides what every MainPostViewHolder reads.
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
    public void onBindViewHolder(RecyclerView.ViewHolder mainPostViewHolder, int i) {
        bindHolder((MainPostViewHolder) mainPostViewHolder, i);
    }

    public HorizontalPostAdapter(Context mContext, List posts) {
        this.posts = posts;
        context = mContext;

        api = new AppSettings(context);
        typeface = api.getMainTypeface();
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "font/fontawesome-webfont.ttf");

        imageLoader=new ImageLoader(context);
    }

    public MainPostViewHolder createHolder(ViewGroup viewGroup, int position) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.cell_adp_main_post2, viewGroup, false);
        MainPostViewHolder rv = new MainPostViewHolder(v);
        return rv;
    }

    public void bindHolder(MainPostViewHolder holder, int position) {

        // Only the formatted date is shown here, without the "date :" label the other adapters
        // add.
        holder.dateView.setText(api.formatDate(((PostItem)posts.get(position)).getDate()));

        HtmlBuilder.getPostExcerpt(((PostItem)posts.get(position)));

        String pic=HtmlBuilder.getPostThumbnail(((PostItem)posts.get(position)));
        // An empty thumbnail string hides the image. Otherwise it is made visible again before
        // loading, which matters for recycled holders.
        if (pic.equals(""))
            holder.imageView.setVisibility(View.GONE);
        else {
            holder.imageView.setVisibility(View.VISIBLE);
            imageLoader.displayImage(pic,
                    holder.imageView);

        }
        holder.titleView.setText(((PostItem)posts.get(position)).getTitle());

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
