/*
 * Lists the games that match the filter array passed in "selectionCriteria", with no filter by
 * default, and opens Explanation for a tapped row. The array has five slots (type, players, dice,
 * cards and drinks), and fetchTypeGames ignores any slot holding -1.
 */
package nl.dordanex.free;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class GameList extends DrinkSpelActivity {
	Cursor data;
	GamesDbAdapter mDbHelper;
	 
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		int[] criteria={-1,-1,-1,-1,-1};
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.games_list);
		super.setHeader(this);
		Bundle extras=getIntent().getExtras(); 
		if(extras !=null)
		{
			criteria=extras.getIntArray("selectionCriteria");
		}
		mDbHelper = GamesDbAdapter.getAdapter(this);
		data = mDbHelper.fetchTypeGames(criteria);
		if (data!=null) {
			// The empty view is hidden whenever a cursor comes back, whether or not it has rows.
			View empty=findViewById(R.id.empty);
			empty.setVisibility(View.GONE);
	  		ListView list = (ListView)findViewById(R.id.list);
	  		final GameAdapter adapter = new GameAdapter(this, data, this );
	  		AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
	    				public void onItemClick(AdapterView<?> parent, final View v, int position, long id) {
	    					final Intent myIntent = new Intent(GameList.this, Explanation.class);
	    					// The tapped row view's id is sent as the game id, so this depends on
	    					// each row's view carrying its game's _id.
	    					myIntent.putExtra("game_id", v.getId());
	    					GameList.this.startActivity(myIntent);
	    				}
	    			};
	    			list.setOnItemClickListener( listener );
	    			list.setAdapter(adapter);
				}
		// The ad loads even when no list was shown.
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		data.close();
		mDbHelper.close();
	}
}
