/*
 * Turns a row tap on the exit screen into a store request: the position selects an entry of the
 * shared Application.adItems list, and its app name and package go to the static openAppInStore
 * helper.
 */
package app.listener.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannora.maniphotofacemaker.LocalAd.AdViewExitActivity;
import com.lannora.maniphotofacemaker.LocalAd.Application;

/**
 * Opens the store page of the promoted app tapped in the exit screen's list.
 */
public class AdItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final AdViewExitActivity activity;

    public AdItemClickListener(AdViewExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        // This listener reads Application.adItems, not StartActivity.adItems, so the exit list's
        // rows must follow that list's order.
        Application.AdItem item = Application.adItems.get(position);
        AdViewExitActivity.openAppInStore(activity, item.appName, item.packageName);
    }
}
