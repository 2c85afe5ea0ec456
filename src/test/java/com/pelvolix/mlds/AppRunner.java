/*
 * Walks the app screen by screen under Robolectric. It launches StartActivity, with the SHARE
 * environment value as intent data when set, and lets each screen's requests finish. For each
 * screen it prints the title and visible texts, saves a PNG under target/screens, then builds
 * whichever activity that screen started. On login screens the first three inputs are filled and
 * 登录 is clicked before moving on. The walk stops after ten screens or when a screen starts
 * nothing.
 */
package com.pelvolix.mlds;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelvolix.mlds.business.main.view.LoginActivity;
import com.pelvolix.mlds.business.main.view.StartActivity;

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
 * The start (README, stubs/server/start.sh): runs the app as Android would, from StartActivity (with the share link
 * in SHARE, if any) against the server stand-in, following each screen it starts; prints each screen and saves
 * a PNG of it under target/screens/. Not part of the test command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        String share = System.getenv("SHARE");
        // An empty SHARE counts as unset, so the launch intent carries no data.
        if (share != null && !share.isEmpty()) {
            intent.setData(Uri.parse(share));
        }
        Activity activity = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        File screens = new File("target/screens");
        screens.mkdirs();
        // The cap of ten screens keeps two activities that start each other from looping forever.
        for (int screen = 1; activity != null && screen <= 10; screen++) {
            settle();
            if (activity instanceof LoginActivity) {
                List<EditText> inputs = new ArrayList<>();
                collect(activity.getWindow().getDecorView(), new ArrayList<>(), inputs);
                // Values go, in view-tree order, into the first three visible EditTexts. Fewer
                // than three inputs throws IndexOutOfBoundsException.
                String[] login = {"demo", "student", "123456"};
                for (int i = 0; i < login.length; i++) {
                    inputs.get(i).setText(login[i]);
                }
            }
            List<String> texts = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), texts, new ArrayList<>());
            // Names such as 1-StartActivity keep the saved files in visiting order.
            String name = screen + "-" + activity.getClass().getSimpleName();
            System.out.println("== " + name + ": " + activity.getTitle() + "\n   " + String.join(" | ", texts));
            View root = activity.getWindow().getDecorView();
            // Bitmap.createBitmap rejects a zero width or height, which a decor view that has not
            // been laid out can have, so each side is at least 1 pixel.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(new File(screens, name + ".png"))) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            if (activity instanceof LoginActivity) {
                TestServer.findText(activity.getWindow().getDecorView(), "登录").performClick();
            }
            // A started intent may be recorded on the activity or on the application, so both are
            // checked, activity first.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            activity = next == null ? null : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    /** Runs the main looper for a few seconds while the screen's requests finish. */
    private static void settle() throws InterruptedException {
        // Forty passes of idle plus a 100 ms sleep give background requests about four seconds to
        // post their results.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    private static void collect(View view, List<String> texts, List<EditText> inputs) {
        // A view that is not VISIBLE (INVISIBLE or GONE) is skipped together with all its
        // children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView, so it is tested first. Inputs go only to inputs, never to
        // texts, and empty TextViews are left out.
        if (view instanceof EditText) {
            inputs.add((EditText) view);
        } else if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts, inputs);
            }
        }
    }
}
