package net.torvinix.game.helper;

import android.app.Activity;

/**
 * Stand-in for the Amazon ads SDK; a test-mode banner says so.
 */
public class AmazonAdsListener extends AdsListener {
	public AmazonAdsListener(Activity activity, boolean testMode){
		// Test mode changes only the banner's label.
		super(activity, testMode ? "amazon (test)" : "amazon");
	}
}
