// Stand-in for AppUpdate (com.hailong.appupdate), which Maven does not serve: shows the update
// dialog with the content lines; "立即更新" opens the apk's address for the system to download.
package com.hailong.appupdate;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class AppUpdateManager {
    private AppUpdateManager(Builder b) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(b.context)
                .setTitle("发现新版本")
                .setMessage(TextUtils.join("\n", b.content))
                .setCancelable(!b.force)
                .setPositiveButton("立即更新", (d, which) ->
                        b.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(b.apkUrl))));
        if (!b.force) {
            dialog.setNegativeButton("以后再说", null);
        }
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private String apkUrl;
        private boolean force;
        private String[] content = new String[0];

        public Builder(Context context) {
            this.context = context;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder updateForce(boolean force) {
            this.force = force;
            return this;
        }

        public Builder updateContent(String[] content) {
            this.content = content;
            return this;
        }

        public AppUpdateManager build() {
            return new AppUpdateManager(this);
        }
    }
}
