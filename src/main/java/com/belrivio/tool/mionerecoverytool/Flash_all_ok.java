/*
 * Writes the image X-TOOL-BOX/image/recovery.img onto the device's recovery partition through a
 * root shell. It reads the partition directory from "path" and the force flag from "other", then
 * checks in order. The image file must exist, and force does not skip this check; then the
 * recovery entry must exist unless force is set. If both pass it writes a dd command to su and
 * closes fifteen seconds later; each failure shows its own message and closes at once.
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

public class Flash_all_ok extends ActionBarActivity {

	/**
	 * Single-quotes the text for the shell, rewriting each inner quote as '\'', so both dd paths
	 * stay single literal arguments.
	 */
	private static String shellQuote(String s) {
		return "'" + s.replace("'", "'\\''") + "'";
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash_all_ok);
        SharedPreferences get_path= getSharedPreferences("path", MODE_PRIVATE);
        String path = get_path.getString("path", null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        File f=new File(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/image/recovery.img");
		// With no saved path this becomes "null/recovery", which only force can get past.
		File f1=new File(path+"/recovery");
        SharedPreferences get_force= getSharedPreferences("other", Context.MODE_PRIVATE);
        Boolean force=get_force.getBoolean("force",false);
		if(f.exists()){
	        if(f1.exists()||force){
		//获取root权限
		try {
			Process flash_all_ok = Runtime.getRuntime().exec("su");
			DataOutputStream flash_2 = new DataOutputStream(flash_all_ok.getOutputStream());
			// if= is the image on external storage and of= is the partition node, so the partition
			// is overwritten; "exit" follows so the shell ends after dd.
			flash_2.writeBytes("dd if="+shellQuote(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/image/recovery.img")+" of="+shellQuote(path+"/recovery")+"\n");
			flash_2.writeBytes("exit\n");
			flash_2.flush();
			flash_2.close();
			Toast.makeText(getApplicationContext(), "当执行完成时窗口会自行关闭~~", Toast.LENGTH_LONG).show();
			Timer timer = new Timer();
			TimerTask flash_all_ok_task=new TimerTask() {
				@Override
				public void run() {
					finish();
					timer.cancel();
				}
			};
			// This screen waits 15000 ms before closing, longer than the ten seconds the backup
			// screens use; the timer cancels itself after finishing the activity.
			timer.schedule(flash_all_ok_task, 15000);
		} catch (IOException e) {
			e.printStackTrace();
			// Uses the activity as the toast context, where the other branches use the application
			// context.
			Toast.makeText(this, "没有root权限！", Toast.LENGTH_LONG).show();
			finish();
		}}
	        else{
	        	 Toast.makeText(getApplicationContext(), "没找到recovery分区..我猜你选错机型了",Toast.LENGTH_LONG).show();
	             finish();
	        }}
		else {	 
	        Toast.makeText(getApplicationContext(), "没找到你要刷的Recovery镜像诶", Toast.LENGTH_LONG).show();
	        finish();
        }
	}
	

}
