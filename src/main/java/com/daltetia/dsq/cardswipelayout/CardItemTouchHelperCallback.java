/*
 * Gives ItemTouchHelper the card stack's swipe rules. Item swipe is disabled, so dragging alone
 * starts nothing: CardLayoutManager calls startSwipe when the top card is touched, or
 * handleCardSwipe animates the top card away. While a swipe is dragged, onChildDraw tilts the top
 * card, brings the cards below toward the next level and reports a ratio from -1 to 1. onSwiped
 * removes the item from the shared dataList, refreshes the adapter, tells the listener and calls
 * onSwipedClear once no items remain.
 */
package com.daltetia.dsq.cardswipelayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import java.util.List;

/**
 * Swipe handling of the card stack: a card swiped left or right leaves the list, the listener
 * hears the swipe (SWIPED_LEFT / SWIPED_RIGHT) and, while dragging, the ratio (SWIPING_*).
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter adapter;
    /**
     * The same list the adapter shows; onSwiped removes from it by layout position, so its order
     * must match the adapter's.
     */
    private List<T> dataList;
    private OnSwipeListener<T> mListener;

    public CardItemTouchHelperCallback(RecyclerView recyclerView, RecyclerView.Adapter adapter, List<T> dataList) {
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.dataList = dataList;
    }

    public void setOnSwipedListener(OnSwipeListener<T> mListener) {
        this.mListener = mListener;
    }

    /**
     * Swipes the top card away in the given direction (ItemTouchHelper.LEFT or RIGHT).
     */
    public void handleCardSwipe(final int direction, long duration) {
        // With no laid-out child or no data there is no top card to animate, so the call does
        // nothing.
        if (recyclerView.getChildCount() == 0 || dataList.isEmpty()) {
            return;
        }
        // The last child is the top card, because CardLayoutManager adds views from the back of
        // the stack, with position 0 added last.
        final RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        final View itemView = viewHolder.itemView;
        if (mListener != null) {
            // A full ratio of -1 or 1 is reported before the animation, so a listener can show its
            // left or right state at once.
            mListener.onSwiping(viewHolder, direction == ItemTouchHelper.LEFT ? -1f : 1f, direction == ItemTouchHelper.LEFT ? CardConfig.SWIPING_LEFT : CardConfig.SWIPING_RIGHT);
        }
        // Slides the card one RecyclerView width sideways; for example, a width of 1080 moves it
        // to -1080 for LEFT.
        itemView.animate().translationX((direction == ItemTouchHelper.LEFT ? -1 : 1) * recyclerView.getWidth())
                .setDuration(duration).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Drops the listener and the offset so the recycled view neither fires this end
                // callback again nor comes back shifted off screen.
                itemView.animate().setListener(null);
                itemView.setTranslationX(0);
                // Ends in the same onSwiped that a dragged swipe reaches, so removal and listener
                // calls match in both cases.
                onSwiped(viewHolder, direction);
            }
        }).start();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // No drag directions (0), and swiping is allowed either way, so only swipes are ever
        // reported.
        int swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Cards are never reordered by dragging.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // With this false, ItemTouchHelper starts a swipe only through startSwipe, which
        // CardLayoutManager calls when the top card is touched.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        viewHolder.itemView.setOnTouchListener(null);
        // The top card has position 0 in CardLayoutManager, so a swipe normally removes the list's
        // first item.
        T remove = dataList.remove(viewHolder.getLayoutPosition());
        // A full refresh makes the layout manager rebuild the stack, so each remaining card moves
        // up one level.
        adapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.onSwiped(viewHolder, remove, direction == ItemTouchHelper.LEFT ? CardConfig.SWIPED_LEFT : CardConfig.SWIPED_RIGHT);
            // onSwipedClear is reached only when a listener is set, right after the last item is
            // removed.
            if (adapter.getItemCount() == 0) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        // dX is measured against the swipe threshold distance and clamped to [-1, 1]. For example,
        // with width 1000, ItemTouchHelper's default threshold of 0.5 and dX -250, the ratio is
        // -0.5.
        float ratio = Math.max(-1f, Math.min(1f, dX / (recyclerView.getWidth() * getSwipeThreshold(viewHolder))));
        viewHolder.itemView.setRotation(ratio * CardConfig.DEFAULT_ROTATE_DEGREE);
        int childCount = recyclerView.getChildCount();
        // Skips the last child, the top card, and moves each card below toward the next level up
        // in step with the ratio.
        for (int i = 0; i < childCount - 1; i++) {
            View view = recyclerView.getChildAt(i);
            // Child i is childCount-1-i levels below the top, capped at DEFAULT_SHOW_ITEM-1, so
            // the extra card at the back stays at the lowest shown level, as in CardLayoutManager.
            int level = Math.min(childCount - 1 - i, CardConfig.DEFAULT_SHOW_ITEM - 1);
            // At |ratio| 1 a card reaches the scale of one level higher, 1 - (level-1) *
            // DEFAULT_SCALE; its Y offset shrinks the same way.
            float scale = 1 - level * CardConfig.DEFAULT_SCALE + Math.abs(ratio) * CardConfig.DEFAULT_SCALE;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationY((level - Math.abs(ratio)) * view.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
        }
        if (mListener != null) {
            // A ratio of exactly 0 is reported as SWIPING_NONE.
            mListener.onSwiping(viewHolder, ratio, ratio < 0 ? CardConfig.SWIPING_LEFT : ratio > 0 ? CardConfig.SWIPING_RIGHT : CardConfig.SWIPING_NONE);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Undoes the tilt from onChildDraw once the card settles back or is swiped away.
        viewHolder.itemView.setRotation(0f);
    }
}
