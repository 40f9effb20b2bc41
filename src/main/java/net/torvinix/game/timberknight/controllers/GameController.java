/*
 * Each frame, update advances the animation clocks by STEP and drains HP. A stage touch either
 * chops or, after a death, starts a new round. The column is a list with the lowest block at index
 * 0 and places numbered from 1. The inner actor draws the scene from this shared state, and die
 * saves the best score through MainGamePreference.
 */
package net.torvinix.game.timberknight.controllers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import net.torvinix.game.timberknight.MainGdxGame;
import net.torvinix.game.timberknight.models.BarActor;
import net.torvinix.game.timberknight.models.BlockModel;
import net.torvinix.game.timberknight.models.FloorModel;
import net.torvinix.game.timberknight.models.MainGamePreference;
import net.torvinix.game.timberknight.models.SpriteGenerator;

/**
 * Game screen: the knight chops the lowest block of the column from the side tapped, while HP
 * drains; an obstacle on his side or empty HP ends the round.
 */
public class GameController {
	
	/**
	 * The fixed step of 1/45 s per frame, whatever the real frame time; CoverController.update()
	 * takes it too.
	 */
	static final float STEP = 1 / 45.0f;
	private static final int COLUMN_SIZE = 6;
	/**
	 * HP is a 0..1 fraction of full: it drains by HP_DRAIN per second and each chop refills
	 * HP_REFILL.
	 */
	private static final float HP_DRAIN = 0.1f;
	/**
	 * Full HP lasts 1 / 0.1 = 10 s, which is 450 steps; one chop adds back 0.05 / 0.1 = 0.5 s,
	 * about 22 steps.
	 */
	private static final float HP_REFILL = 0.05f;
	
	public Stage getStage(){ return stage; }
	
	private class ObjectActor extends Actor{
		private Sprite spBg;
		private Sprite spFloor;
		private BitmapFont font;
		
		public ObjectActor(){
			spBg = main.getTexture(0).createSprite("bg");
			spFloor = main.getTexture(0).createSprite("floor");
			font = new BitmapFont();
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			spBg.draw(batch);
			spFloor.draw(batch);
			
			for (BlockModel item : blocks) {
				item.draw(batch);
			}
			
			// startRound sets timeDestroy to the full duration, so no debris shows until the first
			// chop.
			if(!aniDestroy.isAnimationFinished(timeDestroy)){
				Sprite spDestroy = (Sprite)aniDestroy.getKeyFrame(timeDestroy);
				spDestroy.setPosition(midX - spDestroy.getWidth() / 2.0f, FloorModel.FLOOR_HEIGHT + genSprite.getDestoryOffsetY());
				spDestroy.draw(batch);
			}
			
			// The chop plays once from each tap; between chops the knight stands on its first frame.
			Animation aniActor = isRight ? aniActorRight : aniActorLeft;
			Sprite spActor = (Sprite)aniActor.getKeyFrame(aniActor.isAnimationFinished(timeActor) ? 0.0f : timeActor);
			// Each side stands getActorOffsetX from the centre. With an offset of 20 and a width
			// of 60, the right knight starts at 228 and the left one at 208 - 20 - 60 = 128,
			// ending at 188.
			float x = isRight ? midX + genSprite.getActorOffsetX() : midX - genSprite.getActorOffsetX() - spActor.getWidth();
			spActor.setPosition(x, FloorModel.FLOOR_HEIGHT + genSprite.getActorOffsetY());
			spActor.draw(batch);
			
			drawText(batch, "game_score", String.valueOf(score));
			if(isDead) drawText(batch, "game_best", "BEST " + pref.getBestScore());
		}
		
		private void drawText(Batch batch, String name, String text){
			// A zero size makes the result the place's centre itself, and Align.center with a
			// width of 0 centres the text on that point.
			Vector2 pos = main.getLayoutManager().getPosition(name, 0.0f, 0.0f);
			font.draw(batch, text, pos.x, pos.y, 0.0f, Align.center, false);
		}
		
		public void dispose(){
			font.dispose();
		}
	}
	
	private MainGdxGame main;
	private Stage stage;
	
	/**
	 * Half the 416-wide stage; taps at or right of it go right.
	 */
	private float midX;
	
	private Array<BlockModel> blocks;
	
