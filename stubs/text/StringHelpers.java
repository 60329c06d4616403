/* Stand-in for the Kotlin standard library's string helpers (not served here). */
package text;

public final class StringHelpers {

    private StringHelpers() {
    }

    /** The text after the last delimiter, or missing when there is none. */
    public static String substringAfterLast(String text, char delimiter, String missing) {
        int index = text.lastIndexOf(delimiter);
        return index == -1 ? missing : text.substring(index + 1);
    }
}
