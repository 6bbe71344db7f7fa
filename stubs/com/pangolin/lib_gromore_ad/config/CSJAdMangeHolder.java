// Stand-in for the ad service (not rebuilt): a feed ad slot gets a plain grey placeholder, none for a VIP user.
package com.pangolin.lib_gromore_ad.config;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public final class CSJAdMangeHolder {

    private CSJAdMangeHolder() {}

    public static void loadInformationFlowAd(Activity activity, ViewGroup container, String codeId, boolean isVip) {
        container.removeAllViews();
        if (isVip) {
            return;
        }
        TextView placeholder = new TextView(activity);
        placeholder.setText("广告");
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setTextColor(Color.DKGRAY);
        placeholder.setBackgroundColor(Color.LTGRAY);
        placeholder.setMinHeight(120);
        container.addView(placeholder, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
