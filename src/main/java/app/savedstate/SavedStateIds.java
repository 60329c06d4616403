/*
 * Holds the view tag id used to attach a saved-state owner.
 */
package app.savedstate;

import com.zaltedex.reet_exam_app.R;

public abstract class SavedStateIds {

    public static final int view_tree_saved_state_registry_owner = R.id.view_tree_saved_state_registry_owner;
}
