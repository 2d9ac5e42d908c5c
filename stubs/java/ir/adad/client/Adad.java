package ir.adad.client;

import android.content.Context;

/**
 * Stand-in for the Adad ad client: there is no ad network here, so there is nothing to set up.
 */
public class Adad {

    public static void initialize(Context context) {
    }
}
