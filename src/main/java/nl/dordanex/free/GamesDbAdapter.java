package nl.dordanex.free;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** 
 * Simple games database access helper class. Gives the ability to list
 * games matching selection criteria as well as retrieve a specific game
 * and its explanation.
 *
 */
public class GamesDbAdapter extends SQLiteOpenHelper {
	public static final String KEY_TITLE = "title";
	public static final String KEY_ROWID = "_id";
	public static final String DATABASE_TABLE_GAMES = "games";
	public static final String DATABASE_TABLE_EXPLANATION = "explanation";
	public static final String KEY_MIN_PLAYERS = "min_players";
	public static final String KEY_MAX_PLAYERS = "max_players";
	public static final String KEY_MIN_DRINKS = "min_drinks";
	public static final String KEY_MAX_DRINKS = "max_drinks";
	public static final String KEY_ORDER = "listorder";
	public static final String KEY_EXPLANATION = "explanation";
	private static final String KEY_TYPE = "game_type";
	public static final int KEY_CARD_TYPE = 1;
	public static final int KEY_DIE_TYPE = 2;
	public static final int KEY_OTHER_TYPE = 3;
	public static final String KEY_MIN_DICES = "min_dices";
	public static final String KEY_MIN_CARDS = "min_cards";
	public static final String KEY_GAME_ID = "game_id";
	private static final String DB_NAME = "games.sqlite";
	private static final int DATABASE_VERSION = 114;
	/**
	 * One instance is shared by every activity. It keeps the application context of the first caller
	 * for asset and path access.
	 */
	private static GamesDbAdapter adapter=null;
	private SQLiteDatabase db;
	private String DB_PATH ;
	private Context myContext;

	/**
	 * Overwrites the device database with the bundled games.sqlite asset, copying in 1024-byte
	 * chunks. On IOException only a toast is shown.
	 */
	private void copyfiles() {
		try {
			InputStream myinput = myContext.getAssets().open(DB_NAME);
			// Path to the created empty database on your android device
			String outFileName = DB_PATH + DB_NAME;

			// Open the empty db as the output stream
			OutputStream myoutput = new FileOutputStream(outFileName);

			// transfer the bytes from the input file to the output file
			byte[] buffer = new byte[1024];
			int length;
			while ((length = myinput.read(buffer)) > 0)
				myoutput.write(buffer, 0, length);

			// Close the streams
			myoutput.flush();
			myoutput.close();
			myinput.close();

		} catch (IOException e) {
			Toast.makeText(myContext,"An error occured while copying the database to your device.", Toast.LENGTH_LONG).show();
		}
	}

	private boolean databaseExists() {
		String myPath = DB_PATH + DB_NAME;
		File dbfile = new File(myPath);
		return dbfile.exists();
	}

	/**
	 * Reports failure as false instead of throwing; db is left as it was.
	 */
	boolean openDB() {
		boolean dbOpen = false;
		final String path = DB_PATH + DB_NAME;
		try {
			db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
			dbOpen = true;
		} catch (Exception se) {
			dbOpen = false;
		}
		return dbOpen;
	}
    	/**
    	 * Returns the shared adapter, creating it with the given context's application context on first use.
    	 * 
    	 * @param ctx the Context within which to work
    	 */
    	public static GamesDbAdapter getAdapter(Context ctx){
		if (adapter==null) 
			adapter=new GamesDbAdapter(ctx.getApplicationContext());
		return adapter;
    	}
    
	/**
	 * getWritableDatabase makes the helper create the databases directory and file first; its
	 * connection is closed before the copy overwrites that file. Stamping the version afterwards
	 * stops the next start from copying again, whatever version the asset carries.
	 */
	private void copyAndOpenDatabase() {
		this.getWritableDatabase().close();
		copyfiles();
		openDB();
		db.setVersion(DATABASE_VERSION);
	}
	    
