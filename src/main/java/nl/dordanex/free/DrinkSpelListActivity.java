/*
 * Base for expandable-list screens: it checks the licence agreement through Eula on creation and
 * again on every resume, offers an options menu that reopens that agreement or shows contact text,
 * and lets subclasses make the header image a link back to Main.
 */
package nl.dordanex.free;

import android.app.ExpandableListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class DrinkSpelListActivity extends ExpandableListActivity {
	Eula eula;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		eula = new Eula(this);
	    if (!eula.agreed())
	        eula.show();
	}

	/**
	 * Must run after setContentView, since the header image is looked up in the current layout; a
	 * layout without headerImageView simply gets no listener.
	 */
	public void setHeader(final Context c) {
		ImageView img = (ImageView)findViewById(R.id.headerImageView);
		if( img != null ) {
			img.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					final Intent myIntent = new Intent(c, Main.class);
					c.startActivity(myIntent);
				}
			});
		}
	}
	
	public void onResume(){
	    super.onResume();
	    if (!eula.agreed())
	        eula.show();
	}

    	@Override
    	public boolean onCreateOptionsMenu(Menu menu) {
    		// Inflate the menu; this adds items to the action bar if it is present.
    		MenuInflater inflater = getMenuInflater();
    		inflater.inflate(R.menu.menu, menu);
        	return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
			    // Handle item selection
			    switch (item.getItemId()) {
				    case R.id.eula:
					    new Eula(this).show();
					    break;
				    case R.id.info:
					    Toast.makeText(this, R.string.contact, Toast.LENGTH_LONG).show();
					    break;
			    }
			    // Reports every item as handled, including ones that match neither case.
			    return true;
	    }
}
