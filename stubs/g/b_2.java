/*
 * Stand-in for AppCompat's activity (not served here): a framework Activity whose toolbar becomes
 * the action bar.
 */
package g;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class b_2 extends Activity {

    /** Makes the toolbar this screen's action bar. */
    public void U(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that U set. */
    public a_2 K() {
        return new a_2(getActionBar());
    }
}
