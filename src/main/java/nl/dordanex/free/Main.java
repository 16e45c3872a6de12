/*
 * Start screen: one button opens Search, and the others open GameList either unfiltered or
 * filtered to card, dice or other games by the type constants of GamesDbAdapter. Creating the
 * shared database adapter here makes the asset copy or version check happen before any list is
 * opened.
 */
package nl.dordanex.free;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Main extends DrinkSpelActivity {
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		super.setHeader(this);
		Button zoeken = (Button) findViewById(R.id.zoeken);
		zoeken.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final Intent myIntent = new Intent(Main.this, Search.class);
				Main.this.startActivity(myIntent);
			}
		});
		Button spelOverzicht = (Button) findViewById(R.id.spelOverzicht);
		spelOverzicht.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listGames(-1);
			}
		});
		Button kaartSpellen= (Button) findViewById(R.id.kaartSpellen);
		kaartSpellen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listGames(GamesDbAdapter.KEY_CARD_TYPE);
			}
		});
		Button dobbelSpellen= (Button) findViewById(R.id.dobbelSpellen);
		dobbelSpellen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listGames(GamesDbAdapter.KEY_DIE_TYPE);
			}
		});
		Button overigeSpellen= (Button) findViewById(R.id.overigeSpellen);
		overigeSpellen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				listGames(GamesDbAdapter.KEY_OTHER_TYPE);
			}
		});
		// The returned adapter is not needed; the call only makes sure the shared instance, and
		// with it the database file, exists.
		GamesDbAdapter.getAdapter(this);
		AdView adView = (AdView)this.findViewById(R.id.adView);
	    	AdRequest adRequest = new AdRequest.Builder().build();
	    	adView.loadAd(adRequest);
	}

	public void listGames( int type ) {
		// Only the type slot is set. For the card button, {1,-1,-1,-1,-1} becomes the filter
		// "game_type=1", which fetchTypeGames wraps as "_id=0 OR (game_type=1)", while -1 from the
		// overview button leaves the query unfiltered.
		int[] selectionCriteria= { -1,-1,-1,-1,-1 };
		selectionCriteria[0]=type;
		final Intent myIntent = new Intent(this, GameList.class);
		myIntent.putExtra("selectionCriteria", selectionCriteria);
		startActivity(myIntent);
	}

}
