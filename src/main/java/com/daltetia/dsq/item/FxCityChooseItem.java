/*
 * Binds one letter section of a city list: the section letter as a header, and an inner list of
 * that section's cities through AdaCity. set also keeps the whole section list, which
 * getPositionForSection then scans, so set must run before that lookup.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaCity;
import com.daltetia.dsq.list.SortModel;
import com.daltetia.dsq.view.FixGridLayout;
import com.daltetia.dsq.view.MyListView;

import java.util.List;

public class FxCityChooseItem extends BaseItem{

	public TextView mTextView_zimu;
	public MyListView lv_city;
    public FixGridLayout mFixGridLayout;
    
	public FxCityChooseItem(View contentView) {
		 contentview = contentView;
         context = contentview.getContext();
         initView();
	}
	@SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fx_city_choose_item, null);
        view.setTag(new FxCityChooseItem(view));
        return view;
	}

	
	 private void initView() {
	        contentview.setTag(this);
	        findVMethod();
	    }

	    private void findVMethod() {
	    	mTextView_zimu = (TextView) contentview.findViewById(R.id.mTextView_zimu);
	    	mFixGridLayout = (FixGridLayout) contentview.findViewById(R.id.mFixGridLayout);
	    	lv_city = (MyListView) contentview.findViewById(R.id.lv_city);
	 }
	    /**
	     * Holds the full section list from the last set call, and is null until then.
	     */
	    public List<SortModel> list;
	public void set(SortModel item,List<SortModel> list,int position){
		this.list = list;
		mTextView_zimu.setText(item.getSortLetters());
		AdaCity mAdaCity = new AdaCity(context, item.getmMCitys());
		lv_city.setAdapter(mAdaCity);
	}
	
	 /**
     * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < list.size(); i++) {
            String sortStr = list.get(i).getSortLetters();
            // Sort letters must be non-empty or charAt(0) throws. Example: with sections "A", "B",
            // "C", section 66 ('B') is compared with 'A' and then 'B', so the method returns 1.
            // Section 90 ('Z') matches nothing and gives -1.
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }
}
