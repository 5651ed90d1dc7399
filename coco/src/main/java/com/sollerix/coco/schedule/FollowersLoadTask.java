/*
 * Fetches a schedule's participant list from the server off the main thread, then on the main
 * thread parses it into the activity's participants and, for one access type, hides the current
 * user. It stores the list in preferences under the schedule uuid and, when it differs from the
 * stored copy, broadcasts a schedule update limited to this app's package. It finally redraws the
 * participant view. execute must receive the calendar id and then the uuid.
 */
package com.sollerix.coco.schedule;

import android.content.Intent;
import android.os.AsyncTask;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.preferences.LinkPrefs;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONObject;

class FollowersLoadTask extends AsyncTask<String, String, String>
{
    final FollowSchedulePreviewActivity activity;  // 该后台任务所属的FollowSchedulePreviewActivity实例。

    /**
     * 构造函数。
     *
     * @param activity 该异步任务所属的FollowSchedulePreviewActivity实例。
     */
    FollowersLoadTask(FollowSchedulePreviewActivity activity)
    {
        this.activity = activity;
    }

    /**
     * 获取参与人信息。
     *
     * @param params 获取所需要的参数。
     * @return 返回服务器发送的参与人数据。
     */
    @Override
    protected String doInBackground(String... params)
    {
        // params[0] becomes cid and params[1] uuid, so fewer than two arguments throws
        // ArrayIndexOutOfBoundsException.
        String url = "https://api.schedule.example/schedule/getFollowers.do?cid=" + params[0] + "&uuid=" + params[1];
        // Runs on a worker thread; a null result is treated below as a failed request.
        return NetUtils.httpGet(activity, url);
    }

    /**
     * 处理服务器返回的参与人信息。
     *
     * @param result 服务器返回的参与人数据。
     */
    @Override
    protected void onPostExecute(String result)
    {
        super.onPostExecute(result);
        // A null response leaves the participants and the view untouched.
        if (result != null)
        {
            try
            {
                JSONObject json = new JSONObject(result);
                // Any state other than ok, compared case-insensitively, skips every update; a
                // missing state key throws JSONException, which is caught below.
                if (json.getString("state").equalsIgnoreCase("ok"))
                {
                    activity.participants.parseJson(json.toString());

                   /*
                    判断日程类型，如果是共享的，当前用户在参与人列表中被隐藏
                    */
                    if (activity.schedule2.getAccessType() == 94)
                    {
                        AccountManager accountManager = new AccountManager(activity);
                        long uid = accountManager.getAccount().getUserId();
                        // Only the first entry whose id matches the signed-in user is removed; the
                        // break also stops the loop right after the deletion shifts the later
                        // entries.
                        for (int i = 0; i < activity.participants.getSize(); ++i)
                        {
                            long id = activity.participants.getUserId(i);
                            if (id == uid)
                            {
                                activity.participants.delete(i);
                                break;
                            }
                        }
                    }

                   /*
                    将服务器返回的参与人信息保存到本地，并与本地原有的参与人信息进行比较。
                     */
                    LinkPrefs linkPrefs = new LinkPrefs(activity);
                    // savedFollowers holds the copy stored for this uuid, read before it is
                    // overwritten.
                    ScheduleContacts savedFollowers = new ScheduleContacts();
                    String followers = linkPrefs.getFollowers(activity.schedule2.getUuid());
                    savedFollowers.parseJson(followers);
                    // Saved before comparing so the next load compares against this result;
                    // savedFollowers already holds the previous copy.
                    linkPrefs.putFollower(activity.schedule2.getUuid(), activity.participants.toJson());
                    // 比较结果不同，则发送日程更新广播。
                    if (savedFollowers.getCount() == activity.participants.getSize()) {
                        // With equal counts, ids are compared position by position, so a reorder
                        // also counts as a change: saved [5, 7] against fetched [7, 5] differs at
                        // index 0 and sends one broadcast; the break caps it at one.
                        for (int i=0; i<savedFollowers.getCount(); i++) {
                            if (savedFollowers.getUserId(i) != activity.participants.getUserId(i)) {
                                Intent intent = new Intent("coco.action.schedule.update");
                                // setPackage limits delivery to receivers inside this app.
                                intent.setPackage(activity.getPackageName());
                                activity.sendBroadcast(intent);
                                break;
                            }
                        }
                    } else {
                        // Any count difference, such as 3 saved against 2 fetched, broadcasts
                        // without comparing ids.
                        Intent intent = new Intent("coco.action.schedule.update");
                        intent.setPackage(activity.getPackageName());
                        activity.sendBroadcast(intent);
                    }

                   /*
                    刷新参与人显示。
                     */
                    activity.setupParticipants();
                }
            }catch (Exception e)
            {
                // An exception at any step is only logged; updates made before it stay in place.
                e.printStackTrace();;
            }
        }
    }
}
