/* Stand-in for the ads SDK's initialization status (no ad network here). */
package v3;

public class b_2 {
}
