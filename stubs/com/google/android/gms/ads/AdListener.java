// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it lets the app run
// without an ad network.
package com.google.android.gms.ads;

public class AdListener {

	public void onAdClosed() {
	}
}
