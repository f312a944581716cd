/*
 * Turns a row tap on the start screen into a store request: the row position selects an entry of
 * the static StartActivity.adItems list, and that entry's package name goes to the activity's
 * openPlayStore.
 */
package app.ads.local.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lannora.maniphotofacemaker.LocalAd.Application;
import com.lannora.maniphotofacemaker.LocalAd.StartActivity;

import app.listener.ads.ItemClickSupport;

/**
 * Opens the store page of the promoted app tapped in the start screen's list.
 */
public class RecyclerItemListener implements ItemClickSupport.OnItemClickListener {

    public final StartActivity activity;

    public RecyclerItemListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View view) {
        // The position indexes the static list directly, so the rows must be shown in adItems
        // order.
        Application.AdItem item = StartActivity.adItems.get(position);
        activity.openPlayStore(item.packageName);
    }
}
