package app.listener.ads;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannora.maniphotofacemaker.R;

/**
 * One promoted app in a list: its icon and its name.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView titleView;

    public AdViewHolder(View itemView) {
        super(itemView);
        // Both views are looked up once per holder, so the row layout must contain ad_icon and
        // ad_title.
        iconView = itemView.findViewById(R.id.ad_icon);
        titleView = itemView.findViewById(R.id.ad_title);
    }
}
