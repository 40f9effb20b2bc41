package net.torvinix.game.helper;

import android.app.Activity;
import android.util.SparseIntArray;
import android.widget.Toast;

/**
 * Stand-in for Google Play Games: signed in from onStart to onStop, it keeps the best score of
 * each leaderboard and shows them in a toast.
 */
public class GoogleConnectListener extends ConnectListener {
	private boolean isSignedIn;
	private SparseIntArray scores = new SparseIntArray();
	
	public GoogleConnectListener(Activity a){
		super(a);
	}
	
	@Override
	public void onStart(){
		isSignedIn = true;
	}
	
	@Override
	public void onStop(){
		isSignedIn = false;
	}
	
	@Override
	public void submitLeaderBoard(int score, int board){
		// An unknown board reads as 0, so only scores above 0 are kept. A submit while signed out
		// is dropped.
		if(isSignedIn && score > scores.get(board)) scores.put(board, score);
	}
	
	@Override
	public void showLeaderboard(){
		// A Toast must be made on the UI thread. The scores print as board=score, e.g. "{0=5}".
		activity.runOnUiThread(() -> Toast.makeText(activity, "Leaderboard " + scores, Toast.LENGTH_SHORT).show());
	}
}
