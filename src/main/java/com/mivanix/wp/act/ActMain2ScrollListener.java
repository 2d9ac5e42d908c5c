/*
 * Loads the next page of posts when ActMain2's scroll view reaches its bottom, and hides or shows
 * the fab by scroll direction. ActMain2.isLoading gates the load: it is set here before the
 * request, and ActMain2SaveRunnable clears it after a non-empty page.
 */
package com.mivanix.wp.act;

import android.os.Build;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.View;

import com.hamirat.virait.R;
import com.mivanix.wp.api.ApiUrlBuilder;

class ActMain2ScrollListener implements NestedScrollView.OnScrollChangeListener {
    final ActMain2 activity;

    ActMain2ScrollListener(final ActMain2 act) {
        this.activity = act;
    }

    @Override
    public void onScrollChange(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        View postRecycler = activity.findViewById(R.id.recyclerview_main_post);
        postRecycler
                .getParent()
                .requestDisallowInterceptTouchEvent(false);
// DIFF tells whether the scroll reached the bottom of the list or not
        int diff = (activity.scrollView.getChildAt(activity.scrollView.getChildCount() - 1).getBottom()
                - (activity.scrollView.getHeight() + activity.scrollView.getScrollY()));
        // diff is zero only at the exact bottom. For example, a last child ending at 2000 in a
        // view 800 high, scrolled to 1200, gives 2000 - (800 + 1200) = 0.
        if (diff == 0) {
            if (!ActMain2.isLoading) {
                ActMain2.isLoading = true;
                activity.loadPosts(ApiUrlBuilder.getPostsCountUrl(ActMain2.pageSize, activity.posts.size()));
            }
        }
        if (scrollY > oldScrollY && scrollY > 0) {
            Log.i("Place", "HIDE");
            // The fab is hidden or shown only on API level 12 and up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                activity.hideFab();
            }
        }
        if (scrollY < oldScrollY) {
            Log.i("Place", "SHOW");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
                activity.showFab();
            }
        }
    }

}
