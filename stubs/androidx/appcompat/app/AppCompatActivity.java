/*
 * Stand-in for AppCompat's activity (AppCompat comes only as AARs with their own resources, which
 * this build does not take in): a framework Activity whose toolbar becomes the action bar.
 */
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

public class AppCompatActivity extends Activity {

    /** Makes the toolbar this screen's action bar. */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar that setSupportActionBar set. */
    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
