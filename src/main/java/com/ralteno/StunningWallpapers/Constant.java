/*
 * Holds mutable static app state: navigation flags, the chosen colour and the theme resource id.
 */
package com.ralteno.StunningWallpapers;

class Constant {
    public static Boolean isNavClicked = false;
    public static Boolean isToggle = true;
    public static int nav_clicked = 0;

    public static int color = -12887656;
    public static int theme = R.style.AppTheme;
}
