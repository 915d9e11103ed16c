/*
 * Stand-in for the CSJ ad network SDK (com.bytedance.sdk.openadsdk), which no registry serves: only
 * the members the adapters call.
 * render reports the rendered view and its show; a click on the ad reports the click, and the
 * close button answers the dislike callback. destroy drops the interaction listener.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    private static final int INTERACTION_TYPE_LANDING_PAGE = 3;
    private final AdView view;
    private ExpressAdInteractionListener listener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    TTNativeExpressAd(Context context, AdSlot slot) {
        view = new AdView(context, slot, "关闭");
        view.body.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAdClicked(view, INTERACTION_TYPE_LANDING_PAGE);
                }
            }
        });
    }

    public View getExpressAdView() {
        return view;
    }

    /**
     * Empty here; the SDK uses this to rotate banner ads.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, final TTAdDislike.DislikeInteractionCallback callback) {
        view.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onShow();
                callback.onSelected(0, "不感兴趣", false);
            }
        });
    }

    public void destroy() {
        listener = null;
    }

    /**
     * Reports success before returning, with the view's current size, which is 0 by 0 until the
     * view is laid out; the SDK renders asynchronously.
     */
    public void render() {
        if (listener != null) {
            listener.onRenderSuccess(view, view.getWidth(), view.getHeight());
            listener.onAdShow(view, INTERACTION_TYPE_LANDING_PAGE);
        }
    }
}
