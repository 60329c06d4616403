/*
 * Stand-in for the analytics connector's rules (not served here): which origins, user properties
 * and events may reach the measurement SDK.
 */
package connector;

import android.os.Bundle;

import java.util.Arrays;
import java.util.List;

public final class AnalyticsChecks {
    private static final List<String> ORIGINS = Arrays.asList("fcm", "fdl", "fiam", "frc", "crash", "clx");
    private static final List<String> RESERVED_PREFIXES = Arrays.asList("firebase_", "google_", "ga_");

    private AnalyticsChecks() {
    }

    public static boolean isOriginAllowed(String origin) {
        return ORIGINS.contains(origin);
    }

    public static boolean isUserPropertyAllowed(String origin, String name) {
        return isNameAllowed(name, 24);
    }

    public static boolean isEventAllowed(String name, Bundle params) {
        if (!isNameAllowed(name, 40)) {
            return false;
        }
        for (String key : params.keySet()) {
            if (!isNameAllowed(key, 40)) {
                return false;
            }
        }
        return true;
    }

    /** An event named after an origin ("fiam_impression") may come only from that origin. */
    public static boolean isEventForOriginAllowed(String origin, String name, Bundle params) {
        for (String owner : ORIGINS) {
            if (name.startsWith(owner + "_")) {
                return owner.equals(origin);
            }
        }
        return true;
    }

    public static void updateEventParams(String origin, String name, Bundle params) {
        params.putString("_o", origin);
    }

    private static boolean isNameAllowed(String name, int maxLength) {
        if (name == null || name.isEmpty() || name.length() > maxLength || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return name.matches("\\w+");
    }
}
