/*
 * Runs the app's activities, discovery and shop screens end to end under Robolectric, through the
 * AppTestBase helpers. Each test opens the home activity for a phone number and picks a bottom
 * tab. Each click that opens a screen is followed by next() and screen(...) to reach its fragment.
 * Between an action and its check the tests call pass(...) or waitFor(...). Checks read widgets,
 * toasts, dialogs and popups through Robolectric shadows. The shop test also changes server data
 * with StoreAccess, so each of its steps depends on the orders that earlier steps made.
 */
package com.daltetia.dsq;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.TextView;

import com.daltetia.common.proto.MCity;
import com.daltetia.dsq.frg.*;
import com.daltetia.dsq.item.FaxianHead;
import com.daltetia.dsq.list.SortModel;

import com.daltetia.server.StoreAccess;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlacesTest extends AppTestBase {

    /** The activities tab: both lists, a detail, joining it (the list then shows it joined). */
    @Test
    public void activitiesListDetailAndJoin() throws Exception {
        Activity home = home("13800000001");
        tab(home, 2);
        pass(600);
        FrgXiangqinhui xqh = screen(home, FrgXiangqinhui.class);
        // The party row appears once the first page has bound. Rows are found by their title text.
        waitFor(() -> row(xqh.mMPageListView, "单身交友派对") != null);
        assertEquals("已报名", text(row(xqh.mMPageListView, "周末相亲会·西湖站"), R.id.tv_baoming));
        assertEquals("已停止", text(row(xqh.mMPageListView, "春季户外联谊"), R.id.tv_baoming));
        assertNull(row(xqh.mMPageListView, "婚纱摄影限时特惠"));

        // The radio button on the FrgHuodong container swaps its content from the activities list
        // to the shops list.
        screen(home, FrgHuodong.class).rbtn_sj.performClick();
        pass(600);
        FrgShangjia sj = screen(home, FrgShangjia.class);
        waitFor(() -> row(sj.mMPageListView, "婚纱摄影限时特惠") != null);
        assertNull(row(sj.mMPageListView, "单身交友派对"));

        // xqh is still the live list behind the other tab, so its row can still be tapped to open
        // the detail screen.
        row(xqh.mMPageListView, "单身交友派对").findViewById(R.id.lin_detail).performClick();
        FrgHuodongDetail detail = screen(next(), FrgHuodongDetail.class);
        // tv_num is empty until the detail has loaded, so its length signals that the data has
        // arrived.
        waitFor(() -> detail.tv_num.length() > 0);
        assertEquals("浏览量：58", detail.tv_num.getText().toString());
        assertEquals("报名", detail.clktv_bm.getText().toString());
        // The detail body is a web page for the activity's id, here 2.
        assertTrue(shadowOf(detail.wv_info).getLastLoadedUrl().endsWith("/m/actdetaill.html?id=2"));
        detail.clktv_bm.performClick();
        // After joining, the button reads joined and is disabled, so the activity cannot be joined
        // twice.
        waitFor(() -> ShadowToast.showedToast("报名成功"));
        assertEquals("已报名", detail.clktv_bm.getText().toString());
        assertFalse(detail.clktv_bm.isEnabled());
        // The list reloads after the join, and its row shows one view more than the detail first
        // showed (58 becomes 59).
        waitFor(() -> "浏览量：59".equals(text(row(xqh.mMPageListView, "单身交友派对"), R.id.tv_num)));
        assertEquals("已报名", text(row(xqh.mMPageListView, "单身交友派对"), R.id.tv_baoming));
    }

    /** Discovery: banners, tiles, categories and news open their pages; the city chooser (letters, search, districts) sets the city. */
    @Test
    public void discoveryPagesAndCityChoice() throws Exception {
        Activity home = home("13800000001");
        tab(home, 3);
        pass(600);
        FrgFaxian fx = screen(home, FrgFaxian.class);
        waitFor(() -> fx.mMPageListView.getAdapter() != null && fx.mMPageListView.getAdapter().getCount() == 4); // the header and 3 news
        pass(100);
        // The header row's holder is kept as the tag of the list's first child.
        FaxianHead head = (FaxianHead) fx.mMPageListView.getChildAt(0).getTag();
        // The wait needs the banner filled, both activity tiles and the category pager all bound
        // before anything is tapped.
        waitFor(() -> head.mCirleCurr.getChildCount() > 0 && head.gv_huodong.getChildCount() == 2 && head.vp_cate.getChildCount() > 0);
        for (String cate : new String[]{"活动", "红娘", "婚纱摄影", "餐饮美食", "休闲娱乐"}) assertNotNull(cate, find(head.vp_cate, cate));

        head.mCirleCurr.findViewById(R.id.iv_img).performClick();
        FrgHuodongDetail act1 = screen(next(), FrgHuodongDetail.class);
        // The first banner leads to an activity this user has already joined.
        waitFor(() -> "已报名".contentEquals(act1.clktv_bm.getText()));
        pass(4000); // the next banner
        head.mCirleCurr.findViewById(R.id.iv_img).performClick();
        assertTrue(shadowOf(screen(next(), FrgPtDetail.class).wv_info).getLastLoadedUrl().endsWith("/singlepage/intro"));
        head.gv_huodong.getChildAt(1).findViewById(R.id.iv_bg).performClick();
        FrgHuodongDetail act4 = screen(next(), FrgHuodongDetail.class);
        waitFor(() -> "浏览量：12".contentEquals(act4.tv_num.getText()));
        // getView with a null convertView builds a fresh row for adapter position 2, the second
        // news item after the header, and taps its title there.
        tapText(fx.mMPageListView.getAdapter().getView(2, null, fx.mMPageListView), "如何写好个人介绍");
        assertTrue(shadowOf(screen(next(), FrgCainiDetail.class).wv_info).getLastLoadedUrl().endsWith("/singlepage/news2"));
        tapText(head.vp_cate, "活动");
        // The activities screen, when opened from a category, hides its own title bar.
        assertEquals(View.GONE, screen(next(), FrgHuodong.class).title.getVisibility());

        fx.tv_location.performClick();
        Activity chooser = next();
        FrgFxChooseCity c = screen(chooser, FrgFxChooseCity.class);
        waitFor(() -> c.mMPageListView.getListAdapter() != null);
        pass(100);
        // 7.5/27 of the side bar's height is the middle of the eighth of 27 slots (index 7), which
        // the next line expects to be H.
        c.sidrbar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, c.sidrbar.getHeight() * 7.5f / 27, 0));
        pass(100);
        assertEquals("H", ((SortModel) c.mMPageListView.getItemAtPosition(c.mMPageListView.getFirstVisiblePosition())).getSortLetters());
        // Typing fills the second list, the search results, at once, without a wait; "hang"
        // matches one city.
        c.mEditText.setText("hang");
        assertEquals(1, c.mMPageListView_2.getAdapter().getCount());
        // A row built by getView is clicked directly; it carries its own click listener.
        c.mMPageListView_2.getAdapter().getView(0, null, c.mMPageListView_2).performClick();
        pass(100);
        assertEquals("杭州", fx.tv_location.getText().toString());
        // Choosing a city closes the chooser and sets the discovery screen's location label.
        assertTrue(chooser.isFinishing());

        fx.tv_location.performClick();
        FrgFxChooseCity c2 = screen(next(), FrgFxChooseCity.class);
        // On reopening, the chooser shows the city chosen before.
        assertEquals("当前选择：杭州", c2.tv_city.getText().toString());
        waitFor(() -> find(c2.mMPageListView, "最近访问") != null);
        c2.rel_qu.performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        GridView districts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gv_data);
        for (int i = 0; i < districts.getCount(); i++)
            if ("西湖区".equals(((MCity) districts.getItemAtPosition(i)).name)) districts.performItemClick(null, i, i);
        pass(100);
        assertEquals("西湖区", fx.tv_location.getText().toString());
        // Choosing a district stores its code as the app's city code.
        assertEquals("330106", F.getCitycode());
    }

    /**
     * Shops: a category's shops and goods, a good's page, ordering through the pay dialog (answered unpaid), no order
     * listed; then a paid order (only the test's own call pays): listed, its shop, a refund request with the form's
     * checks, confirming use of another.
     */
    @Test
    public void shopsGoodsUnpaidOrdersThenPaidOrderRefundAndUse() throws Exception {
        Activity home = home("13800000001");
        FrgStoreList list = storeList(home, "红娘");
        assertEquals(2, list.mMPageListView.getAdapter().getCount()); // the header and the category's one shop
        // The shop row shows its goods, and tapping a good's name opens its page.
        tapText(list.mMPageListView, "红娘一对一牵线");
        FrgGoodsDetail good = screen(next(), FrgGoodsDetail.class);
        waitFor(() -> "¥ 999".contentEquals(good.tv_price.getText()));
        assertEquals("¥ 1299", good.tv_old_price.getText().toString());
        assertEquals("销量12", good.tv_sell.getText().toString());
        assertTrue(shadowOf(good.wv_info).getLastLoadedUrl().endsWith("/singlepage/goods"));
        pass(600);
        // Buying opens a pay dialog showing the good's price.
        good.clktv_buy.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("999", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // This selects WeChat Pay; the second order keeps the dialog's default.
        pay.findViewById(R.id.rbtn_wx).performClick();
        pay(pay);

        // up() climbs from the good's title to its row, whose own buy button is then tapped.
        up(find(list.mMPageListView, "相亲形象指导"), R.id.lin_detail).findViewById(R.id.tv_bug).performClick();
        pass(100);
        pay = ShadowDialog.getLatestDialog();
        assertEquals("199", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay(pay); // Alipay

        // Both orders so far are unpaid, so the order list is empty.
        assertEquals(0, myOrders(home).mMPageListView.getAdapter().getCount());

        StoreAccess.payNewestGoodsOrder(server); // the 相亲形象指导 order
        FrgMyOrder orders = myOrders(home);
        // Of the two orders made, only the one just paid is listed.
        assertEquals(1, orders.mMPageListView.getAdapter().getCount());
        View order = row(orders.mMPageListView, "相亲形象指导");
        assertEquals("待消费", text(order, R.id.tv_state));

        // Tapping the order's name opens its shop.
        order.findViewById(R.id.tv_name).performClick();
        Activity shopAct = next();
        FrgStoreDetail shop = screen(shopAct, FrgStoreDetail.class);
        waitFor(() -> find(shop.mMPageListView, "杭州市西湖区文三路100号") != null);
        tapText(shopAct.getWindow().getDecorView(), "电话");
        // The phone button starts a dial intent with the shop's number.
        assertEquals("tel:0571-88880001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        up(find(shop.mMPageListView, "红娘一对一牵线"), R.id.lin_detail).findViewById(R.id.tv_buy).performClick();
        pass(100);
        pay = ShadowDialog.getLatestDialog();
        assertEquals("999", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay(pay);
        StoreAccess.payNewestGoodsOrder(server);

        // order is the row view taken before these purchases, still attached to the first orders
        // screen.
        order.findViewById(R.id.tv_tuikuan).performClick();
        Activity refundAct = next();
        FrgTuikuan refund = screen(refundAct, FrgTuikuan.class);
        pass(600);
        // The empty form is refused with a prompt for the applicant's name.
        refund.clktv_tijiao.performClick();
        assertTrue(ShadowToast.showedToast("请输入申请人姓名"));
        refund.et_name.setText("小雨");
        refund.et_phone.setText("1380000");
        refund.et_accout.setText("xiaoyu@example.com");
        pass(600);
        refund.clktv_tijiao.performClick();
        // A seven-digit phone number fails the format check even though the other fields are
        // filled.
        assertTrue(ShadowToast.showedToast("手机号格式不正确"));
        refund.et_phone.setText("13800000001");
        pass(600);
        refund.clktv_tijiao.performClick();
        waitFor(() -> ShadowToast.showedToast("退款已提交"));
        assertTrue(refundAct.isFinishing());
        // The list reloads with both paid orders: the one being refunded and the newly paid one.
        waitFor(() -> orders.mMPageListView.getAdapter().getCount() == 2);
        assertEquals("退款中", text(row(orders.mMPageListView, "相亲形象指导"), R.id.tv_state));
        // A refunding order hides its row of state buttons.
        assertEquals(View.GONE, row(orders.mMPageListView, "相亲形象指导").findViewById(R.id.lin_state).getVisibility());

        row(orders.mMPageListView, "红娘一对一牵线").findViewById(R.id.tv_finish).performClick();
        // Confirming use in the dialog moves the order to used.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        waitFor(() -> "已消费".equals(text(row(orders.mMPageListView, "红娘一对一牵线"), R.id.tv_state)));
    }

    /** Confirms the pay dialog; the payment answers unpaid: the user is told so (the server's message), and nothing is paid. */
    private void pay(Dialog dialog) {
        // Clearing earlier toasts makes the wait below match only this payment's "unpaid" toast.
        ShadowToast.reset();
        dialog.findViewById(R.id.tv_zhifu).performClick();
        // The dialog closes as soon as payment is confirmed, before the server answers.
        assertFalse(dialog.isShowing());
        waitFor(() -> ShadowToast.showedToast("unpaid"));
    }

    /** Discovery, then the category's shops (FrgStoreList), loaded. */
    private FrgStoreList storeList(Activity home, String category) {
        // Tab 3 is discovery, whose list holds the category entries.
        tab(home, 3);
        pass(600);
        FrgFaxian fx = screen(home, FrgFaxian.class);
        waitFor(() -> find(fx.mMPageListView, category) != null);
        tapText(fx.mMPageListView, category);
        FrgStoreList list = screen(next(), FrgStoreList.class);
        // More than one child means the shop rows have bound below the header.
        waitFor(() -> list.mMPageListView.getChildCount() > 1);
        pass(100);
        return list;
    }

    /** Me, then my orders (FrgMyOrder), loaded. */
    private FrgMyOrder myOrders(Activity home) {
        // Tab 5 is the "me" screen, which holds the orders entry.
        tab(home, 5);
        pass(600);
        tapText(home.getWindow().getDecorView(), "订单");
        // Each call opens a new orders activity, so callers get a freshly loaded list.
        FrgMyOrder orders = screen(next(), FrgMyOrder.class);
        waitFor(() -> orders.mMPageListView.getAdapter() != null);
        return orders;
    }

    /**
     * Walks up the parents until one has the given id. If no ancestor has that id, the walk leaves
     * the view tree and fails with an exception.
     */
    private static View up(View v, int id) {
        while (v.getId() != id) v = (View) v.getParent();
        return v;
    }

    /** Taps what shows text (or the nearest ancestor that takes taps). */
    private static void tapText(View root, String text) {
        View v = find(root, text);
        assertNotNull(text + " is not shown", v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }
}
