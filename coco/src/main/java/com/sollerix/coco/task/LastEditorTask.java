/*
 * Fetches who last edited a schedule, by calendar id and uuid, with a GET on a background thread.
 * It then parses the reply on the main thread and hands the name, header and id to the callback.
 */
package com.sollerix.coco.task;

import android.content.Context;
import android.os.AsyncTask;

import com.funambol.util.r;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class LastEditorTask extends AsyncTask<Void, Void, String>
{
    Context context;
    String calendarId;
    String uuid;
    private LastEditorCallback callback;

    public LastEditorTask(Context context, String calendarId, String uuid, LastEditorCallback callback)
    {
        this.context = context;
        this.calendarId = calendarId;
        this.uuid = uuid;
        this.callback = callback;
    }

    @Override
    protected String doInBackground(Void... params)
    {
        String url = "https://api.calendar-app.example/schedule/getScheduleLastEditor.do?cid=" + this.calendarId + "&uuid=" + this.uuid;
        return NetUtils.get(this.context, url);
    }

    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        String lastEditor = null;
        String lastEditorHead = null;
        int lastEditorId = 0;
        // Fields are read only from a reply whose state is ok; anything missing or unparsable
        // leaves lastEditor and header null and the id 0.
        if (!r.a(result)) {
            try {
                JSONObject resultJSON = new JSONObject(result);
                if ((resultJSON.has("state")) && (resultJSON.getString("state").equals("ok"))) {
                    if (resultJSON.has("lastEditor"))
                        lastEditor = resultJSON.getString("lastEditor");
                    // A failure reading header or lastEditorId is caught here, so a name already
                    // read is still delivered.
                    try
                    {
                        if (resultJSON.has("header"))
                            lastEditorHead = resultJSON.getString("header");
                        if (resultJSON.has("lastEditorId"))
                            lastEditorId = resultJSON.getInt("lastEditorId");
                    }
                    catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The callback runs whenever onPostExecute does, including after failed requests, so it
        // must handle nulls and an id of 0.
        if (this.callback != null)
            this.callback.onLastEditor(lastEditor, lastEditorHead, lastEditorId);
    }

    /**
     * Called on the main thread from onPostExecute.
     */
    public static abstract interface LastEditorCallback
    {
        public abstract void onLastEditor(String lastEditor, String header, int lastEditorId);
    }
}
