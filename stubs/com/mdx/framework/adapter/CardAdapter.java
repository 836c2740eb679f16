// Replacement of the outside framework's CardAdapter, written from how the app calls it.
package com.mdx.framework.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Rows of mixed cards; each card type code maps to one view type, the same in every adapter. */
public class CardAdapter extends MAdapter<Card<?>> {
    private static final Map<Integer, Integer> TYPES = new HashMap<>();

    public CardAdapter(Context context, List<Card<?>> list) {
        super(context, list);
    }

    @Override
    public View getview(int position, View convertView, ViewGroup parent) {
        return get(position).getView(getContext(), convertView);
    }

    @Override
    public int getItemViewType(int position) {
        Integer type = TYPES.get(get(position).type);
        if (type == null) TYPES.put(get(position).type, type = TYPES.size());
        return type;
    }

    @Override
    public int getViewTypeCount() {
        return 50;
    }
}
