/*
 * Fixed row whose letter label stands for choosing the whole country. Its only behaviour is the
 * click handler set up in initView. set takes a string but does nothing, so the row looks the same
 * on every bind.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.view.ModelCity;

public class Quanguo extends BaseItem {
	public TextView mTextView_zimu;

	public Quanguo(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_quanguo, null);
		convertView.setTag(new Quanguo(convertView));
		return convertView;
	}

	private void initView() {
		contentview.setTag(this);
		mTextView_zimu = (TextView) contentview
				.findViewById(R.id.mTextView_zimu);
		mTextView_zimu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// area code "0" selects the whole country
				F.areaCode ="0";
				// The city name and code are saved through F. Then a ModelCity with the same pair
				// is sent with code 1 to the targets listed, separated by a comma, in the first
				// argument.
				F.saveCity("全国");
				F.saveCitycode("0");
				ModelCity mModelCity = new ModelCity("0", "全国");
				Frame.HANDLES.sentAll("FrgFxChooseCity,FrgFaxian",1,mModelCity);
				}
		});

	}

	public void set(String item) {

	}

}
