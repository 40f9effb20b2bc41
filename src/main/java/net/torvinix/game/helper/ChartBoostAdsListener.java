package net.torvinix.game.helper;

import android.app.Activity;

/**
 * Stand-in for the ChartBoost SDK.
 */
public class ChartBoostAdsListener extends AdsListener {
	/**
	 * The banner reads "chartboost" and is shown when loadAds runs while ads are enabled.
	 */
	public ChartBoostAdsListener(Activity activity){
		super(activity, "chartboost");
	}
}
