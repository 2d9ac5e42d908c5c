/*
 * Holds the views of one cell_adp_main_post2 cell and styles them once, when the holder is
 * created. Colors come from HorizontalPostAdapter.api and the typeface from
 * HorizontalPostAdapter.typeface. These are static fields that are filled only by the
 * HorizontalPostAdapter constructor, so they must be set before the first holder is built. Binding
 * does not change these colors, so they persist across recycling.
 */
package com.mivanix.wp.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hamirat.virait.R;

public class MainPostViewHolder extends RecyclerView.ViewHolder {
    LinearLayout headerLayout;
    RelativeLayout backgroundLayout;
    LinearLayout footerLayout;
    TextView dateView;
    TextView titleView;
    ImageView imageView;


    /**
     * Color.parseColor throws IllegalArgumentException if a settings string is not a color it can
     * parse, which would fail holder creation.
     */
    MainPostViewHolder(View v)
    {
        super(v);
        headerLayout =(LinearLayout) v.findViewById(R.id.cell_adp_main_post2_header);
        dateView = (TextView)v.findViewById(R.id.cell_adp_main_post2_date);
        titleView = (TextView)v.findViewById(R.id.cell_adp_main_post2_title);
        footerLayout =(LinearLayout) v.findViewById(R.id.cell_adp_main_post2_footer);
        imageView = (ImageView)v.findViewById(R.id.cell_adp_main_post2_img);
        backgroundLayout =(RelativeLayout) v.findViewById(R.id.background_cell_adp_main_post2);
        backgroundLayout.setBackgroundColor(Color.parseColor(HorizontalPostAdapter.api.getCellBackgroundColor()));
        headerLayout.setBackgroundColor(Color.parseColor(HorizontalPostAdapter.api.getCellHeaderColor()));
        titleView.setTextColor(Color.parseColor(HorizontalPostAdapter.api.getListHeaderTextColor()));
        footerLayout.setBackgroundColor(Color.parseColor(HorizontalPostAdapter.api.getCellFooterColor()));
        dateView.setTextColor(Color.parseColor(HorizontalPostAdapter.api.getPostDateColor()));
        titleView.setTypeface(HorizontalPostAdapter.typeface);
        dateView.setTypeface(HorizontalPostAdapter.typeface);

    }


}
