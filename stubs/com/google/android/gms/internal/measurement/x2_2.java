/*
 * Stand-in for the measurement SDK's process client (analytics service, not served here): one per
 * process, holding the data-collection flag.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import measurement.MeasurementSdk;

public class x2_2 {
    private static x2_2 instance;
    private final MeasurementSdk sdk = new MeasurementSdk(this);
    private boolean dataCollectionEnabled = true;

    /** The process's client; "dataCollectionDefaultEnabled" in a given bundle sets its flag (enabled when absent). */
    public static synchronized x2_2 t(Context context, String origin, String appId, String name, Bundle bundle) {
        if (instance == null) {
            instance = new x2_2();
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
    public MeasurementSdk q() {
        return sdk;
    }
}
