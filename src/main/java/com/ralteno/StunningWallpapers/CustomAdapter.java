/*
 * Fills a grid with one image cell per item, each loaded by Picasso from the item's URL, and turns
 * a tap on a cell into a wallpaper change. On a tap, setWallpaper loads the same URL again, this
 * time as a bitmap, and hands it to the system WallpaperManager. The context must be a
 * MainActivity, because the progress dialog shown during that load is taken from that activity's
 * dialog field. Whichever Target callback ends the load shows a success or failure toast and
 * dismisses that dialog.
 */
package com.ralteno.StunningWallpapers;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.IOException;
import java.util.List;

public class CustomAdapter extends RecyclerView.Adapter<CustomAdapter.ViewHolder> {
    private List<Custom_Items> list;
    private Context context;
    // Picasso holds its Target only weakly
    private Target target;

    public CustomAdapter(List<Custom_Items> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout's root must itself be an ImageView, because ViewHolder casts the inflated
        // view directly. Passing false attaches only the parent's layout params and leaves adding
        // the view to RecyclerView.
        return new ViewHolder(LayoutInflater.from(this.context).inflate(R.layout.custom_items, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // url is final so the click listener can capture it. A recycled holder gets a new listener
        // on each bind, so a tap acts on the item the cell shows now.
        final String url = this.list.get(position).getUrl();
        Picasso.with(this.context).load(url).into(holder.imageView);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setWallpaper(url);
            }
        });
    }

    private void setWallpaper(String url) {
        // The cast throws ClassCastException if the adapter was built with any other kind of
        // context.
        final ProgressDialog dialog = ((MainActivity) this.context).dialog;
        dialog.setMessage("Setting wallpaper...");
        dialog.show();
        this.target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                try {
                    WallpaperManager.getInstance(CustomAdapter.this.context).setBitmap(bitmap);
                    Toast.makeText(CustomAdapter.this.context, "Wallpaper set", Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                } catch (IOException e) {
                    // A failed setBitmap takes the same path as a failed download, so the user
                    // sees the failure toast and the dialog is still dismissed.
                    onBitmapFailed(null);
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                Toast.makeText(CustomAdapter.this.context, "Could not set the wallpaper", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        Picasso.with(this.context).load(url).into(this.target);
    }

    @Override
    public int getItemCount() {
        return this.list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView;
        }
    }
}
