/* Stand-in for the ads SDK's error when an ad fails to load (no ad network here). */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
