/*
 * Keeps the latest score and the highest score, persists only the highest under a fixed key, and
 * reports the latest score to the leaderboard on save.
 */
package net.torvinix.game.timberknight.models;

import net.torvinix.game.timberknight.MainGdxGame;
import net.torvinix.gdx.helper.GamePreference;

public class MainGamePreference extends GamePreference{	
	private static final String PREF_NAME = "net.torvinix.game.timberknight.pref";
	private static final String KEY_BESTSCORE = PREF_NAME + ".key.bestscore";
	
	private MainGdxGame main = null;
	private int score;
	private int bestscore;

	public MainGamePreference(MainGdxGame m) {
		super(PREF_NAME);
		main = m;
		
		score = 0;
		bestscore = 0;
	}
	
		
	@Override
	public void save() {
		//save best score
		pref.putInteger(KEY_BESTSCORE, bestscore);
		// The flush writes the stored value out; the leaderboard submit that follows sends the
		// last score, not the best one.
		pref.flush();
		
		//submit google play		
		main.getAndroid().submitLeaderBoard(score, 0);
	}

	@Override
	public void load() {		
		// Without a stored value the best score stays 0.
		if(pref.contains(KEY_BESTSCORE))
			bestscore = pref.getInteger(KEY_BESTSCORE);
	}
	
	public void setBestScore(int score){
		// Every call records the score, but the best only rises: a score of 5 after a best of 8
		// leaves 8.
		this.score = score;
		
		if(score > bestscore){
			bestscore = score;
		}
	}
	
	public int getBestScore(){		
		return bestscore;		
	}
}
