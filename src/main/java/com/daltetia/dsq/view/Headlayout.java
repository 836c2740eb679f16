/*
 * Builds the bar in code as three children of a FrameLayout placed by gravity. It keeps the title
 * and right button for the setters, and the back listener comes from the caller.
 */
package com.daltetia.dsq.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetia.dsq.R;

/**
 * Title bar of a screen: back button on the left, title in the middle, an optional text or
 * image button on the right.
 */
public class Headlayout extends FrameLayout {
    private TextView tv_title, tv_right;

    public Headlayout(Context context, View.OnClickListener back) {
        super(context);
        // The density is truncated to a whole number, so on a 1.5 screen every size below uses 1.
        int dp = (int) getResources().getDisplayMetrics().density;
        setMinimumHeight(48 * dp);
        setBackgroundColor(Color.WHITE);
        ImageView iv_back = new ImageView(context);
        iv_back.setImageResource(R.drawable.bt_back_n);
        iv_back.setPadding(12 * dp, 0, 12 * dp, 0);
        iv_back.setOnClickListener(back);
        addView(iv_back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        tv_title = new TextView(context);
        tv_title.setTextColor(Color.BLACK);
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // The title centers on the whole bar, regardless of the widths of the side buttons.
        addView(tv_title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        tv_right = new TextView(context);
        tv_right.setTextColor(Color.BLACK);
        tv_right.setGravity(Gravity.CENTER);
        tv_right.setPadding(12 * dp, 0, 12 * dp, 0);
        // The right button stays hidden until setRText or setRightBackground shows it;
        // setRightOnclicker alone leaves it hidden.
        tv_right.setVisibility(View.GONE);
        addView(tv_right, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setRText(String text) {
        tv_right.setText(text);
        tv_right.setVisibility(View.VISIBLE);
    }

    public void setRightBackground(int resId) {
        // A background image can take the place of the right button's text or sit behind it.
        tv_right.setBackgroundResource(resId);
        tv_right.setVisibility(View.VISIBLE);
    }

    public void setRightOnclicker(View.OnClickListener listener) {
        tv_right.setOnClickListener(listener);
    }
}
