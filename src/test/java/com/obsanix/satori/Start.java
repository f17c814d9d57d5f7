/*
 * Runs the app's start by hand rather than as a test: it opens MainActivity, optionally with
 * shared text or a drawer entry taken from system properties, and prints the toolbar and list
 * rows. It then draws the screen into a PNG file. Every property is optional; an empty or missing
 * one skips its step, and a drawer entry that starts nothing leaves the Words activity in place.
 */
package com.obsanix.satori;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.obsanix.satori.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start (README): App, then MainActivity as a phone starts it, optionally with a shared text
 * (-Dtext=...) and a drawer entry to open (-Dscreen=<its title>). Prints what the screen shows and
 * writes a screenshot (-Dout=..., default target/start.png). Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // An empty text leaves the intent as a plain launch; otherwise it becomes a text/plain
        // send, like one from another app.
        String text = System.getProperty("text", "");
        if (!text.isEmpty()) {
            intent.setAction(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        }
        Activity activity = Screens.start(intent).get();
        String screen = System.getProperty("screen", "");
        if (!screen.isEmpty()) {
            Menu menu = ((NavigationView) activity.findViewById(R.id.navigationView)).getMenu();
            // Titles are compared without case, and every entry that matches is fired.
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).getTitle().toString().equalsIgnoreCase(screen)) {
                    menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                }
            }
            // The looper is advanced so a delayed start from the drawer can run before the started
            // intent is read.
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Screens.start(next).get();
            }
        }
        // The 4000-pixel height lays out every row for printing; the screen is measured again at
        // 1920 for the screenshot.
        Screens.layout(activity);
        System.out.println("title: " + Screens.title(activity));
        System.out.println("subtitle: " + Screens.subtitle(activity));
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        // Some screens have no list, so the rows are printed only when a recycler exists.
        if (recycler != null) {
            for (String row : Screens.rows(activity, R.id.recycler)) {
                // Multi-line rows are printed on one line, with " | " between their parts.
                System.out.println("  " + row.replace("\n", " | "));
            }
        }
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The NATIVE graphics mode on the class is what lets this Canvas draw real pixels into the
        // bitmap.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String out = System.getProperty("out", "target/start.png");
        // PNG is lossless, so the quality value is ignored; the try block closes the file even
        // when compress fails.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out);
    }
}
