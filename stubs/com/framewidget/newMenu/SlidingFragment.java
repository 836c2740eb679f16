// Replacement of the outside framework's SlidingFragment, written from how the app calls it.
package com.framewidget.newMenu;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages with bottom tabs: the pages given to addContentView live in the child FragmentManager, the tab
 * chosen shows its page and hides the others; the owner hears of it through OnCheckChange and OnPageSelset.
 */
public class SlidingFragment extends Fragment {
    private static final int CONTENT = 0x00ffff02;
    private final Object owner;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();
    private final List<Integer> icons = new ArrayList<>();
    private int current;

    public SlidingFragment(Object owner) {
        this.owner = owner;
    }

    public void addContentView(Fragment page, String title, int icon) {
        pages.add(page);
        titles.add(title);
        icons.add(icon);
    }

    /** Only mode 0, tabs at the bottom, is used and built. */
    public void setMode(int mode) {
    }

    /** Pages change only through the tabs (there is no swiping here). */
    public void setNoPage() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        FrameLayout content = new FrameLayout(getContext());
        content.setId(CONTENT);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        RadioGroup tabs = new RadioGroup(getContext());
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < pages.size(); i++) {
            RadioButton tab = new RadioButton(getContext());
            tab.setId(i + 1);
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setButtonDrawable((Drawable) null);
            tab.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(i), 0, 0);
            tabs.addView(tab, new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        tabs.check(current + 1);
        tabs.setOnCheckedChangeListener((group, checkedId) -> select(checkedId, checkedId - 1));
        root.addView(tabs, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState != null) return;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < pages.size(); i++) {
            transaction.add(CONTENT, pages.get(i));
            if (i != current) transaction.hide(pages.get(i));
        }
        transaction.commit();
    }

    private void select(int tag, int pos) {
        getChildFragmentManager().beginTransaction().hide(pages.get(current)).show(pages.get(pos)).commit();
        current = pos;
        if (owner instanceof OnCheckChange) ((OnCheckChange) owner).onCheckedChanged(tag, pos);
        if (owner instanceof OnPageSelset) ((OnPageSelset) owner).OnPageSelseTed(pos);
    }
}
