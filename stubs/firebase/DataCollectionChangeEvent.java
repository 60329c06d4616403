/* Stand-in for Firebase's data-collection change event type (not served here): carries the new flag. */
package firebase;

public class DataCollectionChangeEvent {
    public final boolean enabled;

    public DataCollectionChangeEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
