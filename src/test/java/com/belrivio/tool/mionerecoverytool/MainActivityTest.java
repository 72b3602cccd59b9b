/*
 * Tests the launcher's startup side effects and the force flag. The force test saves the flag from
 * one launcher instance and reads it in a second one. It then expects Check_device to report
 * success even for an empty partition folder.
 */
package com.belrivio.tool.mionerecoverytool;

import static com.belrivio.tool.mionerecoverytool.Screens.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launcherOpensMakesTheFoldersAndStartsAScreen() throws Exception {
		Activity main = main();
		assertTrue(box("part").isDirectory());
		assertTrue(box("image").isDirectory());
		assertTrue(open(main, R.id.flash_2) instanceof Flash_2);
	}

	@Test
	public void forceIsSavedShownAndSkipsThePartitionCheck() throws Exception {
		// With no names, the by-name folder is empty, so only the forced mode can make the check
		// pass.
		byName();
		main().findViewById(R.id.force).performClick();
		// A fresh launcher shows the checked state, so the click was saved, not just shown.
		assertTrue(((CheckBox) main().findViewById(R.id.force)).isChecked());
		Activity check = open(main(), R.id.check_device);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("适配完毕"));
		assertTrue(check.isFinishing());
	}
}
