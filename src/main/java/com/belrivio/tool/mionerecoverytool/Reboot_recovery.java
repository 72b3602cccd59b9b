/*
 * Sends "reboot recovery" to a root shell as soon as the screen is created, shows a notice and
 * closes the screen ten seconds later. The commands go to su's standard input, and the stream is
 * then closed. Nothing waits for the process or reads its output. If starting su throws
 * IOException, the no-root toast is shown and the screen finishes at once.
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
 * Reboots the phone into recovery through a root shell.
 */
public class Reboot_recovery extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reboot_recovery);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        //获取root权限
		try {
			Process reboot_rec = Runtime.getRuntime().exec("su");
			DataOutputStream r_rec = new DataOutputStream(reboot_rec.getOutputStream());
			// Each command ends with a newline. The trailing exit ends the root shell, and close
			// gives it end of input.
			r_rec.writeBytes("reboot recovery\n");
			r_rec.writeBytes("exit\n");
			r_rec.flush();
			r_rec.close();
			Toast.makeText(getApplicationContext(), "正在重启到Recovery....", Toast.LENGTH_LONG).show();
			Timer timer = new Timer();
			TimerTask reboot_rec_task = new TimerTask() {
				@Override
				public void run() {
					finish();
					timer.cancel();
				}
			};
			// After 10000 ms the task finishes the screen and cancels the timer, which stops the
			// timer's thread.
			timer.schedule(reboot_rec_task, 10000);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "没有root权限！", Toast.LENGTH_LONG).show();
			finish();
		}
	}

}
