/*
 * Builds and runs the title screen: a stage with a background, a six-block column standing on a
 * floor in the game's shared physics world, a logo and five buttons. The constructor creates
 * everything once. update steps the physics world, and show and hide give touch input to the stage
 * or take it away. Button visibility comes from static flags that are read only in the
 * constructor, so they must be set before the controller is built. The static createBlock keeps
 * neighbouring blocks in a stack from having obstacles on opposite sides.
 */
package net.torvinix.game.timberknight.controllers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.StretchViewport;

import net.torvinix.game.layout.models.ButtonActor;
import net.torvinix.game.timberknight.MainGdxGame;
import net.torvinix.game.timberknight.models.BlockModel;
import net.torvinix.game.timberknight.models.FloorModel;
import net.torvinix.game.timberknight.models.SpriteGenerator;

public class CoverController {
	
	/**
	 * Read once at construction; changing these later does not affect buttons already created.
	 */
	public static boolean VISIBLE_BUTTON_START;
	public static boolean VISIBLE_BUTTON_FB;
	public static boolean VISIBLE_BUTTON_SHARE;
	public static boolean VISIBLE_BUTTON_LB;
	public static boolean VISIBLE_BUTTON_RATE;
	
	/**
	 * Iteration counts passed to each world step; higher values trade speed for steadier contacts.
	 */
	private static final int VELOCITY_ITERATIONS = 3;
	private static final int POSITION_ITERATIONS = 2;
	
	public Stage getStage(){ return stage; }
	
	/**
	 * Draws the background and floor sprites at their own positions, behind everything else on the
	 * stage.
	 */
	private class BGActor extends Actor{
		private Sprite spBg;
		private Sprite spFloor;
		
		public BGActor(){
			spBg = main.getTexture(0).createSprite("bg");
			spFloor = main.getTexture(0).createSprite("floor");
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			spBg.draw(batch);
			spFloor.draw(batch);
		}
	}
	
	private class ObjectActor extends Actor{		
		private Sprite spLogo;
		
		public ObjectActor(){
			spLogo = main.getTexture(0).createSprite("logo");
			
			Vector2 pos = main.getLayoutManager().getPosition("cover_logo", spLogo.getWidth(), spLogo.getHeight());
			spLogo.setPosition(pos.x, pos.y);
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			// Block sprites are placed from their body positions each frame, so any movement from
			// the world step shows up; the logo is drawn last so it sits above them.
			for (BlockModel item : blocks) {
				item.draw(batch);
			}
			
			spLogo.draw(batch);			
		}
	}
	
	private MainGdxGame main;
	private Stage stage;
	private World world;
	
	private float midX;
	
	private Array<BlockModel> blocks;
	
	private ObjectActor actObject;
	private SpriteGenerator genSprite;
	
	/**
	 * MathUtils.random(2) yields 0, 1 or 2 inclusive, so each case is reachable and the result is
	 * never null.
	 */
	private static BlockModel.BlockType randomType(){		
		BlockModel.BlockType res = null;
		switch(MathUtils.random(2)){
			case 0: res = BlockModel.BlockType.None;
					break;
			case 1: res = BlockModel.BlockType.Left;
					break;
			case 2: res = BlockModel.BlockType.Right;
					break;
		}
		
		return res;
	}
	
	/**
	 * The first block is always None; index is 1-based and sets its height in the stack. Shared by
	 * the game screen, whose column follows the same rule.
	 */
	static void createBlock(MainGdxGame main, SpriteGenerator genSprite, Array<BlockModel> blocks, int index){
		// With an empty list the block stays None, so the bottom of every stack has no obstacle.
		BlockModel.BlockType type = BlockModel.BlockType.None;
		// A left obstacle name is picked up front and kept for None blocks too, though BlockModel
		// draws obstacles only for Left and Right.
		String strSpObstacle = genSprite.getObstacleLeft();
		
		if(blocks.size > 0){
			BlockModel lastBlock = blocks.get(blocks.size - 1);
        
			// The type is rerolled until it differs from the forbidden one. After Left only None
			// or Left can follow, after Right only None or Right, and after None all three are
			// allowed, so Left and Right never appear back to back.
			BlockModel.BlockType notallow = null;                
			if(lastBlock.getType() == BlockModel.BlockType.Left){//next can't be right
				notallow = BlockModel.BlockType.Right;
			}else if(lastBlock.getType() == BlockModel.BlockType.Right){//next can't be left
				notallow = BlockModel.BlockType.Left;
			}
			
			type = randomType();
			if(notallow != null){
				while(type == notallow){
					type = randomType();
				}
			}
		}
		
		if(type == BlockModel.BlockType.Right){
			strSpObstacle = genSprite.getObstacleRight();
		}
		
		blocks.add(new BlockModel(main
				,index
				,type
				,genSprite.getBlock()
				,strSpObstacle));
	}
	
