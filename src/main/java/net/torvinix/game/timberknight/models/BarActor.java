/*
 * Draws a health-style bar made of a frame sprite plus a row of segment sprites; update sets the
 * segment count from a fraction of the configured maximum. The offsets and the maximum come from
 * string settings parsed as numbers at construction.
 */
package net.torvinix.game.timberknight.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;

import net.torvinix.game.timberknight.MainGdxGame;

public class BarActor extends Actor{	
	private MainGdxGame main = null;
	
	private Sprite spBar;
	private Sprite spHP;
	private float offsetX;
	private float offsetY;
	private int max;
	private int remain;
	
	public BarActor(MainGdxGame m){
		main = m;
		
		spBar = main.getTexture(0).createSprite("bar");
		spHP = main.getTexture(0).createSprite("hp");
		
		offsetX = Float.valueOf(m.getAndroid().getString("bar_hp_offsetX"));
		offsetY = Float.valueOf(m.getAndroid().getString("bar_hp_offsetY"));
		max = Integer.valueOf(m.getAndroid().getString("bar_max"));
		
		// Starts empty, so no segments show until update is called.
		remain = 0;
		
		setSize(spBar.getWidth(), spBar.getHeight());
	}
	
	public void update(float percent){		
		// Rounds up, so any positive fraction shows at least one segment: with max 10, 0.31 gives
		// ceil(3.1) = 4, and 0 gives 0.
		remain = MathUtils.ceil(max * percent);		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		float x = getX();
		float y = getY();
		
		spBar.setPosition(x, y);
		spBar.draw(batch);
		
		for(int i=0; i<remain; i++){
			// Segments sit side by side, each one sprite width to the right of the last, starting
			// at the offset from the bar's corner.
			spHP.setPosition(offsetX + x + i * spHP.getWidth(), offsetY + y);
			spHP.draw(batch);
		}
	}
}
