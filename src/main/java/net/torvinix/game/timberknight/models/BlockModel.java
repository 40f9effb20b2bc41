/*
 * One stack block: a physics box in the shared world plus its block sprite and, for Left or Right
 * types, an obstacle sprite drawn beside it. Positions are in metres in the world and in pixels
 * for drawing, at 32 pixels per metre. The index sets the block's height in the stack, and
 * setPosition moves the same body to another slot.
 */
package net.torvinix.game.timberknight.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import net.torvinix.game.timberknight.MainGdxGame;

public class BlockModel{
	public enum BlockType{None, Left, Right}	
		
	private MainGdxGame main = null;	
	private BlockType type;
	
	public BlockType getType(){ return type; }
	
	public Body body = null;
	public Fixture fixture = null;
	
	private Sprite spBlock;
	private Sprite spObstacle;
	
	private float midX;
	private float width;
	private float height;
	private float offsetY;
	
	public BlockModel(MainGdxGame m, int index, BlockType type, String strBlock, String strObstacle){
		main = m;		
		this.type = type;
		
		spBlock = main.getTexture(0).createSprite(strBlock);
		spObstacle = main.getTexture(0).createSprite(strObstacle);
		
		// 6.5 metres is the centre of the 13-metre-wide floor.
		midX = 6.5f;
		
		width = spBlock.getWidth() / 32.0f;
		height = spBlock.getHeight() / 32.0f;
		
		// FLOOR_HEIGHT must already be set, since the stack starts on top of the floor.
		offsetY = FloorModel.FLOOR_HEIGHT / 32.0f;		
		
		// BodyDef defaults to a static body, so the block moves only when setPosition sets its
		// transform.
		BodyDef defBody = new BodyDef();
		// This reduces to offsetY + (2*index - 1) * height/2, the centre of the index-th slot;
		// with height 1, index 1 gives offsetY + 0.5 and index 3 gives offsetY + 2.5.
		defBody.position.set(midX, offsetY + (index-1) * (height/2.0f) + index * (height/2.0f));
		body = m.getWorldBox2D().createBody(defBody);

		PolygonShape shape = new PolygonShape();
		shape.setAsBox(width/2.0f, height/2.0f);

		FixtureDef defFixture = new FixtureDef();
		defFixture.shape = shape;
		defFixture.density = 100.0f;
		defFixture.friction = 1.0f;
		defFixture.restitution = 0.0f;

		fixture = body.createFixture(defFixture);
		shape.dispose();
		body.setUserData(this);
	}		
	
	public void destroy(){
		// User data is cleared before the body goes, so later lookups through the body find
		// nothing; the model must not be drawn after this.
		body.setUserData(null);
		body.destroyFixture(fixture);
		main.getWorldBox2D().destroyBody(body);
	}
	
	public void setPosition(int index){
		body.setTransform(midX, offsetY + (index-1) * (height/2.0f) + index * (height/2.0f), 0.0f);
	}
	
	public void draw(Batch batch){		
		// The body position is the box centre, so half the size is subtracted before scaling to
		// pixels.
		float x = (body.getPosition().x - width/2.0f) * 32.0f;
		float y = (body.getPosition().y - height/2.0f) * 32.0f;
		spBlock.setPosition(x, y);
		spBlock.draw(batch);
		
		if(type == BlockType.Left){
			// A left obstacle ends at the block's left edge and is raised by half its own height.
			x -= spObstacle.getWidth();
			y += spObstacle.getHeight() / 2.0f;
			
			spObstacle.setPosition(x, y);
			spObstacle.draw(batch);
		}else if(type == BlockType.Right){
			x += spBlock.getWidth();
			y += spObstacle.getHeight() / 2.0f;
			
			spObstacle.setPosition(x, y);
			spObstacle.draw(batch);
		}
	}
}
