/*
 * Controls a SavedStateRegistry on behalf of an owner with a lifecycle. performAttach must run
 * while the owner is still INITIALIZED. It adds a Recreator observer and hands the lifecycle to
 * the registry. performRestore attaches first if needed and must run before the owner reaches
 * STARTED. performSave writes the registry's state into a non-null bundle.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedStateRegistryController {

    public static final Companion Companion = new Companion(null);

    public final SavedStateOwner owner;

    /**
     * Set once performAttach succeeds, so performRestore attaches only when that has not happened
     * yet.
     */
    public boolean attached;

    public final SavedStateRegistry savedStateRegistry;

    public static final class Companion {

        public Companion() {

        }

        /**
         * The marker argument is ignored. This overload only delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates an instance of {@link SavedStateRegistryController}
         *
         * @param owner {@link SavedStateOwner}
         * @return an instance of {@link SavedStateRegistryController}
         */
        public final SavedStateRegistryController create(SavedStateOwner owner) {
            Intrinsics.checkNotNullParameter(owner, "owner");
            return new SavedStateRegistryController(owner, null);
        }
    }

    public SavedStateRegistryController(SavedStateOwner owner) {
        this.owner = owner;
        this.savedStateRegistry = new SavedStateRegistry();
    }

    public SavedStateRegistryController(SavedStateOwner owner, DefaultConstructorMarker marker) {
        this(owner);
    }

    public static final SavedStateRegistryController create(SavedStateOwner owner) {
        return Companion.create(owner);
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return this.savedStateRegistry;
    }

    public final void performAttach() {
        Lifecycle lifecycle = this.owner.getLifecycle();
        // The Recreator observer is added before the registry attaches, so both observe the
        // lifecycle from the initialized state.
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(new Recreator(this.owner));
            this.savedStateRegistry.performAttach(lifecycle);

            attached = true;
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }
    public final void performRestore(Bundle bundle) {
        if (!this.attached) {
            performAttach();
        }
        Lifecycle lifecycle = this.owner.getLifecycle();
        // Restoring is rejected once the owner is STARTED or RESUMED, because state must be in
        // place before the owner starts.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException(Intrinsics.stringPlus("performRestore cannot be called when owner is ", lifecycle.getCurrentState()));
        }
        // Unlike performSave, the bundle is passed to the registry without a null check.
        this.savedStateRegistry.performRestore(bundle);
    }

    public final void performSave(Bundle bundle) {
        // The outBundle must be non-null, because the registry writes the saved state into it.
        Intrinsics.checkNotNullParameter(bundle, "outBundle");
        this.savedStateRegistry.performSave(bundle);
    }
}
