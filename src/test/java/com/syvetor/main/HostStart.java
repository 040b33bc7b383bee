/*
 * Starts a chosen activity under Robolectric with native graphics, passing it typed extras read
 * from a system property. It then idles the main looper for a set time, prints the decor view's
 * tree and saves a drawing of that tree as a PNG. The view tree is printed depth first by a
 * recursive helper, one line per view.
 */
package com.syvetor.main;

import com.syvetor.main.view.SplashScreen;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;
import android.os.Looper;

/**
 * The host's part of a start, run by the README's start command: Robolectric creates the Application and the
 * launcher (or -Dactivity=class with -Dextras=key=value,key:int=1,key:long=1,key:bool=true), runs the main looper,
 * prints the screen's view tree and writes a PNG of it (-Dpng, default target/screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HostStart {
    @Test
    public void start() throws Exception {
        // With no activity property the splash screen is started.
        String name = System.getProperty("activity", SplashScreen.class.getName());
        Intent intent = new Intent();
        String extras = System.getProperty("extras", "");
        // Extras are comma-separated key=value pairs, and a ":type" suffix on the key picks the
        // type. For example "n:int=3,name=a" gives an int extra n=3 and a String extra name="a".
        // An empty property splits to one empty pair, which has no '=' and is skipped.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            // Only the first '=' splits the pair, so a value may itself contain '='.
            String key = pair.substring(0, eq), value = pair.substring(eq + 1), type = "";
            int colon = key.indexOf(':');
            if (colon >= 0) { type = key.substring(colon + 1); key = key.substring(0, colon); }
            switch (type) {
                // A non-numeric value throws NumberFormatException here, and the run fails.
                case "int": intent.putExtra(key, Integer.parseInt(value)); break;
                case "long": intent.putExtra(key, Long.parseLong(value)); break;
                // parseBoolean gives false for anything other than "true" in any letter case.
                case "bool": intent.putExtra(key, Boolean.parseBoolean(value)); break;
                default: intent.putExtra(key, value);
            }
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // The idle time comes from the "seconds" property and defaults to 5.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(Long.getLong("seconds", 5)));
        View root = activity.getWindow().getDecorView();
        print(root, 0);
        // A decor view that was never measured reports zero size, so the bitmap falls back to
        // 720x1280.
        int w = root.getWidth() > 0 ? root.getWidth() : 720, h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("png", "target/screen.png"));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + png.getAbsolutePath() + " (" + w + "x" + h + ")");
    }

    private static void print(View view, int depth) {
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) line.append("  ");
        line.append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                // An id without a resource entry makes this lookup throw, and the numeric id is
                // printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView) line.append(" \"").append(((TextView) view).getText()).append('"');
        // Visible views get no marker; only gone and invisible views are tagged.
        line.append(view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " [gone]" : " [invisible]");
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Each level of depth adds two spaces of indent to the child lines.
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), depth + 1);
        }
    }
}