	private ObjectActor actObject;
	private BarActor actBar;
	private SpriteGenerator genSprite;
	private MainGamePreference pref;
	
	private Animation aniDestroy;
	private Animation aniActorLeft;
	private Animation aniActorRight;
	private float timeDestroy;
	private float timeActor;
	
	private boolean isRight;
	private boolean isDead;
	private int score;
	private float hp;
	
	public GameController(MainGdxGame m){
		main = m;
		stage = new Stage(new StretchViewport(416.0f, 640.0f));
		blocks = new Array<BlockModel>();
		
		genSprite = new SpriteGenerator(main);
		aniDestroy = genSprite.getDestoryAnimation();
		aniActorLeft = genSprite.getActorAnimation(false);
		aniActorRight = genSprite.getActorAnimation(true);
		
		pref = new MainGamePreference(main);
		pref.load();
		
		midX = 208.0f;
		
		stage.getViewport().setCamera(main.getCameraFixed());
		
		actObject = new ObjectActor();
		actBar = new BarActor(main);
		Vector2 pos = main.getLayoutManager().getPosition("game_bar", actBar.getWidth(), actBar.getHeight());
		actBar.setPosition(pos.x, pos.y);
		
		stage.addActor(actObject);
		stage.addActor(actBar);
		
		stage.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// After a death the tap starts a new round and does not chop.
				if(isDead){
					startRound();
				}else{
					chop(x >= midX);
				}
				return true;
			}
		});
	}
	
	/**
	 * The old column is destroyed and a new one stacked by the title screen's rule.
	 */
	private void startRound(){
		// Each old block is destroyed before the list is cleared; GameControllerTest expects the
		// Box2D world's body count to stay the same across a restart.
		for (BlockModel item : blocks) {
			item.destroy();
		}
		blocks.clear();
		for(int i=1; i<=COLUMN_SIZE; i++){
			CoverController.createBlock(main, genSprite, blocks, i);
		}
		
		isRight = false;
		isDead = false;
		score = 0;
		hp = 1.0f;
		// Both clocks start at their full duration, so both animations read as finished: no debris
		// shows, and the knight stands on his first frame.
		timeDestroy = aniDestroy.getAnimationDuration();
		timeActor = aniActorLeft.getAnimationDuration();
		actBar.update(hp);
	}
	
	private BlockModel.BlockType side(){
		return isRight ? BlockModel.BlockType.Right : BlockModel.BlockType.Left;
	}
	
	/**
	 * Moving under an obstacle kills; else the lowest block goes, the column drops one place and a
	 * new block joins the top.
	 */
	private void chop(boolean right){
		isRight = right;
		// This check runs before anything changes, so a death here leaves the column and score as
		// they were.
		if(blocks.first().getType() == side()){
			die();
			return;
		}
		
		blocks.removeIndex(0).destroy();
		timeDestroy = 0.0f;
		// The five remaining blocks drop one place: the block at place 2 goes to 1, and so on up
		// to 6 going to 5, and the new block takes place 6.
		for(int i=0; i<blocks.size; i++){
			blocks.get(i).setPosition(i + 1);
		}
		CoverController.createBlock(main, genSprite, blocks, blocks.size + 1);
		
		score++;
		// Capped at full HP: at 0.98, a chop gives 1.0, not 1.03.
		hp = Math.min(1.0f, hp + HP_REFILL);
		timeActor = 0.0f;
		
		// The block that dropped onto the knight's side may carry an obstacle; this chop has still
		// counted.
		if(blocks.first().getType() == side()) die();
	}
	
	private void die(){
		isDead = true;
		pref.setBestScore(score);
		pref.save();
	}
	
	public void update(){
		timeDestroy += STEP;
		timeActor += STEP;
		// The clocks keep running after death so the last animations finish, but HP and the bar
		// freeze.
		if(isDead) return;
		
		hp -= HP_DRAIN * STEP;
		if(hp <= 0.0f){
			hp = 0.0f;
			die();
		}
		actBar.update(hp);
	}
	
	public void show(){
		startRound();
		Gdx.input.setInputProcessor(stage);
	}
	
	public void hide(){
		Gdx.input.setInputProcessor(null);
	}
	
	public void dispose(){
		actObject.dispose();
		stage.dispose();
	}
	
}
