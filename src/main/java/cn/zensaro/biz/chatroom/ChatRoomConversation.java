/*
 * Implements the chat-room kind of conversation, where most state lives only in memory on the
 * message objects. Every unread-count method logs and returns 0 or false, and draft and extra
 * updates only log. Each message-update method first passes a key from TEXTS to
 * CallbackDispatcher.checkAvailable, returns false (or null) when that check fails, and otherwise
 * casts the message to ChatMessage and changes it in place. Receipt and read updates look only at
 * the latest message. getTargetInfo builds a ChatRoomDetail on first use, then a
 * GetChatRoomInfoTask fills it, resets the title and posts a ConversationRefreshEvent.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.httptask.task.GetChatRoomInfoTask;
import cn.zensaro.biz.request.model.receipt.ReceiptInfo;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.support.async.AsyncResult;
import cn.zensaro.support.event.EventDispatcher;
import cn.zensaro.support.log.LogUtil;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ConversationRefreshEvent;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class ChatRoomConversation extends ConversationImpl {
    /**
     * One string per index, built once in the static block below; the methods refer to entries
     * only by index, so every index used (0 to 29) must stay below the array's length of 30.
     */
    private static final String[] TEXTS;
    // Logged when the chat room info request fails.
    private static final String TARGET_INFO_FAILURE_LOG = decode("", 29, 47, 124, 1, 121);
    /**
     * Log tag for every message written by this class, taken from the class's simple name.
     */
    static final String TAG = ChatRoomConversation.class.getSimpleName();

    static {
        String[] encoded = {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            // Every entry is passed through decode with the same five-value key, so TEXTS[i]
            // always corresponds to encoded[i].
            decoded[i] = decode(encoded[i], 27, 123, 56, 53, 65);
        }
        TEXTS = decoded;
    }

    // XOR-decodes an obfuscated string with a key that rotates over five values.
    private static String decode(String encoded, int k0, int k1, int k2, int k3, int k4) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key is chosen by the character's position modulo 5; for example, the character
            // at index 7 uses k2 because 7 % 5 == 2.
            switch (i % 5) {
                case 0:
                    key = k0;
                    break;
                case 1:
                    key = k1;
                    break;
                case 2:
                    key = k2;
                    break;
                case 3:
                    key = k3;
                    break;
                default:
                    key = k4;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        // Interning returns the pooled instance, so equal results share one String object.
        return new String(chars).intern();
    }

    @Override
    public final AsyncResult<Long> syncUnreadCount(long ts, long msgId) {
        LogUtil.info(TAG, TEXTS[16]);
        return AsyncResult.completed(0L);
    }

    @Override
    protected final boolean setUnreadCountInternal(int cnt) {
        LogUtil.info(TAG, TEXTS[2]);
        return false;
    }

    @Override
    public final synchronized int getUnreadCountInternal() {
        LogUtil.info(TAG, TEXTS[20]);
        return 0;
    }

    @Override
    public synchronized boolean resetUnreadCount() {
        LogUtil.info(TAG, TEXTS[29]);
        return false;
    }

    @Override
    public synchronized boolean setUnReadMessageCnt(int unReadMsgCnt) {
        LogUtil.info(TAG, TEXTS[8]);
        return false;
    }

    @Override
    public int getUnReadMsgCnt() {
        LogUtil.info(TAG, TEXTS[14]);
        return 0;
    }

    @Override
    public final AsyncResult<Void> updateReceipts(Collection<ReceiptInfo> infos) {
        if (CallbackDispatcher.checkAvailable(TEXTS[1], null)) {
            for (ReceiptInfo info : infos) {
                // The latest message is read again on each pass, and only a receipt whose server
                // id matches it has any effect; receipts for older messages are dropped.
                ChatMessage message = (ChatMessage) getLatestMessage();
                if (message != null && info.getServerMsgId() == message.getServerMessageId()) {
                    message.setUnreceiptCnt(info.getUnreceiptCount());
                    message.setUnreceiptMtime(info.getUnreceiptMtime());
                }
            }
            return AsyncResult.completed((Void) null);
        }

        return null;
    }

    @Override
    public final boolean updateMessageTimestamp(Message message, long time) {
        if (CallbackDispatcher.checkAvailable(TEXTS[15], null)) {
            ((ChatMessage) message).setCreateTime(time);
            return true;
        }

        return false;
    }

    @Override
    public final boolean updateMessageUnreceipt(Message message, int unreceiptCnt, long mtime) {
        if (CallbackDispatcher.checkAvailable(TEXTS[13], null)) {
            ChatMessage chatMessage = (ChatMessage) message;
            // Only a strictly newer mtime is applied, so a stale or repeated update cannot
            // overwrite newer counts; with a stored mtime of 100, an update at 100 returns false
            // and one at 101 is applied.
            if (mtime > chatMessage.getUnreceiptMtime()) {
                chatMessage.setUnreceiptCnt(unreceiptCnt);
                chatMessage.setUnreceiptMtime(mtime);
                return true;
            }

            return false;
        }

        return false;
    }

    @Override
    public boolean updateMessageExtras(Message message, Map<String, String> extras) {
        if (CallbackDispatcher.checkAvailable(TEXTS[23], null)) {
            if (message == null || message.getContent() == null || extras == null) {
                LogUtil.error(ChatRoomConversation.TAG, TEXTS[21] + message + TEXTS[22] + extras);
                return false;
            }

            ((ChatMessage) message).getContent().setExtras(extras);
            return true;
        }

        return false;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, Boolean value) {
        if (CallbackDispatcher.checkAvailable(TEXTS[12], null)) {
            if (message == null || message.getContent() == null || key == null || value == null) {
                LogUtil.error(ChatRoomConversation.TAG, TEXTS[10] + message + TEXTS[9] + key + TEXTS[11] + value);
                return false;
            }

            ((ChatMessage) message).getContent().setBooleanExtra(key, value);
            return true;
        }

        return false;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, String value) {
        if (CallbackDispatcher.checkAvailable(TEXTS[12], null)) {
            if (message == null || message.getContent() == null || key == null || value == null) {
                LogUtil.error(ChatRoomConversation.TAG, TEXTS[10] + message + TEXTS[9] + key + TEXTS[11] + value);
                return false;
            }

            ((ChatMessage) message).getContent().setStringExtra(key, value);
            return true;
        }

        return false;
    }

    @Override
    public boolean updateMessageExtra(Message message, String key, Number value) {
        if (CallbackDispatcher.checkAvailable(TEXTS[12], null)) {
            if (message == null || message.getContent() == null || key == null || value == null) {
                LogUtil.error(ChatRoomConversation.TAG, TEXTS[10] + message + TEXTS[9] + key + TEXTS[11] + value);
                return false;
            }

            ((ChatMessage) message).getContent().setNumberExtra(key, value);
            return true;
        }

        return false;
    }

    @Override
    public void retractMessage(Message message, BasicCallback callback) {
        LogUtil.info(ChatRoomConversation.TAG, TEXTS[28]);
        CallbackDispatcher.dispatchResult(callback, 871326, TEXTS[27]);
    }

    @Override
    protected final String resolveTitle() {
        return this.title;
    }

    @Override
    protected final Message addMessage(ChatMessage message) {
        // Equal times count as newer; if both are 5000, the incoming message replaces the last
        // one.
        if (message.getCreateTime() >= this.getLastMsgDate()) {
            ConversationManager.getInstance().setLastMessage(this.type, this.targetId, this.targetAppKey, message);
        }

        return message;
    }

    @Override
    public final void updateExtra(String extra) {
        LogUtil.info(ChatRoomConversation.TAG, TEXTS[3]);
    }

    @Override
    public final void updateDraft(String draft) {
        LogUtil.info(ChatRoomConversation.TAG, TEXTS[17]);
    }

    @Override
    public final boolean updateMessageServerId(Message message, Long serverMsgId) {
        if (CallbackDispatcher.checkAvailable(TEXTS[7], null)) {
            // Ids of 0 or below are rejected along with a null message; serverMsgId itself is
            // unboxed here.
            if (message == null || 0 >= serverMsgId.longValue()) {
                LogUtil.error(ChatRoomConversation.TAG, TEXTS[5] + message + TEXTS[6] + serverMsgId);
                return false;
            }

            ((ChatMessage) message).setServerMessageId(serverMsgId);
            return true;
        }

        return false;
    }

    @Override
    public final boolean updateMessageContent(Message message, MessageContent content) {
        if (CallbackDispatcher.checkAvailable(TEXTS[26], null)) {
            if (message == null || content == null) {
                LogUtil.error(ChatRoomConversation.TAG, TEXTS[25] + message + TEXTS[24] + content);
                return false;
            }

            ((ChatMessage) message).setContentType(content.getContentType());
            ((ChatMessage) message).setContentTypeName(content.getContentType().toString());
            ((ChatMessage) message).setContent(content);
            return true;
        }
        return false;
    }

    @Override
    public final boolean updateMessageStatus(Message message, MessageStatus status) {
        if (CallbackDispatcher.checkAvailable(TEXTS[18], null)) {
            if (message == null || status == null) {
                LogUtil.error(ChatRoomConversation.TAG, TEXTS[5] + message + TEXTS[19] + status);
                return false;
            }

            ((ChatMessage) message).setStatus(status);
            return true;
        }

        return false;
    }

    @Override
    public Object getTargetInfo() {
        if (CallbackDispatcher.checkAvailable(TEXTS[4], null)) {
            // While a request is pending the field is already non-null, so repeated calls do not
            // start duplicate requests.
            if (this.targetInfo == null) {
                this.targetInfo = new ChatRoomDetail(Long.parseLong(this.targetId));
                // A title equal to targetId means no real name is known (the callback below writes
                // targetId when the name is null), so only a different title is copied in as the
                // name.
                if (!this.targetId.equals(this.title)) {
                    ((ChatRoomDetail) this.targetInfo).setName(this.title);
                }

                new GetChatRoomInfoTask(Collections.singleton(Long.parseLong(this.targetId)), new RequestCallback() {
                    @Override
                    public final void gotResult(int responseCode, String responseMessage, Object result) {
                        List list = (List) result;
                        if ((responseCode == 0) && (list.size() > 0)) {
                            // The callback fills the same object that getTargetInfo handed out, so
                            // callers holding it see the fetched fields.
                            ChatRoomDetail detail = (ChatRoomDetail) ChatRoomConversation.this.targetInfo;
                            detail.copyFrom(((ChatRoomDetail) list.get(0)));
                            ChatRoomConversation.this.title = detail.getName() == null ? ChatRoomConversation.this.targetId : detail.getName();
                            // Posts the refresh event so that listeners learn the title and info
                            // have changed.
                            ConversationRefreshEvent event = new ConversationRefreshEvent(ChatRoomConversation.this, ConversationRefreshEvent.Reason.CONVERSATION_INFO_UPDATED);
                            EventDispatcher.getInstance().post(event);
                        } else {
                            // Clearing the field makes the next getTargetInfo call build a fresh
                            // placeholder and request again.
                            ChatRoomConversation.this.targetInfo = null;
                            LogUtil.warn(ChatRoomConversation.TAG, TARGET_INFO_FAILURE_LOG);
                        }

                    }
                }, false).execute();
            }

            return this.targetInfo;
        }

        return null;
    }

    @Override
    public final boolean markMessagesHaveRead(Collection<Long> serverMsgIds) {
        if (CallbackDispatcher.checkAvailable(TEXTS[0], null)) {
            for (Long serverMsgId : serverMsgIds) {
                ChatMessage message = (ChatMessage) getLatestMessage();
                if (message != null && serverMsgId.equals(message.getServerMessageId())) {
                    message.setHaveRead(1);
                }
            }
            return true;
        }

        return false;
    }
}
