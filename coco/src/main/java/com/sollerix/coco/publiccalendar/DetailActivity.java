/*
 * Shows the details of one public calendar, passed as the Parcelable "info" extra: its cover, user
 * count, title, description, a follow toggle, and rows for feedback and recommending. onCreate
 * reads the intent first and builds the title bar, header and details only when details exist. The
 * follow toggle reads the subscribed flag in details: if subscribed it asks for confirmation
 * through a dialog, otherwise it starts a SubscribeTask when the network is up. Other clicks, the
 * subscribe result and the dialog buttons are handled by listener classes built with this
 * activity. The cover is taken from the image loader's disk cache when possible, and otherwise
 * loaded from the network.
 */
package com.sollerix.coco.publiccalendar;

import com.sollerix.coco.R;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.publiccalendar.entities.PublicCalDetails;
import com.sollerix.coco.tasks.SubscribeTask;
import com.sollerix.coco.utils.AlertDialogBuilder;
import com.sollerix.coco.utils.CommentPermission;
import com.sollerix.coco.utils.NetworkUtils;

import java.io.File;

public class DetailActivity extends BaseActivity {

	PublicCalDetails details;
	String backgroundUrl;

	ImageView coverImage;
	TextView titleView;
	TextView sourceView;
	TextView followText;
	Button actionButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.a7f030041);

		// readIntent may call finish(), which does not stop onCreate, so a missing "info" extra
		// returns here before details is used.
		readIntent();
		if (details == null) {
			return;
		}
		initTitleBar();
		initHeader();
		initDetails();
		// The analytics event is only logged for a screen that actually shows details.
		MobclickAgent.onEvent(DetailActivity.this, "DetailActivity", "详情页访问");
	}

	private void initTitleBar() {
		findViewById(R.id.a7f060006).setBackgroundColor(Color.WHITE);
		actionButton = (Button) findViewById(R.id.a7f0600cb);
		actionButton.setText(R.string.a7f0802de);

		Button btnBack = (Button) findViewById(R.id.a7f060027);
		btnBack.setBackgroundResource(R.drawable.a7f02002e);
		btnBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		Button btnTiTleRefresh = (Button) findViewById(R.id.a7f060026);
		btnTiTleRefresh.setText("");
		btnTiTleRefresh
				.setBackgroundResource(R.drawable.a7f02021a);
		btnTiTleRefresh.setOnClickListener(new DetailMessageClickListener(this));
	}

	private void initHeader() {
		coverImage = (ImageView) findViewById(R.id.a7f0600fc);
		// coverImage must be assigned before loadCover, because loadCover sets the placeholder on
		// it straight away.
		loadCover(this, details.getLogo());

		TextView usersTextView = (TextView)findViewById(R.id.a7f0600fd);
		usersTextView.setText(getString(R.string.a7f080267) + " " + details.getUserCount());

		followText = (TextView)findViewById(R.id.a7f060106);
		followText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The choice uses the current flag in details, so updateFollowButton has to run
				// after that flag changes to keep the label in step.
				if (details.isSubscribed())
					showUnsubscribeDialog();
				else
					subscribe();
			}
		});
		updateFollowButton();
	}

	/**
	 * Each state sets both text and background, so calling this again after the flag changes fully
	 * redraws the toggle.
	 */
	final void updateFollowButton() {
		if (details.isSubscribed()) {
			followText.setText(R.string.a7f08009b);
			followText.setBackgroundResource(R.drawable.a7f020211);
		} else {
			followText.setText(R.string.a7f08009a);
			followText.setBackgroundResource(R.drawable.a7f02021b);
		}
	}

	private void initDetails() {
		titleView = (TextView)findViewById(R.id.a7f0600ff);
		titleView.setText(details.getTitle());

		sourceView = (TextView) findViewById(R.id.a7f060100);
		sourceView.setText(details.getDesc());
		
		RelativeLayout feedbackMsgLayout = (RelativeLayout)findViewById(R.id.a7f060101);
		FrameLayout feedbackMsgSep = (FrameLayout)findViewById(R.id.a7f060103);
		// The feedback row and its separator are shown only when CommentPermission allows comments
		// on this calendar id. The click listener is attached either way, but a GONE view gets no
		// clicks.
		if(CommentPermission.canComment(DetailActivity.this, details.getId())){
			feedbackMsgLayout.setVisibility(View.VISIBLE);
			feedbackMsgSep.setVisibility(View.VISIBLE);
		}
		else{
			feedbackMsgLayout.setVisibility(View.GONE);
			feedbackMsgSep.setVisibility(View.GONE);
		}
		feedbackMsgLayout.setOnClickListener(new FeedbackClickListener(this));
		
		RelativeLayout recommend = (RelativeLayout)findViewById(R.id.a7f060104);
		recommend.setOnClickListener(new RecommendClickListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	private void readIntent() {
		// getParcelableExtra gives null when "info" is absent, which is what onCreate checks.
		details = getIntent().getParcelableExtra("info");
		backgroundUrl = getIntent().getStringExtra("bg");
		if (details == null) {
			finish();
		}
	}

	final void subscribe() {
		// When offline, only a toast is shown and no task starts. The analytics event below is
		// logged either way.
		if (NetworkUtils.isNetworkAvailable(DetailActivity.this)) {
			new SubscribeTask(DetailActivity.this, "subscribe", new SubscribeFinishListener(this)).execute();
		} else
			Toast.makeText(DetailActivity.this, R.string.a7f080088,
					Toast.LENGTH_LONG).show();
		MobclickAgent.onEvent(DetailActivity.this, "DetailActivity", "关注");
	}

	//对取消关注按钮的对话框设置布局
	final void showUnsubscribeDialog() {
		AlertDialogBuilder builder = new AlertDialogBuilder(DetailActivity.this);
		// Confirm and cancel are handled by separate listener objects, both holding this activity.
		builder.setMessage(R.string.a7f0802e9).setTitle(R.string.a7f08009f)
				.setPositiveButton(R.string.a7f0800a0, new UnsubscribeConfirmListener(this))
				.setNegativeButton(R.string.a7f0800a1, new UnsubscribeCancelListener(this))
				.create().show();
		MobclickAgent.onEvent(DetailActivity.this, "DetailActivity", "取消关注");
	}

	private void loadCover(Context context, String url) {
		// The placeholder stays in place when the url is rejected, or until a cached or loaded
		// bitmap replaces it.
		coverImage.setImageResource(R.drawable.a7f0201f2);
		if (!com.funambol.util.v.a(url)) {
			File imageCache = ImageLoader.getInstance()
					.getDiskCache().get(url + "_calendar_logo");
			if (imageCache != null && imageCache.exists()) {
				try {
					Bitmap bitmap = BitmapFactory.decodeFile(imageCache.getPath());
					// A null or recycled decode, or any exception, falls through to the network
					// load below instead of returning.
					if (bitmap != null && !bitmap.isRecycled()) {
						coverImage.setImageBitmap(bitmap);
						return;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
			ImageLoader.getInstance().loadImage(url, new CoverLoadingListener(this));
		}
	}
}
