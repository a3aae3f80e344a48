// Stand-in for RichText (com.zzhoujay.richtext), which Maven does not serve: renders the HTML
// into the TextView through android.text.Html. Images are not loaded, so there is no image cache,
// border, size or pending load to keep or clear.
package com.zzhoujay.richtext;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

public class RichText {
    private final String mSource;

    private RichText(String source) {
        mSource = source;
    }

    public static void initCacheDir(Context context) {
    }

    public static RichText from(String source) {
        return new RichText(source);
    }

    public RichText bind(Object tag) {
        return this;
    }

    public RichText showBorder(boolean showBorder) {
        return this;
    }

    public RichText size(int width, int height) {
        return this;
    }

    public RichText into(TextView textView) {
        textView.setText(Html.fromHtml(mSource == null ? "" : mSource, Html.FROM_HTML_MODE_LEGACY));
        return this;
    }

    public static void clear(Object tag) {
    }
}
