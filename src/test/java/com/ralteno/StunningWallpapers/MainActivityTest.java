/*
 * Robolectric tests that drive MainActivity through its menu, navigation drawer, grid and back
 * button, and check the intents it starts, the toasts and dialogs it shows and the wallpaper it
 * sets. setUp encodes a 3×2 PNG as the bytes that every Picasso download returns. It then rebuilds
 * Picasso's singleton around a fake downloader before launching the activity, so image loads
 * finish without a network and each requested URI is recorded. Helpers advance the main looper:
 * waitFor polls a condition while time passes, drawer triggers a navigation item, and nextStarted
 * pops the next intent the activity started.
 */
package com.ralteno.StunningWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Copy-on-write, because Picasso calls the downloader on its own worker threads while the test
     * thread reads the list.
     */
    static final List<Uri> requested = new CopyOnWriteArrayList<>();
    /**
     * When null, every download throws, which drives Picasso's failure callbacks.
     */
    static byte[] served;

    /** Gives Picasso a downloader that serves {@link #served}, or fails when it is null: no test reaches the internet. */
    static void servePicasso() {
        requested.clear();
        // Picasso.setSingletonInstance refuses to replace an existing singleton, so the static
        // field is cleared by reflection first. This lets each call install a fresh downloader.
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        Picasso.setSingletonInstance(new Picasso.Builder(RuntimeEnvironment.getApplication()).downloader(new Downloader() {
            @Override
            public Response load(Uri uri, int networkPolicy) throws IOException {
                requested.add(uri);
                if (served == null) {
                    throw new IOException("offline");
                }
                // false marks the response as not served from a cache; the length is the full byte
                // count of served.
                return new Response(new ByteArrayInputStream(served), false, served.length);
            }

            @Override
            public void shutdown() {
            }
        }).build());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds, each with 10 ms of real sleep for background downloads and 100 ms of
        // looper time for their posted callbacks. That gives about 5 s of real time before the
        // final assert fails.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(done.getAsBoolean());
    }

    private MainActivity activity;

    @Before
    public void setUp() {
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        served = png.toByteArray();
        servePicasso();
        // setup runs the activity through create, start and resume, so the grid is laid out and
        // its first image loads begin.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void drawer(int id) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(id, 0);
        // Runs the work that the selected menu item posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void launchShowsTheWallpapersInATwoColumnGrid() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        assertEquals(76, grid.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals("Loading..", ShadowToast.getTextOfLatestToast());
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void launchAndReloadWithoutNetworkSaySo() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network, both a fresh launch and the reload menu item must show their
        // toasts. The two texts differ only by a space before the exclamation mark.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        shadowOf(offline).clickMenuItem(R.id.action_search);
        assertEquals("No Internet Connection !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cellsShowTheirImagesLoadedFromTheirUrls() throws Exception {
        RecyclerView grid = activity.findViewById(R.id.recyclerview);
        ImageView cell = (ImageView) grid.getChildAt(0);
        // First wait until the downloader has seen the first item's URL, then until Picasso has
        // delivered the bitmap on the main looper. A width of 3 proves the served PNG was decoded
        // into the cell.
        waitFor(() -> requested.contains(Uri.parse("https://3.bp.blogspot.com/-OAYpXIdLhIY/XFGRyc0sEsI/AAAAAAAAE1w/cYrH3HyWy_kpvFf88V1cVEZEAKeeXN3QwCHMYCw/s1600/green-nature-wallpapers-hd-pictures-hd.jpg")));
        waitFor(() -> cell.getDrawable() instanceof BitmapDrawable);
        assertEquals(3, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void reloadRestartsAndBindsTheGridAgain() {
        // Reload finishes the activity and starts a new one, and in the same instance the adapter
        // is replaced. The drawer's wallpaper entry must rebind it again, which the reference
        // comparisons detect.
        CustomAdapter first = activity.adapter;
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.adapter != first);
        CustomAdapter second = activity.adapter;
        drawer(R.id.wallpaper);
        assertTrue(activity.adapter != second);
    }

    @Test
    public void settingsOpenFromTheMenuAndTheDrawer() {
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
        drawer(R.id.Settings);
        assertEquals(SettingsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private void assertOpensStore(int id, String market, String web) {
        drawer(id);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(market, intent.getDataString());
        // no store app answers: the Play page in a browser
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        drawer(id);
        assertEquals(web, nextStarted().getDataString());
    }

    @Test
    public void rateUsOpensTheStorePage() {
        assertOpensStore(R.id.rate_us, "market://details?id=com.example.wallpapers", "https://play.google.com/store/apps/details?id=com.example.wallpapers");
    }

    @Test
    public void moreAppsOpensTheDeveloperPage() {
        assertOpensStore(R.id.more_app, "market://developer?id=Account Name!", "https://play.google.com/store/apps/developer?id=Account Name!");
    }

    @Test
    public void shareOffersThePlayLink() {
        drawer(R.id.share);
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.ralteno.StunningWallpapers", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    private void answerExit(int button) {
        // The latest dialog is the exit confirmation. After the button is clicked and the looper
        // is idled, the dialog must be dismissed whichever answer was given.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitAsksFirst() {
        shadowOf(activity).clickMenuItem(R.id.action_exit);
        answerExit(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        drawer(R.id.exit);
        answerExit(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheDrawerFirst() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        for (int frame = 0; frame < 60; frame++) { // the frames of the closing slide
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            // Nothing draws under Robolectric, so computeScroll is called by hand to advance the
            // settling drawer until it is fully closed.
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(activity.isFinishing());
        // With the drawer already closed, a second back press finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    private Bitmap tapFirstCell(MainActivity main) throws Exception {
        ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        // Only a Target callback dismisses the dialog, so waiting for it to hide means the load
        // has ended one way or the other.
        waitFor(() -> !main.dialog.isShowing());
        assertSame(main.dialog, ShadowDialog.getLatestDialog()); // it showed while the image loaded
        // The shadow reports the bitmap set for the system flag, or null when no wallpaper was
        // set.
        return shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void aTapSetsTheCellsImageAsWallpaper() throws Exception {
        assertEquals(3, tapFirstCell(activity).getWidth());
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTapWhoseDownloadFailsSaysSo() throws Exception {
        // Downloads now throw, so the Target's failure callback runs: no wallpaper bitmap is set
        // and the failure toast is shown.
        served = null;
        servePicasso();
        assertNull(tapFirstCell(Robolectric.buildActivity(MainActivity.class).setup().get()));
        assertEquals("Could not set the wallpaper", ShadowToast.getTextOfLatestToast());
    }
}
