/*
 * Checks the analytics manager singleton with an EventSubscriber that records each subscribed type
 * and keeps the last handler, so a test can publish data-collection changes by hand. The tests
 * cover four things: getInstance builds one client and subscribes at most once; user properties
 * and events reach the measurement SDK only when their origin and name pass the rules; each
 * forwarded event is tagged with its origin; and listeners are limited to certain origins, one per
 * origin. Before each test the static instance is cleared and the SDK's recorded events and
 * properties are emptied.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.analytics.AnalyticsClient;
import app.analytics.AnalyticsManager;
import events.EventSubscriber;
import firebase.DataCollectionChangeEvent;
import firebase.FirebaseAppInfo;
import measurement.MeasurementSdk;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsManagerTest {
    /**
     * Types given to subscribe, in call order; counting them shows how many times a client
     * subscribed.
     */
    final List<Class<?>> subscribed = new ArrayList<>();
    /**
     * Handler from the latest subscribe call; calling handle on it publishes a change to that
     * client.
     */
    EventSubscriber.EventHandler<DataCollectionChangeEvent> published;
    final EventSubscriber subscriber = new EventSubscriber() {
        @Override
        @SuppressWarnings("unchecked")
        public <T> void subscribe(Class<T> type, java.util.concurrent.Executor executor, EventHandler<? super T> handler) {
            subscribed.add(type);
            // The cast holds because DataCollectionChangeEvent is the only type the first test
            // sees subscribed.
            published = (EventHandler<DataCollectionChangeEvent>) handler;
        }
    };
    final Context context = RuntimeEnvironment.getApplication();
    AnalyticsClient client;
    MeasurementSdk sdk;

    @Before
    public void freshClient() {
        // Clearing the static instance makes getInstance build a new client, so no state leaks
        // from an earlier test.
        AnalyticsManager.instance = null;
        client = AnalyticsManager.getInstance(new FirebaseAppInfo(true, true), context, subscriber);
        // Assertions read the manager's service field directly; the first test also checks later
        // clients through this same object, so it counts on them forwarding to it.
        sdk = ((AnalyticsManager) client).service;
        sdk.events.clear();
        sdk.userProperties.clear();
    }

    /**
     * One-entry params Bundle for logEvent.
     */
    static Bundle params(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void getInstanceMakesOneClientAndTheDefaultAppFollowsDataCollectionChanges() {
        assertEquals(List.of(DataCollectionChangeEvent.class), subscribed);
        // With the instance still set, getInstance returns the same client and does not subscribe
        // again.
        assertSame(client, AnalyticsManager.getInstance(new FirebaseAppInfo(true, true), context, subscriber));
        assertEquals(1, subscribed.size());

        AnalyticsManager.instance = null;
        // With the first flag false, a new client is built but no subscription is added, so the
        // count stays at 1.
        AnalyticsManager.getInstance(new FirebaseAppInfo(false, false), context, subscriber);
        assertEquals(1, subscribed.size());

        // The default app's flag reaches the SDK, and a published change turns collection on and off.
        AnalyticsManager.instance = null;
        // With the second flag false the client starts with collection off: "open" is dropped, and
        // the listener hears nothing either.
        AnalyticsClient off = AnalyticsManager.getInstance(new FirebaseAppInfo(true, false), context, subscriber);
        List<String> heard = new ArrayList<>();
        off.registerListener("fiam", (name, params) -> heard.add(name));
        off.logEvent("fcm", "open", null);
        assertTrue(sdk.events.isEmpty());
        // Publishing true lets "kept" through to both SDK and listener; publishing false then
        // drops "dropped", leaving one event.
        published.handle(new DataCollectionChangeEvent(true));
        off.logEvent("fcm", "kept", null);
        published.handle(new DataCollectionChangeEvent(false));
        off.logEvent("fcm", "dropped", null);
        assertEquals(List.of("kept"), heard);
        assertEquals(1, sdk.events.size());
    }

    @Test
    public void userPropertiesPassOnlyFromAllowedOriginsWithAllowedNames() {
        // Only the first of these six passes. "nope" is not an allowed origin, and under "frc" a
        // name is rejected for starting with a digit, for the firebase_ prefix, for a dash, or for
        // being 25 characters long.
        client.setUserProperty("fcm", "level", 3);
        client.setUserProperty("nope", "origin", 1);
        client.setUserProperty("frc", "1digit", 1);
        client.setUserProperty("frc", "firebase_x", 1);
        client.setUserProperty("frc", "has-dash", 1);
        client.setUserProperty("frc", "abcdefghijklmnopqrstuvwxy", 1);
        assertEquals(1, sdk.userProperties.size());
        // The value is stored as given, here the Integer 3.
        assertEquals(3, sdk.userProperties.get("level"));
    }

    @Test
    public void eventsPassTheOriginAndNameRulesAndCarryTheOrigin() {
        // Two of seven pass. The rest fail on the origin "nope", the ga_ name prefix, a param key
        // with a space, a 41-character name, and fiam_impression sent from "fcm" instead of
        // "fiam".
        client.logEvent("fdl", "app_open", null);
        client.logEvent("fiam", "fiam_impression", params("campaign", "x"));
        client.logEvent("nope", "app_open", null);
        client.logEvent("fdl", "ga_open", null);
        client.logEvent("fdl", "open", params("bad key", "x"));
        client.logEvent("fdl", "a234567890123456789012345678901234567890x", null);
        client.logEvent("fcm", "fiam_impression", null);
        assertEquals(2, sdk.events.size());
        // The origin is added under "_o" even when logEvent was given null params.
        assertEquals("fdl", sdk.events.get(0).params.getString("_o"));
        assertEquals("fiam_impression", sdk.events.get(1).name);
        // The caller's own params stay beside the added origin key.
        assertEquals("x", sdk.events.get(1).params.getString("campaign"));
    }

    @Test
    public void oneListenerPerOriginHearsTheLoggedEvents() {
        List<String> heard = new ArrayList<>();
        AnalyticsClient.Listener listener = (name, params) -> heard.add(name + "/" + params.getString("_o"));
        // The first "fiam" registration gets a handle and a second for the same origin gets null;
        // "clx" gets one, while "fcm" and "nope" are refused.
        assertNotNull(client.registerListener("fiam", listener));
        assertNull(client.registerListener("fiam", listener));
        assertNotNull(client.registerListener("clx", listener));
        assertNull(client.registerListener("fcm", listener));
        assertNull(client.registerListener("nope", listener));
        // The event comes from an origin with no listener, yet both registrations hear it, each
        // time with "_o" set to "crash".
        client.logEvent("crash", "crash_seen", null);
        assertEquals(List.of("crash_seen/crash", "crash_seen/crash"), heard);
    }
}
