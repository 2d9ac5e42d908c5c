/*
 * Holds the views of one list_post_six row for BigPostAdapter and styles them once, when the
 * holder is created. It reads BigPostAdapter's static api, typeface and iconTypeface, so that
 * adapter must be constructed first. The icon typeface goes on the two logo views, whose text is
 * an icon glyph string set in bindHolder.
 */
package com.mivanix.wp.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hamirat.virait.R;

public class RecentPostViewHolder extends RecyclerView.ViewHolder {
    TextView dateView;
    TextView titleView;
    TextView commentView;
    ImageView imageView;
    TextView dateLogoView;
    TextView commentLogoView;
    RecentPostViewHolder(View v)
    {
        super(v);

        dateView = (TextView)v.findViewById(R.id.list_post_six_date);
        titleView = (TextView)v.findViewById(R.id.list_post_six_title);
        commentView = (TextView)v.findViewById(R.id.list_post_six_comment);
        imageView = (ImageView)v.findViewById(R.id.list_post_six_img);
        commentLogoView = (TextView) v.findViewById(R.id.list_post_six_comment_logo);
        dateLogoView=(TextView) v.findViewById(R.id.list_post_six_date_logo);

        // These text colors are only initial values: BigPostAdapter.bindHolder sets all five text
        // colors again on every bind. The typefaces below stay as set here.
        titleView.setTextColor(Color.parseColor(BigPostAdapter.api.getListSummaryTextColor()));
        dateLogoView.setTextColor(Color.parseColor(BigPostAdapter.api.getListHeaderTextColor()));
        commentLogoView.setTextColor(Color.parseColor(BigPostAdapter.api.getListHeaderTextColor()));
        commentView.setTextColor(Color.parseColor(BigPostAdapter.api.getListHeaderTextColor()));
        dateView.setTextColor(Color.parseColor(BigPostAdapter.api.getListHeaderTextColor()));
        titleView.setTypeface(BigPostAdapter.typeface);
        dateView.setTypeface(BigPostAdapter.typeface);
        commentView.setTypeface(BigPostAdapter.typeface);
        commentLogoView.setTypeface(BigPostAdapter.iconTypeface);
        dateLogoView.setTypeface(BigPostAdapter.iconTypeface);


    }

}
