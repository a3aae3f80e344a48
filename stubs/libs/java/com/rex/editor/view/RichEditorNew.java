// Stand-in for RichEditorNew (com.rex.editor), which Maven does not serve: a WebView that holds
// the HTML being edited in a field and shows it; inserted images are appended as <img> tags.
package com.rex.editor.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RichEditorNew extends WebView {
    private String mHtml;

    public RichEditorNew(Context context) {
        super(context);
        show();
    }

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        show();
    }

    /** In the real editor this adds a poster to inserted videos; none are inserted here. */
    public void setNeedAutoPosterUrl(boolean needAutoPosterUrl) {
    }

    public void focusEditor() {
        requestFocus();
    }

    public void setHtml(String html) {
        mHtml = html;
        show();
    }

    /** Null until something is set or inserted, like the real editor before any input. */
    public String getHtml() {
        return mHtml;
    }

    /** The flag only styles the image in the real editor. */
    public void insertImage(String url, boolean flag) {
        mHtml = (mHtml == null ? "" : mHtml) + "<img src=\"" + url + "\">";
        show();
    }

    private void show() {
        loadUrl("data:text/html;charset=utf-8," + Uri.encode(mHtml == null ? "" : mHtml));
    }
}
