// A stand-in of JMessage's Conversation: a single chat with one user, kept in memory on this device.
package cn.jpush.im.android.api.model;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.content.TextContent;

public class Conversation {
    private final String targetId;
    private final List<Message> messages = new ArrayList<Message>();

    private Conversation(String targetId) {
        this.targetId = targetId;
    }

    /** The conversation with userName, made and listed if there is none; null when logged out. */
    public static Conversation createSingleConversation(String userName) {
        Conversation conversation = JMessageClient.getSingleConversation(userName);
        List<Conversation> all = JMessageClient.getConversationList();
        if (conversation == null && all != null) {
            conversation = new Conversation(userName);
            all.add(0, conversation);
        }
        return conversation;
    }

    public String getTargetId() {
        return targetId;
    }

    /**
     * Always 0 in this stub; JMessage's gives the count of unread messages in the conversation.
     */
    public int getUnReadMsgCnt() {
        return 0;
    }

    public Message createSendTextMessage(String text) {
        return new Message(targetId, new TextContent(text));
    }

    /** The messages sent in this conversation, oldest first (the live list). */
    public List<Message> getAllMessage() {
        return messages;
    }
}
