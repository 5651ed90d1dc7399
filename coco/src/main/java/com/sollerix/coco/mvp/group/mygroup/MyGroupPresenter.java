/*
 * Drives the group screen. Through the model it gathers the user's shared calendars, frequent
 * contacts and a personal calendar entry, keeps them in its own lists, and tells the view when to
 * redraw and which state to show. Model callbacks, several in separate classes that reach into the
 * package-private calendars, contacts, view and context fields, rewrite those lists and then call
 * notifyDataChanged and refreshView. The view reads the result through getItems. With a user id,
 * data comes from the model's loaders; without one, only the personal entry is shown.
 */
package com.sollerix.coco.mvp.group.mygroup;

import android.content.Context;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.messagebox.MessageBoxSync;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.entities.ContactsInvitationResponse;
import com.sollerix.coco.entities.OftenContact;
import com.sollerix.coco.groupcalendar.entities.MyGroupCalendarItem;
import com.sollerix.coco.mvp.group.data.MyGroupListItemBase;
import com.sollerix.coco.mvp.group.data.MyGroupTitleItem;
import com.sollerix.coco.preferences.GroupClickPrefs;
import com.sollerix.coco.preferences.TopPrefs;
import com.sollerix.coco.utils.NetworkHelper;

import java.util.ArrayList;
import java.util.List;

public class MyGroupPresenter implements MyGroupPresenterContract {
    private MessageBoxSync messageBoxSync;
    private MyGroupModel model;
    /**
     * Personal calendar row; getItems rebuilds it whenever it is null, for example after release.
     */
    private MyGroupCalendarItem topCalendar;

    List<MyGroupCalendarItem> calendars = new ArrayList<>();
    List<OftenContact> contacts = new ArrayList<>();
    private GroupClickPrefs groupClickPrefs;
    /**
     * Header rows are created once, on the first getItems call, and survive release.
     */
    private MyGroupTitleItem oftenHeader;
    private MyGroupTitleItem otherHeader;
    private MyGroupTitleItem ownHeader;
    MyGroupView view;
    Context context;

    public MyGroupPresenter(MyGroupView view, Context context) {
        this.view = view;
        this.context = context;
        messageBoxSync = new MessageBoxSync(context);
        model = new MyGroupModel(context);
        groupClickPrefs = new GroupClickPrefs(context);
        // The view gets this presenter before loadAll runs, because the local branch of loadAll
        // calls view.notifyDataChanged and refreshView straight away.
        this.view.setPresenter(this);
        checkNetwork();
        loadAll();
    }

