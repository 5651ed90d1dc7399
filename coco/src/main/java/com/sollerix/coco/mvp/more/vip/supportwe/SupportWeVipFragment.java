/*
 * Runs the support/VIP screen: a RecyclerView of mixed rows filled by SupportWePresenter, plus a
 * bottom sheet for choosing a plan and paying. The fragment acts as the presenter's SupportWeView.
 * onCreateView builds the list and the presenter, the presenter pushes items, prices, toasts and
 * dialogs back through the view methods, and clicks are forwarded as presenter calls. The sheet's
 * widgets exist only once openPayDialog has built it. Each row's type, from 0 to 5, picks both its
 * layout and how it is bound.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.R;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.mvp.more.vip.pay.PaySuccessActivity;
import com.sollerix.coco.utils.DataStatisticsChecker;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.util.ArrayList;
import java.util.List;

public class SupportWeVipFragment extends Fragment implements SupportWeView, View.OnClickListener {
    /**
     * Root inflated in onCreateView; the RecyclerView is found inside it, so it must be assigned
     * before initRecyclerView runs.
     */
    private RelativeLayout mView;
    RecyclerView recyclerView;
    TextView vipNameText;
    TextView vipDateText;
    TextView vipStatusText;
    TextView vipLimitText;
    TextView vipPeriodText;
    TextView vipTipText;
    /**
     * The pay sheet; null until buildPayDialog first runs, and replaced by each later call.
     */
    CustomDialog dialog;
    LinearLayout contentLayout;
    LinearLayout emptyLayout;
    RelativeLayout monthPlanLayout;
    RelativeLayout quarterPlanLayout;
    RelativeLayout yearPlanLayout;
    ImageView monthPlanIcon;
    ImageView quarterPlanIcon;
    ImageView yearPlanIcon;
    ImageView agreeIcon;
    Button payButton;
    /**
     * Created in initAdapter; every click handler and the price-row binding call into it.
     */
    SupportWePresenter presenter;
    /**
     * Set to the host activity in onCreateView. The toast and message dialogs check it for null,
     * so calls that arrive before the view exists are dropped without effect.
     */
    private Context mContext;
    FunctionAdapter adapter;

    /**
     * Highlights one of the three plan icons (1 month, 2 quarter, 3 year) by giving it a different
     * background from the other two. Any other value leaves all three unchanged.
     */
    private void selectPlan(int m) {
        if (m == 1) {
            monthPlanIcon.setBackgroundResource(2131165497);
            quarterPlanIcon.setBackgroundResource(2131165496);
            yearPlanIcon.setBackgroundResource(2131165496);
        } else if (m == 2) {
            monthPlanIcon.setBackgroundResource(2131165496);
            quarterPlanIcon.setBackgroundResource(2131165497);
            yearPlanIcon.setBackgroundResource(2131165496);
        } else if (m == 3) {
            monthPlanIcon.setBackgroundResource(2131165496);
            quarterPlanIcon.setBackgroundResource(2131165496);
            yearPlanIcon.setBackgroundResource(2131165497);
        }
    }

    private void initAdapter() {
        adapter = new FunctionAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // The presenter comes after the adapter is attached, which is safe because the adapter's
        // item list starts empty: no row binds, and so presenter.isEnabled is not read, until
        // items arrive.
        presenter = new SupportWePresenter(getActivity(), this);
        // ProtectToolsClickListener receives the position of any tapped function or price row.
        adapter.setOnItemClickListener(new ProtectToolsClickListener(this));
    }

    private void initRecyclerView() {
        recyclerView = mView.findViewById(2131232538);
        // setHasFixedSize lets the list skip re-measuring itself when its content changes.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Builds and shows the bottom pay sheet, and assigns every plan, agreement and price field
     * used later. showPriceSummary, showPlanContent, setAutoRenewOn/Off and setPayButtonBackground
     * dereference those fields, so they must not be called before this has run.
     */
    private void buildPayDialog() {
        View payTypeView = LayoutInflater.from(getActivity()).inflate(
                2131427736, null);
        contentLayout = (LinearLayout) payTypeView.findViewById(2131231141);
        emptyLayout = (LinearLayout) payTypeView.findViewById(2131232451);

        vipNameText = (TextView) payTypeView.findViewById(2131232428);
        vipDateText = (TextView) payTypeView.findViewById(2131233179);
        vipStatusText = (TextView) payTypeView.findViewById(2131232975);
        vipLimitText = (TextView) payTypeView.findViewById(2131232427);
        vipPeriodText = (TextView) payTypeView.findViewById(2131233178);
        vipTipText = (TextView) payTypeView.findViewById(2131232974);

        monthPlanLayout = (RelativeLayout) payTypeView.findViewById(2131232454);
        quarterPlanLayout = (RelativeLayout) payTypeView.findViewById(2131232452);
        yearPlanLayout = (RelativeLayout) payTypeView.findViewById(2131232455);
        // The three plan rows share this fragment's onClick, where their ids select plans 1, 2 and
        // 3.
        monthPlanLayout.setOnClickListener(this);
        quarterPlanLayout.setOnClickListener(this);
        yearPlanLayout.setOnClickListener(this);


        monthPlanIcon = (ImageView) payTypeView.findViewById(2131232426);
        quarterPlanIcon = (ImageView) payTypeView.findViewById(2131233177);
        yearPlanIcon = (ImageView) payTypeView.findViewById(2131232968);
        agreeIcon = (ImageView) payTypeView.findViewById(2131230909);
        monthPlanIcon.setOnClickListener(this);
        quarterPlanIcon.setOnClickListener(this);
        yearPlanIcon.setOnClickListener(this);
        agreeIcon.setOnClickListener(this);
        // The sheet always opens with plan 1 highlighted on screen; the presenter is not called
        // here.
        selectPlan(1);
        TextView vipAgreement = (TextView) payTypeView.findViewById(2131230911);
        vipAgreement.setOnClickListener(this);


        payButton = (Button) payTypeView.findViewById(2131232449);
        payButton.setOnClickListener(this);

        dialog = new CustomDialog(getActivity(), R.style.guide_dialog);
        dialog.setContentView(payTypeView);
        dialog.setCanceledOnTouchOutside(true);
        // The sheet width is set to the full display width read from the activity's display
        // metrics, so it spans the screen.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(
                displayMetrics);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.width = displayMetrics.widthPixels;
        dialog.getWindow().setAttributes(p);

        dialog.show();
        Window window = dialog.getWindow();
        // Bottom gravity anchors the sheet to the lower edge; the window animation is applied to
        // the same window.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(2131624337);

        // Called last, once every field above is assigned, so any view setter the presenter calls
        // in response finds them set.
        presenter.showPriceTexts();
    }

    final void startUpgradeCheck() {
        // The status check's outcome comes back through DataStatisticsCheckCallback, which holds
        // this fragment.
        DataStatisticsChecker.checkStatus(getActivity(),new DataStatisticsCheckCallback(this));
    }

    final void showUpgradeDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        // The message says advanced features need an account upgrade. Cancel just closes the
        // dialog, and the upgrade button runs ScrollToLatestClickListener.
        builder.setMessage("高级功能需先升级账号才能使用，去升级");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("去升级", new ScrollToLatestClickListener(this));
        builder.create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The login screen that promptLogin opens with request code 1 returns here; only the
        // default handling runs.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Plan rows update the presenter first and then the icons, so both hold the same plan
        // number. The last case matches the id that VipRenewalViewHolder looks up for its action
        // button.
        switch (v.getId()) {
            case 2131232454:
                presenter.selectPlan(1);
                selectPlan(1);
                break;
            case 2131232452:
                presenter.selectPlan(2);
                selectPlan(2);
                break;
            case 2131232455:
                presenter.selectPlan(3);
                selectPlan(3);
                break;
            case 2131230909:
                presenter.toggleAutoRenew();
                break;
            case 2131230911:
                presenter.openAgreement();
                break;
            case 2131232449:
                presenter.startPayment();
                break;

            case 2131232563:
                presenter.selectRenewal();
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters: initRecyclerView must run before initAdapter, because initAdapter calls
        // setAdapter on the view it finds.
        mView = (RelativeLayout) inflater.inflate(2131427856, container, false);
        mContext = getActivity();
        initRecyclerView();
        initAdapter();
        // Records a page-view event for this screen.
        MobclickAgent.onEvent(getActivity(), "707_SupportWeVipFragment_PV");
        return mView;
    }

    @Override
    public void promptLogin() {
        Intent it = new Intent(getActivity(), LoginPromoteActivity.class);
        // Request code 1 routes the result back to onActivityResult.
        startActivityForResult(it, 1);
    }

    @Override
    public void showPaySuccess() {
        // dialog is null until the pay sheet has been built, hence the check before dismissing it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        Intent intent = new Intent(getActivity(), PaySuccessActivity.class);
        // PaySuccessActivity receives the integer 1 under the key "extra".
        intent.putExtra("extra", 1);
        startActivity(intent);

    }

    @Override
    public void openPayDialog() {
        // Each call builds a fresh sheet and overwrites dialog; a sheet that is still showing is
        // not dismissed here.
        buildPayDialog();
    }

    /**
     * Example: "pay_A1" is sent as "A1". replace removes every occurrence of "pay_", not only a
     * leading one.
     */
    public void onPayResult(String result) {
        // the presenter expects the id without its "pay_" prefix
        presenter.sendOrder(result.replace("pay_", ""));
    }

    public void reloadPrices() {
        // Reloading goes through the presenter's login check rather than asking for prices
        // directly.
        presenter.checkLogin();
    }

    @Override
    public void showSupportItems(ArrayList<SupportWeItem> items) {
        // The adapter keeps this list itself rather than a copy, and notifyDataSetChanged rebinds
        // every row, including the enabled state of the price buttons.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNetworkError() {
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        // The title says there is no network. The negative button, labelled "view settings", runs
        // WifiSettingsClickListener, and the positive "cancel operation" button only closes the
        // dialog.
        builder.setTitle("当前无网络");
        builder.setMessage("无法进行该操作，请检查网络设置", true);
        builder.setNegativeButton("查看设置", new WifiSettingsClickListener(this));
        builder.setPositiveButton("取消操作", null);
        builder.create().show();
    }

    @Override
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void showPriceSummary(String vipName, String vipDate, String vipStatus, String vipLimit, String vipPeriod, String vipTip) {
        vipNameText.setText(vipName);
        vipDateText.setText(vipDate);
        vipStatusText.setText(vipStatus);
        vipLimitText.setText(vipLimit);
        vipPeriodText.setText(vipPeriod);
        vipTipText.setText(vipTip);
    }

    @Override
    public void showToast(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showEnterpriseUnsupported() {
        if (mContext != null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            // Tells the user that enterprise accounts do not support advanced features. The dialog
            // cannot be cancelled, so the only way out is the confirm button, which runs
            // FinishActivityClickListener.
            builder.setMessage("企业账号暂不支持高级功能服务");
            builder.setPositiveButton("确定", new FinishActivityClickListener(this));
            builder.setCancelable(false);
            builder.create().show();
        }
    }

    /**
     * 显示已领取弹窗
     */
    @Override
    public void showTrialUsed() {
        if (mContext != null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            // The message says the free 7-day trial was already claimed and cannot be claimed
            // again; confirm only closes it.
            builder.setMessage("您已经领取过免费7天体验服务，不再享有此服务");
            builder.setPositiveButton("确定", null);
            builder.create().show();
        }
    }

    @Override
    public void showAlreadyUpgraded() {
        if (mContext != null) {
            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
            // Tells the user the account is already upgraded; confirm only closes the dialog.
            builder.setMessage("您的账号已升级，可以使用高级功能");
            builder.setPositiveButton("确定", null);
            builder.create().show();
        }

    }

    @Override
    public void showTrialClaimed() {
        // Builds a plain Dialog from a custom layout instead of CustomDialog. Its single button
        // closes it through DismissDialogClickListener, which is given the dialog.
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(2131427761, null);
        final Button clickbutton = (Button) layout.findViewById(2131232421);
        Dialog alertDialog = new Dialog(getActivity(), 2131624331);
        alertDialog.setContentView(layout);
        alertDialog.show();
        clickbutton.setOnClickListener(new DismissDialogClickListener(this, alertDialog));

    }

    @Override
    public void setAutoRenewOff() {
        // On and off differ only in the agreement icon's background; setAutoRenewOn uses the other
        // drawable.
        agreeIcon.setBackgroundResource(2131165320);
    }

    @Override
    public void showPlanContent() {
        // Swaps the empty placeholder for the plan content inside the pay sheet.
        contentLayout.setVisibility(View.VISIBLE);
        emptyLayout.setVisibility(View.GONE);

    }

    @Override
    public void setPayButtonBackground(int resId) {
        payButton.setBackgroundResource(resId);
    }

    @Override
    public void setAutoRenewOn() {
        agreeIcon.setBackgroundResource(2131165321);
    }

    /**
     * Receives the adapter position of a tapped function or price row; the adapter ignores taps
     * while no listener is set.
     */
    public interface OnFunctionClickListener {
        void onFunctionClick(int position);
    }

    /**
     * Each SupportWeItem's getType decides both the layout in onCreateViewHolder and the binding
     * in onBindViewHolder, so a new row type needs a case in both.
     */
    public class FunctionAdapter extends RecyclerView.Adapter {

        final SupportWeVipFragment fragment = SupportWeVipFragment.this;
        Context context;
        LayoutInflater inflater;
        /**
         * Starts empty, so getItemCount is 0 and nothing binds until setItems supplies a list.
         */
        List<SupportWeItem> items = new ArrayList<>();
        private OnFunctionClickListener listener;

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
            return items.get(position).getType();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            switch (getItemViewType(position)) {
                // Function row: icon, title and description come from the item.
                case 0:
                    final FunctionViewHolder functionViewHolder = (FunctionViewHolder) holder;
                    functionViewHolder.position = position;
                    final SupportWeItem item = items.get(position);
                    if (item != null) {
                        functionViewHolder.iconView.setBackgroundResource(item.getIcon());
                        functionViewHolder.titleView.setText(item.getTitle());
                        functionViewHolder.descView.setText(item.getDesc());
                    }
                    // Only the first row in the list hides its divider, so the list has no line at
                    // its top.
                    if (position == 0) {
                        functionViewHolder.divider.setVisibility(View.GONE);
                    } else {
                        functionViewHolder.divider.setVisibility(View.VISIBLE);
                    }
                    break;
                // Group header: it has no views to fill, only its position.
                case 1:

                    final PriceGroupViewHolder viewHolder = (PriceGroupViewHolder) holder;
                    viewHolder.position = position;
                    break;
                case 2:

                    final PriceViewHolder priceViewHolder = (PriceViewHolder) holder;
                    priceViewHolder.position = position;
                    final SupportWeItem priceItem = items.get(position);

                    if (priceItem != null) {
                        // The enabled state reflects presenter.isEnabled at bind time; a later
                        // change shows only after the row is rebound.
                        if (presenter.isEnabled()) {
                            priceViewHolder.buyButton.setEnabled(true);
                        } else {
                            priceViewHolder.buyButton.setEnabled(false);
                        }
                        priceViewHolder.priceTitle.setText(priceItem.getTitle());
                        // A trial item hides the price, reads "立即领取" ("claim now") and uses
                        // ClaimTrialListener. A paid item shows its price and uses
                        // PriceClickListener for that item.
                        if (priceItem.isExperience()) {
                            priceViewHolder.priceText.setVisibility(View.GONE);
                            priceViewHolder.buyButton.setText("立即领取");
                            priceViewHolder.buyButton.setOnClickListener(new ClaimTrialListener(this));
                        } else {
                            priceViewHolder.priceText.setVisibility(View.VISIBLE);
                            // The price is divided by 100 as a float; for example 1800 shows as "￥
                            // 18.0" and 990 as "￥ 9.9", with no fixed two decimals.
                            priceViewHolder.priceText.setText("￥ " + priceItem.getPrice() / 100f);
                            priceViewHolder.buyButton.setText("微信支付");
                            priceViewHolder.buyButton.setOnClickListener(new PriceClickListener(this, priceItem));
                        }
                    }
                    // A price row directly under a group header (type 1) hides its divider, so a
                    // header is never followed by a line.
                    if (items.get(position - 1).getType() == 1) {
                        priceViewHolder.divider.setVisibility(View.GONE);
                    } else {
                        priceViewHolder.divider.setVisibility(View.VISIBLE);
                    }
                    break;
                // Agreement row: new check and tap listeners are attached on every bind, replacing
                // those left by the previous item bound to the holder.
                case 3:
                    VipServiceAgreementViewHolder agreementViewHolder = (VipServiceAgreementViewHolder) holder;
                    agreementViewHolder.position = position;
                    agreementViewHolder.agreeCheckBox.setOnCheckedChangeListener(new AgreementCheckListener(this));
                    agreementViewHolder.agreeText.setOnClickListener(new AgreementClickListener(this));
                    break;
                // Renewal row: only the title comes from the item; the button always gets a fresh
                // RenewClickListener.
                case 4:
                    final VipRenewalViewHolder renewViewHolder = (VipRenewalViewHolder) holder;
                    final SupportWeItem renewItem = items.get(position);
                    if (renewItem != null) {
                        renewViewHolder.titleText.setText(renewItem.getTitle());
                    }
                    renewViewHolder.actionButton.setOnClickListener(new RenewClickListener(this));
                    break;
                // Network row: the whole container is tappable through ActionClickListener, and no
                // position is stored.
                case 5:
                    VipNetworkViewHolder networkViewHolder = (VipNetworkViewHolder) holder;
                    networkViewHolder.container.setOnClickListener(new ActionClickListener(this));

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // Maps each type to its layout, 0 function, 1 group header, 2 price, 3 agreement, 4
            // renewal, 5 network, matching the cases in onBindViewHolder.
            switch (viewType) {
                case 0:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427849, parent, false);
                    return new FunctionViewHolder(view);

                case 1:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427852, parent, false);
                    return new PriceGroupViewHolder(view);

                case 2:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427853, parent, false);
                    return new PriceViewHolder(view);
                case 3:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427855, parent, false);
                    return new VipServiceAgreementViewHolder(view);
                case 4:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427854, parent, false);
                    return new VipRenewalViewHolder(view);
                case 5:
                    view = LayoutInflater.from(parent.getContext()).inflate(2131427851, parent, false);
                    return new VipNetworkViewHolder(view);
            }
            return null;
        }

        /**
         * Only the reference is stored and nothing is notified; showSupportItems calls
         * notifyDataSetChanged after it.
         */
        public void setItems(ArrayList<SupportWeItem> items) {
            this.items = items;
        }

        public void setOnItemClickListener(OnFunctionClickListener listener) {
            this.listener = listener;
        }

        /**
         * Every tap on the row reports the position recorded at the last bind to the adapter's
         * listener.
         */
        class FunctionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private ImageView iconView;
            private TextView titleView;
            private TextView descView;
            private ImageView arrowView;
            private View divider;
            public int position;

            public FunctionViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                iconView = itemView.findViewById(R.id.icon);
                titleView = itemView.findViewById(R.id.title);
                descView = itemView.findViewById(2131231262);
                divider = itemView.findViewById(R.id.line);
                arrowView = itemView.findViewById(2131230981);
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFunctionClick(position);
                }
            }

        }

        /**
         * A tap on the row body reports the position, apart from the buy button, which has its own
         * listener set during binding.
         */
        class PriceViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            private TextView priceText;
            private Button buyButton;
            private TextView priceTitle;
            private View divider;
            public int position;

            public PriceViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                buyButton = itemView.findViewById(2131233355);
                priceTitle = itemView.findViewById(2131233357);
                priceText = itemView.findViewById(2131233358);
                divider = itemView.findViewById(R.id.line);
            }

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onFunctionClick(position);
                }
            }

        }

        /**
         * Holds no views; binding only records its position.
         */
        class PriceGroupViewHolder extends RecyclerView.ViewHolder {
            public int position;

            public PriceGroupViewHolder(View itemView) {
                super(itemView);
            }

        }

        /**
         * The agreement checkbox and its text get their listeners during binding, not here.
         */
        class VipServiceAgreementViewHolder extends RecyclerView.ViewHolder {
            private CheckBox agreeCheckBox;
            private TextView agreeText;
            public int position;

            public VipServiceAgreementViewHolder(View itemView) {
                super(itemView);
                agreeCheckBox = itemView.findViewById(2131232787);
                agreeText = itemView.findViewById(2131232788);
            }
        }

        /**
         * The action button's id is the one that the fragment's onClick matches to
         * presenter.selectRenewal.
         */
        class VipRenewalViewHolder extends RecyclerView.ViewHolder {
            private TextView titleText;
            private Button actionButton;

            public VipRenewalViewHolder(View itemView) {
                super(itemView);
                titleText = itemView.findViewById(2131233252);
                actionButton = itemView.findViewById(2131232563);
            }
        }

        /**
         * The container is the area made tappable during binding.
         */
        class VipNetworkViewHolder extends RecyclerView.ViewHolder {
            private LinearLayout container;

            public VipNetworkViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(2131232374);
            }
        }
    }
}
