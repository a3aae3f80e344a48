/*
 * Relies on AppTest for ctx, settle and texts, and looks up the launcher through the package
 * manager instead of naming LoginActivity, so the class check fails if the manifest's launcher
 * changes.
 */
package com.tormevo.xiaoyu;

import android.app.Activity;
import android.content.Intent;

import com.tormevo.xiaoyu.Login.Activity.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** On a fresh install the launcher opens through App and shows the login screen. */
public class StartTest extends AppTest {
    @Test
    public void launcherShowsLoginScreenThroughApp() throws Exception {
        // Checking the application class first makes a wrong manifest application fail before any
        // activity is built.
        assertEquals(App.class, RuntimeEnvironment.getApplication().getClass());
        Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
        Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
        settle();
        assertEquals(LoginActivity.class, activity.getClass());
        assertTrue(texts(activity.getWindow().getDecorView()).contains("登录"));
    }
}
