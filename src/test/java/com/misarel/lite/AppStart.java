/*
 * Runs the app's whole path for inspection rather than assertion. start brings up NewsServer at
 * the app's server_url. launchList then builds the splash, waits through AppTest.nextStarted for
 * the Intent it fires, and builds MainActivity from it. Pressing Open on the first row leads the
 * same way to SecondActivity, which stores the item, so a second launchList shows that row greyed.
 * The server must be up before any splash is built, and it is stopped last.
 */
package com.misarel.lite;

import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.sun.net.httpserver.HttpServer;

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

import newsserver.NewsServer;

/**
 * Starts the app (README): the stub news server, then SplashActivity under Robolectric as the host,
 * each activity that the app starts created from its Intent. Prints what each screen shows and saves
 * it as target/screens/NAME.png. Kept out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Animations off, as a device can set them: the spinner then draws its still frame, which the
        // host's software canvas can show.
        ValueAnimator.class.getMethod("setDurationScale", float.class).invoke(null, 0f);
        // server_url is read from the app's own resources, so the splash's request reaches this
        // server with no change to the app.
        HttpServer server = NewsServer.start(RuntimeEnvironment.getApplication().getString(R.string.server_url), NewsServer.ITEMS);
        MainActivity list = launchList("1-splash", "2-list");
        // findViewById searches the recycler's children in order, so it returns the first row's
        // Open button.
        list.findViewById(R.id.recyclerView).findViewById(R.id.btnOpen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("\n== Open pressed on the first row; progress dialog showing: " + list.pDialog.isShowing());
        // nextStarted advances the looper in 25 ms steps, so it also runs the delayed start of the
        // item screen that the plain idle above leaves pending.
        show(Robolectric.buildActivity(SecondActivity.class, AppTest.nextStarted(list)).setup().get(), "3-item");
        System.out.println("\n== The next start: the opened item's row is greyed out");
        // SecondActivity's database write stays within this test run, and that write is what greys
        // the row on this second launch.
        launchList("4-splash-again", "5-list-again");
        server.stop(0);
    }

    private MainActivity launchList(String splashName, String listName) throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, splashName);
        MainActivity list = Robolectric.buildActivity(MainActivity.class, AppTest.nextStarted(splash)).setup().get();
        show(list, listName);
        return list;
    }

    /**
     * Idles first, so work posted to the main thread, such as ad-load failures, is done before the
     * views are read or drawn.
     */
    private static void show(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        System.out.println("\n== " + activity.getClass().getSimpleName() + " (target/screens/" + name + ".png)");
        List<String> lines = new ArrayList<>();
        describe(decor, lines);
        lines.forEach(line -> System.out.println("  " + line));

        // NATIVE graphics mode makes draw render real pixels into this bitmap, which is sized to
        // the laid-out decor view.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target/screens").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void describe(View view, List<String> lines) {
        // Hidden views and their children are skipped, but a TemplateView passes this check even
        // when hidden.
        if (view.getVisibility() != View.VISIBLE && !(view instanceof TemplateView)) {
            return;
        }
        // Checked before the ViewGroup branch because a RecyclerView is also a ViewGroup; each row
        // becomes one line, with its texts joined by " | ".
        if (view instanceof RecyclerView) {
            RecyclerView recycler = (RecyclerView) view;
            for (int i = 0; i < recycler.getChildCount(); i++) {
                View row = recycler.getChildAt(i);
                if (row instanceof TemplateView) {
                    lines.add("[ad row: " + (row.getVisibility() == View.GONE ? "no fill, template hidden]" : "shown]"));
                } else {
                    List<String> texts = new ArrayList<>();
                    describe(row, texts);
                    lines.add(String.join(" | ", texts) + (AppTest.greyed(row) ? "  [greyed: opened]" : ""));
                }
            }
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // An empty TextView matches no branch, since it is neither a ViewGroup nor a
            // ProgressBar, so it adds nothing.
            lines.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), lines);
            }
        } else if (view instanceof ProgressBar) {
            lines.add("(spinner)");
        }
    }
}
