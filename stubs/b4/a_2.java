/*
 * Stand-in for the ads SDK's interstitial ad (no ad network here): every load succeeds with an ad
 * that shows nothing; showing it reports shown, then dismissed.
 */
package b4;

import android.app.Activity;
import android.content.Context;

import p3.g_2;
import p3.l_2;

public class a_2 {
    private l_2 callback;

    /** Loads an ad and hands it to the callback. */
    public static void b(Context context, String adUnitId, g_2 request, b_2 loadCallback) {
        loadCallback.b(new a_2());
    }

    /** Keeps the full-screen content callback. */
    public void c(l_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad: reports it shown and then dismissed. */
    public void e(Activity activity) {
        if (callback != null) {
            callback.e();
            callback.b();
        }
    }
}
