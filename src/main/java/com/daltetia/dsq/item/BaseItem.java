/*
 * Base holder for list rows that keeps the inflated row and its context; onClick does nothing
 * unless a subclass overrides it.
 */
package com.daltetia.dsq.item;

import android.content.Context;
import android.view.View;

public class BaseItem implements View.OnClickListener {
	protected Context context;
	public View findViewById(int id) {
		return contentview.findViewById(id);
	}
	protected View contentview;
	@Override
	public void onClick(View v) {
	}
}
