/*
 * Checks that the asset database helper copies the bundled database on its first open and, on a
 * later open, keeps the existing copy together with the changes written to it.
 */
package app;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.AssetDatabaseHelper;
import util.AppSetup;

@RunWith(RobolectricTestRunner.class)
public class AssetDatabaseHelperTest {

    /**
     * Returns the first column of the first row, for single-value queries such as COUNT(*); the
     * cursor is closed by try-with-resources.
     */
    static int count(SQLiteDatabase db, String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void firstRunCopiesTheAssetAndLaterRunsKeepTheCopy() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase first = new AssetDatabaseHelper(context, AppSetup.getDatabaseName()).openDatabase();
        assertEquals(2, count(first, "SELECT COUNT(*) FROM category"));
        assertEquals(10, count(first, "SELECT COUNT(*) FROM content WHERE status IS NULL"));
        // If the second open copied the asset again, this change would be lost and the count below
        // would be 0 instead of 1.
        first.execSQL("UPDATE content SET status = 1 WHERE _id = 2");
        first.close();

        SQLiteDatabase again = new AssetDatabaseHelper(context, AppSetup.getDatabaseName()).openDatabase();
        assertEquals(1, count(again, "SELECT COUNT(*) FROM content WHERE status = 1"));
    }
}
