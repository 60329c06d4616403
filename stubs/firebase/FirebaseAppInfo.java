/* Stand-in for Firebase's app (not served here): whether it is the default app and its data-collection default. */
package firebase;

public class FirebaseAppInfo {
    private final boolean defaultApp;
    private final boolean dataCollectionDefaultEnabled;

    public FirebaseAppInfo(boolean defaultApp, boolean dataCollectionDefaultEnabled) {
        this.defaultApp = defaultApp;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean isDefaultApp() {
        return defaultApp;
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
