/*
 * Drives the real screens in Robolectric, starting from the launcher intent. search fills the form
 * through its views, clicks the button and takes the intent it started. open then starts the
 * activity that intent names, so each test steps from screen to screen. The tests check the extras
 * sent, the empty-field toast, the results for one, several and no matches, the detail screen, its
 * Refine, Done and rate buttons, and the ad counter.
 */
package com.garbetec.pokemongoivcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.robolectric.Shadows.shadowOf;

/** Follows each job from the launcher through the screens, as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	/** Starts the activity that an intent names, as Android would. */
	private static Activity open(Intent intent) throws Exception
	{
		// The intent must name its component. asSubclass rejects a class that is not an Activity,
		// and setup() takes the activity through create, start and resume.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Starts the app from its launcher intent. */
	private static MainActivity launch() throws Exception
	{
		Context context = RuntimeEnvironment.getApplication();
		// The cast holds only while the launcher entry resolves to MainActivity.
		return (MainActivity) open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Enters a search on the input screen and returns what its button starts. */
	@SuppressWarnings("unchecked")
	private static Intent search(MainActivity main, String pokemon, String dust, String cp, String hp, boolean powered)
	{
		Spinner species = main.findViewById(R.id.pokemon);
		// Items are found by their text, so the tests do not depend on where they sit in the list.
		species.setSelection(((ArrayAdapter<String>) species.getAdapter()).getPosition(pokemon));
		Spinner stardust = main.findViewById(R.id.dust);
		stardust.setSelection(((ArrayAdapter<String>) stardust.getAdapter()).getPosition(dust));
		((EditText) main.findViewById(R.id.cp)).setText(cp);
		((EditText) main.findViewById(R.id.hp)).setText(hp);
		((CheckBox) main.findViewById(R.id.powered)).setChecked(powered);
		main.findViewById(R.id.btnSearch).performClick();
		// This is null when the click started nothing, which is what emptyCpStartsNothing checks.
		return shadowOf(main).getNextStartedActivity();
	}

	private static String text(Activity screen, int id)
	{
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void searchStartsTheResultsWithWhatWasEntered() throws Exception
	{
		// This search has exactly one match: level 20.5 with IVs 15, 14 and 15.
		Intent intent = search(launch(), "Eevee", "2500", "628", "75", true);
		assertEquals(cpValues.class.getName(), intent.getComponent().getClassName());
		assertEquals("Eevee", intent.getStringExtra("pokemon"));
		assertEquals("2500", intent.getStringExtra("dust"));
		assertEquals(628, intent.getIntExtra("cp", 0));
		assertEquals(75, intent.getIntExtra("hp", 0));
		assertTrue(intent.getBooleanExtra("powered", false));
	}

	@Test
	public void emptyCpStartsNothing() throws Exception
	{
		assertNull(search(launch(), "Eevee", "2500", "", "75", true));
		assertEquals("Enter the CP and HP", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oneMatchShowsItsPerfectionLevelRowAndAdvice() throws Exception
	{
		// 97.78% is 44/45 rounded to two places, the match's IVs 15 + 14 + 15 over 45.
		Activity results = open(search(launch(), "Eevee", "2500", "628", "75", true));
		assertEquals("97.78%", text(results, R.id.percentage));
		assertEquals("Level 20.5", text(results, R.id.tryAgain));
		assertTrue(text(results, R.id.desc).startsWith("Virtually perfect"));
		// One row, its divider and its spacer.
		assertEquals(3, ((LinearLayout) results.findViewById(R.id.candels)).getChildCount());
		assertEquals(249, ((RelativeLayout) results.findViewById(R.id.green)).getBackground().getAlpha());
	}

	@Test
	public void severalMatchesShowTheRange() throws Exception
	{
		Activity results = open(search(launch(), "Bulbasaur", "1000", "282", "41", false));
		// The 15 whole-level Bulbasaur matches give three views per row, 45 children in all.
		assertEquals(15 * 3, ((LinearLayout) results.findViewById(R.id.candels)).getChildCount());
		assertTrue(text(results, R.id.percentage).matches("\\d+\\.\\d\\d% - \\d+\\.\\d\\d%"));
	}

	@Test
	public void noMatchShowsNoIvValues() throws Exception
	{
		// Without powered, level 20.5 is never tried, so the one Eevee match is lost.
		Activity results = open(search(launch(), "Eevee", "2500", "628", "75", false));
		assertEquals("No IV Values", text(results, R.id.percentage));
		assertEquals("0 possible IV combinations found", text(results, R.id.desc));
		assertEquals(0, ((RelativeLayout) results.findViewById(R.id.green)).getBackground().getAlpha());
		assertEquals(255, ((RelativeLayout) results.findViewById(R.id.red)).getBackground().getAlpha());
	}

	/** Searches Eevee, taps its one row and opens the detail screen. */
	private static Activity detail() throws Exception
	{
		Activity results = open(search(launch(), "Eevee", "2500", "628", "75", true));
		((LinearLayout) results.findViewById(R.id.candels)).getChildAt(0).performClick();
		return open(shadowOf(results).getNextStartedActivity());
	}

	@Test
	public void rowOpensTheDetailWithWorstChosenAndBestCase() throws Exception
	{
		Activity detail = detail();
		// HP 66 and 75 follow from Eevee's base stamina, 110 and 110 + 15, times the level 20.5
		// multiplier of about 0.6048, floored.
		assertEquals("Attack 0, Defence 0, Stamina 0, \nCP 494, HP 66", text(detail, R.id.base));
		assertEquals("Attack 15, Defence 14, Stamina 15 \nCP 628, HP 75", text(detail, R.id.your));
		assertEquals("Attack 15, Defence 15, Stamina 15, \nCP 630, HP 75", text(detail, R.id.top));
	}

	@Test
	public void refineFillsTheFormAndDoneLeavesItBlank() throws Exception
	{
		Activity detail = detail();
		// Refine must send the last search back, and Done must send no extras.
		detail.findViewById(R.id.btnRefine).performClick();
		Activity refine = open(shadowOf(detail).getNextStartedActivity());
		assertEquals("Eevee", ((Spinner) refine.findViewById(R.id.pokemon)).getSelectedItem());
		assertEquals("2500", ((Spinner) refine.findViewById(R.id.dust)).getSelectedItem());
		assertEquals("628", text(refine, R.id.cp));
		assertEquals("75", text(refine, R.id.hp));
		assertTrue(((CheckBox) refine.findViewById(R.id.powered)).isChecked());

		detail.findViewById(R.id.btnDone).performClick();
		Activity done = open(shadowOf(detail).getNextStartedActivity());
		assertEquals("", text(done, R.id.cp));
		assertFalse(((CheckBox) done.findViewById(R.id.powered)).isChecked());
	}

	@Test
	public void rateNoteOpensTheMarketLink() throws Exception
	{
		Activity detail = detail();
		detail.findViewById(R.id.rev).performClick();
		Intent rate = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://search?q=pname:com.garbetec.pokemongoivcalculator", rate.getDataString());
	}

	@Test
	public void adCounterGrowsAndResetsWhenTheAdIsShown() throws Exception
	{
		Intent intent = search(launch(), "Eevee", "2500", "628", "75", true);
		// The counter is static, so it is set first to keep this test apart from the others.
		// Opening results raises it from 0 to 1, and from 5 it returns to 0.
		Universal.adCounter = 0;
		open(intent);
		assertEquals(1, Universal.adCounter);
		Universal.adCounter = 5;
		open(intent);
		assertEquals(0, Universal.adCounter);
	}
}
