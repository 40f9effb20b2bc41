/*
 * Holds the activity and turns the game's requests into resource lookups and started intents.
 * Subclasses supply the leaderboard and may override the empty lifecycle hooks;
 * GoogleConnectListener uses onStart and onStop to sign in and out. The three ad slots are set
 * from outside, and all three must be present before loadAds.
 */
package net.torvinix.game.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * The game's bridge to Android: string settings, sharing, the store page, the ads and the
 * activity's lifecycle.
 */
public abstract class ConnectListener {
	protected Activity activity;
	
	private IAdsListener adsBanner;
	private IAdsListener adsLink;
	private IAdsListener adsInterstitial;
	
	public ConnectListener(Activity a){
		activity = a;
	}
	
	public String getString(String name){
		// Looks the name up among the app's string resources. An undefined name gives id 0, on
		// which Activity.getString throws Resources.NotFoundException.
		return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
	}
	
	public void share(String caption){
		activity.startActivity(shareIntent(caption));
	}
	
	public void shareFacebook(String caption){
		// Setting the package limits the intent to that one app; if it is absent, startActivity
		// throws ActivityNotFoundException.
		activity.startActivity(shareIntent(caption).setPackage("com.facebook.katana"));
	}
	
	private Intent shareIntent(String caption){
		return new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, caption);
	}
	
	public void rateMe(boolean isAmazon){
		// The store's own URL scheme plus this app's package name opens the app's page there.
		String store = isAmazon ? "amzn://apps/android?p=" : "market://details?id=";
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store + activity.getPackageName())));
	}
	
	public abstract void submitLeaderBoard(int score, int board);
	
	public abstract void showLeaderboard();
	
	public void setAdsBanner(IAdsListener ads){ adsBanner = ads; }
	public void setAdsLink(IAdsListener ads){ adsLink = ads; }
	public void setAdsInterstitial(IAdsListener ads){ adsInterstitial = ads; }
	public IAdsListener getAdsBanner(){ return adsBanner; }
	
	public void loadAds(){
		adsBanner.loadAds();
		adsLink.loadAds();
		adsInterstitial.loadAds();
	}
	
	public void onStart(){}
	public void onStop(){}
	public void onBackPressed(){}
	public void onActivityResult(int requestCode, int resultCode, Intent data){}
	public void onPause(){}
	public void onDestroy(){}
	public void onResume(){}
	public void onSaveInstanceState(Bundle outState){}
}
