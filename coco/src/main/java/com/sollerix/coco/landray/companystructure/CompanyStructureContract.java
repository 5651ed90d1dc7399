package com.sollerix.coco.landray.companystructure;

import android.content.Intent;

import com.sollerix.coco.base.BaseView;

import java.util.List;

/**
 * The company structure screen and its presenter: one level of departments and users, with the
 * breadcrumb of department names that leads to it.
 */
public interface CompanyStructureContract {

    interface CompanyStructureView<T> extends BaseView<T> {
        void setTitleText(String title);

        void showDepartmentPath(List<String> paths);

        void notifyDataChanged();

        void openPersonalData(Intent data);

        void openCompanyStructure(Intent data);

        void finishWithResult(Intent data);

        void showToast(String text);

        void closePageWithoutAnimation();

        void closePage();
    }

    interface CompanyStructurePresenter {
        List<LandrayStructureListBase> getItems();

        void onItemSelected(LandrayStructureListBase item);

        /** depth is the 1-based breadcrumb position that was tapped. */
        void onDepartmentPathSelected(int depth);

        /** depth is the breadcrumb position a nested level asked to unwind to. */
        void onDepartmentResult(int depth);

        void onBackPressed();
    }
}
