/*
 * TextView that renders HTML agreement text and sends link taps to a listener instead of the
 * link's default handling.
 */
package com.eu.sdk.ui;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 显示协议的HTML文本，点击其中的链接交给IOnUrlClickListener
 */
public class AgreementTextView extends TextView {

    public AgreementTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHtmlString(CharSequence html, final IOnUrlClickListener listener) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html.toString()));
        // Each URLSpan from the parsed HTML is replaced by a ClickableSpan over the same range
        // that passes the span's URL to listener; with a null listener, taps do nothing.
        for (final URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (listener != null) {
                        listener.onUrlClick(span.getURL());
                    }
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Removed only after its start and end have been read for the new span; if left in
            // place, the original link would stay as a second clickable span over the same text.
            text.removeSpan(span);
        }
        setText(text);
        // Required so that taps on the spans reach their onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public interface IOnUrlClickListener {
        void onUrlClick(String url);
    }
}
