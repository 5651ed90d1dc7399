/*
 * Builds the more tab and serves as the MoreView of a MyMorePresenter. onCreateView inflates the
 * layout, creates the presenter, then runs initViews, initBannerAd and refreshAccount in that
 * order: the banner goes into the ad container found by initViews, and refreshAccount calls the
 * presenter. Every wired view sends its click to one onClick switch on view ids, which starts
 * screens, logs analytics events or calls the presenter. Login-gated actions use request codes 21
 * and 22, and loginHint tells onResume which flow last asked for login.
 */
package com.sollerix.coco.mvp.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.sollerix.coco.R;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.BirthdayActivity;
import com.sollerix.calslq.activity.SlqMonthActivity;
import com.sollerix.coco.CalendarAbout;
import com.sollerix.coco.CalendarSetup;
import com.sollerix.coco.MainTab;
import com.sollerix.coco.ThirdAccountActivity;
import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.mvp.commemoration.commemorationlist.CommemorationListActivity;
import com.sollerix.coco.mvp.more.edwords.EverydayWords;
import com.sollerix.coco.mvp.more.vip.migucalendar.MiguCalendarActivity;
import com.sollerix.coco.preferences.AdShowPrefs;
import com.sollerix.coco.punchtask.PunchTaskActivity;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.utils.DataStatisticsChecker;
import com.sollerix.coco.utils.PrintHelper;
import com.sollerix.coco.utils.ScreenUtils;
import com.sollerix.coco.view.LoginPromoteActivity;

