/*
 * Stand-in for the ads SDK's entry point (no ad network here): initialization completes at once.
 */
package com.google.android.gms.ads;

import android.content.Context;

import v3.b_2;

public class MobileAds {

    public interface InitializationListener {
        void onInitialized(b_2 status);
    }

    /** Initializes the SDK and reports its status to the listener. */
    public static void a(Context context, InitializationListener listener) {
        listener.onInitialized(new b_2());
    }
}
