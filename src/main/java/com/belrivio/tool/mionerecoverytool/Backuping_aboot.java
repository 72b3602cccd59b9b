/*
 * Copies the device's aboot partition into X-TOOL-BOX/part/aboot.img on external storage through a
 * root shell, then closes its own screen. On creation it reads the partition directory saved under
 * key "path" and the "force" flag from the "other" preferences. If an "aboot" entry exists in that
 * directory, or force is set, it writes a dd command to su and schedules finish() ten seconds
 * later. Otherwise it shows a message and closes at once.
 */
package com.belrivio.tool.mionerecoverytool;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class Backuping_aboot extends ActionBarActivity {

	/**
	 * Quotes the text for the shell by wrapping it in single quotes and rewriting each inner quote
	 * as '\'', so a path like a'b becomes 'a'\''b'.
	 */
	private static String shellQuote(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backuping_aboot);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
		//检查
        SharedPreferences get_path= getSharedPreferences("path", MODE_PRIVATE);
        // No saved path gives null here, so the existence check probes "null/aboot".
        String path = get_path.getString("path", null);
        File f=new File(path+"/aboot");
        SharedPreferences get_force= getSharedPreferences("other", Context.MODE_PRIVATE);
        Boolean force=get_force.getBoolean("force",false);
        if(f.exists()||force){
        //获取root权限
		try {
			Process backuping_aboot = Runtime.getRuntime().exec("su");
			DataOutputStream b_a = new DataOutputStream(backuping_aboot.getOutputStream());
			// The commands are sent in order: dd first, then "exit" so the shell terminates; the
			// process is not waited on.
			b_a.writeBytes("dd if=" + shellQuote(path + "/aboot") + " of=" + shellQuote(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/part/aboot.img") + "\n");
			b_a.writeBytes("exit\n");
			b_a.flush();
			b_a.close();
			Toast.makeText(getApplicationContext(), "当执行完成时窗口会自行关闭~~", Toast.LENGTH_LONG).show();
			Timer timer = new Timer();
			TimerTask b_a_task = new TimerTask() {
				@Override
				public void run() {
					finish();
					timer.cancel();
				}
			};
			// Closes the activity after 10000 ms on the timer thread, independent of dd's
			// progress, and cancels the timer so its thread ends.
			timer.schedule(b_a_task, 10000);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "没有root权限！", Toast.LENGTH_LONG).show();
			finish();
		}}
		else {
            Toast.makeText(getApplicationContext(), "你确定选对机型了？或者，你的设备根本就没有这个分区！",Toast.LENGTH_LONG).show();
            finish();
        }
		
	}
	

}
