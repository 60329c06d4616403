/* Stand-in for the ads SDK's error when an ad fails to show (no ad network here). */
package com.google.android.gms.ads;

public class AdError {
}
