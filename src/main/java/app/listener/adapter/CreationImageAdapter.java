/*
 * Paths live in one static list shared by every instance, which the two-argument constructor
 * replaces. getView reuses row views through ViewHolder, loads each path with Glide and, on tap,
 * starts CreationImage_Display for result with the path and position.
 */
package app.listener.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lannora.maniphotofacemaker.CreationImage_Display;
import com.lannora.maniphotofacemaker.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Grid adapter for saved creation paths, each tile loaded with Glide and opened on tap.
 */
public class CreationImageAdapter extends BaseAdapter {

    public Activity activity;
    /**
     * Because this is static, the one-argument constructor sees whatever list the last
     * two-argument constructor stored.
     */
    public static ArrayList<String> paths = new ArrayList<>();

    public CreationImageAdapter(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    public CreationImageAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        // Keeps a reference to the caller's list rather than a copy, so later changes to it show
        // up in getCount and getView.
        CreationImageAdapter.paths = paths;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the path.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int width = activity.getResources().getDisplayMetrics().widthPixels;
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.details_list_img, parent, false);
            holder = new ViewHolder();
            // Each tile is as wide as the whole screen in pixels, and its height follows its
            // content.
            convertView.setLayoutParams(new AbsListView.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
            convertView.setPadding(8, 8, 8, 8);
            holder.image = convertView.findViewById(R.id.image);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Set on every call, not only on inflation, so a recycled view opens the path for its new
        // position.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent =
                        new Intent(activity, CreationImage_Display.class);
                // The path is read when the tap happens, so it is whatever sits at that position
                // at that moment.
                intent.putExtra("filepath", CreationImageAdapter.paths.get(position));
                intent.putExtra("position", position);
                activity.startActivityForResult(intent, 1);
            }
        });

        Glide.with(activity)
                .load(paths
                        .get(position))
                .into(holder.image);

        System.gc();
        return convertView;
    }

    public static class ViewHolder {
        public ImageView image;

        public ViewHolder() {
        }
    }
}
