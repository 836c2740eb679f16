/*
 * Binds one city button and applies that city as the selection when tapped. The click listener is
 * attached once while the views are looked up, and it reads the item field at tap time, so set
 * must run before any tap. set stores the ModelCity and styles the label by type. Type 0 gets its
 * own colour and background, while types 1 and 2 share one style.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MActivityActionbar;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.view.ModelCity;

public class FxCityChooseItemTopSon extends BaseItem {

    public TextView mTextView_zimu;
    public LinearLayout mLinearLayout;

    public FxCityChooseItemTopSon(View contentView) {
        contentview = contentView;
        context = contentview.getContext();
        ((MActivityActionbar) context).LoadingShow = true;
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fx_city_choose_item_top_son, null);
        view.setTag(new FxCityChooseItemTopSon(view));
        return view;
    }

    private void initView() {
        contentview.setTag(this);
        findVMethod();
    }

    private void findVMethod() {
        mTextView_zimu = (TextView) contentview.findViewById(R.id.mTextView_zimu);
        mLinearLayout = (LinearLayout) contentview.findViewById(R.id.mLinearLayout);
        mLinearLayout.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // State in F (area code, saved name and saved code) is updated before the message
                // is sent, so the chosen city is both the saved choice and the payload.
                F.areaCode = item.getCode();
                F.saveCity(item.getText());
                F.saveCitycode(item.getCode());
                // The target string names FrgFxChooseCity and FrgFaxian, with code 1 and this
                // ModelCity as payload. FxCityChooseItemcenterSon sends the same shape.
                Frame.HANDLES.sentAll("FrgFxChooseCity,FrgFaxian", 1, item);
            }
        });
    }

    public ModelCity item;

    @SuppressLint("NewApi")
    public void set(ModelCity item, int type) {
        this.item = item;
        // A type other than 0, 1 or 2 stores the item but leaves the label text and style
        // unchanged.
        if (type == 0) {
            mTextView_zimu.setText(item.getText());
            mTextView_zimu.setTextColor(context.getResources().getColor(R.color.Ea));
            mTextView_zimu.setBackgroundResource(R.drawable.dst_bt_dingweichengshi_n);
        } else if (type == 1) {
            mTextView_zimu.setText(item.getText());
            mTextView_zimu.setTextColor(context.getResources().getColor(R.color.E2));
            mTextView_zimu.setBackgroundResource(R.drawable.dst_bt_chengshi_n);
        } else if (type == 2) {
            mTextView_zimu.setText(item.getText());
            mTextView_zimu.setTextColor(context.getResources().getColor(R.color.E2));
            mTextView_zimu.setBackgroundResource(R.drawable.dst_bt_chengshi_n);
        }
    }
}
