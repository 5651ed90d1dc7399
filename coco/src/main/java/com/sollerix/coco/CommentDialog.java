/*
 * Input window for writing a comment or a reply. onCreate sets the layout, then initViews shows
 * the length hint, attaches the text watcher and wires cancel and send. After that, loadIntentData
 * prefills content and reads the comment id, session id, reply target and type. The window closes
 * when the comment id is 0, or when type is 0 and no session id was given. countChars gives a
 * weighted length in which wide characters count double.
 */
package com.sollerix.coco;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

/**
 * 评论输入窗口
 */
public class CommentDialog extends Activity {

	private ImageView cancelButton;
	private ImageView sendButton;
	EditText contentInput;

	/**
	 * Required when type is 0; otherwise it may be null.
	 */
	String sessionId;

	/**
	 * -1 means the comment is not a reply.
	 */
	long replyId;
	private String replyName;

	// 评论类型
	int type;
	long commentId;

	TextView countView;

	/**
	 * Created with the field, so it exists before initViews attaches it.
	 */
	TextWatcher textWatcher = new CommentTextWatcher(this);

	// 加载回复信息
	private void loadIntentData() {
		Intent intent = getIntent();
		// 填充评论内容
		if (intent.hasExtra("content")) {
			// The watcher is already attached, so this prefilled text also passes through it.
			contentInput.setText(intent.getStringExtra("content"));
		}

		commentId = intent.getLongExtra("cid", (long) 0);
		sessionId = intent.getStringExtra("sid");
		replyId = intent.getLongExtra("reply", (long) -1);
		replyName = intent.getStringExtra("replyName");
		type = intent.getIntExtra("type", 0);
			
		// For example, cid 7 with type 0 and no "sid" closes the window, while cid 7 with type 1
		// and no "sid" stays open.
		if (commentId == 0 || (type == 0 && sessionId == null)) {
			finish();
		} else {
			// 设置回复名称
			if (replyId != -1 && replyName != null) {
				contentInput
						.setHint(getString(R.string.dynamic_comment_text) + replyName + "：");
				
				MobclickAgent.onEvent(CommentDialog.this, "comment_reply",
						"点回复");
			}
		}
	}

	/**
	 * 获取输入字符长度
	 */
	static int countChars(String content) {
		// Each char is encoded alone in the default charset: two bytes or fewer count 1, more
		// count 2. Under Android's UTF-8 default, "ab" gives 2 and a CJK character, at 3 bytes,
		// gives 2, so "ab你" gives 4.
		int l = 0;
		char[] chars = content.toCharArray();
		for (char c : chars) {
			if (("" + c).getBytes().length <= 2) {
				l += 1;
			} else {
				l += 2;
			}
		}
		return l;
	}

	private void initViews() {
		// The limit is used here only to fill in the count hint.
		int maxLength = 100;
		// 填充输入字数标题
		this.countView = (TextView) findViewById(R.id.count);
		this.countView.setText(String.format(
				getString(R.string.input_count_hint),
				maxLength));

		this.cancelButton = (ImageView) findViewById(R.id.cancel);
		this.sendButton = (ImageView) findViewById(R.id.send);
		this.contentInput = (EditText) findViewById(R.id.content);

		contentInput.addTextChangedListener(textWatcher);

		cancelButton.setOnClickListener(new CommentCancelClickListener(this));
		sendButton.setOnClickListener(new CommentSendClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.calendar_comment_dialog);

		// initViews must run first because loadIntentData writes into contentInput.
		initViews();
		loadIntentData();
	}

}
