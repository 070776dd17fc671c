/*
 * Walks the app's start-up chain under Robolectric. It builds the launcher activity, waits until
 * that activity is finishing, then builds whatever activity it started next, and stops when a
 * screen starts nothing. The last screen then gets eight seconds of looper time to load. After
 * that, texts collects every visible non-empty TextView in tree order, the list is printed, and
 * the decor view is drawn into a PNG under BUILD_DIR.
 */
package com.brivatia.cn;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: plays the device's part under Robolectric. Starts the manifest's
 * launcher activity, follows the screens it opens, lets the first screen load from the stand-in
 * server, prints the texts it shows and saves target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class Launcher {

    @Test
    public void launch() throws Exception {
        TestSupport.startServer();
        // The manifest's launcher intent starts the chain, just as a device would start it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = null;
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            // A final copy, because the lambda cannot capture activity, which the loop reassigns.
            final Activity current = activity;
            TestSupport.idleUntil(() -> current.isFinishing());
            // Null once the screen started nothing, which ends the loop with activity holding the
            // last screen.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // A condition based only on the deadline keeps the looper running until eight seconds of
        // wall-clock time have passed.
        long end = System.currentTimeMillis() + 8000;
        TestSupport.idleUntil(() -> System.currentTimeMillis() > end);
        List<String> last = new ArrayList<>();
        View root = activity.getWindow().getDecorView();
        texts(root, last);
        System.out.println("Screen " + activity.getClass().getSimpleName() + ":");
        for (String text : last) {
            System.out.println("  " + text);
        }
        // The bitmap takes the decor view's laid-out size, which follows the 360 by 720 dp screen
        // set in the qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so Bitmap.compress ignores the quality argument of 100.
        try (FileOutputStream out = new FileOutputStream(TestSupport.BUILD_DIR + "/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + TestSupport.BUILD_DIR + "/screen.png");
    }

    private static void texts(View view, List<String> out) {
        // A view that is invisible or gone is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The instanceof check also matches subclasses such as buttons and edit texts, so their
        // labels are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
