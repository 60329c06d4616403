/* Stand-in for the ads SDK's error when an ad fails to show (no ad network here). */
package p3;

public class b_2 {
}
