package com.sollerix.coco;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sollerix.coco.utils.UriUtils;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CalendarGroupCreate extends BaseActivity {

	/**
	 * Evaluated once, when the class is initialised, from the external storage root.
	 */
	public static final String externalStorageDir = Environment
			.getExternalStorageDirectory().getPath();
	/**
	 * Request codes; onActivityResult routes each result by the code that started it, and a crop
	 * is always started with CROP_PHOTO.
	 */
	final static int SELECT_PHOTO = 101;
	final static int CROP_PHOTO = 103;
	final static int TAKE_PHOTO = 100;

	EditText nameEdit;
	EditText introEdit;
	ImageView avatarView;
	
	String photoPath;
	String cropResultPath;
	String subject;
	String pendingPath;

	Uri imageUri;

	long groupId;
	int mode = 0;

	View.OnClickListener avatarClickListener = new GroupAvatarClickListener(this);

	TextWatcher nameWatcher = new NameTextWatcher(this);

	TextWatcher introWatcher = new IntroTextWatcher(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.activity_calendar_group_create);

		// Starts as RESULT_CANCELED, so leaving with the back button reports a cancel unless a
		// later call sets another result.
		setResult(RESULT_CANCELED);

		// Long.MIN_VALUE stands for "no id extra supplied".
		groupId = this.getIntent().getLongExtra("id", Long.MIN_VALUE);

		initTitleBar();
		initViews();
	}

	private void initTitleBar() {
		((Button) findViewById(R.id.common_title_bar_title)).setText(R.string.create_complete);

		((Button) findViewById(R.id.activity_base_right_btn))
				.setVisibility(View.GONE);
		((Button) findViewById(R.id.activity_base_back_btn))
				.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	private void initViews() {
		avatarView = (ImageView) findViewById(R.id.create_group_avatar_img);
		TextView textView = (TextView) findViewById(R.id.create_group_avatar_text);
		avatarView.setOnClickListener(avatarClickListener);
		textView.setOnClickListener(avatarClickListener);

		nameEdit = (EditText) findViewById(R.id.create_name_edit);
		nameEdit.setHint("为群组日历取个名字");
		nameEdit.setHintTextColor(Color.parseColor("#d7dce0"));
		nameEdit.addTextChangedListener(nameWatcher);

		introEdit = (EditText) findViewById(R.id.create_intro_edit);
		introEdit.setHint("介绍一下这个群组是做什么的，好让成员更快了解");
		introEdit.setHintTextColor(Color.parseColor("#d7dce0"));
		introEdit.addTextChangedListener(introWatcher);

		// 创建群组按钮
		Button button = (Button) findViewById(R.id.create_group_button);
		button.setOnClickListener(new CreateGroupClickListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 结果码不等于取消时候
		if (resultCode == RESULT_OK) {
			if (requestCode == SELECT_PHOTO) {
				Uri uri = data.getData();
				String path = UriUtils.getPath(this, uri);
				this.startCrop("file://" + path);
			} else if (requestCode == TAKE_PHOTO) {
				this.startCrop("file://" + photoPath);
			} else if (requestCode == CROP_PHOTO) {
				// Kept in a field, so the cropped file's path stays available after this callback
				// returns.
				cropResultPath = data.getStringExtra("path");
				try {
					File tempFile = new File(cropResultPath);
					// A missing file returns early, and any exception while decoding is swallowed,
					// so in both cases the avatar keeps its previous image.
					if (!tempFile.exists()) {
						return;
					}
					Bitmap bitmap = BitmapFactory.decodeFile(cropResultPath);
					avatarView.setImageBitmap(bitmap);
				} catch (Exception e) {

				}
			}
		}
	}

	private void startCrop(String path) {
		Intent intent = new Intent(this, Crop.class);
		intent.putExtra("path", path);
		startActivityForResult(intent, CROP_PHOTO);
	}

	/**
	 * Returns true when text contains at least one whitespace character; the loop only walks the
	 * remaining matches, so the first find already decides. "a b" gives true, while "ab" and ""
	 * give false.
	 */
	final boolean hasWhitespace(String text) {
		Pattern p = Pattern.compile("[\\s]+");
		Matcher m = p.matcher(text);
		boolean flag = false;

		while (m.find()) {
			flag = true;
		}

		return flag;
	}

	final void createGroup() {
		// This activity is passed for both constructor arguments, and start is called with no
		// arguments.
		new CreateGroupTask(
				this,
				this).start();
	}
}
