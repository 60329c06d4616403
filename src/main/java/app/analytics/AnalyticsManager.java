/*
 * Wraps a measurement SDK behind an analytics client held as a single process-wide instance.
 * getInstance builds it once under a lock. For the default app it also forwards data-collection
 * changes from the event subscriber to the measurement client. Each user property, event and
 * listener call first passes AnalyticsChecks origin and name rules and is silently dropped when a
 * check fails. Registered listener bridges are kept per origin in a concurrent map, one per
 * origin.
 */
package app.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.MeasurementClient;
import com.google.common.base.Preconditions;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import connector.AnalyticsChecks;
import connector.CrashListenerBridge;
import connector.FiamListenerBridge;
import events.EventSubscriber;
import firebase.DataCollectionChangeEvent;
import firebase.FirebaseAppInfo;
import measurement.MeasurementSdk;

public class AnalyticsManager implements AnalyticsClient {

    /**
     * Keyed by origin, with the bridge object created for that origin as the value.
     */
    public final Map<String, Object> listeners;
    public final MeasurementSdk service;

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile AnalyticsClient instance;

    public AnalyticsManager(MeasurementSdk sdk) {
        Preconditions.checkNotNull(sdk);
        this.service = sdk;
        this.listeners = new ConcurrentHashMap<>();
    }

    /**
     * Only the first successful call builds the instance. Later calls return it unchanged,
     * whatever app, context or subscriber they pass.
     */
    public static AnalyticsClient getInstance(FirebaseAppInfo app, Context context, EventSubscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (app.isDefaultApp()) {
                        // The Runnable::run executor runs the callback on the thread that
                        // publishes the event. Each change calls setDataCollectionEnabled with the
                        // event's flag.
                        subscriber.subscribe(DataCollectionChangeEvent.class, Runnable::run, event -> {
                            MeasurementClient.getInstance(context, null, null, null, null).setDataCollectionEnabled(event.enabled);
                        });
                        // The bundle carries the default data-collection setting into the client
                        // that is created just below. A non-default app gets an empty bundle.
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }
                    instance = new AnalyticsManager(MeasurementClient.getInstance(context, null, null, null, bundle).getSdk());
                }
            }
        }
        return instance;
    }

    /**
     * @usage Sets user property data
     * @params String origin, String name, Object value
     */
    @Override
    public void setUserProperty(String origin, String name, Object value) {
        // Both the origin and the property name must pass the checks, otherwise the call returns
        // without setting anything.
        if (AnalyticsChecks.isOriginAllowed(origin)) {
            if (AnalyticsChecks.isUserPropertyAllowed(origin, name)) {
                this.service.setUserProperty(origin, name, value);
            } else {
                return;
            }
        } else {
            return;
        }
    }

    @Override
    public AnalyticsClient.ListenerHandle registerListener(String origin, AnalyticsClient.Listener listener) {
        Object obj;
        Preconditions.checkNotNull(listener);
        if (AnalyticsChecks.isOriginAllowed(origin)) {
            if (hasListener(origin)) {
                return null;
            }
            MeasurementSdk sdk = this.service;
            if ("fiam".equals(origin)) {
                obj = new FiamListenerBridge(sdk, listener);
            } else if ("crash".equals(origin) || "clx".equals(origin)) {
                obj = new CrashListenerBridge(sdk, listener);
            } else {
                obj = null;
            }
            if (obj == null) {
                return null;
            }
            this.listeners.put(origin, obj);
            return new AnalyticsClient.ListenerHandle() {};
        }
        return null;
    }

    @Override
    public void logEvent(String origin, String name, Bundle bundle) {
        if (bundle == null) {
            // A missing bundle is replaced with an empty one so the checks and the SDK always
            // receive a bundle.
            bundle = new Bundle();
        }
        if (AnalyticsChecks.isOriginAllowed(origin)) {
            if (!AnalyticsChecks.isEventAllowed(name, bundle)) {
                return;
            }
        } else {
            return;
        }
    // The event must pass three checks in order: origin, event name with its params, then the
    // event for that origin. Only then is updateEventParams applied to the bundle, before it is
    // logged.
    if (!AnalyticsChecks.isEventForOriginAllowed(origin, name, bundle)) {
            return;
        } else {
            AnalyticsChecks.updateEventParams(origin, name, bundle);
            this.service.logEvent(origin, name, bundle);
        }
    }

    public final boolean hasListener(String origin) {
        // An empty origin never counts as registered, and a key counts only when its stored value
        // is non-null.
        return !origin.isEmpty() && this.listeners.containsKey(origin) && this.listeners.get(origin) != null;
    }
}
