/*
 * Shows the options from F.systemParameter.param7 as a list under the title 职业, using the
 * frg_tixing layout. A tap sends the picked string under message 10004 to the receiver named by
 * the "from" extra, then closes the activity.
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

public class FrgZhiYe extends BaseFrg {
    public ListView lv_data;
    private List<String> datas = new ArrayList<>();
    private String from;
    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_tixing);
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

    public void loaddata() {
        datas = new ArrayList<>();
        // "A,B" becomes two rows. A value with no comma becomes one row holding the whole string.
        if(F.systemParameter.param7.contains(",")){
            for(int i=0;i<F.systemParameter.param7.split(",").length;i++){
                datas.add(F.systemParameter.param7.split(",")[i]);
            }
        }else{
            datas.add(F.systemParameter.param7);
        }
        lv_data.setAdapter(new AdaParameters(getContext(), datas));
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String data = (String) lv_data.getAdapter().getItem(position);
                // Every tap sends before finishing; unlike the screens driven by a state extra,
                // there is only one message code here.
                Frame.HANDLES.sentAll(from, 10004, data);
                getActivity().finish();
            }
        });
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("职业");
    }
}
