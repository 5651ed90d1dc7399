/*
 * Displays one person's profile, with avatar, name, gender, company account, position, department,
 * phone and email, alongside a no-permission panel. A PersonalDataController built from the
 * launching Intent becomes the presenter and pushes values in through the setter callbacks,
 * including text colours and which rows or icons are visible. The user can act in two ways: the
 * title back button, which finishes the page directly, and the call icon, whose tap is forwarded
 * to the presenter. dialPhone then opens the system dialer with the intent it is given.
 */
package com.sollerix.coco.landray.landraypersonaldata;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sollerix.coco.BaseActivity;
import com.sollerix.coco.R;

public class LandrayPersonalDataActivity
        extends BaseActivity
        implements PersonalDataContract.PersonalDataView<PersonalDataContract.PersonalDataPresenter> {

    private Button titleButton;
    private LinearLayout dataLayout;
    private LinearLayout noPermissionLayout;
    private TextView noPermissionText;

    private ImageView logo;
    private TextView nameView;
    private TextView genderView;
    private TextView idView;
    private TextView positionView;
    private TextView departmentView;
    private TextView phoneView;
    private ImageView callIcon;
    private TextView emailView;
    private FrameLayout companyAccountLayout;

    PersonalDataContract.PersonalDataPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.landray_personal_data_layout);
        initTitleBar();
        initViews();
        // Runs last so every view field is assigned before the presenter is created and can reach
        // the setters.
        initPresenter();
    }

    private void initTitleBar() {
        titleButton = (Button) findViewById(R.id.title_text_button);
        Button titleRightButton = (Button) findViewById(R.id.title_right_button);
        // The shared title bar's right button is not used on this page.
        titleRightButton.setVisibility(View.GONE);
        Button titleLeftButton = (Button) findViewById(R.id.title_left_button);
        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes directly here with no presenter involvement and no result set.
                finish();
            }
        });
    }

    private void initViews() {
        dataLayout = (LinearLayout) findViewById(R.id.data_layout);
        noPermissionLayout = (LinearLayout) findViewById(R.id.no_permission);
        noPermissionText = (TextView) findViewById(R.id.no_permission_text);

        logo = (ImageView) findViewById(R.id.logo);
        nameView = (TextView) findViewById(R.id.name);
        genderView = (TextView) findViewById(R.id.gender);

        companyAccountLayout = (FrameLayout) findViewById(R.id.company_account_layout);
        // Each detail row reuses one layout with inner ids title and desc, so lookups are scoped
        // to the row container; a plain activity-level findViewById would return the first
        // matching child only.
        RelativeLayout idLayout = (RelativeLayout) findViewById(R.id.id_layout);
        TextView idLayoutTitle = (TextView)idLayout.findViewById(R.id.title);
        idLayoutTitle.setText("企业账号");
        idView = (TextView) idLayout.findViewById(R.id.desc);

        RelativeLayout positionLayout = (RelativeLayout) findViewById(R.id.position_layout);
        TextView positionLayoutTitle = (TextView)positionLayout.findViewById(R.id.title);
        positionLayoutTitle.setText("职位");
        positionView = (TextView) positionLayout.findViewById(R.id.desc);

        RelativeLayout departmentLayout = (RelativeLayout) findViewById(R.id.department_layout);
        TextView departmentLayoutTitle = departmentLayout.findViewById(R.id.title);
        departmentLayoutTitle.setText("部门");
        departmentView = (TextView) departmentLayout.findViewById(R.id.desc);

        RelativeLayout phoneLayout = (RelativeLayout) findViewById(R.id.phone_layout);
        TextView phoneLayoutTitle = phoneLayout.findViewById(R.id.title);
        phoneLayoutTitle.setText("手机");
        phoneView = (TextView) phoneLayout.findViewById(R.id.desc);
        callIcon = (ImageView) phoneLayout.findViewById(R.id.right_icon);
        callIcon.setImageResource(R.drawable.landray_call_phone_icon);
        // Tapping the call icon is forwarded to the presenter; this activity does not read the
        // number itself.
        callIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.onCallClick();
            }
        });

        RelativeLayout emailLayout = (RelativeLayout) findViewById(R.id.email_layout);
        TextView emailLayoutTitle = emailLayout.findViewById(R.id.title);
        emailLayoutTitle.setText("邮箱");
        emailView = (TextView) emailLayout.findViewById(R.id.desc);
    }

    private void initPresenter() {
        // the controller hands itself back through setPresenter
        new PersonalDataController(this, this, getIntent());
    }

    @Override
    public void setPresenter(PersonalDataContract.PersonalDataPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setTitleText(String title) {
        titleButton.setText(title);
    }

    @Override
    public void showDataLayout() {
        // Switches from the no-permission panel to the data panel; nothing in this class switches
        // back.
        dataLayout.setVisibility(View.VISIBLE);
        noPermissionLayout.setVisibility(View.GONE);
    }

    @Override
    public void setLogo(Bitmap logoBitmap) {
        logo.setImageBitmap(logoBitmap);
    }

    @Override
    public void setName(String name) {
        nameView.setText(name);
    }

    @Override
    public void setGender(String gender) {
        genderView.setText(gender);
    }

    @Override
    public void setPosition(String position, int color) {
        positionView.setText(position);
        // The colour is an ARGB int as TextView.setTextColor expects, not a resource id; the same
        // holds for the other coloured setters.
        positionView.setTextColor(color);
    }

    @Override
    public void setDepartment(String department, int color) {
        departmentView.setText(department);
        departmentView.setTextColor(color);
    }

    @Override
    public void setPhone(String phone, int color) {
        phoneView.setText(phone);
        phoneView.setTextColor(color);
    }

    @Override
    public void showCallIcon() {
        callIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCompanyAccount(String account) {
        ((RelativeLayout) findViewById(R.id.id_layout)).setVisibility(View.VISIBLE);
        // Shows both the account row and its enclosing container; hideCompanyAccount hides only
        // the row.
        companyAccountLayout.setVisibility(View.VISIBLE);
        idView.setText(account);
    }

    @Override
    public void hideCompanyAccount() {
        ((RelativeLayout) findViewById(R.id.id_layout)).setVisibility(View.GONE);
    }

    @Override
    public void hideCallIcon() {
        callIcon.setVisibility(View.GONE);
    }

    @Override
    public void setEmail(String email, int color) {
        emailView.setText(email);
        emailView.setTextColor(color);
    }

    @Override
    public void dialPhone(Intent intent) {
        // ACTION_DIAL opens the dialer with the intent's data filled in and does not place the
        // call, so no call permission is needed.
        intent.setAction(Intent.ACTION_DIAL);
        startActivity(intent);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
