/*
 * Base for plain screens: onCreate builds one Eula and shows it until accepted, and each onResume
 * asks that same object again, so its showing check keeps create plus resume to one dialog. Call
 * setHeader after the layout is set, so the header image can be found.
 */
package nl.dordanex.free;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

/**
 * Base for plain screens, the twin of DrinkSpelListActivity. It checks agreement on create and on
 * every resume, and provides the header link back to Main.
 */
public class DrinkSpelActivity extends Activity {
	Eula eula;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onResume uses this field, so subclasses must call super.onCreate first.
		eula = new Eula(this);
	    if (!eula.agreed())
	        eula.show();
	}

	public void setHeader(final Context c) {
		ImageView img = (ImageView)findViewById(R.id.headerImageView);
		// Null when the layout has no header image; then no link is set.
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
    		MenuInflater inflater = getMenuInflater();
    		inflater.inflate(R.menu.menu, menu);
        	return true;
	    }

	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
			    switch (item.getItemId()) {
				    case R.id.eula:
					    // A fresh Eula skips the showing check and shows even after acceptance.
					    new Eula(this).show();
					    break;
				    case R.id.info:
					    Toast.makeText(this, R.string.contact, Toast.LENGTH_LONG).show();
					    break;
			    }
			    // True for every item, known or not.
			    return true;
	    }
}
