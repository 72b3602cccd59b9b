/*
 * Holds the name of the partition that the custom backup and restore screens act on. onCreate
 * shows the saved "part" value from the "custom" preferences in the text field and in a label.
 * ok() saves the typed name under the same key and restarts this screen so the label updates. b()
 * and r() open the backup and restore activities, which read that key when they start.
 */
package com.belrivio.tool.mionerecoverytool;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

public class Custom_part_tools extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_custom_part_tools);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
		//获取参数
        SharedPreferences get_part = getSharedPreferences("custom", MODE_PRIVATE);
        String part = get_part.getString("part", null);
        EditText e = findViewById(R.id.editText);
        // With nothing saved the field is set to null and the label shows "null".
        e.setText(part);
        TextView t=findViewById(R.id.textView26);
        t.setText("当前要操作的分区："+part);
	}
	public void ok(View v){
		//获取输入
			EditText e = findViewById(R.id.editText);
			String pn = e.getText().toString();
		//写入分区
		SharedPreferences.Editor s=getSharedPreferences("custom", MODE_PRIVATE).edit();
		s.putString("part", pn);
		// commit() stores the name synchronously, before the restart below reads it back.
		s.commit();
		//刷新界面
		
		finish();
		Intent i=new Intent(this,Custom_part_tools.class);
		startActivity(i);
		Toast.makeText(getApplicationContext(), "已应用！", Toast.LENGTH_SHORT).show();
	}
	/**
	 * The backup screen reads the saved name, so a typed name counts only after ok() has stored
	 * it.
	 */
	public void b(View v){
		Intent i =new Intent(getApplicationContext(),CPT_B.class);
		startActivity(i);
	}
	public void r(View v){
		Intent i=new Intent(getApplicationContext(),CPT_R.class);
		startActivity(i);
	}

}
