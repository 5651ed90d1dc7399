/*
 * Shows the user's group calendars, frequent contacts and section headers in one RecyclerView
 * list, and sends taps on them to other screens. The fragment is the view for a presenter. After
 * onCreateView builds the views and the adapter, the presenter supplies items through
 * notifyDataChanged and asks the fragment to show progress, errors, help pages, login prompts or a
 * share screen. Each view holder stores its bound position and reports it to the item click
 * listener installed in setupAdapter, while onGroupItemClick dispatches a tapped item by its
 * class. The adapter picks each row layout from the item's type number, and several bindings look
 * at neighbouring items to choose dividers and footers.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.funambol.util.r;
import com.sollerix.coco.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarScheduleStore;
import com.sollerix.coco.GroupSearchActivity;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.entities.OftenContact;
import com.sollerix.coco.groupcalendar.CalendarGroupCreate;
import com.sollerix.coco.groupcalendar.GroupCalendarActivity;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.groupcalendar.sync.GroupSyncPrefs;
import com.sollerix.coco.groupcalendar.sync.SubscribeManager;
import com.sollerix.coco.mvp.group.contactschedule.ContactScheduleActivity;
import com.sollerix.coco.mvp.group.data.MyGroupListItemBase;
import com.sollerix.coco.mvp.group.data.MyGroupTitleItem;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.share.ShareActivity;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.NetworkHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.util.ArrayList;
import java.util.List;

public class MyGroupFragment extends Fragment implements MyGroupView<MyGroupPresenterContract> {

    /**
     * A single dialog is created in initViews and reused by showProgress and hideProgress;
     * showProgress replaces its message on every call.
     */
    private ProgressDialog progressDialog;
    private ImageView addButton;
    /**
     * Holds the action name passed to showLoginPrompt until the next onResume, which may report it
     * with 成功 appended and then always clears it, so one prompt is reported at most once.
     */
    private String pendingActionName = "";
    /**
     * Built in onCreate; onGroupItemClick compares its primary calendar id with the tapped
     * calendar to choose which analytics label to send.
     */
    private CalendarScheduleStore calendarManager;

    /**
     * Set to the host activity in onCreate. initViews, the adapter constructor and every intent
     * here read it, so none of them may run before onCreate.
     */
    Context context;

    private RecyclerView recyclerView;
    private LinearLayout mContainer;
    /**
     * Assigned only in setPresenter. Every presenter call here, including those made while binding
     * rows, needs that call to have happened first.
     */
    MyGroupPresenterContract presenter;
    MyGroupAdapter adapter;

    /**
     * Must run after initViews, because it attaches the adapter to the recyclerView found there.
     */
    private void setupAdapter() {
        adapter = new MyGroupAdapter();
        recyclerView.setAdapter(adapter);
        // The new presenter is not stored here. The presenter field is filled only through
        // setPresenter, so the presenter must reach the fragment that way before items are
        // requested.
        new MyGroupPresenter(this, getActivity());

        // Row clicks from all view holders arrive at this listener as adapter positions.
        adapter.setOnItemClickListener(new GroupListItemClickListener(this));
    }

    /**
     * Needs mContainer to be inflated and context to be set; onCreateView and onCreate provide
     * both in that order.
     */
    private void initViews() {
        addButton = mContainer.findViewById(2131233006);
        addButton.setOnClickListener(new CreateCalendarClickListener(this));

        recyclerView = mContainer.findViewById(2131232537);
        // Tells the RecyclerView that changes to the list's contents do not change its own size,
        // so item updates do not force a relayout of the list's bounds.
        recyclerView.setHasFixedSize(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        progressDialog = new ProgressDialog(context);
    }

    /**
     * Two-button dialog. The positive button is handled by WifiSettingsClickListener, and the
     * negative button gets no listener.
     */
    private void showNetworkErrorDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("当前无网络");
        builder.setMessage("无法进行该操作，请检查网络设置", true);
        builder.setPositiveButton("查看设置", new WifiSettingsClickListener(this));
        builder.setNegativeButton("取消操作", null);
        builder.create().show();
    }

    @Override
    public void hideProgress() {
        // Cancels only when the dialog is showing, so repeated calls or a call without a prior
        // showProgress are harmless.
        if (progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    @Override
    public void showContent() {
        // VISIBLE and INVISIBLE keep the button's layout space in both states, so toggling between
        // content and empty does not shift the header.
        addButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        addButton.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContactHelp() {
        // Uses request code 5, the same as showCreateHelp. An OK result from either help page
        // shows the toast in onActivityResult.
        Intent intent = new Intent(context, HuodongWebView.class);
        intent.putExtra("url", "https://calendar.example/help/invitation_help.html");
        intent.putExtra("from", "from_group_icon");
        startActivityForResult(intent, 5);
    }

    @Override
    public void showNetworkError() {
        showNetworkErrorDialog();
    }

    @Override
    public void notifyDataChanged() {
        // setItems only swaps the list reference and does not notify, so the full
        // notifyDataSetChanged that follows is what redraws the rows.
        adapter.setItems(presenter.getItems());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void openCreateCalendar() {
        // Started through the context rather than the fragment, so no result comes back to
        // onActivityResult. The event label is the same, and only the event id changes with login
        // state.
        Intent intent = new Intent(context, CalendarGroupCreate.class);
        context.startActivity(intent);
        if (AccountHelper.isLoginEnabled(getActivity())) {
            MobclickAgent.onEvent(getActivity(), "600_MyGroupFragment_REG", "创建群组");
        } else {
            MobclickAgent.onEvent(getActivity(), "600_MyGroupFragment_UNREG", "创建群组");
        }
    }

    /**
     * Same pattern as openCreateCalendar, but it sends both a 600- and a 610-prefixed event for
     * each tap, split by login state.
     */
    public void onSearchGroupClick() {
        Intent intent = new Intent(context, GroupSearchActivity.class);
        context.startActivity(intent);
        if (AccountHelper.isLoginEnabled(getActivity())) {
            MobclickAgent.onEvent(getActivity(), "600_MyGroupFragment_REG", "查找群组");
            MobclickAgent.onEvent(getActivity(), "610_MyGroupFragment_REG", "查找群组");
        } else {
            MobclickAgent.onEvent(getActivity(), "600_MyGroupFragment_UNREG", "查找群组");
            MobclickAgent.onEvent(getActivity(), "610_MyGroupFragment_UNREG", "查找群组");
        }
    }

    @Override
    public void showLoadingIndicator() {
        showProgress("加载中...");
    }

    @Override
    public void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    @Override
    public void showCreateHelp() {
        Intent intent = new Intent(context, HuodongWebView.class);
        intent.putExtra("url", "https://calendar.example/help/create_help.html");
        intent.putExtra("from", "from_group_icon");
        startActivityForResult(intent, 5);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 3 resumes inviting recent contacts, 4 replays a click on a view in the
        // container, and 5 belongs to the two help pages. Any code only acts on an OK result.
        switch (requestCode) {
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    presenter.inviteRecentContacts();
                }
                break;
            case 4:
                if (resultCode == getActivity().RESULT_OK) {
                    // Simulates a tap on that view after the started activity returns OK, so the
                    // action it triggers runs as if the user had tapped it.
                    mContainer.findViewById(2131233010).performClick();
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(context, "可在“更多－关于365日历－使用帮助”中了解更多", Toast.LENGTH_LONG).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is captured once here and is used as the context for the fragment's whole
        // life.
        context = getActivity();
        calendarManager = new CalendarScheduleStore(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with a null parent, so the root's layout parameters from XML are not resolved
        // against container. initViews must precede setupAdapter.
        mContainer = (LinearLayout) inflater.inflate(2131427702, null);
        initViews();
        setupAdapter();
        return mContainer;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each resume logs one page-view event for the current login state, plus a general PV
        // event after the branch.
        if (AccountHelper.isLoginEnabled(getActivity())) {
            MobclickAgent.onEvent(getActivity(), "600_MyGroupFragment_PV_REG");
            // 登录界面退出后，需要进行的上报
            if (!r.a(pendingActionName)) {
                // Reports the action that caused the login prompt as completed. This only happens
                // if the user is logged in on return, so abandoning the login sends nothing.
                MobclickAgent.onEvent(getActivity(), "600_MyGroupFragment_UNREG", pendingActionName + "成功");
            }
        } else {
            MobclickAgent.onEvent(getActivity(), "600_MyGroupFragment_PV_UNREG");
        }
        // Cleared on every resume, whether or not it was reported, so a stale name cannot be
        // reported after a later login.
        pendingActionName = "";
        MobclickAgent.onEvent(context, "MyGroupFragment", "PV");
    }

    public void onLogout() {
        // Public entry points for the host. Each one only forwards to a presenter method and needs
        // the presenter to be set.
        presenter.release();
    }

    public void reloadGroups() {
        presenter.refresh();
    }

    public void refreshGroups() {
        presenter.loadCalendarsIfLoggedIn();
    }

    public void refreshCalendars() {
        presenter.reloadLocal();
    }

    // 供同包的监听器调用私有的对话框方法
    static void openAdminRequiredDialog(MyGroupFragment fragment, long calendarID) {
        // Example: binding a calendar row hands the item to CalendarItemClickListener, which lives
        // in this package and can reach the private dialog only through this bridge.
        fragment.showAdminRequiredDialog(calendarID);
    }

    @Override
    public void setPresenter(MyGroupPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void shareInvitation(String link, String title, String content, Bitmap image) {
        // Does nothing unless the fragment is both resumed and visible, which keeps a late
        // callback from opening the share screen over another page.
        if (!isResumed() || !isVisible()) return;

        Intent intent = new Intent();
        intent.putExtra("link", link);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("isEvent", false);
        intent.putExtra("header", "邀请最近联系人");
        intent.putExtra("channel", 0);
        intent.putExtra("purpose", "contact_invite");
        intent.setClass(context, ShareActivity.class);

        if (image != null) {
            // The bitmap is not put into the intent. BitmapUtils.saveToCache writes it out and its
            // return value goes under the image key.
            intent.putExtra("image", BitmapUtils.saveToCache(context, image));
        }
        startActivity(intent);
    }

    @Override
    public void showLoginPrompt(boolean forResult, String hint, int requestCode, String pendingActionName) {
        Intent intent = new Intent();
        intent.putExtra("hint", hint);
        intent.setClass(getActivity(), LoginPromoteActivity.class);
        // Stored before the login screen starts, so the onResume that runs on return can report
        // this action.
        this.pendingActionName = pendingActionName;
        // With forResult the login screen's result comes back to onActivityResult under
        // requestCode. Otherwise no result is delivered.
        if (forResult) {
            startActivityForResult(intent, requestCode);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Asks the user to apply for manager rights on one calendar. The positive button carries
     * calendarID to ApplyManagerClickListener, and the negative button is handled by
     * DismissClickListener.
     */
    private void showAdminRequiredDialog(long calendarID) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setTitle("消息提醒");
        builder.setMessage("申请成为管理员后，就可以创建日程啦！");
        builder.setPositiveButton("申请管理员", new ApplyManagerClickListener(this, calendarID));
        builder.setNegativeButton("忽略", new DismissClickListener(this));
        builder.create().show();
    }

    /**
     * Implemented by the listener set in setupAdapter. The view holders call it with the position
     * stored at bind time.
     */
    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Dispatches on the item's runtime class. Calendar items open their calendar, contacts open
     * their schedule page, and header types 3 and 5 create a calendar or invite contacts. Other
     * items of type 9 show the login prompt for sharing.
     */
    public void onGroupItemClick(MyGroupListItemBase item) {
        if (item instanceof MyGroupCalendarItem) {
            MyGroupCalendarItem calendarItem = (MyGroupCalendarItem) item;
            if (item != null) {
                MobclickAgent.onEvent(context, "5'9_MyGroupActivity", "切换日历");
                Intent intent = new Intent(context, GroupCalendarActivity.class);
                intent.putExtra("id", calendarItem.getCalendarID());
                intent.putExtra("is_first_show_latest", true);
                context.startActivity(intent);

                if (calendarItem.isHasNewDynamic()) {
                    MyGroupCalendarItem finalItem = calendarItem;
                    // Runs ClearNewDynamicTask 1000 ms later on the thread that handled the click,
                    // after the calendar screen has been started.
                    new Handler().postDelayed(new ClearNewDynamicTask(this, finalItem), 1000);
                }

                // Comparing against the primary calendar id separates the personal calendar from
                // shared ones in analytics.
                if (calendarManager.getPrimaryCalendarId() == calendarItem.getCalendarID()) {
                    MobclickAgent.onEvent(context, "MyGroupFragment", "点击'个人日历'");
                } else {
                    MobclickAgent.onEvent(context, "MyGroupFragment", "点击'共享日历'");
                }
            }
        } else if (item instanceof OftenContact) {
            OftenContact contactItem = (OftenContact) item;
            if (contactItem != null) {
                // The analytics label depends on whether the contact follows the WeChat service
                // account. The same flag is passed on to the schedule screen.
                String desc = contactItem.isWxFollowed() ? "关注微信服务号的联系人的点击" : "未关注服务号的联系人的点击";
                MobclickAgent.onEvent(context, "650_MyGroupFragment", desc);
                Intent intent = new Intent(context, ContactScheduleActivity.class);
                intent.putExtra("user_id", contactItem.getUserId());
                intent.putExtra("user_nick", contactItem.getNick());
                intent.putExtra("user_logo", contactItem.getLogo());
                intent.putExtra("user_isWxFollowed", contactItem.isWxFollowed());
                intent.putExtra("company_shared_user", false);
                context.startActivity(intent);
            }
        } else if (item instanceof MyGroupTitleItem) {
            MyGroupTitleItem landrayItem = (MyGroupTitleItem) item;
            // Only title types 3 and 5 act. Type 7 headers, and any other title type, fall through
            // to the shared events below.
            if (landrayItem.getType() == 3) {
                presenter.createCalendar();
                MobclickAgent.onEvent(context, "MyGroupFragment", "点击'创建共享日历'");
            } else if (landrayItem.getType() == 5) {
                presenter.inviteRecentContacts();
                MobclickAgent.onEvent(context, "MyGroupFragment", "点击'邀请联系人'");
            }
        } else if (item.getType() == 9) {
            presenter.showLoginPromptForShare();
        }
        // These two events fire for every item click, whatever branch ran above.
        MobclickAgent.onEvent(context, "600_MyGroupFragment_REG", "日历点击");
        MobclickAgent.onEvent(context, "650_MyGroupFragment", "日历点击item_click");
    }

    /**
     * Keeps the current item list and maps each item's type to one of four holder layouts. Binding
     * reads neighbouring items, the presenter and the fragment's context.
     */
    class MyGroupAdapter extends RecyclerView.Adapter {
        final MyGroupFragment fragment = MyGroupFragment.this;
        /**
         * Starts empty, so the list shows no rows until the first notifyDataChanged.
         */
        private List<MyGroupListItemBase> items = new ArrayList<>();
        ItemClickListener itemClickListener;
        /**
         * Shared image loader and one options set, used for both calendar logos and contact
         * avatars.
         */
        ImageLoader imageLoader = ImageLoader.getInstance();
        DisplayImageOptions displayOptions;

        public MyGroupAdapter() {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            // Both an empty URI and a failed load show the same placeholder drawable used for rows
            // without a logo.
            builder.showImageForEmptyUri(2131165647);
            builder.showImageOnFail(2131165647);
            // Clearing the ImageView before each load stops a recycled row from briefly showing
            // the previous item's image.
            builder.resetViewBeforeLoading(true);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves bitmap
            // memory at the cost of alpha.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            // Corner radius is 23 dp turned into pixels; at density 2.0 that is 46 px. This reads
            // context, so the adapter must be built after onCreate.
            builder.displayer(new RoundedBitmapDisplayer((int) (23 * ScreenUtils.getDensity(context)), 0));
            displayOptions = builder.build();
        }

        /**
         * Keeps the caller's list by reference and does not notify; notifyDataChanged does the
         * notify.
         */
        public void setItems(List<MyGroupListItemBase> items) {
            this.items = items;
        }

        public MyGroupListItemBase getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Contacts always map to 6. Every other item uses its own getType, so calendar items yield
         * 4 or 8, headers 3, 5 or 7, and the login row 9.
         */
        @Override
        public int getItemViewType(int position) {
            if (getItem(position) instanceof MyGroupCalendarItem) {
                return getItem(position).getType();
            } else if (getItem(position) instanceof OftenContact) {
                return 6;
            } else if (getItem(position) instanceof MyGroupTitleItem) {
                return ((MyGroupTitleItem) getItem(position)).getType();
            } else {
                return getItem(position).getType();
            }
        }

        /**
         * Chooses the binder from the same type that chose the holder in onCreateViewHolder, so
         * each cast matches the holder created for that type.
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            int type = getItemViewType(position);
            switch (type) {
                case 9:
                    NotLoginViewHolder notLoginViewHolder = (NotLoginViewHolder) holder;
                    bindNotLoginViewHolder(notLoginViewHolder, position);
                    break;
                case 3:
                case 5:
                case 7:
                    HeadViewHolder headViewHolder = (HeadViewHolder) holder;
                    bindHeadViewHolder(headViewHolder, position);
                    break;
                case 4:
                case 8:
                    GroupCalendarViewHolder calendarViewHolder = (GroupCalendarViewHolder) holder;
                    bindGroupCalendarViewHolder(calendarViewHolder, position);
                    break;
                case 6:
                    ContactListViewHolder contactListViewHolder = (ContactListViewHolder) holder;
                    bindContactViewHolder(contactListViewHolder, position);
                    break;
                default:
                    break;
            }
        }

        /**
         * Types 3, 5 and 7 share the header layout, and 4 and 8 share the calendar layout. Each
         * row is inflated against parent without attaching, so RecyclerView can add it itself.
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 3:
                case 5:
                case 7:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427703, parent, false);
                    viewHolder = new HeadViewHolder(view);
                    break;
                case 4:
                case 8:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427519, parent, false);
                    viewHolder = new GroupCalendarViewHolder(view);
                    break;
                case 6:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427828, parent, false);
                    viewHolder = new ContactListViewHolder(view);
                    break;
                case 9:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427523, parent, false);
                    viewHolder = new NotLoginViewHolder(view);
                    break;
                default:
                    viewHolder = null;
                    break;
            }
            return viewHolder;
        }

        public void setOnItemClickListener(ItemClickListener listener) {
            this.itemClickListener = listener;
        }

        class LandrayEnptyListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;
            MyGroupAdapter adapter;

            protected LandrayEnptyListViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void onClick(View v) {
                if (adapter.itemClickListener != null) {
                    adapter.itemClickListener.onItemClick(position);
                }
            }
        }

        /**
         * Only itemLayout is clickable from the constructor. The action area, the toggle and the
         * notify button get their listeners when a row is bound, because they need the item.
         */
        class GroupCalendarViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Overwritten on every bind, so a click reports the position of the item currently
             * shown in this row.
             */
            public int position;
            private View backgroundView;
            public RelativeLayout topLayout;
            public RelativeLayout itemLayout;
            public ImageView logoImage;
            public ImageView newDynamicDot;
            public TextView titleText;
            public TextView memberCountText;
            public TextView scheduleText;
            public LinearLayout bottomLayout;
            private LinearLayout actionLayout;

            private RelativeLayout toggleLayout;
            private View notifyButton;
            /**
             * Shows whether this calendar is subscribed in GroupSyncPrefs. It is refreshed on bind
             * and after each notify tap.
             */
            private ImageView visibilityIcon;

            public GroupCalendarViewHolder(View itemView) {
                super(itemView);
                topLayout = itemView.findViewById(2131231594);
                itemLayout = itemView.findViewById(2131232784);
                backgroundView = itemView.findViewById(2131232613);
                logoImage = itemView.findViewById(R.id.icon);
                newDynamicDot = itemView.findViewById(2131231449);
                titleText = itemView.findViewById(2131231483);
                memberCountText = itemView.findViewById(2131231455);
                scheduleText = itemView.findViewById(2131231468);
                bottomLayout = itemView.findViewById(2131231070);

                actionLayout = itemView.findViewById(2131230806);
                toggleLayout = itemView.findViewById(2131232300);
                notifyButton = itemView.findViewById(2131232201);
                visibilityIcon = itemView.findViewById(2131231656);
                itemLayout.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        }

        /**
         * Only createButton is clickable as a row. The hint icon gets its own listener at bind
         * time, and only when the tip applies.
         */
        class HeadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;

            private TextView titleText;
            private TextView subtitleText;
            private ImageView hintIcon;
            private LinearLayout createButton;
            private View divider;
            private TextView actionText;
            private ImageView headIcon;

            public HeadViewHolder(View itemView) {
                super(itemView);

                titleText = itemView.findViewById(2131231448);
                subtitleText = itemView.findViewById(2131231447);
                hintIcon = itemView.findViewById(2131231446);
                divider = itemView.findViewById(2131232202);
                createButton = itemView.findViewById(2131232191);
                createButton.setOnClickListener(this);
                actionText = itemView.findViewById(2131233135);
                headIcon = itemView.findViewById(2131231630);
            }

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        }

        /**
         * The whole row is the click target, reporting the position stored at bind time.
         */
        class ContactListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;
            private ImageView avatar;
            private TextView nickText;
            private TextView fromText;
            private FrameLayout avatarFrame;
            private View wxDivider;
            private LinearLayout tipLayout;

            public ContactListViewHolder(View itemView) {
                super(itemView);
                avatar = itemView.findViewById(2131231189);
                nickText = itemView.findViewById(2131231190);
                fromText = itemView.findViewById(2131231188);
                avatarFrame = itemView.findViewById(2131231371);

                wxDivider = itemView.findViewById(2131233231);

                tipLayout = itemView.findViewById(2131232202);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        }

        /**
         * Holds the login button only; its listener is attached in bindNotLoginViewHolder because
         * it needs the position.
         */
        class NotLoginViewHolder extends RecyclerView.ViewHolder {
            public View loginButton;
            public NotLoginViewHolder(View itemView) {
                super(itemView);
                loginButton = itemView.findViewById(2131231445);
            }
        }

        /**
         * Sets title and subtitle text, then per header type shows or hides the create button,
         * hint icon and divider and picks the header icon. Types 3 and 5 query the presenter for
         * their first-show tip.
         */
        private void bindHeadViewHolder(HeadViewHolder headViewHolder, int position) {
            headViewHolder.position = position;
            MyGroupTitleItem item = (MyGroupTitleItem) getItem(position);
            if (item == null) {
                return;
            }

            String title = item.getTitle();
            if (!r.a(title)) {
                headViewHolder.titleText.setText(title);
            }
            String subtitle = item.getSubtitle();
            if (!r.a(subtitle)) {
                headViewHolder.subtitleText.setText(subtitle);
            }

            int type = item.getType();
            // Type 3 is the create-shared-calendar header. Its hint icon appears only when the
            // presenter reports the create tip, and each time it appears a PV event is logged.
            if (type == 3) {
                headViewHolder.createButton.setVisibility(View.VISIBLE);
                headViewHolder.actionText.setText("创建共享日历");

                if (presenter.isTipShown("first_show_create_dialog")) {
                    headViewHolder.hintIcon.setVisibility(View.VISIBLE);
                    // The tag records the header type next to the listener, 3 here and 5 for the
                    // contact header.
                    headViewHolder.hintIcon.setTag(3);
                    headViewHolder.hintIcon.setOnClickListener(new CreateTipClickListener(this));
                    MobclickAgent.onEvent(context, "650_MyGroupFragment_Icon_PV", "创建日历问号提示icon的pv");
                } else {
                    headViewHolder.hintIcon.setVisibility(View.GONE);
                }

                // Example: a type 4 calendar row directly after this header hides the divider; any
                // other type after it shows it.
                if (getItem(position + 1).getType() == 4) {
                    headViewHolder.divider.setVisibility(View.GONE);
                } else {
                    headViewHolder.divider.setVisibility(View.VISIBLE);
                }

                headViewHolder.headIcon.setImageResource(2131165486);
            } else if (type == 7) {
                headViewHolder.createButton.setVisibility(View.GONE);
                headViewHolder.hintIcon.setVisibility(View.GONE);
                headViewHolder.divider.setVisibility(View.GONE);

                headViewHolder.headIcon.setImageResource(2131165488);
            } else if (type == 5) {
                headViewHolder.createButton.setVisibility(View.GONE);

                if (presenter.isTipShown("first_show_contact_dialog")) {
                    headViewHolder.hintIcon.setVisibility(View.VISIBLE);
                    headViewHolder.hintIcon.setTag(5);
                    headViewHolder.hintIcon.setOnClickListener(new ContactTipClickListener(this));
                    MobclickAgent.onEvent(context, "650_MyGroupFragment_Icon_PV", "邀请联系人问号提示icon的pv");
                } else {
                    headViewHolder.hintIcon.setVisibility(View.GONE);
                }

                // The divider shows only when this header is the last row or the next row is the
                // type 9 login row, so it closes a contact section that has no rows.
                if (position == getItemCount() - 1 || getItem(position + 1).getType() == 9) {
                    headViewHolder.divider.setVisibility(View.VISIBLE);
                } else {
                    headViewHolder.divider.setVisibility(View.GONE);
                }

                headViewHolder.headIcon.setImageResource(2131165483);
            }
        }

        /**
         * Fills a calendar row: the background for pinned items, title, member count, today's
         * schedule count, logo, new-activity dot, click listeners and the subscription toggle.
         * Type 8 rows hide the parts that only shared calendars use.
         */
        private void bindGroupCalendarViewHolder(GroupCalendarViewHolder groupCalendarViewHolder, int position) {
            groupCalendarViewHolder.position = position;
            MyGroupCalendarItem item = (MyGroupCalendarItem) getItem(position);
            if (item == null) {
                return;
            }

            // Pinned calendars get a different pair of backgrounds for the row and the view behind
            // it.
            if (item.isPutTop()) {
                groupCalendarViewHolder.itemLayout.setBackgroundResource(2131165337);
                groupCalendarViewHolder.backgroundView.setBackgroundResource(2131034201);
            } else {
                groupCalendarViewHolder.itemLayout.setBackgroundResource(2131165338);
                groupCalendarViewHolder.backgroundView.setBackgroundResource(2131034208);
            }

            String title = item.getTitle();
            if (!r.a(title)) {
                groupCalendarViewHolder.titleText.setText(title);
            }
            // Example: a count of 12 gives " (12人)", with a leading space to separate it from the
            // title.
            String memberCountText = " (" + item.getCount() + "人)";
            groupCalendarViewHolder.memberCountText.setText(memberCountText);

            int scheduleCount = item.getScheduleCount();
            String scheduleText;
            // Example: 3 schedules today gives "今日3条日程" in the highlight colour; 0 or fewer gives
            // "今日无日程" in the muted colour.
            if (scheduleCount > 0) {
                groupCalendarViewHolder.scheduleText.setTextColor(getResources().getColor(2131034182));
                scheduleText = "今日" + scheduleCount + "条日程";
            } else {
                groupCalendarViewHolder.scheduleText.setTextColor(getResources().getColor(2131034195));
                scheduleText = "今日无日程";
            }
            groupCalendarViewHolder.scheduleText.setText(scheduleText);

            // A logo URL is loaded through the image loader. Otherwise type 8 rows get their own
            // default image and other rows the shared placeholder.
            if (r.a(item.getLogo())) {
                if (item.getType() == 8) {
                    groupCalendarViewHolder.logoImage.setImageResource(2131165489);
                } else {
                    groupCalendarViewHolder.logoImage.setImageResource(2131165647);
                }
            } else {
                imageLoader.displayImage(item.getLogo(),
                        groupCalendarViewHolder.logoImage, displayOptions);
            }

            if (item.isHasNewDynamic()) {
                groupCalendarViewHolder.newDynamicDot.setVisibility(View.VISIBLE);
            } else {
                groupCalendarViewHolder.newDynamicDot.setVisibility(View.GONE);
            }

            // A new listener per bind carries the current item and access type, so a recycled row
            // never acts on a previous calendar.
            int accessType = item.getAccessType();
            groupCalendarViewHolder.actionLayout.setOnClickListener(
                    new CalendarItemClickListener(this, item, accessType));
            groupCalendarViewHolder.toggleLayout.setOnClickListener(new CalendarNoticeClickListener(this, item));

            // Subscription state is keyed by the calendar id as a string. The icon is set from it
            // now, and the click handler below reads it again.
            GroupSyncPrefs groupSyncPrefs = GroupSyncPrefs.getInstance(context);
            if (groupSyncPrefs.isSubscribed(String.valueOf(item.getCalendarID()))) {
                groupCalendarViewHolder.visibilityIcon.setImageResource(2131165681);
            } else {
                groupCalendarViewHolder.visibilityIcon.setImageResource(2131165680);
            }

            // Toggles whether the calendar is shown in the calendar view. Without a network it
            // only shows a toast. Otherwise it subscribes or unsubscribes through SubscribeManager
            // and swaps the icon at once without rebinding.
            groupCalendarViewHolder.notifyButton.setOnClickListener(v -> {
                MobclickAgent.onEvent(context, "650_MyGroupFragment", "日历通知");
                if (!NetworkHelper.isNetworkAvailable(getActivity())) {
                    Toast.makeText(context, 2131559149, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (groupSyncPrefs.isSubscribed(String.valueOf(item.getCalendarID()))) {
                    MobclickAgent.onEvent(context, "MyGroupFragment", "取消显示在视图");
                    SubscribeManager.getInstance().unsubscribe(context, String.valueOf(item.getCalendarID()));
                    groupCalendarViewHolder.visibilityIcon.setImageResource(2131165680);
                    // Only the unsubscribe path removes the id from GroupSyncPrefs here. The
                    // subscribe path calls SubscribeManager alone.
                    groupSyncPrefs.removeCalendar(String.valueOf(item.getCalendarID()));
                } else {
                    MobclickAgent.onEvent(context, "MyGroupFragment", "显示在视图");
                    SubscribeManager.getInstance().subscribe(context, String.valueOf(item.getCalendarID()), item.getTitle(), item.getColor());
                    groupCalendarViewHolder.visibilityIcon.setImageResource(2131165681);
                }
            });

            // Type 8 rows hide the toggle, member count and notify button and always show the
            // bottom layout.
            if (item.getType() == 8) {
                groupCalendarViewHolder.toggleLayout.setVisibility(View.GONE);
                groupCalendarViewHolder.memberCountText.setVisibility(View.GONE);
                groupCalendarViewHolder.notifyButton.setVisibility(View.GONE);
                groupCalendarViewHolder.bottomLayout.setVisibility(View.VISIBLE);
            } else {
                // For other calendar rows the bottom layout shows only when the next row is the
                // type 5 invite-contacts header, closing the calendar section.
                if (getItem(position + 1).getType() == 5) {
                    groupCalendarViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                } else {
                    groupCalendarViewHolder.bottomLayout.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Fills a contact row with avatar, nickname, colour by WeChat follow state and origin
         * text. Dividers and footer are chosen by the row's place in the list.
         */
        private void bindContactViewHolder(ContactListViewHolder contactListViewHolder, int position) {
            contactListViewHolder.position = position;
            OftenContact item = (OftenContact) getItem(position);
            if (item == null) {
                return;
            }

            String avatarUrl = item.getLogo();
            if (r.a(avatarUrl)) {
                contactListViewHolder.avatar.setImageResource(2131165647);
            } else {
                imageLoader.displayImage(avatarUrl, contactListViewHolder.avatar, displayOptions);
            }

            String nick = item.getNick();
            if (!r.a(nick)) {
                contactListViewHolder.nickText.setText(nick);
            }

            // Contacts who follow the WeChat service account get dark nickname text; others get
            // the muted colour, matching the click labels in onGroupItemClick.
            if (item.isWxFollowed()) {
                contactListViewHolder.nickText.setTextColor(Color.parseColor("#1c1e20"));
            } else {
                contactListViewHolder.nickText.setTextColor(getResources().getColor(2131034195));
            }

            // The origin line appears only when the item has one, and it collapses with GONE
            // otherwise.
            String from = item.getFrom();
            if (!r.a(from)) {
                contactListViewHolder.fromText.setText(from);
                contactListViewHolder.fromText.setVisibility(View.VISIBLE);
            } else {
                contactListViewHolder.fromText.setVisibility(View.GONE);
            }

            // The divider shows on the first contact after the type 5 header, which marks where
            // the section starts.
            if (getItem(position - 1).getType() == 5) {
                contactListViewHolder.wxDivider.setVisibility(View.VISIBLE);
            } else {
                contactListViewHolder.wxDivider.setVisibility(View.GONE);
            }

            // On the last row of the whole list the avatar frame is replaced by the tip layout,
            // which is placed by list position alone.
            if (position == getItemCount() - 1) {
                contactListViewHolder.avatarFrame.setVisibility(View.GONE);
                contactListViewHolder.tipLayout.setVisibility(View.VISIBLE);
            } else {
                contactListViewHolder.avatarFrame.setVisibility(View.VISIBLE);
                contactListViewHolder.tipLayout.setVisibility(View.GONE);
            }
        }

        private void bindNotLoginViewHolder(NotLoginViewHolder notLoginViewHolder, int position) {
            // The listener gets the adapter and this row's position. Only the login button is
            // clickable; the rest of the row is not.
            notLoginViewHolder.loginButton.setOnClickListener(new PositionClickListener(this,position));
        }
    }
}
