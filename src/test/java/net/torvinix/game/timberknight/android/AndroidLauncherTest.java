/*
 * Starts the launcher on Device and checks, under Robolectric, where the ad banner sits and what
 * each title button starts or shows. It also checks that back closes the activity.
 */
package net.torvinix.game.timberknight.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import net.torvinix.game.timberknight.MainGdxGame;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
	private Device device = new Device();
	
	private View banner(){
		return device.game.getAndroid().getAdsBanner().getAdView();
	}
	
	private int bannerRule(int verb){
		// A rule that is set reads RelativeLayout.TRUE, which is nonzero; an unset one reads 0.
		return ((RelativeLayout.LayoutParams)banner().getLayoutParams()).getRules()[verb];
	}
	
	@Test
	public void startShowsTheBannerAtTheBottomOverTheGameAndForwardsTheLifecycle(){
		assertEquals(View.VISIBLE, banner().getVisibility());
		assertNotEquals(0, bannerRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		// As the second child, the banner is drawn over the game view.
		assertSame(banner(), ((RelativeLayout)banner().getParent()).getChildAt(1));
		
		device.game.getAndroid().submitLeaderBoard(5, 0);
		// Setup ran onStart and signed in, so 5 was kept; after stop, 9 is dropped, and the toast
		// shows the array as {0=5}.
		device.controller.pause().stop();
		device.game.getAndroid().submitLeaderBoard(9, 0);
		device.game.getAndroid().showLeaderboard();
		assertEquals("Leaderboard {0=5}", ShadowToast.getTextOfLatestToast());
	}
	
	/**
	 * Loads the resources for the mcc999 qualifier, under which these assertions expect ads off
	 * and the banner on top.
	 */
	@Test
	@Config(qualifiers = "mcc999")
	public void adsOffKeepsTheBannerHiddenAndOtherAlignPutsItOnTop(){
		assertEquals(View.GONE, banner().getVisibility());
		assertNotEquals(0, bannerRule(RelativeLayout.ALIGN_PARENT_TOP));
		assertEquals(0, bannerRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
	}
	
	private Intent tap(float x, float y){
		device.tap(x, y);
		// Null when the tap started no activity.
		return shadowOf(device.activity).getNextStartedActivity();
	}
	
	@Test
	public void facebookButtonSharesTheCaptionToFacebook(){
		// The four title buttons are tapped at y 150 and at x 58, 158, 258 and 358 on the 416x640
		// stage.
		Intent intent = tap(58, 150);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("com.facebook.katana", intent.getPackage());
		assertEquals(MainGdxGame.SHARE_CAPTION, intent.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void shareButtonSharesTheCaption(){
		Intent intent = tap(158, 150);
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		// With no package set, any app that takes text can receive the intent.
		assertNull(intent.getPackage());
		assertEquals(MainGdxGame.SHARE_CAPTION, intent.getStringExtra(Intent.EXTRA_TEXT));
	}
	
	@Test
	public void leaderboardButtonShowsTheKeptScores(){
		device.game.getAndroid().submitLeaderBoard(7, 0);
		assertNull(tap(258, 150));
		assertEquals("Leaderboard {0=7}", ShadowToast.getTextOfLatestToast());
	}
	
	@Test
	public void rateButtonOpensTheStorePage(){
		Intent intent = tap(358, 150);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.eryasoft.battalgazi", intent.getDataString());
	}
	
	@Test
	public void backOnTheTitleClosesTheActivity(){
		device.back();
		assertTrue(device.activity.isFinishing());
	}
}
