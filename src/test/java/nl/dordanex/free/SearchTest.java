/*
 * Drives the search screen to the list it opens. Moving a seek bar turns its criterion on: the
 * icon changes from the _in drawable to the plain one and the label shows the value. Tapping an
 * icon toggles its criterion. The search button sends an int array holding the value of each
 * criterion that is on and -1 for the others, and GameList filters with it. shownImage reads which
 * drawable resource an icon was made from.
 */
package nl.dordanex.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	private static int shownImage(Search search, int icon) {
		return shadowOf(((ImageView) search.findViewById(icon)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void searchSendsTheCriteriaThatAreOnAndListsTheMatchingGames() {
		Search search = Robolectric.buildActivity(Search.class).setup().get();
		assertEquals(R.drawable.ic_people_in, shownImage(search, R.id.ic_people));
		((SeekBar) search.findViewById(R.id.nrSpelersBar)).setProgress(10);
		// Progress 10 shows 12 players, an offset of 2.
		assertEquals("12 spelers", ((TextView) search.findViewById(R.id.nrSpelersBarText)).getText().toString());
		assertEquals(R.drawable.ic_people, shownImage(search, R.id.ic_people));
		((SeekBar) search.findViewById(R.id.nrDrankBar)).setProgress(3);
		// Two taps switch dice on and off again, so its slot stays -1.
		search.findViewById(R.id.ic_dices).performClick();
		assertEquals(R.drawable.ic_dices, shownImage(search, R.id.ic_dices));
		search.findViewById(R.id.ic_dices).performClick();
		assertEquals(R.drawable.ic_dices_in, shownImage(search, R.id.ic_dices));

		search.findViewById(R.id.zoek).performClick();
		Intent intent = shadowOf(search).getNextStartedActivity();
		// Drink progress 3 is sent as 4 in the last slot, an offset of 1.
		assertArrayEquals(new int[] {-1, 12, -1, -1, 4}, intent.getIntArrayExtra("selectionCriteria"));
		GameList gameList = Robolectric.buildActivity(GameList.class, intent).setup().get();
		ListView list = gameList.findViewById(R.id.list);
		// For 12 players at drink level 4, two games match, and the second row is game 3.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(3, list.getAdapter().getView(1, null, list).getId());
	}
}
