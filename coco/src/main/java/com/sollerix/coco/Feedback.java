/*
 * Collects a feedback message, an optional image and phone/QQ contact values, and submits them
 * through the FeedbackAgent default Conversation. initViews wires the title buttons, three text
 * fields and the image picker. Their watchers and onActivityResult share hasImage and the field
 * contents, and through setCommitEnabled they decide whether the commit button is active. The
 * image comes back through onActivityResult under request code 100 for the camera or 101 for the
 * gallery; request 102 is the preview, where result 1001 removes the image. The title back button
 * and the Back key both go through confirmExit, which asks before discarding edits.
 */
package com.sollerix.coco;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.UserInfo;
import com.sollerix.coco.utils.BitmapUtils;
import com.sollerix.coco.utils.DisplayUtils;
import com.sollerix.coco.utils.UriUtils;
import com.sollerix.coco.view.CustomDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Feedback extends BaseActivity {
	
	/**
	 * Obtained in onCreate. The commit handler appends the text reply to it, and the upload
	 * Handler appends an image reply when it fires.
	 */
	private Conversation conversation;
	private Button commitButton;
	/**
	 * Image to attach. It is set to a file Uri before the camera starts, or to the Uri the gallery
	 * returns. Commit, the preview launch and the camera result all read it.
	 */
	private Uri photoUri;
	private String photoPath;
	/**
	 * Evaluated when the activity is constructed. The camera capture file is placed under its coco
	 * subdirectory.
	 */
	private final String externalStorageDir = Environment.getExternalStorageDirectory().getPath();
	
	private EditText feedbackText;	// 输入反馈的文本框
	private EditText phoneEdit, qqEdit;
	
	/**
	 * Loaded in initViews, or a fresh UserInfo when the agent returns null. Its contact map is
	 * rewritten on commit if phone or QQ changed.
	 */
	private UserInfo userInfo;
	/**
	 * Contact values as loaded, empty when absent. They are compared with the field text at commit
	 * and in confirmExit to detect edits.
	 */
	private String originalPhone = "";
	private String originalQq = "";
	/**
	 * True once an image has been picked or captured, and false again after the preview returns
	 * 1001. While it is true, the field watchers never disable commit.
	 */
	private boolean hasImage = false;
	private ImageView addImageView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		conversation = new FeedbackAgent(this).getDefaultConversation();
		initViews();
	}
	private void initViews() {
		setContentView(R.layout.feedback);
		Button title = (Button) findViewById(R.id.title_text_button);
		title.setText(R.string.fb_title);
        findViewById(R.id.title_left_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmExit();
            }
        });
		commitButton = (Button) findViewById(R.id.title_right_button);
		commitButton.setText(R.string.fb_commit);
		// Commit starts disabled. The watchers and the stored contact values below may enable it.
		setCommitEnabled(false);
		commitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Commit can be enabled by contact text or an image alone, so empty feedback text
				// is still rejected here with a dialog.
				String text = feedbackText.getText().toString().trim();
				if(TextUtils.isEmpty(text)) {
					new CustomDialog.Builder(Feedback.this).setMessage("输入反馈内容")
					.setPositiveButton("好的", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {}
					}).create().show();
					return;
				}
				// The image reply is appended from the upload's Handler callback, with an empty
				// text, type image_reply and the message object as content. The text reply below
				// does not wait for that callback.
				if(hasImage && ImageUploader.canUpload(Feedback.this, photoUri))
					ImageUploader.upload(Feedback.this, photoUri, "R" + UUID.randomUUID().toString(), new Handler(){
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							conversation.addUserReply("", (String)msg.obj, "image_reply", -1.0F);
						}
					});
				conversation.addUserReply(feedbackText.getText().toString().trim());
				new FeedbackAgent(Feedback.this).sync();
				// Contact is written back only when either field differs from its loaded value,
				// and then both keys are rewritten. A null contact map is replaced by a new
				// HashMap.
				if(!originalPhone.equals(phoneEdit.getText().toString())
					|| !originalQq.equals(qqEdit.getText().toString())){
					Map<String, String> contact = userInfo.getContact();
					if(contact == null)	contact = new HashMap<String, String>();
					contact.put("phone", phoneEdit.getText().toString());
					contact.put("qq", qqEdit.getText().toString());
					userInfo.setContact(contact);
					new FeedbackAgent(Feedback.this).setUserInfo(userInfo);
					// updateUserInfo runs on its own thread, so the toast and finish() below do
					// not wait for it.
					new Thread(new Runnable() {
						@Override
						public void run() {
							new FeedbackAgent(Feedback.this).updateUserInfo();
						}
					}).start();
				}
				Toast.makeText(Feedback.this, "提交反馈成功", Toast.LENGTH_SHORT).show();
				
				Feedback.this.finish();
			}
		});
		
		feedbackText = (EditText)findViewById(R.id.et_fb);
		feedbackText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// While an image or any contact text is present, feedback text does not control
				// commit. Example: phone "1" with the text cleared returns here, and commit stays
				// enabled.
				if(hasImage || !TextUtils.isEmpty(phoneEdit.getText().toString() + qqEdit.getText().toString()))
					return;
				if(!TextUtils.isEmpty(s.toString().trim())) {
					if(!commitButton.isEnabled()) {
						setCommitEnabled(true);
					}
					return;
				}
				// 内容为空, 设置提交按钮为不可点击
				setCommitEnabled(false);
			}
		});
		
		// 如果从来没有反馈过，那就禁止点击
		TextView his = (TextView)findViewById(R.id.tv_see_his);
		if(new FeedbackAgent(this).getDefaultConversation().getReplyList().size() <= 0){
			his.setTextColor(Color.parseColor("#899098"));
			his.setEnabled(false);
		}
		// The listener is attached even when the link was disabled above. A disabled view delivers
		// no clicks.
		his.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(Feedback.this, FeedbackHis.class));
			}
		});
		
		phoneEdit = (EditText) findViewById(R.id.et_phone_num);
		phoneEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {			
			}
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
					int arg3) {
			}
			@Override
			public void afterTextChanged(Editable arg0) {
				// Any non-empty phone text enables commit. Commit is disabled only when there is
				// no image and phone, QQ and feedback text are all empty. Example: the phone is
				// cleared while QQ holds "123", the concatenation is "123", and commit stays on.
				// Only the phone part is trimmed.
				if(!commitButton.isEnabled() && !TextUtils.isEmpty(arg0.toString())){
					setCommitEnabled(true);
				}else if(!hasImage && TextUtils.isEmpty(arg0.toString().trim() 
						+ qqEdit.getText().toString() + feedbackText.getText().toString()) 
						&& commitButton.isEnabled()){
					setCommitEnabled(false);
				}
			}
		});
		
		qqEdit = (EditText)findViewById(R.id.et_qq_num);
		qqEdit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,int arg3) {
			}
			
			@Override
			public void afterTextChanged(Editable arg0) {
				// Mirrors the phone watcher with the roles of QQ and phone swapped.
				if(!commitButton.isEnabled() && !TextUtils.isEmpty(arg0.toString())){
					setCommitEnabled(true);
				}else if(!hasImage&&TextUtils.isEmpty(arg0.toString().trim() 
						+ feedbackText.getText().toString() + phoneEdit.getText().toString()) 
						&& commitButton.isEnabled()){
					setCommitEnabled(false);
				}
			}
		});
		// The watchers are already attached at this point, so the setText calls below also fire
		// the phone and QQ watchers.
		userInfo = new FeedbackAgent(this).getUserInfo();
        if(userInfo == null){
        	userInfo = new UserInfo();
        }else{
        	// Each stored value becomes the baseline for change detection and pre-fills its field.
        	// A non-empty value also enables commit.
        	if(userInfo.getContact().get("phone") != null){
        		originalPhone = userInfo.getContact().get("phone").toString();
                phoneEdit.setText(userInfo.getContact().get("phone").toString());
                if(originalPhone.length() > 0 && !commitButton.isEnabled())
                	setCommitEnabled(true);
        	}
        	if(userInfo.getContact().get("qq") != null){
        		originalQq = userInfo.getContact().get("qq").toString();
                qqEdit.setText(userInfo.getContact().get("qq").toString());
                if(originalQq.length() > 0 && !commitButton.isEnabled())
                	setCommitEnabled(true);
        	}
        }
        
        addImageView = (ImageView) findViewById(R.id.iv_add_image);
        addImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without an image, a tap opens a bottom sheet offering camera, gallery or cancel.
				// Once an image is set, a tap opens the preview under request 102 instead.
				if(!hasImage){
					final Dialog photoDialog = new Dialog(Feedback.this, R.style.citys_Dialog);
					photoDialog.setCanceledOnTouchOutside(false);
					
					LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					View layout = inflater.inflate(R.layout.photo_dialog, null);
					View cam = layout.findViewById(R.id.cam);
					photoDialog.setContentView(layout);
					cam.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							photoDialog.cancel();
							
							Intent takePictureFromCameraIntent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The capture file is a timestamped png under the coco directory,
							// which is created if missing. photoPath and photoUri are set before
							// launch because result 100 is handled without reading the returned
							// Intent.
							File dirFile = new File(externalStorageDir+"/coco/");
							if (!dirFile.exists()) {
								dirFile.mkdirs();
							}
							photoPath = externalStorageDir+"/coco/temp_" + System.currentTimeMillis() + ".png";
							photoUri = Uri.fromFile(new File(photoPath));
							takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri );
							// From Android N a file Uri cannot be passed to another app, so the
							// extra is replaced with a FileProvider content Uri and read/write
							// grants are added. photoUri itself stays the file Uri.
							if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
								takePictureFromCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								takePictureFromCameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
								takePictureFromCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, 
										FileProvider.getUriForFile(Feedback.this, "com.sollerix.coco.fileProvider", new File(photoPath)));
							}
							startActivityForResult(takePictureFromCameraIntent, 100);
						}
					});
					View photo = layout.findViewById(R.id.album);
					photo.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							photoDialog.cancel();
							final Intent intent = new Intent();
							intent.setAction(Intent.ACTION_GET_CONTENT);
							intent.setType("image/*");
							startActivityForResult(intent, 101);
						}
					});
					View cancel = layout.findViewById(R.id.cancel);
					cancel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View view) {
							photoDialog.cancel();
						}
					});
					
					// The window is adjusted after show(): pinned to the bottom, given the dialog
					// animation, and stretched to the full screen width.
					photoDialog.show();
					Window window = photoDialog.getWindow();
					window.setGravity(Gravity.BOTTOM);
					window.setWindowAnimations(R.style.dialogStyle);
					window.setLayout(DisplayUtils.getScreenWidth(Feedback.this), ViewGroup.LayoutParams.WRAP_CONTENT);
				}else{
					Intent intent = new Intent(Feedback.this, FbImgPreView.class);
					// Sends from 0 with the Uri string. FeedbackHis opens the same preview with
					// from 1 and a path.
					intent.putExtra("from", 0);
					intent.putExtra("uri", photoUri.toString());
					startActivityForResult(intent, 102);
				}
			}
		});
	}
	
	/** 退出确认 */
	private void confirmExit() {
		// Finishes at once when nothing differs from the start: trimmed feedback text empty, no
		// image, and both contact fields equal to their loaded values. Otherwise it asks first,
		// and the negative button leaves the user on the page.
		if(TextUtils.isEmpty(feedbackText.getText().toString().trim())
        		&& !hasImage
        		&& originalPhone.equals(phoneEdit.getText().toString())
        		&& originalQq.equals(qqEdit.getText().toString())){
            finish();
        } else {
            new CustomDialog.Builder(Feedback.this).setTitle("退出此次编辑？")
            .setMessage("本次编辑的内容将不被保存")
            .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Feedback.this.finish();
                }
            })
            .setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    
                }
            }).create().show();
        }
	}
	
	/**
	 * Keeps the text colour and the enabled state in step: white when enabled, and the same grey
	 * as the disabled history link when not.
	 */
	private void setCommitEnabled(boolean enable) {
		if(enable){
			commitButton.setTextColor(Color.parseColor("#ffffff"));
			commitButton.setEnabled(true);
		}else{
			commitButton.setTextColor(Color.parseColor("#899098"));
			commitButton.setEnabled(false);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// For a gallery result the image Uri comes from data, so data must be non-null.
		if(requestCode == 101 && resultCode == RESULT_OK && data != null){
			photoUri = data.getData();
			addImageView.setImageBitmap(BitmapUtils.decodeRotatedBitmap(this, UriUtils.getPath(this, data.getData())));
			hasImage = true;
			setCommitEnabled(true);
		}else if(requestCode == 100 && resultCode == RESULT_OK){
			// For a camera result data is ignored, and the image is read from the photoUri stored
			// before launch.
			addImageView.setImageBitmap(BitmapUtils.decodeRotatedBitmap(this, UriUtils.getPath(this, photoUri)));
			hasImage = true;
			setCommitEnabled(true);
		}else if(requestCode == 102 && resultCode == 1001){
			hasImage = false;
			addImageView.setImageDrawable(getResources().getDrawable(R.drawable.fb_add_img));
			if(TextUtils.isEmpty(feedbackText.getText().toString().trim() 
					+ qqEdit.getText().toString() + phoneEdit.getText().toString()))
				setCommitEnabled(false);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through confirmExit. Every other key returns false without
		// calling super.
		boolean isConsumed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                confirmExit();
                isConsumed = true;
                break;
        }
        return isConsumed;
	}
}
