/*
 * Android entry activity that builds the ad providers and a connection listener, hands that
 * listener to the game, and lays out the game view with an ad banner over it. onCreate wires
 * things in a fixed order: first the ad listeners, then the listener's banner, link and
 * interstitial slots, then the game, then the view layout. Ads are loaded only after the layout is
 * set. Every later lifecycle callback calls the superclass first and then forwards the same event
 * to the listener, so the listener sees the activity's states in the order Android delivers them.
 */
package net.torvinix.game.timberknight.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.eryasoft.battalgazi.R;

import java.util.HashMap;

import net.torvinix.game.helper.AdmobAdsListener;
import net.torvinix.game.helper.AmazonAdsListener;
import net.torvinix.game.helper.ChartBoostAdsListener;
import net.torvinix.game.helper.ConnectListener;
import net.torvinix.game.helper.GoogleConnectListener;
import net.torvinix.game.helper.IAdsListener;
import net.torvinix.game.timberknight.MainGdxGame;

public class AndroidLauncher extends AndroidApplication {

	private ConnectListener connect;
	private MainGdxGame main;
	
	public MainGdxGame getGame(){
		return main;
	}
	
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before any content view is set, which setContentView
		// further down does.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		HashMap<String, IAdsListener> adsMap = new HashMap<String, IAdsListener>();
		adsMap.put("admob", new AdmobAdsListener(this));
		// Test mode is on only when the resource text is exactly "true"; any other value,
		// including "True", turns it off.
		adsMap.put("amazon", new AmazonAdsListener(this, getString(R.string.amazon_ads_test_mode).equals("true")));
		adsMap.put("chartboost", new ChartBoostAdsListener(this));
		
		// When the ads switch is anything but "true", every listener in the map is disabled, but
		// all three stay registered so the slot lookups below still find them.
		if(!getString(R.string.ads_enable).equals("true")){
			for (IAdsListener listener : adsMap.values()) {
				listener.setIsAdsEnable(false);
			}
		}
		
		connect = new GoogleConnectListener(this);
		// The resource value is a key into adsMap; the same banner key fills both the banner slot
		// and the link slot.
		connect.setAdsBanner(adsMap.get(getString(R.string.ads_banner)));
		connect.setAdsLink(adsMap.get(getString(R.string.ads_banner)));
		connect.setAdsInterstitial(adsMap.get(getString(R.string.ads_interstitial)));
		
		main = new MainGdxGame(connect);
		
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		View viewGame = initializeForView(main, config);
		
		RelativeLayout layout = new RelativeLayout(this);
		RelativeLayout.LayoutParams rlpGame = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		{
			rlpGame.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rlpGame.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		
		// The banner spans the full width; it goes to the bottom only when the align resource is
		// "bottom", and to the top for any other value.
		RelativeLayout.LayoutParams rlpAds = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		
		{
			if(getString(R.string.ads_banner_align).equals("bottom")){
				rlpAds.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			}else{
				rlpAds.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			}			
			rlpAds.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		}
		
		layout.addView(viewGame,rlpGame);
		// Added after the game view, so the banner is drawn over it.
		layout.addView(connect.getAdsBanner().getAdView(),rlpAds);
		
		setContentView(layout);
		
		// Called after setContentView so the banner view is already attached when ads start
		// loading.
		connect.loadAds();
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		connect.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
		connect.onStop();
	}

	@Override
	public void onBackPressed() {
		// The listener always sees the back press first; the default back handling, which closes
		// the activity, runs only when the game's pressBack returns true.
		connect.onBackPressed();

		if(main.pressBack())
			super.onBackPressed();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,	Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		connect.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onPause  () {
		super.onPause();
		connect.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		connect.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		connect.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		connect.onSaveInstanceState(outState);
	};
}
