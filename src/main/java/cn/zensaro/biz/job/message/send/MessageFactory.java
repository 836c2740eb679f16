/*
 * Turns server message packets into ChatMessage records and hands them to the conversation they
 * belong to. createMessage parses the JSON body, rejects malformed or unsupported bodies (it logs
 * them and, when asked, posts an error event), fills in default values and sets a status that
 * depends on direction. Every other entry point goes through it. sendBatch builds a whole batch,
 * counts its unread messages and delivers the sorted list through one conversation's
 * handleRoamingMessages, while fromProto and fromSyncPacket each convert a single packet and pass
 * it through toSdkMessage into its conversation. Log and event texts are read from the STRINGS
 * table, which the static initializer fills once.
 */
package cn.zensaro.biz.job.message.send;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.common.log.Logger;
import cn.zensaro.common.task.Task;
import cn.zensaro.common.task.TaskContinuation;
import cn.zensaro.common.util.JsonUtil;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.chatroom.ChatMessage;
import cn.zensaro.biz.chatroom.ConversationImpl;
import cn.zensaro.biz.job.proto.MessageProto;
import cn.zensaro.biz.job.proto.ReceiptProto;
import cn.zensaro.biz.job.proto.SyncProto;
import cn.zensaro.biz.notification.MessageNotifier;
import cn.zensaro.biz.util.FileNameUtils;
import cn.zensaro.biz.util.MessageTimeComparator;
import cn.zensaro.support.google.gson.JsonElement;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.options.MessageSendingOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class MessageFactory {
    /**
     * Holds 23 texts built by the static initializer. Index 2 is the first argument of every
     * Logger call in this class, and other indexes supply log messages and the texts of posted
     * events.
     */
    private static final String[] STRINGS;

    // 解码字符串表
    static {
        String[] decoded = new String[23];
        int index = 0;
        String encoded = "";
        // step starts at -1, so the first decoded value goes through the default branch into slot
        // 0. Each later step k stores into slot k+1, and step 21 fills slot 22, assigns the
        // finished array to STRINGS and leaves the outer loop.
        int step = -1;
        decode: while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            int mode;
            // mode 0 transforms the character at pos and mode 1 checks whether pos has reached the
            // end of the string, so a string longer than one character starts with the end check.
            if (length <= 1) {
                mode = 0;
            } else {
                mode = 1;
            }
            while (true) {
                if (mode == 0) {
                    int keyPos = pos;
                    char[] buffer = chars;
                    while (true) {
                        char ch = buffer[pos];
                        int key;
                        // The key depends only on the character's position modulo 5, so the same
                        // five values repeat every five characters, and XOR with that key gives
                        // the stored character.
                        switch (keyPos % 5) {
                            case 0:
                                key = 66;
                                break;
                            case 1:
                                key = 61;
                                break;
                            case 2:
                                key = 26;
                                break;
                            case 3:
                                key = 115;
                                break;
                            default:
                                key = 109;
                                break;
                        }
                        buffer[pos] = (char) (key ^ ch);
                        pos = keyPos + 1;
                        if (length != 0) {
                            break;
                        }
                        buffer = chars;
                        keyPos = pos;
                        pos = length;
                    }
                    mode = 1;
                    continue;
                }
                if (length <= pos) {
                    // Interning makes equal texts in the table share one String instance.
                    String value = new String(chars).intern();
                    switch (step) {
                        case 0:
                            decoded[index] = value;
                            index = 2;
                            encoded = "";
                            step = 1;
                            continue decode;
                        case 1:
                            decoded[index] = value;
                            index = 3;
                            encoded = "";
                            step = 2;
                            continue decode;
                        case 2:
                            decoded[index] = value;
                            index = 4;
                            encoded = "";
                            step = 3;
                            continue decode;
                        case 3:
                            decoded[index] = value;
                            index = 5;
                            encoded = "";
                            step = 4;
                            continue decode;
                        case 4:
                            decoded[index] = value;
                            index = 6;
                            encoded = "";
                            step = 5;
                            continue decode;
                        case 5:
                            decoded[index] = value;
                            index = 7;
                            encoded = "";
                            step = 6;
                            continue decode;
                        case 6:
                            decoded[index] = value;
                            index = 8;
                            encoded = "";
                            step = 7;
                            continue decode;
                        case 7:
                            decoded[index] = value;
                            index = 9;
                            encoded = "";
                            step = 8;
                            continue decode;
                        case 8:
                            decoded[index] = value;
                            index = 10;
                            encoded = "";
                            step = 9;
                            continue decode;
                        case 9:
                            decoded[index] = value;
                            index = 11;
                            encoded = "";
                            step = 10;
                            continue decode;
                        case 10:
                            decoded[index] = value;
                            index = 12;
                            encoded = "";
                            step = 11;
                            continue decode;
                        case 11:
                            decoded[index] = value;
                            index = 13;
                            encoded = "";
                            step = 12;
                            continue decode;
                        case 12:
                            decoded[index] = value;
                            index = 14;
                            encoded = "";
                            step = 13;
                            continue decode;
                        case 13:
                            decoded[index] = value;
                            index = 15;
                            encoded = "";
                            step = 14;
                            continue decode;
                        case 14:
                            decoded[index] = value;
                            index = 16;
                            encoded = "";
                            step = 15;
                            continue decode;
                        case 15:
                            decoded[index] = value;
                            index = 17;
                            encoded = "";
                            step = 16;
                            continue decode;
                        case 16:
                            decoded[index] = value;
                            index = 18;
                            encoded = "";
                            step = 17;
                            continue decode;
                        case 17:
                            decoded[index] = value;
                            index = 19;
                            encoded = "";
                            step = 18;
                            continue decode;
                        case 18:
                            decoded[index] = value;
                            index = 20;
                            encoded = "";
                            step = 19;
                            continue decode;
                        case 19:
                            decoded[index] = value;
                            index = 21;
                            encoded = "";
                            step = 20;
                            continue decode;
                        case 20:
                            decoded[index] = value;
                            index = 22;
                            encoded = "";
                            step = 21;
                            continue decode;
                        case 21:
                            decoded[index] = value;
                            STRINGS = decoded;
                            break decode;
                        default:
                            decoded[index] = value;
                            index = 1;
                            encoded = "";
                            step = 0;
                            continue decode;
                    }
                }
                mode = 0;
            }
        }
    }

    /**
     * Builds a ChatMessage for each packet, takes the conversation from the first valid one and
     * returns a task that completes with the sorted list once handleRoamingMessages reports
     * success. The task completes with null when no packet yields a message, when no conversation
     * is found, or when the handler does not return true.
     */
    public static Task<List<ChatMessage>> sendBatch(long pUid, List<MessageProto.Packet> chatMsgPackets, Map<Long, ReceiptProto.ReceiptInfo> receiptInfoMap, Collection<Long> unreadMsgList, Collection<Long> recallChatMsgSidList) {
        // 组装消息记录
        List<ChatMessage> totalMsgCache = new ArrayList<>();

        int unreadCount = 0;
        ConversationImpl conversation = null;
        ChatMessage latestMessage = null;
        long uid = ClientConfig.getUid();

        for (MessageProto.Packet chatMsgPacket : chatMsgPackets) {
            // 组装可选项
            MessageSendingOptions options = new MessageSendingOptions();
            // The notification options are copied from each packet into a fresh object, so every
            // message carries its own settings.
            options.setShowNotification(!chatMsgPacket.getOption().getNoNotification());
            options.setCustomNotificationEnabled(chatMsgPacket.getContent().getNotification().getCustomEnabled());
            options.setNotificationTitle(chatMsgPacket.getContent().getNotification().getTitle().toStringUtf8());
            options.setNotificationText(chatMsgPacket.getContent().getNotification().getText().toStringUtf8());
            options.setNotificationAtPrefix(chatMsgPacket.getContent().getNotification().getAtPrefix().toStringUtf8());

            // 组装消息记录体
            ChatMessage tsMessage = null;
            // Packets whose sender is the logged-in uid become send-direction messages with
            // receipt data looked up by message id. When there is no receipt entry, the count
            // stays 0 and mtime stays 0, and createMessage then falls back to ctime as the receipt
            // time.
            if (chatMsgPacket.getFromUid() == uid) { // 发送方向的消息记录
                ReceiptProto.ReceiptInfo receiptInfo = receiptInfoMap.get(chatMsgPacket.getMsgId());
                int unreceiptCnt = 0;
                long mtime = 0L;

                if (receiptInfo != null) {
                    unreceiptCnt = receiptInfo.getUnreceiptCount();
                    mtime = receiptInfo.getMtime();

                    Logger.debug(STRINGS[2], STRINGS[0] + unreceiptCnt + STRINGS[4] + mtime);
                }

                tsMessage = MessageFactory.createMessage(chatMsgPacket.getContent().getContentData().toStringUtf8(), MessageDirect.send,
                        chatMsgPacket.getCtime(), chatMsgPacket.getMsgId(), unreceiptCnt, mtime, options, true);
            } else { // 接收方向的消息记录
                tsMessage = MessageFactory.createMessage(chatMsgPacket.getContent().getContentData().toStringUtf8(), MessageDirect.receive,
                        chatMsgPacket.getCtime(), chatMsgPacket.getMsgId(), 0, 0, options, true);
            }

            // createMessage returns null for any body it rejects. Such packets are skipped
            // entirely, so they count toward neither the conversation, the unread total nor the
            // latest message.
            if (tsMessage == null) { // 消息记录体非法
                continue;
            }

            totalMsgCache.add(tsMessage); // 消息记录统计
            // The conversation is resolved from the first valid message only, and later messages
            // in the batch reuse it, so the whole batch is handled as belonging to that one
            // conversation.
            if (conversation == null) { // 查找消息所属会话
                conversation = findConversation(tsMessage);
            }

            // 未读消息统计
            if (conversation != null) {
                // A message counts as unread only if it was received, its content type is not
                // custom, its create time is greater than the conversation's getLastReadMsgId
                // value, and its server id appears in unreadMsgList. For example, a received text
                // message whose id is missing from that list is not counted.
                if (MessageDirect.receive == tsMessage.getDirect() &&
                        ContentType.custom != tsMessage.getContentType() &&
                        tsMessage.getCreateTime() > conversation.getLastReadMsgId()) {
                    if (unreadMsgList.contains(tsMessage.getServerMessageId())) {
                        unreadCount++;
                    }
                }
                tsMessage.setTargetInfo(conversation.getTargetInfo());
            }

            // 查找最新一条消息记录
            if (latestMessage == null ||
                    tsMessage.getCreateTime() > latestMessage.getCreateTime()) {
                // The strict greater-than keeps the earlier packet when create times are equal.
                // With times 5, 9, 9, the first message with time 9 is kept.
                latestMessage = tsMessage;
            }
        }

        // 处理已组装的消息
        if (totalMsgCache.isEmpty()) {
            // This branch covers both an empty packet list and a batch where every body was
            // rejected. The returned task already holds null, and no conversation is touched.
            Logger.warn(STRINGS[2], STRINGS[3]);
            return Task.forResult(null);
        } else {
            if (conversation == null) {
                Logger.warn(STRINGS[2], STRINGS[1]);
                return Task.forResult(null);
            }

            // Sorting happens after the latest message and the unread count are found, so it does
            // not change either of them.
            Collections.sort(totalMsgCache, new MessageTimeComparator());

            return conversation.handleRoamingMessages(pUid, totalMsgCache, unreadMsgList,
                    recallChatMsgSidList, latestMessage, unreadCount).continueWith(new
                    TaskContinuation() {
                @Override
                public Object then(Task task) throws Exception {
                    // Only a result that is a Boolean true yields the assembled list. A false or
                    // null result gives null, the same value as the early exits above.
                    return (task.getResult() != null && (Boolean) task.getResult()) ? totalMsgCache : null;
                }
            });
        }
    }

    /**
     * Parses one JSON body into a ChatMessage and fills in the server-side fields. The method
     * returns null after logging if the fields are missing, the version is not 1, or a group or
     * chatroom target id is not numeric. Each of these failures posts its own event code when
     * needNotify is set. A content type the enum does not know is not rejected; it becomes
     * unknown, and the raw JSON is kept.
     */
    public static ChatMessage createMessage(String message, MessageDirect messageDirect, long msgTime, long serverMessageId, int unreceiptCnt, long mtime, MessageSendingOptions options, boolean needNotify) {
        ChatMessage tsMessage = JsonUtil.fromJson(message, ChatMessage.class);
        if (tsMessage == null) { // 消息体非法
            Logger.warn(STRINGS[2], STRINGS[12]);
            return null;
        }

        // 提取消息数据
        int version = tsMessage.getVersion();
        String targetId = tsMessage.getTargetID();
        String fromId = tsMessage.getFromID();
        String contentType = tsMessage.getContentTypeName();
        JsonElement contentObject = tsMessage.getContentJson();

        // A version of 0 or below, an empty target or sender id, or a missing content type name or
        // content object fails here with event 871314, before the version check below runs.
        if (version <= 0 || FileNameUtils.isEmpty((CharSequence) targetId) ||
                FileNameUtils.isEmpty((CharSequence) fromId) || (contentType == null) || (contentObject == null)) {
            String errMsg = STRINGS[16];
            Logger.error(STRINGS[2], new StringBuilder(STRINGS[13]).append(errMsg).append(STRINGS[22]).append(version).append(STRINGS[20]).append(targetId).append(STRINGS[14]).append(fromId).append(STRINGS[11]).append(contentType).append(STRINGS[15]).append(contentObject).toString());
            if (needNotify) {
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(871314, errMsg, null);
            }
            return null;
        }

        // Only version 1 passes. A positive version such as 2 reaches this point and is rejected
        // with event 871313.
        if (1 != tsMessage.getVersion()) { // 消息版本不支持
            String tipString = STRINGS[19];
            Logger.error(STRINGS[2], new StringBuilder(STRINGS[13]).append(tipString).append(STRINGS[22]).append(tsMessage.getVersion()).toString());
            if (needNotify) {
                MessageNotifier.getInstance();
                MessageNotifier.postMessageEvent(871313, tipString, null);
            }
            return null;
        }

        // The numeric check applies only to group and chatroom targets. Single targets keep any
        // non-empty id.
        if (ConversationType.group == tsMessage.getTargetType() || ConversationType.chatroom == tsMessage.getTargetType()) { // 消息为群组 or 聊天室
            try {
                Long.parseLong(targetId);
            } catch (NumberFormatException e) {
                String errMsg = STRINGS[5];
                Logger.error(STRINGS[2], STRINGS[17]);
                if (needNotify) {
                    MessageNotifier.getInstance();
                    MessageNotifier.postMessageEvent(871315, errMsg, null);
                }
                return null;
            }
        }

        // 补充消息数据
        ConversationType targetType = tsMessage.getTargetType();
        String targetAppKey = tsMessage.getTargetAppKey();
        String fromAppKey = tsMessage.getFromAppKey();

        // 补充会话类型
        if (targetType == null) {
            // A missing target type defaults to single, and the local variable is updated too, so
            // the app-key and direction checks below see single.
            Logger.info(STRINGS[2], STRINGS[10]);
            tsMessage.setTargetType(ConversationType.single);
            targetType = ConversationType.single;
        }

        // 补充目标实体应用 Key
        if (targetType == ConversationType.single && FileNameUtils.isEmpty((CharSequence)
                targetAppKey)) {
            // Only single conversations get the local app key as a default target key. Group and
            // chatroom messages keep an empty key.
            tsMessage.setTargetAppKey(JCoreInterface.getAppKey());
        }

        // 补充源实体应用 Key
        if (FileNameUtils.isEmpty((CharSequence) fromAppKey)) {
            // An empty sender app key defaults to the local one regardless of the conversation
            // type.
            Logger.info(STRINGS[2], STRINGS[18]);
            tsMessage.setFromAppKey(JCoreInterface.getAppKey());
        }

        // 补充消息数据
        tsMessage.setCreateTime(msgTime);
        // Create time and server id come from the packet rather than from the JSON body, so the
        // packet's values override whatever the body carried.
        tsMessage.setServerMessageId(serverMessageId);

        // 加载内容类型
        ContentType realContentType;
        try {
            // valueOf is case-sensitive and throws for any name that is not a constant. The catch
            // maps that case to unknown and keeps the original JSON in rawJson.
            realContentType = ContentType.valueOf(contentType);
        } catch (IllegalArgumentException e) {
            Logger.warn(STRINGS[2], STRINGS[21]);
            realContentType = ContentType.unknown;
            tsMessage.rawJson = message;
        }

        // 补充消息数据
        tsMessage.setContentType(realContentType);
        tsMessage.setContentTypeName(contentType);
        // The content is built from the JSON element using the resolved type, so an unknown name
        // is parsed as unknown content.
        tsMessage.setContent(MessageContent.fromJson(contentObject, realContentType));
        tsMessage.setDirect(messageDirect);
        tsMessage.setMessageSendingOptions(options);

        // Send-direction messages from the server are already delivered, so they are marked
        // send_success. The receipt time falls back to msgTime when mtime is 0; for example, mtime
        // 0 and msgTime 1000 store 1000.
        if (MessageDirect.send == messageDirect) { // 发送方向消息设置
            tsMessage.setStatus(MessageStatus.send_success);
            tsMessage.setUnreceiptCnt(unreceiptCnt);
            tsMessage.setUnreceiptMtime(mtime != 0L ? mtime : msgTime);
        } else { // 接收方向消息设置
            if (targetType == ConversationType.single) {
                // For a received single message, the target fields are replaced by the sender's,
                // so the conversation found later is the one with the sender rather than with the
                // local user.
                tsMessage.setTargetAppKey(tsMessage.getFromAppKey());
                tsMessage.setTargetID(tsMessage.getFromID());
                tsMessage.setTargetName(tsMessage.getFromName());
            }

            // Content that asks for automatic download on receipt is marked receive_fail instead
            // of receive_success. Null content is marked receive_success.
            if (tsMessage.getContent() != null && tsMessage.getContent().needAutoDownloadWhenRecv()) {
                tsMessage.setStatus(MessageStatus.receive_fail);
            } else {
                tsMessage.setStatus(MessageStatus.receive_success);
            }
        }

        return tsMessage;
    }

    /**
     * Returns null for a null message or when no conversation can be found. Otherwise the message
     * is passed to the conversation's sendMessage, and whatever that returns is given the
     * conversation's target info.
     */
    private static Message toSdkMessage(ChatMessage tsMessage) {
        if (tsMessage == null) {
            return null;
        }

        ConversationImpl conversationImpl = findConversation(tsMessage);
        ChatMessage retMsg = null;
        if (conversationImpl == null) {
            Logger.warn(STRINGS[2], STRINGS[1]);
        } else {
            // The boolean uses the same rule as the unread count in sendBatch, except that
            // membership in unreadMsgList is not checked here.
            retMsg = conversationImpl.sendMessage(tsMessage, (MessageDirect.receive == tsMessage.getDirect() && ContentType.custom != tsMessage.getContentType() && tsMessage.getCreateTime() > conversationImpl.getLastReadMsgId()));
            if (retMsg != null) {
                retMsg.setTargetInfo(conversationImpl.getTargetInfo());
            }
        }

        return retMsg;
    }

    /**
     * Converts one sync packet into a message stored in its conversation. A null packet, an empty
     * body or any exception thrown during conversion is logged, posts event 871315 and yields
     * null.
     */
    public static Message fromSyncPacket(SyncProto.Packet packet, int unReceiptCnt) {
        if (packet == null) {
            Logger.error(STRINGS[2], STRINGS[7]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, STRINGS[5], null);
            return null;
        }

        // The direction comes from comparing the packet's sender uid with the logged-in uid.
        MessageDirect direct = (packet.getFromUid() == ClientConfig.getUid()) ?
                MessageDirect.send :
                MessageDirect.receive;

        String message = packet.getContent().toStringUtf8();
        // TextUtils.isEmpty treats both null and a zero-length string as empty, so neither reaches
        // createMessage.
        if (TextUtils.isEmpty(message)) {
            Logger.error(STRINGS[2], STRINGS[7]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, STRINGS[5], null);
            return null;
        }

        try {
            Logger.debug(STRINGS[2], STRINGS[8] + message);
            // The packet ctime is passed as both create time and receipt mtime, and the options
            // are null, so sync messages carry no notification settings.
            ChatMessage newMsg = createMessage(message, direct, packet.getCtime(), packet.getMsgId(),
                    unReceiptCnt, packet.getCtime(), null, true);
            Message m = toSdkMessage(newMsg);
            Logger.debug(STRINGS[2], STRINGS[6] + m);
            return m;
        } catch (Exception e) {
            Logger.errorWithCause(STRINGS[2], STRINGS[9] + e.getMessage(), e);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, STRINGS[5], null);
        }

        return null;
    }

    /**
     * Same flow as fromSyncPacket, but the body comes from the packet's contentData field, and
     * notification options are built from the packet before createMessage is called.
     */
    public static Message fromProto(MessageProto.Packet packet, int unReceiptCnt) {
        if (packet == null) {
            Logger.error(STRINGS[2], STRINGS[7]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, STRINGS[5], null);
            return null;
        }

        MessageDirect direct = (packet.getFromUid() == ClientConfig.getUid()) ?
                MessageDirect.send :
                MessageDirect.receive;

        String message = packet.getContent().getContentData().toStringUtf8();
        if (TextUtils.isEmpty(message)) {
            Logger.error(STRINGS[2], STRINGS[7]);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, STRINGS[5], null);
            return null;
        }

        try {
            Logger.debug(STRINGS[2], STRINGS[8] + message);

            // build options
            MessageSendingOptions options = new MessageSendingOptions();
            // The noNotification flag is inverted, so a packet that sets it produces
            // showNotification false.
            options.setShowNotification(!packet.getOption().getNoNotification());
            options.setCustomNotificationEnabled(packet.getContent().getNotification().getCustomEnabled());
            options.setNotificationTitle(packet.getContent().getNotification().getTitle().toStringUtf8());
            options.setNotificationText(packet.getContent().getNotification().getText().toStringUtf8());
            options.setNotificationAtPrefix(packet.getContent().getNotification().getAtPrefix().toStringUtf8());

            // As in fromSyncPacket, ctime is used as both create time and receipt mtime, unlike
            // sendBatch, which takes mtime from the receipt data.
            ChatMessage newMsg = createMessage(message, direct, packet.getCtime(), packet.getMsgId(),
                    unReceiptCnt, packet.getCtime(), options, true);
            Message m = toSdkMessage(newMsg);
            Logger.debug(STRINGS[2], STRINGS[6] + m);
            return m;
        } catch (Exception e) {
            Logger.errorWithCause(STRINGS[2], STRINGS[9] + e
                    .getMessage(), e);
            MessageNotifier.getInstance();
            MessageNotifier.postMessageEvent(871315, STRINGS[5], null);
        }

        return null;
    }

    /**
     * Gets or creates the conversation for the message's target type, id and app key, passing the
     * message create time to createConversationAt. The method returns null when the manager
     * returns null, and otherwise sets the display name first.
     */
    private static ConversationImpl findConversation(ChatMessage message) {
        String targetId = message.getTargetID();
        String targetName = message.getTargetName();
        String targetAppKey = message.getTargetAppKey();
        ConversationType conversationType = message.getTargetType();

        ConversationImpl conversation = ConversationManager.getInstance().createConversationAt(conversationType, targetId, targetAppKey, targetName, message.getCreateTime());
        if (conversation == null) {
            return null;
        }

        // In single conversations, a sent message names the conversation after its target and a
        // received one after its sender. For received messages, createMessage has already copied
        // the sender's name into the target name, so both names are the same.
        if (conversationType == ConversationType.single) {
            conversation.setDisplayName(MessageDirect.send == message.getDirect() ? targetName : message.getFromName());
        } else {
            conversation.setDisplayName(targetName);
        }
        return conversation;
    }
}
