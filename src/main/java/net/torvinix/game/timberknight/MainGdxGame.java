/*
 * Builds the resources both screens share and reads the string settings into static fields. Then
 * it makes the title and game controllers and puts the title in front. Each frame updates and
 * draws only the front controller's stage. changeScreen swaps the screens by hiding one before
 * showing the other, and pressBack decides whether back closes the app.
 */
package net.torvinix.game.timberknight;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

import net.torvinix.game.helper.ConnectListener;
import net.torvinix.game.layout.LayoutManager;
import net.torvinix.game.timberknight.controllers.CoverController;
import net.torvinix.game.timberknight.controllers.GameController;
import net.torvinix.game.timberknight.models.FloorModel;

/**
 * The libGDX application: loads the shared resources, makes both screens and renders the one in
 * front.
 */
public class MainGdxGame extends ApplicationAdapter {
	public enum SoundSFX{Button}
	public enum GameScreen{Cover, Game}
	
	/**
	 * Null until create reads it from the string resources.
	 */
	public static String SHARE_CAPTION;
	
	private ConnectListener android;
	private TextureAtlas[] textures;
	private LayoutManager layoutManager;
	private World world;
	private OrthographicCamera cameraFixed;
	private Sound sfxButton;
	
	private GameScreen screen;
	private CoverController ctrlCover;
	private GameController ctrlGame;
	
	public MainGdxGame(ConnectListener connect){
		android = connect;
	}
	
	public ConnectListener getAndroid(){ return android; }
	public TextureAtlas getTexture(int index){ return textures[index]; }
	public LayoutManager getLayoutManager(){ return layoutManager; }
	public World getWorldBox2D(){ return world; }
	public OrthographicCamera getCameraFixed(){ return cameraFixed; }
	
	@Override
	public void create(){
		textures = new TextureAtlas[]{ new TextureAtlas("game.atlas") };
		layoutManager = new LayoutManager(Gdx.files.internal("layout.json"), textures[0]);
		// Gravity points down along y, and bodies at rest may sleep.
		world = new World(new Vector2(0.0f, -10.0f), true);
		cameraFixed = new OrthographicCamera();
		// A 416x640 world with y up and the origin at the bottom left, the same size as
		// GameController's stage.
		cameraFixed.setToOrtho(false, 416.0f, 640.0f);
		sfxButton = Gdx.audio.newSound(Gdx.files.internal("button.wav"));
		
		SHARE_CAPTION = android.getString("share_caption");
		FloorModel.FLOOR_HEIGHT = textures[0].findRegion("floor").getRegionHeight();
		// Only the exact text true turns a button on; any other text, such as True, leaves it off.
		CoverController.VISIBLE_BUTTON_START = android.getString("visible_button_start").equals("true");
		CoverController.VISIBLE_BUTTON_FB = android.getString("visible_button_fb").equals("true");
		CoverController.VISIBLE_BUTTON_SHARE = android.getString("visible_button_share").equals("true");
		CoverController.VISIBLE_BUTTON_LB = android.getString("visible_button_lb").equals("true");
		CoverController.VISIBLE_BUTTON_RATE = android.getString("visible_button_rate").equals("true");
		
		// All the statics above are set before either controller is built.
		ctrlCover = new CoverController(this);
		ctrlGame = new GameController(this);
		changeScreen(GameScreen.Cover);
	}
	
	@Override
	public void resize(int width, int height){
		// The hidden stage is updated too, so a later switch needs no resize.
		ctrlCover.getStage().getViewport().update(width, height);
		ctrlGame.getStage().getViewport().update(width, height);
	}
	
	@Override
	public void render(){
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		if(screen == GameScreen.Cover){
			ctrlCover.update();
			ctrlCover.getStage().draw();
		}else{
			ctrlGame.update();
			ctrlGame.getStage().draw();
		}
	}
	
	public void changeScreen(GameScreen s){
		// Hide comes first because GameController.hide clears the input processor; run after the
		// title's show, it would leave no input at all. Showing the game also starts a new round.
		if(s == GameScreen.Game){
			ctrlCover.hide();
			ctrlGame.show();
		}else{
			ctrlGame.hide();
			ctrlCover.show();
		}
		screen = s;
	}
	
	/**
	 * True when the activity should close: only on the title screen; the game screen goes back to
	 * it.
	 */
	public boolean pressBack(){
		if(screen == GameScreen.Cover) return true;
		changeScreen(GameScreen.Cover);
		return false;
	}
	
	public void playSFX(SoundSFX sfx){
		if(sfx == SoundSFX.Button) sfxButton.play();
	}
	
	@Override
	public void dispose(){
		// The controllers go first, then the atlas, world and sound they were built from.
		ctrlCover.dispose();
		ctrlGame.dispose();
		textures[0].dispose();
		world.dispose();
		sfxButton.dispose();
	}
}
