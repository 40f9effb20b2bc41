/*
 * A scene2d actor that draws one sprite and takes that sprite's size.
 */
package net.torvinix.game.layout.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ButtonActor extends Actor{
	private Sprite spButton;
	
	public ButtonActor(Sprite sprite){
		spButton = sprite;
		setSize(sprite.getWidth(), sprite.getHeight());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Moving the actor alone is enough, because the sprite follows it here.
		spButton.setPosition(getX(), getY());
		spButton.draw(batch);
	}
}
