/*
 * Bottom dialog with three option views and a cancel view. Tapping an option calls the listener
 * with this dialog and the option's position in ids; cancel only dismisses.
 */
package com.tormevo.xiaoyu.Home.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.tormevo.xiaoyu.R;

public class ProgramSelectDialog extends Dialog {
    private final DialogInterface.OnClickListener listener;

    public ProgramSelectDialog(Activity activity, DialogInterface.OnClickListener listener, String id) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android refuses window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_program_select);
        Window window = getWindow();
        // The window is transparent, bottom-aligned and full-width, so only the layout's own
        // content shows, pinned to the screen bottom.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int[] ids = {R.id.tv_program_qq, R.id.tv_program_wechat, R.id.tv_program_moments};
        for (int i = 0; i < ids.length; i++) {
            // which is 0, 1 or 2 in ids order. An option tap does not dismiss the dialog, so the
            // listener must do that if needed.
            int which = i;
            findViewById(ids[i]).setOnClickListener(v -> listener.onClick(this, which));
        }
        findViewById(R.id.tv_program_cancel).setOnClickListener(v -> dismiss());
    }
}