	public CoverController(MainGdxGame m){
		main = m;
		// The virtual 416 by 640 area is stretched to the screen; 416 pixels is the 13-metre floor
		// width at 32 pixels per metre.
		stage = new Stage(new StretchViewport(416.0f, 640.0f));
		world = main.getWorldBox2D();
		blocks = new Array<BlockModel>();
		
		genSprite = new SpriteGenerator(main);
		
		midX = 208.0f;		
		
		// The game's fixed camera replaces the viewport's own camera.
		stage.getViewport().setCamera(main.getCameraFixed());
		
		actObject = new ObjectActor();
		
		ButtonActor btnStart = main.getLayoutManager().createButton("cover_btnstart");
		ButtonActor btnFB = main.getLayoutManager().createButton("cover_btnfb");
		ButtonActor btnShare = main.getLayoutManager().createButton("cover_btnshare");
		ButtonActor btnLB = main.getLayoutManager().createButton("cover_btnlb");
		ButtonActor btnRate = main.getLayoutManager().createButton("cover_btnrate");
		
		btnStart.setVisible(VISIBLE_BUTTON_START);
		btnFB.setVisible(VISIBLE_BUTTON_FB);
		btnShare.setVisible(VISIBLE_BUTTON_SHARE);
		btnLB.setVisible(VISIBLE_BUTTON_LB);
		btnRate.setVisible(VISIBLE_BUTTON_RATE);
			
		//floor
		new FloorModel(main);
		
		//block
		for(int i=1; i<=6; i++){
			// Index 1 is the block resting on the floor, and each index up to 6 stacks the next
			// block directly above. The floor body created just before stays in the world even
			// though no reference to it is kept.
			createBlock(main, genSprite, blocks, i);
		}
		
		//add
		stage.addActor(new BGActor());
		// Stage actors draw in the order they are added, so the background comes first, then
		// blocks and logo, and the buttons end up on top.
		stage.addActor(actObject);
		stage.addActor(btnStart);
		stage.addActor(btnFB);
		stage.addActor(btnShare);
		stage.addActor(btnLB);
		stage.addActor(btnRate);
		
		//add listener
		btnStart.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Returning true claims the touch, which scene2d requires before it delivers
				// touchUp to this listener.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {

				main.playSFX(MainGdxGame.SoundSFX.Button);
				main.changeScreen(MainGdxGame.GameScreen.Game);
			}
		});
		btnFB.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {

				main.getAndroid().shareFacebook(MainGdxGame.SHARE_CAPTION);				
			}
		});
		btnShare.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {

				main.getAndroid().share(MainGdxGame.SHARE_CAPTION);				
			}
		});		
		btnLB.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {

				main.getAndroid().showLeaderboard();				
			}
		});
		btnRate.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {

				main.getAndroid().rateMe(false);				
			}
		});
	}
	
	public void update(){
		// Advances the shared world by GameController's fixed step on each call, regardless of the
		// real frame time.
		world.step(GameController.STEP, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
	}
		
	public void show(){
		// The stage receives touches only while shown, and the button listeners depend on that.
		Gdx.input.setInputProcessor(stage);
	}
	
	public void hide(){
		// Clearing the processor stops touches from reaching this stage's buttons while another
		// screen is up.
		Gdx.input.setInputProcessor(null);
	}
	
	public void dispose(){
		// Releases only the stage; the world and its bodies belong to the game's shared world and
		// are not destroyed here.
		stage.dispose();
	}
	
}
