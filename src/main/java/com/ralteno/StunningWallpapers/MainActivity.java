/*
 * Runs the main screen: a two-column grid of remote wallpaper images, a navigation drawer and an
 * options menu. onCreate applies the theme from Constant, checks connectivity once, builds a fixed
 * list of image addresses and hands it to getdata, which wraps it in a new CustomAdapter. Drawer
 * and menu choices route to settings, rating, more apps, share, reload or exit. rateme and MoreApp
 * try the store app first and fall back to the web page. The network snapshot taken in onCreate is
 * the one later menu checks read.
 */
package com.ralteno.StunningWallpapers;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the navigation listener so that drawer taps arrive at onNavigationItemSelected once
 * onCreate registers this instance.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Replaced by a fresh adapter on each getdata call, so any outside reference to an older
     * instance stops matching the grid.
     */
    public CustomAdapter adapter;
    ProgressDialog dialog;
    /**
     * Captured once in onCreate. It is null when no network is active, and the reload menu branch
     * checks this same value.
     */
    NetworkInfo info;
    /**
     * Built once in onCreate and passed to every adapter getdata creates, so all adapters share
     * one list instance.
     */
    private List<Custom_Items> list;
    private RecyclerView recyclerView;
    private TextView textView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the colour theme from Constant applies to every view
        // inflated below.
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Clearing the fullscreen flag keeps the status bar visible above the toolbar.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        this.dialog = new ProgressDialog(this);
        // getActiveNetworkInfo returns null when no network is active, and that null is the only
        // offline signal used here.
        this.info = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // The result only chooses which toast to show. The list and adapter are set up either way,
        // so image loading is left to the adapter.
        if (this.info != null) {
            Toast.makeText(this, "Loading..", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "No Internet Connection!", Toast.LENGTH_LONG).show();
        }
        this.recyclerView = findViewById(R.id.recyclerview);
        // Declares that the RecyclerView's own size does not depend on its content, so it can skip
        // a relayout when items change.
        this.recyclerView.setHasFixedSize(true);
        // With two spans, the 76 entries added below fill 38 rows.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        this.list = new ArrayList<>();
        // Entries appear in the grid in the order they are added, and each holds one remote image
        // address.
        this.list.add(new Custom_Items("https://3.bp.blogspot.com/-OAYpXIdLhIY/XFGRyc0sEsI/AAAAAAAAE1w/cYrH3HyWy_kpvFf88V1cVEZEAKeeXN3QwCHMYCw/s1600/green-nature-wallpapers-hd-pictures-hd.jpg"));
        this.list.add(new Custom_Items("https://www.setaswall.com/wp-content/uploads/2017/10/Reflection-Ultra-HD-Wallpaper-1080x2160.jpg"));
        this.list.add(new Custom_Items("https://cn.opendesktop.org/img/a/8/4/a/6aa414a0f7ea78c8377176dc30c1d0e2a67e.jpg"));
        this.list.add(new Custom_Items("https://thewallpaper.co//wp-content/uploads/2016/10/1080p-hd-wallpaper-nature-hd-desktop-wallpapers-cool-images-hd-download-apple-background-wallpapers-windows-free-display-1920x1080.jpg"));
        this.list.add(new Custom_Items("https://cdn.wallpapersafari.com/52/39/mnCr60.jpg"));
        this.list.add(new Custom_Items("https://i.pinimg.com/originals/cf/10/9a/cf109ac4bf7a5d7259349593bd8ca631.jpg"));
        this.list.add(new Custom_Items("https://images.unsplash.com/photo-1535068484622-7a077e5aa558?ixlib=rb-1.2.1&ixid=eyJhcHBfaWQiOjEyMDd9&w=1000&q=80"));
        this.list.add(new Custom_Items("https://i.pinimg.com/originals/11/bc/a3/11bca3110f6c320273335289e5ea9800.jpg"));
        this.list.add(new Custom_Items("https://wallpaperaccess.com/full/120419.jpg"));
        this.list.add(new Custom_Items("https://images.wallpaperscraft.com/image/butterfly_flower_bright_122546_3840x2400.jpg"));
        this.list.add(new Custom_Items("https://wallpapercave.com/wp/hudogdQ.jpg"));
        this.list.add(new Custom_Items("https://www.hd-wallpapersdownload.com/script/parrot-wallpaper/parrot-bird-hd-wallpaper-dowload.jpg"));
        this.list.add(new Custom_Items("https://computersplace.net/images/bird-pair-4.jpg"));
        this.list.add(new Custom_Items("https://clipground.com/images/indian-roller-clipart-17.jpg"));
        this.list.add(new Custom_Items("https://cdn.wallpapersafari.com/61/26/QXNqj6.jpg"));
        this.list.add(new Custom_Items("https://images.pexels.com/photos/1366919/pexels-photo-1366919.jpeg?auto=compress&cs=tinysrgb&dpr=1&w=500"));
        this.list.add(new Custom_Items("https://i.pinimg.com/originals/8d/f2/b9/8df2b9ee3edf89ae1928c4e8e98eb5fd.jpg"));
        this.list.add(new Custom_Items("https://newevolutiondesigns.com/images/freebies/cool-wallpaper-3.jpg"));
        this.list.add(new Custom_Items("https://i.pinimg.com/originals/39/e5/67/39e567ab7b9e863986e3d28089ef5616.jpg"));
        this.list.add(new Custom_Items("https://wallpapercave.com/wp/wp2742697.jpg"));
        this.list.add(new Custom_Items("https://stmed.net/sites/default/files/doom-hd-wallpapers-33012-5735351.jpg"));
        this.list.add(new Custom_Items("https://cdn.wallpapersafari.com/47/2/yU7WfC.jpg"));
        this.list.add(new Custom_Items("https://wallpapercave.com/wp/wp2905544.jpg"));
        this.list.add(new Custom_Items("https://stmed.net/sites/default/files/gears-of-war-4-hd-wallpapers-33159-8951218.jpg"));
        this.list.add(new Custom_Items("https://www.psu.com/app/uploads/2018/04/god-of-war-ps4-wallpaper-2-1024x576.jpg"));
        this.list.add(new Custom_Items("https://newevolutiondesigns.com/images/freebies/car-wallpaper-4.jpg"));
        this.list.add(new Custom_Items("https://wallpaperaccess.com/full/40045.jpg"));
        this.list.add(new Custom_Items("https://www.pixelstalk.net/wp-content/uploads/2016/05/Images-Download-Cute-Cartoon-Backgrounds.jpg"));
        this.list.add(new Custom_Items("https://inn.spb.ru/images/300/DSC100301421.jpg"));
        this.list.add(new Custom_Items("https://www.pixelstalk.net/wp-content/uploads/2016/05/Cartoon-HD-Wallpapers-High-Quality.jpg"));
        this.list.add(new Custom_Items("https://images5.alphacoders.com/456/456536.jpg"));
        this.list.add(new Custom_Items("https://newevolutiondesigns.com/images/freebies/city-wallpaper-1.jpg"));
        this.list.add(new Custom_Items("https://wallpaperset.com/w/full/5/a/3/21553.jpg"));
        this.list.add(new Custom_Items("https://www.desktopbackground.org/p/2014/10/16/840827_desktop-hd-wallpapers-of-cars-and-bikes-3d-hd-pictures_2560x1600_h.jpg"));
        this.list.add(new Custom_Items("https://www.wallpapersin4k.org/wp-content/uploads/2017/04/HD-Bike-Wallpapers-Free-Download-5.jpg"));
        this.list.add(new Custom_Items("https://nsbikes.com/images/galerie/19-309.jpg"));
        this.list.add(new Custom_Items("https://data.whicdn.com/images/60288716/original.jpg"));
        this.list.add(new Custom_Items("https://wallpapersite.com/images/wallpapers/pubg-3840x2160-playerunknowns-battlegrounds-4k-16970.jpg"));
        this.list.add(new Custom_Items("https://www.geeknoob.com/wp-content/uploads/High-Resolution-Pubg-wallpaper-for-laptop.jpg"));
        this.list.add(new Custom_Items("https://cdn.guidingtech.com/imager/media/assets/212771/pubg-buggy-vehicle-landscape-4k_4d470f76dc99e18ad75087b1b8410ea9.jpg?1546417322"));
        this.list.add(new Custom_Items("https://i.pinimg.com/originals/1e/ce/74/1ece74daa8809853be69769a33378d9b.jpg"));
        this.list.add(new Custom_Items("https://4.bp.blogspot.com/-oujzu--j6qU/W5aajXxp0gI/AAAAAAAAGCs/_sVpQ08t1VMGrQt1JbLuFks6uj1vEpx-QCLcBGAs/s1920/pubg-laptop-background.jpg"));
        this.list.add(new Custom_Items("https://hdqwalls.com/wallpapers/annapurna-massif-mountain-range-nepal-st.jpg"));
        this.list.add(new Custom_Items("https://stmed.net/sites/default/files/andes-mountains-wallpapers-27755-8939462.jpg"));
        this.list.add(new Custom_Items("https://www.eyesonnepal.com/wp-content/uploads/2016/10/Ghandruk-village.jpg"));
        this.list.add(new Custom_Items("https://cdn.wallpapersafari.com/95/78/Cdzvp0.jpg"));
        this.list.add(new Custom_Items("https://cdn.wallpapersafari.com/85/30/1VXafD.jpg"));
        this.list.add(new Custom_Items("https://upload.wikimedia.org/wikipedia/commons/1/1f/Nepal_Patan_Durbar_Square_10_%28full_res%29.jpg"));
        this.list.add(new Custom_Items("https://i0.nicepik.com/files/768/28/905/kathmandu-durbar-square-hanumandhoka.jpg"));
        this.list.add(new Custom_Items("https://www.psu.com/app/uploads/2018/04/far-cry-5-wallpaper-1.jpg"));
        this.list.add(new Custom_Items("https://www.technobuffalo.com/sites/technobuffalo.com/files/styles/large/public/wp/2014/11/far-cry-4.jpg"));
        this.list.add(new Custom_Items("https://hdqwalls.com/wallpapers/far-cry-best-game.jpg"));
        this.list.add(new Custom_Items("https://backiee.com/static/wpdb/wallpapers/1920x1080/140148.jpg"));
        this.list.add(new Custom_Items("https://wpmisc.com/sites/default/files/wallpaper/animals/66505/elephant-family-hd-wallpapers-66505-441604.png"));
        this.list.add(new Custom_Items("https://cpng.elsetge.cat/myimg/s/201-2012554_elephant-hd-wallpaper-hd-wallpapers-1080p-elephant.jpg"));
        this.list.add(new Custom_Items("https://images6.alphacoders.com/307/307924.jpg"));
        this.list.add(new Custom_Items("https://i.pinimg.com/originals/94/47/9d/94479d96a87baf831dcd1e8f28d44383.jpg"));
        this.list.add(new Custom_Items("https://wallpaperaccess.com/full/251905.jpg"));
        this.list.add(new Custom_Items("https://previews.123rf.com/images/alphababy/alphababy1109/alphababy110900008/10507416-a-pocket-watch-is-buried-in-the-dirty-sand-.jpg"));
        this.list.add(new Custom_Items("https://www.larutadelsorigens.cat/filelook/full/28/288787/rose-flower-wallpaper-download.jpg"));
        this.list.add(new Custom_Items("https://cdn.apk-cloud.com/detail/screenshot/vs3r5ZIR0SfgFCd3lHk7oyTZRmcXxbgVJ1Ifbeo4Rrm_B2oBQd60QDU93-tqY7uNbtc=h900.png"));
        this.list.add(new Custom_Items("https://wallpapertag.com/wallpaper/middle/f/e/a/964215-vertical-hd-flower-wallpaper-2400x1350-for-macbook.jpg"));
        this.list.add(new Custom_Items("https://wallpaperaccess.com/full/432064.jpg"));
        this.list.add(new Custom_Items("https://wallpaperhd.wiki/wp-content/uploads/latest-flower-wallpapers-hd-best-flowers-hd-wallpapers.jpg"));
        this.list.add(new Custom_Items("https://hdqwalls.com/wallpapers/lion-4k.jpg"));
        this.list.add(new Custom_Items("https://www.larutadelsorigens.cat/filelook/full/42/427405/cool-lion-wallpapers.jpg"));
        this.list.add(new Custom_Items("https://wallpapercave.com/wp/Zjq2suq.jpg"));
        this.list.add(new Custom_Items("https://i.pinimg.com/originals/af/d4/df/afd4dfc4467b4a58588dff74c43433c3.jpg"));
        this.list.add(new Custom_Items("https://images-na.ssl-images-amazon.com/images/I/61Fo5iGkU1L.jpg"));
        this.list.add(new Custom_Items("https://images-na.ssl-images-amazon.com/images/I/81yxcq%2BToSL.png"));
        this.list.add(new Custom_Items("https://lh3.googleusercontent.com/uVrSDQHlZu4o7CpqroqsZa4bHdvD0pbopKyDtMz55onRl8Uw8s597adIxOJZ4sQiCFt8=w720-h310"));
        this.list.add(new Custom_Items("https://i.pinimg.com/736x/be/41/93/be41930536036c3f7cfabeaa16badb10.jpg"));
        this.list.add(new Custom_Items("https://wallpapercave.com/wp/wp2462541.jpg"));
        this.list.add(new Custom_Items("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcTeSM3HM6E3vQ5b7Jv4Mzhrf_fY-D22sDV8MZEGLHwMz2bBe3Y1Ww"));
        this.list.add(new Custom_Items("https://cdn.guidingtech.com/imager/media/assets/212761/Top-N-PUBG-Wallpapers-in-Full-HD-for-Android_4d470f76dc99e18ad75087b1b8410ea9.jpg?1546415473"));
        this.list.add(new Custom_Items("https://www.pxwall.com/wp-content/uploads/2018/06/Wallpaper%20Fallout%2076,%20poster,%204K,%20Games%206004815849.jpg"));
        // Must run after the list is filled and recyclerView is found, because the adapter takes
        // both at construction.
        getdata();
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Binds the toolbar's navigation icon to the drawer. The open and close strings are its
        // accessibility descriptions.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        // Syncs the icon with whether the drawer is currently open, after the toggle is registered
        // as a drawer listener.
        toggle.syncState();
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);
    }

    /**
     * Attaches a new adapter over the shared list each time. setAdapter drops the previous adapter
     * and rebinds every visible cell.
     */
    private void getdata() {
        this.adapter = new CustomAdapter(this.list, this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onBackPressed() {
        // The drawer is looked up fresh on each press, because onCreate keeps only a local
        // reference to it.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // An open drawer consumes the first Back press. Only a closed drawer lets Back fall
        // through to the default, which leaves the activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible in the toolbar.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The checks below are separate ifs rather than else-ifs, but each compares against a
        // different id, so at most one branch runs per tap.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
        if (id == R.id.action_exit) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to Exit?");
            // Yes finishes this activity. No only dismisses the dialog and leaves the screen as it
            // was.
            builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.finish();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
        if (id == R.id.action_search) {
            // Restart the activity to reload the wallpapers
            finish();
            // Launches a new instance with the same intent, so its onCreate re-reads connectivity
            // and rebuilds the list.
            startActivity(getIntent());
            // Reads the snapshot from this instance's onCreate, not a fresh connectivity check.
            if (this.info != null) {
                getdata();
            } else {
                Toast.makeText(this, "No Internet Connection !", Toast.LENGTH_SHORT).show();
            }
        }
        // Passes the item to the superclass, so ids not handled above, such as the home button,
        // still get default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each drawer item triggers one action, then the drawer is closed. Returning true marks the
     * tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.wallpaper) {
            // Rebuilds the adapter over the same list, redrawing the grid without restarting the
            // activity.
            getdata();
        } else if (id == R.id.Settings) {
            startActivity(new Intent(this, SettingsActivity.class));
        } else if (id == R.id.rate_us) {
            rateme();
        } else if (id == R.id.more_app) {
            MoreApp();
        } else if (id == R.id.share) {
            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            // The link is built from this app's own package name, so it follows whatever package
            // the build uses.
            String shareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Your Boday Here");
            sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
            // The chooser lets the user pick any app that accepts plain-text ACTION_SEND.
            startActivity(Intent.createChooser(sharingIntent, "Share Using"));
        } else if (id == R.id.exit) {
            // Same confirmation as the toolbar exit: yes finishes the activity, no cancels the
            // dialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Are you sure you want to Exit?");
            builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    MainActivity.this.finish();
                }
            }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });
            builder.create().show();
        }
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the developer page, first in the store app and then in a browser.
     */
    public void MoreApp() {
        try {
            // The market: scheme resolves only when a store app is installed. Otherwise
            // startActivity throws ActivityNotFoundException.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=Account Name!")));
        } catch (ActivityNotFoundException e) {
            // The fallback opens the same developer page over https, which any browser can handle.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Account Name!")));
        }
    }

    /**
     * Opens this app's store listing with the same two-step fallback as MoreApp: store app first,
     * web page second.
     */
    public void rateme() {
        try {
            // Throws ActivityNotFoundException when no store app handles market:, which routes
            // control to the https fallback below.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wallpapers")));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.wallpapers")));
        }
    }
}
