/*
 * Binds one city entry from an MCity and applies it as the chosen city when tapped. The listener
 * is attached along with the views and reads the item field at tap time, so set must come first.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.daltetia.common.proto.MCity;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.view.ModelCity;

public class FxCityChooseItemcenterSon extends BaseItem{

	public TextView mTextView_zimu;
	public LinearLayout mLinearLayout;
    
    
	public FxCityChooseItemcenterSon(View contentView) {
		 contentview = contentView;
         context = contentview.getContext();
         initView();
	}
	@SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fx_city_choose_itemcenter_son, null);
        view.setTag(new FxCityChooseItemcenterSon(view));
        return view;
	}

	
	 private void initView() {
	        contentview.setTag(this);
	        findVMethod();
	    }

	    private void findVMethod() {
	    	mLinearLayout = (LinearLayout) contentview.findViewById(R.id.mLinearLayout);
	    	mTextView_zimu = (TextView) contentview.findViewById(R.id.mTextView_zimu);
	    	mLinearLayout.setOnClickListener(new android.view.View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Saves the same values that FxCityChooseItemTopSon saves. It also wraps the
					// MCity in a ModelCity of code and name, so both button kinds send the same
					// payload type, with code 1, to the same targets.
					F.areaCode = item.code;
					F.saveCity(item.name);
					F.saveCitycode(item.code);
					ModelCity mModelCity  = new ModelCity(item.code, item.name);
					Frame.HANDLES.sentAll("FrgFxChooseCity,FrgFaxian", 1, mModelCity);
				}
			});
	    	
	 }
	    public MCity item;
	    
	@SuppressLint("NewApi")
	public void set(MCity item){
			this.item = item;
			// Only the name is shown; the code is used only on tap.
			mTextView_zimu.setText(item.name);
	}
}
