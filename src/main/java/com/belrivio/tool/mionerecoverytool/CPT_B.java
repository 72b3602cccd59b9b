/*
 * Backs up one user-named partition to X-TOOL-BOX/part/<name>.img through a root shell. On
 * creation it reads the partition name from the "custom" preferences, the partition directory from
 * "path" and the "force" flag from "other". If the partition entry is missing and force is off, it
 * shows an error and closes. Otherwise it writes a dd command to su and schedules finish() ten
 * seconds later.
 */
package com.belrivio.tool.mionerecoverytool;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class CPT_B extends Activity {

	/**
	 * Single-quotes the text for the shell and rewrites each inner quote as '\'', so names
	 * containing spaces or quotes stay one argument.
	 */
	private static String shellQuote(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cpt__b);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        //获取参数
        SharedPreferences get_part = getSharedPreferences("custom", MODE_PRIVATE);
        // Null when no name has been saved, which makes the entry below end in "/null".
        String part = get_part.getString("part", null);
        SharedPreferences get_path = getSharedPreferences("path", MODE_PRIVATE);
        String path = get_path.getString("path", null);
        SharedPreferences get_force = getSharedPreferences("other", Context.MODE_PRIVATE);
        Boolean force = get_force.getBoolean("force", false);
		//检查该分区是否存在（存在文件？）
        File f=new File(path+"/"+part);
        // Both conditions must hold to refuse, so force lets the backup run even when the entry is
        // not found.
        if(!f.exists()&&!force){
        	Toast.makeText(getApplicationContext(), "分区不存在！", Toast.LENGTH_LONG).show();
        	finish();
        }
        else {
        	try {
				Process p=Runtime.getRuntime().exec("su");
				DataOutputStream d=new DataOutputStream(p.getOutputStream());
				// The image is named after the partition, which is the same name the restore
				// screen builds when it looks for a backup.
				d.writeBytes("dd if="+shellQuote(path+"/"+part)+" of="+shellQuote(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/part/"+part+".img")+"\n");
				d.writeBytes("exit\n");
				d.flush();
				d.close();
				Toast.makeText(getApplicationContext(), "开始备份....", Toast.LENGTH_LONG).show();
				Timer timer=new Timer();
				TimerTask task = new TimerTask(){
					public void run() {
					finish();
					timer.cancel();
				}};
				// The timer thread closes the activity after 10000 ms without waiting for dd, then
				// cancels itself.
				timer.schedule(task, 10000);
			} catch (IOException e) {
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "没有root权限！", Toast.LENGTH_LONG).show();
				finish();
			}
        }
		
	}
	

}
