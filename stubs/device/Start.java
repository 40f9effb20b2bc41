package device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: AndroidLauncher on the stand-in device, playing -Dtaps="x,y back ..." and printing
 * after each step what Android shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run(){
		Device device = new Device();
		int toasts = 0;
		for (String step : ("start " + System.getProperty("taps", "")).trim().split("\\s+")) {
			if(step.equals("back")) device.back();
			else if(!step.equals("start")) device.tap(Float.parseFloat(step.split(",")[0]), Float.parseFloat(step.split(",")[1]));
			System.out.println("== " + step + (device.activity.isFinishing() ? " (activity closed)" : ""));
			for (Intent i; (i = shadowOf(device.activity).getNextStartedActivity()) != null; ) {
				System.out.println("intent: " + i.getAction() + " data=" + i.getData() + " package=" + i.getPackage() + " text=" + i.getStringExtra(Intent.EXTRA_TEXT));
			}
			if(ShadowToast.shownToastCount() > toasts) System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
			toasts = ShadowToast.shownToastCount();
		}
		System.out.println("preferences: " + device.activity.getSharedPreferences("net.torvinix.game.timberknight.pref", 0).getAll());
	}
}
