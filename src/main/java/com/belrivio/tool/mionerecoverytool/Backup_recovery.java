/*
 * Copies the device's recovery partition into an image file on external storage through a root
 * shell, then closes its own screen. On creation it reads the partition directory saved under key
 * "path" and the "force" flag saved in the "other" preferences. If a "recovery" entry exists in
 * that directory, or force is set, it writes a dd command to a su process and schedules finish()
 * ten seconds later. Otherwise it shows a message and closes at once.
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

public class Backup_recovery extends ActionBarActivity {

	/**
	 * Wraps the text in single quotes for the shell and turns each embedded quote into '\''
	 * (close, escaped quote, reopen), so it's becomes 'it'\''s' and spaces or other shell
	 * characters stay literal.
	 */
	private static String shellQuote(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_backup_recovery);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
		//检查
        SharedPreferences get_path= getSharedPreferences("path", MODE_PRIVATE);
        // With no saved path this is null, and the check below then looks for "null/recovery".
        String path = get_path.getString("path", null);
        File f=new File(path+"/recovery");
        SharedPreferences get_force= getSharedPreferences("other", Context.MODE_PRIVATE);
        Boolean force=get_force.getBoolean("force",false);
        if(f.exists()||force){
        //获取root权限
		try {
			Process backup_rec = Runtime.getRuntime().exec("su");
			DataOutputStream b_rec = new DataOutputStream(backup_rec.getOutputStream());
			// dd reads the partition node and writes X-TOOL-BOX/part/recovery.img; "exit" follows
			// so the shell ends after dd, and this method neither waits for the process nor reads
			// its output.
			b_rec.writeBytes("dd if=" + shellQuote(path + "/recovery") + " of=" + shellQuote(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/part/recovery.img") + "\n");
			b_rec.writeBytes("exit\n");
			b_rec.flush();
			b_rec.close();
			Toast.makeText(getApplicationContext(), "当执行完成时窗口会自行关闭~~", Toast.LENGTH_LONG).show();
			Timer timer = new Timer();
			TimerTask backup_rec_task = new TimerTask() {
				@Override
				public void run() {
					finish();
					timer.cancel();
				}
			};
			// After 10000 ms the timer thread closes the activity whether or not dd is done, then
			// cancels the timer so its thread stops.
			timer.schedule(backup_rec_task, 10000);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "没有root权限！", Toast.LENGTH_LONG).show();
			finish();
		}}
		else {
            Toast.makeText(getApplicationContext(), "没能成功诶，是不是你的手机没有这个分区或者...选错机型了？",Toast.LENGTH_LONG).show();
            finish();
        }
		
	}
	

}
