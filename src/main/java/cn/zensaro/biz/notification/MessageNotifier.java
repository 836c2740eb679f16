/*
 * Turns incoming chat packets (single send packets, sync events and batches of offline messages)
 * into ChatMessage objects, starts media downloads for image, voice and compound content, then
 * posts message events and shows system notifications. Each entry point parses a message and calls
 * tryAutoDownload. If no download starts, the entry point calls dispatch at once; otherwise
 * MediaDownloadCallback.onComplete calls it after the download. dispatch buffers messages in
 * eventQueue until start2 sets the started flag and drains the queue on a new thread through
 * handleMessage. handleMessage refreshes user and group caches, records the message id, posts an
 * event and may call showNotification. The singleton's notificationManager, lastNotifyTime,
 * started flag and queue are shared by all these paths.
 */
package cn.zensaro.biz.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import cn.zensaro.base.task.Task;
import cn.zensaro.base.task.TaskContinuation;
import cn.zensaro.base.event.EventBus;
import cn.zensaro.base.log.Logger;
import cn.zensaro.base.queue.EventBusHolder;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.UnreadCounter;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.cache.UserCache;
import cn.zensaro.biz.chatroom.ChatMessage;
import cn.zensaro.biz.chatroom.ConversationImpl;
import cn.zensaro.biz.chatroom.GroupInfoImpl;
import cn.zensaro.biz.chatroom.MyUserInfo;
import cn.zensaro.biz.media.MediaUploader;
import cn.zensaro.biz.httptask.task.GetGroupInfoTask;
import cn.zensaro.biz.httptask.task.GetGroupMembersTask;
import cn.zensaro.biz.httptask.task.GetUserInfoTask;
import cn.zensaro.biz.job.message.send.MessageFactory;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.protocol.packets.ChatProtos;
import cn.zensaro.biz.protocol.packets.SyncProtos;
import cn.zensaro.biz.protocol.packets.ReceiptProtos;
import cn.jpush.im.android.api.callback.DownloadCompletionCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.MessageContent;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.enums.MessageDirect;
import cn.jpush.im.android.api.enums.MessageStatus;
import cn.jpush.im.android.api.event.ChatRoomMessageEvent;
import cn.jpush.im.android.api.event.MessageBaseEvent;
import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.helpers.IMReceiver;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MessageNotifier {

    /**
     * Lazily created singleton, assigned only inside the synchronized getInstance.
     */
    private static MessageNotifier instance;
    /**
     * Lookup table used for log tags, log text, intent extra keys, resource names, reflective
     * class and method names, and notification text fragments.
     */
    private static final String[] strings;
    private NotificationManager notificationManager;
    /**
     * Time in milliseconds of the last notification allowed to use sound, vibration or lights;
     * showNotification compares against it to throttle alerts.
     */
    private long lastNotifyTime;

    /**
     * Gates dispatch: while false, messages are buffered in eventQueue; once true, they are
     * handled immediately on the caller's thread.
     */
    private AtomicBoolean started;

    // XOR-decodes the string table
    static {
        String[] t = new String[55];
        for (int i = 0; i < t.length; i++) {
            char[] cs = "".toCharArray();
            int n2 = 0;
            do {
                int s;
                switch (n2 % 5) {
                    case 0:
                        s = 119;
                        break;
                    case 1:
                        s = 97;
                        break;
                    case 2:
                        s = 81;
                        break;
                    case 3:
                        s = 59;
                        break;
                    default:
                        s = 97;
                        break;
                }
                cs[n2] = (char) (cs[n2] ^ s);
            } while (++n2 < cs.length);
            t[i] = new String(cs).intern();
        }
        strings = t;
    }

    /**
     * UnreadCounter.context must already be set when the first getInstance call runs, because the
     * constructor uses it to obtain the notification service.
     */
    private MessageNotifier() {
        started = new AtomicBoolean(false);
        lastNotifyTime = 0;
        eventQueue = new EventBusHolder();
        notificationManager = (NotificationManager)UnreadCounter.context.getSystemService(strings[3]);
        String channelId = strings[1];
        String channelName = strings[1];
        // On Android O and later a notification channel is created and registered with importance
        // IMPORTANCE_DEFAULT. The channel class and the registration method are reached by
        // reflection. Any reflective failure is only printed, so no channel is registered in that
        // case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                Class channelClass = Class.forName(strings[2]);
                Object notificationChannel = channelClass.getConstructor(String.class, CharSequence.class, int.class)
                        .newInstance(channelId,channelName,NotificationManager.IMPORTANCE_DEFAULT);
               notificationManager.getClass().getMethod(strings[0],channelClass).invoke(notificationManager,notificationChannel);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MessageNotifier getInstance() {
        if (instance == null) {
            instance = new MessageNotifier();
        }
        return instance;
    }

    /**
     * Chatroom messages are wrapped in a ChatRoomMessageEvent holding a one-element list; every
     * other message, and a null message, goes out as a plain MessageEvent on the global EventBus.
     */
    public static void postMessageEvent(int code, String msg, Message message) {
        MessageBaseEvent event;
        if ((message == null) || (message.getTargetType() != ConversationType.chatroom)) {
            event = new MessageEvent(code, msg, message);
        } else {
            // 聊天室消息事件
            event = new ChatRoomMessageEvent(code, msg, Collections.singletonList(message));
        }
        EventBus.getInstance().post(event);
    }

    /**
     * Cancels every notification posted through this manager and clears started, so later dispatch
     * calls buffer again. Messages already waiting in the queue are discarded.
     */
    public final void stop() {
        notificationManager.cancelAll();
        started.set(false);
        eventQueue.clear();
    }

    /**
     * started is set before the queue is drained, so messages that arrive during the drain go
     * straight to handleMessage instead of joining the queue.
     */
    public final void start2() {
        started.set(true);
        if (started.get()) {
            Logger.debug(strings[10], new StringBuilder(strings[11]).append(eventQueue.size).toString());
            // The drain runs on its own thread until hasPending reports nothing left. While it
            // runs, handleMessage can execute both here and on threads calling dispatch.
            new Thread(new Runnable() {
                private static final String[] strings;
                static {
                    String[] t = new String[2];
                    String source=""; int state=-1; String[] constants=t; int i=0;
next:
                    while (true){
                        char[] cs=source.toCharArray(); int n=cs.length;
                        int n2=0,m;
                        if (n <= 1) {
                            m = 0; n2 = 0;
                        } else {
                            m = 1; n2=0;
                        }
                        while (true){
                            if (m != 0) {
                                if (n > n2) {
                                    m = 0;
                                    continue;
                                } else {
                                    String c=(new String(cs)).intern();
                                    switch (state) {
                                        default:
                                            t[i] = c;
                                            i = 1;
                                            source = "";
                                            state = 0;
                                            t=constants;
                                            continue next;
                                        case 0:
                                            t[i] = c;
                                            strings = t;
                                            break next;
                                    }
                                }
                            } else {
                                int f = n2;
                                int s = 0;
                                char[] ss=cs;
                                while (true){
                                    char c=ss[n2];
                                    switch (f % 5) {
                                        default:
                                            s=23;
                                            break;
                                        case 0:
                                            s=6;
                                            break;
                                        case 1:
                                            s=96;
                                            break;
                                        case 2:
                                            s=56;
                                            break;
                                        case 3:
                                            s=40;
                                            break;
                                    }
                                    ss[n2] = (char)(c ^ s);
                                    n2=f + 1;
                                    if (n == 0){
                                        f=n2;
                                    }else {
                                        break;
                                    }
                                }
                                m=1;
                            }
                        }
                    }
                }
                    @Override
                    public void run() {
                        while (eventQueue.hasPending()) {
                            Logger.debug(strings[0], new StringBuilder(strings[1]).append(eventQueue.size).toString());

                            // Each polled entry is replayed with the notify and download flags
                            // captured when dispatch queued it.
                            PendingMessage msg = (PendingMessage)eventQueue.poll();
                            handleMessage(msg.message, msg.notify, msg.download);
                        }
                    }
                }).start();
        }
    }

    /**
     * Decides whether a received message produces a system notification, builds its title, text
     * and tap intent, and posts it under an id derived from the conversation.
     */
    private void showNotification(ChatMessage message) {
        // A process-wide suppression flag skips everything except a log line.
        if (UnreadCounter.notificationSuppressed) {
            Logger.debug(strings[10], strings[22]);
        } else {
            boolean globalNoDisturb = 1 == ClientConfig.getNoDisturbGlobal();
            ConversationType targetType = message.getTargetType();
            String conversationKey;
            boolean noDisturb;
            // Single chats are keyed by target id plus app key and every other type by target id
            // alone. The key is compared with the open conversation so that the chat on screen
            // gets no notification. The notification id at the end always hashes id plus app key,
            // even for groups.
            if (ConversationType.single == targetType) {
                conversationKey = message.getTargetID() + message.getTargetAppKey();
                // Target info is cast to UserInfo for single chats and to GroupInfo for every
                // other conversation type.
                noDisturb = 1 == ((UserInfo) message.getTargetInfo()).getNoDisturb();
            } else {
                conversationKey = message.getTargetID();
                noDisturb = 1 == ((GroupInfo) message.getTargetInfo()).getNoDisturb();
            }
            // A message without notify info counts as showable.
            boolean showEnabled = message.getNotifyInfo() != null ? message.getNotifyInfo().isShowNotification() : true;
            boolean isActiveConversation = conversationKey.equals(UnreadCounter.activeConversationKey);
            // the highest flag bit turns notifications off
            boolean notificationsOff = (ClientConfig.getNotificationFlag() & 0x80000000) != 0;
            boolean isCustom = message.getContentType() == ContentType.custom;
            boolean customNotificationEnabled = message.getNotifyInfo() != null && message.getNotifyInfo().isCustomNotficationEnabled();
            // A notification needs all of the following: no global or per-target do-not-disturb,
            // show allowed, not the active conversation, and the top flag bit clear.
            // Custom-content messages additionally need custom notifications enabled.
            if (!globalNoDisturb && !noDisturb && showEnabled && !isActiveConversation && !notificationsOff
                    && (!isCustom || customNotificationEnabled)) {
                long currentTimeMillis = System.currentTimeMillis();
                int flags = ClientConfig.getNotificationFlag();
                // no sound, vibration or lights within 5 seconds of the previous notification
                if (Math.abs(currentTimeMillis - lastNotifyTime) < 5000L) {
                    flags = 0;
                } else {
                    lastNotifyTime = currentTimeMillis;
                }
                // If no conversation can be obtained, notification stays null and nothing is
                // posted.
                ConversationImpl conversation = ConversationManager.getInstance()
                        .getOrCreateConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
                Notification notification;
                if (conversation == null) {
                    Logger.error(strings[10], strings[47]);
                    notification = null;
                } else {
                    int unReadMsgCnt = conversation.getUnReadMsgCnt();
                    MyUserInfo fromUser = (MyUserInfo) message.getFromUser();
                    String fromName = message.getFromName();
                    // The message's own sender name is kept as-is only when it is non-empty and
                    // its flag equals 1. Otherwise the user's note name wins. If there is no note
                    // name and the name is empty, the code falls back to the display name, or to
                    // the raw sender id when there is no user object.
                    if (TextUtils.isEmpty(fromName) || message.getFromNameFlag().intValue() != 1) {
                        if (fromUser != null && !TextUtils.isEmpty(fromUser.getNotename())) {
                            fromName = fromUser.getNotename();
                        } else if (TextUtils.isEmpty(fromName)) {
                            if (fromUser != null) {
                                fromName = fromUser.getDisplayName(false);
                            } else {
                                fromName = message.getFromID();
                            }
                        }
                    }
                    // The unread count is added only above 1: a count of 3 formats strings[35]
                    // with 3, while a count of 1 adds nothing.
                    String unreadSuffix = unReadMsgCnt > 1 ? String.format(Locale.CHINA, strings[35], Integer.valueOf(unReadMsgCnt))
                            : "";
                    String titlePrefix;
                    // Group titles use the group name, then the conversation title, then a fixed
                    // fallback. Single and chatroom titles use the sender name.
                    if (ConversationType.group == conversation.getType()) {
                        GroupInfoImpl groupInfo = (GroupInfoImpl) conversation.getTargetInfo();
                        titlePrefix = groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName())
                                ? groupInfo.getGroupName()
                                : !TextUtils.isEmpty(conversation.getTitle()) ? conversation.getTitle() : strings[24];
                    } else {
                        titlePrefix = fromName;
                    }
                    String title = titlePrefix + unreadSuffix;
                    String contentText;
                    String tickerText;
                    // Text is chosen three ways: prompt messages show their prompt text verbatim.
                    // Custom notify info replaces the title, which drops the unread suffix, and
                    // adds its at-prefix only for @me or @all. Everything else uses a sender
                    // prefix plus a per-content-type label.
                    if (ContentType.prompt == message.getContentType()) {
                        tickerText = contentText = ((PromptContent) message.getContent()).getPromptText();
                    } else if (message.getNotifyInfo() != null && message.getNotifyInfo().isCustomNotficationEnabled()) {
                        title = message.getNotifyInfo().getNotificationTitle();
                        String atPrefix = message.isAtMe() || message.isAtAll()
                                ? "" + message.getNotifyInfo().getNotificationAtPrefix() : "";
                        Logger.debug(strings[10], new StringBuilder(strings[20]).append(message.isAtMe()).append(strings[37])
                                .append(message.isAtAll()).append(strings[46])
                                .append(message.getNotifyInfo().getNotificationAtPrefix()).toString());
                        contentText = atPrefix + message.getNotifyInfo().getNotificationText();
                        Logger.debug(strings[10], new StringBuilder(strings[34]).append(contentText).toString());
                        tickerText = contentText;
                    } else {
                        String atMePrefix = message.isAtMe() ? strings[28] : "";
                        // When a message is both @me and @all, the @all prefix is used.
                        String senderPrefix = (message.isAtAll() ? strings[39] : atMePrefix) + fromName + "";
                        switch (message.getContentType()) {
                            case voice:
                                contentText = senderPrefix + strings[49];
                                tickerText = senderPrefix + strings[27];
                                break;
                            case image:
                                contentText = senderPrefix + strings[44];
                                tickerText = senderPrefix + strings[26];
                                break;
                            case text:
                                // Text messages show the full message text in both the content
                                // line and the ticker.
                                tickerText = contentText = senderPrefix + ((TextContent) message.getContent()).getText();
                                break;
                            case video:
                                contentText = senderPrefix + strings[29];
                                tickerText = senderPrefix + strings[43];
                                break;
                            case file:
                                contentText = senderPrefix + strings[19];
                                tickerText = senderPrefix + strings[38];
                                break;
                            case location:
                                contentText = senderPrefix + strings[42];
                                tickerText = senderPrefix + strings[40];
                                break;
                            default:
                                contentText = senderPrefix + strings[41];
                                tickerText = senderPrefix + strings[21];
                                break;
                        }
                    }
                    ApplicationInfo applicationInfo = UnreadCounter.context.getApplicationInfo();
                    // The tap intent is a broadcast to IMReceiver carrying the target id, app key,
                    // conversation type and server message id. Its request code is the hash of
                    // target id plus app key, so each conversation has one PendingIntent.
                    // FLAG_UPDATE_CURRENT makes it carry the latest message's extras.
                    Intent intent = new Intent(UnreadCounter.context, IMReceiver.class);
                    intent.addCategory(UnreadCounter.context.getPackageName());
                    intent.putExtra(strings[30], strings[33]);
                    intent.putExtra(strings[25], message.getTargetID());
                    intent.putExtra(strings[31], message.getTargetAppKey());
                    intent.putExtra(strings[45], conversation.getType().toString());
                    intent.putExtra(strings[32], message.getServerMessageId());
                    PendingIntent pendingIntent = PendingIntent.getBroadcast(UnreadCounter.context,
                            (message.getTargetID() + message.getTargetAppKey()).hashCode(), intent,
                            PendingIntent.FLAG_UPDATE_CURRENT);
                    // Below Honeycomb there is no Notification.Builder, so the fields are filled
                    // directly through the legacy setLatestEventInfo API.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                        notification = new Notification();
                        notification.setLatestEventInfo(UnreadCounter.context, title, contentText, pendingIntent);
                        notification.icon = applicationInfo.icon;
                        notification.when = System.currentTimeMillis();
                        notification.tickerText = tickerText;
                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                    } else {
                        // getIdentifier returns 0 when the named resource does not exist in the
                        // app package; the small icon then falls back to the application icon.
                        int identifier = UnreadCounter.context.getResources()
                                .getIdentifier(strings[23], strings[48], UnreadCounter.context.getPackageName());
                        int smallIcon = identifier == 0 ? applicationInfo.icon : identifier;
                        Notification.Builder builder = new Notification.Builder(UnreadCounter.context).setContentTitle(title)
                                .setContentText(contentText).setTicker(tickerText).setSmallIcon(smallIcon)
                                .setLargeIcon(BitmapFactory.decodeResource(UnreadCounter.context.getResources(), applicationInfo.icon))
                                .setAutoCancel(true).setContentIntent(pendingIntent);
                        // This channel id must match the channel registered in the constructor.
                        String channelId = strings[1];
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            try {
                                builder.getClass().getMethod(strings[36], String.class).invoke(builder, channelId);
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                        // Below Jelly Bean, Notification.Builder offers only getNotification, not
                        // build.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            notification = builder.getNotification();
                        } else {
                            notification = builder.build();
                        }
                    }
                    // Bits 1, 2 and 4 of the flags select sound, vibration and lights. For
                    // example, flags 5 gives sound and lights without vibration, and throttled
                    // flags of 0 give none.
                    if ((flags & 1) != 0) {
                        notification.defaults |= Notification.DEFAULT_SOUND;
                    }
                    if ((flags & 2) != 0) {
                        notification.defaults |= Notification.DEFAULT_VIBRATE;
                    }
                    if ((flags & 4) != 0) {
                        notification.flags |= Notification.FLAG_SHOW_LIGHTS;
                        notification.defaults |= Notification.DEFAULT_LIGHTS;
                    }
                }
                // Nothing is posted while the uid is 0. Reusing the conversation hash as the id
                // makes a newer message replace the previous notification for that chat;
                // cancelNotification relies on the same id.
                if (notification != null && ClientConfig.getUid() != 0L) {
                    notificationManager.notify((message.getTargetID() + message.getTargetAppKey()).hashCode(), notification);
                }
            }
        }
    }

    /**
     * Returns the parsed message, or null when the client is not initialised. When a media
     * download starts, the returned message may still lack its local file and is dispatched later
     * by the callback.
     */
    private ChatMessage processIncoming(ChatProtos.ChatMsg sendPkt, boolean isNotif, int serverMessageId) {
        ChatMessage chatMessage = null;
        if (!CallbackDispatcher.checkInit(strings[4])) {
            Logger.info(strings[10], strings[6]);
        } else {
            String content = sendPkt.getContent().getData().toStringUtf8();
            Logger.debug(strings[10], new StringBuilder(strings[5]).append(content).toString());
            Logger.debug(strings[10], new StringBuilder(strings[9]).append(sendPkt.getMessageHeader().getFromUid()).append(strings[7]).append(sendPkt.getMessageHeader().getTargetUid()).append(strings[8]).append(sendPkt.getMessageHeader().getMessageId()).toString());
            chatMessage = (ChatMessage)MessageFactory.fromProto(sendPkt, serverMessageId);
            // A download in progress hands dispatch to MediaDownloadCallback; otherwise the
            // message is dispatched here with download set to true.
            if ((chatMessage!=null) && (!tryAutoDownload(chatMessage, isNotif, true, false))) {
                dispatch(chatMessage, isNotif, true);
            }
        }
        return chatMessage;
    }

    /**
     * Processes on a background task with notifications off; the task's result is not used.
     */
    public final void sendAsync(final ChatProtos.ChatMsg sendPkt, final int serverMessageId) {
        Task.call(new Callable<ChatMessage>() {

            @Override
            public ChatMessage call() throws Exception {
                return processIncoming(sendPkt, false, serverMessageId);
            }
        });
    }

    /**
     * Runs receiveMessage on a background task with both notify and download on and server message
     * id 0.
     */
    public final void receiveAsync(final SyncProtos.SyncEvent notifyPkt) {
        Task.call(new Callable<ChatMessage>() {
            @Override
            public ChatMessage call() throws Exception {
                return receiveMessage(notifyPkt, true, true, 0);
            }
        });
    }

    /**
     * Converts an offline batch through MessageFactory.sendBatch and then walks the result. It
     * auto-downloads media only for recent messages and raises at most one notification, for the
     * end of the batch.
     */
    public final Task<Collection<ChatMessage>> fetchMessages(long appId, List<ChatProtos.ChatMsg> msgList, Map<Long, ReceiptProtos.ReceiptInfo> rspList, final Collection<Long> notifyList, Collection<Long> receiptList) {
        Task<Collection<ChatMessage>> task;
        if (!CallbackDispatcher.checkInit(strings[13])) {
            Logger.info(strings[10], strings[12]);
            // When the client is not initialised, it returns an already completed task whose
            // result is null.
            task = Task.forResult(null);
        } else {
            task = MessageFactory.sendBatch(appId, msgList, rspList, notifyList, receiptList).continueWith(new TaskContinuation<List<ChatMessage>, Collection<ChatMessage>>() {
                @Override
                public Collection<ChatMessage> then(Task<List<ChatMessage>> task) throws Exception {
                    List<ChatMessage> receivedMessages = task.getResult();
                    if (receivedMessages == null) {
                        return null;
                    } else {
                        // Notifications are considered only when notifyList is non-empty, and only
                        // on the final element.
                        boolean hasNotifyList = !notifyList.isEmpty();
                        ChatMessage lastMessage = null;
                        ChatMessage[] chatMessages = receivedMessages.toArray(new ChatMessage[0]);
                        int length = chatMessages.length;
                        boolean isLastMsg;

                        for(int index = 0; index < length; ++index) {
                            ChatMessage message = chatMessages[index];
                            // lastMessage ends up as the latest message whose notify info permits
                            // showing. It stays null if no message permits it.
                            if (message.getNotifyInfo() == null || message.getNotifyInfo().isShowNotification()) {
                                lastMessage = message;
                            }
                            boolean needAutoDownload = true;

                            // Only the last 20 messages of a batch may auto-download. With 25
                            // messages, 25 - 20 = 5, so indices 0 to 4 are skipped and 5 to 24
                            // stay eligible if their content asks for it.
                            if (length > 20 && length - 20 > index || !message.getContent().needAutoDownloadWhenRecv()) {
                                needAutoDownload = false;
                            }

                            if (((length - 1) == index)) {
                                isLastMsg = true;
                            } else {
                                isLastMsg = false;
                            }

                            if (needAutoDownload) {
                                // download is passed as false, so the callback's later dispatch
                                // neither posts an event nor records the message id. Only the
                                // final message carries the notify flag.
                                tryAutoDownload(message, hasNotifyList && isLastMsg, false, true);
                            } else if (hasNotifyList && isLastMsg) {
                                // When the final message does not download, lastMessage is
                                // dispatched instead; it may be an earlier message, or null, which
                                // handleMessage logs. Earlier messages without downloads are never
                                // dispatched.
                                dispatch(lastMessage, true, false);
                            }
                        }
                        // The whole converted list is returned, including messages that were not
                        // dispatched.
                        return task.getResult();
                    }
                }
            });
        }
        return task;
    }

    /**
     * Same flow as processIncoming but for sync packets; dispatch is the notify flag passed on to
     * dispatch. Returns null when the client is not initialised.
     */
    public final ChatMessage receiveMessage(SyncProtos.SyncEvent notifyPkt, boolean dispatch, boolean downloadMedia, int serverMessageId) {
        ChatMessage message = null;
        if (!CallbackDispatcher.checkInit(strings[15])) {
            Logger.info(strings[10], strings[16]);
        } else {
            String content = notifyPkt.getData().toStringUtf8();
            Logger.debug(strings[10], new StringBuilder(strings[14]).append(content).toString());
            message = (ChatMessage) MessageFactory.fromSyncPacket(notifyPkt, serverMessageId);
            if ((message != null) && (!tryAutoDownload(message, dispatch, downloadMedia, false))){
                dispatch(message, dispatch, downloadMedia);
            }
        }
        return message;
    }

    /**
     * Returns true only when a download was started for image, voice or compound content. The
     * caller must then not dispatch, because the callback will dispatch with the same flags. Other
     * content returns false.
     */
    private boolean tryAutoDownload(final ChatMessage message, boolean dispatch, boolean downloadMedia, boolean offlineMsg) {
        MediaUploader mediaUploader = new MediaUploader();
        boolean haveAutoDownloaded = false;
        MediaDownloadCallback downloadCallback = new MediaDownloadCallback(message, dispatch, downloadMedia);
        // 图片
        if (message.getContent() instanceof ImageContent) {
            ImageContent imageContent = (ImageContent)message.getContent();
            mediaUploader.downloadImage(message, imageContent.getWidth(), imageContent.getHeight(), imageContent.getMediaID(), downloadCallback, offlineMsg);
            haveAutoDownloaded = true;
        // 语音
        } else if (message.getContent() instanceof VoiceContent) {
            VoiceContent voiceContent = (VoiceContent)message.getContent();
            mediaUploader.downloadVoice(message, voiceContent.getMediaID(), downloadCallback, offlineMsg);
            haveAutoDownloaded = true;
        } else if (message.getContent() instanceof CompoundContent) {
            CompoundContent compoundContent = (CompoundContent)message.getContent();
            // Compound content manages its own downloads and invokes the shared callback itself.
            compoundContent.autoDownloadWhenMsgReceived(message, downloadCallback);
            haveAutoDownloaded = true;
        }
        return haveAutoDownloaded;
    }

    /**
     * The parameter named dispatch is the notify flag. While stopped, the call is stored as a
     * PendingMessage for start2 to replay.
     */
    private void dispatch(final ChatMessage message, final boolean dispatch, final boolean downloadMedia) {
        if (!started.get()) {
            Logger.debug(strings[10], new StringBuilder(strings[17]).append(eventQueue.size).toString());
            eventQueue.push(new PendingMessage(message, dispatch, downloadMedia));

        } else {
            Logger.debug(strings[10], strings[18]);
            handleMessage(message, dispatch, downloadMedia);
        }
    }

    /**
     * Resolves the conversation and requests missing user or group data in the background. When
     * downloadMedia is set, it records the message id and posts event code 0. It shows a
     * notification only for received messages when notify is set.
     */
    private void handleMessage(final ChatMessage message, boolean notify, boolean downloadMedia) {
        if (message == null) {
            Logger.warning(strings[10], strings[50]);
        } else {
            ConversationManager conversationManager = ConversationManager.getInstance();
            ConversationImpl conversation = conversationManager.getOrCreateConversation(message.getTargetType(), message.getTargetID(), message.getTargetAppKey());
            if (conversation == null) {
                Logger.debug(strings[10], strings[52]);
            } else {
                UserInfo fromUser;
                long groupId;
                GroupInfoImpl groupInfo;
                // Chatroom conversations match no case and skip the cache refresh.
                switch (conversation.getType()) {
                    case single:
                        if (UserCache.getInstance().getUserByAppKey(conversation.getTargetId(), conversation.getTargetAppKey()) == null) {
                            new GetUserInfoTask(conversation.getTargetId(), conversation.getTargetAppKey(), null, false, false, true).execute();
                        }
                        break;
                    case group:
                        try {
                            // A non-numeric group id ends handling here, so no event is posted and
                            // no notification is shown.
                            groupId = Long.parseLong(conversation.getTargetId());
                        } catch (NumberFormatException e) {

                            Logger.severe(strings[10], strings[51]);
                            return;
                        }

                        groupInfo = GroupCache.getInstance().getGroup(groupId);
                        if (groupInfo == null) {
                            new GetGroupInfoTask(groupId, null, false, false).execute();
                        } else {
                            // A cached group with an empty member list triggers a member fetch.
                            if (groupInfo.getMemberIds().isEmpty()) {
                                new GetGroupMembersTask(groupId, false, true).execute();
                            }
                        }

                }
                if (downloadMedia) {
                    fromUser = message.getFromUser();
                    // Sender details are refetched when the message carries a newer sender
                    // modification time than the cached user.
                    if ((fromUser != null) && (message.getSenderUserInfoMTime() > fromUser.getmTime())) {
                        Logger.debug(strings[10], strings[54]);
                        new GetUserInfoTask(fromUser.getUserID(), null, true, false, false).execute();
                    }
                    conversation.addMessageId(message.getServerMessageId().longValue(), message.getCreateTime());
                    postMessageEvent(0, strings[53], message);
                }
                if (notify && MessageDirect.receive == message.getDirect()) {
                    showNotification(message);
                }
            }
        }
    }

    /**
     * A direct path to showNotification that skips the queue, the cache refresh and the
     * received-direction check. A null message is ignored.
     */
    public final void notifyMessage(ChatMessage message) {
        if (message != null) {
            showNotification(message);
        }
    }

    /**
     * Cancels using the same hash of target id plus app key that showNotification posts under.
     * Nothing happens if either argument is null.
     */
    public final void cancelNotification(String targetID, String targetAppkey) {
        if ((targetID != null) && (targetAppkey != null)) {
            notificationManager.cancel((targetID + targetAppkey).hashCode());
        }
    }

    /**
     * Holds PendingMessage entries while started is false. It is written by caller threads and
     * drained by the start2 thread.
     */
    private EventBusHolder eventQueue;

    /**
     * Carries a message's notify and download flags across an asynchronous media download so the
     * message can be dispatched once the file arrives.
     */
    private final class MediaDownloadCallback extends DownloadCompletionCallback {
        private static final String[] strings;
        private ChatMessage message;
        private boolean downloadOnComplete;
        private boolean notifyOnComplete;

        // XOR-decodes the string table
        static {
            String[] t = new String[2];
            for (int i = 0; i < t.length; i++) {
                char[] cs = "".toCharArray();
                int n2 = 0;
                do {
                    int s;
                    switch (n2 % 5) {
                        case 0:
                            s = 61;
                            break;
                        case 1:
                            s = 14;
                            break;
                        case 2:
                            s = 66;
                            break;
                        case 3:
                            s = 48;
                            break;
                        default:
                            s = 37;
                            break;
                    }
                    cs[n2] = (char) (cs[n2] ^ s);
                } while (++n2 < cs.length);
                t[i] = new String(cs).intern();
            }
            strings = t;
        }

        /**
         * The initial true assignments are overwritten straight away by the constructor arguments.
         */
        MediaDownloadCallback (ChatMessage chatMessage, boolean notify, boolean download) {
            super(false);
            this.downloadOnComplete = true;
            this.notifyOnComplete = true;

            this.message = chatMessage;
            this.notifyOnComplete = notify;
            this.downloadOnComplete = download;
        }

        @Override
        public void onComplete(int responseCode, String responseMessage, final File file) {
            ConversationManager conversationManager = ConversationManager.getInstance();
            final ConversationType conversationType = message.getTargetType();
            final String key = message.getTargetID();
            String appKey = message.getTargetAppKey();

            ConversationImpl conversation = conversationManager.getOrCreateConversation(conversationType, key, appKey);

            if (conversation == null) {
                Logger.error(strings[0], strings[1]);
            } else {
                if (!(message.getContent() instanceof CompoundContent)) {
                    MessageStatus newStatus = MessageStatus.receive_success;
                    if (responseCode == 0) {
                        MessageContent messageContent = message.getContent();
                        // Content types other than image and voice keep their content unchanged
                        // but are still written back through updateMessageContent.
                        switch (message.getContentType()) {
                            case image:
                                ((ImageContent)messageContent).setLocalThumbnailPath(file.getAbsolutePath());
                                break;
                            case voice:
                                ((VoiceContent)messageContent).setLocalPath(file.getAbsolutePath());
                                break;
                        }

                        conversation.updateMessageContent(message, messageContent);
                    } else {
                        newStatus = MessageStatus.receive_fail;
                    }
                    if (MessageDirect.receive == message.getDirect()) {
                        conversation.updateMessageStatus(message, newStatus);
                    }
                }
                MessageNotifier.this.dispatch(message, notifyOnComplete, downloadOnComplete);
            }
        }
    }

    /**
     * Snapshot of one dispatch call's arguments, replayed by start2 once the notifier is started.
     */
    private final class PendingMessage {
        public PendingMessage(ChatMessage message, boolean notify, boolean downloadMedia) {
            this.message = message;
            this.notify = notify;
            this.download = downloadMedia;
        }
        public ChatMessage message;
        boolean notify;
        boolean download;
    }
}
