/*
 * Checks the title screen through Device: its column, its visible buttons and its input. It also
 * checks the column rule that CoverController.createBlock keeps, and the start button's sound and
 * screen switch.
 */
package net.torvinix.game.timberknight.controllers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getField;

import java.util.List;

import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import device.Device;
import net.torvinix.game.layout.models.ButtonActor;
import net.torvinix.game.timberknight.models.BlockModel;
import net.torvinix.game.timberknight.models.BlockModel.BlockType;
import net.torvinix.game.timberknight.models.SpriteGenerator;

@RunWith(RobolectricTestRunner.class)
public class CoverControllerTest {
	private Device device = new Device();
	/**
	 * Private fields are read by reflection, by name.
	 */
	private CoverController cover = getField(device.game, "ctrlCover");
	
	/**
	 * Neighbours may match or include None, but Left may not sit next to Right: Left, None, Right
	 * passes, while Left, Right fails.
	 */
	static void assertNoOppositeNeighbours(Array<BlockModel> blocks){
		for(int i=1; i<blocks.size; i++){
			BlockType below = blocks.get(i - 1).getType(), type = blocks.get(i).getType();
			assertFalse(below != BlockType.None && type != BlockType.None && below != type);
		}
	}
	
	@Test
	public void titleShowsSixBlocksAndTheFiveButtons(){
		Array<BlockModel> blocks = getField(cover, "blocks");
		assertEquals(6, blocks.size);
		assertEquals(BlockType.None, blocks.first().getType());
		assertNoOppositeNeighbours(blocks);
		int buttons = 0;
		for (Actor actor : cover.getStage().getActors()) {
			if(actor instanceof ButtonActor && actor.isVisible()) buttons++;
		}
		// Five visible buttons are expected with the default resources.
		assertEquals(5, buttons);
		assertSame(cover.getStage(), Gdx.input.getInputProcessor());
	}
	
	@Test
	public void columnRuleHoldsOverManyBlocks(){
		Array<BlockModel> blocks = new Array<BlockModel>();
		SpriteGenerator genSprite = new SpriteGenerator(device.game);
		for(int i=1; i<=300; i++){
			CoverController.createBlock(device.game, genSprite, blocks, i);
		}
		assertEquals(BlockType.None, blocks.first().getType());
		assertNoOppositeNeighbours(blocks);
		int obstacles = 0;
		for (BlockModel block : blocks) {
			if(block.getType() != BlockType.None) obstacles++;
		}
		// The first block must be None, so at most 299 of the 300 blocks can have an obstacle. The
		// bounds ask only that obstacles be neither rare nor on every block.
		assertTrue(obstacles > 100 && obstacles < 299);
	}
	
	@Test
	public void startButtonPlaysTheSoundAndShowsTheGame(){
		// The point 208, 260 is where these tests find the start button.
		device.tap(208, 260);
		// Reads Robolectric's record of SoundPool plays behind libGDX's audio; a single play means
		// the button sound ran once.
		List<?> played = getField(shadowOf((SoundPool)getField(Gdx.audio, "soundPool")), "playedSounds");
		assertEquals(1, played.size());
		GameController game = getField(device.game, "ctrlGame");
		assertSame(game.getStage(), Gdx.input.getInputProcessor());
	}
}
