/*
 * Groups the cities of an MCityList response into SortModel buckets, keyed by the upper-case first
 * letter that CharacterParser returns for the first character of each name. The buckets are sorted
 * with PinyinComparator and handed to AdaFxCityChooseItem. Before the adapter is built, the
 * ungrouped list is also sent to the FrgFxChooseCity handle.
 */
package com.daltetia.dsq.dataformat;

import android.annotation.SuppressLint;
import android.content.Context;

import com.mdx.framework.Frame;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.MCityList;
import com.daltetia.dsq.ada.AdaFxCityChooseItem;
import com.daltetia.dsq.list.CharacterParser;
import com.daltetia.dsq.list.PinyinComparator;
import com.daltetia.dsq.list.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("DefaultLocale")
public class DfFxCityChooseItem implements DataFormat {

    int size = 1;

    public DfFxCityChooseItem() {
    }

    List<SortModel> mSortModels = new ArrayList<>();

    @Override
    public boolean hasNext() {
        return size >= Integer.MAX_VALUE;
    }

    @SuppressLint("DefaultLocale")
    @Override
    public MAdapter getAdapter(Context context, Son son, int page) {
        // mSortModels is reused across calls, so clearing it keeps buckets from an earlier
        // response from mixing with this one.
        mSortModels.clear();
        // Each city name must be non-empty, since charAt(0) throws on an empty string. Within a
        // bucket, cities keep their response order: if two names both yield B, the first one
        // creates the B model and the second is appended to it.
        for (int i = 0; i < ((MCityList) son.getBuild()).list.size(); i++) {
            //将第一个汉语拼音的首字母取出来准备拿来分组，然后放到容器里去
            String sortString = CharacterParser.getInstance().getSelling(((MCityList) son.getBuild()).list.get(i).name.charAt(0) + "").substring(0, 1).toUpperCase();
            boolean isNewLetter = true;//表示该字母在list中没有  要去创建
            for (int j = 0; j < mSortModels.size(); j++) {
                if (mSortModels.get(j).getSortLetters().equals(sortString.toUpperCase())) {
                    mSortModels.get(j).getmMCitys().add(((MCityList) son.getBuild()).list.get(i));
                    isNewLetter = false;
                    break;
                }
            }
            if (isNewLetter) {
                SortModel mSortModel = new SortModel();
                mSortModel.getmMCitys().add(((MCityList) son.getBuild()).list.get(i));
                mSortModel.setSortLetters(sortString.toUpperCase());
                mSortModels.add(mSortModel);
            }
        }
        Collections.sort(mSortModels, new PinyinComparator());//排序
        Frame.HANDLES.sentAll("FrgFxChooseCity", 0, ((MCityList) son.getBuild()).list);
        return new AdaFxCityChooseItem(context, mSortModels);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

    @Override
    public void reload() {

    }
}
