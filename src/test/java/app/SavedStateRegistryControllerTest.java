/*
 * Exercises the saved-state controller against an owner that is its own Lifecycle, whose state the
 * tests set directly and whose observers are simply recorded. The tests show three things.
 * Attaching adds a Recreator observer. A bundle restored under the registry's key while CREATED is
 * written back out by performSave. Restoring is refused once the owner is STARTED, with a message
 * that names the state. A last test shows that ViewTreeOwners stores the owner as a view tag.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.savedstate.Recreator;

import com.zaltedex.reet_exam_app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.savedstate.SavedStateOwner;
import app.savedstate.SavedStateRegistryController;
import app.savedstate.ViewTreeOwners;

@RunWith(RobolectricTestRunner.class)
public class SavedStateRegistryControllerTest {

    /**
     * The state changes only when a test assigns it, and observers are stored without receiving
     * any events.
     */
    static final class Owner extends Lifecycle implements SavedStateOwner {
        State state = State.INITIALIZED;
        final List<LifecycleObserver> observers = new ArrayList<>();

        @Override
        public void addObserver(LifecycleObserver observer) {
            observers.add(observer);
        }

        @Override
        public void removeObserver(LifecycleObserver observer) {
            observers.remove(observer);
        }

        @Override
        public State getCurrentState() {
            return state;
        }

        @Override
        public Lifecycle getLifecycle() {
            // Returning itself makes the owner and its lifecycle the same object.
            return this;
        }
    }

    @Test
    public void stateSavedAfterARestoreComesBack() {
        Owner owner = new Owner();
        SavedStateRegistryController controller = SavedStateRegistryController.create(owner);
        controller.performAttach();
        // Attaching registers a Recreator as the owner's first observer.
        assertTrue(owner.observers.get(0) instanceof Recreator);
        Bundle entry = new Bundle();
        entry.putString("answer", "b");
        // Entries sit nested under the registry's key, the layout that performRestore reads and
        // performSave writes.
        Bundle saved = new Bundle();
        saved.putBundle("androidx.savedstate.SavedStateRegistry", entry);
        // The owner moves to CREATED after attaching at INITIALIZED, the state in which restoring
        // is allowed here.
        owner.state = Lifecycle.State.CREATED;
        controller.performRestore(saved);
        Bundle out = new Bundle();
        // The restored entry was never consumed, so it is written back out unchanged.
        controller.performSave(out);
        assertEquals("b", out.getBundle("androidx.savedstate.SavedStateRegistry").getString("answer"));
        // A null target bundle fails with a NullPointerException.
        assertThrows(NullPointerException.class, () -> controller.performSave(null));
    }

    @Test
    public void attachAndRestoreFollowTheOwnersLifecycle() {
        Owner created = new Owner();
        created.state = Lifecycle.State.CREATED;
        // Restoring attaches first, and attaching is allowed only while INITIALIZED.
        assertThrows(IllegalStateException.class, () -> SavedStateRegistryController.create(created).performRestore(null));

        Owner owner = new Owner();
        SavedStateRegistryController controller = SavedStateRegistryController.create(owner);
        controller.performAttach();
        owner.state = Lifecycle.State.STARTED;
        // After a successful attach, a restore once STARTED still fails, and the message names the
        // state.
        IllegalStateException late = assertThrows(IllegalStateException.class, () -> controller.performRestore(new Bundle()));
        assertEquals("performRestore cannot be called when owner is STARTED", late.getMessage());
    }

    @Test
    public void viewTreeOwnersTagsTheView() {
        View view = new View(RuntimeEnvironment.getApplication());
        Owner owner = new Owner();
        ViewTreeOwners.set(view, owner);
        // The owner is stored under the view_tree_saved_state_registry_owner tag id.
        assertSame(owner, view.getTag(R.id.view_tree_saved_state_registry_owner));
    }
}
