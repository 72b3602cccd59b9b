/*
 * Launcher screen that creates the app's two working folders on external storage, shows the saved
 * force setting and starts one tool screen per button. The force flag is stored under the key
 * "force" in the "other" preferences. The force method writes it and onCreate reads it back, so
 * the check box shows the last saved choice on every start. Each button handler takes the clicked
 * View, starts its screen with an explicit Intent and leaves this screen open underneath.
 */
package com.belrivio.tool.mionerecoverytool;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;

import java.io.File;

/**
 * Launcher screen; each button opens one tool, and the check box sets "force".
 */
public class MainActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
        // The translucent status and navigation bar flags are set only on KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
		//创建目录，dd不会自己建
		new File(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/part").mkdirs();
		// mkdirs does nothing when the folder already exists, so running this on every launch is
		// harmless. The tests read backups from part and images to flash from image.
		new File(Environment.getExternalStorageDirectory()+"/X-TOOL-BOX/image").mkdirs();
		//显示已保存的强制模式
        SharedPreferences get_force= getSharedPreferences("other", Context.MODE_PRIVATE);
        CheckBox c=(CheckBox)findViewById(R.id.force);
        // Falls back to unchecked when no choice has been saved yet.
        c.setChecked(get_force.getBoolean("force",false));
	}
	/**
	 * The cast assumes this handler is only attached to the force check box. commit writes the
	 * value synchronously.
	 */
	public void force(View v){
		SharedPreferences.Editor s=getSharedPreferences("other", MODE_PRIVATE).edit();
		s.putBoolean("force", ((CheckBox)v).isChecked());
		s.commit();
	}
	public void cdt(View v){
		Intent cdt=new Intent(this,CDT.class);
		startActivity(cdt);
	}
	public void check_device(View v){
		Intent check_device=new Intent(this,Check_device.class);
		startActivity(check_device);
	}
	public void flash_2(View v){
		Intent flash_2=new Intent(this,Flash_2.class);
		startActivity(flash_2);
	}
	public void flash_boot(View v){
		Intent flash_boot=new Intent(this,Flash_boot.class);
		startActivity(flash_boot);
	}
	public void backuping_aboot(View v){
		Intent backuping_aboot=new Intent(this,Backuping_aboot.class);
		startActivity(backuping_aboot);
	}
	public void custom_part_tools(View v){
		Intent custom_part_tools=new Intent(this,Custom_part_tools.class);
		startActivity(custom_part_tools);
	}

}
