package com.sollerix.coco.landray.landraypersonaldata;

import android.content.Intent;
import android.graphics.Bitmap;

import com.sollerix.coco.base.BaseView;

/**
 * The personal data screen of one enterprise user and its presenter.
 */
public interface PersonalDataContract {

    interface PersonalDataView<T> extends BaseView<T> {
        void setTitleText(String title);

        void showDataLayout();

        void setLogo(Bitmap logoBitmap);

        void setName(String name);

        void setGender(String gender);

        void setPosition(String position, int color);

        void setDepartment(String department, int color);

        void setPhone(String phone, int color);

        void showCallIcon();

        void hideCallIcon();

        void setCompanyAccount(String account);

        void hideCompanyAccount();

        void setEmail(String email, int color);

        void dialPhone(Intent intent);

        void showToast(String text);
    }

    interface PersonalDataPresenter {
        void onCallClick();
    }
}
