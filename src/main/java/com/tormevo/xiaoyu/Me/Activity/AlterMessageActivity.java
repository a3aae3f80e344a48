/*
 * Shows the alter-message screen with content drawn under a light-icon status bar, passes itself
 * to App.addDestoryActivity under the key "MeBindMoneyActivity", and keeps text at font scale 1
 * whatever the system font-size setting.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.tormevo.xiaoyu.App;
import com.tormevo.xiaoyu.R;

public class AlterMessageActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alter_message);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        App.addDestoryActivity(this, "MeBindMoneyActivity");
    }
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        //修改字体缩放倍数  1为默认字体
        Configuration configuration = res.getConfiguration();
        // The configuration is rewritten only when the scale differs, so later lookups return at
        // once.
        if (configuration.fontScale!=1){
            configuration.fontScale=1;
            res.updateConfiguration(configuration,res.getDisplayMetrics());
        }
        return res;
    }
}
