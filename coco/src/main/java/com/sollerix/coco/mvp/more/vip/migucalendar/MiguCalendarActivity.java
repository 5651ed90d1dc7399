/*
 * Shows a membership offer screen as a RecyclerView whose rows are SupportWeItem lists pushed in
 * by VipPresenter. Each item's type picks the row layout and binding in FunctionAdapter. onCreate
 * reads the is_from_yhouse extra, which switches titles and button texts throughout. It then
 * registers the broadcast receiver, sets up the title bar and list, and creates the adapter before
 * the presenter. The activity implements MiguCalendarView, so the presenter, which is handed this
 * activity, calls back into it for items, dialogs and intents. The row and dialog listeners of
 * this package reach the presenter through the activity's presenter field.
 */
package com.sollerix.coco.mvp.more.vip.migucalendar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.supportwe.SupportWeItem;
import com.sollerix.coco.schedule.HuodongWebView;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.util.ArrayList;
import java.util.List;

public class MiguCalendarActivity extends BaseActivity implements MiguCalendarView {

    private RecyclerView recyclerView;
    /**
     * Read once in onCreate and false when the extra is missing. It chooses between the two sets
     * of title, description and button texts.
     */
    private boolean fromYhouse;
    /**
     * Created together with the activity so that registerReceiver and unregisterReceiver work on
     * the same instance, which unregistering requires.
     */
    private VipUpdateReceiver updateReceiver = new VipUpdateReceiver();
    /**
     * Replaced each time showPhoneInputDialog runs and read by PhoneConfirmClickListener, so it
     * always refers to the latest dialog's edit text. It is null before the first dialog.
     */
    EditText phoneEditText;
    FunctionAdapter adapter;
    /**
     * Package-visible so the row and dialog listeners can call it. It is created in setupAdapter
     * after adapter exists.
     */
    VipPresenter presenter;

    /**
     * Sets up the title bar: the centre title depends on fromYhouse, the left button finishes the
     * activity, and the right action button is hidden.
     */
    private void setupBottomButton() {
        Button titleText = (Button) findViewById(R.id.title_center_text);
        if (fromYhouse) {
            titleText.setText("超级特惠福利会员");
        } else {
            titleText.setText("咪咕日历悦读会");
        }
        Button backButton = (Button) findViewById(R.id.title_left_button);
        backButton.setOnClickListener(new FinishClickListener(this));
        Button rightActionButton = (Button) findViewById(R.id.title_right_action_button);
        rightActionButton.setVisibility(View.GONE);
    }

    /**
     * The adapter is attached before VipPresenter is built, so any view callback from the
     * presenter that reaches showSupportItems finds adapter set.
     */
    private void setupAdapter() {
        adapter = new FunctionAdapter(this);
        recyclerView.setAdapter(adapter);
        presenter = new VipPresenter(this, this, fromYhouse);
    }

    private void setupRecyclerView() {

        // recyclerView must be found here before setupAdapter attaches the adapter to it.
        // setHasFixedSize tells RecyclerView that changes to the items do not change its own size.
        recyclerView = (RecyclerView) findViewById(R.id.support_we_recyclerView);
        recyclerView.setHasFixedSize(true);
        //使用线性布局管理器
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    public void openLoginPromote() {
        Intent intent = new Intent(this, LoginPromoteActivity.class);
        startActivity(intent);
    }

    @Override
    public void startIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one openWebViewForResult uses, so only returns from that web view
        // trigger a pay-result load. resultCode and data are not looked at.
        if (requestCode == 1) {
            presenter.loadPayResult();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before setupBottomButton and setupAdapter, since both use fromYhouse.
        fromYhouse = this.getIntent().getBooleanExtra("is_from_yhouse", false);

        setContentView(R.layout.activity_migu_calendar);
        registerReceiver();
        setupBottomButton();
        setupRecyclerView();
        setupAdapter();
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate and is done before super.onDestroy, so no reload
        // arrives once the activity is being torn down.
        unregisterReceiver();
        super.onDestroy();
    }

    @Override
    public void openWebViewForResult(Intent intent) {
        // Replaces whatever component the intent named with HuodongWebView while keeping the
        // extras the presenter put in. Request code 1 routes the result to onActivityResult.
        intent.setClass(this, HuodongWebView.class);
        startActivityForResult(intent, 1);
    }

    @Override
    public void showPhoneInputDialog(String defaultMobile) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The message text depends on fromYhouse. Confirm goes to PhoneConfirmClickListener, which
        // reads phoneEditText.
        if (fromYhouse) {
            builder.setMessage("为了购买YHOUSE会员后能及时发放利益，请确认您的手机号");
        } else {
            builder.setMessage("为了订阅咪咕日历悦读会后能及时发放利益，请认证您的移动手机号");
        }
        builder.setInputHint("手机号");
        builder.setPositiveButton("确认", new PhoneConfirmClickListener(this));
        builder.setNegativeButton("取消", new CancelDialogClickListener(this));
        builder.create().show();
        // The edit text is taken from the builder after create().show(). The default number and
        // the numeric input type are applied to it after that.
        phoneEditText = (EditText) builder.getEditText();
        phoneEditText.setText(defaultMobile);
        phoneEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * A single receiver listens for both the VIP update action and the pay result action.
     * VipUpdateReceiver only acts on the update action.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("coco.action.vip.update");
        intentFilter.addAction("com.coco.action.payresult");
        registerReceiver(updateReceiver, intentFilter);
    }

