/*
 * Checks three small helpers: data store files are placed under filesDir/datastore, a file's
 * extension is the text after its last dot, and the named thread factory names its threads and
 * refuses a null name.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import app.concurrent.NamedThreadFactory;
import app.datastore.DataStoreFiles;
import app.file.FileExtensions;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void dataStoreFilesLieUnderFilesDatastore() {
        Context context = RuntimeEnvironment.getApplication();
        // The name is joined under the datastore directory; a null name fails with a
        // NullPointerException whose message ends with "parameter fileName".
        assertEquals(new File(context.getFilesDir(), "datastore/prefs.pb"), DataStoreFiles.getDataStoreFile(context, "prefs.pb"));
        NullPointerException missing = assertThrows(NullPointerException.class, () -> DataStoreFiles.getDataStoreFile(context, null));
        assertTrue(missing.getMessage().endsWith("parameter fileName"));
    }

    @Test
    public void extensionIsTheTextAfterTheLastDot() {
        // Only the last dot counts, so a.tar.gz gives "gz"; the dot in the directory "tmp.d" is
        // ignored, and README gives an empty string.
        assertEquals("gz", FileExtensions.getExtension(new File("/tmp/a.tar.gz")));
        assertEquals("", FileExtensions.getExtension(new File("/tmp.d/README")));
    }

    @Test
    public void namedThreadsRunTheirTask() throws InterruptedException {
        AtomicBoolean ran = new AtomicBoolean();
        // The thread carries the factory's name; join makes the flag be read only after the task
        // has finished.
        Thread thread = new NamedThreadFactory("worker").newThread(() -> ran.set(true));
        assertEquals("worker", thread.getName());
        thread.start();
        thread.join();
        assertEquals(true, ran.get());
        // A null name is rejected when the factory is built, not later when a thread is made.
        NullPointerException missing = assertThrows(NullPointerException.class, () -> new NamedThreadFactory(null));
        assertEquals("Name must not be null", missing.getMessage());
    }
}
