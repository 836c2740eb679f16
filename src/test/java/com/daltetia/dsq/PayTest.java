/*
 * Drives the app's paid actions through Robolectric against the store held in `server`: sending a
 * gift, recharging coins, buying VIP and buying a one-off chat, each expected to end on the
 * "unpaid" toast. Each test opens the home activity as a phone-number user, finds fragments with
 * screen(), taps views directly and polls with waitFor() for what loads asynchronously. The
 * helpers follow one pattern: wait until a fragment, a view or a reflected field is ready, then
 * hand it back. The WeChat payment result is sent through the SDK's own message channel, so
 * WXPayEntryActivity receives it as an outside reply.
 */
package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetia.dsq.act.ChatActivity;
import com.daltetia.dsq.frg.FrgGift;
import com.daltetia.dsq.frg.FrgLikeMe;
import com.daltetia.dsq.frg.FrgPersonDetail;
import com.daltetia.dsq.frg.FrgWode;
import com.daltetia.dsq.frg.FrgWodeJinbi;
import com.daltetia.dsq.frg.FrgWodeLiwu;
import com.daltetia.dsq.frg.FrgWodeQiandao;
import com.daltetia.dsq.frg.FrgXindong;
import com.daltetia.dsq.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import com.daltetia.server.StoreAccess;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

public class PayTest extends AppTestBase {

    /** Gifts: the catalogue in pages of 15 on the cards and on a person; sending one is unpaid; my received gifts. */
    @Test
    public void giftsAreListedSendingIsUnpaid() throws Exception {
        Activity home = home("13800000001");
        FrgXindong x = screen(home, FrgXindong.class);
        // The card stack and the page dots both load asynchronously, so both are polled before the
        // gift panel is opened and the dots are counted.
        waitFor(() -> x.recyclerView.getChildCount() > 0 && x.lin_point.getChildCount() > 0);
        x.iv_liwu.performClick();
        assertEquals(View.VISIBLE, x.rel_liwu.getVisibility());
        assertEquals(2, x.lin_point.getChildCount()); // 16 gifts: a page of 15 and one of 1
        FrgGift page = giftPage(home);
        assertEquals(15, page.gv_gift.getAdapter().getCount());

        FrgPersonDetail p = person(home); // user 4, who has received no gift
        waitFor(() -> p.lin_no_liwu.getVisibility() == View.VISIBLE);
        // The empty-gift block has its own send button, which opens the gift panel on the person's
        // screen; that screen's pager is then read from the person's activity, not from home.
        p.clktv_no_liwu_song.performClick();
        waitFor(() -> p.rel_liwu.getVisibility() == View.VISIBLE);
        FrgGift g = giftPage(p.getActivity());
        assertEquals("10", text(g.gv_gift.getAdapter(), 0, R.id.tv_jinbi));
        // Taps the second gift (position 1); the send stops at payment, so the toast reads
        // "unpaid" and the person still shows the no-gift block.
        g.gv_gift.performItemClick(null, 1, 1);
        assertEquals("unpaid", toast(0));
        assertEquals(View.VISIBLE, p.lin_no_liwu.getVisibility());

        // The received-gifts entry starts a new activity, which next() picks up; its grid adapter
        // is set only after loading, hence the wait.
        meTab(home).clkrel_sddlw.performClick();
        FrgWodeLiwu mine = screen(next(), FrgWodeLiwu.class);
        waitFor(() -> mine.gv_liwu.getAdapter() != null);
        assertEquals(2, mine.gv_liwu.getAdapter().getCount());
        assertEquals("爱心", text(mine.gv_liwu.getAdapter(), 0, R.id.tv_name));
    }

