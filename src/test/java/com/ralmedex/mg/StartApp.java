/*
 * Drives a cold start the way the launcher does. It asks the package manager for the launch intent
 * and builds that activity through its full lifecycle. It then follows each activity that screen
 * starts, for as long as the current one is finishing, so a splash screen hands over to the screen
 * it opens. Once the main looper is idle, it prints the class and every non-empty shown text.
 * Last, it tries to draw the decor view into a bitmap and write it as PNG, and reports rather than
 * fails when that throws.
 */
package com.ralmedex.mg;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as Android would, under Robolectric: the application from the manifest, then the
 * launcher activity and whatever it opens; prints the screen then shown and the texts on it, and
 * saves a picture of it as target/screen.png where the native graphics load.
 * Run with: mvn -B -q test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        // The launch intent comes from the manifest's launcher entry, so whichever activity is
        // declared there is the one started.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Intent next;
        // The next started intent is taken first on each pass. A hand-off is followed only while
        // the current screen is finishing, so a screen that starts another but stays open is the
        // one reported.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null && activity.isFinishing()) {
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        System.out.println("On screen: " + activity.getClass().getName());
        printTexts(root);
        try {
            // A view that was never laid out has zero width or height, and the 1-pixel floor gives
            // createBitmap a valid size.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + png.getPath());
        } catch (Throwable noNativeGraphics) {
            System.out.println("No picture: " + noNativeGraphics);
        }
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree, so only what is shown gets printed.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
