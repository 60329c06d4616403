package util;

import android.app.Activity;
import android.media.AudioManager;

/**
 * Names the prebuilt asset database and does each screen's setup.
 */
public class AppSetup {
    private static final String DATABASE_NAME = "reet_exam.db";

    public AppSetup(Activity activity) {
    }

    public static String getDatabaseName() {
        return DATABASE_NAME;
    }

    /**
     * Points the volume keys at the stream that the screens' sounds play on.
     */
    public void setup(Activity activity) {
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
    }
}
