/*
 * Starts the activity named by the screen property against the stub server, with intent extras
 * parsed from the extras property. It lets the main looper run for about three seconds of wall
 * time. It then prints the text of each visible TextView and tries to save a PNG of the window.
 * Graphics run in native mode, and a failure to draw or encode only prints a message.
 */
package testutil;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts one screen against the stand-in server and prints what it shows (README).
 * -Dscreen=activity class (HomeActivity by default), -Dextras=key=value,... (numbers become ints,
 * true/false booleans, "str:" keeps a string).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowScreen {

    @Test
    public void show() throws Exception {
        TestEnv.startServer();
        Class<?> screen = Class.forName(System.getProperty("screen", "com.drabetro.cloud.activities.HomeActivity"));
        Intent intent = new Intent();
        // An empty property splits into one empty element, which the contains check skips.
        for (String pair : System.getProperty("extras", "").split(",")) {
            if (!pair.contains("=")) continue;
            // Splits at the first '=', so id=a=b gives key id and value a=b.
            String key = pair.substring(0, pair.indexOf('=')), value = pair.substring(pair.indexOf('=') + 1);
            // The str: prefix keeps digits as a string: str:12 stays "12" rather than becoming the
            // int 12.
            if (value.startsWith("str:")) intent.putExtra(key, value.substring(4));
            else if (value.matches("-?\\d+")) intent.putExtra(key, Integer.parseInt(value));
            else if (value.equals("true") || value.equals("false")) intent.putExtra(key, Boolean.parseBoolean(value));
            else intent.putExtra(key, value);
        }
        @SuppressWarnings("unchecked")
        Activity activity = Robolectric.buildActivity((Class<? extends Activity>) screen, intent).setup().get();
        // Idling, then sleeping 50 ms, within a 3 s window lets replies from background threads
        // post back and be handled.
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            TestEnv.idle();
            Thread.sleep(50);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("==== " + screen.getSimpleName() + " shows:");
        print(root);
        try {
            // A root of zero width or height makes createBitmap throw IllegalArgumentException,
            // which the RuntimeException branch catches.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new android.graphics.Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("==== picture: target/screen.png");
        } catch (RuntimeException | LinkageError e) {
            System.out.println("==== no picture: " + e);
        }
    }

    private static void print(View view) {
        // getGlobalVisibleRect is false when no part of the view is on screen. Returning here also
        // skips all of its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
