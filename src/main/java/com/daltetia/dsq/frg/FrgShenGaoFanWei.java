/*
 * Lets the user pick one height range from a list built from the comma-separated system parameter
 * param11. It then sends the chosen text as message 10011 to the handler named by the intent's
 * "from" extra and closes the screen.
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

public class FrgShenGaoFanWei extends BaseFrg {

	public ListView lv_data;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_tixing);

		// The caller must supply "from"; it names the handler that receives the picked value.
		from = getActivity().getIntent().getStringExtra("from");

		initView();
		loaddata();
	}

	private List<String> datas = new ArrayList<String>();
	private String from;

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		lv_data = (ListView) findViewById(R.id.lv_data);
	}

	public void loaddata() {
		datas = new ArrayList<String>();

		// For "150-160,160-170" the loop adds two items. A value with no comma, even an empty one,
		// becomes a single item. String.split drops trailing empty parts, so "a,b," gives two
		// items.
		if (F.systemParameter.param11.contains(",")) {
			for (int i = 0; i < F.systemParameter.param11.split(",").length; i++) {
				datas.add(F.systemParameter.param11.split(",")[i]);
			}
		} else
			datas.add(F.systemParameter.param11);

		lv_data.setAdapter(new AdaParameters(getContext(), datas));

		lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long l) {
				// The item text itself is the payload sent back to the caller.
				String data = (String) lv_data.getAdapter().getItem(position);
				Frame.HANDLES.sentAll(from, 10011, data);
				getActivity().finish();
			}
		});
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		mHeadlayout.setTitle("身高范围");
	}
}
