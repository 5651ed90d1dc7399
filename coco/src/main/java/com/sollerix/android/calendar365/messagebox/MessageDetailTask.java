/*
 * Loads one message's details in the background for a GroupMsgResponse and fills that screen's
 * views from the JSON reply. doInBackground requests the screen's messageId and messageType.
 * onPostExecute runs on the UI thread and handles the reply in one of two ways. On a state other
 * than ok it shows a reason panel and hides the content and button. Otherwise it shows the content
 * and action button and copies each present, non-empty field into its view.
 */
package com.sollerix.android.calendar365.messagebox;

import android.content.Context;
import android.view.View;

import com.funambol.util.r;
import com.sollerix.coco.utils.DialogAsyncTask;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MessageDetailTask extends DialogAsyncTask<Void,Void,String> {
		
		final GroupMsgResponse response;
		
		MessageDetailTask(GroupMsgResponse response, Context context) {
			super(context);
			this.response = response;
		}
		
		protected String doInBackground(Void... params) {
			String url = "https://app.example/message/getMsgDetail.do?id=" + response.messageId + "&type=" + response.messageType;
			return NetUtils.httpGet(response, url);
		}
		
		protected void onPostExecute(String str)
		{
			super.onPostExecute(str);
			if(r.a(str)) return;
			try {

				JSONObject JSresponse = new JSONObject(str);
				// A reply without state leaves every view's visibility and text as it was.
				if(!JSresponse.has("state")) return;
				String state = JSresponse.getString("state");
				if (r.a(state) || !state.equals("ok")) {
					// A failed state without a usable reason also returns without touching any
					// view.
					if(JSresponse.has("reason")) {
						String reason = JSresponse.optString("reason","");
						if(!r.a(reason)){
							response.reasonLayout.setVisibility(View.VISIBLE);
							response.reasonView.setText(reason);
							response.contentLayout.setVisibility(View.GONE);
							response.actionButton.setVisibility(View.GONE);
						}
					}
					return;
				}
				response.contentLayout.setVisibility(View.VISIBLE);
				response.actionButton.setVisibility(View.VISIBLE);
				//获取 logo
				if(JSresponse.has("logo")) {
					// Unlike the text fields, the logo string goes to loadLogo with no further
					// check on its value.
					String logo = JSresponse.getString("logo");
					response.loadLogo(logo);
				}
									
				//获取 title
				if(JSresponse.has("title")) {
					String title = JSresponse.getString("title");
					if(!r.a(title)){
						response.titleView.setText(title);
					}
				}

				//获取 desc
				if(JSresponse.has("desc")) {
					String desc = JSresponse.getString("desc");
					if(!r.a(desc)){
						response.descView.setText(desc);
					}
				}
									
				//获取 button
				if(JSresponse.has("button")) {
					String button = JSresponse.getString("button");
					if(!r.a(button)){
						response.actionButton.setText(button);
					}
				}
									
				//获取 barText
				if(JSresponse.has("bartext")) {
					String barText = JSresponse.getString("bartext");
					if(!r.a(barText)){
						response.barTitleView.setText(barText);
					}
				}
									
				//获取Action
				if(JSresponse.has("action")) {
					JSresponse.getInt("action");
				}
									
				//获取 subTitle
				if(JSresponse.has("subtitle")) {
					String subTitle = JSresponse.getString("subtitle");
					if(!r.a(subTitle)){
						response.subtitleView.setText(subTitle);
					}
				}							
									
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
