/*
 * Supplies sprite names and animations from comma-separated string settings read through the
 * game's platform interface. Block names cycle in order, while obstacle names are picked at
 * random. The animation getters build new sprites and reread their settings on every call instead
 * of caching them.
 */
package net.torvinix.game.timberknight.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;

import net.torvinix.game.timberknight.MainGdxGame;

public class SpriteGenerator {
	private MainGdxGame main;
	private String[] arrBlocks;
	private String[] arrObsLeft;
	private String[] arrObsRight;
	/**
	 * Index of the next block name for getBlock's round robin.
	 */
	private int switchBlock;
	private float fAniDestroyOffsetY;
	private float fAniActorOffsetX;
	private float fAniActorOffsetY;
	
	public float getDestoryOffsetY(){ return fAniDestroyOffsetY; }
	public float getActorOffsetX(){ return fAniActorOffsetX; }
	public float getActorOffsetY(){ return fAniActorOffsetY; }
	
	public SpriteGenerator(MainGdxGame m){
		main = m;
		arrBlocks = m.getAndroid().getString("sprite_blocks").split(",");
		arrObsLeft = m.getAndroid().getString("sprite_obstacles_left").split(",");
		arrObsRight = m.getAndroid().getString("sprite_obstacles_right").split(",");
		switchBlock = 0;
		fAniDestroyOffsetY = Float.valueOf(m.getAndroid().getString("destroy_animation_offset_y"));
		fAniActorOffsetX = Float.valueOf(m.getAndroid().getString("actor_animation_offset_x"));
		fAniActorOffsetY = Float.valueOf(m.getAndroid().getString("actor_animation_offset_y"));
	}
	
	public String getBlock(){
		// Resetting before reading keeps the index in range: with three names, the calls return
		// the first, second and third, then the first again.
		if(switchBlock == arrBlocks.length) switchBlock = 0;
		
		String ret = arrBlocks[switchBlock];
		
		switchBlock++;
		
		return ret;
	}
	
	public String getObstacleLeft(){
		// MathUtils.random with two ints is inclusive at both ends, so every listed name can be
		// picked.
		return arrObsLeft[MathUtils.random(0, arrObsLeft.length - 1)];
	}
	
	public String getObstacleRight(){
		return arrObsRight[MathUtils.random(0, arrObsRight.length - 1)];
	}
	
	public Animation getDestoryAnimation(){
		// The frame duration and frame names are reread on each call, so each caller gets its own
		// Animation.
		float frameDuration = Float.valueOf(main.getAndroid().getString("destroy_animation_timestep"));
		String[] arrAniName = main.getAndroid().getString("destroy_animation").split(",");
		Array<Sprite> keyFrames = new Array<Sprite>();
		for (String item : arrAniName) {
			keyFrames.add(main.getTexture(0).createSprite(item));
		}		
		
		return new Animation(frameDuration, keyFrames);
	}
	
	public Animation getActorAnimation(boolean isRight){
		float frameDuration = Float.valueOf(main.getAndroid().getString("actor_animation_timestep"));
		String[] arrAniName = main.getAndroid().getString("actor_animation").split(",");
		Array<Sprite> keyFrames = new Array<Sprite>();
		for (String item : arrAniName) {
			Sprite sprite = main.getTexture(0).createSprite(item);
			// Each frame is a fresh sprite, so flipping it horizontally for the right side leaves
			// other animations untouched.
			if(isRight) sprite.flip(true, false);			
			keyFrames.add(sprite);
		}
		
		return new Animation(frameDuration, keyFrames);
	}
	
}
