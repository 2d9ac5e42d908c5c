/*
 * Pads every RecyclerView item by the same pixel amount on all four sides, so neighbours end up
 * twice that apart: spacing 8 leaves 16 between items and 8 at the edges.
 */
package com.mivanix.wp.api;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        outRect.set(spacing, spacing, spacing, spacing);

    }
}
