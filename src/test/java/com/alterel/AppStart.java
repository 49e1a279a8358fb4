/*
 * Launches the app under Robolectric the way a launcher would, after starting the server from
 * TestSupport, then records what the first screen shows as a list of texts and a PNG. launch does
 * the work and is shared with AppStartTest, while start prints its results.
 */
package com.alterel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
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
import java.util.ArrayList;
import java.util.List;

/**
 * The command that starts the app (README): starts the stand-in server, then the host launches
 * the app's launcher activity (SplashActivity) under Robolectric; it prints the texts on the
 * screen and saves a PNG of it to target/splash.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        File png = new File("target/splash.png");
        List<String> texts = launch(png);
        System.out.println("The screen shows:");
        for (String text : texts) {
            System.out.println("  " + text);
        }
        System.out.println("Picture of the screen: " + png.getAbsolutePath());
    }

    /** Launches the app as a launcher does; returns the texts on its screen and saves a PNG of it. */
    public static List<String> launch(File png) throws Exception {
        TestSupport.startServer();
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the manifest, so the run follows whichever activity the app
        // declares for the launcher.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and visible, so its views get
        // laid out.
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        // Runs tasks already posted to the main thread, so views filled in after resume show up.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = activity.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(screen, texts);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // Creates target and any folders above the PNG that don't exist yet.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return texts;
    }

    private static void collectTexts(View view, List<String> texts) {
        // isShown is false for a view that is hidden or has a hidden parent, so those texts are
        // left out.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            // An empty field reports its hint instead.
            CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
            if (text != null && text.length() > 0) {
                texts.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so texts come out in view tree order, which AppStartTest
            // compares.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
