/*
 * Restores one user-named partition from its backup image X-TOOL-BOX/part/<name>.img through a
 * root shell. It reads the partition name from "custom", the directory from "path" and the force
 * flag from "other". It checks in order: the partition entry must exist unless force is set, then
 * the backup image must exist, and force does not skip that second check. If both pass it writes a
 * dd command to su and closes ten seconds later; each failed check shows its own message and
 * closes at once.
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

public class CPT_R extends Activity {

	/**
	 * Wraps the text in single quotes and turns each inner quote into '\'', so the path reaches dd
	 * as one literal argument.
	 */
	private static String shellQuote(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cpt__r);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        //获取参数
        SharedPreferences get_part = getSharedPreferences("custom", MODE_PRIVATE);
        String part = get_part.getString("part", null);
        SharedPreferences get_path=getSharedPreferences("path", MODE_PRIVATE);
        String path=get_path.getString("path", null);
        SharedPreferences get_force = getSharedPreferences("other", Context.MODE_PRIVATE);
        Boolean force = get_force.getBoolean("force", false);
        //检查
        File f=new File(path+"/"+part);
        // The image path follows the same naming as the backup, so a part named "boot" looks for
        // boot.img.
        File f1=new File(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/part/"+part+".img");
        if(!f.exists()&&!force){
        	Toast.makeText(getApplicationContext(), "没找到指定分区诶，你确定真的有么？", Toast.LENGTH_LONG).show();
        	finish();
        }
        else {if(f1.exists()){
        try {
			Process p=Runtime.getRuntime().exec("su");
			DataOutputStream d=new DataOutputStream(p.getOutputStream());
			// The direction is the reverse of the backup: if= is the image and of= is the
			// partition, so the image overwrites the partition.
			d.writeBytes("dd if="+shellQuote(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/part/"+part+".img")+" of="+shellQuote(path+"/"+part)+"\n");
			d.writeBytes("exit\n");
			d.flush();
			d.close();
			Toast.makeText(getApplicationContext(), "正在还原....", Toast.LENGTH_LONG).show();
			Timer timer=new Timer();
			TimerTask task= new TimerTask(){
				public void run() {
				finish();
				timer.cancel();
			}};
			// Closes the activity after 10000 ms regardless of dd's progress and cancels the timer
			// so its thread ends.
			timer.schedule(task, 10000);
        } catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "没有root权限！", Toast.LENGTH_LONG).show();
			finish();
		}}
        else{
        	Toast.makeText(getApplicationContext(), "你根本就没有备份！", Toast.LENGTH_LONG).show();
        	finish();
        }
        }
		
		
		
	}
	

}
