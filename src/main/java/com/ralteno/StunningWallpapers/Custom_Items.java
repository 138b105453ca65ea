/*
 * Holds one wallpaper's image URL, which the adapter reads when binding a cell.
 */
package com.ralteno.StunningWallpapers;

public class Custom_Items {
    private String url;

    public Custom_Items(String url) {
        this.url = url;
    }

    public String getUrl() {
        return this.url;
    }
}
