/*
 * Turns touches on a RecyclerView into item tap and long-press calls. Each event is fed to a
 * GestureDetector, which looks up the child under the touch point and passes its view holder and
 * adapter position to the abstract onItemClick or onItemLongClick. Touches that land on no child
 * produce no call.
 */
package com.daltetia.dsq.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports taps and long presses on the items of a RecyclerView.
 */
public abstract class OnItemClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final GestureDetector gestureDetector;

    public OnItemClickListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        gestureDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                View child = OnItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a child with
                    // no adapter position, for example one being removed, so implementations may
                    // receive -1.
                    onItemClick(OnItemClickListener.this.recyclerView.getChildViewHolder(child), OnItemClickListener.this.recyclerView.getChildAdapterPosition(child));
                }
                // Returns true so the detector counts the tap as handled; the touch is still not
                // intercepted from the RecyclerView.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = OnItemClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    onItemLongClick(OnItemClickListener.this.recyclerView.getChildViewHolder(child), OnItemClickListener.this.recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh, int position);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returns false so the RecyclerView and its items still receive every event; the detector
        // only watches the stream.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
