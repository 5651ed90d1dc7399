/*
 * Opens EditBirthdayActivity from the birthday guide and closes the guide, so going back does not
 * return to it. An analytics event is then recorded.
 */
package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.birthday.activity.EditBirthdayActivity;

/**
 * 退出引导页点击
 */
class QuitGuideCreateBirthdayListener implements View.OnClickListener {
    final QuitBirthGuide quitBirthGuide;

    QuitGuideCreateBirthdayListener(QuitBirthGuide quitBirthGuide) {
        this.quitBirthGuide = quitBirthGuide;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.quitBirthGuide, EditBirthdayActivity.class);
        // The form_guide_in extra is true, which tells the edit screen that it was opened from the
        // guide.
        intent.putExtra("form_guide_in", true);
        this.quitBirthGuide.startActivity(intent);
        this.quitBirthGuide.finish();
        MobclickAgent.onEvent(this.quitBirthGuide, "650_QuitBirthGuide", "创建生日");
    }
}
