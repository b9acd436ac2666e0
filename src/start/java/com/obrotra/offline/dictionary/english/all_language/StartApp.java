/*
 * Runs as a Robolectric test. It starts TranslationServer, fully sets up one activity, drains the
 * main looper, prints the visible texts of the view tree and renders the decor view into a PNG.
 * The screen property picks the activity class by its fully qualified name and defaults to the
 * home screen. The intent always carries the word "happy", so the word screen can be started this
 * way too.
 */
package com.obrotra.offline.dictionary.english.all_language;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.TranslationServer;

/**
 * The start command (see README): launches the app's launcher activity under Robolectric with the
 * translation stand-in running, prints the texts that the screen shows and saves a PNG screenshot
 * under target/. Pass -Dscreen=<activity class name> to start another screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        TranslationServer.start();
        String screen = System.getProperty("screen", MainOfflineActivity.class.getName());
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // asSubclass makes a class that is not an Activity fail right here with
        // ClassCastException.
        Class<? extends Activity> type = Class.forName(screen).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent.putExtra("word", "happy")).setup().get();
        // Idling the main looper runs tasks posted during setup before any text is read.
        shadowOf(getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getTitle() + " (" + type.getSimpleName() + ")");
        printTexts(root);
        // The qualifiers give a 360 by 640 dp screen at xhdpi's factor of 2, which is 720 by 1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start/" + type.getSimpleName() + ".png");
        // mkdirs creates target/start on the first run; its return value is not checked.
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot -> " + out.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not visible skips its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty TextView prints its hint in brackets instead. With no hint set, the
            // concatenation prints "[null]".
            System.out.println(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]");
        }
        if (view instanceof ViewGroup) {
            // The walk is depth-first, visiting children in index order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
