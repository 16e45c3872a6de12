/*
 * Checks that the explanation screen of one game shows the section headings as groups in list
 * order, with the first group expanded and the game's title and figures in that group's header
 * view. open starts Explanation with the game_id extra. text reads a TextView by id from a row
 * view built straight from the adapter.
 */
package nl.dordanex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExplanationTest {

	private static Explanation open(int gameId) {
		return Robolectric.buildActivity(Explanation.class, new Intent().putExtra("game_id", gameId)).setup().get();
	}

	private static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	@Test
	public void showsSectionsInListOrderWithTheGameFiguresOnTop() {
		Explanation explanation = open(4);
		ExpandableListView list = explanation.getExpandableListView();
		ExpandableListAdapter sections = explanation.getExpandableListAdapter();
		assertEquals(3, sections.getGroupCount());
		assertEquals("Het spel", sections.getGroup(0));
		assertEquals("Puntentelling", sections.getGroup(1));
		assertEquals("Verliezen", sections.getGroup(2));
		assertTrue(list.isGroupExpanded(0));

		// With no convert view, the adapter inflates a fresh header, so the values come only from
		// game 4.
		View top = sections.getGroupView(0, true, null, list);
		assertEquals("Mexen", text(top, R.id.title));
		assertEquals("Het spel", text(top, R.id.explain_header));
		assertEquals("3 - 10", text(top, R.id.nrPlayers));
		assertEquals("2 - 4", text(top, R.id.nrDrinks));
		assertEquals("2", text(top, R.id.nrDices));
		assertEquals("0", text(top, R.id.nrCards));
		assertEquals("Mex (2 en 1) is het hoogst.\nDaarna de dubbels, dan de rest met het hoogste oog als tiental.",
				text(sections.getChildView(1, 0, true, null, list), R.id.explain_text));

		// Game 6 shows a single player count, "4", while game 4 shows the range "3 - 10", so the
		// header writes the two cases differently.
		explanation = open(6);
		top = explanation.getExpandableListAdapter().getGroupView(0, true, null, explanation.getExpandableListView());
		assertEquals("4", text(top, R.id.nrPlayers));
	}
}
