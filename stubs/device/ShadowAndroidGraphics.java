package device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GPU and screen: Robolectric has no EGL, so OpenGL ES 2.0 is taken
 * as there, and the screen is the game's 416x640 stage.
 */
@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
	/**
	 * Always true here; real AndroidGraphics checks the device.
	 */
	@Implementation
	protected boolean checkGL20(){ return true; }
	
	@Implementation
	public int getWidth(){ return Device.WIDTH; }
	
	@Implementation
	public int getHeight(){ return Device.HEIGHT; }
}
