/*
 * Drives the app from its launcher activity through at most ten screens, one activity at a time.
 * Each activity is built and resumed with setup() and given time to settle. Its visible text is
 * then printed and its decor view drawn to a PNG. The next screen is the activity the current one
 * started, as recorded by its shadow; the run stops when none was started.
 */
package com.belladex.puzzlestar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: runs the app as a phone would, under Robolectric, with the backend
 * stand-in on 127.0.0.1:8060. It starts the launcher activity named by the manifest and follows
 * each activity that the current one opens; for each screen it prints the text shown and writes a
 * PNG under target/screens/. Not a test: surefire's default patterns skip this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Started before the first activity, so requests made while screens start up have a server
        // to answer them.
        BackendServer.start();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The cap of ten ends a chain of screens that keep starting one another. A null intent,
        // from no launcher activity or nothing started, ends the loop earlier.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            View root = activity.getWindow().getDecorView();
            StringBuilder text = new StringBuilder();
            collectText(root, text);
            System.out.println("== Screen " + screen + ": " + type.getName());
            System.out.println(text.length() == 0 ? "(no text)" : text.toString().trim());
            File png = new File(dir, screen + "-" + type.getSimpleName() + ".png");
            writePng(root, png);
            System.out.println("   picture: " + png.getPath());
            // getNextStartedActivity removes the earliest recorded intent, so only the first
            // activity a screen started is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets posted work and HTTP answers arrive. */
    private static void settle() throws InterruptedException {
        // Thirty rounds of 100 ms move the main looper's clock forward by 3 s in total. Real time
        // passes too, so replies on other threads can post back and then run.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static void collectText(View view, StringBuilder out) {
        // Returning here skips the whole subtree, so text inside a hidden group is never
        // collected.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.append(t.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        // Falls back to 480×800 when the decor view has no size yet, because createBitmap rejects
        // zero sizes.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
