/*
 * Shows the comma-separated options held in F.systemParameter.param10 as a pickable list and
 * returns the chosen one. create reads the "from" intent extra, binds the list view and then calls
 * loaddata, which fills and wires the list. A tap sends the item's text with message id 10010 to
 * the handler named by from, then closes the activity.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mdx.framework.Frame;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaParameters;

import java.util.ArrayList;
import java.util.List;

public class FrgNianlinFanWei extends BaseFrg {
	public ListView lv_data;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_tixing);
		from = getActivity().getIntent().getStringExtra("from");
		initView();
		loaddata();
	}

	private List<String> datas = new ArrayList<>();

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		lv_data = (ListView) findViewById(R.id.lv_data);
	}

	private String from;

	public void loaddata() {
		datas = new ArrayList<>();
		// A value without commas becomes a single entry, while "a,b,c" yields three entries;
		// String.split drops trailing empty pieces, so "a,b," also gives two.
		if (F.systemParameter.param10.contains(","))
			for (int i = 0; i < F.systemParameter.param10.split(",").length; i++) {
				datas.add(F.systemParameter.param10.split(",")[i]);
			}
		else datas.add(F.systemParameter.param10);
		lv_data.setAdapter(new AdaParameters(getContext(), datas));
		lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String data = (String) (lv_data.getAdapter().getItem(position));

				Frame.HANDLES.sentAll(from, 10010, data);
				getActivity().finish();
			}
		});
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		mHeadlayout.setTitle("年龄范围");
	}
}
