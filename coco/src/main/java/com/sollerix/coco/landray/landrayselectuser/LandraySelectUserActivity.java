/*
 * Shows a list of users to pick for a task and passes every tap to a presenter that owns the
 * selection state. onCreate sets up the title bar, finds the views, and then creates the
 * presenter. The adapter is then built on the list from presenter.getUsers(). After that, the
 * presenter drives the screen through the view callbacks such as showUserList, setOkEnabled,
 * confirmExit and jumpToShare. UserAdapter draws each SelectableUser with an avatar, name, job and
 * departments, plus either a check icon or an added hint.
 */
package com.sollerix.coco.landray.landrayselectuser;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.landray.companystructure.LandrayDepartment;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.view.CustomDialog;

import java.util.List;

public class LandraySelectUserActivity extends BaseActivity
        implements LandraySelectUserContract.SelectUserView<LandraySelectUserContract.SelectUserPresenter> {
    /**
     * Set only through setPresenter. Each listener in this class reads it when the event fires, so
     * it must be assigned before any click or any call to initPresenterAndAdapter's getters.
     */
    LandraySelectUserContract.SelectUserPresenter presenter;
    RecyclerView userList;
    RelativeLayout noUserLayout;
    UserAdapter userAdapter;
    RelativeLayout selectAllLayout;
    ImageView selectImage;
    TextView promptText;
    Button okButton;

    private RelativeLayout weixinLayout;

    /**
     * The order of these calls matters. initPresenterAndAdapter reads userList, selectImage and
     * promptText, so initViews must run first.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landray_select_user_layout);

        initTitleBar();

        initViews();

        initPresenterAndAdapter();
    }

    private void initTitleBar() {
        Button centerBtn = (Button) findViewById(R.id.title_text_button);
        centerBtn.setText("添加参与者");
        Button rightBtn = (Button) findViewById(R.id.title_right_button);
        rightBtn.setVisibility(View.GONE);
        // Back does not finish the screen itself. The presenter decides, and it can answer through
        // confirmExit or closeActivity.
        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onBackClick();
            }
        });
    }

    private void initViews(){
        weixinLayout = (RelativeLayout) findViewById(R.id.weixin_layout);
        weixinLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onWeixinClick();
            }
        });
        userList = (RecyclerView) findViewById(R.id.recyclerView);
        // Fixed size lets the RecyclerView skip re-measuring itself when rows change. It relies on
        // the list's own bounds not depending on its content.
        userList.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        userList.setLayoutManager(layoutManager);
        noUserLayout = (RelativeLayout) findViewById(R.id.no_user_layout);
        selectAllLayout = (RelativeLayout) findViewById(R.id.select_all_layout);
        selectImage = (ImageView) findViewById(R.id.select_img);
        promptText = (TextView) findViewById(R.id.prompt_text);
        okButton = (Button) findViewById(R.id.ok_btn);
        // OK starts disabled. Only the presenter can turn it on, through setOkEnabled.
        okButton.setEnabled(false);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onOkClick();
            }
        });
    }

    private void initPresenterAndAdapter(){
        // the presenter registers itself through setPresenter
        new LandraySelectUserPresenterImpl(this, this, getIntent());
        // The adapter keeps the list object it is given. Later changes to that same object show up
        // once showUserList calls notifyDataSetChanged.
        userAdapter = new UserAdapter(presenter.getUsers());
        userList.setAdapter(userAdapter);
        userAdapter.setOnItemClickListener(new OnUserItemListener() {
            @Override
            public void onItemClick(int position) {
                presenter.onUserClick(position);
            }

            @Override
            public boolean onItemLongClick(int position) {
                // Returning false leaves long presses unconsumed, so a long press triggers nothing
                // here.
                return false;
            }
        });

        // The icon and prompt are read once here. Later only the icon is refreshed, in
        // showUserList; the prompt text is not set again anywhere in this class.
        selectImage.setImageResource(presenter.getSelectAllIcon());
        promptText.setText(presenter.getPromptText());
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onSelectAllClick();
            }
        });
    }

    @Override
    public void setPresenter(LandraySelectUserContract.SelectUserPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setOkEnabled(boolean enabled) {
        okButton.setEnabled(enabled);
    }

    @Override
    public void showOkButton() {
        okButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void confirmExit() {
        // The positive button finishes without setting a result here. The negative handler is
        // empty, so the activity stays open.
        new CustomDialog.Builder(this)
                .setTitle("确定退出吗？")
                .setMessage("本次操作将不被保存")
                .setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        finish();
                    }
                })
                .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .create().show();
    }

    @Override
    public void showUserList() {
        // The select-all icon is re-read on each refresh so it stays in step with the rows it
        // summarizes.
        selectImage.setImageResource(presenter.getSelectAllIcon());
        userList.setVisibility(View.VISIBLE);
        noUserLayout.setVisibility(View.GONE);
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void showNoUserView() {
        userList.setVisibility(View.GONE);
        noUserLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void jumpToShare(Intent intent) {
        // The caller's intent keeps any extras it already carries; only its target class is
        // replaced with ShareActivity.
        intent.setClass(this, ShareActivity.class);
        startActivity(intent);
    }

    @Override
    public void setResultCode(int resultCode) {
        // Sets only a result code, with no data intent attached.
        setResult(resultCode);
    }

    @Override
    public void showToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    /**
     * Clicks report the adapter position stored in the holder, not the view.
     */
    public interface OnUserItemListener{
        void onItemClick(int position);
        boolean onItemLongClick(int position);
    }

    public class UserAdapter extends RecyclerView.Adapter {
        private OnUserItemListener listener;

        /**
         * Used to turn the avatar corner radius into pixels. For example, at a density of 2.0 the
         * radius is (int)(23 * 2.0) = 46 px.
         */
        float density = DisplayUtils.getDensity(LandraySelectUserActivity.this);
        ImageLoader imageLoader = ImageLoader.getInstance();
        /**
         * RGB_565 uses 2 bytes per pixel instead of 4. Images are cached both in memory and on
         * disk, and the default logo covers both a failed load and a missing URI.
         */
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.group_default_logo)
                .showImageForEmptyUri(R.drawable.group_default_logo)
                .resetViewBeforeLoading(true)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer((int)(23 * density), 0))
                .build();
        /**
         * Shared with the presenter, which is not copied here. getItemCount and onBindViewHolder
         * both read it directly.
         */
        List<SelectableUser> users;

        public UserAdapter(List<SelectableUser> users) {
            this.users = users;
        }

        public void setOnItemClickListener(OnUserItemListener listener){
            this.listener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.group_schedule_contact_item, parent, false);
            return new UserViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UserViewHolder h = (UserViewHolder) holder;
            // The position is recorded at bind time so the holder's click handlers can report it
            // later. It stays stale only until the row is bound again.
            h.position = position;
            SelectableUser user = users.get(position);

            if (user != null){
                String avatarURL = user.getAvatarUrl();
                // When r.a(avatarURL) holds, the default logo is set directly and the image loader
                // is not used. Otherwise the loader resets the view before loading, so a recycled
                // row does not keep the previous avatar while the new one arrives.
                if (r.a(avatarURL)) {
                    h.avatarIcon.setImageResource(R.drawable.group_default_logo);
                } else {
                    imageLoader.displayImage(avatarURL, h.avatarIcon, displayOptions);
                }
                // The VIP badge is hidden for every row regardless of the user.
                h.vipIcon.setVisibility(View.GONE);

                String title = user.getName();
                // When the name is empty the text view is cleared, so a recycled row does not
                // show the previous user's name.
                if (!r.a(title))
                    h.titleText.setText(title);
                else
                    h.titleText.setText("");

                // For departments named Sales, null and HR, the loop below builds "Sales,HR".
                List<LandrayDepartment> orgObjects = user.getDepartments();
                String orgName = "";
                LandrayDepartment orgObject;
                // The departments list must not be null. Null departments are skipped, and a comma
                // is only added once a name has already been added.
                for (int n = 0; n < orgObjects.size(); n++){
                    orgObject = orgObjects.get(n);
                    if (orgObject == null)
                        continue;
                    if (orgName.length() == 0)
                        orgName += orgObject.getName();
                    else
                        orgName += "," + orgObject.getName();
                }
                String job = user.getJob();
                String displayName = "";
                // Both parts are joined with " - " only when r.a is false for both. For example,
                // job "Engineer" and orgName "Sales,HR" give "Engineer - Sales,HR". If r.a holds
                // for either part, only the other part is kept, with no separator.
                if (r.a(job) || r.a(orgName)) {
                    if (!r.a(job)) {
                        displayName += job;
                    }
                    if (!r.a(orgName)) {
                        displayName += orgName;
                    }
                } else {
                    displayName = job + " - " + orgName;
                }
                // The source line is hidden rather than left blank, so the row collapses when
                // r.a(displayName) holds.
                if (!r.a(displayName)) {
                    h.sourceText.setText(displayName);
                    h.sourceText.setVisibility(View.VISIBLE);
                } else {
                    h.sourceText.setVisibility(View.GONE);
                }

                // Users already added cannot be toggled visually: the check icon is hidden and a
                // fixed hint is shown instead.
                if (user.isAdded()){
                    h.checkIcon.setVisibility(View.GONE);
                    h.addedHint.setVisibility(View.VISIBLE);
                    h.addedHint.setText("已为Ta添加日程");
                } else {
                    h.checkIcon.setVisibility(View.VISIBLE);
                    h.addedHint.setVisibility(View.GONE);
                    // Both branches set the icon, so a recycled row never keeps the previous
                    // user's check state.
                    if (user.isSelected()){
                        h.checkIcon.setImageResource(R.drawable.check_yes);
                    } else {
                        h.checkIcon.setImageResource(R.drawable.check_no);
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return users.size();
        }

        class UserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener{
            /**
             * Written by onBindViewHolder on each bind and read by onClick and onLongClick.
             */
            public int position;
            ImageView checkIcon;
            ImageView avatarIcon;
            ImageView vipIcon;
            TextView titleText;
            TextView sourceText;
            FrameLayout dividerLine;
            TextView addedHint;

            public UserViewHolder(View itemView) {
                super(itemView);
                checkIcon = itemView.findViewById(R.id.remind_user_check);
                avatarIcon = itemView.findViewById(R.id.remind_user_icon);
                vipIcon = itemView.findViewById(R.id.vip_icon);
                titleText = itemView.findViewById(R.id.remind_user_title);
                sourceText = itemView.findViewById(R.id.user_from);
                dividerLine = itemView.findViewById(R.id.remind_user_line);
                addedHint = itemView.findViewById(R.id.delete_user);

                // The whole row is the click target, so a tap anywhere on it selects the user.
                itemView.setOnClickListener(this);
                itemView.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Clicks that arrive before setOnItemClickListener is called are ignored.
                if (listener != null)
                    listener.onItemClick(position);
            }

            @Override
            public boolean onLongClick(View v) {
                if (listener != null)
                    return listener.onItemLongClick(position);
                else
                    return false;
            }
        }
    }
}
