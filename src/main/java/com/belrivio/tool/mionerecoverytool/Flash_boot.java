/*
 * Writes the image X-TOOL-BOX/image/boot.img onto the device's boot partition through a root
 * shell. It reads the partition directory from "path" and the force flag from "other". The checks
 * run in order: the image file must exist, and force does not skip this; then the "boot" entry
 * must exist unless force is set. If both pass it writes a dd command to su, shows a notice and
 * closes thirty seconds later; each failed check shows its own message and closes at once.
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

public class Flash_boot extends ActionBarActivity {

    /**
     * Wraps the text in single quotes and turns each inner quote into '\'', for example a'b
     * becomes 'a'\''b', so the shell passes each path to dd unchanged.
     */
    private static String shellQuote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flash_boot);
        //获取路径
        SharedPreferences get_path = getSharedPreferences("path", MODE_PRIVATE);
        // May be null, in which case the partition check below probes "null/boot".
        String path = get_path.getString("path", null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

        }
        //检查
        SharedPreferences get_force = getSharedPreferences("other", Context.MODE_PRIVATE);
        Boolean force = get_force.getBoolean("force", false);
        File f = new File(Environment.getExternalStorageDirectory() + "/X-TOOL-BOX/image/boot.img");
        File f1 = new File(path + "/boot");
        // The image must be present whatever force says, so nothing is run without a source file.
        if (f.exists()) {
            // Force skips only the partition check; dd then writes to whatever path+"/boot" names.
            if (f1.exists() || force) {
                try {
                    Process p = Runtime.getRuntime().exec("su");
                    DataOutputStream d = new DataOutputStream(p.getOutputStream());
                    // The image is the input and the boot node the output, so the boot partition
                    // is overwritten; "exit" follows so the shell ends after dd, and the process
                    // is not waited on.
                    d.writeBytes("dd if=" + shellQuote(Environment.getExternalStorageDirectory() + "/X-TOOL-BOX/image/boot.img") + " of=" + shellQuote(path + "/boot") + "\n");
                    d.writeBytes("exit\n");
                    d.flush();
                    d.close();
                    Toast.makeText(getApplicationContext(), "当执行完成时窗口会自行关闭~~", Toast.LENGTH_LONG).show();

                    Timer timer = new Timer();
                    TimerTask task = new TimerTask() {
                        public void run() {
                            finish();
                            timer.cancel();
                        }
                    };
                    // Closes the activity after 30000 ms, the longest delay among these screens,
                    // whether or not dd has finished, then cancels the timer so its thread ends.
                    timer.schedule(task, 30000);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "没有root权限！", Toast.LENGTH_LONG).show();
                    finish();
                }
            } else {
                Toast.makeText(getApplicationContext(), "你的系统有内核这个分区么？或者你选错机型了..", Toast.LENGTH_LONG).show();
                finish();
            }
        } else {
            Toast.makeText(getApplicationContext(), "文件都没准备好还想刷？.", Toast.LENGTH_LONG).show();
            finish();
        }
    }


}
