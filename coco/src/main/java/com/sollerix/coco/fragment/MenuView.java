package com.sollerix.coco.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sollerix.android.calendar365.messagebox.MessageManager;
import com.sollerix.android.calendar365.messagebox.messagelist.MessageListActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.account.Account;
import com.sollerix.coco.account.AccountManager;

/**
 * The left side menu of the older main screen (NewMain's menuFragment): the account's logo and
 * name, and the message entry with the count of unread messages, which opens the message list.
 * NewMain builds it, calls init once, refresh whenever the account or the messages may have
 * changed, and release when it is destroyed. The background listener is kept for the background
 * changes NewMain is told of.
 */
public class MenuView extends LinearLayout {

	/** Told while the calendar's background is being changed (true) and when that is over (false). */
	public interface OnChangeBgListener {
		void onChangeBg(boolean changing);
	}

	OnChangeBgListener changeBgListener;
	private ImageView logoView;
	private TextView nameView;
	private TextView messageView;

	public MenuView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		LayoutInflater.from(context).inflate(R.layout.menu_view, this);
	}

	public void setOnChangeBgListener(OnChangeBgListener listener) {
		this.changeBgListener = listener;
	}

	public void init() {
		logoView = (ImageView) findViewById(R.id.menu_logo);
		nameView = (TextView) findViewById(R.id.menu_name);
		messageView = (TextView) findViewById(R.id.menu_messages);
		messageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getContext().startActivity(new Intent(getContext(), MessageListActivity.class));
			}
		});
	}

	/** The account's name, and the unread messages after the entry's label when there are any. */
	public void refresh() {
		Account account = new AccountManager(getContext()).getAccount();
		nameView.setText(account.getNickname());
		int unread = new MessageManager(getContext()).countUnread();
		String label = getContext().getString(R.string.menu_messages);
		messageView.setText(unread > 0 ? label + " (" + unread + ")" : label);
	}

	public void setAccountLogo(Bitmap logo) {
		logoView.setImageBitmap(logo);
	}

	/** Lets the logo go, so its bitmap is not held past the screen. */
	public void release() {
		if (logoView != null) {
			logoView.setImageDrawable(null);
		}
		changeBgListener = null;
	}
}
