/*
 * Stand-in for the measurement SDK (analytics service, not served here): keeps the user properties
 * and events it gets in memory while data collection is enabled, and passes each logged event to
 * its listeners.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MeasurementSdk {

    public interface EventListener {
        void onEvent(String origin, String name, Bundle params);
    }

    /** One logged event. */
    public static final class Event {
        public final String origin;
        public final String name;
        public final Bundle params;

        Event(String origin, String name, Bundle params) {
            this.origin = origin;
            this.name = name;
            this.params = params;
        }
    }

    private final MeasurementClient client;
    public final Map<String, Object> userProperties = new ConcurrentHashMap<>();
    public final List<Event> events = new CopyOnWriteArrayList<>();
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public MeasurementSdk(MeasurementClient client) {
        this.client = client;
    }

    public void setUserProperty(String origin, String name, Object value) {
        if (client.isDataCollectionEnabled()) {
            userProperties.put(name, value);
        }
    }

    public void logEvent(String origin, String name, Bundle params) {
        if (!client.isDataCollectionEnabled()) {
            return;
        }
        events.add(new Event(origin, name, params));
        for (EventListener listener : listeners) {
            listener.onEvent(origin, name, params);
        }
    }

    public void registerListener(EventListener listener) {
        listeners.add(listener);
    }
}
