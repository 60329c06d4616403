/*
 * Stand-in for AppCompat's action bar type (not served here): hands on to the framework's
 * ActionBar.
 */
package g;

import android.app.ActionBar;

public class a_2 {
    private final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    /** Sets the title. */
    public void t(CharSequence title) {
        actionBar.setTitle(title);
    }

    /** Shows the up arrow, which reaches onOptionsItemSelected as android.R.id.home. */
    public void r(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }
}
