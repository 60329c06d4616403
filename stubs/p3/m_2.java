/* Stand-in for the ads SDK's error when an ad fails to load (no ad network here). */
package p3;

public class m_2 extends b_2 {
}
