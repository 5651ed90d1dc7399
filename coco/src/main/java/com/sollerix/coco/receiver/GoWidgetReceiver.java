/*
 * Handles the apply-theme broadcast by recording the requested package name for the widget. It
 * writes the name to goWidgetPackageName.txt in the external storage root and writes -1 to
 * goWidgetPref.txt there. It then sets the int "tag" to -1 in the gowidget4x3Share preferences.
 * Each write replaces the file's whole contents.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class GoWidgetReceiver extends BroadcastReceiver {
	final String applyThemeAction = "com.sollerix.coco.gowidget.applytheme";
	final String packageNameExtra = "packagename";
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().equals(applyThemeAction)){
			String packageName = intent.getStringExtra(packageNameExtra);
			// A missing or empty package name ends handling before any file or preference is
			// touched.
			if(packageName ==null || packageName.equals(""))
				return;
			File themeStorageFileName = new File(Environment.getExternalStorageDirectory() + "/goWidgetPackageName.txt");
			FileOutputStream txtFileOutput = null;
			// Failures here are only printed, so the second file and the preference are still
			// written even when this write fails.
			try {
				txtFileOutput = new FileOutputStream(themeStorageFileName);
				OutputStreamWriter txtFileWriter = new OutputStreamWriter(txtFileOutput,"UTF-8"); 
				BufferedWriter fileWriter = new BufferedWriter(txtFileWriter);
				fileWriter.write(packageName,0,packageName.length());
				fileWriter.flush();
				fileWriter.close();
				txtFileOutput.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			File f = new File(Environment.getExternalStorageDirectory() + "/goWidgetPref.txt");
			// Stores -1 as text, the same value the preference receives below.
			String s = String.valueOf(-1);
			try {
				txtFileOutput = new FileOutputStream(f);
				OutputStreamWriter txtFileWriter = new OutputStreamWriter(txtFileOutput,"UTF-8"); 
				BufferedWriter fileWriter = new BufferedWriter(txtFileWriter);
				fileWriter.write(s,0,s.length());
				fileWriter.flush();
				fileWriter.close();
				txtFileOutput.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			SharedPreferences sp =context.getSharedPreferences("gowidget4x3Share", Context.MODE_PRIVATE);
            SharedPreferences.Editor e = sp.edit();
            e.putInt("tag", -1);
            // commit writes the preference synchronously, before onReceive returns.
            e.commit();
		}

	}

}
