// The start: runs the launcher activity Main as the host (Robolectric) starts it and prints what
// its screen shows, with the agreement dialog on top. Run it with: mvn -B -q test -Dtest=ShowMain
package nl.dordanex.free;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowMain {

	@Test
	public void start() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		System.out.println("== Main ==");
		print(main.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== on top: dialog ==");
			print(dialog.getWindow().getDecorView());
		}
	}

	private static void print(View v) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			System.out.println(v.getClass().getSimpleName() + ": " + ((TextView) v).getText());
		else if (!(v instanceof ViewGroup) && v.getId() != View.NO_ID)
			System.out.println(v.getClass().getSimpleName() + " " + v.getResources().getResourceEntryName(v.getId()));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				print(((ViewGroup) v).getChildAt(i));
	}
}
