package com.belrivio.tool.mionerecoverytool;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

/** Starts the screens as the app joins them, lays out a phone's files and waits for stubs/su. */
final class Screens {

	/** A file under X-TOOL-BOX on external storage. */
	static File box(String name) {
		return new File(Environment.getExternalStorageDirectory(), "X-TOOL-BOX/" + name);
	}

	/** MainActivity, started as the launcher starts it. */
	static Activity main() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
	}

	/** Clicks a button of a screen and starts the screen that it asked for. */
	static Activity open(Activity from, int button) throws ClassNotFoundException {
		from.findViewById(button).performClick();
		Intent i = shadowOf(from).getNextStartedActivity();
		Class<? extends Activity> screen = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, i).setup().get();
	}

	/** A by-name folder saved as "path", holding a partition file for each name. */
	static File byName(String... parts) throws IOException {
		File dir = Files.createTempDirectory("by-name").toFile();
		for (String part : parts) {
			Files.write(new File(dir, part).toPath(), ("partition " + part).getBytes());
		}
		RuntimeEnvironment.getApplication().getSharedPreferences("path", Context.MODE_PRIVATE).edit().putString("path", dir.getPath()).commit();
		return dir;
	}

	/** Waits, 10 s at the most, until the copy that su runs has made target equal to source. */
	static void awaitCopy(File source, File target) throws Exception {
		byte[] want = Files.readAllBytes(source.toPath());
		await(() -> Arrays.equals(want, read(target)));
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 100 && !done.getAsBoolean(); i++) Thread.sleep(100);
		assertTrue(done.getAsBoolean());
	}

	static byte[] read(File f) {
		try {
			return Files.readAllBytes(f.toPath());
		} catch (IOException e) {
			return new byte[0];
		}
	}

	private Screens() {
	}
}
