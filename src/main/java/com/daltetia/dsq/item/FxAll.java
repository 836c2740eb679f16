/*
 * Wraps a single LinearLayout container that other views are added to and removed from. getView
 * inflates the layout and tags it with a new holder. set appends the given view as the last child,
 * and removeView takes it out again.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.daltetia.dsq.R;

public class FxAll extends BaseItem{

	public LinearLayout mLinearLayout;
	
	public FxAll(View contentView) {
		 contentview = contentView;
         context = contentview.getContext();
         initView();
	}
	@SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fx_all, null);
        view.setTag(new FxAll(view));
        return view;
	}

	
	 private void initView() {
	        contentview.setTag(this);
	        findVMethod();
	    }

	    private void findVMethod() {
	    	mLinearLayout = (LinearLayout) contentview.findViewById(R.id.mLinearLayout);
	 }
	
	public void set(View item){
		// Each call adds another child. A view that already has a parent makes addView throw
		// IllegalStateException, so it must be removed from that parent first.
		mLinearLayout.addView(item);
	}
	public void removeView(View item){
		mLinearLayout.removeView(item);
	}
}
