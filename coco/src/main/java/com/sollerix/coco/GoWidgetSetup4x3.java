package com.sollerix.coco;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Setup screen of the GO launcher's 4x3 month widget (GoWidget4x3): picks the widget's colour
 * style, 0 light or 1 dark, and writes it to goWidgetPref.txt on external storage, the file that
 * the widget reads when it draws (GoWidgetReceiver writes -1 there for a theme package).
 */
public class GoWidgetSetup4x3 extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new AlertDialog.Builder(this)
                .setSingleChoiceItems(new String[] { "白色", "黑色" }, -1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        saveStyle(which);
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    public void onDismiss(DialogInterface dialog) {
                        finish();
                    }
                })
                .show();
    }

    void saveStyle(int style) {
        File f = new File(Environment.getExternalStorageDirectory() + "/goWidgetPref.txt");
        try {
            FileOutputStream out = new FileOutputStream(f);
            try {
                out.write(String.valueOf(style).getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