    @Override
    public void openWebViewIntent(Intent intent) {
        // Same retargeting to HuodongWebView as openWebViewForResult, but without a request code,
        // so onActivityResult is not involved.
        intent.setClass(this, HuodongWebView.class);
        startActivity(intent);
    }

    public void unregisterReceiver() {
        unregisterReceiver(updateReceiver);
    }

    @Override
    public void launchIntent(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showSupportItems(ArrayList<SupportWeItem> items) {
        // setItems stores the caller's list itself rather than a copy. notifyDataSetChanged then
        // rebinds every row.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNoNetworkDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(MiguCalendarActivity.this);
        builder.setTitle("当前无网络");
        builder.setMessage("无法进行该操作，请检查网络设置", true);
        // The negative button opens the Wi-Fi settings. The positive button is given a null
        // listener.
        builder.setNegativeButton("查看设置", new OpenWifiSettingsClickListener(this));
        builder.setPositiveButton("取消操作", null);
        builder.create().show();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Inner class, so it reaches the activity's presenter directly.
     */
    class VipUpdateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the update action reloads the presenter; any other action reaching this
            // receiver does nothing.
            if (intent.getAction().equals("coco.action.vip.update")) {
                presenter.reload();
            }
        }
    }

    /**
     * Row-tap callback used by PriceViewHolder and FunctionViewHolder, which call it only when
     * itemClickListener is non-null.
     */
    public interface ItemClickListener {

        void onItemClick(int position);
    }

    /**
     * Binds rows by SupportWeItem.getType(): -1 is a banner, 0 a benefit, 1 a price group title, 2
     * a price, 3 the agreement, 4 renewal and 5 the no-network tip. onCreateViewHolder returns
     * null for any other type.
     */
    public class FunctionAdapter extends RecyclerView.Adapter {

        // outer activity, used by the item listeners of this package
        final MiguCalendarActivity activity = MiguCalendarActivity.this;
        Context context;
        /**
         * Starts empty, so getItemCount is 0 until the presenter supplies items.
         */
        List<SupportWeItem> items = new ArrayList<>();
        LayoutInflater inflater;
        private ItemClickListener itemClickListener;

