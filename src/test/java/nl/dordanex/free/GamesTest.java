/*
 * Tests the bundled game database from Main through GamesDbAdapter to GameList. Main copies
 * games.sqlite into the app's database path. The lists show titles in alphabetical order, with
 * each row's view id set to the game _id. startMain clears GamesDbAdapter's static adapter before
 * each start, so every start opens the database again as a new process would. copy opens the
 * copied file directly so a test can edit a title or its user version. listFrom follows a Main
 * button's intent into a GameList, and rows renders each row as "id title".
 */
package nl.dordanex.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {

	/** The shared adapter outlives a test in the host: each start here begins without it, as the app does. */
	private static Main startMain() throws Exception {
		Field adapter = GamesDbAdapter.class.getDeclaredField("adapter");
		adapter.setAccessible(true);
		// The target is null because the field is static; without the reset, getAdapter could hand
		// back the adapter of an earlier start.
		adapter.set(null, null);
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	private static String[] titles(Cursor c) {
		List<String> titles = new ArrayList<>();
		// Starting at moveToFirst makes an empty cursor give an empty array.
		for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext())
			titles.add(c.getString(c.getColumnIndex(GamesDbAdapter.KEY_TITLE)));
		return titles.toArray(new String[0]);
	}

	private static SQLiteDatabase copy(Main main) {
		return SQLiteDatabase.openDatabase(main.getDatabasePath("games.sqlite").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
	}

	@Test
	public void startCopiesTheDatabaseOnceAndAgainOverAnOlderVersion() throws Exception {
		Main main = startMain();
		for (int id : new int[] {R.id.zoeken, R.id.spelOverzicht, R.id.kaartSpellen, R.id.dobbelSpellen, R.id.overigeSpellen})
			assertNotNull(main.findViewById(id));
		SQLiteDatabase db = copy(main);
		// A first copy carries user version 114.
		assertEquals(114, db.getVersion());
		// Renaming game 1 marks this copy: if the next start copied again, the title would be
		// "Bussen" again.
		db.execSQL("UPDATE games SET title = ? WHERE _id = ?", new Object[] {"Eigen spel", 1});
		db.close();

		// Same version, so the file is kept and the edited title survives.
		main = startMain();
		assertEquals("Eigen spel", titles(GamesDbAdapter.getAdapter(main).fetchGame(1))[0]);
		db = copy(main);
		// Version 113 makes the copy older than the bundled one, so the next start replaces it:
		// the title is "Bussen" again and the version is 114.
		db.setVersion(113);
		db.close();

		main = startMain();
		assertEquals("Bussen", titles(GamesDbAdapter.getAdapter(main).fetchGame(1))[0]);
		db = copy(main);
		assertEquals(114, db.getVersion());
		db.close();
	}

	private static GameList listFrom(Main main, int button) {
		main.findViewById(button).performClick();
		// The click only records the intent; the test builds GameList from it and idles the looper
		// so that work posted during setup has run.
		Intent intent = shadowOf(main).getNextStartedActivity();
		GameList list = Robolectric.buildActivity(GameList.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	private static String[] rows(GameList gameList) {
		ListView list = gameList.findViewById(R.id.list);
		String[] rows = new String[list.getAdapter().getCount()];
		for (int i = 0; i < rows.length; i++) {
			// A null convert view makes each position inflate and bind its own row, so the row's
			// id is the game _id.
			View row = list.getAdapter().getView(i, null, list);
			rows[i] = row.getId() + " " + ((TextView) row).getText();
		}
		return rows;
	}

	@Test
	public void typeButtonsListTheirGamesByTitle() throws Exception {
		Main main = startMain();
		GameList all = listFrom(main, R.id.spelOverzicht);
		assertEquals(View.GONE, all.findViewById(R.id.empty).getVisibility());
		// "Algemene regels" (id 0) is in the full list and in each type list below.
		assertArrayEquals(new String[] {"0 Algemene regels", "1 Bussen", "6 Drie dobbelstenen", "8 Duimen",
				"2 Hoger lager", "7 Ik heb nog nooit", "3 Koningenspel", "4 Mexen", "5 Zesje gooien"}, rows(all));
		assertArrayEquals(new String[] {"0 Algemene regels", "1 Bussen", "2 Hoger lager", "3 Koningenspel"},
				rows(listFrom(main, R.id.kaartSpellen)));
		assertArrayEquals(new String[] {"0 Algemene regels", "6 Drie dobbelstenen", "4 Mexen", "5 Zesje gooien"},
				rows(listFrom(main, R.id.dobbelSpellen)));
		assertArrayEquals(new String[] {"0 Algemene regels", "8 Duimen", "7 Ik heb nog nooit"},
				rows(listFrom(main, R.id.overigeSpellen)));
	}

	@Test
	public void tappingARowOpensItsExplanation() throws Exception {
		GameList gameList = listFrom(startMain(), R.id.kaartSpellen);
		ListView list = gameList.findViewById(R.id.list);
		// Position 3 of the card list is Koningenspel, id 3, so the sent game_id is the row id at
		// that position.
		list.performItemClick(list.getChildAt(3), 3, list.getItemIdAtPosition(3));
		Intent intent = shadowOf(gameList).getNextStartedActivity();
		assertEquals(Explanation.class.getName(), intent.getComponent().getClassName());
		assertEquals(3, intent.getIntExtra("game_id", -1));
	}

	@Test
	public void criteriaSelectRangesAndMaximaTogetherAndAlwaysTheGeneralRules() throws Exception {
		// Criteria arrays hold, in order, type, players, dice, cards and drink level; -1 turns a
		// criterion off and the criteria that are on must all hold. Players and drink level must
		// lie within a game's min..max, while dice and cards are upper limits. "Algemene regels"
		// is returned for every criteria array here, for example next to Bussen and Drie
		// dobbelstenen for drink level 5.
		GamesDbAdapter games = GamesDbAdapter.getAdapter(startMain());
		// players within min..max
		assertArrayEquals(new String[] {"Algemene regels", "Bussen", "Hoger lager", "Ik heb nog nooit", "Mexen", "Zesje gooien"},
				titles(games.fetchTypeGames(new int[] {-1, 3, -1, -1, -1})));
		assertArrayEquals(new String[] {"Algemene regels", "Duimen", "Ik heb nog nooit", "Koningenspel", "Mexen"},
				titles(games.fetchTypeGames(new int[] {-1, 9, -1, -1, -1})));
		// dice and cards at most what is at hand
		assertArrayEquals(new String[] {"Algemene regels", "Duimen", "Hoger lager", "Ik heb nog nooit", "Koningenspel", "Mexen", "Zesje gooien"},
				titles(games.fetchTypeGames(new int[] {-1, -1, 2, 1, -1})));
		// drink level within min..max
		assertArrayEquals(new String[] {"Algemene regels", "Bussen", "Drie dobbelstenen"},
				titles(games.fetchTypeGames(new int[] {-1, -1, -1, -1, 5})));
		// type AND players AND dice
		assertArrayEquals(new String[] {"Algemene regels", "Mexen", "Zesje gooien"},
				titles(games.fetchTypeGames(new int[] {2, 3, 2, -1, -1})));
	}
}
