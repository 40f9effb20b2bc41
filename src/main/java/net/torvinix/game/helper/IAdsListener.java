/*
 * One ad slot: its view, an enable switch and a load call.
 */
package net.torvinix.game.helper;

import android.view.View;

public interface IAdsListener {
	public void setIsAdsEnable(boolean enable);
	
	public View getAdView();
	
	public void loadAds();
}
