/*
 * Stand-in for AppCompat's Toolbar (AppCompat comes only as AARs, which this build does not take
 * in): hands on to the framework's Toolbar.
 */
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
