/* Stand-in for the ads helper (no ad network here): it shows nothing. */
package util;

import android.app.Activity;

public class AppHelper {

    public AppHelper(Activity activity) {
    }

    public void show() {
    }
}
