package com.sollerix.coco;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.funambol.util.r;
import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.utils.NetworkHelper;

class ThirdAccountMailClickListener implements View.OnClickListener
{

    ThirdAccountMailClickListener(ThirdAccountActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        MobclickAgent.onEvent(activity, "600_ThirdAccountActivity", "邮箱");
        // When r.a accepts the email, NickActivity opens in mail mode under request 8. Otherwise,
        // with the network available, ValidationPwdActivity opens with purpose 2 and the current
        // nick name and email under request 10.
        if(r.a(activity.account.getEmail()))
        {
            Intent intent = new Intent();
            intent.putExtra("type", "mail");
            intent.setClass(activity, NickActivity.class);
            activity.startActivityForResult(intent, 8);
        } else
        if(!NetworkHelper.isNetworkAvailable(activity))
        {
            Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
        } else
        {
            Intent intent = new Intent();
            intent.putExtra("extra_validate_purpose", 2);
            intent.putExtra("nick_name", activity.account.getNickname());
            intent.putExtra("email", activity.account.getEmail());
            intent.setClass(activity, ValidationPwdActivity.class);
            activity.startActivityForResult(intent, 10);
        }
    }

    final ThirdAccountActivity activity;
}
