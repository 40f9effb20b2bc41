package device;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import net.torvinix.game.timberknight.MainGdxGame;
import net.torvinix.game.timberknight.android.AndroidLauncher;

/**
 * Stand-in for the device's GL thread and touch screen: starts AndroidLauncher under Robolectric,
 * runs the game on a GL20 stand-in, one render a frame, and plays taps and back presses.
 */
public class Device {
	public static final int WIDTH = 416;
	public static final int HEIGHT = 640;
	
	public final ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
	public final AndroidLauncher activity = controller.get();
	public final MainGdxGame game = activity.getGame();
	
	public Device(){
		Gdx.gl = Gdx.gl20 = gl();
		game.create();
		game.resize(WIDTH, HEIGHT);
		frame();
	}
	
	public void frame(){
		game.render();
	}
	
	/** A touch at x, y of the stage, y from the bottom. */
	public void tap(float x, float y){
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int)x, HEIGHT - (int)y, 0, 0);
		input.touchUp((int)x, HEIGHT - (int)y, 0, 0);
		frame();
	}
	
	public void back(){
		activity.onBackPressed();
		frame();
	}
	
	/** Shaders compile and link, glGen and glCreate give new ids, every other call does nothing. */
	private static GL20 gl(){
		AtomicInteger ids = new AtomicInteger();
		return (GL20)Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (proxy, method, args) -> {
			String name = method.getName();
			Class<?> type = method.getReturnType();
			if(name.equals("glGetShaderiv") || name.equals("glGetProgramiv")){
				int pname = (Integer)args[1];
				if(pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) ((IntBuffer)args[2]).put(0, 1);
			}
			if(type == int.class) return name.startsWith("glGen") || name.startsWith("glCreate") ? ids.incrementAndGet() : 0;
			if(type == boolean.class) return false;
			if(type == float.class) return 0.0f;
			return type == String.class ? "" : null;
		});
	}
}
