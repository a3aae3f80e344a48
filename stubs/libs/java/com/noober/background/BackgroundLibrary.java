// Stand-in for BackgroundLibrary (com.noober.background), which Maven does not serve. The real
// inject2 installs a layout inflater factory that turns bl_* XML attributes into backgrounds; no
// layout here uses them, so there is nothing to install.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {
    public static LayoutInflater.Factory2 inject2(Context context) {
        return null;
    }
}
