package com.tormevo.xiaoyu.Login.Util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * Shows text in a TextView with each key made a coloured link; a tap reports the key's index.
 * When there are fewer colours than keys, the last colour is used for the rest.
 */
public class TextViewClickSpanUtil {

    public TextViewClickSpanUtil(TextView textView, String text, String[] keys, int[] colors, ITextViewClickSpanListener listener) {
        SpannableString span = new SpannableString(text);
        for (int i = 0; i < keys.length; i++) {
            int start = text.indexOf(keys[i]);
            if (start < 0) continue;
            final int position = i;
            final int color = colors[Math.min(i, colors.length - 1)];
            span.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.clickSpanListener(position);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, start, start + keys[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public interface ITextViewClickSpanListener {
        void clickSpanListener(int position);
    }
}
