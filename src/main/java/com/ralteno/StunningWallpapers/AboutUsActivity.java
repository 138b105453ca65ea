package com.ralteno.StunningWallpapers;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;

import mehdi.sakout.aboutpage.AboutPage;
import mehdi.sakout.aboutpage.Element;

public class AboutUsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be applied before super.onCreate and the layout inflation, so the colour
        // chosen in Constant.theme reaches this screen's views.
        setTheme(Constant.theme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setContentView(new AboutPage(this).isRTL(false).setImage(R.drawable.icon).setDescription("Stunning Wallpapers").addItem(new Element().setTitle("Version 1.04")).addItem(new Element().setTitle("Example Studio")).addGroup("Contact Us").addEmail("contact@studio.example").addPlayStore("https://play.google.com/store/apps/developer?id=Example+Studio").addItem(CopyRightsElements()).create());
    }

    private Element CopyRightsElements() {
        Element element = new Element();
        // The %d is filled with the year from the device clock, so the text changes with the
        // calendar and needs no edits.
        final String copyrightString = String.format("CopyRight %d @ by ExampleStudio", Calendar.getInstance().get(Calendar.YEAR));
        element.setTitle(copyrightString);
        element.setIconDrawable(R.mipmap.ic_launcher);
        element.setGravity(Gravity.CENTER);
        element.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the same final string captured above, so the toast always matches the
                // row's title.
                Toast.makeText(AboutUsActivity.this, copyrightString, Toast.LENGTH_SHORT).show();
            }
        });
        return element;
    }
}
