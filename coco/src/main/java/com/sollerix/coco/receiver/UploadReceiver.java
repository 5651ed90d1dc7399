/*
 * Receives the upload-image action, unpacks the pictures to send for one schedule and hands them
 * to an UploadImageTask. The task calls back into requestSignatures from its background thread to
 * get one server signature per file. UploadSignature holds each signature, and getFileName reduces
 * local paths to bare names.
 */
package com.sollerix.coco.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UploadReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(intent.getAction().compareTo("coco.action.schedule.upload_image")==0) {
			int startIndex=intent.getIntExtra("start", 0);
			ArrayList<String> uploadList=intent.getStringArrayListExtra("list");
			String calendarID=intent.getStringExtra("calendarID");
			String scheduleUUID=intent.getStringExtra("scheduleUUID");
			String deleteJson=intent.getStringExtra("delete");
			// The same action also arrives from the task itself as a delayed retry, carrying only
			// the failed paths and a delete list of "[]".
			startUpload(context, deleteJson, calendarID, scheduleUUID, uploadList, startIndex);
		}
	}

	private void startUpload(Context context, String deleteJson, String calendarID, String scheduleUUID,
			List<String> uploadList, int startIndex) {
		ArrayList<String> failedList = new ArrayList<String>();
		long id = System.currentTimeMillis()%10000000;
		new UploadImageTask(this, context,scheduleUUID,deleteJson,uploadList,failedList,calendarID, startIndex).execute();
	}


	/**
	 * Returns null for a null or empty list and an empty list when the response is missing or
	 * blank. If the JSON cannot be parsed past some entry, it returns the entries read so far.
	 * Names are sent comma-joined with a trailing comma, so "/dir/a.jpg" and "b.jpg" become
	 * "a.jpg,b.jpg,".
	 */
	final List<UploadSignature> requestSignatures(Context mContext,List<String> filenames) {
		if(filenames!=null&&filenames.size()>0) {
			String fileNames="";
			for(int i=0;i<filenames.size();i++) {
				if (filenames.get(i) != null && filenames.get(i).contains("/"))
					fileNames += getFileName(filenames.get(i)) + ",";
				else
					fileNames += filenames.get(i) + ",";
			}	
			List<UploadSignature> signatures = new ArrayList<UploadSignature>();
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new NameValuePair("filenames", fileNames));
			String json = NetUtils.httpPost(mContext,
					"https://api.example/schedule/signatureV2.do", params);
			if (json != null && !json.equals("")) {
				try {
					JSONArray signaturesArray = new JSONObject(json)
							.getJSONArray("signatures");
					for (int i = 0; i < signaturesArray.length(); i++) {
						signatures.add(new UploadSignature(signaturesArray
								.getJSONObject(i)));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			return signatures;
		}
		return null;
	}

	/**
	 * Fields whose keys are absent from the server object stay null.
	 */
	class UploadSignature {
		String policy;
		String bucket;
		String signature;
		String filename;
		String quality;

		public UploadSignature(JSONObject tmp) {
			try {
				if (tmp.has("policy")) {
					policy = tmp.getString("policy");
				}
				if (tmp.has("bucket")) {
					bucket = tmp.getString("bucket");
				}
				if (tmp.has("signature")) {
					signature = tmp.getString("signature");
				}
				if (tmp.has("filename")) {
					filename = tmp.getString("filename");
				}
				if (tmp.has("x-gmkerl-quality")) {
					quality = tmp.getString("x-gmkerl-quality");
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Returns the text after the last slash, so "/x/y.jpg" gives "y.jpg", or null when there is no
	 * slash.
	 */
	public String getFileName(String filePath) {
		int index = filePath.lastIndexOf("/");
		if (index != -1) {
			return filePath.substring(index + 1);
		}
		return null;
	}

}
