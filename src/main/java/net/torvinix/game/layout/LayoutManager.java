package net.torvinix.game.layout;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

import net.torvinix.game.layout.models.ButtonActor;

/**
 * Named places of a layout file: each has the centre x, y on the stage and, for a button, the
 * sprite it shows.
 */
public class LayoutManager {
	private JsonValue layout;
	private TextureAtlas atlas;
	
	public LayoutManager(FileHandle file, TextureAtlas atlas){
		// The whole file is parsed once, here; a malformed file throws at construction.
		layout = new JsonReader().parse(file);
		this.atlas = atlas;
	}
	
	/**
	 * Bottom-left corner that centres a sprite of that size on the named place.
	 */
	public Vector2 getPosition(String name, float width, float height){
		// An unknown name gives null, so the next line throws NullPointerException.
		JsonValue place = layout.get(name);
		// Example: a place at 208, 260 with a 100x40 sprite gives 158, 240.
		return new Vector2(place.getFloat("x") - width / 2.0f, place.getFloat("y") - height / 2.0f);
	}
	
	public ButtonActor createButton(String name){
		// If the atlas has no region of that name, createSprite gives null and the next lines
		// throw.
		Sprite sprite = atlas.createSprite(layout.get(name).getString("sprite"));
		ButtonActor button = new ButtonActor(sprite);
		Vector2 pos = getPosition(name, sprite.getWidth(), sprite.getHeight());
		button.setPosition(pos.x, pos.y);
		return button;
	}
}
