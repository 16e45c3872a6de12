package nl.dordanex.free;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * One row a game, showing its title. Each row view's id is the game's _id, which GameList hands
 * on to Explanation.
 */
public class GameAdapter extends CursorAdapter {
	private LayoutInflater inflater;

	public GameAdapter(Context context, Cursor c, Activity activity) {
		super(context, c, 0);
		inflater = activity.getLayoutInflater();
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(R.layout.game_row, parent, false);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		view.setId(cursor.getInt(cursor.getColumnIndex(GamesDbAdapter.KEY_ROWID)));
		((TextView) view).setText(cursor.getString(cursor.getColumnIndex(GamesDbAdapter.KEY_TITLE)));
	}
}
