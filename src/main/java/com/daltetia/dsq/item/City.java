/*
 * Shows one MCity as a tappable row that makes it the chosen city. The holder wires its click
 * listener once, at construction, while set swaps in the city that the listener reads, so set must
 * run before the row can be tapped. A tap records the code and name through F and broadcasts a
 * ModelCity to the FrgFxChooseCity and FrgFaxian handlers with code 1.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.daltetia.common.proto.MCity;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.view.ModelCity;

public class City extends BaseItem {
    public City(View contentview) {
        this.contentview = contentview;
        this.context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_city, null);
        City item = new City(contentview);
        contentview.setTag(item);
        return contentview;
    }


    public TextView tv_city;
    public MCity item;

    private void initView() {
        contentview.setTag(this);
        tv_city = (TextView) contentview.findViewById(R.id.tv_city);
        tv_city.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // The code is assigned to F.areaCode and also passed to saveCitycode, and the name
                // is passed to saveCity.
                F.areaCode = item.code;
                F.saveCity(item.name);
                F.saveCitycode(City.this.item.code);

                ModelCity mModelCity=new ModelCity(City.this.item.code,City.this.item.name);
                Frame.HANDLES.sentAll("FrgFxChooseCity,FrgFaxian", 1, mModelCity);
            }
        });
    }

    @SuppressLint("NewApi")
    public void set(MCity item) {
        this.item = item;
        tv_city.setText(item.name);
    }
}
