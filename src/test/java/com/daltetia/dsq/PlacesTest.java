package com.daltetia.dsq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.daltetia.dsq.frg.*;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.utility.Helper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PlacesTest extends AppTestBase {

    /** The activities tab: both lists, a detail, joining it (the list then shows it joined), my activities. */
    @Test
    public void activitiesListDetailJoinAndMine() throws Exception {
        Activity home = home("13800000001");
        tap(home, "活动", RadioButton.class);
        FrgXiangqinhui xqh = screen(home, FrgXiangqinhui.class);
        waitFor(() -> row(xqh.mMPageListView, "单身交友派对") != null);
        assertEquals("已报名", text(row(xqh.mMPageListView, "周末相亲会·西湖站"), R.id.tv_baoming));
        assertEquals("已停止", text(row(xqh.mMPageListView, "春季户外联谊"), R.id.tv_baoming));
        assertNull(row(xqh.mMPageListView, "婚纱摄影限时特惠"));

        tap(home, "商家", RadioButton.class);
        FrgShangjia sj = screen(home, FrgShangjia.class);
        waitFor(() -> row(sj.mMPageListView, "婚纱摄影限时特惠") != null);
        assertNull(row(sj.mMPageListView, "单身交友派对"));

        row(xqh.mMPageListView, "单身交友派对").findViewById(R.id.lin_detail).performClick();
        FrgHuodongDetail detail = screen(next(), FrgHuodongDetail.class);
        waitFor(() -> "报名".contentEquals(detail.clktv_bm.getText()));
        assertEquals("浏览量：58", detail.tv_num.getText().toString());
        assertTrue(shadowOf(detail.wv_info).getLastLoadedUrl().endsWith("/m/actdetaill.html?id=2"));
        detail.clktv_bm.performClick();
        waitFor(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已报名", detail.clktv_bm.getText().toString());
        assertFalse(detail.clktv_bm.isEnabled());
        waitFor(() -> "浏览量：59".equals(text(row(xqh.mMPageListView, "单身交友派对"), R.id.tv_num)));
        assertEquals("已报名", text(row(xqh.mMPageListView, "单身交友派对"), R.id.tv_baoming));

        // my activities: FrgJiqihuodong, which nothing in the app opens
        Helper.startActivity(home, FrgJiqihuodong.class, TitleAct.class);
        Activity mine = next();
        FrgXiangqinhui joined = screen(mine, FrgXiangqinhui.class);
        waitFor(() -> joined.mMPageListView.getListAdapter() != null);
        assertEquals(2, joined.mMPageListView.getListAdapter().getCount());
        assertNotNull(row(joined.mMPageListView, "单身交友派对"));
        FrgShangjia joinedSj = screen(mine, FrgShangjia.class);
        waitFor(() -> joinedSj.mMPageListView.getListAdapter() != null);
        assertEquals(0, joinedSj.mMPageListView.getListAdapter().getCount());
    }

    /** Taps the view of type that shows text (a tab, a radio button). */
    private void tap(Activity a, String text, Class<? extends TextView> type) {
        View v = find(a.getWindow().getDecorView(), text, type);
        assertNotNull(text + " is not shown", v);
        v.performClick();
        pass(600);
    }

    /** The row of a list's adapter that shows text, built as the list builds it; null if none. */
    static View row(ListView list, String text) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            View v = a.getView(i, null, list);
            if (v != null && find(v, text, TextView.class) != null) return v;
        }
        return null;
    }

    static String text(View root, int id) {
        return root == null ? null : ((TextView) root.findViewById(id)).getText().toString();
    }

    static View find(View v, String text, Class<? extends TextView> type) {
        if (type.isInstance(v) && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text, type);
            if (f != null) return f;
        }
        return null;
    }
}
