/*
 * Shows the settings screen and wires two entries: a theme colour picker and a link to the about
 * page. Picking a colour stores it in Constant.color and lets Methods.setColorTheme derive
 * Constant.theme from it. It then returns to MainActivity so the new theme is applied there.
 */
package com.ralteno.StunningWallpapers;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class SettingsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setTheme must run before super.onCreate and setContentView, so that the layout inflates
        // in the theme picked last.
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(SettingsActivity.this).setTitle("Theme Colour").setItems(R.array.theme_names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // theme_names and theme_colors are parallel arrays: the index of the
                        // tapped name selects its colour.
                        Constant.color = getResources().getIntArray(R.array.theme_colors)[which];
                        new Methods().setColorTheme();
                        // back to MainActivity, re-created in the new theme
                        startActivity(new Intent(SettingsActivity.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    }
                }).show();
            }
        });
        findViewById(R.id.about).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingsActivity.this, AboutUsActivity.class));
            }
        });
    }
}