    /** Coins: sign-in once a day adds to the balance and stays signed; recharge goes through the pay dialog, unpaid. */
    @Test
    public void signInOnceAndRechargeIsUnpaid() {
        Activity home = home("13800000001");
        FrgWode w = meTab(home);
        w.clktv_qiandao.performClick();
        FrgWodeQiandao q = screen(next(), FrgWodeQiandao.class);
        waitFor(() -> q.tv_jinbi.length() > 0);
        assertEquals("您已有120个金币", q.tv_jinbi.getText().toString());
        assertTrue(q.clktv_qiandao.isEnabled());
        // Sign-in adds 5 coins, from 120 to 125, and the button is disabled with the signed label.
        q.clktv_qiandao.performClick();
        waitFor(() -> !q.clktv_qiandao.isEnabled());
        assertEquals("已签到", q.clktv_qiandao.getText().toString());
        assertEquals("您已有125个金币", q.tv_jinbi.getText().toString());
        // Time is let pass before the next tap on my page; the freshly opened sign-in screen still
        // shows the day as signed.
        pass(600);
        w.clktv_qiandao.performClick();
        FrgWodeQiandao again = screen(next(), FrgWodeQiandao.class);
        waitFor(() -> again.tv_jinbi.length() > 0);
        assertEquals("已签到", again.clktv_qiandao.getText().toString());

        pass(600);
        w.clktv_jinbi.performClick();
        FrgWodeJinbi j = screen(next(), FrgWodeJinbi.class);
        waitFor(() -> j.tv_jinbi.length() > 0);
        assertEquals("您已有125个金币", j.tv_jinbi.getText().toString());
        // An empty amount is refused with a prompt before any pay dialog opens.
        j.clktv_buy.performClick();
        assertEquals("请输入充值金额", ShadowToast.getTextOfLatestToast());
        j.et_num.setText("5");
        assertEquals("50.0金币", j.tv_kgmjb.getText().toString()); // 10 coins a yuan
        // An amount over the single-recharge cap raises a toast and resets the field to 10000,
        // which the pay dialog then shows as its price.
        j.et_num.setText("20000");
        assertEquals("单次充值不超出10000元", ShadowToast.getTextOfLatestToast());
        assertEquals("10000", j.et_num.getText().toString());
        pass(600);
        j.clktv_buy.performClick();
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("10000", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        // WeChat is chosen in the dialog before paying; after the tap the dialog is closed.
        pay.findViewById(R.id.rbtn_wx).performClick();
        pay.findViewById(R.id.tv_zhifu).performClick();
        // The index passed is the number of toasts already shown, so the check falls on the toast
        // raised by this tap and not on the earlier amount prompts.
        assertEquals("unpaid", toast(ShadowToast.shownToastCount()));
        assertFalse(pay.isShowing());
    }

    /** VIP: the plans from the server in the VIP dialog (from my page and from who likes me); buying is unpaid; the WeChat result. */
    @Test
    public void vipPlansPurchaseUnpaidAndWeChatResult() {
        Activity home = home("13800000002");
        FrgWode w = meTab(home);
        // The VIP entry lists four plans from the server, the first priced in yuan and the last in
        // coins.
        w.clkrel_vip.performClick();
        ListView plans = plans();
        assertEquals(4, plans.getAdapter().getCount());
        assertEquals("30元", text(plans.getAdapter(), 0, R.id.tv_price));
        assertEquals("300金币", text(plans.getAdapter(), 3, R.id.tv_price));
        // Picking the second plan (position 1) opens the pay dialog at 78.
        plans.performItemClick(null, 1, 1);
        Dialog pay = ShadowDialog.getLatestDialog();
        assertEquals("78", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        pay.findViewById(R.id.tv_zhifu).performClick();
        assertEquals("unpaid", toast(0));

        pass(600);
        // The same four-plan list also opens from the who-likes-me screen.
        w.clkrel_xhwdr.performClick();
        FrgLikeMe likeMe = screen(next(), FrgLikeMe.class);
        likeMe.clktv_vip.performClick();
        assertEquals(4, plans().getAdapter().getCount());

        // In the SDK, errCode -2 is the user-cancel code and -1 the general error; each gets its
        // own toast, and the cancelled entry activity is finishing.
        Activity cancelled = wxResult(-2);
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(cancelled.isFinishing());
        wxResult(-1);
        assertEquals("支付失败，请重试", ShadowToast.getTextOfLatestToast());
    }

    /** Chat authority: a non-VIP without the right is offered the one-off chat, unpaid; once held, the chat opens. */
    @Test
    public void chatNeedsTheRight() {
        Activity home = home("13800000002");
        FrgPersonDetail p = person(home);
        // The chat tap is made only once the screen holds its chat-right answer.
        chatChecked(p);
        p.clkrel_liaotian.performClick();
        ListView offer = plans();
        // For this non-VIP user without the right, the list has five rows, the one-off chat first
        // at 20 coins.
        assertEquals(5, offer.getAdapter().getCount());
        assertEquals("单次聊天", text(offer.getAdapter(), 0, R.id.tv_title));
        assertEquals("20金币", text(offer.getAdapter(), 0, R.id.tv_price));
        offer.performItemClick(null, 0, 0);
        assertEquals("unpaid", toast(0));
        // No activity was started after the unpaid toast, so the chat did not open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        String target = F.personId;
        StoreAccess.holdChat(server, "2", target); // the right bought and paid elsewhere
        // The old person screen is closed and a new one opened, so the chat right is looked up
        // again after the store change.
        p.getActivity().finish();
        FrgPersonDetail again = person(home);
        chatChecked(again);
        pass(600);
        again.clkrel_liaotian.performClick();
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        // The chat activity receives the person's id, taken from F.personId, as its targetId
        // extra.
        assertEquals(target, chat.getIntent().getStringExtra("targetId"));
    }

    /** The first page of the gift pager, once laid out. */
    private FrgGift giftPage(Activity a) {
        // shownOrNull is polled until the gift fragment exists and its grid view is bound;
        // screen() then returns it.
        waitFor(() -> shownOrNull(a, FrgGift.class) != null && shownOrNull(a, FrgGift.class).gv_gift != null);
        return screen(a, FrgGift.class);
    }

    /** Taps the top card of the matching tab: that person's screen, loaded. */
    private FrgPersonDetail person(Activity home) {
        FrgXindong x = screen(home, FrgXindong.class);
        waitFor(() -> x.recyclerView.getChildCount() > 0);
        // A drag of distance 0 acts as a tap on the top card, which starts the person's activity
        // that next() returns.
        drag(x.recyclerView, 0);
        FrgPersonDetail p = screen(next(), FrgPersonDetail.class);
        waitFor(() -> p.tv_name.length() > 0);
        return p;
    }

    /** Waits for the screen's chat-right answer (it keeps the price it was given, "" when allowed). */
    private void chatChecked(FrgPersonDetail p) {
        waitFor(() -> {
            try {
                // chatprice is private, so it is read by reflection and stays null until the
                // answer arrives; a reflection failure ends the wait as an assertion error rather
                // than a long poll.
                Field f = FrgPersonDetail.class.getDeclaredField("chatprice");
                f.setAccessible(true);
                return f.get(p) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
    }

    /** WeChat's reply to a payment, sent as WeChat sends it (through the SDK's own message channel). */
    private Activity wxResult(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args a = new MMessageActV2.Args();
        a.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        a.targetClassName = WXPayEntryActivity.class.getName();
        a.content = "weixin://sendresp";
        a.bundle = extras;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), a);
        return next();
    }
}
