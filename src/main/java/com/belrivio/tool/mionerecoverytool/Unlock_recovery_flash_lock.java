/*
 * Uses a root shell to remount /system writable and rename recovery-from-boot.p to a .bak file. It
 * then shows a notice and closes the screen after ten seconds. The commands are written to su's
 * standard input and the stream is closed without waiting for the shell to run them. Only an
 * IOException from starting su leads to the no-root toast and an immediate finish.
 */
package com.belrivio.tool.mionerecoverytool;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Moves /system/recovery-from-boot.p aside, so the stock system no longer writes its own recovery
 * back over a flashed one at boot.
 */
public class Unlock_recovery_flash_lock extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_unlock_recovery_flash_lock);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        //获取root权限
		try {
			Process unlock = Runtime.getRuntime().exec("su");
			DataOutputStream u = new DataOutputStream(unlock.getOutputStream());
			// The remount has to come first, because the mv writes inside /system.
			u.writeBytes("mount -o remount,rw /system\n");
			// Renaming instead of deleting keeps the file, so it can be moved back later.
			u.writeBytes("mv /system/recovery-from-boot.p /system/recovery-from-boot.bak\n");
			u.writeBytes("exit\n");
			u.flush();
			u.close();
			Toast.makeText(getApplicationContext(), "当执行完成时窗口会自行关闭~~", Toast.LENGTH_LONG).show();
			Timer timer = new Timer();
			TimerTask unlock_task = new TimerTask() {
				@Override
				public void run() {
					finish();
					timer.cancel();
				}
			};
			// The screen stays open for 10000 ms, then the timer task closes it and cancels the
			// timer.
			timer.schedule(unlock_task, 10000);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "没有root权限！", Toast.LENGTH_LONG).show();
			finish();
		}
	}

}
