package com.ralbeto.yugo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.eltaza.stub.TrackerServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): Robolectric plays the Android host. It launches the manifest's
 * launcher activity with the real manifest, resources and Application, with the server's stand-in
 * on 127.0.0.1:9000 (-Dstart.data names its data file), runs the main looper in real time, and
 * for each screen reached prints its name and texts and saves target/screens/N-Name.png.
 * -Dstart.seconds sets how long it waits on a screen for the next one (default 10).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        TrackerServer server = TrackerServer.start(System.getProperty("start.data", "stubs/server/data.json"), 9000);
        Application app = RuntimeEnvironment.getApplication();
        // Seconds become milliseconds here. The default 10 gives 10000 ms, which the poll below
        // covers in 100 ms steps, so there are up to 100 tries per screen.
        long wait = Long.getLong("start.seconds", 10) * 1000;
        // Null when the package declares no launcher activity; the loop below then never runs, and
        // only the server is started and stopped.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        for (int n = 1; intent != null; n++) {
            // The intent must name its component explicitly, because the class is loaded from that
            // name and must be a subclass of Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Screens.start(type, intent);
            Screens.run(1000);
            View root = activity.getWindow().getDecorView();
            System.out.println("== Screen " + n + ": " + type.getName() + Screens.texts(root));
            // A view that has not been laid out has a width or height of 0, which
            // Bitmap.createBitmap rejects, so each side is kept at 1 px or more.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + type.getSimpleName() + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent = null;
            // Stops at the first activity the app starts, or once t reaches the wait; if the
            // intent is still null there, the outer loop ends.
            for (long t = 0; intent == null && t < wait; t += 100) {
                Screens.run(100);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        server.stop();
    }
}
