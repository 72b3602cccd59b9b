/*
 * Lets the user enter a custom platform name that becomes the partition directory the other
 * screens read. onCreate fills the text field with the saved "cdt" value, but only on KitKat or
 * later, since that code sits inside the version check. ok() turns the input into a by-name
 * directory path and saves it under "path", the raw input under "cdt" and a display label under
 * "device". It then restarts this screen and reports whether that directory exists or force is
 * set.
 */
package com.belrivio.tool.mionerecoverytool;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import java.io.File;

public class CDT extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cdt);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		//获取已保存参数
        SharedPreferences get_c= getSharedPreferences("other", MODE_PRIVATE);
        String cdt=get_c.getString("cdt", "");
        EditText e=findViewById(R.id.editText2);
        e.setText(cdt);
        }
	}
	//按钮事件
    public void ok(View v){
    	//获取路径
    	EditText e=findViewById(R.id.editText2);
    	String p=e.getText().toString();
    	// The input is inserted as is; for example "msm_sdcc.1" gives
    	// "/dev/block/platform/msm_sdcc.1/by-name".
    	String n="/dev/block/platform/"+p+"/by-name";
    	
    	//保存设置的参数
        SharedPreferences.Editor path= getSharedPreferences("path",MODE_PRIVATE).edit();
        path.putString("path", n);
        // commit() writes synchronously, so the new path is stored before the restarted screen or
        // any other activity reads it.
        path.commit();
        //保存cdt
        SharedPreferences.Editor s= getSharedPreferences("other",MODE_PRIVATE).edit();
        s.putString("cdt", p);
        s.commit();
		//写入设备因子
        SharedPreferences.Editor device= getSharedPreferences("device",MODE_PRIVATE).edit();
        device.putString("device","自定义参数："+p);
        device.commit();
    	//重启自己
    	SharedPreferences get_force= getSharedPreferences("other", Context.MODE_PRIVATE);
    	Boolean force=get_force.getBoolean("force",false);

    	// finish() followed by a fresh CDT intent reloads the screen; this method keeps running
    	// afterwards, so the check and toast below still happen.
    	finish();
    	Intent i=new Intent(this,CDT.class);
    	startActivity(i);
    	//验证机型是否匹配
    	File f=new File(n);
    	// When force is set, success is reported even if the directory does not exist.
    	if(f.exists()||force){
    		Toast.makeText(getApplicationContext(), "应用成功！经检测为适配的参数！", Toast.LENGTH_LONG).show();
    		finish();
    	}
    	else Toast.makeText(getApplicationContext(), "不适配！", Toast.LENGTH_SHORT).show();

    	}}
