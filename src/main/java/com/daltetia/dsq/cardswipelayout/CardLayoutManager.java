/*
 * Lays out the card stack that CardItemTouchHelperCallback swipes. Every card takes the same
 * centred slot and differs only by a scale and a downward offset for its level. Only the card at
 * adapter position 0 gets the touch listener, which passes it to the ItemTouchHelper so that it
 * can be swiped.
 */
package com.daltetia.dsq.cardswipelayout;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stacks the first cards of the adapter on top of each other: position 0 on top, each card
 * below a little smaller and lower. Touching the top card starts its swipe.
 */
public class CardLayoutManager extends RecyclerView.LayoutManager {

    private RecyclerView mRecyclerView;
    private ItemTouchHelper mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        this.mRecyclerView = recyclerView;
        this.mItemTouchHelper = itemTouchHelper;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        // One card beyond DEFAULT_SHOW_ITEM is laid out at the lowest shown level, so a card is
        // already in place when the top one leaves.
        int count = Math.min(getItemCount(), CardConfig.DEFAULT_SHOW_ITEM + 1);
        // Adds cards from the back, because a later-added view draws on top; position 0 ends up as
        // the top card and the last child.
        for (int position = count - 1; position >= 0; position--) {
            final View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
            int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);
            // Centred horizontally; vertically a fifth of the spare space goes above, so 500px
            // spare puts the card's top at 100.
            layoutDecoratedWithMargins(view, widthSpace / 2, heightSpace / 5,
                    widthSpace / 2 + getDecoratedMeasuredWidth(view), heightSpace / 5 + getDecoratedMeasuredHeight(view));
            // Level 0 is full size; each level down shrinks by DEFAULT_SCALE and drops by measured
            // height / DEFAULT_TRANSLATE_Y.
            int level = Math.min(position, CardConfig.DEFAULT_SHOW_ITEM - 1);
            view.setScaleX(1 - level * CardConfig.DEFAULT_SCALE);
            view.setScaleY(1 - level * CardConfig.DEFAULT_SCALE);
            view.setTranslationY(level * view.getMeasuredHeight() / CardConfig.DEFAULT_TRANSLATE_Y);
            // The listener is cleared on the other cards because recycled views may still carry it
            // from an earlier layout.
            view.setOnTouchListener(position == 0 ? mOnTouchListener : null);
        }
    }

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                mItemTouchHelper.startSwipe(mRecyclerView.getChildViewHolder(v));
            }
            // Returning false lets the touch go on to the view and to ItemTouchHelper, which
            // tracks the swipe.
            return false;
        }
    };
}
