/*
 * Holds the views of one list_post_three row and applies the background, text colors and typeface
 * once, when the holder is created. All values come from CompactCardAdapter's static api and
 * typeface, so a CompactCardAdapter must have been constructed. The comment view uses the date
 * color. Binding changes only text and the image.
 */
package com.mivanix.wp.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hamirat.virait.R;

public class ThumbPostViewHolder extends RecyclerView.ViewHolder {
    TextView dateView;
    TextView titleView;
    TextView commentView;
    ImageView imageView;
    LinearLayout backgroundLayout;

    ThumbPostViewHolder(View v)
    {
        super(v);
        dateView = (TextView)v.findViewById(R.id.list_post_three_date);
        titleView = (TextView)v.findViewById(R.id.list_post_three_title);
        commentView = (TextView)v.findViewById(R.id.list_post_three_comment);
        imageView = (ImageView)v.findViewById(R.id.list_post_three_img);
        backgroundLayout =(LinearLayout) v.findViewById(R.id.background_list_post_three);

        // Color.parseColor throws IllegalArgumentException on a settings string it cannot parse,
        // so bad settings fail holder creation.
        backgroundLayout.setBackgroundColor(Color.parseColor(CompactCardAdapter.api.getCellBackgroundColor()));
        titleView.setTextColor(Color.parseColor(CompactCardAdapter.api.getListSummaryTextColor()));
        dateView.setTextColor(Color.parseColor(CompactCardAdapter.api.getPostDateColor()));
        commentView.setTextColor(Color.parseColor(CompactCardAdapter.api.getPostDateColor()));
        titleView.setTypeface(CompactCardAdapter.typeface);
        dateView.setTypeface(CompactCardAdapter.typeface);
        commentView.setTypeface(CompactCardAdapter.typeface);

    }

}
