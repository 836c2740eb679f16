/*
 * Callbacks for card swipes: onSwiped receives the holder, the item and a direction, onSwiping
 * receives a ratio and a direction, and onSwipedClear takes no arguments.
 */
package com.daltetia.dsq.cardswipelayout;

import android.support.v7.widget.RecyclerView;

public interface OnSwipeListener<T> {
    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, final int direction);
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);
    void onSwipedClear();
}
