/*
 * Shows a sponsorship screen with three fixed price options, an other-amount dialog and a list of
 * past supporters, driven by a SponsorshipPresenter that calls back through the SponsorshipView
 * methods. onCreateView builds the presenter first, then wires the views and creates the adapter
 * over the presenter's supporter list. Any callback that touches a view or the adapter must
 * therefore come after onCreateView has run initViews and initAdapter. The presenter flips the
 * page between content and an error panel through showContent and showMessage and fills the price
 * labels. When a payment finishes, the presenter calls setResult, which closes any open amount
 * dialog and opens PaySuccessActivity.
 */
package com.sollerix.coco.mvp.more.vip.supportwe;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sollerix.coco.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.c.RoundedBitmapDisplayer;
import com.sollerix.coco.mvp.more.vip.pay.PaySuccessActivity;
import com.sollerix.coco.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

public class SponsorshipFragment extends Fragment implements SponsorshipView {
    private RelativeLayout rootView;
    SponsorshipPresenter presenter;
    private MyAdapter adapter;
    private RecyclerView recyclerView;
    InputMethodManager inputMethodManager;
    Dialog dialog;
    String payChannel;

    TextView titleText;
    TextView subtitleText;
    TextView statusText;

    private LinearLayout contentLayout;
    private LinearLayout errorLayout;
    private ImageView errorImage;
    private TextView errorText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires the fragment to be attached, since getActivity() is dereferenced directly.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        rootView = (RelativeLayout) inflater.inflate(2131427843, container, false);
        // Created before initViews and initAdapter because initAdapter reads
        // presenter.getSupporters(); reordering would make that call hit a null presenter.
        presenter = new SponsorshipPresenter(getActivity(), this);
        initViews();
        initAdapter();
        return rootView;
    }

    private void initAdapter() {
        // The adapter keeps the list reference it is given, and showSupporters only calls
        // notifyDataSetChanged. New supporters therefore appear only if the presenter changes that
        // same list object.
        adapter = new MyAdapter(getActivity(), presenter.getSupporters());
        recyclerView.setAdapter(adapter);
    }

    private void initViews() {
        recyclerView = rootView.findViewById(2131232538);
        // Tells RecyclerView that adapter changes don't resize the list view itself, letting it
        // skip some layout passes on updates.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        contentLayout = rootView.findViewById(2131232450);

        // Each of the three fixed-amount layouts gets its own listener holding this fragment.
        // Their prices are written later by setFirstPrice, setSecondPrice and setThirdPrice into
        // titleText, subtitleText and statusText.
        LinearLayout weichatFreeLayout = rootView.findViewById(2131232476);
        weichatFreeLayout.setOnClickListener(new OnFirstAmountClickListener(this));
        LinearLayout aliPayFreeLayout = rootView.findViewById(2131232480);
        aliPayFreeLayout.setOnClickListener(new OnSecondAmountClickListener(this));
        LinearLayout weichatLayout = rootView.findViewById(2131232478);
        weichatLayout.setOnClickListener(new OnThirdAmountClickListener(this));

        titleText = rootView.findViewById(2131232477);
        subtitleText = rootView.findViewById(2131232481);
        statusText = rootView.findViewById(2131232479);

        View otherPay = rootView.findViewById(2131233152);
        otherPay.setOnClickListener(new OnOtherAmountClickListener(this));

        // The error panel is separate from contentLayout; showMessage and showContent switch
        // visibility between the two.
        errorLayout = rootView.findViewById(2131231335);
        errorImage = rootView.findViewById(2131231334);
        errorText = rootView.findViewById(2131231336);
    }

    @Override
    public void showContent() {
        // Undoes showMessage: the error panel is hidden and both the content layout and the
        // supporter list are shown.
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showEmpty() {
        // Only the content layout is hidden; the list and the error panel keep whatever visibility
        // they had.
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showOtherAmountInput() {
        // Each call builds a new dialog and overwrites the field, so setResult can only dismiss
        // the most recently created one.
        dialog = new Dialog(getActivity(), 2131624331);
        View view = getActivity().getLayoutInflater().inflate(2131427846, null, false);

        ImageView close = view.findViewById(2131231637);

        final EditText editText = (EditText) view.findViewById(2131231338);
        Button confirm = (Button) view.findViewById(2131231089);
        close.setOnClickListener(new OnDialogCancelClickListener(this));
        editText.addTextChangedListener(new AmountTextWatcher(this, confirm));
        // The button starts disabled; the AmountTextWatcher above holds a reference to it, so
        // enabling it depends on that watcher reacting to typed text.
        confirm.setEnabled(false);

        confirm.setOnClickListener(new OtherAmountConfirmListener(this, editText));

        dialog.setContentView(view);

        // Set before show() so the listener, which receives the EditText, runs once the dialog is
        // actually on screen.
        dialog.setOnShowListener(new OnInputDialogShowListener(this, editText));

        // Outside taps don't dismiss the dialog; the back key still can, since setCancelable is
        // left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    public void setFirstPrice(String price) {
        titleText.setText(price);
    }

    @Override
    public void setSecondPrice(String price) {
        subtitleText.setText(price);
    }

    @Override
    public void setThirdPrice(String price) {
        statusText.setText(price);
    }

    @Override
    public void setResult(Intent intent){
        // The null check covers payments made from the fixed options when no amount dialog was
        // ever created.
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
        // The analytics event is sent only when payChannel holds a non-empty value; its label
        // joins the channel with a fixed suffix.
        if (!TextUtils.isEmpty(payChannel)) {
            MobclickAgent.onEvent(getContext(), "660_SponsorshipFragment", payChannel + " 支付成功");
        }
        // Reuses the intent the presenter passed in and only changes its target class, so any
        // extras it carries reach PaySuccessActivity. The intent must not be null.
        intent.setClass(getActivity(), PaySuccessActivity.class);
        startActivity(intent);
    }

    @Override
    public void clearPrices() {
        // Leaves the price label texts untouched and only makes the content layout visible again.
        contentLayout.setVisibility(View.VISIBLE);
    }

    // item codes arrive with a "pay_" prefix that the presenter does not expect
    public void pay(String itemCode){
        // For example "pay_vip1" becomes "vip1". String.replace removes every occurrence of the
        // prefix, not just a leading one.
        presenter.payWithWechat(itemCode.replace("pay_", ""));
    }

    @Override
    public void showSupporters() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMessage(int iconRes, String msg) {
        // Shows the error panel with the given icon and text and hides both the content layout and
        // the list, the reverse of showContent.
        errorLayout.setVisibility(View.VISIBLE);
        errorImage.setImageResource(iconRes);
        errorText.setText(msg);
        contentLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
    }

    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    /**
     * Binds the supporter list with index 0 as a header row and every later index as a supporter
     * row. getItemCount includes the header, so a list of 4 gives 1 header and 3 supporter rows.
     */
    public class MyAdapter extends RecyclerView.Adapter {

        Context context;
        LayoutInflater inflater;

        private OnItemClickListener itemClickListener;
        List<Supporter> items;

        ImageLoader imageLoader;
        DisplayImageOptions displayOptions;

        public MyAdapter(Context c, ArrayList<Supporter> i) {
            context = c;
            inflater = LayoutInflater.from(context);
            items = i;
            imageLoader = ImageLoader.getInstance();

            DisplayImageOptions.Builder options = new DisplayImageOptions.Builder();
            // Empty URIs and failed loads both fall back to the same placeholder drawable, the one
            // also set directly in onBindViewHolder.
            options.showImageForEmptyUri(2131165647);
            options.showImageOnFail(2131165647);
            // Clearing the view before loading stops a recycled holder from briefly showing the
            // previous supporter's image.
            options.resetViewBeforeLoading(true);
            options.cacheInMemory(true);
            options.cacheOnDisk(true);
            // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, halving the memory held by
            // cached header images.
            options.bitmapConfig(Bitmap.Config.RGB_565);
            // The first argument is 23 scaled by screen density and truncated to int: density 2.75
            // gives 63.25, passed as 63.
            options.displayer(new RoundedBitmapDisplayer((int) (23 * ScreenUtils.getDensity(context)), 0));
            displayOptions = options.build();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Type 0 is the header and 1 a supporter row. onCreateViewHolder picks the layout by
            // this value and onBindViewHolder casts by isHeader, so the two must agree or the cast
            // throws ClassCastException.
            return isHeader(position) ? 0 : 1;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

            // An entry may be null; the holder then keeps its old texts, and only the divider
            // visibility below is still updated.
            final Supporter item = items.get(position);

            if (isHeader(position)) {

                HeaderViewViewHolder headerViewViewHolder = (HeaderViewViewHolder) holder;
                // The holder records its bound position; the row holder's click handler reports
                // this stored value.
                headerViewViewHolder.position = position;
                if (item != null) {
                    headerViewViewHolder.titleView.setText(item.getUserName());
                }
            } else {

                RecyclerViewViewHolder recyclerViewViewHolder = (RecyclerViewViewHolder) holder;
                recyclerViewViewHolder.position = position;
                if (item != null) {
                    if (com.funambol.util.r.a(item.getHeader())) {
                        recyclerViewViewHolder.iconView.setImageResource(2131165647);
                    } else {
                        // Otherwise the header string goes to the shared ImageLoader with the
                        // options built in the constructor, which handle caching, fallback and the
                        // rounded display.
                        imageLoader.displayImage(item.getHeader(), recyclerViewViewHolder.iconView, displayOptions);
                    }
                    recyclerViewViewHolder.titleView.setText(item.getUserName());
                    // The total fee is appended after a yuan sign, so a fee of 30 shows as ￥30.
                    recyclerViewViewHolder.priceView.setText("￥" + item.getTotalFee());
                }
                // Position 1 is the first supporter row directly under the header, so its divider
                // is hidden while every later row shows it. Both branches set visibility
                // explicitly because holders are recycled.
                if (position == 1) {
                    recyclerViewViewHolder.lineView.setVisibility(View.GONE);
                } else {
                    recyclerViewViewHolder.lineView.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 0) {
                View v = LayoutInflater.from(parent.getContext()).inflate(2131427844, parent, false);
                return new HeaderViewViewHolder(v);
            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(2131427845, parent, false);
                return new RecyclerViewViewHolder(v);
            }
        }

        public boolean isHeader(int position) {
            return position == 0;
        }

        class RecyclerViewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public int position;

            private ImageView iconView;
            private TextView titleView;
            private TextView priceView;
            private View lineView;

            public RecyclerViewViewHolder(View view) {
                super(view);
                view.setOnClickListener(this);
                iconView = (ImageView) view.findViewById(R.id.icon);
                titleView = (TextView) view.findViewById(R.id.title);
                priceView = (TextView) view.findViewById(2131232475);
                lineView = view.findViewById(R.id.line);
            }

            @Override
            public void onClick(View view) {
                // Reports the position saved at bind time; if no listener is set, a click does
                // nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position);
                }
            }
        }

        class HeaderViewViewHolder extends RecyclerView.ViewHolder {
            public int position;
            private TextView titleView;

            public HeaderViewViewHolder(View view) {
                super(view);

                titleView = (TextView) view.findViewById(2131231200);
            }
        }
    }
}