    private void checkNetwork() {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showNetworkError();
        }
    }

    /**
     * With a user id, an empty calendar list selects the empty state. Without one, content is
     * always shown, since getItems still yields the headers and the personal entry.
     */
    final void refreshView() {
        if (Account.hasUserId(context)) {
            if (calendars.size() == 0)
                view.showEmpty();
            else
                view.showContent();
        } else {
            view.showContent();
        }
    }

    @Override
    public void loadData() {
        // Only checks the network and shows the loading indicator; no data is requested here.
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showNetworkError();
            return;
        }
        view.showLoadingIndicator();
    }

    @Override
    public void showLoginPromptForShare() {
        view.showLoginPrompt(false, "查看共享日历和最近联系人需要先登录哦", -100, "空白页登录");
        MobclickAgent.onEvent(context, "600_MyGroupFragment_UNREG", "空白页登录");
    }

    @Override
    public void loadCalendarsIfLoggedIn() {
        if (Account.hasUserId(context)) {
            loadCalendarList();
        }
    }

    @Override
    public void inviteRecentContacts() {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showNetworkError();
            return;
        }
        if (AccountHelper.isLoginEnabled(context)) {
            MobclickAgent.onEvent(context, "650_MyGroupFragment", "邀请最近联系人--已登录的点击");
            view.showProgress("加载中...");
            model.loadContactsInvitation(new ContactsInvitationCallback(this, context));
        } else {
            MobclickAgent.onEvent(context, "650_MyGroupFragment", "邀请最近联系人--未登录的点击");
            view.showLoginPrompt(true, "邀请最近联系人需要先登录哦", 3, "邀请最近联系人登录");
        }
    }

    /**
     * Empties the data lists and the model's calendars but keeps the header rows; getItems
     * recreates topCalendar on its next call.
     */
    @Override
    public void release() {
        model.clearCalendars();
        topCalendar = null;
        contacts.clear();
        calendars.clear();
    }

    /**
     * Pinning: each id stored in TopPrefs, in stored order, moves its matching calendar to the
     * front and marks it put-top, so the last pinned id ends up first. Example: calendars A, B, C
     * with pins C then A become C, A, B after the first pass and A, C, B after the second.
     * Unpinned calendars keep their server order behind the pinned ones.
     */
    public void loadCalendarList() {
        model.syncSubscribedCalendars(new MyGroupModel.CalendarsCallback() {
            @Override
            public void onCalendarsLoaded(List<MyGroupCalendarItem> list) {
                List<MyGroupCalendarItem> putTopCalendars = new ArrayList<>(list.size());
                putTopCalendars.addAll(list);
                TopPrefs topPrefs = new TopPrefs(context);
                List<Long> putTops = topPrefs.getCalendarIdList();
                for (long putTopId : putTops) {
                    for (MyGroupCalendarItem item : list) {
                        if (putTopId == item.getCalendarID()) {
                            item.setPutTop(true);
                            putTopCalendars.remove(item);
                            putTopCalendars.add(0, item);
                        }
                    }
                }
                // The sorted list replaces the old one as a whole; then the view redraws and the
                // empty or content state is chosen.
                calendars.clear();
                calendars.addAll(putTopCalendars);
                view.notifyDataChanged();
                refreshView();
            }
        });
    }

    public void fetchSortedCalendars() {
        model.loadCalendars(new PutTopCalendarsCallback(this));
    }

    public void fetchContacts() {
        model.loadFrequentContactsByCid(0, null, new ContactsReloadCallback(this));
    }
    public void fetchCachedContacts() {
        model.loadFrequentContacts(new ContactsLoadCallback(this));
    }


    public void loadLocalCalendar() {
        topCalendar = model.createPersonalCalendarEntry();
        view.notifyDataChanged();
        refreshView();
    }

    /**
     * fetchSortedCalendars and loadCalendarList both replace calendars, so whichever callback runs
     * last decides the list shown. Likewise the cached contacts may be replaced by the result of
     * fetchContacts.
     */
    public void loadAll() {
        if (Account.hasUserId(context)) {
            fetchSortedCalendars();
            loadCalendarList();
            fetchCachedContacts();
            fetchContacts();
            return;
        }
        loadLocalCalendar();
    }

    @Override
    public void createCalendar() {
        if (!NetworkHelper.isNetworkAvailable(context)) {
            view.showNetworkError();
            return;
        }
        view.openCreateCalendar();
    }

    /**
     * Unlike loadAll, this skips the cached calendar and contact lists and loads both anew.
     */
    @Override
    public void refresh() {
        if (Account.hasUserId(context)) {
            loadCalendarList();
            fetchContacts();
            return;
        }
        loadLocalCalendar();
    }

    @Override
    public void reloadLocal() {
        loadLocalCalendar();
    }

    /**
     * Row order: own header, personal calendar, share header, calendars, recent-contacts header,
     * contacts, and a trailing spacer only when there is no user id. Example: with a user id, 2
     * calendars and 3 contacts give 1+1+1+2+1+3 = 9 rows.
     */
    @Override
    public List<MyGroupListItemBase> getItems() {
        List<MyGroupListItemBase> items = new ArrayList<>();
        if (ownHeader == null)
            ownHeader = model.createPersonalCalendarItem();
        items.add(ownHeader);
        if (topCalendar == null)
            topCalendar = model.createPersonalCalendarEntry();
        items.add(topCalendar);
        if (oftenHeader == null)
            oftenHeader = model.createCalendarShareItem();
        items.add(oftenHeader);
        items.addAll(calendars);
        if (otherHeader == null)
            otherHeader = model.createRecentContactsItem();
        items.add(otherHeader);
        items.addAll(contacts);
        if (!Account.hasUserId(context))
            items.add(model.createSpacerItem());
        return items;
    }

    @Override
    public void hideContactTip(View view) {
        MobclickAgent.onEvent(context, "650_MyGroupFragment", "邀请联系人问号提示icon的点击");
        view.setVisibility(View.GONE);
        // Stores false under this key through GroupClickPrefs; isTipShown reads the same store.
        setTipShown("first_show_contact_dialog", false);
        this.view.showContactHelp();
    }

    @Override
    public boolean isTipShown(String key) {
        return groupClickPrefs.isGroupEnabled(key);
    }

    public void setTipShown(String key, Boolean value) {
        groupClickPrefs.setGroupEnabled(key, value);
    }

    @Override
    public void applyForManager(long cid) {
        model.applyForManager(cid);
    }

    @Override
    public void hideCreateTip(View view) {
        MobclickAgent.onEvent(context, "650_MyGroupFragment", "创建日历问号提示icon的点击");
        view.setVisibility(View.GONE);
        setTipShown("first_show_create_dialog", false);
        this.view.showCreateHelp();
    }

    /**
     * The listener also receives the response, so the loaded image can be paired with that
     * invitation's link and text.
     */
    public void loadInvitationImage(ContactsInvitationResponse response){
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().loadImage(response.getImage(),
                new InvitationImageListener(this, response));
    }
}
