package com.lorbevia.merchant;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.CacheDiskStaticUtils;
import com.blankj.utilcode.util.SPStaticUtils;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.lorbevia.merchant.api.ApiData;
import com.lorbevia.stub.StandInServer;
import com.lzy.okhttputils.OkHttpUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: one stand-in server for the whole run (started before any app class
 * reads its address settings), reset to its seed before each test, and helpers that let the
 * main looper run while the app waits for it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final StandInServer server;

    static {
        try {
            server = new StandInServer().start(0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The server goes back to its seed; utilcode's preference and cache statics outlive a test. */
    @Before
    public void resetServer() {
        SPStaticUtils.clear();
        CacheDiskStaticUtils.clear();
        server.reset();
        ApiData.token = null;
        ApiData.baseUrl = server.url();
    }

    /** Runs the main looper until the condition holds (the app's HTTP replies arrive there). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets every request still out answer, and the app take the answers. */
    protected static void settle() {
        okhttp3.Dispatcher requests = OkHttpUtils.getOkHttpClient().dispatcher();
        waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        waitFor(() -> true);
    }

    /** A finger drags the list down at its top (dy > 0) or up at its end (dy < 0) and lets go; back once it has loaded. */
    protected static void pull(PullToRefreshScrollView refresh, int dy) {
        refresh.getRefreshableView().scrollTo(0, dy > 0 ? 0 : 1 << 20);
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 2}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, 500 + e[1], 0));
        }
        String loading = dy > 0 ? "正在刷新..." : "正在加载...";
        assertTrue(texts(refresh).contains(loading));
        waitFor(() -> !texts(refresh).contains(loading));
    }

    /** Waits for the next activity the app starts and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Builds and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().visible().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> c) {
        return start(new Intent(RuntimeEnvironment.getApplication(), c));
    }

    /** The latest toast's text; utilcode's ToastUtils shows it in a view of its own. */
    protected static String lastToast() {
        waitFor(() -> true);
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        return text != null && !text.isEmpty() ? text : String.join("", texts(t.getView()));
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
