/*
 * Robolectric tests that click through the real screens, using the Screens helpers. byName fills a
 * temporary folder with fake partition files and saves its path under "path". The screens then run
 * their dd copies through the su stub, and awaitCopy polls until the target file matches the
 * source. Backups copy a partition file to X-TOOL-BOX/part/<name>.img. Flashes and restores copy
 * from X-TOOL-BOX/image or part into the partition file. The final test checks that each screen
 * refuses with its own toast and finishes when its source file is absent.
 */
package com.belrivio.tool.mionerecoverytool;

import static com.belrivio.tool.mionerecoverytool.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The screens that back up, flash and restore with dd through stubs/su. */
@RunWith(RobolectricTestRunner.class)
public class CopyTest {

	/**
	 * Saves the name under "part" in the "custom" preferences. This must happen before a button is
	 * clicked, because the screen that button starts reads the name then.
	 */
	private static Activity customPart(String part) throws Exception {
		Activity tools = open(main(), R.id.custom_part_tools);
		tools.getSharedPreferences("custom", Context.MODE_PRIVATE).edit().putString("part", part).commit();
		return tools;
	}

	/**
	 * The "image <name>" content differs from the "partition <name>" content written by byName, so
	 * a copy in the wrong direction cannot satisfy awaitCopy.
	 */
	private static File image(String name) throws Exception {
		return Files.write(box(name).toPath(), ("image " + name).getBytes()).toFile();
	}

	@Test
	public void backsUpRecovery() throws Exception {
		File path = byName("recovery");
		// Recovery backup is reached through Flash_2's b_rec button, not from the launcher.
		open(open(main(), R.id.flash_2), R.id.b_rec);
		awaitCopy(new File(path, "recovery"), box("part/recovery.img"));
	}

	@Test
	public void backsUpAboot() throws Exception {
		File path = byName("aboot");
		open(main(), R.id.backuping_aboot);
		awaitCopy(new File(path, "aboot"), box("part/aboot.img"));
	}

	@Test
	public void flashesRecovery() throws Exception {
		File path = byName("recovery");
		Activity flash = open(main(), R.id.flash_2);
		// The image is written before the flash button is clicked. Without it the screen refuses,
		// as eachScreenRefusesWhatIsMissing shows.
		File img = image("image/recovery.img");
		open(flash, R.id.start_flash_all_ok);
		awaitCopy(img, new File(path, "recovery"));
	}

	@Test
	public void flashesBoot() throws Exception {
		File path = byName("boot");
		Activity main = main();
		File img = image("image/boot.img");
		open(main, R.id.flash_boot);
		awaitCopy(img, new File(path, "boot"));
	}

	@Test
	public void backsUpANamedPartition() throws Exception {
		// A name containing a space must stay intact both in the partition path and in part/my
		// modem.img.
		File path = byName("my modem");
		open(customPart("my modem"), R.id.b);
		awaitCopy(new File(path, "my modem"), box("part/my modem.img"));
	}

	@Test
	public void restoresANamedPartition() throws Exception {
		File path = byName("modem");
		Activity tools = customPart("modem");
		File backup = image("part/modem.img");
		open(tools, R.id.r);
		awaitCopy(backup, new File(path, "modem"));
	}

	@Test
	public void eachScreenRefusesWhatIsMissing() throws Exception {
		// Only modem exists, so the recovery, aboot and boot partitions are missing. No recovery
		// image, boot image or modem backup exists either.
		byName("modem");
		Activity main = main();
		Activity flash = open(main, R.id.flash_2);
		assertRefused(open(flash, R.id.b_rec), "没能成功诶，是不是你的手机没有这个分区或者...选错机型了？");
		assertRefused(open(main, R.id.backuping_aboot), "你确定选对机型了？或者，你的设备根本就没有这个分区！");
		assertRefused(open(flash, R.id.start_flash_all_ok), "没找到你要刷的Recovery镜像诶");
		assertRefused(open(main, R.id.flash_boot), "文件都没准备好还想刷？.");
		assertRefused(open(customPart("boot"), R.id.b), "分区不存在！");
		assertRefused(open(customPart("modem"), R.id.r), "你根本就没有备份！");
	}

	/**
	 * A refusal means that exact latest toast and a screen that has called finish.
	 */
	private static void assertRefused(Activity screen, String toast) {
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());
	}
}
