// Stand-in for the Google Mobile Ads SDK, which no registry here serves: it lets the app run
// without an ad network.
// An ad fills on the main thread's next turn; show() uses it up and, as there is no full-screen
// ad to look at, tells the listener at once that it was closed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

	private final Handler handler = new Handler(Looper.getMainLooper());
	private AdListener adListener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored here; the real SDK needs one set before loadAd.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		this.adListener = adListener;
	}

	public void loadAd(AdRequest adRequest) {
		handler.post(() -> loaded = true);
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			if (adListener != null) {
				adListener.onAdClosed();
			}
		}
	}
}
