/*
 * Registers itself on the RecyclerView at construction and becomes the click listener of each row
 * view as that view is attached. A tap then reaches onClick, which turns the view into its adapter
 * position and forwards view, position and list to onItemClickListener.
 */
package app.listener.ads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Reports a tap on a row of a RecyclerView, with the row's adapter position, to
 * onItemClickListener.
 */
public class ItemClickSupport implements View.OnClickListener, RecyclerView.OnChildAttachStateChangeListener {

    public final RecyclerView recyclerView;
    public OnItemClickListener onItemClickListener;

    public ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    /**
     * Only constructs the helper; callers assign onItemClickListener on the returned object.
     */
    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Each attach replaces any click listener the row view had before.
        view.setOnClickListener(this);
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }

    @Override
    public void onClick(View view) {
        // Taps that arrive before a listener is assigned are ignored.
        if (onItemClickListener != null) {
            onItemClickListener.onItemClicked(recyclerView, recyclerView.getChildAdapterPosition(view), view);
        }
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View view);
    }
}
