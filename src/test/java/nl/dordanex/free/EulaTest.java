/*
 * Tests the user agreement as a user meets it on Robolectric: starting a screen shows the dialog,
 * its buttons store acceptance or finish the screen, the options menu reopens it and shows the
 * contact toast, and the header image starts Main. shownEula picks the latest recorded dialog only
 * while it is showing, and press clicks one of its buttons and then drains the main looper so the
 * click's effects have run before the test asserts. Each test starts with nothing accepted, so
 * every first screen shows the dialog.
 */
package nl.dordanex.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EulaTest {

	/**
	 * Gives null both when no dialog was ever shown and when the latest one was dismissed, so one
	 * null check covers both.
	 */
	private static AlertDialog shownEula() {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/**
	 * Needs a showing dialog, or shownEula() returns null and this throws.
	 */
	private static void press(int button) {
		shownEula().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void acceptingOnFirstStartKeepsTheAgreementAwayForGood() {
		Robolectric.buildActivity(Main.class).setup();
		// create and resume both ask: still one dialog
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(null, shownEula());
		// After accepting, another screen and a paused and resumed Main show no dialog, because
		// the flag is kept in shared preferences rather than in any one activity.
		Robolectric.buildActivity(Explanation.class, new Intent().putExtra("game_id", 1)).setup();
		Robolectric.buildActivity(Main.class).setup().pause().resume();
		assertEquals(null, shownEula());
	}

	@Test
	public void refusingClosesTheScreen() {
		// Refusing finishes whichever screen showed the dialog; two screens are checked, each with
		// nothing accepted yet.
		Activity explanation = Robolectric.buildActivity(Explanation.class, new Intent().putExtra("game_id", 1)).setup().get();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(explanation.isFinishing());
		Activity search = Robolectric.buildActivity(Search.class).setup().get();
		press(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(search.isFinishing());
	}

	@Test
	public void menuShowsTheAgreementAgainAndTheContactText() {
		Activity main = Robolectric.buildActivity(Main.class).setup().get();
		press(AlertDialog.BUTTON_POSITIVE);
		// Accepting first shows that the menu entry opens the agreement even after it was
		// accepted; main stays open because refuse is never pressed.
		shadowOf(main).clickMenuItem(R.id.eula);
		assertTrue(shownEula() != null);
		assertFalse(main.isFinishing());
		shadowOf(main).clickMenuItem(R.id.info);
		assertEquals(main.getString(R.string.contact), ShadowToast.getTextOfLatestToast());
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
	}

	@Test
	public void headerImageOpensMain() {
		Activity[] screens = {
			Robolectric.buildActivity(GameList.class).setup().get(),
			Robolectric.buildActivity(Explanation.class, new Intent().putExtra("game_id", 1)).setup().get() };
		for (Activity screen : screens) {
			// The click starts nothing unless the header listener was attached after the layout
			// was set, and getNextStartedActivity would then return null.
			screen.findViewById(R.id.headerImageView).performClick();
			assertEquals(Main.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
