/*
 * Shows an agreement prompt as a view laid over the host activity instead of as a system dialog.
 * Constructing the object inflates a layout and adds it to the activity's decor view right away,
 * so the prompt appears at once. The title and message setters store their values and push them
 * into the inflated views through the inner Builder, and dismiss removes the view again. The
 * button setters work only after construction, because the Builder is what fills in the button
 * fields they use.
 */
package com.eu.sdk.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.eu.sdk.utils.ResourceHelper;

public class AgreementWindowDialog {

    private Activity mActivity;
    private Builder mBuilder;

    private CharSequence mTitle;
    private CharSequence mMessage;
    private AgreementTextView.IOnUrlClickListener mOnUrlClickListener;
    private Button mPositiveButton;
    private Button mNegativeButton;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogInterface.OnKeyListener mOnKeyListener;
    private boolean mCancel;

    /**
     * The Builder is created here, so the overlay is attached during construction; there is no
     * separate show call.
     */
    public AgreementWindowDialog(Activity activity) {
        mActivity = activity;
        mBuilder = new Builder();
    }

    public void dismiss() {
        mBuilder.dismiss();
    }

    /**
     * 对话框标题
     */
    public AgreementWindowDialog setTitle(CharSequence title) {
        mTitle = title;
        if (mBuilder != null) {
            mBuilder.setTitle(title);
        }
        return this;
    }

    /**
     * 对话框信息
     */
    public AgreementWindowDialog setMessage(CharSequence message,
                                            AgreementTextView.IOnUrlClickListener onUrlClickListener) {
        mMessage = message;
        mOnUrlClickListener = onUrlClickListener;
        if (mBuilder != null) {
            mBuilder.setMessage(message, onUrlClickListener);
        }
        return this;
    }

    /**
     * Makes the button visible and sets its text and click handler; nothing here dismisses the
     * overlay, so the listener must call dismiss if a click should close it.
     */
    public void setPositiveButton(String text, View.OnClickListener listener) {
        mPositiveButton.setVisibility(View.VISIBLE);
        mPositiveButton.setText(text);
        mPositiveButton.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        mNegativeButton.setVisibility(View.VISIBLE);
        mNegativeButton.setText(text);
        mNegativeButton.setOnClickListener(listener);
    }

    /**
     * 取消事件监听器
     */
    public AgreementWindowDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    /**
     * 键值按下事件监听器
     */
    public AgreementWindowDialog setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
        mOnKeyListener = onKeyListener;
        return this;
    }


    /**
     * Builds and owns the inflated view tree; it reads the outer activity and writes the outer
     * button fields, so it must be created after mActivity is set.
     */
    private class Builder {

        private final ViewGroup mDecorView;
        private final View mDialogContentView;
        private TextView mTitleView;
        private AgreementTextView mMessageView;

        private Builder() {

            // Content goes onto the window's decor view, so it covers the whole window rather than
            // only the activity's content area.
            mDecorView = (ViewGroup) mActivity.getWindow().getDecorView();
            //加载布局
            mDialogContentView = LayoutInflater.from(mActivity).inflate(ResourceHelper.getIdentifier(mActivity, "R.layout.eu_plugin_agreement"), null);
            // Resources and view ids are looked up by name through ResourceHelper, so the layout,
            // drawable and ids must exist under these names at runtime.
            mDialogContentView.setBackgroundResource(ResourceHelper.getIdentifier(mActivity, "R.drawable.eu_plugin_agm_dialog_window"));

            mTitleView = mDialogContentView.findViewById(ResourceHelper.getIdentifier(mActivity, "R.id.title"));
            mMessageView = mDialogContentView.findViewById(ResourceHelper.getIdentifier(mActivity, "R.id.message"));
            // The message view is made clickable and focusable so that taps reach it, which its
            // link handling depends on.
            mMessageView.setClickable(true);
            mMessageView.setFocusable(true);

            mPositiveButton = mDialogContentView.findViewById(ResourceHelper.getIdentifier(mActivity, "R.id.btn_positive"));
            mNegativeButton = mDialogContentView.findViewById(ResourceHelper.getIdentifier(mActivity, "R.id.btn_negative"));

            if (mTitle != null) {
                setTitle(mTitle);
            }
            if (mMessage != null) {
                setMessage(mMessage, mOnUrlClickListener);
            }

            // 预先设定View的焦点状态，然后添加到DecorView
            try {
                // Focus is requested before attaching so the overlay takes focus from the content
                // underneath. If attaching throws, the error is only printed: the overlay stays
                // hidden, but later setters still update the detached views.
                mDialogContentView.setFocusable(true);
                mDialogContentView.setClickable(true);
                mDialogContentView.setFocusableInTouchMode(true);
                mDialogContentView.requestFocus();
                mDialogContentView.requestFocusFromTouch();
                mDecorView.addView(mDialogContentView);
            } catch (Exception error) {
                error.printStackTrace();
            }
        }

        /**
         * 对话框标题
         */
        public void setTitle(CharSequence title) {
            mTitleView.setText(title);
        }

        /**
         * 对话框信息
         */
        public void setMessage(CharSequence message, AgreementTextView.IOnUrlClickListener onUrlClickListener) {
            // The message is handed over as an HTML string together with the listener that
            // receives link clicks.
            mMessageView.setHtmlString(message, onUrlClickListener);
        }

        /**
         * 关闭提示框
         */
        public void dismiss() {
            mDecorView.removeView(mDialogContentView);
        }
    }

}
