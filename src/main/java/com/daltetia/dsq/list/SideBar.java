/*
 * Draws 27 index labels stacked evenly down the view and maps the height of a touch to one of
 * them. dispatchTouchEvent picks the index, stores it in choose for onDraw to highlight, and
 * reports the label to the listener.
 */
package com.daltetia.dsq.list;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z index at the side of the city list; touching a letter reports it.
 */
public class SideBar extends View {
    public static final String[] b = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    private OnTouchingLetterChangedListener onTouchingLetterChangedListener;
    /**
     * -1 means no label is highlighted.
     */
    private int choose = -1;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    public SideBar(Context context) {
        super(context);
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.onTouchingLetterChangedListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float singleHeight = getHeight() / (float) b.length;
        // The text fills at most 80% of a slot and never exceeds 14sp.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
        for (int i = 0; i < b.length; i++) {
            paint.setColor(i == choose ? Color.rgb(0x99, 0x4f, 0xd6) : Color.GRAY);
            float x = getWidth() / 2f - paint.measureText(b[i]) / 2;
            // The baseline sits 20% of a slot above the slot's bottom edge.
            canvas.drawText(b[i], x, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a 540px view, a touch at y = 100 gives 100 / 540 × 27 = 5.0, label "F". The cast
        // truncates toward zero, so a touch just above the top also gives 0.
        int c = (int) (event.getY() / getHeight() * b.length);
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // Lifting or cancelling clears the highlight without reporting anything.
            choose = -1;
        } else if (c != choose && c >= 0 && c < b.length) {
            choose = c;
            if (onTouchingLetterChangedListener != null) {
                onTouchingLetterChangedListener.onTouchingLetterChanged(b[c]);
            }
        }
        invalidate();
        return true;
    }
}
