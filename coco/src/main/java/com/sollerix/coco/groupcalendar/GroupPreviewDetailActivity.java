/*
 * Shows a shared calendar's logo, title, description and first category, read from a GroupDetail
 * in the launching Intent, and lets the user change them. Results under request codes 1 to 3
 * replace the shown title, description or category. A new logo travels from a camera or gallery
 * result (100, 101) through startCrop (103) into LogoUploadTask, which fetches an upload
 * signature, uploads the cropped file, registers it for the calendar, then reloads the logo and
 * broadcasts its URL. Permission results either retry the clicked action or open a dialog, and the
 * back key hands the category title back through returnResult.
 */
package com.sollerix.coco.groupcalendar;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import cloud.storage.upload.OssUploader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.CocoApp;
import com.sollerix.coco.Crop;
import com.sollerix.coco.R;
import com.sollerix.coco.groupcalendar.entities.GroupDetail;
import com.sollerix.coco.utils.HttpParams;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.utils.UriPathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupPreviewDetailActivity extends BaseActivity {
    /**
     * Read from the "mGroupDetail" extra; only its first category is ever shown.
     */
    private GroupDetail groupDetail;
    private RelativeLayout categoryLayout, logoLayout, titleLayout;
    private LinearLayout descLayout;
    private TextView categoryView;
    TextView descView, titleView;
    /**
     * Comes from the "id" extra; Long.MIN_VALUE marks it as missing, and it is sent as calendarID
     * when a new logo is registered.
     */
    long calendarId;
    /**
     * The category last shown or picked, and the only value returnResult hands back; it stays null
     * when the group has no category and none is picked.
     */
    String categoryTitle;
    /**
     * Starts empty so onCreate skips loadLogo unless the group has a logo; a successful upload
     * replaces it with the server's logo URL.
     */
    private String logoUrl = "";

    ImageView logoView;
    /**
     * Set from the crop result under 103 and read by LogoUploadTask, so it must be assigned before
     * the task starts.
     */
    String cropPath;
    String cameraPhotoPath;

    /**
     * Field initializers run before this body, so permissionLabels already exists here; only
     * permissions with a label appear in the missing-permission dialog.
     */
    public GroupPreviewDetailActivity(){
        permissionLabels.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, "存储权限");
        permissionLabels.put(Manifest.permission.CAMERA, "相机权限");
    }

    private void startCrop(String path) {
        Intent intent = new Intent(GroupPreviewDetailActivity.this, Crop.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, 103);
    }

    View.OnClickListener logoClickListener = new AvatarEditClickListener(this);

    View.OnClickListener editClickListener = new PreviewItemClickListener(this);

    View storageAction, cameraAction;
    /**
     * Permissions still not granted; granted ones are removed as results arrive, so the dialog
     * lists only what remains.
     */
    final List<String> pendingPermissions = new ArrayList<String>();
    private Map<String, String> permissionLabels = new HashMap<String, String>();

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        for (int i=0; i<permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                pendingPermissions.remove(permissions[i]);
            }
        }
        // Once nothing is pending, the view whose click needed the permission is clicked again:
        // request code 4 replays storageAction and 5 replays cameraAction, so the user's original
        // action now runs with the permission held.
        if (pendingPermissions.size() < 1) {
            if (requestCode == 4 && storageAction != null) {
                storageAction.performClick();
                return;
            }
            if (requestCode == 5 && cameraAction != null) {
                cameraAction.performClick();
            }
            return;
        }

        List<String> missPerMsgs = new ArrayList<String>();
        boolean canRational = false;
        String posStr = "去设置";
        for (String permission : pendingPermissions) {
            String msg = permissionLabels.get(permission);
            if (msg != null) {
                missPerMsgs.add(msg);
            }
            // If any remaining permission can still show a rationale, the positive button label
            // switches and PermissionDialogListener gets canRational as true along with the
            // request code.
            if (ActivityCompat.shouldShowRequestPermissionRationale(GroupPreviewDetailActivity.this, permission)) {
                posStr = "去开启";
                canRational = true;
            }
        }

        // The dialog is not cancelable, so the user has to pick one of its two buttons.
        new AlertDialog.Builder(GroupPreviewDetailActivity.this)
                .setTitle("星河助手需要以下权限才可正常使用")
                .setItems(missPerMsgs.toArray(new String[]{}),null)
                .setPositiveButton(posStr, new PermissionDialogListener(this, canRational, requestCode))
                .setNegativeButton("残忍拒绝", new NoopPreviewDialogListener(this))
                .setCancelable(false)
                .create()
                .show();
    }

    /**
     * Title, description and category rows share editClickListener, the logo row uses
     * logoClickListener; this must run before bindGroupInfo and loadLogo, which write into these
     * views.
     */
    private void initViews(){
        logoLayout = (RelativeLayout)findViewById(R.id.group_preview_detail_logo_layout);
        logoView = (ImageView)findViewById(R.id.group_preview_detail_logo_img);
        titleLayout = (RelativeLayout)findViewById(R.id.group_preview_detail_title_layout);
        titleView = (TextView)findViewById(R.id.group_preview_detail_title);
        descLayout = (LinearLayout)findViewById(R.id.group_preview_detail_desc_layout);
        descView = (TextView)findViewById(R.id.group_preview_detail_desc);
        logoLayout.setOnClickListener(logoClickListener);
        titleLayout.setOnClickListener(editClickListener);
        descLayout.setOnClickListener(editClickListener);

        categoryLayout = (RelativeLayout) findViewById(R.id.group_preview_detail_category_layout);
        categoryView = (TextView) findViewById(R.id.group_preview_detail_category);
        categoryLayout.setOnClickListener(editClickListener);
    }

    /**
     * Reuses the shared title bar: the share button is hidden, the refresh button gets
     * PreviewReturnClickListener and the finish button only gets a new label.
     */
    private void initButtons(){
        Button shareBtn = (Button)findViewById(R.id.title_share_btn);
        Button refreshBtn = (Button)findViewById(R.id.main_btn_refresh);
        Button finishBtn = (Button)findViewById(R.id.title_finish_btn);

        shareBtn.setVisibility(View.GONE);
        refreshBtn.setOnClickListener(new PreviewReturnClickListener(this));
        finishBtn.setText("编辑共享日历信息");
    }

    /**
     * Prefers the copy in ImageLoader's disk cache stored under logoUrl + "_calendar_logo"; a
     * decoded bitmap is shown at once and the view keeps its size. Otherwise, including after a
     * decode error, the image loads asynchronously through PreviewLogoLoadListener and the view is
     * fixed to 90 dp square, e.g. density 3 gives 270 px.
     */
    private void loadLogo(){
        float density = getResources().getDisplayMetrics().density;
        File file = ImageLoader.getInstance().getDiskCache().get(logoUrl+"_calendar_logo");
        if (file != null && file.exists()) {
            try {
                Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
                if (bitmap != null && !bitmap.isRecycled()) {
                    logoView.setImageBitmap(bitmap);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ImageLoader.getInstance().loadImage(logoUrl, new PreviewLogoLoadListener(this, density));

        logoView.getLayoutParams().height = (int)(90 * density);
        logoView.getLayoutParams().width = (int)(90 * density);
    }

    /**
     * An empty or null description is replaced by placeholder text.
     */
    private void bindGroupInfo(){
        titleView.setText(groupDetail.getTitle());
        String desc = groupDetail.getDesc();
        if (TextUtils.isEmpty(desc)){
            desc = "创建者很懒 尚未填写简介";
        }
        descView.setText(desc);

        // The first category also seeds categoryTitle, so returnResult reports it even if the user
        // never changes it.
        if (groupDetail.getCategoryList().size() > 0) {
            String category = groupDetail.getCategoryList().get(0);
            categoryView.setText(category);
            categoryTitle = category;
        }
    }

    /**
     * Puts "category_title" onto the launching Intent itself and returns it with RESULT_OK; title
     * and description edits are not part of this result.
     */
    final void returnResult() {
        Intent intent = getIntent();
        intent.putExtra("category_title", categoryTitle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 to 3 carry edited text or a category, 100 and 101 carry a camera or gallery
        // image on its way to cropping, and 103 carries the cropped file.
        switch (requestCode){
            case 1:
                if (resultCode == RESULT_OK){
                    // Both text editors return their value in the "backtext" extra.
                    String title = data.getStringExtra("backtext");
                    titleView.setText(title);
                }
                break;
            case 2:
                if (resultCode == RESULT_OK){
                    String desc = data.getStringExtra("backtext");
                    descView.setText(desc);
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    categoryTitle = data.getStringExtra("category_title");
                    if (!com.funambol.util.r.a(categoryTitle))
                        categoryView.setText(categoryTitle);
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    String imagePath = "file://" + cameraPhotoPath;
                    startCrop(imagePath);
                }
                break;
            case 101:
                if (resultCode == RESULT_OK) {
                    String imagePath = "file://" + UriPathUtils.getPath(this, data.getData());
                    startCrop(imagePath);
                }
                break;
            case 103:
                if (resultCode == RESULT_OK){
                    cropPath = data.getStringExtra("path");
                    new LogoUploadTask(this).execute();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_preview_detail_layout);
        Intent intent = getIntent();
        if (intent != null) {
            groupDetail = (GroupDetail) intent.getSerializableExtra("mGroupDetail");
            // Long.MIN_VALUE as the default marks an absent id, and the activity finishes before
            // any view is set up.
            calendarId = intent.getLongExtra("id", Long.MIN_VALUE);
            if (calendarId == Long.MIN_VALUE) {
                finish();
                return;
            }
            if (!com.funambol.util.r.a(groupDetail.getLogo())) {
                logoUrl = groupDetail.getLogo();
            }
        }
        // Views must be found before binding fills them, and the logo is only loaded once a
        // non-empty URL is known.
        initButtons();
        initViews();
        bindGroupInfo();
        if (!com.funambol.util.r.a(logoUrl)) {
            loadLogo();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The result is set and finish requested before the normal back handling in super runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnResult();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs the logo upload behind a progress dialog with the uploading message; its String result
     * is either the new logo URL or null.
     */
    class LogoUploadTask extends ProgressDialogTask<Void, Void, String> {
        String uploadedFileName;
        public LogoUploadTask(Context context) {
            super(context);
            setMessage(R.string.uploading);
        }

        @Override
        protected String doInBackground(Void... params) {
            Map<String, String> signature = requestSignature();
            if (signature == null) return null;

            // Keys missing from the signature map come through get as null and are passed on that
            // way.
            String uploadResponse = OssUploader.upload(signature.get("policy"), signature.get("signature"), signature.get("bucket"), cropPath);

            if (!com.funambol.util.r.a(uploadResponse))
                uploadedFileName = signature.get("filename");

            if (uploadedFileName != null && !uploadedFileName.equals("")) {
                List<HttpParams.NameValuePair> nameValuePairs = new ArrayList<HttpParams.NameValuePair>();
                nameValuePairs.add(new HttpParams.NameValuePair("calendarID", ""+calendarId));
                nameValuePairs.add(new HttpParams.NameValuePair("logo", uploadedFileName));
                // Screen height and width are sent along with the calendar id and file name.
                nameValuePairs.add(new HttpParams.NameValuePair("h", ""+CocoApp.screenHeight));
                nameValuePairs.add(new HttpParams.NameValuePair("w", ""+CocoApp.screenWidth));
                String response = NetUtils.httpPost(GroupPreviewDetailActivity.this, "https://api.calendar.example/group/setCalendarLogo.do", nameValuePairs);
                if (response != null && !response.equals("")) {
                    try {
                        JSONObject json = new JSONObject(response);
                        if (json.has("state") && json.getString("state").equals("ok")) {
                            if (json.has("logo"))
                                return json.getString("logo");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            return null;
        }


        /**
         * Returns null for a null or empty response, otherwise a map holding whichever of policy,
         * bucket, signature and filename are present; a JSON error leaves a partly filled map
         * rather than null.
         */
        private Map<String, String> requestSignature() {
            String response = NetUtils.httpPost(GroupPreviewDetailActivity.this, "https://api.calendar.example/coco/signature.do", null);
            Map<String, String> results = null;
            if (response != null && !response.equals("")) {
                try {
                    results = new HashMap<String, String>();
                    JSONObject json = new JSONObject(response);
                    if (json.has("policy"))
                        results.put("policy", json.getString("policy"));
                    if (json.has("bucket"))
                        results.put("bucket", json.getString("bucket"));
                    if (json.has("signature"))
                        results.put("signature", json.getString("signature"));
                    if (json.has("filename"))
                        results.put("filename", json.getString("filename"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            return results;
        }

        protected void dismissDialog(String uploadResult) {
            // The base class's step (closing the dialog) still runs before the result is handled.
            super.dismissDialog(uploadResult);
            // On success, logoUrl is replaced and reloaded, and the URL is broadcast under the
            // "url" extra with the logo-update action before a success toast; any other result
            // shows a failure toast only.
            if (!com.funambol.util.r.a(uploadResult)) {
                logoUrl = uploadResult;
                loadLogo();
                Intent intent = new Intent();
                intent.setAction("com.coco.action.group.cal.logo.update");
                intent.putExtra("url", uploadResult);
                sendBroadcast(intent);
                Toast.makeText(GroupPreviewDetailActivity.this, "设置头像成功", Toast.LENGTH_SHORT).show();
            }
            else
                Toast.makeText(GroupPreviewDetailActivity.this, "设置头像失败", Toast.LENGTH_SHORT).show();
        }

    }
}
