/*
 * Stand-in for the measurement SDK's process client (analytics service, not served here): one per
 * process, holding the data-collection flag.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import measurement.MeasurementSdk;

public class MeasurementClient {
    private static MeasurementClient instance;
    private final MeasurementSdk sdk = new MeasurementSdk(this);
    private boolean dataCollectionEnabled = true;

    /** The process's client; "dataCollectionDefaultEnabled" in a given bundle sets its flag (enabled when absent). */
    public static synchronized MeasurementClient getInstance(Context context, String origin, String appId, String name, Bundle bundle) {
        if (instance == null) {
            instance = new MeasurementClient();
        }
        if (bundle != null) {
            instance.dataCollectionEnabled = bundle.getBoolean("dataCollectionDefaultEnabled", true);
        }
        return instance;
    }

    public void setDataCollectionEnabled(boolean enabled) {
        dataCollectionEnabled = enabled;
    }

    public boolean isDataCollectionEnabled() {
        return dataCollectionEnabled;
    }

    /** The SDK over this client. */
    public MeasurementSdk getSdk() {
        return sdk;
    }
}
