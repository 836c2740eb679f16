// A stand-in of JMessage's Message: a message of a single conversation.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.MessageContent;

public class Message {
    private final String targetId;
    private final MessageContent content;

    Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    public String getTargetID() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}
