/* Stand-in for the ads SDK's interstitial load callback (no ad network here). */
package b4;

import p3.m_2;

public abstract class b_2 {
    /** The ad failed to load. */
    public abstract void a(m_2 loadAdError);

    /** The ad loaded. */
    public abstract void b(Object ad);
}