public class MyMoreFragment
        extends Fragment
        implements View.OnClickListener, MoreView {
        private RelativeLayout userInfoLayout;
        /**
         * Holds the ad views from the layout. initBannerAd inserts the banner at child index 1,
         * and the container's tag decides in showAdBanner whether to load an ad or only show the
         * container.
         */
        LinearLayout adContainer;
        /**
         * Replaced by a new MyMorePresenter on every onCreateView, and null before the first one.
         */
        MorePresenter presenter;
        ScrollView scrollView;
        /**
         * The host activity, set in onCreateView; initBannerAd and the logged-in profile click
         * cast it to Activity.
         */
        Context context;
        /**
         * Label of the flow that last sent the user to login, set by promptLogin and by the
         * logged-out profile click. onResume passes it to reportLoginResult every time, and
         * nothing here clears it.
         */
        String loginHint = "";
        private LinearLayout syncLayout;
        private LinearLayout extraLayout;
        private LinearLayout accountLayout;
        private LinearLayout mContainer;
        /**
         * Badge inside the birthday menu item, toggled by showNewBadge and hideNewBadge.
         */
        private ImageView newBadge;
        private ImageView userIcon;
        private TextView vipText;
        private ImageView vipBadge;
        private FrameLayout vipContainer;
        private RelativeLayout vipServiceLayout;
        private TextView accountText;
        private ImageView accountAvatar;
        private ImageView accountArrow;
        private Button adDownloadButton;
        private ImageView adIcon;
        private TextView adTitle;
        private TextView adDescription;
        /**
         * Recreated by initBannerAd and destroyed in onDestroy, not in onDestroyView.
         */
        private UnifiedBannerView bannerAd;
        private TextView userNameText;
        private ImageView adCloseButton;
        private ImageView arrowIcon;

        private void initBannerAd() {
                // Destroys any earlier banner before creating the next one.
                if (bannerAd != null)
                        bannerAd.destroy();
                bannerAd = new UnifiedBannerView(
                        (Activity)this.context,
                        "YOUR_BANNER_POS_ID",
                        new BannerAdListener(this));

                bannerAd.setRefresh(0);
                // Index 1 places the banner after the container's first child; adContainer must
                // already be set by initViews.
                adContainer.addView(bannerAd, 1);
        }

        public void refreshAccount()
        {
                // Passes skipRefresh=false. onActivityResult passes true after a successful login
                // or profile return.
                this.presenter.loadUserInfo(getActivity(), false);
        }

        private void initViews()
        {
                scrollView = ((ScrollView)this.mContainer.findViewById(2131232903));

                this.userInfoLayout = ((RelativeLayout)this.mContainer.findViewById(2131232229));
                userIcon = ((ImageView)this.userInfoLayout.findViewById(R.id.icon));

                // Sizes the icon to 55 dp square with truncation, so density 2.75 gives 151 px and
                // 3.0 gives 165 px.
                userIcon.getLayoutParams().height = (int) (ScreenUtils.getDensity(getActivity()) * 55.0F);
                userIcon.setScaleType(ImageView.ScaleType.FIT_CENTER);
                userIcon.getLayoutParams().width = (int) (ScreenUtils.getDensity(getActivity()) * 55.0F);

                this.vipBadge = ((ImageView)this.userInfoLayout.findViewById(2131233254));
                this.arrowIcon = ((ImageView) this.mContainer.findViewById(2131231664));


                this.userNameText = ((TextView)this.userInfoLayout.findViewById(2131233148));

                this.vipText = ((TextView)this.userInfoLayout.findViewById(2131233171));
                this.vipText.setOnClickListener(this);
                if (this.userInfoLayout != null)
                {
                        this.userInfoLayout.setId(2131232229);
                        // A click here is handled by the profile/login case in onClick.
                        this.userInfoLayout.setOnClickListener(this);
                }
                this.accountLayout = ((LinearLayout)this.mContainer.findViewById(2131232911));

                accountAvatar = ((ImageView)accountLayout.findViewById(2131232350));
                int resourceId = 2131166152;
                // The account row avatar starts with a fixed drawable; the same view is later
                // passed to presenter.sync and reportLoginResult.
                accountAvatar.setImageResource(resourceId);
                accountText = ((TextView)this.accountLayout.findViewById(2131232352));
                accountArrow = ((ImageView)this.accountLayout.findViewById(2131232351));
                // A click on the account row starts a sync through the presenter.
                accountLayout.setOnClickListener(this);
                syncLayout = ((LinearLayout)this.mContainer.findViewById(2131231344));
                this.extraLayout = ((LinearLayout)this.mContainer.findViewById(2131232482));
                this.vipServiceLayout = ((RelativeLayout)this.mContainer.findViewById(2131233255));
                // Opens the VIP web page from onClick, as the VIP text does.
                this.vipServiceLayout.setOnClickListener(this);
                this.vipContainer = ((FrameLayout)this.mContainer.findViewById(2131233251));
                adContainer = ((LinearLayout)mContainer.findViewById(2131230791));
                adIcon = ((ImageView)adContainer.findViewById(2131230790));
                adTitle = ((TextView)adContainer.findViewById(2131230794));
                adDescription = ((TextView)adContainer.findViewById(2131230788));
                // The download button sits inside the ad container; its click goes to the
                // presenter's downloadAd.
                this.adDownloadButton = ((Button)adContainer.findViewById(2131230789));
                this.adDownloadButton.setOnClickListener(this);
                adCloseButton = ((ImageView)adContainer.findViewById(2131231297));
                // Close hides the ad container and records the date through AdShowPrefs.
                adCloseButton.setOnClickListener(this);
                // Each call fills one menu item and routes its clicks to onClick under the item's
                // own id, so these ids must match the onClick cases.
                setupMenuItem(2131231011, "生日本", 2131166146);
                setupMenuItem(2131231173,"纪念日", 2131166147);
                setupMenuItem(2131232509, "任务", 2131166149);
                setupMenuItem(2131232822, "生理期", 2131166151);
                setupMenuItem(2131231341, "每日一言", 2131165576);
                setupMenuItem(2131233374, "超级特惠福利会员", 2131166176);
                setupMenuItem(2131232306, "咪咕日历悦读会", 2131166174);
                setupMenuItem(2131231345, "导出", 2131166148);
                setupMenuItem(2131232791, "设置", 2131166150);
                setupMenuItem(2131230727, "关于Daybook", 2131166173);
                setupMenuItem(2131232483, "打印", 2131165710);
                // After setupMenuItem, the item and its inner click layout share this id. The
                // lookup returns the item itself because a view is checked before its children.
                LinearLayout birthdayItem = (LinearLayout) mContainer.findViewById(2131231011);
                newBadge = (ImageView) birthdayItem.findViewById(2131232348);
        }

        private void exportCalendar()
        {
                // Export goes through DataStatisticsChecker with a callback bound to this
                // fragment. It is reached directly when login is enabled, or from onActivityResult
                // after a login with request 22.
                DataStatisticsChecker.checkStatus(this.context, new ExportCheckCallback(this));
        }
        
        @Override
        public void showAccountArrow()
        {
                this.accountArrow.setVisibility(View.VISIBLE);
        }

        @Override
        public void showAdBanner()
        {
                // When the tag equals "hasAd", the container is only made visible. Otherwise,
                // including a null tag, a new load is requested and visibility is left unchanged.
                if (!"hasAd".equals(this.adContainer.getTag()))
                        this.bannerAd.loadAD();
                else
                        this.adContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void showDailyWords()
        {
                // Makes visible the daily-words item set up in initViews plus a second view with
                // its own id.
                mContainer.findViewById(2131231340).setVisibility(View.VISIBLE);
                mContainer.findViewById(2131231341).setVisibility(View.VISIBLE);
        }

        @Override
        public void hideAccountArrow() {
                this.accountArrow.setVisibility(View.GONE);
        }

        @Override
        public void showTaskEntry()
        {
                // Same pattern for the task item set up in initViews.
                mContainer.findViewById(2131232507).setVisibility(View.VISIBLE);
                mContainer.findViewById(2131232509).setVisibility(View.VISIBLE);
        }

        @Override
        public void showVipBadge()
        {
                // VIP and non-VIP states use different badge and arrow drawables; hideVipBadge
                // sets the same arrow as showNonVipBadge but hides the badge.
                this.vipBadge.setVisibility(View.VISIBLE);
                this.vipBadge.setImageResource(2131166516);
                this.arrowIcon.setImageResource(2131166505);
        }
        
        @Override
        public void hideVipBadge()
        {
                this.vipBadge.setVisibility(View.GONE);
                this.arrowIcon.setImageResource(2131166504);
        }

        @Override
        public void hideAdBanner()
        {
                this.adContainer.setVisibility(View.GONE);
        }

        /**
         * Empty: a cancelled sync changes nothing on this tab.
         */
        @Override
        public void onSyncCancelled()
        {
        }

        @Override
        public void showNonVipBadge()
        {
                this.vipBadge.setVisibility(View.VISIBLE);
                this.vipBadge.setImageResource(2131166515);
                this.arrowIcon.setImageResource(2131166504);
        }

        @Override
        public void promptLogin() {
                // Marks the sync flow for onResume. The login screen is started without a request
                // code, so no onActivityResult follows from it.
                this.loginHint = "同步";
                Intent intent = new Intent();
                intent.putExtra("hint","日程同步需要先登录哦");
                intent.setClass(this.context, LoginPromoteActivity.class);
                this.context.startActivity(intent);
        }

        @Override
        public void setAccountText(String text)
        {
                this.accountText.setText(text);
        }
        
        @Override
        public void showVipServices()
        {
                // Shows the VIP service row and its container, plus the two VIP menu items and one
                // further view for each.
                this.vipServiceLayout.setVisibility(View.VISIBLE);
                this.vipContainer.setVisibility(View.VISIBLE);
                mContainer.findViewById(2131232306).setVisibility(View.VISIBLE);
                mContainer.findViewById(2131232307).setVisibility(View.VISIBLE);
                mContainer.findViewById(2131233374).setVisibility(View.VISIBLE);
                mContainer.findViewById(2131233375).setVisibility(View.VISIBLE);
        }

        @Override
        public void setUserName(String text)
        {
                this.userNameText.setText(text);
        }

        @Override
        public void showSyncPanel() 
        {
                this.syncLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showNewBadge()
        {
                this.newBadge.setVisibility(View.VISIBLE);
        }
        
        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data)
        {
                // Request 21 is the profile/login click and 22 is the export login; other codes
                // and non-OK results do nothing. Example: exporting while logged out starts login
                // with 22, and RESULT_OK then runs exportCalendar.
                switch (requestCode)
                {
                        case 21:
                                if (resultCode == Activity.RESULT_OK)
                                        this.presenter.loadUserInfo(getActivity(), true);
                                break;
                        case 22:
                                if (resultCode == Activity.RESULT_OK)
                                        exportCalendar();
                                break;
                }
        }
        
        @Override
        public void onClick(View view)
        {
        Intent intent;

                // Ids are those wired in initViews and setupMenuItem. Most cases log an analytics
                // event with a label before acting, and unknown ids fall through to default.
                switch (view.getId()) {
                        case 2131231341:
                                MobclickAgent.onEvent(getActivity(), "650_MyMoreFragment", "每日一言");
                                intent = new Intent(this.context, EverydayWords.class);
                                this.context.startActivity(intent);
                                break;
                        case 2131232791:
                                MobclickAgent.onEvent(getActivity(), "650_MyMoreFragment", "设置");
                                startActivity(new Intent(this.context, CalendarSetup.class));
                                break;
                        case 2131231011:
                                MobclickAgent.onEvent(getActivity(), "650_MyMoreFragment", "生日本");
                                startActivity(new Intent(this.context, BirthdayActivity.class));
                                // Reported to the presenter after the birthday screen is started.
                                presenter.onBirthdayOpened();
                                break;
                        case 2131232509:
                                MobclickAgent.onEvent(getActivity(), "650_MyMoreFragment", "任务");
                                 intent = new Intent(this.context, PunchTaskActivity.class);
                                this.context.startActivity(intent);
                                break;
                        case 2131232822:// 生理期日历
                                MobclickAgent.onEvent(getActivity(), "650_MyMoreFragment", "生理期");
                                intent = new Intent(this.context, SlqMonthActivity.class);
                                intent.putExtra("id", -3L);
                                startActivity(intent);
                                break;
                        case 2131232306:
                                MobclickAgent.onEvent(getActivity(), "660_MyMoreFragment", "咪咕日历悦读会");
                                intent = new Intent(this.context, MiguCalendarActivity.class);
                                this.context.startActivity(intent);
                                break;
                        case 2131233374://超级特惠福利会员
                                MobclickAgent.onEvent(getActivity(), "660_MyMoreFragment", "超级特惠福利会员");
                                intent = new Intent(this.context, MiguCalendarActivity.class);
                                // Opens the same activity as the previous case, told apart by this
                                // boolean extra.
                                intent.putExtra("is_from_yhouse", true);
                                this.context.startActivity(intent);
                                break;
                        case 2131232229:
                                // A positive user id counts as logged in, and the profile screen
                                // opens through the host activity with request 21. Otherwise the
                                // login prompt starts from this fragment with request 21, and
                                // loginHint is set for onResume.
                                if (new AccountManager(this.context).getAccount().getUserId() > 0L) {
                                        intent = new Intent(context, ThirdAccountActivity.class);
                                        ((Activity) context).startActivityForResult(intent, 21);
                                        MobclickAgent.onEvent(getActivity(), "650_MyMoreFragment", "个人资料");
                                } else {
                                        startActivityForResult(new Intent(this.context, LoginPromoteActivity.class), 21);
                                        this.loginHint = "立即登录";
                                        MobclickAgent.onEvent(getActivity(), "650_MyMoreFragment", "立即登录");
                                }
                                break;
                        case 2131233171://升级成为会员
                                MobclickAgent.onEvent(getActivity(), "660_MyMoreFragment", "升级成为会员/yyyy-MM-dd VIP到期");
                                Intent vipIntent = new Intent(this.context, HuodongWebView.class);
                                // Appends the current time in milliseconds as the query, so each
                                // opening requests a distinct URL.
                                vipIntent.putExtra("url", "https://www.vendor-app.example/pages/vip/index_new.html?" + System.currentTimeMillis());
                                this.context.startActivity(vipIntent);
                                presenter.onVipPageOpened();
                                break;
                        case 2131233255:
                                MobclickAgent.onEvent(getActivity(), "660_MyMoreFragment", "会员高级服务");
                                Intent vipIntent2 = new Intent(this.context, HuodongWebView.class);
                                // Same page and presenter call as the VIP text case.
                                vipIntent2.putExtra("url", "https://www.vendor-app.example/pages/vip/index_new.html?" + System.currentTimeMillis());
                                this.context.startActivity(vipIntent2);
                                presenter.onVipPageOpened();
                                break;
                        case 2131231345:
                                MobclickAgent.onEvent(context, "650_MyMoreFragment", "导出");
                                // Logged-out users get the login prompt with request 22 and the
                                // method returns; onActivityResult resumes the export on
                                // RESULT_OK.
                                if (!AccountHelper.isLoginEnabled(view.getContext())) {
                                        Intent fundIntent = new Intent(this.context, LoginPromoteActivity.class);
                                        fundIntent.putExtra("hint","导出日程需要先登录哦");
                                        startActivityForResult(fundIntent,22);
                                        return;
                                }
                                this.exportCalendar();
                                break;
                        case 2131231297:
                                MobclickAgent.onEvent(context, "650_MyMoreFragment", "广告-关闭");
                                // Records the close through AdShowPrefs, then hides the ad for
                                // this view.
                                AdShowPrefs adShowPrefs = new AdShowPrefs(context);
                                adShowPrefs.saveAdDate();
                                adContainer.setVisibility(View.GONE);
                                break;
                        case 2131232483:
                                // Requires the host activity to be a MainTab; the date intent it
                                // builds is passed to PrintHelper.
                                PrintHelper.startPrintIfAllowed(this.context, ((MainTab) getActivity()).buildDateIntent());
                                break;
                        case 2131230727:
                                MobclickAgent.onEvent(getActivity(), "650_MyMoreFragment", "关于Daybook");
                                startActivity(new Intent(this.context, CalendarAbout.class));
                                break;
                        case 2131230789:
                                presenter.downloadAd();
                                break;
                        case 2131231173:
                                MobclickAgent.onEvent(getActivity(), "693_MyMoreFragment", "纪念日");
                                startActivity(new Intent(this.context, CommemorationListActivity.class));
                                break;
                        case 2131232911:
                                // The account avatar is passed as the presenter's syncIcon
                                // argument.
                                presenter.sync(getActivity(), accountAvatar);
                                break;
                        default:
                                break;
                }
        }

    @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                // Inflated with a null root, so the root's layout_ attributes are not applied
                // here; the fragment framework attaches the returned view.
                mContainer = (LinearLayout) inflater.inflate(2131427705, null);
                this.context = getActivity();
                // Created before refreshAccount, which calls into it.
                this.presenter = new MyMorePresenter(this);

                initViews();
                initBannerAd();
                refreshAccount();
                return mContainer;
        }

        @Override
        public void onDestroyView()
        {
                super.onDestroyView();
                // onCreateView makes a new presenter, which registers its own sync listener.
                this.presenter.unregisterSyncListener();
        }

        @Override
        public void onDestroy()
        {
                super.onDestroy();
                // Destroyed here at fragment destruction, and also whenever initBannerAd replaces
                // it.
                this.bannerAd.destroy();
        }
        
        @Override
        public void onResume() {
                super.onResume();
                // Runs on every resume, including a return from a login screen, with the last
                // loginHint and the account avatar.
                presenter.reportLoginResult(this.loginHint, accountAvatar);
        }

        @Override
        public void hideNewBadge() {
                this.newBadge.setVisibility(View.GONE);
        }

        /**
         * These public hooks only forward to the presenter and need onCreateView to have run,
         * since presenter is null before that.
         */
        public void refreshBirthdays()
        {
                this.presenter.refreshBirthdayBadge();
        }

        public void refreshSchedules()
        {
                this.presenter.refreshSyncStatus();
        }

        public void onAccountChanged() {
                // Reloads user info with skipRefresh=false, as on creation.
                refreshAccount();
        }

        public void refreshVip()
        {
                this.presenter.refreshVipStatus();
        }

        /**
         * Fills the icon and text children of the item with viewId, so the item and both children
         * must exist. An inner click layout, when present, takes viewId as its own id so onClick
         * matches the item's case; without one the item gets no listener here.
         */
        private void setupMenuItem(int viewId, String text, int iconId)
        {
        View view = mContainer.findViewById(viewId);

                ImageView icon = view.findViewById(R.id.icon);

                icon.setImageResource(iconId);

                TextView textView = view.findViewById(R.id.text);

                textView.setText(text);

                RelativeLayout clickLayout = view.findViewById(2131232353);
                if (clickLayout != null) {
                        clickLayout.setId(viewId);
                        clickLayout.setOnClickListener(this);
                }
        }

        @Override
        public void setVipText(String text) {
                vipText.setText(text);
        }

        @Override
        public void hideSyncPanel() {
                syncLayout.setVisibility(View.GONE);
        }

        @Override
        public void setUserIcon(Bitmap bitmap) {
                userIcon.setImageBitmap(bitmap);
        }

        @Override
        public void showToast(String text) {
                // Long toast, shown with the host activity as context.
                Toast.makeText(context, text, Toast.LENGTH_LONG).show();
        }

        /**
         * Empty: nothing on this tab reacts when a refresh finishes.
         */
        @Override
        public void onRefreshDone() {
        }
}
