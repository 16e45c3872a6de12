/*
 * Lets the user pick search criteria with four seekbars (players, dice, cards, drink level) and
 * opens GameList with them. The shared selectionCriteria array holds the state: -1 means a
 * criterion is off. Moving a seekbar switches its criterion on, and tapping its icon toggles it on
 * or off. The actual values are read from the seekbars only when the search button is pressed.
 * Index 0 of the array is never written here.
 */
package nl.dordanex.free;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Search extends DrinkSpelActivity implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

	private static final int NR_ITEMS = 4;

	// -1 means the criterion is not used; entries 1..4 belong to the seekbars
	int[] selectionCriteria = {-1,-1,-1,-1,-1};
	SeekBar[] seekbars = new SeekBar[NR_ITEMS];
	ImageView[] icons = new ImageView[NR_ITEMS];
	TextView[] seekbarText = new TextView[NR_ITEMS];
	/**
	 * These arrays run in parallel: index i in each belongs to seekbar i, whose criterion is
	 * selectionCriteria[i + 1].
	 */
	int[] seekbarIds = {R.id.nrSpelersBar, R.id.nrDobbelsBar, R.id.nrKaartenBar, R.id.nrDrankBar};
	int[] seekbarTextIds={R.id.nrSpelersBarText, R.id.nrDobbelsBarText, R.id.nrKaartenBarText, R.id.nrDrankBarText};
	int[] iconIds={R.id.ic_people, R.id.ic_dices, R.id.ic_card, R.id.ic_drinks};
	int[] iconImages={R.drawable.ic_people, R.drawable.ic_dices, R.drawable.ic_cards, R.drawable.ic_drinks};
	int[] iconImagesInactive={R.drawable.ic_people_in, R.drawable.ic_dices_in, R.drawable.ic_cards_in, R.drawable.ic_drinks_in};
	int[] seekbarDrawables = new int[]{R.drawable.seekbar_progress_yellow, R.drawable.seekbar_progress_red, R.drawable.seekbar_progress_blue, R.drawable.seekbar_progress_green};




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.search);
		super.setHeader(this);
		Button searchButton = (Button) findViewById(R.id.zoek);
		searchButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
		    	Intent myIntent = new Intent(Search.this, GameList.class);

				// Only active criteria take the current progress, so inactive ones stay -1 in the
				// extra.
				for (int i = 0; i < seekbarIds.length; i++) {
					if (selectionCriteria[i + 1] != -1)
						selectionCriteria[i + 1] = seekbars[i].getProgress();
				}
				
				// Applies the same offsets the labels show, so player progress 3 becomes 5 and
				// drink progress 0 becomes 1. Each press first overwrites active entries with
				// fresh progress, so pressing search again does not add the offset twice.
				if(selectionCriteria[1] != -1){
					selectionCriteria[1] +=2;
				}
				if(selectionCriteria[4] != -1){
					selectionCriteria[4]+=1;
				}
		    	// The same array object is passed, including the unused index 0.
		    	myIntent.putExtra("selectionCriteria", selectionCriteria);
		    	startActivity(myIntent);
		    }
		});
		// This must follow setContentView, or findViewById would find no views to wire.
		for (int i = 0; i < NR_ITEMS; i++) {
			seekbarText[i] = (TextView) findViewById(seekbarTextIds[i]);
			seekbars[i] = (SeekBar) findViewById(seekbarIds[i]);
			seekbars[i].setOnSeekBarChangeListener(this);
			icons[i] = (ImageView) findViewById(iconIds[i]);
			icons[i].setOnClickListener(this);
		}
		AdView adView = (AdView)this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		switch (seekBar.getId()) {
		case R.id.nrSpelersBar:
			seekbarText[0].setText((progress+2)+" "+getString(R.string.players));
			// fromUser is not checked, so any progress change switches the criterion on, even one
			// not made by touch.
			setIconActive(0);
			break;
		case R.id.nrDobbelsBar:
			if (progress == 1)
			    seekbarText[1].setText("1 "+getString(R.string.dices));
			else
			    seekbarText[1].setText(progress+" "+getString(R.string.dices));
			setIconActive(1);
			break;
		case R.id.nrKaartenBar:
			if (progress == 1)
			    seekbarText[2].setText("1 "+getString(R.string.cards));
			else
			    seekbarText[2].setText(progress+" "+getString(R.string.cards));
			setIconActive(2);
			break;
		case R.id.nrDrankBar:
			seekbarText[3].setText(getString(R.string.drink_level)+" "+(progress+1));
			setIconActive(3);
			break;
		}		

	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}

	/**
	 * This does nothing if the criterion is already active. Otherwise the 0 only marks it as
	 * active, and the real value is read on search.
	 */
	public void setIconActive(int i) {
		if (selectionCriteria[i + 1] == -1) {
			icons[i].setImageResource(iconImages[i]);
			// The old bounds are copied onto the new drawable so it is drawn at the same size
			// without waiting for a new layout.
			Rect bounds = seekbars[i].getProgressDrawable().getBounds(); 
			seekbars[i].setProgressDrawable(getResources().getDrawable(seekbarDrawables[i]));
			seekbars[i].getProgressDrawable().setBounds(bounds);
			selectionCriteria[i + 1] = 0;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Finds the tapped icon by id and flips its criterion between off (-1, grey bar) and on
		// (0, coloured bar).
		for (int i = 0; i < NR_ITEMS; i++) {
			if (icons[i].getId() == v.getId()) {
				Rect bounds = seekbars[i].getProgressDrawable().getBounds(); 
				if (selectionCriteria[i+1] != -1) {
					selectionCriteria[i+1] = -1;
					icons[i].setImageResource(iconImagesInactive[i]);
					seekbars[i].setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress_grey));
				}
				else {
					selectionCriteria[i+1] = 0;
					icons[i].setImageResource(iconImages[i]);
					seekbars[i].setProgressDrawable(getResources().getDrawable(seekbarDrawables[i]));
				}
				// Restores the saved bounds in both branches, for the same reason as in
				// setIconActive.
				seekbars[i].getProgressDrawable().setBounds(bounds);
				break;
			}
		}

		
	}

}
