package com.mivanix.wp.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class UrlClickListener implements View.OnClickListener {
    private final CustomFieldAdapter adapter;

    public UrlClickListener(CustomFieldAdapter customFieldAdapter) {
        this.adapter = customFieldAdapter;
    }

    @Override
    public void onClick(View sender) {
        String url = (String) sender.getTag();
        if (url.startsWith("http://") || url.startsWith("https://")) {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            this.adapter.context.startActivity(i);
        }
    }
}
