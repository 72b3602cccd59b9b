/*
 * Menu screen whose click handlers each open one activity: flashing the recovery image, rebooting
 * to recovery, the unlock screen, and backing up the recovery partition. It keeps no state and
 * runs no commands itself; the opened activities do the work.
 */
package com.belrivio.tool.mionerecoverytool;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.view.WindowManager;

public class Flash_2 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flash_2);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
	}
	/**
	 * Opens the screen that writes X-TOOL-BOX/image/recovery.img onto the recovery partition.
	 */
	public void start_flash_all_ok(View v){
		Intent start_flash_all_ok = new Intent(this,Flash_all_ok.class);
		startActivity(start_flash_all_ok);
	}
	public void reboot_2(View v){
		Intent reboot_2=new Intent(this,Reboot_recovery.class);
		startActivity(reboot_2);
	}
	public void unlock(View v){
		Intent unlock=new Intent(this,Unlock_recovery_flash_lock.class);
		startActivity(unlock);
	}
	/**
	 * Opens the screen that copies the recovery partition to X-TOOL-BOX/part/recovery.img.
	 */
	public void b_rec(View v){
		Intent b_rec=new Intent(this,Backup_recovery.class);
		startActivity(b_rec);
	}
	

}
