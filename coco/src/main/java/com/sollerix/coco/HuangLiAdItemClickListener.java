package com.sollerix.coco;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.sollerix.coco.schedule.HuodongWebView;

class HuangLiAdItemClickListener implements View.OnClickListener {
    final HuangLiDetail detail;

    HuangLiAdItemClickListener(HuangLiDetail detail){
        this.detail = detail;
    }

    @Override
    public void onClick(View view) {
        // The view tag must be an Integer index into adList; a missing tag fails when it is
        // unboxed.
        int tag = (Integer) view.getTag();
        HuangliAd ad = this.detail.adList.get(tag);
        // A null entry at that index makes the click do nothing.
        if (ad != null) {
            Intent intent = new Intent(this.detail, HuodongWebView.class);
            intent.putExtra("url", ad.getLink());
            this.detail.startActivity(intent);
            MobclickAgent.onEvent(this.detail, "660_HuangLiDetail", "灵机-" + ad.getKey());
        }
    }
}
