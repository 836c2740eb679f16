/*
 * Shows the options from F.systemParameter.param6 as a list under the title 月收入. A tap sends the
 * picked string to the receiver named by the "from" extra and closes the activity. The "state"
 * extra chooses the message code: 1 sends 10005, 2 sends 10013.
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

public class FrgYueshouru extends BaseFrg {
    public ListView lv_data;
    private List<String> datas= new ArrayList<>();
    private String from;
    /**
     * Read from the "state" extra with a default of 0; only 1 and 2 cause a send.
     */
    private int state;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_yueshouru);
        from = getActivity().getIntent().getStringExtra("from");
        state = getActivity().getIntent().getIntExtra("state",0);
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
        if(F.systemParameter.param6.contains(",")){
            for(int i=0;i<F.systemParameter.param6.split(",").length;i++){
                datas.add(F.systemParameter.param6.split(",")[i]);
            }
        }else{
            datas.add(F.systemParameter.param6);
        }
        lv_data.setAdapter(new AdaParameters(getContext(),datas));
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String data = (String)lv_data.getAdapter().getItem(position);
                // For any other state nothing is sent, but the activity still finishes. For
                // example, state 0 just closes the screen.
                switch (state){
                    case 1:
                        Frame.HANDLES.sentAll(from, 10005, data);
                        break;
                    case 2:
                        Frame.HANDLES.sentAll(from, 10013, data);
                }
                getActivity().finish();
            }
        });
    }
    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("月收入");
    }
    
}
