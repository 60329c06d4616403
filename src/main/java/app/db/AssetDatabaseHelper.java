/*
 * Keeps a prebuilt SQLite database in the app's databases directory and gives raw access to it.
 * Construction stores the paths, copies the asset when the file is missing, then opens it through
 * the helper. openDatabase later opens the same file directly and keeps that handle, so close()
 * releases it together with the helper's own connection.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a prebuilt database from the assets directory into the app's databases
 * directory if it is not there yet, and opens it from there.
 */
public class AssetDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static fields are shared by all instances, so a second helper built with another asset name
     * changes the paths used by the first.
     */
    public static String databasePath;
    public static String assetName;
    // declare the object of SQL library
    public SQLiteDatabase database;
    public boolean needsUpgrade = false;
    public final Context context;


    public AssetDatabaseHelper(Context context, String DatabaseAssetName) {
        super(context, DatabaseAssetName, null, 1);
        databasePath = context.getApplicationInfo().dataDir + "/databases/";
        this.context = context;
        assetName = DatabaseAssetName;
        // The paths must be set before this call, because prepareDatabase and copyDatabase build
        // file names from them.
        prepareDatabase();
        this.getReadableDatabase();
    }

    public final boolean databaseExists() {
        File dbFile = new File(databasePath + assetName);
        return dbFile.exists();
    }

    public final void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open(assetName);
        String outFileName = databasePath + assetName;
        OutputStream myOutput = new FileOutputStream(outFileName);
        // read returns -1 at end of stream, which ends the loop. Each pass writes only the bytes
        // actually read.
        byte[] buffer = new byte[1024];
        int length;
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    public final void prepareDatabase() {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            // Opening through the helper creates the databases directory and a placeholder file.
            // close releases it before the asset is copied over that file.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabase();
            } catch (IOException e) {
                // A failed copy is rethrown as an Error, which stops construction rather than
                // leaving a missing database.
                throw new Error("ErrorCopyingDataBase", e);
            }
        }
    }

    public SQLiteDatabase openDatabase() {
        String myPath = databasePath + assetName;
        // CREATE_IF_NECESSARY creates an empty database if the file has disappeared since the
        // copy.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return database;

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only records that an upgrade was requested. The copied file itself is not changed here.
        if (newVersion > oldVersion)
            needsUpgrade = true;
    }

}