        public FunctionAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The item type doubles as the view type, so both onCreateViewHolder and
            // onBindViewHolder switch on the same values.
            return items.get(position).getType();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Each case casts holder to the class that onCreateViewHolder made for that type, so
            // the two switches must stay in step.
            switch (getItemViewType(position)) {
                case 0://权益列表
                    FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
                    viewHolder.position = position;
                    final SupportWeItem item = items.get(position);
                    if (item != null) {
                        viewHolder.iconImage.setBackgroundResource(item.getIcon());
                        viewHolder.titleText.setText(item.getTitle());
                        viewHolder.descText.setText(item.getDesc());
                    }

                    // A benefit row hides its divider when it is first, or second right after a
                    // leading banner. For example, with items [banner, benefit, benefit], position
                    // 1 hides it and position 2 shows it.
                    if (position == 0 || (position == 1 && items.get(0).getType() == -1)) {
                        viewHolder.dividerLine.setVisibility(View.GONE);
                    } else {
                        viewHolder.dividerLine.setVisibility(View.VISIBLE);
                    }
                    viewHolder.arrowImage.setVisibility(View.GONE);
                    break;
                case 1://价格列表标题
                    PriceGroupViewHolder priceTitleVh = (PriceGroupViewHolder) holder;
                    priceTitleVh.position = position;
                    if (fromYhouse) {
                        priceTitleVh.groupTitle.setText("YHOUSE 365日历联合会员");
                    } else {
                        priceTitleVh.groupTitle.setText("咪咕365日历悦读会");
                    }
                    break;
                case 2://价格列表

                    PriceViewHolder priceVh = (PriceViewHolder) holder;
                    priceVh.position = position;
                    SupportWeItem priceItem = items.get(position);

                    if (priceItem != null) {
                        // The buy button follows the agreement state kept in the presenter.
                        // AgreementCheckedListener refreshes the list so this branch runs again
                        // after a change.
                        if (presenter.isEnabled()) {
                            priceVh.buyButton.setEnabled(true);
                        } else {
                            priceVh.buyButton.setEnabled(false);
                        }
                        // The price is divided by 100f for display, so a price of 1800 appears as
                        // 18.0 after the ￥ sign.
                        priceVh.titleText.setText(priceItem.getTitle() + "￥" + priceItem.getPrice() / 100f);

                        if (fromYhouse) {
                            priceVh.buyButton.setText("去购买");
                            priceVh.descText.setText("免费享受365日历会员权益，赠送YHOUSE会员大礼包");
                        } else {
                            priceVh.buyButton.setText("立即订阅");
                            priceVh.descText.setText("免费享受365日历会员权益，赠送咪咕游戏大礼包");
                        }

                        priceVh.buyButton.setOnClickListener(new BuyClickListener(this));
                    }

                    // Looks at the item at position - 1, so this case relies on a row before it.
                    // The divider is hidden directly under a price group title. For example, with
                    // [title, price, price], position 1 hides it and position 2 shows it.
                    if (items.get(position - 1).getType() == 1) {
                        priceVh.dividerLine.setVisibility(View.GONE);
                    } else {
                        priceVh.dividerLine.setVisibility(View.VISIBLE);
                    }

                    break;
                case 3://用户协议
                    VipServiceAgreementViewHolder aggreementVh = (VipServiceAgreementViewHolder) holder;
                    aggreementVh.position = position;
                    // New listeners are set on every bind, so a recycled holder always reports to
                    // this adapter's activity.
                    aggreementVh.agreementCheckBox.setOnCheckedChangeListener(new AgreementCheckedListener(this));
                    aggreementVh.agreementText.setOnClickListener(new AgreementClickListener(this));
                    break;
                case -1://banner
                    VipListBannerViewHolder vipListBannerViewHolder = (VipListBannerViewHolder) holder;
                    final SupportWeItem bannerItem = items.get(position);
                    // A null or empty URL skips loading. Otherwise BannerImageLoadListener shows
                    // bannerImage only after the load completes.
                    if (!TextUtils.isEmpty(bannerItem.getImageUrl())) {
                        ImageLoader.getInstance().displayImage(bannerItem.getImageUrl(), vipListBannerViewHolder.bannerImage, new BannerImageLoadListener(this, vipListBannerViewHolder));
                    }
                    // With no click URL, no listener is attached on this bind.
                    if (!TextUtils.isEmpty(bannerItem.getClickUrl())) {
                        vipListBannerViewHolder.bannerImage.setOnClickListener(new BannerClickListener(this, bannerItem));
                    }
                    break;
                case 4://会员续费
                    VipRenewalViewHolder vipRenewalViewHolder = (VipRenewalViewHolder) holder;
                    SupportWeItem renewalItem = items.get(position);
                    if (renewalItem != null) {
                        vipRenewalViewHolder.titleText.setText(renewalItem.getTitle());
                    }
                    vipRenewalViewHolder.priceText.setVisibility(View.VISIBLE);
                    // Only the fromYhouse case sets the renew button text here.
                    if (fromYhouse) {
                        vipRenewalViewHolder.renewButton.setText("去续费");
                    }
                    vipRenewalViewHolder.renewButton.setOnClickListener(new RenewClickListener(this));
                    break;
                case 5://没网提示
                    VipNetworkViewHolder vipNetworkViewHolder = (VipNetworkViewHolder) holder;
                    // Tapping the whole tip layout asks the presenter to retry.
                    vipNetworkViewHolder.networkLayout.setOnClickListener(new RetryClickListener(this));
                    break;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View view = null;
            // Each view is inflated with attachToRoot false, so RecyclerView adds it itself using
            // the parent's layout params. The default branch returns null for unlisted types.
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_we_item, parent, false);
                    FunctionViewHolder viewHolder = new FunctionViewHolder(view);
                    return viewHolder;
                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_we_item_price_group, parent, false);
                    PriceGroupViewHolder pgViewHolder = new PriceGroupViewHolder(view);
                    return pgViewHolder;
                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_we_item_price, parent, false);
                    PriceViewHolder pViewHolder = new PriceViewHolder(view);
                    return pViewHolder;
                case 3:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.support_we_item_agreement, parent, false);
                    VipServiceAgreementViewHolder agreementViewHolder = new VipServiceAgreementViewHolder(view);
                    return agreementViewHolder;
                case -1:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_list_banner_support_we_item, parent, false);
                    VipListBannerViewHolder bannerViewHolder = new VipListBannerViewHolder(view);
                    return bannerViewHolder;
                case 4:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vipview_vip_renewal, parent, false);
                    VipRenewalViewHolder renewalViewHolder = new VipRenewalViewHolder(view);
                    return renewalViewHolder;
                case 5:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vip_view_tip_no_network, parent, false);
                    VipNetworkViewHolder networkViewHolder = new VipNetworkViewHolder(view);
                    return networkViewHolder;
                default:
                    return null;
            }
        }

        /**
         * Takes the list reference as given. Callers follow it with notifyDataSetChanged, as
         * showSupportItems does.
         */
        public void setItems(ArrayList<SupportWeItem> items) {
            this.items = items;
        }

        /**
         * View holder for a banner row. BannerImageLoadListener and the bind code change
         * bannerImage.
         */
        class VipListBannerViewHolder extends RecyclerView.ViewHolder {

            ImageView bannerImage;

            public VipListBannerViewHolder(View itemView) {
                super(itemView);
                bannerImage = (ImageView) itemView.findViewById(R.id.banner_ad_image);
            }
        }

        class VipNetworkViewHolder extends RecyclerView.ViewHolder {

            private LinearLayout networkLayout;

            public VipNetworkViewHolder(View itemView) {
                super(itemView);
                networkLayout = (LinearLayout) itemView.findViewById(R.id.vip_network);
            }
        }

        /**
         * View holder for a renewal row, with its description, price and renew button.
         */
        class VipRenewalViewHolder extends RecyclerView.ViewHolder {

            private TextView titleText;
            private TextView priceText;
            private Button renewButton;

            public VipRenewalViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(R.id.vip_renewal_desc);
                priceText = itemView.findViewById(R.id.vip_renewal_price);
                renewButton = itemView.findViewById(R.id.vip_renewal_button);
            }
        }

        /**
         * View holder for the agreement row. The checkbox drives the buy buttons through
         * AgreementCheckedListener.
         */
        class VipServiceAgreementViewHolder extends RecyclerView.ViewHolder {
            public int position;
            private CheckBox agreementCheckBox;
            private TextView agreementText;

            public VipServiceAgreementViewHolder(View itemView) {
                super(itemView);
                agreementCheckBox = (CheckBox) itemView.findViewById(R.id.agreement_check);
                agreementText = (TextView) itemView.findViewById(R.id.agreement_text);
            }
        }

        /**
         * View holder for a price row. The whole row reports taps through itemClickListener, while
         * buyButton gets its own BuyClickListener at bind time.
         */
        class PriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            /**
             * Written in onBindViewHolder; it is the value that onClick reports.
             */
            public int position;
            private Button buyButton;
            private TextView titleText;
            private TextView descText;
            private View dividerLine;

            public PriceViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);
                buyButton = (Button) itemView.findViewById(R.id.buy_bt);
                titleText = (TextView) itemView.findViewById(R.id.price_title);
                descText = (TextView) itemView.findViewById(R.id.price_desc);
                dividerLine = itemView.findViewById(R.id.line);
            }

            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        }

        /**
         * View holder for the price group title row, whose text depends on fromYhouse.
         */
        class PriceGroupViewHolder extends RecyclerView.ViewHolder {

            public int position;
            TextView groupTitle;

            public PriceGroupViewHolder(View itemView) {
                super(itemView);
                groupTitle = itemView.findViewById(R.id.title);
            }
        }

        /**
         * View holder for a benefit row. The whole row reports its bound position through
         * itemClickListener, and the arrow is hidden on every bind.
         */
        class FunctionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public int position;
            private ImageView iconImage;
            private TextView titleText;
            private TextView descText;
            private View dividerLine;
            private ImageView arrowImage;

            public FunctionViewHolder(View itemView) {
                super(itemView);

                itemView.setOnClickListener(this);
                iconImage = (ImageView) itemView.findViewById(R.id.icon);
                titleText = (TextView) itemView.findViewById(R.id.title);
                descText = (TextView) itemView.findViewById(R.id.desc);
                dividerLine = itemView.findViewById(R.id.line);
                arrowImage = itemView.findViewById(R.id.arrow);
            }

            @Override
            public void onClick(View v) {
                if (null != itemClickListener) {
                    itemClickListener.onItemClick(position);
                }
            }
        }
    }
}
