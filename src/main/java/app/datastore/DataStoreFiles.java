/*
 * Builds the path of a data store file under the app's private files directory.
 */
package app.datastore;

import android.content.Context;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/* Resolves data store files inside the app's "datastore" files directory. */
public abstract class DataStoreFiles {

    public static final File getDataStoreFile(Context context, String fileName) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        // Uses the application context's files directory, so "prefs.pb" resolves to
        // filesDir/datastore/prefs.pb for any context passed in.
        return new File(context.getApplicationContext().getFilesDir(), Intrinsics.stringPlus("datastore/", fileName));
    }
}
