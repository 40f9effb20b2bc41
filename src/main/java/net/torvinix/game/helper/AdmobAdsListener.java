package net.torvinix.game.helper;

import android.app.Activity;

/**
 * Stand-in for the AdMob SDK.
 */
public class AdmobAdsListener extends AdsListener {
	/**
	 * The banner reads "admob" and is shown when loadAds runs while ads are enabled.
	 */
	public AdmobAdsListener(Activity activity){
		super(activity, "admob");
	}
}
