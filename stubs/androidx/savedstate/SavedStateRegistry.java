/*
 * Stand-in for AndroidX's saved state registry (not served here): keeps its own entry of a
 * restored bundle and writes it back on save.
 */
package androidx.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

public final class SavedStateRegistry {
    private static final String KEY = "androidx.savedstate.SavedStateRegistry";
    private Lifecycle lifecycle;
    private Bundle restoredState;

    public void performAttach(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void performRestore(Bundle savedState) {
        restoredState = savedState == null ? null : savedState.getBundle(KEY);
    }

    public void performSave(Bundle outBundle) {
        if (restoredState != null) {
            outBundle.putBundle(KEY, restoredState);
        }
    }
}
