/*
 * Activity where a user enters a name, description and color for a new shared group calendar and
 * creates it on the server. GroupCreateTask first sends the name and description to a
 * sensitive-word check, and an ok reply leads to submitOrLogin. submitOrLogin either runs
 * CreateCalendarTask or opens a login screen, and a successful login retries through
 * onActivityResult. A created calendar opens the invite screen with request code 1; when that
 * screen returns OK, this activity hands the calendar id and name back to its caller and finishes.
 * Color buttons are built from colorList, which this file only reads, and are shown in a grid
 * dialog.
 */
package com.sollerix.coco.groupcalendar;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.view.ViewCompat;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.android.calendar365.calendar.CalendarData;
import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;
import com.sollerix.coco.entities.AccountHelper;
import com.sollerix.coco.utils.HttpParams.NameValuePair;
import com.sollerix.coco.utils.LogUtils;
import com.sollerix.coco.utils.NetUtils;
import com.sollerix.coco.utils.ProgressDialogTask;
import com.sollerix.coco.view.CustomDialog;
import com.sollerix.coco.view.LoginPromoteActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CalendarGroupCreate extends BaseActivity {

    /**
     * Back is consumed (returns true) and goes through confirmExit, which may ask before
     * finishing. All other keys return false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return false;
    }
    /**
     * Color button currently marked as selected in the color dialog; showColorDialog sets it to
     * the first button it builds while it is still null.
     */
    ViewGroup selectedColorView;
    private void initTitleBar() {
        Button title = ((Button) findViewById(R.id.header_title));
        title.setText(R.string.new_group_cal);
        findViewById(R.id.header_title_button).setVisibility(View.GONE);
        Button back = (Button) findViewById(R.id.header_back_button);
        back.setOnClickListener(new CreateGroupBackClickListener(this));
    }
    /**
     * True if str has at least one whitespace character. The loop keeps calling find to the end,
     * but the first match already sets result, e.g. "a b" gives true and "ab" gives false.
     */
    final boolean containsWhitespace(String str) {
        Pattern pattern = Pattern.compile("[\\s]+");
        Matcher matcher = pattern.matcher(str);
        boolean result = false;
        while (matcher.find()) {
            result = true;
        }
        return result;
    }
    /**
     * Form values posted by CreateCalendarTask: groupCode and groupColor are sent only when
     * non-null, and category is always sent as its decimal string, 0 if never assigned.
     */
    String groupName;
    String groupDesc;
    String groupMethod;
    String groupCode;
    String groupColor;
    int category;
    /*
    新建日历顺序：
    1、异步创建日历
    2、页面跳转到邀请成员界面
    */
    private void submitOrLogin(){
        // Logged-in users create at once. Others go to LoginPromoteActivity with request code 3,
        // and onActivityResult calls submitOrLogin again when that returns RESULT_OK. eventLabel
        // is set here so that onResume can report the outcome of the login.
        if (AccountHelper.isLoginEnabled(this)) {
            MobclickAgent.onEvent(this, "650_CalendarGroupCreate", "创建--已登录用户");
            new CreateCalendarTask(this).execute();
        } else {
            MobclickAgent.onEvent(this, "650_CalendarGroupCreate", "创建--未登录用户");
            Intent intent = new Intent();
            intent.putExtra("hint", "创建日历需要先登录哦");
            intent.putExtra("zhuge_desc", "600_user_创基群组日历");
            intent.setClass(this, LoginPromoteActivity.class);
            eventLabel = "创建日历登录";
            startActivityForResult(intent, 3);
        }
    }
    /**
     * Posts the form fields and parses the reply into a CalendarData. A null result covers every
     * failure: no reply, an empty reply, a state other than ok, a missing calendar object, or
     * malformed JSON.
     */
    class CreateCalendarTask extends ProgressDialogTask<Void, Void, CalendarData> {
        public CreateCalendarTask(Context context) {
            super(context);
            setMessage(R.string.creating_calendar);
        }
        @Override
        protected CalendarData doInBackground(Void... params) {
            // name, desc and method are added unconditionally; the optional fields follow only
            // when set.
            List<NameValuePair> postData = new ArrayList<NameValuePair>();
            postData.add(new NameValuePair("name", groupName));
            postData.add(new NameValuePair("desc", groupDesc));
            postData.add(new NameValuePair("method", groupMethod));
            if ( groupCode != null ) {
                postData.add(new NameValuePair("code", groupCode));
            }
            if(groupColor != null){
                postData.add(new NameValuePair("color", groupColor));
            }
            postData.add(new NameValuePair("category", String.valueOf(category)));
            String host = "https://api.calendar.example/group/createCalendarWithCategory.do";
            String response = NetUtils.httpPost(CalendarGroupCreate.this, host, postData);
            CalendarData cd = null;
            if (response != null && !response.equals("")) {
                LogUtils.print("response = " + response);
                try {
                    JSONObject json = new JSONObject(response);
                    // state is compared ignoring case, so "OK" passes as well. A top-level logo
                    // field is written onto cd after fillFromJson has run.
                    if (json.has("state") && json.getString("state").equalsIgnoreCase("ok")) {
                        if (json.has("calendar")) {
                            cd = new CalendarData();
                            CalendarData.fillFromJson(json.getJSONObject("calendar"), cd);
                            if(json.has("logo")) {
                                cd.setLogo(json.getString("logo"));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return cd;
        }
        String logo;
        @Override
        protected void dismissDialog(CalendarData cd) {
            super.dismissDialog(cd);

            if (cd != null) {
                Intent intent = new Intent(CalendarGroupCreate.this, CalendarGroupCreateInvite.class);
                calendarId = cd.getCalendarId();
                logo = cd.getLogo();
                intent.putExtra("cid", calendarId);
                intent.putExtra("logo", logo);
                intent.putExtra("show_guide_dialog", showGuideDialog);
                startActivityForResult(intent, 1);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(nameEdit.getWindowToken(), 0);
                sendBroadcast(new Intent("coco.action.calendar.update"));
            } else {
                Toast.makeText(CalendarGroupCreate.this, "创建共享日历失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    final boolean hasName(){
        return !com.funambol.util.r.a(nameEdit.getText().toString()) ;
    }
    /**
     * Read by isFormValid; while it is true, confirmExit shows the confirmation dialog instead of
     * finishing.
     */
    private boolean submitting = false;
    View pageView;
    EditText nameEdit;
    EditText descEdit;
    Button createButton;
    /**
     * Runs RecommendColorsTask with its progress dialog turned off, so this load shows no spinner.
     */
    private void loadDefaultLogo() {
        RecommendColorsTask colorsTask = new RecommendColorsTask(this, this);
        colorsTask.setShowDialog(false);
        colorsTask.execute();
    }

    private void initViews() {
        pageView = findViewById(R.id.scrollview);
        View explain = findViewById(R.id.explain_top_view);
        explain.setOnClickListener(new ColorDialogClickListener(this));

        nameEdit = (EditText) findViewById(R.id.group_name);
        nameEdit.addTextChangedListener(nameWatcher);
        // The pattern accepts only ASCII letters, digits and CJK ideographs from U+4E00 to U+9FA5;
        // SpecialCharFilter receives it together with this activity.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9\u4E00-\u9FA5]+$");
        nameEdit.setFilters(new InputFilter[]{new SpecialCharFilter(this, pattern)});

        descEdit = (EditText) findViewById(R.id.group_desc);
        descEdit.addTextChangedListener(descWatcher);

        createButton = (Button) findViewById(R.id.create_button);
        // The create button starts disabled.
        createButton.setEnabled(false);
        createButton.setOnClickListener(new CreateGroupSubmitListener(this));
        View menuView = findViewById(R.id.group_logo);
        // post queues ResizeToFitRunnable on the UI thread, so it runs after initViews and
        // onCreate have returned rather than inside them.
        createButton.post(new ResizeToFitRunnable(this, menuView));
    }
    List<String> colorList = new ArrayList<>();
    /**
     * Defaults to true, is overwritten in onCreate from the show_guide_dialog extra, and is passed
     * unchanged to the invite screen.
     */
    private boolean showGuideDialog = true;
    Dialog guideDialog;
    /**
     * Builds the dialog only on the first call and reuses it later, so changes to colorList after
     * that call are not shown. Colors are laid out four per row: with 10 colors, rows start at
     * indexes 0, 4 and 8, and the last row fills only two buttons. In each inflated line, the
     * buttons sit at child positions 0, 2, 4 and 6, computed as (index - row) * 2. Each button's
     * tag holds its colorList index, which setColorSelected reads back.
     */
    final void showColorDialog(){
        if(guideDialog == null){
            guideDialog = new Dialog(this, R.style.PopupDialogTheme);
            guideDialog.setContentView(R.layout.guide_choose_dialog);
            WindowManager.LayoutParams lp = guideDialog.getWindow().getAttributes();
            lp.gravity = Gravity.CENTER;
            // Width is the full screen width minus 51 dp; at 1080 px and density 3.0 this gives
            // 1080 - 153 = 927 px.
            DisplayMetrics displayMetrics = android.content.res.Resources.getSystem().getDisplayMetrics();
            lp.width = displayMetrics.widthPixels - (int) (displayMetrics.density * 51.0F);
            guideDialog.setCancelable(true);
            guideDialog.setCanceledOnTouchOutside(true);
            View doneButton = guideDialog.findViewById(R.id.guide_done);
            doneButton.setOnClickListener(new DismissDialogClickListener(this));
            View menuChildView = guideDialog.findViewById(R.id.menu_button);
            menuChildView.setVisibility(View.INVISIBLE);
            LinearLayout colorDialog = (LinearLayout)guideDialog.findViewById(R.id.color_group);
            LayoutInflater inflater = LayoutInflater.from(this);
            for(int row = 0; row < colorList.size(); row += 4){
                ViewGroup lineGroup = (ViewGroup) inflater.inflate(R.layout.guide_choose_dialog_line, null);
                for (int index = row; index < row + 4 && index < colorList.size(); index ++) {
                    ViewGroup colorButton = (ViewGroup) lineGroup.getChildAt((index - row) * 2);
                    View colorIndicator = colorButton.getChildAt(0);
                    ViewCompat.setBackground(colorIndicator, createCircleDrawable(Color.parseColor(colorList.get(index)), 255));
                    colorButton.setOnClickListener(colorClickListener);
                    colorButton.setTag(index);
                    // Only the first button built is preselected, and only if no button was
                    // selected before.
                    if(selectedColorView == null){
                        selectedColorView = colorButton;
                        setColorSelected(selectedColorView, true);
                    }
                }
                colorDialog.addView(lineGroup, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        // menu_button is hidden again on every show, not only when the dialog is first built.
        guideDialog.findViewById(R.id.menu_button).setVisibility(View.INVISIBLE);
        guideDialog.show();
    }
    /**
     * These static bridges let other classes in the package reach the private createCircleDrawable
     * and setColorSelected.
     */
    static ShapeDrawable createCircleDrawableFor(CalendarGroupCreate create, int color, int alpha) {
        return create.createCircleDrawable(color, alpha);
    }

    static void setColorSelectedFor(CalendarGroupCreate create, ViewGroup viewGroup, boolean selected) {
        create.setColorSelected(viewGroup, selected);
    }
    /**
     * Oval ShapeDrawable filled with color. alpha runs from 0 to 255: 255 is used for the opaque
     * indicator dots and 140 for the translucent background of a selected button.
     */
    private ShapeDrawable createCircleDrawable(int color, int alpha){
        ShapeDrawable background = new ShapeDrawable();

        background.getPaint().setColor(color);
        background.setShape(new OvalShape());
        background.setAlpha(alpha);
        return background;
    }
    View.OnClickListener colorClickListener = new ColorPickClickListener(this);
    /**
     * The tag must hold the Integer index set in showColorDialog, or the cast fails. When
     * selected, the background becomes a translucent circle of the same color and child 1 is
     * shown. When unselected, the background is cleared to color 0 and child 1 is hidden with
     * GONE.
     */
    private void setColorSelected(ViewGroup viewGroup, boolean selected){
        int position = (int)viewGroup.getTag();
        if(selected){
            ShapeDrawable background = createCircleDrawable(Color.parseColor(colorList.get(position)), 140);
            ViewCompat.setBackground(viewGroup, background);
            viewGroup.getChildAt(1).setVisibility(View.VISIBLE);
        }else{
            viewGroup.setBackgroundColor(0);
            viewGroup.getChildAt(1).setVisibility(View.GONE);
        }
    }

    /**
     * Finishes at once when isFormValid is true. Otherwise it shows a dialog whose positive button
     * uses FinishDialogListener and whose negative button uses NoopDialogListener.
     */
    final void confirmExit(){
        if(isFormValid()) {
            finish();
        } else {
            CustomDialog.Builder builder = new CustomDialog.Builder(this);
            builder.setTitle(R.string.exit_create_title);
            builder.setMessage(R.string.exit_create_message);
            builder.setPositiveButton(R.string.ok,
                    new FinishDialogListener(this));
            builder.setNegativeButton(R.string.exit_create_cancel,
                    new NoopDialogListener(this));
            builder.create().show();
        }
    }
    /**
     * True only when r.a returns true for both the name text and the description text and
     * submitting is false; any other case makes confirmExit ask first.
     */
    private boolean isFormValid() {
        if (!com.funambol.util.r.a(nameEdit.getText().toString()))
            return false;
        if (!com.funambol.util.r.a(descEdit.getText().toString()))
            return false;
        return !submitting;
    }
    /**
     * Set just before the login screen opens and cleared at the end of every onResume, so its
     * success event is reported at most once per login round trip.
     */
    String eventLabel = "";
    TextWatcher nameWatcher = new GroupNameWatcher(this);
    TextWatcher descWatcher = new DescWatcher(this);
    @Override
    protected void onResume() {
        super.onResume();
        if (AccountHelper.isLoginEnabled(this)) {
            MobclickAgent.onEvent(this, "600_MyGroupFragment_PV_REG");
            // The label plus a suffix is reported only while logged in and only when r.a returns
            // false for eventLabel.
            if (!com.funambol.util.r.a(eventLabel))
                MobclickAgent.onEvent(this, "600_CalendarGroupTypeChoose", eventLabel + "成功");
        } else {
            MobclickAgent.onEvent(this, "600_CalendarGroupTypeChoose");
        }
        eventLabel = "";
    }
    /**
     * Set from the created calendar in CreateCalendarTask and returned to the caller once the
     * invite screen reports OK.
     */
    long calendarId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_create);
        showGuideDialog = getIntent().getBooleanExtra("show_guide_dialog", true);
        // The result defaults to RESULT_CANCELED; only the request-1 branch of onActivityResult
        // replaces it with RESULT_OK.
        setResult(RESULT_CANCELED);
        initTitleBar();
        initViews();
        MobclickAgent.onEvent(this, "650_CalendarGroupCreate_PV", "创建共享日历页面");
        loadDefaultLogo();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    Intent intent = new Intent();
                    intent.putExtra("calendarId", calendarId);
                    intent.putExtra("logoUrl", logoUrl);
                    intent.putExtra("name", groupName);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    submitOrLogin();
                }
                break;
        }
    }
    String logoUrl;
    /**
     * Checks the name and description with the sensitive-word endpoint. A state of ok proceeds to
     * submitOrLogin, and invalid shows the server's sensitive text in a dialog. Any other state, a
     * missing state or a JSON error leads to no visible action; an empty reply shows a
     * disconnected toast.
     */
    class GroupCreateTask extends ProgressDialogTask<Void, Void, String> {

        public GroupCreateTask(Context context){
            super(context);
            setMessage(R.string.progress_dialog_check);
        }


        protected String doInBackground(Void... params) {
            String host = "https://api.calendar.example/group/checkSensitiveWord.do?content=";
            // Name and description are joined with no separator before encoding, so name "ab" and
            // description "cd" are checked as "abcd".
            host = host + Uri.encode(nameEdit.getText().toString() + descEdit.getText().toString());
            return NetUtils.httpGet(CalendarGroupCreate.this, host);
        }


        protected void dismissDialog(String response) {
            super.dismissDialog(response);
            if (response == null || response.equals("")) {
                Toast.makeText(CalendarGroupCreate.this, getString(R.string.disconnected_error), Toast.LENGTH_SHORT).show();
            }
            else {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("state")) {
                        String state = json.getString("state");
                        if (state.equalsIgnoreCase("ok")){
                            submitOrLogin();
                        }else
                        if (state.equalsIgnoreCase("invalid")) {
                            if (json.has("sensitive") && json.getString("sensitive") != null) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(CalendarGroupCreate.this);
                                builder.setTitle(R.string.text_invalid);
                                // Drops the first and last characters of the sensitive value
                                // before showing it, e.g. "[xx]" becomes "xx".
                                String warning = json.getString("sensitive").substring(1, json.getString("sensitive").length() - 1);
                                warning = warning + "\n\n请您修改后重新提交";
                                builder.setMessage(warning);
                                builder.setPositiveButton(R.string.ok,
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                builder.create().show();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
