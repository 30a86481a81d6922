/*
 * Shared helpers for the Robolectric screen tests. They clear the app's static singletons, start
 * TrackerServer on port 9000, log in through the real LoginActivity, and start activities the way
 * the system does. Replies come from other threads in real time, so run and until alternate real
 * sleeps with advancing the main looper's clock. Tests therefore wait with until rather than
 * asserting right after a click. The text helpers read the app's ToastWindow popups and flatten a
 * view tree into lines for comparison.
 */
package com.ralbeto.yugo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.activity.base.LoginActivity;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.eltaza.data.Preferences;
import com.eltaza.stub.TrackerServer;
import com.eltaza.widget.BaseActivity;
import com.eltaza.window.ToastWindow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** What the start command and the screen tests share: running the looper, starting screens, reading texts. */
public final class Screens {

    /** Robolectric keeps a class's statics from one test to the next: the app's singletons start anew. */
    public static void reset() throws Exception {
        // Each pair names a class and the static field holding its instance; a renamed field makes
        // getDeclaredField throw.
        String[][] singletons = {{"com.eltaza.data.Preferences", "preferences"}, {"com.eltaza.util.MakeBuilder", "mMakeBuilder"},
                {"com.eltaza.data.DeviceSession", "deviceSession"}, {"com.eltaza.data.AddressSession", "addressSession"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            // A null target is allowed because the field is static.
            field.set(null, null);
        }
        // The activity list is emptied in place, so the same list object stays in use.
        Field list = Class.forName("com.eltaza.util.ActivityManager").getDeclaredField("listActivity");
        list.setAccessible(true);
        ((List<?>) list.get(null)).clear();
    }

    /** The tracker server's stand-in on 127.0.0.1:9000 (where the tests point every host) with the shipped data. */
    public static TrackerServer server() throws Exception {
        // The port is fixed, so only one server can run at a time and each test must stop its own.
        return TrackerServer.start("stubs/server/data.json", 9000);
    }

    /** The stand-in with the shipped data as changed by edit. */
    public static TrackerServer server(Consumer<JSONObject> edit) throws Exception {
        // Path.of resolves against the working directory, so the tests must run where stubs/ lies.
        JSONObject data = JSON.parseObject(Files.readString(Path.of("stubs/server/data.json")));
        edit.accept(data);
        // A new temp file is written per call, so edits never touch the shipped data.
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toJSONString());
        return TrackerServer.start(file.toString(), 9000);
    }

    /** Fills LoginActivity's form for that account type and taps login, the agreement ticked first when asked. */
    public static LoginActivity login(boolean device, String account, String password, boolean agree) {
        // A fresh LoginActivity is started on every call, and the account type is chosen before
        // the fields are filled.
        LoginActivity activity = start(LoginActivity.class, new Intent());
        activity.findViewById(device ? R.id.layout_type_device : R.id.layout_type_company).performClick();
        // The check is tapped only when it is not yet selected, because a second tap would untick
        // it.
        if (agree && !activity.findViewById(R.id.iv_privacy).isSelected()) {
            activity.findViewById(R.id.iv_privacy).performClick();
        }
        ((EditText) activity.findViewById(R.id.et_account)).setText(account);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.tv_login).performClick();
        return activity;
    }

    /** A real login with the data file's company or device account; returns the Intent of the MainActivity it opens. */
    public static Intent login(boolean company) throws InterruptedException {
        // The company login passes device as false and the device login passes true, each with its
        // account from the data file.
        LoginActivity activity = company ? login(false, "13800138000", "123456", true) : login(true, "862000000000001", "123456", true);
        // Success means LoginActivity started another screen; on failure the error carries the
        // toast text, or null if no toast shows.
        if (!until(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000)) {
            throw new AssertionError("login failed: " + toast(activity));
        }
        // peek leaves the intent queued and get removes it, so the returned Intent is no longer
        // pending.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the app's toast window while it shows, else null. */
    public static String toast(BaseActivity activity) {
        return activity.getToast().isShowing()
                ? ((TextView) activity.getToast().getContentView().findViewById(R.id.tv_message)).getText().toString() : null;
    }

    /** The text of the toast window shown last (a page's own, too) while it shows, else null. */
    public static String toast() {
        // Only the latest popup is checked, so a popup opened after the toast makes this return
        // null.
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return window instanceof ToastWindow && window.isShowing()
                ? ((TextView) window.getContentView().findViewById(R.id.tv_message)).getText().toString() : null;
    }

    /** Starts the screen as the system would, with the window focus that runs its windowInitialized. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, and the focus change then
        // completes the start.
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /** The data the stand-in answers on that API path ("device/...") to the logged-in account for those form fields (name, value, ...). */
    public static String ask(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        // fields alternate name and value, so an odd count throws on the last name.
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url("http://127.0.0.1:9000/api/" + path)
                .header("token", Preferences.getInstance().read("Local_Token")).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Returns only the reply's data field as a string; try-with-resources closes the
            // response.
            return JSON.parseObject(response.body().string()).getString("data");
        }
    }

    /** Lets the main looper run for that many milliseconds of real time, so network replies arrive. */
    public static void run(long millis) throws InterruptedException {
        // Works in 50 ms slices, rounding up: run(120) sleeps and idles three times (t = 0, 50,
        // 100), 150 ms in all.
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper in real time until the condition holds, for at most that many milliseconds. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        // The condition is checked before each slice and once more at the end, so a condition
        // already true returns with no looper run.
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 50) {
            run(50);
        }
        return condition.getAsBoolean();
    }

    /** The view of row i of that list, scrolled to and laid out (the looper runs until then). */
    public static View row(View list, int i) throws InterruptedException {
        RecyclerView rv = (RecyclerView) list;
        rv.scrollToPosition(i);
        // Scrolling only asks for the row, so the looper runs until a layout pass has bound it.
        if (!until(() -> rv.findViewHolderForAdapterPosition(i) != null, 3000)) {
            throw new AssertionError("no row " + i + " of " + rv.getAdapter().getItemCount());
        }
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** The texts a screen shows, one a line, in view order. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden or gone view is skipped with all its children, even visible ones.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, and each text is prefixed with a newline and two spaces, so a
        // non-empty result starts with a newline.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
