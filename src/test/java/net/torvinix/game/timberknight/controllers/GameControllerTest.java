/*
 * Plays rounds through Device taps and frames, and checks chops, deaths and HP drain. It also
 * checks the saved best score, read back from the game's SharedPreferences file.
 */
package net.torvinix.game.timberknight.controllers;

import static org.junit.Assert.*;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import device.Device;
import net.torvinix.game.timberknight.models.BlockModel;
import net.torvinix.game.timberknight.models.BlockModel.BlockType;

@RunWith(RobolectricTestRunner.class)
public class GameControllerTest {
	private static final String BEST = "net.torvinix.game.timberknight.pref.key.bestscore";
	
	/**
	 * Every test starts on the game screen, after a tap on the start button.
	 */
	private Device device = startGame(new Device());
	private Array<BlockModel> blocks = getField(getField(device.game, "ctrlGame"), "blocks");
	
	private static Device startGame(Device d){
		d.tap(208, 260);
		return d;
	}
	
	private SharedPreferences prefs(){
		return device.activity.getSharedPreferences("net.torvinix.game.timberknight.pref", 0);
	}
	
	/** Taps the side where neither the lowest block nor the one above it has an obstacle. */
	private void chopSafely(){
		// The side must be free at the lowest block, or chop dies before cutting. It must also be
		// free at the next block, which drops onto the knight. Because a Left block never
		// neighbours a Right one, Left in either place means the right side is free.
		boolean right = blocks.get(0).getType() == BlockType.Left || blocks.get(1).getType() == BlockType.Left;
		// x 300 lies right of the centre at 208, and x 100 lies left of it.
		device.tap(right ? 300 : 100, 100);
	}
	
	private int chopUntilObstacle(){
		int chops = 0;
		for(; blocks.first().getType() == BlockType.None; chops++) chopSafely();
		return chops;
	}
	
	private void frames(int count){
		for(int i=0; i<count; i++) device.frame();
	}
	
	@Test
	public void roundScoresDiesOnAnObstacleAndTheBestOutlivesARestart(){
		int score = chopUntilObstacle() + chopUntilObstacle();
		assertTrue(score > 0);
		// Tapping the obstacle's side kills without scoring.
		device.tap(blocks.first().getType() == BlockType.Left ? 100 : 300, 100);
		assertEquals(score, prefs().getInt(BEST, -1));
		
		device.back();
		device.tap(258, 150);
		assertEquals("Leaderboard {0=" + score + "}", ShadowToast.getTextOfLatestToast());
		
		device = startGame(new Device());
		// The start tap's frame plus 460 more outlast the 450 steps of full HP, so this round dies
		// at 0 and the best must stay.
		frames(460);
		assertEquals(score, prefs().getInt(BEST, -1));
	}
	
	@Test
	public void hpRunsOutWithNoTapsAndTheNextTapStartsARound(){
		// After 441 steps, counting the start tap's frame, about 9 steps of HP remain, so no death
		// has been saved yet.
		frames(440);
		assertFalse(prefs().contains(BEST));
		frames(20);
		assertEquals(0, prefs().getInt(BEST, -1));
		
		BlockModel old = blocks.first();
		int bodies = device.game.getWorldBox2D().getBodyCount();
		device.tap(100, 100);
		assertFalse(blocks.contains(old, true));
		// Six blocks go and six come, so the body count is unchanged.
		assertEquals(bodies, device.game.getWorldBox2D().getBodyCount());
	}
	
	@Test
	public void backReturnsToTheTitle(){
		device.back();
		assertFalse(device.activity.isFinishing());
		assertSame(((CoverController)getField(device.game, "ctrlCover")).getStage(), Gdx.input.getInputProcessor());
	}
	
	@Test
	public void steppingUnderAnObstacleKillsAndLeavesTheColumn(){
		chopUntilObstacle();
		Array<BlockModel> before = new Array<BlockModel>(blocks);
		device.tap(blocks.first().getType() == BlockType.Left ? 100 : 300, 100);
		assertTrue(prefs().contains(BEST));
		assertEquals(before, blocks);
	}
	
	@Test
	public void chopDropsTheColumnOnePlaceAndAddsABlockOnTop(){
		Array<BlockModel> before = new Array<BlockModel>(blocks);
		float[] heights = new float[6];
		for(int i=0; i<6; i++) heights[i] = blocks.get(i).body.getPosition().y;
		int bodies = device.game.getWorldBox2D().getBodyCount();
		chopSafely();
		assertEquals(bodies, device.game.getWorldBox2D().getBodyCount());
		for(int i=0; i<5; i++){
			// Each block moves down one place, to the height the block below it had.
			assertSame(before.get(i + 1), blocks.get(i));
			assertEquals(heights[i], blocks.get(i).body.getPosition().y, 0.001f);
		}
		assertEquals(6, blocks.size);
		assertEquals(heights[5], blocks.get(5).body.getPosition().y, 0.001f);
		CoverControllerTest.assertNoOppositeNeighbours(blocks);
	}
	
	@Test
	public void refillStopsAtFullHp(){
		chopSafely();
		// A chop at full HP refills only to 1.0, so 450 steps drain it within these 453. Without
		// the cap, HP would start near 1.048 and last about 472 steps.
		frames(452);
		assertTrue(prefs().contains(BEST));
	}
}
