/*
 * Creates the static ground box that stacks stand on. It is 13 metres wide and FLOOR_HEIGHT pixels
 * tall, scaled at 32 pixels per metre, and centred so that its lower-left corner is at the world
 * origin.
 */
package net.torvinix.game.timberknight.models;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import net.torvinix.game.timberknight.MainGdxGame;

public class FloorModel {
	/**
	 * Height in pixels; must be assigned before any floor or block is built.
	 */
	public static float FLOOR_HEIGHT;
	public Body body = null;
	public Fixture fixture = null;
	
	public FloorModel(MainGdxGame m){
		float width = 13.0f;
		float height = FloorModel.FLOOR_HEIGHT / 32.0f;
		
		BodyDef defBody = new BodyDef();
		defBody.position.set(width/2.0f, height/2.0f);
		body = m.getWorldBox2D().createBody(defBody);
		
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width/2.0f, height/2.0f);
		
		fixture = body.createFixture(shape, 1.0f);
		shape.dispose();
		body.setUserData(this);
	}
}
