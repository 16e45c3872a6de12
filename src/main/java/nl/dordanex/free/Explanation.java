/*
 * Shows one game's details and explanation. The game id comes from the intent extra "game_id", and
 * both the game row and its explanation rows are fetched through the shared GamesDbAdapter. They
 * are copied into an ExplainAdapter whose first group opens at once. The cursors are kept in
 * fields so onDestroy can close them.
 */
package nl.dordanex.free;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Window;
import android.widget.ExpandableListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Explanation extends DrinkSpelListActivity {
	Cursor curGameDetails;
	Cursor curExplanations;
	GamesDbAdapter mDbHelper;
		
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The title bar has to be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		mDbHelper = GamesDbAdapter.getAdapter(this);
		Bundle extras=getIntent().getExtras(); 
		if(extras !=null)
		{
		        int game_id=extras.getInt("game_id");
				setContentView(R.layout.explanation);
				super.setHeader(this);
				// Get game details 
				curGameDetails = mDbHelper.fetchGame(game_id);
				// Get game explanation
				curExplanations = mDbHelper.fetchGameExplanation(game_id);
				populateViews( this, curGameDetails, curExplanations );
			
				AdView adView = (AdView)this.findViewById(R.id.adView);
			    AdRequest adRequest = new AdRequest.Builder().build();
			    adView.loadAd(adRequest);
		    	   }
		}
		
	private void populateViews( Context context, Cursor curGameDetails, Cursor curExplanations) {
		String[] groups=new String[ curExplanations.getCount() ];
		String[] explanations=new String[ curExplanations.getCount() ];
		int pos = 0;
		// Rows arrive in listorder order, so group positions follow that order; getCount sizes
		// both arrays, so pos stays within them.
		curExplanations.moveToFirst();
		while (!curExplanations.isAfterLast()) {
			groups[pos]=curExplanations.getString(curExplanations.getColumnIndex(GamesDbAdapter.KEY_TITLE));
			explanations[pos]=curExplanations.getString(curExplanations.getColumnIndex(GamesDbAdapter.KEY_EXPLANATION));
			pos++;
			curExplanations.moveToNext();
		}
		ExplainAdapter explanationAdapter = new ExplainAdapter(context,groups, explanations);
		explanationAdapter.setGameDetails(curGameDetails);
		setListAdapter( explanationAdapter );
		// Opening group 0 makes the first explanation visible without a tap.
		getExpandableListView().expandGroup(0);
	}
	
	@Override
	public void onGroupExpand(int groupPosition) {
		super.onGroupExpand(groupPosition);
		ExpandableListView listView = getExpandableListView();
		// Scrolls the list so a newly opened group sits at the top.
		listView.setSelection(groupPosition);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		curGameDetails.close();
		curExplanations.close();
		// This close leaves the shared database open, since other screens keep using it.
		mDbHelper.close();
	}
}
