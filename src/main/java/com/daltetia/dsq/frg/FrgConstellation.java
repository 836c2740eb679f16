/*
 * Shows a list of the twelve zodiac sign names for the user to pick one. The chosen name is sent
 * as message 10001 through Frame.HANDLES to the receiver named by the intent extra "from", and the
 * activity then finishes. The result therefore reaches the caller through the framework's message
 * handles rather than an activity result.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mdx.framework.Frame;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaParameters;

import java.util.ArrayList;
import java.util.List;

public class FrgConstellation extends BaseFrg {
    public ListView lv_data;
    private List<String> datas = new ArrayList<String>();
    private String from;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_constellation);
        // Names the receiver of the choice; it is used only in onItemClick.
        from = getActivity().getIntent().getStringExtra("from");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        lv_data = (ListView) findViewById(R.id.lv_data);
    }

    /**
     * The list is appended to without being cleared. It is safe only because create calls this
     * once; a second call would list each sign twice.
     */
    public void loaddata() {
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
        lv_data.setAdapter(new AdaParameters(getContext(), datas));
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The value is read through the adapter at the tapped position, so what gets sent
                // is whatever AdaParameters returns for that row.
                String star = (String) lv_data.getAdapter().getItem(position);
                // Code 10001 is the result code the other screens in these files also use for
                // returned values.
                Frame.HANDLES.sentAll(from, 10001, star);
                getActivity().finish();
            }
        });

    }

    @Override
    public void setActionBar(ActionBar mActionBar, Context context) {
        super.setActionBar(mActionBar, context);
        mHeadlayout.setTitle("星座");
    }
}
