package app.savedstate;

import androidx.lifecycle.LifecycleOwner;

/**
 * The owner whose saved state a SavedStateRegistryController manages and that ViewTreeOwners tags
 * on a view; its lifecycle decides when attaching and restoring are allowed.
 */
public interface SavedStateOwner extends LifecycleOwner {
}
