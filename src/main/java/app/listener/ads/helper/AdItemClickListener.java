/*
 * Turns a row tap on the tap-to-start screen into a store request: the position picks an entry of
 * the static StartActivity.adItems list, and the static openPlayStoreFor gets this activity with
 * the entry's app name and package.
 */
package app.listener.ads.helper;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannora.maniphotofacemaker.LocalAd.Application;
import com.lannora.maniphotofacemaker.LocalAd.StartActivity;
import com.lannora.maniphotofacemaker.LocalAd.TapToStartActivity;

import app.listener.ads.ItemClickSupport;

/**
 * Opens the store page of the promoted app tapped in the tap-to-start screen's list.
 */
public class AdItemClickListener implements ItemClickSupport.OnItemClickListener {

    public final TapToStartActivity activity;

    public AdItemClickListener(TapToStartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        // The entry comes from StartActivity.adItems, so this screen's rows must follow that
        // list's order.
        Application.AdItem item = StartActivity.adItems.get(position);
        TapToStartActivity.openPlayStoreFor(activity, item.appName, item.packageName);
    }
}
