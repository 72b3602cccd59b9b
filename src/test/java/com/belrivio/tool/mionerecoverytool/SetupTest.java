/*
 * Tests the setup screens whose saved preferences the copy screens later read. CDT turns a
 * platform name into a by-name path in "path" and a label in "device". Check_device compares the
 * saved path with its contents. Custom_part_tools saves the partition name in "custom" and shows
 * it when the screen is reopened.
 */
package com.belrivio.tool.mionerecoverytool;

import static com.belrivio.tool.mionerecoverytool.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** CDT, Check_device and Custom_part_tools: what the copy screens read. */
@RunWith(RobolectricTestRunner.class)
public class SetupTest {

	@Test
	public void platformNameSavesItsPathAndLabel() throws Exception {
		Activity cdt = open(main(), R.id.cdt);
		((EditText) cdt.findViewById(R.id.editText2)).setText("no_such.1");
		// Clicking ok saves the values and starts a new CDT. For the platform no_such.1, the saved
		// path becomes /dev/block/platform/no_such.1/by-name.
		Activity again = open(cdt, R.id.ok);
		assertEquals("/dev/block/platform/no_such.1/by-name", cdt.getSharedPreferences("path", Context.MODE_PRIVATE).getString("path", null));
		assertEquals("自定义参数：no_such.1", cdt.getSharedPreferences("device", Context.MODE_PRIVATE).getString("device", null));
		// The new CDT fills in the platform name from the saved preference.
		assertEquals("no_such.1", ((EditText) again.findViewById(R.id.editText2)).getText().toString());
		// No such folder exists, so the check reports that the device is not supported.
		assertEquals("不适配！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void checkDeviceMatchesAPathHoldingAPartition() throws Exception {
		// A folder holding cache counts as a match. The toast then names the saved device label,
		// and the screen returns to the launcher.
		byName("cache");
		Activity main = main();
		main.getSharedPreferences("device", Context.MODE_PRIVATE).edit().putString("device", "MI ONE").commit();
		Activity check = open(main, R.id.check_device);
		assertEquals("适配完毕：你的设备与MI ONE相适配", ShadowToast.getTextOfLatestToast());
		assertEquals(MainActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void checkDeviceRefusesAPathWithoutPartitions() throws Exception {
		// A folder holding only aboot does not count as a match, so the error toast starting with
		// E:1 appears and the screen finishes.
		byName("aboot");
		Activity check = open(main(), R.id.check_device);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("E:1"));
		assertTrue(check.isFinishing());
	}

	@Test
	public void partitionNameIsSavedShownAndHandedOn() throws Exception {
		Activity tools = open(main(), R.id.custom_part_tools);
		((EditText) tools.findViewById(R.id.editText)).setText("modem");
		// ok saves the name and reopens the screen, which shows the current partition in
		// textView26.
		Activity again = open(tools, R.id.ok);
		assertEquals("modem", tools.getSharedPreferences("custom", Context.MODE_PRIVATE).getString("part", null));
		assertEquals("当前要操作的分区：modem", ((TextView) again.findViewById(R.id.textView26)).getText().toString());
	}
}
