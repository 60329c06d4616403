package app.savedstate;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Associates an owner with a View by storing it as a tag on that view.
 */
public abstract class ViewTreeOwners {

    /**
     * This replaces any owner tagged earlier on this view, and a null owner clears it.
     */
    public static final void set(View view, SavedStateOwner owner) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setTag(SavedStateIds.view_tree_saved_state_registry_owner, owner);
    }
}
