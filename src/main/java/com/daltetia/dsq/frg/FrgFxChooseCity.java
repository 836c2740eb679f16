/*
 * Drives a city picker whose main list is loaded from the city-list API and topped by one FxAll
 * header. That header holds, in order, an optional row for F.city, an optional row for
 * F.getCity(), a hot-cities row and a Quanguo item. Each optional row is filled later by a
 * city-match reply, and the hot row is filled by the list data that arrives in disposeMsg. Typing
 * in the search box swaps the grouped list for a filtered one, and the SideBar scrolls to a letter
 * section. Tapping rel_qu loads a district popup, whose choice is saved to F and broadcast with
 * type 1, and disposeMsg handles that by finishing.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MCity;
import com.daltetia.common.proto.MCityList;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaFxCityChooseItem;
import com.daltetia.dsq.ada.AdaFxCitySousuo;
import com.daltetia.dsq.ada.AdaQu;
import com.daltetia.dsq.dataformat.DfFxCityChooseItem;
import com.daltetia.dsq.item.FxAll;
import com.daltetia.dsq.item.FxCityChooseItemTop;
import com.daltetia.dsq.item.Quanguo;
import com.daltetia.dsq.list.CharacterParser;
import com.daltetia.dsq.list.PinyinComparator;
import com.daltetia.dsq.list.SideBar;
import com.daltetia.dsq.view.ModelCity;

import java.util.ArrayList;
import java.util.List;

public class FrgFxChooseCity extends BaseFrg {
	public TextView tv_finish, dialog, tv_qu, tv_city;
	public EditText mEditText;
	public ImageView iv_qu, iv_quxiao;
	public MPageListView mMPageListView, mMPageListView_2;
	public RelativeLayout mRelativeLayout_1, rel_qu;
	private PinyinComparator pinyinComparator;
	public SideBar sidrbar;
	private String nowCityCode;
	/**
	 * Full city list most recently delivered to disposeMsg. filterData searches only this list, so
	 * search finds nothing until that delivery arrives.
	 */
	public List<MCity> mSortModels = new ArrayList<MCity>();

	/**
	 * Hot cities (hot == 1), copied from mSortModels as code/name pairs for the hot-cities header
	 * row.
	 */
	public List<ModelCity> mSortModel_remen = new ArrayList<ModelCity>();

	private String city;

	private View view_all, view_remen, view_quanguo, view_danqian,
			view_changyong;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_fx_choose_city);
		LoadingShow = true;
		getActivity().getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_ADJUST_PAN);
		// The name shown in tv_city as the current choice, taken from the intent extra "city".
		city = getActivity().getIntent().getStringExtra("city");
		initView();
		loaddata();
	}

	@Override
	public void disposeMsg(int type, Object object) {
		switch (type) {
		case 0: // 城市列表数据，挑出热门城市
			mSortModels = (List<MCity>) object;
			// The hot list is rebuilt from scratch, so a repeated delivery does not duplicate
			// entries.
			mSortModel_remen.clear();
			for (int i = 0; i < mSortModels.size(); i++) {
				if (mSortModels.get(i).hot == 1) {
					ModelCity mModelCity = new ModelCity();
					mModelCity.setCode(mSortModels.get(i).code);
					mModelCity.setText(mSortModels.get(i).name);
					mSortModel_remen.add(mModelCity);
				}
			}
			// With no hot city, the hot row is removed from the header rather than shown empty.
			// view_remen is created in loaddata, so loaddata must have run before this message
			// arrives.
			if (mSortModel_remen.size() > 0) {
				((FxCityChooseItemTop) view_remen.getTag()).set(
						mSortModel_remen, 2);
			} else {
				((FxAll) view_all.getTag()).removeView(view_remen);
			}
			break;
		case 1://选择城市成功，跳转到上个界面
			finish();
		break;
		default:
			break;
		}
	}

	private void initView() {
		view_all = FxAll.getView(getContext(), null);
		pinyinComparator = new PinyinComparator();
		mEditText = (EditText) findViewById(R.id.mEditText);
		tv_finish = (TextView) findViewById(R.id.tv_finish);
		tv_qu = (TextView) findViewById(R.id.tv_qu);
		tv_city = (TextView) findViewById(R.id.tv_city);
		iv_qu = (ImageView) findViewById(R.id.iv_qu);
		iv_quxiao = (ImageView) findViewById(R.id.iv_quxiao);
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mMPageListView_2 = (MPageListView) findViewById(R.id.mMPageListView_2);
		mRelativeLayout_1 = (RelativeLayout) findViewById(R.id.mRelativeLayout_1);
		rel_qu = (RelativeLayout) findViewById(R.id.rel_qu);
		sidrbar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@SuppressWarnings("unchecked")
			@Override
			public void onTouchingLetterChanged(String s) {
				// The section is looked up by the touched letter's first character. Adapter
				// positions exclude list headers, so the header count is added: a section at
				// position 5, with the single FxAll header, selects row 6. A letter with no
				// section (-1) jumps to the top.
				int position = ((AdaFxCityChooseItem) mMPageListView
						.getListAdapter()).getPositionForSection(s.charAt(0));
				if (position != -1) {
					mMPageListView.setSelection(position + mMPageListView.getHeaderViewsCount());
				} else
					mMPageListView.setSelection(0);
			}
		});

		mEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty text restores mRelativeLayout_1 and hides the results list. Any other text
				// hides it and refilters on every keystroke.
				if (s.toString().equals("")) {
					mRelativeLayout_1.setVisibility(View.VISIBLE);
					mMPageListView_2.setVisibility(View.GONE);
				} else {
					mRelativeLayout_1.setVisibility(View.GONE);
					mMPageListView_2.setVisibility(View.VISIBLE);
					filterData(s.toString());
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		nowCityCode = F.areaCode;
		tv_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});
		iv_quxiao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditText.setText("");
			}
		});
		tv_city.setText("当前选择：" + city);
		rel_qu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The reply arrives in CityList below, which opens the district popup. F.areaCode
				// is passed as the request argument.
				ApisFactory.getApiMCityList().load(getContext(), FrgFxChooseCity.this, "CityList", F.areaCode);
			}
		});
	}

	/**
	 * 搜索框具体搜索逻辑
	 * 
	 * @param filterStr
	 */
	@SuppressWarnings("unchecked")
	public void filterData(String filterStr) {
		List<MCity> filterDataList = new ArrayList<MCity>();
		// The search watcher handles empty text itself and never reaches this branch, but other
		// callers get the whole list back.
		if (TextUtils.isEmpty(filterStr)) {
			filterDataList = mSortModels;
		} else {
			filterDataList.clear();
			// A city matches when its name contains the text anywhere, or when the spelling
			// CharacterParser gives for the name's first character starts with the text. Matches
			// keep the order of mSortModels.
			for (MCity sortModel : mSortModels) {
				String name = sortModel.name;
				if (name.indexOf(filterStr) != -1
						|| CharacterParser.getInstance()
								.getSelling("" + sortModel.name.charAt(0))
								.startsWith(filterStr)) {
					filterDataList.add(sortModel);
				}
			}
		}

		// A new adapter is set on every call instead of updating the old one.
		mMPageListView_2.setAdapter(new AdaFxCitySousuo(getContext(),
				filterDataList));
	}

	/**
	 * 定位返回
	 * 
	 * @param s
	 */
	public void MCityMatch1(Son s) {
		MRet mMRet = (MRet) s.getBuild();
		// The reply message is read as "code,name". A missing reply, or fewer than two
		// comma-separated parts, leaves the row empty. For "x,y" the row gets code x and text y,
		// and anything after a second comma is ignored.
		if (mMRet == null || mMRet.msg == null || mMRet.msg.split(",").length < 2) return;
		List<ModelCity> items = new ArrayList<ModelCity>();
		ModelCity mModelCity = new ModelCity();
		mModelCity.setCode(mMRet.msg.split(",")[0]);
		mModelCity.setText(mMRet.msg.split(",")[1]);
		items.add(mModelCity);
		((FxCityChooseItemTop) view_danqian.getTag()).set(items, 0);
	}

	/**
	 * Uses the same parsing as MCityMatch1, but fills the row built for F.getCity().
	 */
	public void MCityMatch2(Son s) {
		MRet mMRet = (MRet) s.getBuild();
		if (mMRet == null || mMRet.msg == null || mMRet.msg.split(",").length < 2) return;
		List<ModelCity> items = new ArrayList<ModelCity>();
		ModelCity mModelCity = new ModelCity();
		mModelCity.setCode(mMRet.msg.split(",")[0]);
		mModelCity.setText(mMRet.msg.split(",")[1]);
		items.add(mModelCity);
		((FxCityChooseItemTop) view_changyong.getTag()).set(items, 1);
	}

	// 初始化列表头部的固定栏目
	public void loaddata() {
		// Each optional row is added to the header before its match reply arrives. The request
		// name picks whether MCityMatch1 or MCityMatch2 receives the answer.
		if (!F.isEmpty(F.city)) {
			view_danqian = FxCityChooseItemTop.getView(getContext(), null);
			ApisFactory.getApiMCityMatch().load(getContext(), this,
					"MCityMatch1", F.city);
			((FxAll) view_all.getTag()).set(view_danqian);
		}
		if (!F.isEmpty(F.getCity())) {
			view_changyong = FxCityChooseItemTop.getView(getContext(), null);
			ApisFactory.getApiMCityMatch().load(getContext(), this,
					"MCityMatch2", F.getCity());
			((FxAll) view_all.getTag()).set(view_changyong);
		}
		// The hot row is always added here, and disposeMsg may remove it later if the list has no
		// hot city.
		view_remen = FxCityChooseItemTop.getView(getContext(), null);
		((FxAll) view_all.getTag()).set(view_remen);
		view_quanguo = Quanguo.getView(getContext(), null);
		((FxAll) view_all.getTag()).set(view_quanguo);
		// The composed header is attached once, and reload then requests the list configured
		// through setApiUpdate.
		mMPageListView.addHeaderView(view_all);
		mMPageListView.setDataFormat(new DfFxCityChooseItem());
		mMPageListView.setApiUpdate(ApisFactory.getApiMCityList()
				.set("0"));
		mMPageListView.reload();
	}
	
	/**
	 * 获取区列表返回
	 * @param data
	 * @param son
	 */
	public void CityList(MCityList data, Son son){
		// The popup opens under iv_qu only for a non-null reply whose Son reports error 0.
		if(data != null && son.getError() == 0){
			PopQu(getContext(), iv_qu, data.list);
		}
	}

	public void PopQu(final Context mContext, View parent,
			final List<MCity> datas) {
		View view = LayoutInflater.from(mContext).inflate(R.layout.pop_city, null);
		final PopupWindow popQu = new PopupWindow(view,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
		popQu.setBackgroundDrawable(new BitmapDrawable(mContext
				.getResources()));
		// Below Android N the popup drops down from the anchor. From N on, its position is
		// computed from the anchor's screen coordinates: an anchor at (0, 300) with height 48
		// shows the popup at (0, 348), just below its bottom edge.
		if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
			popQu.showAsDropDown(parent);
		}else{
			int[] location = new int[2];
			parent.getLocationOnScreen(location);
			int x = location[0];
			int y = location[1];
			Log.e(this.getClass().getSimpleName(),"x : "+x+", y : "+y);
			popQu.showAtLocation(parent,Gravity.NO_GRAVITY,x,y + parent.getHeight());
		}
		final GridView gv_data = (GridView) view.findViewById(R.id.gv_data);
		gv_data.setAdapter(new AdaQu(getContext(), datas));
		gv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The popup is dismissed first. The chosen code is then stored in F.areaCode for
				// later requests, and both name and code are persisted through F.
				popQu.dismiss();
				MCity mCity = (MCity) gv_data.getAdapter().getItem(position);
				F.areaCode = mCity.code;
				F.saveCity(mCity.name);
				F.saveCitycode(mCity.code);
				ModelCity mModelCity = new ModelCity(mCity.code, mCity.name);
				// Both named handlers receive type 1 with the chosen city, and in this class type
				// 1 makes disposeMsg finish the screen.
				Frame.HANDLES.sentAll("FrgFxChooseCity,FrgFaxian", 1,
						mModelCity);
			}
		});
	}

	@Override
	public void setActionBar(ActionBar actionbar, Context context) {
		super.setActionBar(actionbar, context);
		mHeadlayout.setTitle("选择城市");
		actionbar.setVisibility(View.GONE);
	}
}
