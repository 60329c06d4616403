/*
 * Stand-in for the support library's layout cursor adapter (not served here): hands on to the
 * framework's ResourceCursorAdapter, which inflates the row layout; subclasses bind the rows.
 */
package widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.ResourceCursorAdapter;

public abstract class LayoutCursorAdapter extends ResourceCursorAdapter {

    public LayoutCursorAdapter(Context context, int layout, Cursor c, int flags) {
        super(context, layout, c, flags);
    }
}
