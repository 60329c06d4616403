/*
 * Stand-in for the analytics connector's crash reporting bridge (not served here): passes the
 * events that the measurement SDK logs to the listener, as the in-app messaging bridge does.
 */
package connector;

import app.analytics.AnalyticsClient;
import measurement.MeasurementSdk;

public class CrashListenerBridge extends FiamListenerBridge {

    public CrashListenerBridge(MeasurementSdk sdk, AnalyticsClient.Listener listener) {
        super(sdk, listener);
    }
}
