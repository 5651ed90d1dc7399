package com.sollerix.coco.landray.landraypersonaldata;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.funambol.util.r;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.sollerix.coco.R;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.NetUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter of one enterprise user's personal data, named by the intent's "landray_user_id".
 * The data layout is shown only when the server answers "ok"; any other answer leaves the
 * no-permission layout and shows its reason. Empty fields read "未填写" in grey.
 */
public class PersonalDataController implements PersonalDataContract.PersonalDataPresenter {

    private static final int VALUE_COLOR = Color.parseColor("#333333");
    private static final int EMPTY_COLOR = Color.parseColor("#b2b2b2");

    private final Context context;
    private final PersonalDataContract.PersonalDataView<PersonalDataContract.PersonalDataPresenter> view;
    private final String userId;
    private String phone;

    public PersonalDataController(Context context,
                                  PersonalDataContract.PersonalDataView<PersonalDataContract.PersonalDataPresenter> view,
                                  Intent intent) {
        this.context = context;
        this.view = view;
        userId = intent.getStringExtra("landray_user_id");
        view.setPresenter(this);
        view.setTitleText("个人资料");
        loadUser();
    }

    private void loadUser() {
        new ContextAsyncTask<Void, Void, String>(context) {
            @Override
            protected String doInBackground(Void... params) {
                return NetUtils.doGet(context, "https://calendar.example/landray/dept/userInfo.do?landray_id=" + userId);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (r.a(response)) {
                    view.showToast(context.getString(R.string.load_failed));
                    return;
                }
                try {
                    JSONObject json = new JSONObject(response);
                    if (!"ok".equals(json.optString("state"))) {
                        view.showToast(json.optString("reason", context.getString(R.string.load_failed)));
                        return;
                    }
                    showUser(json.getJSONObject("data"));
                } catch (Exception e) {
                    e.printStackTrace();
                    view.showToast(context.getString(R.string.load_failed));
                }
            }
        }.setProgressMessage(R.string.please_wait).execute();
    }

    private void showUser(JSONObject user) {
        view.showDataLayout();
        view.setName(user.optString("name"));
        view.setGender(user.optString("gender"));

        String position = user.optString("staffing_level_name");
        view.setPosition(r.a(position) ? "未填写" : position, r.a(position) ? EMPTY_COLOR : VALUE_COLOR);

        String departments = "";
        JSONArray deptInfo = user.optJSONArray("deptInfo");
        if (deptInfo != null) {
            for (int i = 0; i < deptInfo.length(); i++) {
                JSONObject dept = deptInfo.optJSONObject(i);
                if (dept == null) {
                    continue;
                }
                departments += (departments.length() == 0 ? "" : ",") + dept.optString("name");
            }
        }
        view.setDepartment(r.a(departments) ? "未填写" : departments, r.a(departments) ? EMPTY_COLOR : VALUE_COLOR);

        // The dial icon only makes sense with a number to dial.
        phone = user.optString("mobile");
        if (r.a(phone)) {
            view.setPhone("未填写", EMPTY_COLOR);
            view.hideCallIcon();
        } else {
            view.setPhone(phone, VALUE_COLOR);
            view.showCallIcon();
        }

        String email = user.optString("email");
        view.setEmail(r.a(email) ? "未填写" : email, r.a(email) ? EMPTY_COLOR : VALUE_COLOR);

        String account = user.optString("landray_id");
        if (r.a(account)) {
            view.hideCompanyAccount();
        } else {
            view.setCompanyAccount(account);
        }

        String header = user.optString("header");
        if (!r.a(header)) {
            ImageLoader.getInstance().loadImage(header, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View v, Bitmap loadedImage) {
                    if (loadedImage != null) {
                        view.setLogo(loadedImage);
                    }
                }
            });
        }
    }

    @Override
    public void onCallClick() {
        if (!r.a(phone)) {
            Intent intent = new Intent();
            intent.setData(Uri.parse("tel:" + phone));
            view.dialPhone(intent);
        }
    }
}
