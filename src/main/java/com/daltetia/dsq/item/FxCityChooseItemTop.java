/*
 * Builds the header rows above the city list, each a titled grid of city buttons for one of the
 * three types. set clears the grid and sets the title. It then inflates FxCityChooseItemTopSon
 * views through their static getView, gets each holder back via getTag, and binds it with the same
 * type so each button styles itself to match.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.dsq.R;
import com.daltetia.dsq.view.FixGridLayout;
import com.daltetia.dsq.view.ModelCity;

import java.util.List;

public class FxCityChooseItemTop extends BaseItem{

	public TextView mTextView_zimu;
    public FixGridLayout mFixGridLayout;
    
    
	public FxCityChooseItemTop(View contentView) {
		 contentview = contentView;
         context = contentview.getContext();
         initView();
	}
	@SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fx_city_choose_item_top, null);
        view.setTag(new FxCityChooseItemTop(view));
        return view;
	}

	
	 private void initView() {
	        contentview.setTag(this);
	        findVMethod();
	    }

	    private void findVMethod() {
	    	mTextView_zimu = (TextView) contentview.findViewById(R.id.mTextView_zimu);
	    	mFixGridLayout = (FixGridLayout) contentview.findViewById(R.id.mFixGridLayout);
	 }
	
	//type 0定位城市 1最近访问 ，2热门城市
	public void set(List<ModelCity> items,int type){
		// Clearing first makes repeated set calls replace the buttons instead of piling them up. A
		// type other than 0, 1 or 2 leaves the grid empty and the title unchanged.
		mFixGridLayout.removeAllViews();
		if(type==0){
			mTextView_zimu.setText("定位城市");
			mTextView_zimu.setCompoundDrawablesWithIntrinsicBounds(R.drawable.dst_ic_dingweipuper, 0, 0, 0);
			View vi = FxCityChooseItemTopSon.getView(context, null);
			FxCityChooseItemTopSon mFxCityChooseItemTopSon = (FxCityChooseItemTopSon) vi.getTag();
			// Only the first city is shown, so items must hold at least one entry or get(0)
			// throws.
			mFxCityChooseItemTopSon.set(items.get(0),type);
			mFixGridLayout.addView(vi);
		}else if(type==1){
			mTextView_zimu.setText("最近访问");
			// Removes the icon that an earlier type 0 call may have put on this title view.
			mTextView_zimu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			View vi = FxCityChooseItemTopSon.getView(context, null);
			FxCityChooseItemTopSon mFxCityChooseItemTopSon = (FxCityChooseItemTopSon) vi.getTag();
			mFxCityChooseItemTopSon.set(items.get(0),type);
			mFixGridLayout.addView(vi);
		}else if(type==2){
			mTextView_zimu.setText("热门城市");
			mTextView_zimu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			// Adds one button per city; an empty list leaves the grid empty under the title.
			for (int i = 0; i < items.size(); i++) {
				View vi = FxCityChooseItemTopSon.getView(context, null);
				FxCityChooseItemTopSon mFxCityChooseItemTopSon = (FxCityChooseItemTopSon) vi.getTag();
				mFxCityChooseItemTopSon.set(items.get(i),type);
				mFixGridLayout.addView(vi);
			}
		}
	}
}
