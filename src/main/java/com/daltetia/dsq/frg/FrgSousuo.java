/*
 * Lets the user narrow a paged user search by six criteria: age, height, education, star sign,
 * income, and house and car. Tapping a criterion row builds its option list and shows it in a
 * popup under that row. Picking an option stores it in the matching filter field, updates the row
 * label and calls loaddata. loaddata rebuilds the search request from all six fields and reloads
 * the list. The filter fields are the only state carried between searches, so each reload applies
 * the latest choice in every category together.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MPageListView;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaSousuo;
import com.daltetia.dsq.dataformat.DfFujinren;
import com.daltetia.fx.proto.ApisFactory;

import java.util.ArrayList;
import java.util.List;

public class FrgSousuo extends BaseFrg {

	/**
	 * Clickable criterion rows; each one is both the click target checked in onClick and the
	 * anchor the popup is shown under.
	 */
	public RelativeLayout rel_age, rel_height, rel_education,
			rel_constellation, rel_income, rel_fangche;
	/**
	 * Labels inside the rows, showing either the chosen option or the criterion name when that
	 * filter is not set.
	 */
	public TextView tv_nl, tv_sg, tv_xl, tv_xz, tv_sr, tv_fc;
	private List<String> datas = new ArrayList<>();
	private PopupWindow popSouSuo;
	public MPageListView mMPageListView;
	/**
	 * Filter values sent with each search; they stay null until first chosen, and picking the
	 * first (全部) entry resets one to an empty string.
	 */
	private String age, height, education, starlocation, income, houseandcar;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_sousuo);

		initView();
		loaddata();

	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		rel_age = (RelativeLayout) findViewById(R.id.rel_age);
		rel_height = (RelativeLayout) findViewById(R.id.rel_height);
		rel_education = (RelativeLayout) findViewById(R.id.rel_education);
		rel_constellation = (RelativeLayout) findViewById(R.id.rel_constellation);
		rel_income = (RelativeLayout) findViewById(R.id.rel_income);
		rel_fangche = (RelativeLayout) findViewById(R.id.rel_fangche);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);

		tv_nl = (TextView) findViewById(R.id.tv_nl);
		tv_sg = (TextView) findViewById(R.id.tv_sg);
		tv_xl = (TextView) findViewById(R.id.tv_xl);
		tv_xz = (TextView) findViewById(R.id.tv_xz);
		tv_sr = (TextView) findViewById(R.id.tv_sr);
		tv_fc = (TextView) findViewById(R.id.tv_fc);

		rel_age.setOnClickListener(this);
		rel_height.setOnClickListener(this);
		rel_education.setOnClickListener(this);
		rel_constellation.setOnClickListener(this);
		rel_income.setOnClickListener(this);
		rel_fangche.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Each branch rebuilds the option list with 全部 first, so the first row clears the filter,
		// then appends the F.systemParameter value split on commas; for example "18-25,26-30"
		// gives [全部, 18-25, 26-30], and a value without a comma is added whole as one option.
		if (v.getId() == R.id.rel_age) {// 年龄
			datas = new ArrayList<>();
			datas.add("全部");
			if (F.systemParameter.param10.contains(",")) {
				for (int i = 0; i < F.systemParameter.param10.split(",").length; i++) {
					datas.add(F.systemParameter.param10.split(",")[i]);
				}
			} else {
				datas.add(F.systemParameter.param10);
			}
			// The last argument tells the item listener which filter field and label the pick
			// belongs to; 1 to 6 match the cases in PopSouSuo.
			PopSouSuo(getContext(), rel_age, datas, 1);
		} else if (v.getId() == R.id.rel_height) {// 身高
			datas = new ArrayList<>();
			datas.add("全部");
			if (F.systemParameter.param11.contains(",")) {
				for (int i = 0; i < F.systemParameter.param11.split(",").length; i++) {
					datas.add(F.systemParameter.param11.split(",")[i]);
				}
			} else {
				datas.add(F.systemParameter.param11);
			}
			PopSouSuo(getContext(), rel_height, datas, 2);
		} else if (v.getId() == R.id.rel_education) {// 学历
			datas = new ArrayList<>();
			datas.add("全部");
			if (F.systemParameter.param4.contains(",")) {
				for (int i = 0; i < F.systemParameter.param4.split(",").length; i++) {
					datas.add(F.systemParameter.param4.split(",")[i]);
				}
			} else {
				datas.add(F.systemParameter.param4);
			}
			PopSouSuo(getContext(), rel_education, datas, 3);
		} else if (v.getId() == R.id.rel_constellation) {// 星座
			// Star signs are a fixed list of twelve entries instead of being read from
			// F.systemParameter.
			datas = new ArrayList<>();
			datas.add("全部");
			datas.add("白羊座");
			datas.add("金牛座");
			datas.add("双子座");
			datas.add("巨蟹座");
			datas.add("狮子座");
			datas.add("处女座");
			datas.add("天秤座");
			datas.add("天蝎座");
			datas.add("射手座");
			datas.add("摩羯座");
			datas.add("水瓶座");
			datas.add("双鱼座");
			PopSouSuo(getContext(), rel_constellation, datas, 4);
		} else if (v.getId() == R.id.rel_income) {// 收入
			datas = new ArrayList<>();
			datas.add("全部");
			if (F.systemParameter.param6.contains(",")) {
				for (int i = 0; i < F.systemParameter.param6.split(",").length; i++) {
					datas.add(F.systemParameter.param6.split(",")[i]);
				}
			} else {
				datas.add(F.systemParameter.param6);
			}
			PopSouSuo(getContext(), rel_income, datas, 5);
		} else if (v.getId() == R.id.rel_fangche) {// 房车
			datas = new ArrayList<>();
			datas.add("全部");
			if (F.systemParameter.param9.contains(",")) {
				for (int i = 0; i < F.systemParameter.param9.split(",").length; i++) {
					datas.add(F.systemParameter.param9.split(",")[i]);
				}
			} else {
				datas.add(F.systemParameter.param9);
			}
			PopSouSuo(getContext(), rel_fangche, datas, 6);
		}
	}

	/**
	 * Called once at creation and again after every popup pick; it replaces the request with one
	 * carrying the current six filter values, then reloads the list.
	 */
	public void loaddata() {
		mMPageListView.setApiUpdate(ApisFactory.getApiMSearchUserList().set(age, height, education, starlocation, income, houseandcar));
		mMPageListView.setDataFormat(new DfFujinren());
		mMPageListView.reload();
	}

	public void PopSouSuo(Context c, View v, List<String> datas, int state) {
		View view = LayoutInflater.from(c).inflate(R.layout.pop_sousuo, null);
		// The popup wraps its content and is focusable; the empty bitmap background lets a touch
		// outside dismiss it on older platform versions.
		popSouSuo = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popSouSuo.setBackgroundDrawable(new BitmapDrawable(c.getResources()));
		// Below Android N the popup drops down from the anchor; from N on it is placed at the
		// anchor's screen coordinates with y moved down by the anchor height, so an anchor at (0,
		// 300) that is 120 px tall puts the popup at (0, 420).
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			popSouSuo.showAsDropDown(v);
		} else {
			int[] location = new int[2]; // 获取在整个屏幕内的绝对坐标
			v.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			Log.e(getClass().getSimpleName(), "x : " + x + ", y : " + y);
			// 显示在控件正下方
			popSouSuo.showAtLocation(v, Gravity.NO_GRAVITY, x, y + v.getHeight());
		}

		// The adapter is attached after showing, but the list is in the popup's own content view,
		// so it fills in place.
		final ListView lv_data = (ListView) view.findViewById(R.id.lv_data);
		lv_data.setAdapter(new AdaSousuo(getContext(), datas));
		lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Each case stores the pick in its filter and shows it on the row, or, for 全部,
				// clears the filter to an empty string and puts the criterion name back.
				String data = (String) lv_data.getAdapter().getItem(position);
				switch (state) {
				case 1:// 年龄
					if (data.equals("全部")) {
						age = "";
						tv_nl.setText("年龄");
					} else {
						age = data;
						tv_nl.setText(data);
					}
					break;
				case 2:// 身高
					if (data.equals("全部")) {
						height = "";
						tv_sg.setText("身高");
					} else {
						height = data;
						tv_sg.setText(data);
					}
					break;
				case 3:// 学历
					if (data.equals("全部")) {
						education = "";
						tv_xl.setText("学历");
					} else {
						education = data;
						tv_xl.setText(data);
					}
					break;
				case 4:// 星座
					if (data.equals("全部")) {
						starlocation = "";
						tv_xz.setText("星座");
					} else {
						starlocation = data;
						tv_xz.setText(data);
					}
					break;
				case 5:// 收入
					if (data.equals("全部")) {
						income = "";
						tv_sr.setText("收入");
					} else {
						income = data;
						tv_sr.setText(data);
					}
					break;
				case 6:// 房车
					if (data.equals("全部")) {
						houseandcar = "";
						tv_fc.setText("房车");
					} else {
						houseandcar = data;
						tv_fc.setText(data);
					}
					break;
				default:
					break;
				}
				// Dismiss first, then rerun the search so the new filter takes effect at once.
				popSouSuo.dismiss();
				loaddata();
			}
		});
	}
}
