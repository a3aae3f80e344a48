/*
 * Boots the app under Robolectric for a manual look rather than an assertion: a local
 * BackendServer is started and all three UrlUtil base URLs point at it. The launcher activity is
 * then resolved from the manifest and driven through setup. The test prints the application class,
 * the screen class and the visible texts, and finally renders the decor view into a PNG under
 * target.
 */
package com.tormevo.xiaoyu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.tormevo.xiaoyu.util.UrlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendServer;

/**
 * Starts the app as its host does: the backend stand-in, then the manifest's launcher through App.
 * Run by the README's start command (mvn -B test -Dstart -Dtest=StartApp); plain `mvn test` does not select it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        // The base URLs are replaced before any activity is built, so the first requests the
        // launcher makes go to this local server.
        BackendServer backend = BackendServer.start(0);
        UrlUtil.Url = backend.baseUrl();
        UrlUtil.Url_version = backend.baseUrl();
        UrlUtil.WXUrl = backend.baseUrl();
        System.out.println("backend stand-in: " + backend.baseUrl());
        android.content.Context ctx = RuntimeEnvironment.getApplication();
        System.out.println("application: " + ctx.getClass().getName());
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        // The class comes from the manifest's launch intent rather than a fixed name; asSubclass
        // throws ClassCastException if the launcher is not an Activity.
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        AppTest.settle();
        View root = activity.getWindow().getDecorView();
        System.out.println("screen: " + activity.getClass().getName());
        System.out.println("texts: " + AppTest.texts(root));
        String mode = System.getProperty("robolectric.graphicsMode", "LEGACY");
        File png = new File("target/start-screen.png");
        // 720x1280 pixels is the configured 360x640dp at xhdpi's 2x density, so the bitmap covers
        // the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Only NATIVE adds no note; any other mode, including the LEGACY default used when the
        // property is unset, appends the warning.
        System.out.println("screenshot: " + png.getAbsolutePath() + ("NATIVE".equals(mode) ? ""
                : " (graphics mode " + mode + ": native graphics were seen on x86 only, so the picture may be blank here)"));
        backend.stop();
    }
}
