/* Stand-in for the Kotlin runtime's constructor marker (not served here): only ever passed as null. */
package runtime;

public final class ConstructorMarker {

    private ConstructorMarker() {
    }
}
