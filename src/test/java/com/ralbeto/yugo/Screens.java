package com.ralbeto.yugo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.activity.base.LoginActivity;
import com.eltaza.stub.TrackerServer;
import com.eltaza.widget.BaseActivity;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the start command and the screen tests share: running the looper, starting screens, reading texts. */
public final class Screens {

    /** Robolectric keeps a class's statics from one test to the next: the app's singletons start anew. */
    public static void reset() throws Exception {
        String[][] singletons = {{"com.eltaza.data.Preferences", "preferences"}, {"com.eltaza.util.MakeBuilder", "mMakeBuilder"},
                {"com.eltaza.data.DeviceSession", "deviceSession"}, {"com.eltaza.data.AddressSession", "addressSession"},
                {"org.greenrobot.eventbus.EventBus", "defaultInstance"}};
        for (String[] singleton : singletons) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field list = Class.forName("com.eltaza.util.ActivityManager").getDeclaredField("listActivity");
        list.setAccessible(true);
        ((List<?>) list.get(null)).clear();
    }

    /** The tracker server's stand-in on 127.0.0.1:9000 (where the tests point every host) with the shipped data. */
    public static TrackerServer server() throws Exception {
        return TrackerServer.start("stubs/server/data.json", 9000);
    }

    /** Fills LoginActivity's form for that account type and taps login, the agreement ticked first when asked. */
    public static LoginActivity login(boolean device, String account, String password, boolean agree) {
        LoginActivity activity = start(LoginActivity.class, new Intent());
        activity.findViewById(device ? R.id.layout_type_device : R.id.layout_type_company).performClick();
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
        LoginActivity activity = company ? login(false, "13800138000", "123456", true) : login(true, "862000000000001", "123456", true);
        if (!until(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000)) {
            throw new AssertionError("login failed: " + toast(activity));
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The text of the app's toast window while it shows, else null. */
    public static String toast(BaseActivity activity) {
        return activity.getToast().isShowing()
                ? ((TextView) activity.getToast().getContentView().findViewById(R.id.tv_message)).getText().toString() : null;
    }

    /** Starts the screen as the system would, with the window focus that runs its windowInitialized. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
    }

    /** Lets the main looper run for that many milliseconds of real time, so network replies arrive. */
    public static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Runs the main looper in real time until the condition holds, for at most that many milliseconds. */
    public static boolean until(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long t = 0; t < millis && !condition.getAsBoolean(); t += 50) {
            run(50);
        }
        return condition.getAsBoolean();
    }

    /** The texts a screen shows, one a line, in view order. */
    public static String texts(View view) {
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        return texts.toString();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
