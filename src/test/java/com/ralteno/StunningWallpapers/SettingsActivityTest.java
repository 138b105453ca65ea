/*
 * Robolectric tests for the settings screen, reached as a user does from MainActivity's menu, and
 * for the colour themes it offers. colorPrimary resolves a theme attribute, so tests compare the
 * colour a theme really applies rather than resource ids. follow clicks an entry, checks which
 * activity its intent names and builds that activity. resetConstant restores the shared static
 * Constant fields after each test, so one test's pick does not leak into the next.
 */
package com.ralteno.StunningWallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @After
    public void resetConstant() {
        // -12887656 is the colour that, as the colour-theme test checks, setColorTheme maps to the
        // default AppTheme.
        Constant.color = -12887656;
        Constant.theme = R.style.AppTheme;
    }

    private static int colorPrimary(Context context) {
        TypedValue value = new TypedValue();
        // Resolving references makes data hold the final colour value, not the id of a colour
        // resource.
        context.getTheme().resolveAttribute(R.attr.colorPrimary, value, true);
        return value.data;
    }

    /** Opens SettingsActivity the way a user does: MainActivity's menu entry. */
    private static SettingsActivity openSettings() {
        // openSettings builds a MainActivity, and this class has no setUp of its own, so Picasso
        // gets the fake downloader here.
        MainActivityTest.servePicasso();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Building from the started intent gives SettingsActivity exactly the intent the menu
        // produced.
        return Robolectric.buildActivity(SettingsActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private static <T extends Activity> T follow(Activity from, View entry, Class<T> to) {
        entry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    @Test
    public void pickingTealBringsMainActivityBackInTeal() {
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.theme).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Position 1 of the names list must select the teal theme. The relaunched MainActivity
        // must then show primary colour 0xFF009688.
        dialog.getListView().performItemClick(null, 1, 1);
        assertEquals(R.style.AppTheme_teal, Constant.theme);
        Intent back = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // MainActivity applies Constant.theme when it is built from the returned intent, so its
        // resolved colorPrimary shows the pick took effect.
        assertEquals(0xFF009688, colorPrimary(Robolectric.buildActivity(MainActivity.class, back).setup().get()));
    }

    @Test
    public void everyOfferedColourHasItsOwnThemeAndOthersTheDefault() {
        Context app = RuntimeEnvironment.getApplication();
        int[] colors = app.getResources().getIntArray(R.array.theme_colors);
        // Both arrays hold 20 entries, kept parallel. Each colour must select a non-default theme
        // whose colorPrimary equals that colour, so the picker and the themes cannot drift apart.
        assertEquals(20, colors.length);
        assertEquals(20, app.getResources().getStringArray(R.array.theme_names).length);
        for (int color : colors) {
            Constant.color = color;
            new Methods().setColorTheme();
            assertNotEquals(R.style.AppTheme, Constant.theme);
            assertEquals(color, colorPrimary(new ContextThemeWrapper(app, Constant.theme)));
        }
        Constant.color = -12887656;
        new Methods().setColorTheme();
        assertEquals(R.style.AppTheme, Constant.theme);
    }

    @Test
    public void aboutUsShowsTheStudioAndTheCopyrightToast() {
        SettingsActivity settings = openSettings();
        AboutUsActivity about = follow(settings, settings.findViewById(R.id.about), AboutUsActivity.class);
        String copyright = "CopyRight " + Calendar.getInstance().get(Calendar.YEAR) + " @ by ExampleStudio";
        View page = about.getWindow().getDecorView();
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, "Contact Us", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, found.size()); // the group, and the e-mail entry's "Contact us"
        for (String text : new String[]{"Stunning Wallpapers", "Version 1.04", "Example Studio",
                about.getString(mehdi.sakout.aboutpage.R.string.about_play_store), copyright}) {
            found.clear();
            page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            assertTrue(text, !found.isEmpty());
        }
        ((View) found.get(0).getParent()).performClick();
        assertEquals(copyright, ShadowToast.getTextOfLatestToast());
    }
}
