// Stand-in for the ads SDK's interstitial, which no registry here serves; only the members that the
// app calls. No ad network is reachable: a load only records that it was asked for.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd
{
	private boolean loaded = false;

	public InterstitialAd(Context context)
	{
	}

	public void loadAd(AdRequest request)
	{
		// Instant here; the real SDK loads asynchronously.
		loaded = true;
	}

	/** True once a load was asked for. */
	public boolean isLoaded()
	{
		return loaded;
	}

	/** Shows nothing: there is no ad to show. */
	public void show()
	{
	}
}
