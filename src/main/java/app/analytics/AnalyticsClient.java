package app.analytics;

import android.os.Bundle;

/**
 * Passes user properties, events and listeners on to the measurement SDK.
 */
public interface AnalyticsClient {

    void setUserProperty(String origin, String name, Object value);

    void logEvent(String origin, String name, Bundle bundle);

    ListenerHandle registerListener(String origin, Listener listener);

    /**
     * Returned for a registered listener.
     */
    interface ListenerHandle {
    }

    /**
     * Hears the events logged through the SDK.
     */
    interface Listener {
        void onEvent(String name, Bundle params);
    }
}
