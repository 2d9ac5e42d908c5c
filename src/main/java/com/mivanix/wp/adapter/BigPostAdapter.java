/*
 * Binds PostItem rows into the list_post_six layout of a RecyclerView, through
 * RecentPostViewHolder. The constructor fills static fields with the context, settings, typefaces,
 * image cache and colors. RecentPostViewHolder reads those statics when it is created, so an
 * adapter must be constructed before any holder is made, and a newer adapter replaces them for
 * every holder. onCreateViewHolder and onBindViewHolder hand off to createHolder and bindHolder.
 * Each bind sets the date, thumbnail, title and comment text, then picks one text color for all
 * five text views from the loaded image, if the cache already has it.
 */
package com.mivanix.wp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.graphics.Palette;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hamirat.virait.R;
import com.mivanix.wp.api.AppSettings;
import com.mivanix.wp.api.HtmlBuilder;
import com.mivanix.wp.content.PostItem;
import com.mivanix.wp.imageloader.ImageCache;

import java.util.List;

public class BigPostAdapter extends RecyclerView.Adapter {


    private List posts;
    /**
     * Static, so each new BigPostAdapter overwrites these values for all instances and for
     * RecentPostViewHolder, which reads them directly.
     */
    static Context context;
    static Typeface typeface;
    static Typeface iconTypeface;
    static AppSettings api;
    static ImageCache imageLoader;
    /**
     * textColor is shared scratch state: bindHolder overwrites it on every bind before applying it
     * to the row.
     */
    static int whiteColor, textColor;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder recentPostViewHolder, int i) {
        bindHolder((RecentPostViewHolder) recentPostViewHolder, i);
    }


    public BigPostAdapter(Context mContext, List posts) {
        this.posts = posts;
        context = mContext;

        api = new AppSettings(context);
        typeface = api.getMainTypeface();
        iconTypeface = Typeface.createFromAsset(context.getAssets(), "font/fontawesome-webfont.ttf");

        imageLoader = new ImageCache(context);

        whiteColor = context.getResources().getColor(R.color.white);
        textColor = context.getResources().getColor(R.color.black);
    }

    public RecentPostViewHolder createHolder(ViewGroup viewGroup, int position) {
        LayoutInflater li = LayoutInflater.from(context);
        View v = li.inflate(R.layout.list_post_six, viewGroup, false);
        RecentPostViewHolder rv = new RecentPostViewHolder(v);
        return rv;
    }

    public void bindHolder(RecentPostViewHolder holder, int position) {

        // Any status other than "open" hides the comment count. INVISIBLE keeps its space in the
        // layout, and the else branch restores visibility on a recycled row.
        if (!((PostItem)posts.get(position)).getStatus().equals("open"))
            holder.commentView.setVisibility(View.INVISIBLE);
        else
            holder.commentView.setVisibility(View.VISIBLE);
        holder.dateView.setText(context.getResources().getString(R.string.date) + " : " +
                api.formatDate(((PostItem)posts.get(position)).getDate()));
        holder.dateLogoView.setText(context.getResources().getString(R.string.fa_clock_o));

        // An empty thumbnail string removes the image from the layout with GONE. A later bind with
        // a picture sets VISIBLE again before loading.
        String pic = HtmlBuilder.getPostThumbnail(((PostItem)posts.get(position)));
        if (pic.equals(""))
            holder.imageView.setVisibility(View.GONE);
        else {
            holder.imageView.setVisibility(View.VISIBLE);
            imageLoader.load(pic,
                    holder.imageView);
        }

        holder.titleView.setText(((PostItem)posts.get(position)).getTitle());
        holder.commentLogoView.setText(context.getResources().getString(R.string.fa_comment_o));
        // A count of 3 gives "3 " followed by the textComment string. Zero or less shows the
        // noCommentCount resource instead.
        if (((PostItem)posts.get(position)).getCommentCount() > 0)
            holder.commentView.setText(((PostItem)posts.get(position)).getCommentCount() + " " +
                    context.getResources().getString(R.string.textComment));
        else
            holder.commentView.setText(R.string.noCommentCount);

        // textColor is computed from the bitmap when it is available; otherwise it is black.
        if (imageLoader.getBitmap(pic) != null) {

            // text color is the inverse of a palette color taken from the post image
            textColor = invertColor(Palette.from(imageLoader.getBitmap(pic)).generate().getDominantColor(whiteColor));
        }
        else
            textColor = context.getResources().getColor(R.color.black);
        // These five calls override the text colors that RecentPostViewHolder set at creation, so
        // the per-image color is what shows after binding.
        holder.titleView.setTextColor(textColor);
        holder.dateView.setTextColor(textColor);
        holder.commentView.setTextColor(textColor);
        holder.commentLogoView.setTextColor(textColor);
        holder.dateLogoView.setTextColor(textColor);

    }

    /**
     * Inverts each color channel and keeps alpha. ~r & 0xFF equals 255 - r, so 0xFF336699 becomes
     * 0xFFCC9966: red 0x33 to 0xCC, green 0x66 to 0x99, blue 0x99 to 0x66.
     */
    public static int invertColor(int color) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int b = Color.blue(color);
        int g= Color.green(color);
        r = ~r & 0xFF;
        g = ~g & 0xFF;
        b = ~b & 0xFF;
        return Color.argb(a, r, g, b);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public int getItemCount() {
        // Reads the size of the list passed in, which the adapter keeps by reference rather than
        // copying.
        return posts.size();
    }
}
