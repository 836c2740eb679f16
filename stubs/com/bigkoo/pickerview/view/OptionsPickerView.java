// A replacement of Android-PickerView's OptionsPickerView: a dialog with one list per level (the
// lists of level 2 and 3 follow the choice above them); on confirm it reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Arrays;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final int[] chosen = new int[3];
    private final List<Level> levels = Arrays.asList(new Level(0), new Level(1), new Level(2));

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
    }

    /**
     * This builds a new Dialog of scrolling lists on every call, and the user chooses by tapping a
     * row. By default the library instead shows linked wheel views in a bottom panel added to the
     * activity's decor view.
     */
    public void show() {
        final Dialog dialog = new Dialog(builder.context);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(builder.context);
        title.setText(builder.titleText);
        title.setGravity(Gravity.CENTER);
        title.setPadding(0, 24, 0, 24);
        root.addView(title);

        LinearLayout columns = new LinearLayout(builder.context);
        int height = (int) (240 * builder.context.getResources().getDisplayMetrics().density);
        for (final Level level : levels) {
            ListView list = new ListView(builder.context);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setAdapter(level);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    chosen[level.index] = position;
                    for (int i = level.index + 1; i < 3; i++) {
                        chosen[i] = 0;
                    }
                    for (Level l : levels) {
                        l.notifyDataSetChanged();
                    }
                }
            });
            columns.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(columns);

        LinearLayout buttons = new LinearLayout(builder.context);
        Button cancel = new Button(builder.context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button submit = new Button(builder.context);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(chosen[0], chosen[1], chosen[2], v);
            }
        });
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        dialog.setContentView(root);
        dialog.show();
    }

    /** The options of one level: those under the items chosen on the levels above. */
    private class Level extends BaseAdapter {
        final int index;

        Level(int index) {
            this.index = index;
        }

        List<?> items() {
            if (index == 0) {
                return options1;
            }
            if (index == 1) {
                // A null or too-short options2 or options3 leaves an empty column on screen here,
                // while the library hides the wheel of a level that has no options.
                return options2 == null || chosen[0] >= options2.size() ? null : options2.get(chosen[0]);
            }
            if (options3 == null || chosen[0] >= options3.size() || chosen[1] >= options3.get(chosen[0]).size()) {
                return null;
            }
            return options3.get(chosen[0]).get(chosen[1]);
        }

        @Override
        public int getCount() {
            return items() == null ? 0 : items().size();
        }

        @Override
        public Object getItem(int position) {
            return items().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView text = convertView != null ? (TextView) convertView : new TextView(builder.context);
            Object item = getItem(position);
            text.setText(item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            text.setTextSize(builder.contentTextSize);
            // Only the chosen row gets textColorCenter. Every other row uses a fixed light gray
            // here rather than the library's configurable textColorOut.
            text.setTextColor(position == chosen[index] ? builder.textColorCenter : Color.LTGRAY);
            text.setGravity(Gravity.CENTER);
            text.setPadding(0, 16, 0, 16);
            return text;
        }
    }
}
