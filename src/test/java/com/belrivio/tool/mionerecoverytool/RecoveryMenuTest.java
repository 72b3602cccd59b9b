/*
 * Tests Flash_2's menu and the two root-shell screens it starts. The reboot and unlock tests clear
 * the logs named by the REBOOT_LOG and SU_LOG environment variables. They then wait, up to ten
 * seconds, until the stubs have written the expected commands.
 */
package com.belrivio.tool.mionerecoverytool;

import static com.belrivio.tool.mionerecoverytool.Screens.*;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Flash_2 and the two screens that only it starts. */
@RunWith(RobolectricTestRunner.class)
public class RecoveryMenuTest {

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		byName("recovery");
		Activity flash = open(main(), R.id.flash_2);
		assertTrue(open(flash, R.id.b_rec) instanceof Backup_recovery);
		assertTrue(open(flash, R.id.start_flash_all_ok) instanceof Flash_all_ok);
		assertTrue(open(flash, R.id.reboot_2) instanceof Reboot_recovery);
		assertTrue(open(flash, R.id.unlock) instanceof Unlock_recovery_flash_lock);
	}

	@Test
	public void rebootsToRecovery() throws Exception {
		// The old log is deleted first so that a previous run cannot satisfy the wait.
		File log = new File(System.getenv("REBOOT_LOG"));
		Files.deleteIfExists(log.toPath());
		open(open(main(), R.id.flash_2), R.id.reboot_2);
		await(() -> new String(read(log)).contains("recovery"));
	}

	@Test
	public void unlockMovesTheStockRecoveryScriptAside() throws Exception {
		File log = new File(System.getenv("SU_LOG"));
		Files.deleteIfExists(log.toPath());
		open(open(main(), R.id.flash_2), R.id.unlock);
		// Both commands must appear next to each other in this order, with the remount first.
		await(() -> new String(read(log)).contains("mount -o remount,rw /system\nmv /system/recovery-from-boot.p /system/recovery-from-boot.bak\n"));
	}
}
