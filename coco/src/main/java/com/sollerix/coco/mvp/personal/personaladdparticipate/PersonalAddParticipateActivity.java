/*
 * Screen for adding participants to a personal schedule received as a "schedule" extra. On
 * creation it builds the views and then asks the presenter to load recent contacts; the presenter
 * answers through showContacts or showError, and the list rows feed taps to ContactClickHandler.
 * Confirming runs InviteClickListener, whose result arrives in showInviteResult. The share area
 * runs ShareClickListener, which either shares straight from the launch intent or asks the
 * presenter for share data that arrives in showShareResult. The helper classes read the
 * package-private fields below directly.
 */
package com.sollerix.coco.mvp.personal.personaladdparticipate;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.android.calendar365.calendar.Schedule;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.entities.OftenContact;
import com.sollerix.coco.schedule.ScheduleUtils;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.AccountUtils;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人日程添加参与者
 */

public class PersonalAddParticipateActivity extends BaseActivity implements AddParticipantView {

    /**
     * Shared with the adapter and the click handlers; showContacts refills this same instance
     * rather than replacing it.
     */
    List<OftenContact> contacts = new ArrayList<>();
    /**
     * Taken from the launch intent; initPresenter and both click listeners use its id, calendar id
     * and uuid.
     */
    Schedule schedule;

    private LinearLayout emptyLayout;
    private ImageView emptyImage;
    private TextView emptyText;

    private RelativeLayout shareLayout;
    private RecyclerView contactList;

    private float screenDensity;
    /**
     * Set by both invite listeners and read on exit to decide whether to log the no-invite event.
     */
    boolean hasInvited;// 判断是否有邀请，埋点！！

    /**
     * Kept only when the screen is launched with a "purpose" extra. ShareClickListener retargets
     * it to ShareActivity, and while it is set, showInviteResult broadcasts instead of setting a
     * result.
     */
    Intent purposeIntent;// 启动时带有purpose参数的Intent

    /**
     * Static, so it is shared by every instance in the process; onCreate resets it to zero and
     * both exit paths log it.
     */
    public static int inviteSuccessCount = 0;//微信邀请成功的事件数

    AddParticipantPresenter presenter;
    ContactAdapter adapter;

