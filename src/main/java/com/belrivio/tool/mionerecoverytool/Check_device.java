/*
 * Checks that the saved partition directory looks like a real by-name directory and then returns
 * to the main screen. It reads the directory from "path" and a device label from "device", then
 * probes for the four entries system, recovery, boot and cache. Any one found marks the device as
 * matching; the force flag from "other" also counts as a match. Both outcomes show a message,
 * finish this activity and start MainActivity.
 */
package com.belrivio.tool.mionerecoverytool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;

public class Check_device extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_device);
		SharedPreferences s= getSharedPreferences("path", MODE_PRIVATE);
		String path=s.getString("path", null);
        SharedPreferences result= getSharedPreferences("device",Context.MODE_PRIVATE);
        // Null when no label is saved, in which case the success message shows "null".
        String device=result.getString("device",null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
		// Set by any single probe below, and every probe runs; with a null path the probes look
		// for "null/system" and so on.
		boolean check=false;
		//检查
		File f=new File(path+"/system");
		if(f.exists())check=true;
		File f1=new File(path+"/recovery");
		if(f1.exists())check=true;
		File f2=new File(path+"/boot");
		if(f2.exists())check=true;
		File f3=new File(path+"/cache");
		if(f3.exists())check=true;
        SharedPreferences get_force= getSharedPreferences("other", Context.MODE_PRIVATE);
        Boolean force=get_force.getBoolean("force",false);
		// Fails only when none of the four entries exists and force is off.
		if(!check&&!force){
			Toast.makeText(getApplicationContext(), "E:1 请速速向作者汇报！", Toast.LENGTH_LONG).show();
			finish();
            // Both branches return to MainActivity; they differ only in the message shown.
            Intent back_to_main=new Intent(getApplicationContext(),MainActivity.class);
            startActivity(back_to_main);
		}
		else {Toast.makeText(getApplicationContext(), "适配完毕：你的设备与"+device+"相适配", Toast.LENGTH_LONG).show();
		finish();
        Intent back_to_main=new Intent(getApplicationContext(),MainActivity.class);
        startActivity(back_to_main);}
        
		
	}
	

}
