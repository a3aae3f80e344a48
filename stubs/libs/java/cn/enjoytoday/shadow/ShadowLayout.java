// Stand-in for ShadowLayout (cn.enjoytoday.shadow), which Maven does not serve: a FrameLayout
// (the shadow is not drawn).
package cn.enjoytoday.shadow;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
