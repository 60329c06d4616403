/* Stand-in for Firebase's data-collection change event type (not served here). */
package firebase;

public class DataCollectionChangeEvent {
}
