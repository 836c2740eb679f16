/*
 * Drives the messages tab through the launched app. Each test logs in as the same seed user
 * through home, opens the conversation page with messagesTab, and then follows one path: system
 * notifications, a chat started from a liked person's page, or the blacklist reached from a
 * conversation's menu. Rows are read back both from the lists' laid-out children and from their
 * adapters. Each wait runs the main looper through waitFor until the server's replies have been
 * handled.
 */
package com.daltetia.dsq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetia.common.proto.MUserMini;
import com.daltetia.dsq.ada.AdaHuihualist;
import com.daltetia.dsq.frg.FrgBlacklist;
import com.daltetia.dsq.frg.FrgDsqHome;
import com.daltetia.dsq.frg.FrgHuihua;
import com.daltetia.dsq.frg.FrgPersonDetail;
import com.daltetia.dsq.frg.FrgWodeXiaoxi;
import com.daltetia.dsq.frg.FrgWxhdr;
import com.daltetia.dsq.item.Huihualist;
import com.daltetia.dsq.util.HuihuaModel;
import com.daltetia.server.StoreAccess;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

/** The messages tab (conversations, system messages, blacklist) and chat. The IM stand-in keeps its state per JVM. */
public class ChatTest extends AppTestBase {

    /** Home's fourth tab, its conversation page loaded. */
    private FrgHuihua messagesTab(Activity home) {
        // Tab 4 is the messages tab in the base class's numbering. The 100 ms pass lets the page's
        // timers run before the fragment is looked up.
        tab(home, 4);
        pass(100);
        FrgHuihua huihua = screen(home, FrgHuihua.class);
        // Waits for laid-out children, not only an adapter count, because callers read rows with
        // getChildAt.
        waitFor(() -> huihua.lv_huihua.getChildCount() > 0);
        return huihua;
    }

    /**
     * The chat list's adapter items are read as message strings. The last item is the newest
     * message, and the result is null when the chat is empty.
     */
    private static String lastText(Activity chat) {
        ListAdapter a = ((ListView) chat.findViewById(R.id.lv_msg)).getAdapter();
        return a.getCount() == 0 ? null : (String) a.getItem(a.getCount() - 1);
    }

    /** The system row counts the unread notifications into the home badge; opening reads them; one and then all are deleted. */
    @Test
    public void systemMessagesAreCountedReadAndDeleted() throws Exception {
        Activity home = home("13800000001");
        FrgDsqHome dsqHome = screen(home, FrgDsqHome.class);
        ListView list = messagesTab(home).lv_huihua;
        // The system row is the adapter's last position. Reading it with getChildAt(sys) relies on
        // every row being laid out, so that child index equals position.
        int sys = list.getAdapter().getCount() - 1;
        View sysRow = list.getChildAt(sys);
        assertEquals("系统消息", text(sysRow, R.id.tv_name));
        // The seed holds two unread notifications, and the home badge must show the same count.
        assertEquals("2", text(sysRow, R.id.tv_num));
        assertEquals(View.GONE, sysRow.findViewById(R.id.iv_vip).getVisibility());
        assertEquals("2", dsqHome.tv_num.getText().toString());
        assertEquals(View.VISIBLE, dsqHome.tv_num.getVisibility());

        // The position is passed again as the row id.
        list.performItemClick(sysRow, sys, sys);
        Activity notes = next();
        ListView notesList = screen(notes, FrgWodeXiaoxi.class).mMPageListView;
        // Waits for exactly the seed's two notifications. Opening them marks them read, which the
        // home badge follows by hiding.
        waitFor(() -> notesList.getChildCount() == 2);
        assertEquals("实名认证已通过", text(notesList.getChildAt(0), R.id.tv_info));
        waitFor(() -> dsqHome.tv_num.getVisibility() == View.GONE);
        shot(notes, "FrgWodeXiaoxi");

        // Calls the long-click listener directly to raise the delete confirmation. tv_queding is
        // its confirm button here and in the later dialogs.
        notesList.getOnItemLongClickListener().onItemLongClick(notesList, notesList.getChildAt(0), 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        waitFor(() -> notesList.getAdapter().getCount() == 1);
        assertEquals("欢迎加入", text(notesList.getChildAt(0), R.id.tv_info));
        // The clear-all control is found by its text anywhere in the activity's window.
        find(notes.getWindow().getDecorView(), "清空").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_queding).performClick();
        waitFor(() -> notesList.getAdapter().getCount() == 0);
    }

