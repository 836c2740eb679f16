/*
 * Lets the user choose up to eight hobbies from a comma-separated list in
 * F.systemParameter.param12, shown as a grid of toggleable labels. Each tap flips a label in or
 * out of xqah. The AdaAiHao adapter reads that same list to draw chosen labels highlighted, and
 * the title shows the count. The save button in the action bar sends the chosen labels to the
 * screen named by the "from" extra under message 10009, then closes the activity.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class FrgXingqu extends BaseFrg {
    public MyGridView gv_aohao;
    private List<String> datas = new ArrayList<>();
    private String from;
    /**
     * Labels chosen so far, in tap order, with no repeats. The adapter reads it to pick each
     * cell's style, and the save button sends it.
     */
    private List<String> xqah = new ArrayList<>();

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_xingqu);
        // Name of the receiver that the chosen list is sent to on save.
        from = getActivity().getIntent().getStringExtra("from");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }
    private void findVMethod() {
        gv_aohao = (MyGridView) findViewById(R.id.gv_aohao);
    }
    public void loaddata() {
        datas = new ArrayList<>();
        xqah = new ArrayList<>();
        // A value with commas becomes one row per piece, so "A,B,C" gives three rows; String.split
        // drops trailing empty pieces, so "A,B," gives two. A value with no comma becomes a single
        // row.
        if(F.systemParameter.param12.contains(",")){
            for(int i=0;i<F.systemParameter.param12.split(",").length;i++){
                datas.add(F.systemParameter.param12.split(",")[i]);
            }
        }else{
            datas.add(F.systemParameter.param12);
        }
        final AdaAiHao aiHao = new AdaAiHao(datas,getContext());
        gv_aohao.setAdapter(aiHao);
        gv_aohao.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                String data =(String)gv_aohao.getAdapter().getItem(position);
                // Tapping a chosen label unselects it, and tapping an unchosen one selects it.
                if(xqah.contains(data)){
                    xqah.remove(data);
                }else{
                    xqah.add(data);
                }
                // The add happens before this check, so going over the cap is undone here. With 8
                // chosen, a ninth tap makes 9, shows the toast and removes it again, leaving the
                // title and grid unchanged.
                if(xqah.size()>8){
                    Helper.toast("兴趣爱好最多可选择8个",getContext());
                    xqah.remove(data);
                }else{
                    mHeadlayout.setTitle("兴趣爱好("+xqah.size()+"/8)");
                    aiHao.notifyDataSetChanged();
                }

            }
        });
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("兴趣爱好(0/8)");
        mHeadlayout.setRText("保存");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving with nothing chosen only shows a prompt and keeps the screen open.
                if (xqah.size()==0) {
                    Helper.toast("请选择兴趣爱好",getContext());
                } else {
                    Frame.HANDLES.sentAll(from, 10009,xqah);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Inner class, so getView can read the outer xqah list directly. That list must be updated
     * before notifyDataSetChanged for the highlight to match the selection.
     */
    public class AdaAiHao extends BaseAdapter{
        List<String> list;
        Context context;
        public  AdaAiHao(List<String> list,Context context){
            this.list=list;
            this.context=context;
        }
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            if(view==null){
                view= LayoutInflater.from(context).inflate(R.layout.item_aohao,null);
            }
            TextView tv_title = (TextView)view.findViewById(R.id.tv_title);
            tv_title.setText(list.get(position));
            // Chosen labels get the _h background and Ea text color; all others get _n and E5.
            // Recycled views are restyled both ways so no old highlight is left behind.
            if(xqah.contains(list.get(position))){
                tv_title.setBackgroundResource(R.drawable.dst_bt_xqahchose_h);
                tv_title.setTextColor(context.getResources().getColor(R.color.Ea));
            }else{
                tv_title.setBackgroundResource(R.drawable.dst_bt_xqahchose_n);
                tv_title.setTextColor(context.getResources().getColor(R.color.E5));
            }
            return view;
        }
    }
}
