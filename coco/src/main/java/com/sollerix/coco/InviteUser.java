/*
 * Searches users for a group calendar and invites them to it. submitInvite posts the typed key
 * with the calendar id through SearchUsersTask. The reply is parsed into UserInfo rows that
 * UserListAdapter shows, and each uninvited row carries an invite button. An invite runs
 * AddUserTask for that row; on an "ok" state it marks the activity as having invited someone,
 * broadcasts a group-user update and redraws the row in its added state. The back key then returns
 * RESULT_OK when at least one invite succeeded, else the RESULT_CANCELED set in onCreate.
 */
package com.sollerix.coco;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.groupcalendar.GroupDetailActivity;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.HttpParams.NameValuePair;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InviteUser extends BaseActivity {
    /**
     * Taken from the "id" extra; when the extra is missing it stays Long.MIN_VALUE, and that value
     * is still sent as calendarID with every search and invite.
     */
    long calendarId;
    EditText inputEdit;
    /**
     * Set only by an "ok" add result; it decides which result the back key reports.
     */
    boolean invited = false;
    UserListAdapter adapter;
    ListView userList;

    /**
     * Empty input shows a toast and still hides the keyboard; with no network it shows a toast and
     * returns before hiding it.
     */
    final void submitInvite() {
        String search = this.inputEdit.getText().toString();
        if (search == null || search.equals("")) {
            Toast.makeText(this, R.string.calendar_invite_empty_user, Toast.LENGTH_SHORT).show();
        } else if (NetworkHelper.isNetworkAvailable(this)) {
            // The one-element String[] matters because SearchUsersTask casts the whole argument
            // array to String[].
            new SearchUsersTask(this).setShowDialog(true).setTitle(R.string.waiting).setMessage(R.string.operating).execute(new String[]{search});
        } else {
            Toast.makeText(this, R.string.yaoqing_no_network, Toast.LENGTH_LONG).show();
            return;
        }
        hideKeyboard();
    }

    final void hideKeyboard() {
        ((InputMethodManager) getApplicationContext().getSystemService("input_method")).hideSoftInputFromWindow(this.inputEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Wires the confirm control, the search control and the input's key events to their listeners,
     * then attaches an empty adapter; rows appear only after a search calls update.
     */
    private void initViews() {
        ((TextView) findViewById(2131233020)).setText("搜索晨星用户");
        findViewById(2131233010).setVisibility(View.GONE);
        findViewById(2131233006).setOnClickListener(new InviteUserConfirmListener(this));
        findViewById(2131231476).setOnClickListener(new InviteUserSearchListener(this));
        this.inputEdit = (EditText) findViewById(2131231481);
        this.inputEdit.setHint("请输入晨星账号/手机号");
        this.inputEdit.setOnKeyListener(new InviteUserEnterKeyListener(this));
        this.userList = (ListView) findViewById(2131231479);
        this.adapter = new UserListAdapter();
        this.userList.setAdapter(this.adapter);
    }

    private void showToast(int args) {
        Toast.makeText(this, args, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427815);
        // Set first so leaving without any successful invite reports cancelled; onKeyDown replaces
        // it with RESULT_OK once invited is true.
        setResult(RESULT_CANCELED);
        this.calendarId = getIntent().getLongExtra("id", Long.MIN_VALUE);
        initViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back event counts; repeats of a held key (count above 0) go straight to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hideKeyboard();
            if (this.invited) {
                // Both branches finish; they differ only in whether RESULT_OK is set before
                // finishing.
                setResult(RESULT_OK, new Intent(this, GroupDetailActivity.class));
                finish();
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    static class UserInfo {
        long userId;
        String userName;
        String nickName;
        String userType;
        String headerUrl;
        int existed;

        /**
         * Builds one row from a search entry. user_id, user_name, user_type, user_nick and
         * is_existed are required: if any is missing or has the wrong type, the exception is
         * caught and null is returned. header_url is optional and becomes "", which getView treats
         * as no avatar.
         */
        public static UserInfo fromJson(JSONObject userJson) {
            UserInfo info = new UserInfo();
            try {
                info.userId = userJson.getLong("user_id");
                info.userName = userJson.getString("user_name");
                info.userType = userJson.getString("user_type");
                info.nickName = userJson.getString("user_nick");
                info.existed = userJson.getInt("is_existed");
                if (userJson.has("header_url")) {
                    info.headerUrl = userJson.getString("header_url");
                } else {
                    info.headerUrl = "";
                }
                return info;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Rows are the users from the last search. users starts empty, so getView cannot run before
     * update has set imageLoader and displayOptions.
     */
    class UserListAdapter extends BaseAdapter {
        final InviteUser inviteUser = InviteUser.this;
        ImageLoader imageLoader;
        DisplayImageOptions displayOptions;
        List<UserInfo> users = new ArrayList();

        /**
         * Setting existed to 1 and notifying makes getView redraw that row in its added state with
         * no listener; args must be a valid index into the current list.
         */
        public void markAdded(int args) {
            this.users.get(args).existed = 1;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.users.size();
        }

        @Override
        public Object getItem(int position) {
            return this.users.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so it changes whenever the list is replaced.
            return (long) position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            UserItemHolder holder;
            // Rows are recycled: a new view has its child views looked up once and stored in its
            // tag, and a reused view reads them back from the tag.
            if (convertView == null) {
                convertView = InviteUser.this.getLayoutInflater().inflate(2131427532, null);
                holder = new UserItemHolder();
                holder.avatarView = (ImageView) convertView.findViewById(2131231621);
                holder.nameView = (TextView) convertView.findViewById(R.id.line1);
                holder.infoView = (TextView) convertView.findViewById(2131232142);
                holder.addBtn = (Button) convertView.findViewById(R.id.add);
                convertView.setTag(holder);
            } else {
                holder = (UserItemHolder) convertView.getTag();
            }
            UserInfo userInfo = (UserInfo) getItem(position);
            // The button carries its user so AddUserTask can read the user straight from the
            // clicked button.
            holder.addBtn.setTag(userInfo);
            // An is_existed of 0 shows the invite state; any other value shows the added state.
            if (userInfo.existed == 0) {
                holder.addBtn.setBackgroundResource(2131165631);
                holder.addBtn.setText("邀请");
                holder.addBtn.setTextColor(Color.parseColor("#FFFFFF"));
                holder.addBtn.setOnClickListener(new InviteUserAddClickListener(this, position));
            } else {
                holder.addBtn.setBackgroundColor(Color.parseColor("#FFFFFF"));
                holder.addBtn.setText("已添加");
                holder.addBtn.setTextColor(Color.parseColor("#a0a0a0"));
                // Cleared because a recycled button would otherwise keep the invite listener of an
                // earlier row.
                holder.addBtn.setOnClickListener(null);
            }
            // A user_type of "p" labels the name as a phone number; any other type labels it as an
            // account name.
            if (userInfo.userType.equals("p")) {
                holder.nameView.setText("手机号：" + userInfo.userName);
            } else {
                holder.nameView.setText("账号：" + userInfo.userName);
            }
            holder.infoView.setText("");
            // A null or empty nickname shows a placeholder text instead.
            if (userInfo.nickName == null || userInfo.nickName.length() <= 0) {
                holder.infoView.append("未填写");
            } else {
                holder.infoView.append(userInfo.nickName);
            }
            // Only the exact empty string set by fromJson falls back to the built-in avatar; any
            // other URL goes to the image loader, which shows its fallback image on failure.
            if ("".equals(userInfo.headerUrl)) {
                holder.avatarView.setImageResource(2131165271);
            } else {
                this.imageLoader.displayImage(userInfo.headerUrl, holder.avatarView, this.displayOptions);
            }
            return convertView;
        }

        /**
         * Replaces the whole list, so an empty search result clears the rows shown before. Display
         * options are rebuilt on each call: images are cached in memory and on disk, decoded as
         * RGB_565 (2 bytes per pixel instead of 4 for ARGB_8888) and drawn with rounded corners.
         */
        public void update(List<UserInfo> users) {
            this.users = users;
            this.imageLoader = ImageLoader.getInstance();
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(2131165487);
            builder.showImageOnFail(2131165487);
            builder.resetViewBeforeLoading(false);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            // The corner radius is 23 dp in pixels: density 2.0 gives 46, and density 1.5 gives 34
            // (34.5 truncated by the int cast).
            builder.displayer(new RoundedBitmapDisplayer((int) (((float) 23) * InviteUser.this.getResources().getDisplayMetrics().density), 3));
            this.displayOptions = builder.build();
            notifyDataSetChanged();
        }

        class UserItemHolder {
            Button addBtn;
            TextView infoView;
            TextView nameView;
            ImageView avatarView;
        }
    }

    /**
     * Runs the user search off the main thread. Its dismissDialog override routes the finished
     * result into onSearchResult, which closes the progress dialog through the parent's
     * dismissDialog before parsing.
     */
    class SearchUsersTask extends ProgressDialogTask {
        public SearchUsersTask(Context context) {
            super(context);
        }

        @Override
        protected Object doInBackground(Object... objects) {
            // Callers must pass a String[] as the whole argument array, as submitInvite does; any
            // other array type fails this cast.
            return searchUsers((String[]) objects);
        }

        protected void onSearchResult(String result) {
            // Calls the parent directly, because calling this.dismissDialog would re-enter
            // onSearchResult without end.
            super.dismissDialog((Object) result);
            // A null result shows the no-network message and leaves the list unchanged.
            if (result == null) {
                InviteUser.this.showToast(R.string.no_network);
                return;
            }
            try {
                JSONArray userArray = new JSONObject(result).getJSONArray("list");
                List<UserInfo> users = new ArrayList<>();
                for (int i = 0; i < userArray.length(); i++) {
                    // Malformed entries come back null and are skipped, so one bad entry does not
                    // drop the rest.
                    UserInfo userInfo = UserInfo.fromJson(userArray.getJSONObject(i));
                    if (userInfo != null) {
                        users.add(userInfo);
                    }
                }
                // With no valid users a toast says none exist, but update still runs, so the old
                // rows are cleared.
                if (users.size() == 0) {
                    InviteUser.this.showToast(R.string.calendar_invite_no_exist);
                }
                InviteUser.this.adapter.update(users);
            } catch (Exception e) {
                InviteUser.this.showToast(R.string.find_user_failed);
                e.printStackTrace();
            }
        }

        @Override
        protected void dismissDialog(Object result) {
            onSearchResult((String) result);
        }

        /**
         * Posts the first parameter as key, together with the calendar id; the reply string
         * becomes the task result.
         */
        protected String searchUsers(String... params) {
            String key = params[0];
            List nvps = new ArrayList<>();
            nvps.add(new NameValuePair("calendarID", "" + InviteUser.this.calendarId));
            nvps.add(new NameValuePair("key", key));
            return NetUtils.httpPost(InviteUser.this, "https://api.appservice.example/coco/findUsers.do", nvps);
        }
    }

    /**
     * Sends one invite for a clicked row and maps the server's state reply to a toast; the
     * position is kept so the row can be marked added.
     */
    class AddUserTask extends ProgressDialogTask {
        Button addButton;
        int position;
        UserInfo selectedUser;

        public AddUserTask(Context context) {
            super(context);
        }

        protected void onAddResult(String result) {
            // Parent call closes the dialog, for the same reason as in SearchUsersTask.
            super.dismissDialog((Object) result);
            if (result == null) {
                InviteUser.this.showToast(R.string.no_network);
                return;
            }
            try {
                String state = new JSONObject(result).getString("state");
                // Each known state gets its own message. Only "ok" changes anything: it sets
                // invited, broadcasts the group-user update action and marks the row added. Any
                // other state, or a reply that fails to parse, shows the generic failure message.
                if (state.equals("current-user")) {
                    InviteUser.this.showToast(R.string.calendar_invite_current_user);
                } else if (state.equals("existed")) {
                    InviteUser.this.showToast(R.string.calendar_invite_exist_user);
                } else if (state.equals("no-exist")) {
                    InviteUser.this.showToast(R.string.calendar_invite_no_exist);
                } else if (state.equals("ok")) {
                    InviteUser.this.showToast(R.string.calendar_invite_add_user_successfully);
                    InviteUser.this.invited = true;
                    InviteUser.this.sendBroadcast(new Intent("com.coco.action.group.user.update"));
                    InviteUser.this.adapter.markAdded(this.position);
                } else {
                    InviteUser.this.showToast(R.string.add_user_failed);
                }
            } catch (Exception e) {
                e.printStackTrace();
                InviteUser.this.showToast(R.string.add_user_failed);
            }
        }

        @Override
        protected void dismissDialog(Object result) {
            onAddResult((String) result);
        }

        // args: the clicked add button (tagged with its user) and the list position
        @Override
        protected String doInBackground(Object... args) {
            this.addButton = (Button) args[0];
            // The user comes from the button's tag set in getView, not from the list by position.
            this.selectedUser = (UserInfo) this.addButton.getTag();
            this.position = ((Integer) args[1]).intValue();
            List nvps = new ArrayList<>();
            nvps.add(new NameValuePair("userID", "" + this.selectedUser.userId));
            nvps.add(new NameValuePair("calendarID", "" + InviteUser.this.calendarId));
            return NetUtils.httpPost(InviteUser.this, "https://api.appservice.example/coco/addUser.do", nvps);
        }
    }
}
