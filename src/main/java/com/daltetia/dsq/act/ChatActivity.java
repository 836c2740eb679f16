/*
 * Shows a one-to-one JMessage conversation as plain text rows and sends typed text into it. create
 * builds the conversation from the "targetId" extra and closes the screen when none comes back.
 * Otherwise initView binds the views, and loaddata sets the title, wires the back and send buttons
 * and fills the list. showMessages rebuilds the whole list from conversation.getAllMessage() on
 * each call. A send clears the box, rebuilds the list and broadcasts message 10001 to the
 * "FrgHuihua" handler.
 */
package com.daltetia.dsq.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MActivity;
import com.mdx.framework.utility.Helper;
import com.daltetia.dsq.R;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;

/**
 * One-to-one text chat with the user "targetId", titled "conv_title": the conversation's
 * messages, and a box to send more.
 */
public class ChatActivity extends MActivity {
    public ImageView clkiv_finish;
    public TextView tv_title;
    public ListView lv_msg;
    public EditText et_msg;
    public TextView clktv_send;
    private Conversation conversation;

    @Override
    protected void create(Bundle bundle) {
        setContentView(R.layout.act_chat);
        // Null while the IM client is not logged in.
        conversation = Conversation.createSingleConversation(getIntent().getStringExtra("targetId"));
        // Finishing before initView keeps loaddata, the send listener and showMessages from ever
        // using a null conversation.
        if (conversation == null) {
            Helper.toast("聊天服务未登录", getContext());
            finish();
            return;
        }
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        clkiv_finish = (ImageView) findViewById(R.id.clkiv_finish);
        tv_title = (TextView) findViewById(R.id.tv_title);
        lv_msg = (ListView) findViewById(R.id.lv_msg);
        et_msg = (EditText) findViewById(R.id.et_msg);
        clktv_send = (TextView) findViewById(R.id.clktv_send);
    }

    public void loaddata() {
        tv_title.setText(getIntent().getStringExtra("conv_title"));
        clkiv_finish.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        clktv_send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = et_msg.getText().toString();
                // Blank or whitespace-only input is ignored, but non-blank text is sent untrimmed,
                // so leading and trailing spaces stay in the message.
                if (TextUtils.isEmpty(text.trim())) {
                    return;
                }
                JMessageClient.sendMessage(conversation.createSendTextMessage(text));
                et_msg.setText("");
                // The adapter is replaced, not updated, so the list shows whatever getAllMessage
                // holds at this moment.
                showMessages();
                // The conversation list shows the new or moved conversation.
                Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
            }
        });
        showMessages();
    }

    private void showMessages() {
        List<String> texts = new ArrayList<>();
        for (Message message : conversation.getAllMessage()) {
            // Only text messages become rows; other content types are skipped, so row positions
            // don't match message positions in the conversation.
            if (message.getContent() instanceof TextContent) {
                texts.add(((TextContent) message.getContent()).getText());
            }
        }
        lv_msg.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, texts));
        // Selects the last row so the list opens at its end rather than its top.
        lv_msg.setSelection(texts.size() - 1);
    }
}
