/*
 * Opens a URI in a Custom Tab pinned to the package BrowserPackageFinder returns, or, when it
 * returns null, hands the URI to the fallback; with a null fallback nothing happens.
 */
package com.mivanix.wp.api.browser;

import android.app.Activity;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

public class CustomTabLauncher {
    public static void open(Activity context, CustomTabsIntent customTabsIntent, Uri uri, FallbackCallback fallback) {
        String packageName = BrowserPackageFinder.find(context);

        if (packageName == null) {
            // No package found to open the tab; let the caller handle the URI
            if (fallback != null) {
                fallback.onFallback(context, uri);
            }
        } else {
            // Setting the package makes launchUrl open that browser instead of letting the system
            // pick a handler.
            customTabsIntent.intent.setPackage(packageName);
            customTabsIntent.launchUrl(context, uri);
        }
    }
}
