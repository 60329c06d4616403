/*
 * Stand-in for the analytics connector's in-app messaging bridge (not served here): passes the
 * events that the measurement SDK logs to the listener.
 */
package connector;

import android.os.Bundle;

import app.analytics.AnalyticsClient;
import measurement.MeasurementSdk;

public class FiamListenerBridge implements MeasurementSdk.EventListener {
    private final AnalyticsClient.Listener listener;

    public FiamListenerBridge(MeasurementSdk sdk, AnalyticsClient.Listener listener) {
        this.listener = listener;
        sdk.registerListener(this);
    }

    @Override
    public void onEvent(String origin, String name, Bundle params) {
        listener.onEvent(name, params);
    }
}
