/*
 * Exercises the people features through Robolectric against the store in `server`: the swipe card
 * deck, the nearby list, the feed, search conditions, a person's page and posts, and the two like
 * lists. Both the screen text and the stored state, read through StoreAccess, are checked. Tests
 * first seed or change the store (new users, the VIP flag) and then open the home activity as a
 * phone-number user. The helpers read the deck's top card as the RecyclerView's last child, turn a
 * page list's items into nicknames, pick an option in a condition popup, and replay a short touch
 * that moves a card without throwing it.
 */
package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.daltetia.common.proto.MUserMini;
import com.daltetia.dsq.frg.FrgDongtai;
import com.daltetia.dsq.frg.FrgFujinren;
import com.daltetia.dsq.frg.FrgLikeMe;
import com.daltetia.dsq.frg.FrgPersonDetail;
import com.daltetia.dsq.frg.FrgPersonDongtai;
import com.daltetia.dsq.frg.FrgSousuo;
import com.daltetia.dsq.frg.FrgWode;
import com.daltetia.dsq.frg.FrgWxhdr;
import com.daltetia.dsq.frg.FrgXindong;
import com.daltetia.dsq.frg.FrgYuanfen;
import com.daltetia.server.StoreAccess;
import com.mdx.framework.widget.MPageListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class PeopleTest extends AppTestBase {

    /** Cards come from the server's index list; the like button stores a like, a swipe left passes; each shows the next card; a tap opens the person. */
    @Test
    public void likeOrPassOnCards() {
        // User 2's deck starts with 林夕 on top.
        Activity home = home("13800000002");
        FrgXindong cards = screen(home, FrgXindong.class);
        waitFor(() -> cards.recyclerView.getChildCount() > 0);
        assertEquals("林夕", top(cards));
        // The last child is the top card, and its city row must have been laid out with a height.
        View city = cards.recyclerView.getChildAt(cards.recyclerView.getChildCount() - 1).findViewById(R.id.tv_city);
        assertTrue(city.getHeight() > 0); // the rows under the photo show above the buttons
        cards.iv_like.performClick();
        pass(400); // the card flies off in 300 ms
        assertEquals("陈静", top(cards));
        // The like is written asynchronously, so the store is polled; the pair checked is user 2
        // liking user 3, 林夕.
        waitFor(() -> StoreAccess.likes(server, "2", "3"));

        // A drag left by three quarters of the width throws 陈静 off as a pass: the next card rises
        // and no like from 2 to 5 is stored.
        drag(cards.recyclerView, -0.75f * cards.recyclerView.getWidth());
        waitFor(() -> "刘洋".equals(top(cards)));
        assertFalse(StoreAccess.likes(server, "2", "5"));

        // For a non-VIP, undo is refused with a toast and the deck is unchanged.
        cards.iv_back.performClick();
        assertEquals("未开通会员，无法操作", ShadowToast.getTextOfLatestToast());
        // A zero-distance drag is a tap: the intent carries the person fragment's class name and
        // the top card's id, 7, in mid.
        drag(cards.recyclerView, 0);
        Intent person = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FrgPersonDetail.class.getName(), person.getStringExtra("mdx.fragment"));
        assertEquals("7", person.getStringExtra("mid"));
    }

    /** A VIP's undo puts back only a card that left the deck, not one dragged a little that snapped back; a tap then opens the person once. */
    @Test
    public void vipUndoOnCards() {
        // VIP is set in the store before the app loads the user, so undo is allowed.
        StoreAccess.setVip(server, "2", 1);
        FrgXindong cards = screen(home("13800000002"), FrgXindong.class);
        waitFor(() -> cards.recyclerView.getChildCount() > 0);
        // After the nudge the same card is on top, and undo right after it changes nothing because
        // no card left the deck.
        nudge(cards.recyclerView);
        assertEquals("林夕", top(cards));
        cards.iv_back.performClick();
        idle();
        assertEquals("林夕", top(cards));
        // A pass by button removes 林夕, and undo then brings her back on top.
        cards.iv_no_like.performClick();
        pass(400);
        assertEquals("陈静", top(cards));
        cards.iv_back.performClick();
        idle();
        assertEquals("林夕", top(cards));
        drag(cards.recyclerView, 0);
        // The tap started exactly one activity: a second poll of started activities finds none.
        assertEquals("3", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("mid"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Nearby people and the feed load a page of 10 and the next at the end; search lists who meets the conditions chosen in its popups. */
    @Test
    public void nearbyFeedAndSearch() throws Exception {
        StoreAccess.addUser(server, "新人甲", 30.25, 120.15); // 11 others for user 1, the two new ones nearest
        StoreAccess.addUser(server, "新人乙", 30.30, 120.20);
        Activity home = home("13800000001");
        FrgYuanfen tabs = screen(home, FrgYuanfen.class);
        tabs.rbtn_dt.performClick();
        MPageListView near = screen(home, FrgFujinren.class).mMPageListView;
        waitFor(() -> near.getListAdapter() != null);
        // The first page holds ten people, nearest first, so the two new users lead.
        assertEquals("[新人甲, 新人乙, 阿杰, 林夕, 王磊, 孙浩, 刘洋, 周航, 陈静, 张伟]", names(near).toString());
        // Selecting the last row of the page makes the list fetch the next one, which adds the
        // eleventh person.
        near.setSelection(9);
        waitFor(() -> near.getListAdapter().getCount() == 11);
        assertEquals("赵敏", names(near).get(10));

        tabs.rbtn_ss.performClick();
        MPageListView feed = screen(home, FrgDongtai.class).mMPageListView;
        waitFor(() -> feed.getListAdapter() != null);
        assertEquals(10, feed.getListAdapter().getCount());
        feed.setSelection(9);
        waitFor(() -> feed.getListAdapter().getCount() == 11);

        tabs.rbtn_hd.performClick();
        FrgSousuo search = screen(home, FrgSousuo.class);
        waitFor(() -> search.mMPageListView.getListAdapter() != null);
        // Before a choice, the condition label shows its title; after it, the chosen option.
        assertEquals("学历", search.tv_xl.getText().toString());
        choose(search.rel_education, "硕士");
        waitFor(() -> names(search.mMPageListView).size() == 2);
        assertEquals("[阿杰, 陈静]", names(search.mMPageListView).toString());
        assertEquals("硕士", search.tv_xl.getText().toString());
        // Conditions combine: the education choice stays while the house-and-car one is added,
        // leaving one of the two.
        choose(search.rel_fangche, "无房无车");
        waitFor(() -> names(search.mMPageListView).size() == 1);
        assertEquals("[陈静]", names(search.mMPageListView).toString());
    }

    /** A person's page from the nearby list: profile, photos and posts; like stored and taken back; on their posts page, a post's like kept when its row is bound again, hide and report reach the server. */
    @Test
    public void personDetailLikeHideReport() {
        Activity home = home("13800000001");
        screen(home, FrgYuanfen.class).rbtn_dt.performClick();
        MPageListView near = screen(home, FrgFujinren.class).mMPageListView;
        waitFor(() -> near.getListAdapter() != null);
        // The row is built from the adapter at 林夕's index and its detail area clicked, rather than
        // found among the shown rows.
        near.getListAdapter().getView(names(near).indexOf("林夕"), null, near).findViewById(R.id.lin_detail).performClick();
        FrgPersonDetail person = screen(next(), FrgPersonDetail.class);
        waitFor(() -> "林夕".equals(person.tv_name.getText().toString()));
        assertEquals("上海市", person.tv_city.getText().toString());
        assertEquals("天蝎座", person.tv_xingzuo.getText().toString());
        assertEquals(1, person.mCirleCurr.getChildCount()); // the first of her two photos
        assertEquals(3, ((ViewGroup) person.hlv_dongtai.getChildAt(0)).getChildCount()); // the pictures of her posts
        assertEquals("喜欢", person.tv_xihuan.getText().toString());
        // Liking and unliking each reach the store and flip the label; time is let pass between
        // the two taps.
        person.clkrel_xihuan.performClick();
        waitFor(() -> "取消喜欢".equals(person.tv_xihuan.getText().toString()));
        assertTrue(StoreAccess.likes(server, "1", "3"));
        pass(600);
        person.clkrel_xihuan.performClick();
        waitFor(() -> "喜欢".equals(person.tv_xihuan.getText().toString()));
        assertFalse(StoreAccess.likes(server, "1", "3"));

        // Tapping the post strip opens that person's posts page, with one list row per day.
        person.hlv_dongtai.performClick();
        FrgPersonDongtai posts = screen(next(), FrgPersonDongtai.class);
        waitFor(() -> "林夕".equals(posts.tv_name.getText().toString()));
        assertEquals(1, posts.mMPageListView.getAdapter().getCount()); // one day of posts
        // The like is tapped on one bound row view and its label polled on that same view.
        View latte = row(posts.mMPageListView, "新学的拿铁拉花");
        latte.findViewById(R.id.tv_like).performClick();
        waitFor(() -> "取消赞".equals(text(latte, R.id.tv_like)));
        assertEquals("取消赞", text(row(posts.mMPageListView, "新学的拿铁拉花"), R.id.tv_like)); // as after scrolling back
        posts.clkiv_gongneng.performClick();
        // The popup's hide entry makes the store record user 3 as hidden for user 1.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pingbi).performClick();
        waitFor(() -> StoreAccess.hidden(server, "1", 1, "3"));
        pass(600);
        posts.clkiv_gongneng.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_jubao).performClick();
        // Reporting opens a reason dialog, and tapping a reason stores a report with that reason's
        // text.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ggqp).performClick();
        waitFor(() -> StoreAccess.reported(server, "1", "3", "广告欺骗"));
    }

    /** Who liked me: a non-VIP user sees the locked rows; after a test's own call makes them VIP, the open list. My likes list whom I like. */
    @Test
    public void whoLikedMeAndMyLikes() {
        Activity home = home("13800000002");
        FrgWode me = meTab(home);
        me.clkrel_xhwdr.performClick();
        FrgLikeMe likeMe = screen(next(), FrgLikeMe.class);
        waitFor(() -> likeMe.gv_like_me.getAdapter() != null);
        // Without VIP the locked block shows and the list is hidden, leaving only the count and
        // the grid of names.
        assertEquals(View.VISIBLE, likeMe.lin_no_vip.getVisibility());
        assertEquals(View.GONE, likeMe.mMPageListView.getVisibility());
        assertEquals("1", likeMe.tv_num.getText().toString());
        assertEquals("小雨", text(likeMe.gv_like_me.getAdapter(), 0, R.id.tv_name));

        pass(600);
        // My-likes for user 2 holds one person.
        me.clkrel_wxhdr.performClick();
        FrgWxhdr mine = screen(next(), FrgWxhdr.class);
        waitFor(() -> mine.mMPageListView.getAdapter() != null);
        assertEquals(1, mine.mMPageListView.getAdapter().getCount());
        assertEquals("小雨", text(mine.mMPageListView.getAdapter(), 0, R.id.tv_name));

        // VIP is set in the store, then the app is launched again and the test waits until the
        // loaded user carries a vip value.
        StoreAccess.setVip(server, "2", 1);
        Activity again = launchPastSplash();
        waitFor(() -> F.user.vip != null);
        meTab(again).clkrel_xhwdr.performClick();
        FrgLikeMe open = screen(next(), FrgLikeMe.class);
        // Now the open list is filled and the locked block is gone.
        waitFor(() -> open.mMPageListView.getListAdapter() != null);
        assertEquals(View.GONE, open.lin_no_vip.getVisibility());
        assertEquals("小雨", text(open.mMPageListView.getListAdapter(), 0, R.id.tv_name));
    }

    /**
     * Reads the adapter's backing list and casts each item to MUserMini, so the list must hold
     * only those; returns the nicknames in list order.
     */
    private static List<String> names(MPageListView list) {
        List<String> l = new ArrayList<>();
        for (Object u : list.getListAdapter().getList()) l.add(((MUserMini) u).nickName);
        return l;
    }

    /**
     * Lets time pass, opens the condition's popup and clicks every row of its lv_data list equal
     * to the option; if none matches, nothing is clicked, the popup stays open and the closing
     * assertion fails.
     */
    private void choose(View condition, String option) {
        pass(600);
        condition.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.lv_data);
        for (int i = 0; i < options.getCount(); i++) {
            if (option.equals(options.getItemAtPosition(i))) options.performItemClick(null, i, i);
        }
        assertFalse(popup.isShowing());
    }

    /** A finger moves the top card a little while the screen draws, rests and lifts: the card snaps back. */
    private void nudge(RecyclerView stack) {
        // All three events share the down time t; the move is 10 pixels right, a frame is drawn
        // into an off-screen bitmap between the move and the lift, and the last 500 ms let the
        // snap-back finish before the caller reads the deck.
        long t = SystemClock.uptimeMillis();
        float x = stack.getWidth() / 2f, y = stack.getHeight() / 2f;
        stack.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        pass(100);
        stack.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + 10, y, 0));
        stack.draw(new Canvas(Bitmap.createBitmap(stack.getWidth(), stack.getHeight(), Bitmap.Config.ARGB_8888)));
        pass(300);
        stack.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + 10, y, 0));
        pass(500);
    }

    /**
     * The top card is the stack's last child; its name text identifies it.
     */
    private static String top(FrgXindong cards) {
        RecyclerView stack = cards.recyclerView;
        return text(stack.getChildAt(stack.getChildCount() - 1), R.id.tv_name);
    }
}
