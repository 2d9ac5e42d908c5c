/*
 * Called by CustomTabLauncher with the activity and URI when no browser package was found.
 */
package com.mivanix.wp.api.browser;

import android.app.Activity;
import android.net.Uri;

public interface FallbackCallback {
    void onFallback(Activity context, Uri uri);
}