	private GamesDbAdapter(Context ctx) {	    
		super(ctx, DB_NAME, null, DATABASE_VERSION);
		this.myContext = ctx;
		// Resolves to the app's databases directory, where SQLiteOpenHelper also places DB_NAME,
		// so the copied file and the helper agree.
		DB_PATH= ctx.getFilesDir().getAbsolutePath() + "/../databases/";
		if (databaseExists()) {
			openDB();
			// Raising DATABASE_VERSION replaces an older copy with the asset on the next start;
			// any local changes are lost.
			if (db.getVersion()<DATABASE_VERSION) {
				db.close();
				copyAndOpenDatabase();
			}
		} else {
			copyAndOpenDatabase();
		}
	}

    /**
     * Left empty because the database contents always come from the asset copy.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
    	
    }
    
    public void close() {
    	// The database is shared through the singleton adapter and stays open.
    }
    
     /**
     * Return list all games matching selection criteria.
     * 
     * @param criteria criterium ID of criteria to select on.
     * @return Cursor over all games matching criteria.
     */
    public Cursor fetchTypeGames(int[] criteria) throws SQLException {
    	// Make list of games
    	String selection="";
    	// Slot 0 filters by type, 1 by player count within min/max, 2 by dice available, 3 by
    	// cards available, 4 by drinks within min/max. Example: {2,4,-1,-1,-1} gives "game_type=2
    	// AND max_players>=4 AND min_players<=4".
    	if (criteria[0]!=-1) {
    		selection+=KEY_TYPE+"="+criteria[0];
    	}
    	if (criteria[1]!=-1) {
    		if (selection!="") selection+=" AND ";
    		selection+=KEY_MAX_PLAYERS+">="+criteria[1]+" AND "+KEY_MIN_PLAYERS+"<="+criteria[1];
    	}
    	if (criteria[2]!=-1) {
    		if (selection!="") selection+=" AND ";
    		selection+=KEY_MIN_DICES+"<="+criteria[2];
    	}
    	if (criteria[3]!=-1) {
    		if (selection!="") selection+=" AND ";
    		selection+=KEY_MIN_CARDS+"<="+criteria[3];
    	}
    	if (criteria[4]!=-1) {
    		if (selection!="") selection+=" AND ";
    		selection+=KEY_MAX_DRINKS+">="+criteria[4]+" AND "+KEY_MIN_DRINKS+"<="+criteria[4];
    	}
        if (selection.length()!=0)
        	selection=KEY_ROWID+"=0 OR ("+selection+")";
        // Distinct rows, ordered by title, with the cursor already on its first row.
        Cursor mCursor = db.query(true, DATABASE_TABLE_GAMES, new String[] {KEY_ROWID, KEY_TITLE, KEY_TYPE}, 
        					  selection, null, null, null, KEY_TITLE, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }

    public Cursor fetchGameExplanation(int id) throws SQLException {
    	// Sections come back in listorder ascending, which is the display order.
    	Cursor mCursor = db.query(true, DATABASE_TABLE_EXPLANATION, new String[] { KEY_ROWID, KEY_TITLE,
        		KEY_EXPLANATION }, KEY_GAME_ID + "=" + id, null,
        		null, null, KEY_ORDER+" ASC", null);
		if (mCursor != null) {
			mCursor.moveToFirst();
		}
		return mCursor;
    }
    
    public Cursor fetchGame(int id) throws SQLException {
        // ExplainAdapter.getGroupView reads these columns by index, so keep this order in sync
        // with it.
        Cursor mCursor = db.query(true, DATABASE_TABLE_GAMES, new String[] { KEY_ROWID, KEY_TITLE, 
        									KEY_MIN_PLAYERS,KEY_MAX_PLAYERS,
        									KEY_MIN_DRINKS,KEY_MAX_DRINKS,
        									KEY_MIN_DICES,KEY_MIN_CARDS }, KEY_ROWID + "=" + id, null,
                    							 null, null, KEY_TITLE, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;
    }
}
