package com.sollerix.coco.landray.companystructure;

import android.content.Context;
import android.content.Intent;

import com.funambol.util.r;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.sollerix.coco.R;
import com.sollerix.coco.mvp.more.vip.supportwe.ApiResponse;
import com.sollerix.coco.utils.ContextAsyncTask;
import com.sollerix.coco.utils.GsonHolder;
import com.sollerix.coco.utils.NetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of one level of the company structure. The level is named by the intent: the
 * department id ("department_id", none for the top level) and the names leading to it
 * ("department_path"); its breadcrumb depth is the path's size. Drilling down opens a new level
 * with the path one longer; tapping an earlier breadcrumb unwinds level by level, each one
 * finishing with "department_tag" until the tapped depth is showing.
 */
public class CompanyStructureController implements CompanyStructureContract.CompanyStructurePresenter {

    private final Context context;
    private final CompanyStructureContract.CompanyStructureView<CompanyStructureContract.CompanyStructurePresenter> view;
    private final String departmentId;
    private final ArrayList<String> paths;
    private final List<LandrayStructureListBase> items = new ArrayList<>();

    public CompanyStructureController(Context context,
                                      CompanyStructureContract.CompanyStructureView<CompanyStructureContract.CompanyStructurePresenter> view,
                                      Intent intent) {
        this.context = context;
        this.view = view;
        departmentId = intent.getStringExtra("department_id");
        ArrayList<String> path = intent.getStringArrayListExtra("department_path");
        paths = path != null ? path : new ArrayList<String>();
        view.setPresenter(this);
        view.setTitleText("通讯录");
        view.showDepartmentPath(paths);
        loadLevel();
    }

    private void loadLevel() {
        new ContextAsyncTask<Void, Void, String>(context) {
            @Override
            protected String doInBackground(Void... params) {
                String url = "http://calendar.example/landray/dept/list.do";
                if (!r.a(departmentId)) {
                    url += "?id=" + departmentId;
                }
                return NetUtils.doGet(context, url);
            }

            @Override
            protected void onPostExecute(String response) {
                super.onPostExecute(response);
                if (r.a(response)) {
                    view.showToast(context.getString(R.string.load_failed));
                    return;
                }
                ApiResponse<Level> result = GsonHolder.getInstance().fromJson(response,
                        new TypeToken<ApiResponse<Level>>() {
                        }.getType());
                if (result == null || !"ok".equals(result.getState()) || result.getData() == null) {
                    view.showToast(context.getString(R.string.load_failed));
                    return;
                }
                // Users of this level come first, then its sub-departments.
                items.clear();
                if (result.getData().users != null) {
                    items.addAll(result.getData().users);
                }
                if (result.getData().departments != null) {
                    items.addAll(result.getData().departments);
                }
                view.notifyDataChanged();
            }
        }.setProgressMessage(R.string.please_wait).execute();
    }

    @Override
    public List<LandrayStructureListBase> getItems() {
        return items;
    }

    @Override
    public void onItemSelected(LandrayStructureListBase item) {
        if (item instanceof LandrayDepartmentUser) {
            Intent data = new Intent();
            data.putExtra("landray_user_id", ((LandrayDepartmentUser) item).getLandrayId());
            view.openPersonalData(data);
        } else if (item instanceof LandrayDepartment) {
            LandrayDepartment department = (LandrayDepartment) item;
            ArrayList<String> childPath = new ArrayList<>(paths);
            childPath.add(department.getName());
            Intent data = new Intent();
            data.putExtra("department_id", department.getId());
            data.putStringArrayListExtra("department_path", childPath);
            view.openCompanyStructure(data);
        }
    }

    @Override
    public void onDepartmentPathSelected(int depth) {
        // The last breadcrumb is this level itself.
        if (depth < paths.size()) {
            unwindTo(depth);
        }
    }

    @Override
    public void onDepartmentResult(int depth) {
        if (depth < paths.size()) {
            unwindTo(depth);
        }
    }

    private void unwindTo(int depth) {
        Intent data = new Intent();
        data.putExtra("department_tag", depth);
        view.finishWithResult(data);
    }

    @Override
    public void onBackPressed() {
        // Nested levels close as they opened, without a transition.
        if (!paths.isEmpty()) {
            view.closePageWithoutAnimation();
        } else {
            view.closePage();
        }
    }

    /** One level as the server lists it. */
    static class Level {
        @SerializedName("users")
        List<LandrayDepartmentUser> users;
        @SerializedName("departments")
        List<LandrayDepartment> departments;
    }
}
