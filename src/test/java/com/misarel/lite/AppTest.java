/*
 * Drives each flow through real activities under Robolectric. listFromSplash serves an items file
 * through NewsServer at the app's server_url and returns the list carried by the Intent the splash
 * fires. list builds MainActivity directly from two items and a null ad place, and item makes
 * items whose fields derive from their id. Two pieces of state cross tests: the server field and
 * the static AdManagerInterstitialAd.served. Both are cleared after every test, so no server or ad
 * reaches the next one. nextStarted and greyed are package-visible, so AppStart reuses them.
 */
package com.misarel.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.misarel.lite.Database.NewsDB;
import com.misarel.lite.item.ItemLatest;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import newsserver.NewsServer;

/** The app's jobs, each through the activities as the app joins them. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @After
    public void stopServer() {
        // Reset after every test, failed ones included, so later tests again get no-fill loads.
        AdManagerInterstitialAd.served = null;
        if (server != null) {
            server.stop(0);
        }
    }

    /** Runs the main looper until the activity starts another, and hands on that Intent as the system would. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // 400 rounds of 25 ms allow about ten seconds of real time, for the server's threads to
        // answer, and the same span of looper time, for delayed starts, before giving up.
        for (int i = 0; i < 400; i++) {
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null) {
                // The Intent goes through a Parcel and back, so its extras are rebuilt through
                // ItemLatest.CREATOR as between real activities; an item whose write and read
                // orders differ fails here instead of passing as the same object.
                Parcel parcel = Parcel.obtain();
                intent.writeToParcel(parcel, 0);
                parcel.setDataPosition(0);
                intent = Intent.CREATOR.createFromParcel(parcel);
                // Lets the rebuilt extras find the ItemLatest class when they are read.
                intent.setExtrasClassLoader(ItemLatest.class.getClassLoader());
                parcel.recycle();
                return intent;
            }
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        throw new AssertionError("no activity was started");
    }

    private ArrayList<ItemLatest> listFromSplash(Path items) throws Exception {
        server = NewsServer.start(context.getString(R.string.server_url), items);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent intent = nextStarted(splash);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        return intent.getParcelableArrayListExtra("list");
    }

    @Test
    public void splashOpensTheListWithTheServersItemsAndAdPlaces() throws Exception {
        ArrayList<ItemLatest> list = listFromSplash(NewsServer.ITEMS);

        // The server file holds six items, yet the list has seven entries: a null ad place sits at
        // index 4, which moves the fifth and sixth items to indexes 5 and 6.
        assertEquals(7, list.size());
        assertNull(list.get(4));
        assertEquals("City council approves new cycling lanes", list.get(0).getNewsTitle());
        assertEquals("2300000", list.get(3).getNewsView());
        assertEquals("6", list.get(6).getNewsId());
    }

    @Test
    public void anItemMissingAKeyEndsTheParseKeepingTheItemsBeforeIt() throws Exception {
        JSONArray items = new JSONArray(Files.readString(NewsServer.ITEMS));
        // Removing news_link from the sixth item (index 5) ends parsing there: the five items
        // before it and the ad place at index 4 remain, six entries in all.
        items.getJSONObject(5).remove("news_link");
        Path file = Path.of("target/news-missing-a-key.json");
        Files.writeString(file, items.toString());

        ArrayList<ItemLatest> list = listFromSplash(file);

        assertEquals(6, list.size());
        assertNull(list.get(4));
        assertEquals("5", list.get(5).getNewsId());
    }

    @Test
    public void withoutANetworkTheSplashWarnsAndRetryStartsItAgain() throws Exception {
        // With no active network and no server started, the splash must take its offline path.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertEquals("Check your network connection", ShadowToast.getTextOfLatestToast());
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so Back or a tap outside cannot dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(SplashActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static ItemLatest item(String id, String title, String views) {
        ItemLatest item = new ItemLatest();
        item.setNewsId(id);
        item.setNewsTitle(title);
        // Date, description and link derive from the id, so each screen field can be checked
        // against it; a one-digit id keeps the date ten characters long.
        item.setNewsDate("2026-12-0" + id);
        item.setNewsView(views);
        item.setNewsDesc("About " + title);
        item.setNewsLink("https://example.com/" + id);
        return item;
    }

    private MainActivity list() {
        // Two items and then a null, so the ad place is at position 2; one view count stays as it
        // is and the other must be shortened.
        ArrayList<ItemLatest> items = new ArrayList<>(Arrays.asList(item("1", "First", "87"), item("2", "Second", "1520"), null));
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(context, MainActivity.class).putParcelableArrayListExtra("list", items)).setup().get();
        // Runs the posted ad-load failure before the tests look at the rows; that failure leaves
        // the ad place's template GONE.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Drawables from the same resource share a ConstantState, so this tells whether the logo's
     * background came from the grey resource without comparing pixels.
     */
    static boolean greyed(View row) {
        return row.findViewById(R.id.imgLogo).getBackground().getConstantState()
                == row.getContext().getDrawable(R.drawable.logo_black_white).getConstantState();
    }

    @Test
    public void theListShowsItsRowsAndGreysOutStoredOnes() {
        // Stored before the list is built, so row 1 (id 2) is greyed and row 0 is not.
        new NewsDB(context).insertNews("2");
        RecyclerView recycler = list().findViewById(R.id.recyclerView);

        View first = recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("First", text(first, R.id.txt_title));
        assertEquals("2026-12-01", text(first, R.id.txt_date));
        assertEquals("87", text(first, R.id.txt_view));
        assertFalse(greyed(first));
        View second = recycler.findViewHolderForAdapterPosition(1).itemView;
        // 1520 divided by 1000 is 1.52, which is cut down to one decimal as 1.5K.
        assertEquals("1.5K", text(second, R.id.txt_view));
        assertTrue(greyed(second));
        assertEquals(View.GONE, recycler.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.nativeTemplateView).getVisibility());
    }

    @Test
    public void openingAnItemShowsItAfterTheAdFailsToLoadOrToShow() {
        MainActivity main = list();
        RecyclerView recycler = main.findViewById(R.id.recyclerView);
        recycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnOpen).performClick();

        // After 2900 ms of looper time the dialog is still up and nothing has started; at 3100 ms
        // the dialog is gone and the item screen has started, so the open waits between those two
        // marks after the ad fails to load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertTrue(main.pDialog.isShowing());
        assertNull(shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertFalse(main.pDialog.isShowing());
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Second", ((ItemLatest) intent.getParcelableExtra("array")).getNewsTitle());

        // A served ad whose callback reports a show failure as soon as it is set: the open then
        // needs no waiting, so a plain idle already shows the item screen with the first row's
        // item.
        AdManagerInterstitialAd.served = new AdManagerInterstitialAd() {
            @Override
            public void show(Activity activity) {
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                callback.onAdFailedToShowFullScreenContent(new AdError());
            }
        };
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnOpen).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.pDialog.isShowing());
        assertEquals("First", ((ItemLatest) shadowOf(main).getNextStartedActivity().getParcelableExtra("array")).getNewsTitle());
    }

    @Test
    public void theItemScreenShowsTheItemAndRemembersIt() {
        View screen = Robolectric.buildActivity(SecondActivity.class, new Intent(context, SecondActivity.class)
                .putExtra("array", item("7", "Seventh", "5"))).setup().get().getWindow().getDecorView();

        assertEquals("Seventh", text(screen, R.id.txt_title));
        assertEquals("2026-12-07", text(screen, R.id.txt_date));
        assertEquals("About Seventh", text(screen, R.id.txt_desc));
        assertEquals("https://example.com/7", text(screen, R.id.txt_link));
        // Robolectric gives each test a fresh application, so this screen's id is the only one
        // stored.
        assertEquals("7", new NewsDB(context).getNew().get(0).getNewsId());
    }
}
