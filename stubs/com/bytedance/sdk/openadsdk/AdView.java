/*
 * Stand-in for the CSJ ad network SDK (com.bytedance.sdk.openadsdk), which no registry serves: only
 * the members the adapters call.
 * The view of a loaded ad: a plain placeholder showing the code id, with one button.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

class AdView extends LinearLayout {
    final TextView body;
    final Button button;

    AdView(Context context, AdSlot slot, String buttonText) {
        super(context);
        setBackgroundColor(Color.rgb(0x1B, 0x5E, 0x20));
        body = new TextView(context);
        body.setTextColor(Color.WHITE);
        body.setText("广告 " + slot.getCodeId());
        button = new Button(context);
        button.setText(buttonText);
        addView(body, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(button);
        if (slot.getWidth() > 0 && slot.getHeight() > 0) {
            setLayoutParams(new ViewGroup.LayoutParams(dp(slot.getWidth()), dp(slot.getHeight())));
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