    /** From a liked person's page a VIP chats; the text shows in the chat and the conversation in the list, where it reopens and is deleted. */
    @Test
    public void chatFromPersonPageIsListedReopenedAndDeleted() throws Exception {
        // Gives user 2 a household value with a province and no city part. The person page must
        // show it as stored.
        StoreAccess.setHousehold(server, "2", "浙江省-"); // a province without a city
        Activity home = home("13800000001");
        FrgHuihua huihua = messagesTab(home);
        // Switches the messages page to the people this user likes.
        home.findViewById(R.id.rbtn_i_like).performClick();
        pass(100);
        ListView likes = screen(home, FrgWxhdr.class).mMPageListView;
        waitFor(() -> likes.getChildCount() > 0);
        likes.getChildAt(0).performClick();
        Activity person = next();
        FrgPersonDetail detail = screen(person, FrgPersonDetail.class);
        waitFor(() -> "阿杰".equals(detail.tv_name.getText().toString()));
        assertEquals("浙江省-", detail.tv_city.getText().toString());
        detail.getView().findViewById(R.id.clkrel_liaotian).performClick();

        Activity chat = next();
        assertEquals("阿杰", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        int before = ((ListView) chat.findViewById(R.id.lv_msg)).getAdapter().getCount();
        // An empty input must leave the message count unchanged.
        chat.findViewById(R.id.clktv_send).performClick(); // nothing typed: nothing sent
        assertEquals(before, ((ListView) chat.findViewById(R.id.lv_msg)).getAdapter().getCount());
        ((EditText) chat.findViewById(R.id.et_msg)).setText("你好");
        chat.findViewById(R.id.clktv_send).performClick();
        assertEquals("你好", lastText(chat));
        // After a send, the input is emptied.
        assertEquals("", ((EditText) chat.findViewById(R.id.et_msg)).getText().toString());
        shot(chat, "ChatActivity");
        chat.findViewById(R.id.clkiv_finish).performClick();
        assertTrue(chat.isFinishing());
        // Backing out of the person page returns to home.
        person.onBackPressed();

        ListView list = huihua.lv_huihua;
        // Back to all conversations. The wait also requires every adapter row to be laid out, so
        // that positions from getPositionForView match child indexes.
        home.findViewById(R.id.rbtn_all).performClick();
        waitFor(() -> find(list, "阿杰") != null && list.getChildCount() == list.getAdapter().getCount());
        int pos = list.getPositionForView(find(list, "阿杰"));
        // The system row stays last even with the new conversation above it.
        assertEquals(list.getAdapter().getCount() - 1, list.getPositionForView(find(list, "系统消息")));
        ImageView head = list.getChildAt(pos).findViewById(R.id.iv_head);
        // The head picture loads on its own thread, so its drawable appears later.
        waitFor(() -> head.getDrawable() != null);
        shot(home, "FrgHuihua");

        // Reopening from the list must show the same title and the message sent earlier.
        list.performItemClick(list.getChildAt(pos), pos, pos);
        Activity again = next();
        assertEquals("阿杰", ((TextView) again.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("你好", lastText(again));
        again.finish();

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(pos), pos, pos);
        Dialog delete = ShadowDialog.getLatestDialog();
        delete.findViewById(R.id.tv_queding).performClick();
        // After the delete, only the conversation's row goes; the system row stays.
        waitFor(() -> find(list, "阿杰") == null && find(list, "系统消息") != null);
    }

    /**
     * The Rong-style row (item/Huihualist; no screen of the app shows it) opens ConversationActivity, whose menu
     * blacklists the user; the blacklist page lists them and removes them again.
     */
    @Test
    public void conversationMenuBlacklistsAndBlacklistPageRemoves() throws Exception {
        Activity home = home("13800000001");
        messagesTab(home);
        home.findViewById(R.id.rbtn_hmd).performClick();
        pass(100);
        ListView blacks = screen(home, FrgBlacklist.class).mMPageListView;
        waitFor(() -> blacks.getAdapter() != null);
        assertEquals(0, blacks.getAdapter().getCount());

        // The model is built by hand for user 3, since no screen of the app lists this row. The
        // adapter keeps its row holder in the view's tag.
        HuihuaModel model = new HuihuaModel();
        model.mini = new MUserMini();
        model.mini.id = "3";
        model.mini.nickName = "林夕";
        model.mini.isRealName = 0;
        View row = new AdaHuihualist(home, new ArrayList<>(Collections.singletonList(model))).getView(0, null, null);
        ((Huihualist) row.getTag()).rel_detail.performClick();
        // The intent started here names no class. show loads the class from the component name, so
        // the intent is first resolved through the package manager.
        Intent rong = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        rong.setClassName(home, home.getPackageManager().resolveActivity(rong, 0).activityInfo.name);
        Activity conversation = show(rong);
        assertEquals("林夕", ((TextView) conversation.findViewById(R.id.tv_title)).getText().toString());
        conversation.findViewById(R.id.tv_setting).performClick();
        // The conversation menu is a PopupWindow, and tv_lahei is its blacklist entry.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_lahei).performClick();

        // The blacklist page opened earlier must pick up the new entry.
        waitFor(() -> blacks.getChildCount() == 1);
        View black = blacks.getChildAt(0);
        assertEquals("林夕", text(black, R.id.tv_name));
        View remove = black.findViewById(R.id.tv_yichu);
        // The remove button must be laid out with a positive width and end inside its row's width.
        assertTrue("移除 lies within its row", remove.getWidth() > 0 && remove.getRight() <= black.getWidth());
        shot(home, "FrgBlacklist");
        remove.performClick();
        waitFor(() -> blacks.getAdapter().getCount() == 0);
    }
}
