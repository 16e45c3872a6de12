package nl.dordanex.free;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

/**
 * The user agreement. Accepting it is remembered for good, for every screen; refusing it closes
 * the screen that showed it.
 */
public class Eula {
	private static final String PREFERENCES = "eula";
	private static final String KEY_AGREED = "agreed";
	private final Activity activity;
	private AlertDialog dialog;

	public Eula(Activity activity) {
		this.activity = activity;
	}

	private SharedPreferences preferences() {
		return activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	public boolean agreed() {
		return preferences().getBoolean(KEY_AGREED, false);
	}

	/**
	 * Shows the agreement, unless this Eula's dialog is already showing: create and resume both
	 * ask on the same object.
	 */
	public void show() {
		if (dialog != null && dialog.isShowing())
			return;
		dialog = new AlertDialog.Builder(activity)
			.setTitle(R.string.eula_title)
			.setMessage(R.string.eula_text)
			.setCancelable(false)
			.setPositiveButton(R.string.eula_accept, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					preferences().edit().putBoolean(KEY_AGREED, true).commit();
					d.dismiss();
				}
			})
			.setNegativeButton(R.string.eula_refuse, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface d, int which) {
					d.dismiss();
					activity.finish();
				}
			})
			.show();
	}
}
