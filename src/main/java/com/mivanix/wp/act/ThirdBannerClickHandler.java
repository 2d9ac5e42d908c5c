package com.mivanix.wp.act;

import android.content.Intent;
import android.view.View;

import com.mivanix.wp.listener.PostItemListener;
import com.mivanix.wp.appset.MainPageItem;

/**
 * Same action routing as the other post-item handlers: 1 post, 2 category filter, 3 browser;
 * unknown codes are ignored.
 */
class ThirdBannerClickHandler implements PostItemListener {
    final ActMain actMain;

    ThirdBannerClickHandler(ActMain actMain) {
        this.actMain = actMain;
    }

    @Override
    public void onPostItemClick(View view, MainPageItem mainPageItem) {
        // The value must parse as an int for actions 1 and 2, or the click throws.
        if (mainPageItem.getAction() == 1) {
            Intent intent = new Intent(this.actMain.context, ActViewPost.class);
            intent.putExtra("id", Integer.parseInt(mainPageItem.getValue()));
            intent.putExtra("parentList", "notification");
            this.actMain.startActivity(intent);
        } else if (mainPageItem.getAction() == 2) {
            Intent intent = new Intent(this.actMain.context, ActFilter.class);
            intent.putExtra("cat_id", Integer.parseInt(mainPageItem.getValue()));
            this.actMain.startActivity(intent);
        } else if (mainPageItem.getAction() == 3) {
            Intent intent = new Intent(this.actMain.context, ActBrowser.class);
            intent.putExtra("post_url", mainPageItem.getValue());
            this.actMain.startActivity(intent);
        }
    }
}
