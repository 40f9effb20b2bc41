/*
 * A named libGDX Preferences store; subclasses define what save and load write and read.
 */
package net.torvinix.gdx.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public abstract class GamePreference {
	protected Preferences pref;
	
	public GamePreference(String name){
		pref = Gdx.app.getPreferences(name);
	}
	
	public abstract void save();
	
	public abstract void load();
}
