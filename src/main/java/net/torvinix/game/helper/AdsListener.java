package net.torvinix.game.helper;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for an ad network's SDK, shared by the Admob, Amazon and ChartBoost listeners: the
 * banner is a solid bar with the network's name, shown once loaded while ads are enabled.
 */
public class AdsListener implements IAdsListener {
	private TextView adView;
	private boolean isAdsEnable;
	
	public AdsListener(Activity activity, String name){
		adView = new TextView(activity);
		adView.setText(name);
		adView.setGravity(Gravity.CENTER);
		adView.setTextColor(Color.WHITE);
		adView.setBackgroundColor(Color.DKGRAY);
		// The banner stays hidden until loadAds runs; if ads are disabled first, it stays GONE.
		adView.setVisibility(View.GONE);
		isAdsEnable = true;
	}
	
	@Override
	public void setIsAdsEnable(boolean enable){
		isAdsEnable = enable;
	}
	
	@Override
	public View getAdView(){
		return adView;
	}
	
	@Override
	public void loadAds(){
		// This only ever shows the banner. Disabling ads after a load leaves it visible.
		if(isAdsEnable) adView.setVisibility(View.VISIBLE);
	}
}
