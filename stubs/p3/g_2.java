/* Stand-in for the ads SDK's ad request and its builder (no ad network here). */
package p3;

public class g_2 {

    public static class a_2 {
        /** Builds the request. */
        public g_2 g() {
            return new g_2();
        }
    }
}
