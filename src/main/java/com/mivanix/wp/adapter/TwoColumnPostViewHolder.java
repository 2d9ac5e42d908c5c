/*
 * Holds the views of one list_post_two row and styles them once, when the holder is created. It
 * uses ThumbCardAdapter's static api and typeface, which must already be set by that adapter's
 * constructor. Later binding sets only the text and the image.
 */
package com.mivanix.wp.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hamirat.virait.R;

public class TwoColumnPostViewHolder extends RecyclerView.ViewHolder {
    LinearLayout backgroundLayout;
    TextView dateView;
    TextView titleView;
    ImageView imageView;
    TwoColumnPostViewHolder(View v)
    {
        super(v);
        backgroundLayout =(LinearLayout) v.findViewById(R.id.background_list_post_two);
        dateView = (TextView)v.findViewById(R.id.list_post_two_date);
        titleView = (TextView)v.findViewById(R.id.list_post_two_title);
        imageView = (ImageView)v.findViewById(R.id.list_post_two_img);
        // Color.parseColor throws IllegalArgumentException on settings strings it cannot parse.
        backgroundLayout.setBackgroundColor(Color.parseColor(ThumbCardAdapter.api.getCellBackgroundColor()));
        titleView.setTextColor(Color.parseColor(ThumbCardAdapter.api.getListSummaryTextColor()));
        dateView.setTextColor(Color.parseColor(ThumbCardAdapter.api.getPostDateColor()));
        titleView.setTypeface(ThumbCardAdapter.typeface);
        dateView.setTypeface(ThumbCardAdapter.typeface);

    }

}