    /**
     * Enabled only while some contact is checked.
     */
    Button confirmButton;
    /**
     * Persists the schedule's access type before invite and share requests.
     */
    CalendarScheduleStore calendarDao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset for each new screen so a count from an earlier visit is not logged again.
        inviteSuccessCount = 0;
        setContentView(R.layout.activity_personal_add_participate);
        Intent intent = getIntent();
        if (intent != null) {
            // The whole intent is kept, not just the extra, because it is later launched again as
            // the share intent.
            if (intent.hasExtra("purpose")) {
                purposeIntent = intent;
            }
            schedule = (Schedule) intent.getSerializableExtra("schedule");
            if (schedule == null) {
                // finish does not end onCreate, so the return is what keeps the setup below from
                // running without a schedule.
                finish();
                return;
            }
        }
        // Read before initViews because the adapter constructor scales the avatar corner radius by
        // it.
        screenDensity = ScreenUtils.getScreenDensity(this);
        initTitleBar();
        initViews();
        // Runs after initViews so the views and adapter exist by the time the presenter reports
        // back.
        initPresenter();
        MobclickAgent.onEvent(this, "650_PersonalAddParticipateActivity_PV", "添加参与者页面");
    }

    /**
     * 初始化标题
     */
    private void initTitleBar() {

        Button title = findViewById(R.id.titleText);
        title.setText("添加参与者");
        Button addButton = findViewById(R.id.addSchedule);
        // The add action of the title bar is hidden on this screen.
        addButton.setVisibility(View.GONE);

        Button backBtn = findViewById(R.id.back_btn);
        backBtn.setOnClickListener(new FinishClickListener(this));

    }

    private void initViews() {

        confirmButton = findViewById(R.id.confirm);
        // Starts disabled; ContactClickHandler enables it once a contact is checked, and
        // showInviteResult disables it again.
        confirmButton.setEnabled(false);
        // confirmClickListener is a field initializer, so it is already built when this line runs.
        confirmButton.setOnClickListener(confirmClickListener);

        shareLayout = findViewById(R.id.layout_share);
        shareLayout.setOnClickListener(shareClickListener);

        contactList = (RecyclerView) findViewById(R.id.list_contact);
        // Declares that adapter changes never change the RecyclerView's own size.
        contactList.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        contactList.setLayoutManager(linearLayoutManager);

        adapter = new ContactAdapter();
        contactList.setAdapter(adapter);
        // Row taps reach ContactClickHandler through the ContactClickListener interface.
        adapter.setItemListener(new ContactClickHandler(this));

        emptyLayout = findViewById(R.id.layout_empty);
        emptyImage = findViewById(R.id.empty_image);
        emptyText = findViewById(R.id.empty_text);
    }

    private void initPresenter() {
        calendarDao = new CalendarScheduleStore(this);
        presenter = new AddParticipantPresenter(this, this);
        // Contacts arrive later through showContacts or showError.
        presenter.loadContacts(schedule.getId(), schedule.getCalendarId(), schedule.getUuid());
    }

    /**
     * Field initializers run during construction, before onCreate; the listeners only store the
     * activity and use it on click.
     */
    View.OnClickListener confirmClickListener = new InviteClickListener(this);
    View.OnClickListener shareClickListener = new ShareClickListener(this);

    /**
     * 最近联系人列表适配器
     */

    class ContactAdapter extends RecyclerView.Adapter {

        DisplayImageOptions displayOptions;
        ImageLoader imageLoader = ImageLoader.getInstance();
        private ContactClickListener itemListener;

        public ContactAdapter() {
            DisplayImageOptions.Builder ab = new DisplayImageOptions.Builder();
            ab.showImageForEmptyUri(R.drawable.icon_avatar_default);
            ab.showImageOnFail(R.drawable.icon_avatar_default);
            ab.resetViewBeforeLoading(true);
            ab.cacheInMemory(true);
            ab.cacheOnDisk(true);
            // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
            ab.bitmapConfig(Bitmap.Config.RGB_565);
            // The corner radius is 23 scaled by screen density and truncated to whole pixels, with
            // no margin; e.g. density 2.75 gives (int) 63.25 = 63 px.
            ab.displayer(new RoundedBitmapDisplayer((int) (23.0F * screenDensity), 0));
            displayOptions = ab.build();
        }

        @Override
        public int getItemCount() {
            // Counts the activity's list directly, so any code that changes the list must notify
            // the adapter afterwards, as showContacts and ContactClickHandler do.
            return contacts.size();
        }

        @Override
        public void onBindViewHolder( RecyclerView.ViewHolder viewHolder, int i) {
            RecyclerViewViewHolder holder = (RecyclerViewViewHolder) viewHolder;
            // Stores the bind index for the holder's click handlers, which use it to look up the
            // contact.
            holder.position = i;
            OftenContact oftenContact = contacts.get(i);
            if (oftenContact != null) {
                String avatar = oftenContact.getLogo();
                // When r.a returns true for the logo, the default avatar is set directly;
                // otherwise the loader fetches the logo asynchronously using displayOptions.
                if (r.a(avatar)) {
                    holder.avatarView.setImageResource(R.drawable.icon_avatar_default);
                } else {
                    imageLoader.displayImage(avatar, holder.avatarView, displayOptions);
                }

                String name = oftenContact.getNick();
                if (!r.a(name)) {
                    holder.nameView.setText(name);
                }

                // The source line is hidden when empty rather than keeping a recycled holder's old
                // text.
                String from = oftenContact.getFrom();
                if (!r.a(from)) {
                    holder.fromView.setText(from);
                    holder.fromView.setVisibility(View.VISIBLE);
                } else {
                    holder.fromView.setVisibility(View.GONE);
                }

                // A selected contact, one already invited successfully, shows the added label
                // instead of a check icon; for any other contact the icon reflects the checked
                // flag.
                if (oftenContact.isSelected()) {
                    holder.checkView.setVisibility(View.GONE);
                    holder.addedView.setVisibility(View.VISIBLE);
                    holder.addedView.setText("已为Ta添加日程");
                } else {
                    holder.checkView.setVisibility(View.VISIBLE);
                    holder.addedView.setVisibility(View.GONE);
                    if (oftenContact.isCheck()) {
                        holder.checkView.setImageResource(R.drawable.icon_check_selected);
                    } else {
                        holder.checkView.setImageResource(R.drawable.icon_check_default);
                    }
                }

                // Only the last row swaps its divider for the bottom bar; e.g. with 4 contacts,
                // only index 3 does.
                if (i == getItemCount() - 1) {
                    holder.dividerFrame.setVisibility(View.GONE);
                    holder.bottomBar.setVisibility(View.VISIBLE);
                } else {
                    holder.dividerFrame.setVisibility(View.VISIBLE);
                    holder.bottomBar.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup viewGroup, int i) {
            // attachToRoot is false because RecyclerView attaches the row itself, while the parent
            // still supplies the layout params.
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listview_friend_list_item, viewGroup, false);
            return new RecyclerViewViewHolder(v);
        }


        /**
         * Called once from initViews; while the listener is null, row taps do nothing.
         */
        public void setItemListener(ContactClickListener itemListener) {
            this.itemListener = itemListener;
        }

        class RecyclerViewViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener, View.OnLongClickListener {

            /**
             * Index from the latest bind; it is not looked up again from the adapter at click
             * time.
             */
            public int position;
            private ImageView avatarView;
            private TextView nameView;
            private TextView fromView;
            private ImageView checkView;
            private TextView addedView;
            private FrameLayout dividerFrame;
            private LinearLayout bottomBar;

            public RecyclerViewViewHolder(View view) {
                super(view);
                avatarView = (ImageView) view.findViewById(R.id.avatar);
                nameView = (TextView) view.findViewById(R.id.nick);
                fromView = (TextView) view.findViewById(R.id.from);
                checkView = (ImageView) view.findViewById(R.id.check);
                addedView = (TextView) view.findViewById(R.id.added);
                dividerFrame = (FrameLayout) view.findViewById(R.id.divider);
                bottomBar = (LinearLayout) view.findViewById(R.id.bottom_bar);
                // The whole row is the touch target for both tap and long press.
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    itemListener.onContactClick(position);
                }
            }

            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    // The listener's answer tells whether the long press was consumed;
                    // ContactClickHandler always returns false.
                    return itemListener.onContactLongClick(position);
                }
                return false;
            }
        }
    }

    /**
     * Separates row touches from the handling logic; ContactClickHandler is the implementation
     * attached in initViews.
     */
    public interface ContactClickListener {
        void onContactClick( int position);

        boolean onContactLongClick( int position);
    }

    @Override
    public void showContacts( List<OftenContact> contacts) {

        // An empty list shows the empty state with the recent-contacts hint and leaves the confirm
        // button's visibility unchanged.
        if (contacts.size() > 0) {
            confirmButton.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            contactList.setVisibility(View.VISIBLE);
            // The parameter shadows the field, hence this.; clearing and then adding refills the
            // shared instance so the adapter and handlers see the new rows.
            this.contacts.clear();
            this.contacts.addAll( contacts);
            MobclickAgent.onEvent(this, "650_PersonalAddParticipateActivity", "联系人列表的数量：" + this.contacts.size());
            adapter.notifyDataSetChanged();
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            contactList.setVisibility(View.GONE);
            emptyImage.setImageResource(R.drawable.icon_empty_user);
            String message = "暂无最近联系人\n可通过微信添加参与者，对方接受日程邀请后，\n将成为您的最近联系人";
            emptyText.setText(message);
        }
    }

    @Override
    public void showError( int errorType) {
        // Type 1 shows the network error state, and type 2 the same empty state that showContacts
        // uses for an empty list; any other value leaves the screen unchanged.
        switch (errorType) {
            case 1:
                // 网络错误
                emptyLayout.setVisibility(View.VISIBLE);
                contactList.setVisibility(View.GONE);
                emptyImage.setImageResource(R.drawable.icon_empty_net);
                emptyText.setText("网络异常，请检查您的网络设置");
                break;

            case 2:
                // 无最近联系人
                emptyLayout.setVisibility(View.VISIBLE);
                contactList.setVisibility(View.GONE);
                emptyImage.setImageResource(R.drawable.icon_empty_user);
                String emptyInfo = "暂无最近联系人\n可通过微信添加参与者，对方接受日程邀请后，\n将成为您的最近联系人";
                emptyText.setText(emptyInfo);
                break;
        }
    }

    @Override
    public void showInviteResult(boolean isSuccess) {
        // On success each checked contact becomes selected and unchecked, which locks it against
        // further taps; since no contact stays checked, the confirm button is disabled.
        if (isSuccess) {
            // 已选中并成功添加日程的item置为选中状态，不可点击。
            for (int i = 0; i < contacts.size(); i++) {
                OftenContact oftenContact = contacts.get(i);
                if (oftenContact == null) {
                    continue;
                }
                if (oftenContact.isCheck()) {
                    oftenContact.setCheck(false);
                    oftenContact.setSelected(true);
                }
            }
            confirmButton.setEnabled(false);
            adapter.notifyDataSetChanged();
            Toast.makeText(this, "添加成功", Toast.LENGTH_SHORT).show();
            MobclickAgent.onEvent(this, "650_PersonalAddParticipateActivity", "确定--联系人添加成功");
            // When the screen was launched with a purpose extra, the outcome goes out as a
            // broadcast carrying add_contacts_succeed; otherwise RESULT_OK is returned to the
            // caller.
            if (purposeIntent != null) {
                Intent intent = new Intent("coco.action.schedule.update");
                // setPackage limits delivery to receivers in this app.
                intent.setPackage(getPackageName());
                intent.putExtra("add_contacts_succeed", true);
                sendBroadcast(intent);
            } else {
                setResult(RESULT_OK);
            }
        } else {
            // On failure the checks are kept, so the same selection can be confirmed again.
            Toast.makeText(this, "发送失败", Toast.LENGTH_SHORT).show();
            MobclickAgent.onEvent(this, "650_PersonalAddParticipateActivity", "确定--联系人添加失败");
        }
    }

    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        // Logs the same exit events as FinishClickListener; returning the super result lets the
        // back key still close the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!hasInvited) {
                MobclickAgent.onEvent(this, "650_PersonalAddParticipateActivity", "无邀请行为");
            }
            MobclickAgent.onEvent(this,"650_PersonalAddParticipateActivity", "微信邀请成功的事件数:" + inviteSuccessCount);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showShareResult(boolean isSuccess,  String link,  String icon,  String title,  String description) {
        // A successful share response sets RESULT_OK and builds a ShareActivity intent from the
        // returned link, icon, title and description.
        if (isSuccess) {
            setResult(RESULT_OK);
            Intent intent = new Intent();
            intent.putExtra("title", title);
            intent.putExtra("content", description);
            intent.putExtra("link", link);
            intent.putExtra("path", icon);
            intent.putExtra("isEvent", false);
            intent.putExtra("header", "分享个人日程");
            intent.putExtra("channel", 0);
            intent.putExtra("purpose", "invite");
            intent.putExtra("thumbnail", true);
            intent.setClass(this, ShareActivity.class);

            AccountManager manager = new AccountManager(this);
            Account account = manager.getAccount();
            String loginMode = AccountHelper.getLoginMode(this);
            // These login modes, or an account that was not auto-registered, load the account logo
            // asynchronously, and ShareBitmapCallback then starts the share; any other account
            // builds the share image from the bundled icon right away.
            if (loginMode.equals("365") || loginMode.equals("auto") || !account.isAutoReg() || loginMode.equals("wx")) {
                AccountUtils.loadLogo(this, new ShareBitmapCallback(this, account, intent));
            } else {
                // The image is drawn and cached, and its path is passed as the "image" extra
                // before launch.
                Bitmap userLogo = ((BitmapDrawable) this.getResources().getDrawable(R.drawable.icon_when_icon)).getBitmap();
                Bitmap shareBitmap = ScheduleUtils.createShareImage(this, userLogo, account.getAccountName(), schedule);
                String imagePath = BitmapUtils.saveToCache(this, shareBitmap);
                intent.putExtra("image", imagePath);
                startActivity(intent);
            }
        } else {
            Toast.makeText(this, "操作失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
