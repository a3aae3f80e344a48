package com.tormevo.xiaoyu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.StrictMode;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.tormevo.xiaoyu.util.ShareUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.tormevo.xiaoyu.util.UrlUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the job tests: a fresh backend stand-in on a free loopback port for each test, the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected BackendServer backend;
    private static Object backendState;
    protected Context ctx;

    @Before
    public void startBackend() {
        backend = BackendServer.start(0);
        backendState = backend.state();
        UrlUtil.Url = backend.baseUrl();
        UrlUtil.Url_version = backend.baseUrl();
        UrlUtil.WXUrl = backend.baseUrl();
        ctx = RuntimeEnvironment.getApplication();
    }

    @After
    public void stopBackend() {
        // Answers still on their way would otherwise reach the main looper while the next test starts.
        OkHttpUtils.getInstance().getOkHttpClient().dispatcher().cancelAll();
        settle();
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        backend.stop();
    }

    /** Runs the main looper until the condition holds (answers from the backend arrive on it). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (backendState) { // the backend answers under this lock; a condition may read its state
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Pulls the list down (refresh) or up (load more) as the user does. */
    protected static void pull(SmartRefreshLayout srl, boolean more) {
        if (more) srl.autoLoadMore(); else srl.autoRefresh();
        // The gesture ends when its answer has come and the layout has scrolled the rows in.
        long end = System.currentTimeMillis() + 10000;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            settle();
        } while (srl.getState() != RefreshState.None && System.currentTimeMillis() < end);
        assertEquals(RefreshState.None, srl.getState());
    }

    /** Lets pending requests finish and their answers run. */
    protected static void settle() {
        okhttp3.Dispatcher calls = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        for (int i = 0; i < 20 || calls.runningCallsCount() > 0 && System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A call to the backend as the app makes it (form POST), for setting up what a test starts from. */
    protected JSONObject api(String path, String... keyValues) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            body.add(keyValues[i], keyValues[i + 1]);
        }
        Request request = new Request.Builder().url(UrlUtil.Url + path).post(body.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Registers a user on the backend and returns the login answer, as the app stores it. */
    protected String registerUser(String mobile, String password, String inviteCode) {
        api("api/login/Send", "mobile", mobile);
        String code = backend.state().smsCodes.get(mobile);
        api("api/login/Register", "mobile", mobile, "pass", password, "password", password, "code", code, "sr_code", code,
                "qrcode", inviteCode == null ? "" : inviteCode);
        return loginAnswer(mobile, password);
    }

    protected String loginAnswer(String mobile, String password) {
        return api("api/login/PassLogin", "mobile", mobile, "pass", password).toString();
    }

    /** A registered, logged-in user with a profile, stored as LoginActivity stores it; returns its content. */
    protected JSONObject loggedInUser(String mobile) {
        try {
            String answer = registerUser(mobile, "abc123", null);
            String id = new JSONObject(answer).getJSONObject("content").optString("id");
            api("api/center/UserEdit", "user_id", id, "nickname", "用户" + mobile.substring(7), "avatar", "a.png",
                    "agreement", "1");
            answer = loginAnswer(mobile, "abc123");
            ShareUtil.setLogin(ctx, answer);
            return new JSONObject(answer).getJSONObject("content");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    protected static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return controller.get();
    }

    protected <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(ctx, cls));
    }

    /** Opens the screen and closes it while the backend holds its answers (it answers under its state lock), so they all arrive after. */
    protected void openAndCloseBeforeAnswers(Class<? extends Activity> cls, Intent intent) {
        synchronized (backend.state()) {
            Robolectric.buildActivity(cls, intent).setup().destroy();
        }
        settle();
    }

    /** The next screen the activity started, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The gallery request a screen just made, which, as on a phone, must reach a screen the manifest declares. */
    protected static ShadowActivity.IntentForResult galleryRequest(Activity a) {
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        ResolveInfo screen = a.getPackageManager().resolveActivity(request.intent, 0);
        assertTrue(screen != null && screen.activityInfo.packageName.equals(a.getPackageName()));
        return request;
    }

    /** The screens that watch for leaked closables and SQLite objects only log one, and do not end the process. */
    protected static void assertLeaksOnlyLogged() {
        assertEquals(new StrictMode.VmPolicy.Builder().detectLeakedSqlLiteObjects().detectLeakedClosableObjects().penaltyLog()
                .build().toString(), StrictMode.getVmPolicy().toString());
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The fragment of that class among the activity's fragments and their children. */
    protected static <T extends Fragment> T frag(FragmentActivity a, Class<T> cls) {
        ArrayDeque<Fragment> todo = new ArrayDeque<>(a.getSupportFragmentManager().getFragments());
        while (!todo.isEmpty()) {
            Fragment f = todo.poll();
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            todo.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** Every text shown under the view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
