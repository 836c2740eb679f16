// Replacement of the outside framework's PhotoShow, written from how the app calls it.
package com.mdx.framework.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MImageView;

import java.util.Collections;
import java.util.List;

/** Full-screen images (server ids, URLs or files) to swipe through, starting at current; a tap closes it. */
public class PhotoShow extends Dialog {
    public PhotoShow(Context context, final List<String> imgs, String current) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                MImageView image = new MImageView(getContext(), null);
                image.setObj(imgs.get(position));
                image.setOnClickListener(v -> dismiss());
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, imgs.indexOf(current)));
        setContentView(pager);
    }

    public PhotoShow(Context context, String img) {
        this(context, Collections.singletonList(img), img);
    }
}
