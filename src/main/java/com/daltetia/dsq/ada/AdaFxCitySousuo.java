/*
 * Shows MCity search results as FxCitySousuo rows and makes each row clickable; a tap hands the
 * city's name and code to F and broadcasts a ModelCity built from them.
 */
package com.daltetia.dsq.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.Frame;
import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MCity;
import com.daltetia.dsq.F;
import com.daltetia.dsq.item.FxCitySousuo;
import com.daltetia.dsq.view.ModelCity;

import java.util.List;

public class AdaFxCitySousuo extends MAdapter<MCity> {

    public AdaFxCitySousuo(Context context, List<MCity> list) {
        super(context, list);
    }

    @Override
    public View getview(int position, View convertView, ViewGroup parent) {
        final MCity item = get(position);
        if (convertView == null)
            convertView = FxCitySousuo.getView(getContext(), parent);
        FxCitySousuo mFxCitySousuo = (FxCitySousuo) convertView.getTag();
        mFxCitySousuo.set(item);
        // Attached on every call, so a recycled row's tap uses the item it now shows rather than
        // the one it was created for.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                F.areaCode = item.code;
                F.saveCity(item.name);
                F.saveCitycode(item.code);
                ModelCity model = new ModelCity();
                model.setText(item.name);
                model.setCode(item.code);
                // Sends the model with code 1 to the receivers named in the comma-separated
                // string.
                Frame.HANDLES.sentAll("FrgFxChooseCity,FrgFaxian", 1, model);

            }
        });
        return convertView;
    }
}
