/* Stand-in for the Kotlin runtime's intrinsics (not served here): null checks and string concatenation. */
package runtime;

public final class RuntimeHelpers {

    private RuntimeHelpers() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static String stringPlus(String text, Object other) {
        return text + other;
    }
}
