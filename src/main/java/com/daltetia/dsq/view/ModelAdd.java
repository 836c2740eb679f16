/*
 * A LinearLayout that inflates R.layout.item_add into itself when built. Both constructors run
 * init before setonclick, so any listener wiring can rely on the inflated children already being
 * present.
 */
package com.daltetia.dsq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.daltetia.dsq.R;

public class ModelAdd extends LinearLayout implements View.OnClickListener {
	public ModelAdd(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelAdd(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public void setData() {

	}

	private void init() {
		// Passing this as the root attaches the inflated views directly under this layout.
		LayoutInflater.from(getContext()).inflate(R.layout.item_add, this);
	}

	private void setonclick() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}
}
