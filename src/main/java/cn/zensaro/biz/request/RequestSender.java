/*
 * Turns client calls into request objects and hands them to RequestQueue, but only once a user is
 * logged in. Most public methods follow the same path. They read the uid from ClientConfig and
 * report code 871300 through CallbackDispatcher when it is 0. Otherwise they build a BaseRequest
 * subclass, attach the caller's callback, record it in requestMap under its request id and enqueue
 * it. A main-looper TimerHandler reposts message 1 to drive a periodic group-event sync.
 * loginUser, logoutUser and clearSession tear down caches, executor queues and stored credentials,
 * and login first polls shared preferences for a ready state.
 */
package cn.zensaro.biz.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.jiguang.api.MultiSpHelper;
import cn.zensaro.base.log.Logger;
import cn.zensaro.base.task.Task;
import cn.zensaro.storage.db.DbTransaction;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.UnreadCounter;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.cache.GroupMemberCache;
import cn.zensaro.biz.cache.UserCache;
import cn.zensaro.biz.chatroom.ChatMessage;
import cn.zensaro.biz.chatroom.ConversationImpl;
import cn.zensaro.biz.event.EventQueue;
import cn.zensaro.biz.event.params.EventParams;
import cn.zensaro.biz.notification.MessageNotifier;
import cn.zensaro.biz.request.impl.AlternateUserInfoRequest;
import cn.zensaro.biz.request.impl.ApprovalResultRequest;
import cn.zensaro.biz.request.impl.AvatarRequest;
import cn.zensaro.biz.request.impl.BaseRequest;
import cn.zensaro.biz.request.impl.BlacklistAddRequest;
import cn.zensaro.biz.request.impl.BlacklistRemoveRequest;
import cn.zensaro.biz.request.impl.ChatRoomMessageRequest;
import cn.zensaro.biz.request.impl.ContactEventRequest;
import cn.zensaro.biz.request.impl.ContactInfoRequest;
import cn.zensaro.biz.request.impl.ContactListRequest;
import cn.zensaro.biz.request.impl.CreateGroupRequest;
import cn.zensaro.biz.request.impl.DeviceRequest;
import cn.zensaro.biz.request.impl.EnterChatRoomRequest;
import cn.zensaro.biz.request.impl.EntityActionRequest;
import cn.zensaro.biz.request.impl.EventParamsRequest;
import cn.zensaro.biz.request.impl.FriendAcceptRequest;
import cn.zensaro.biz.request.impl.FriendActionRequest;
import cn.zensaro.biz.request.impl.FriendInvitationRequest;
import cn.zensaro.biz.request.impl.FriendListRequest;
import cn.zensaro.biz.request.impl.FriendRemoveRequest;
import cn.zensaro.biz.request.impl.GroupAddRequest;
import cn.zensaro.biz.request.impl.GroupEventRequest;
import cn.zensaro.biz.request.impl.GroupKickRequest;
import cn.zensaro.biz.request.impl.GroupMemberRequest;
import cn.zensaro.biz.request.impl.GroupMembersRequest;
import cn.zensaro.biz.request.impl.GroupMessageRequest;
import cn.zensaro.biz.request.impl.GroupNameRequest;
import cn.zensaro.biz.request.impl.GroupNoticeRequest;
import cn.zensaro.biz.request.impl.GroupOwnerRequest;
import cn.zensaro.biz.request.impl.GroupRequestTask;
import cn.zensaro.biz.request.impl.GroupRoleRequest;
import cn.zensaro.biz.request.impl.LoginRequest;
import cn.zensaro.biz.request.impl.LogoutRequest;
import cn.zensaro.biz.request.impl.MediaMessageRequest;
import cn.zensaro.biz.request.impl.MemberInviteRequest;
import cn.zensaro.biz.request.impl.MemberRemoveRequest;
import cn.zensaro.biz.request.impl.MessageRequest;
import cn.zensaro.biz.request.impl.PasswordChangeRequest;
import cn.zensaro.biz.request.impl.ReadReceiptRequest;
import cn.zensaro.biz.request.impl.RestoreSessionRequest;
import cn.zensaro.biz.request.impl.RoomAddRequest;
import cn.zensaro.biz.request.impl.RoomEventRequest;
import cn.zensaro.biz.request.impl.RoomInfoRequest;
import cn.zensaro.biz.request.impl.RoomMembersRequest;
import cn.zensaro.biz.request.impl.SelfActionRequest;
import cn.zensaro.biz.request.impl.SingleMessageRequest;
import cn.zensaro.biz.request.impl.SortedListRequest;
import cn.zensaro.biz.request.impl.UploadBytesRequest;
import cn.zensaro.biz.request.impl.UserBlockRequest;
import cn.zensaro.biz.request.impl.UserEventRequest;
import cn.zensaro.biz.request.impl.UserFlagRequest;
import cn.zensaro.biz.request.impl.UserInfoRequest;
import cn.zensaro.biz.request.impl.UserListRequest;
import cn.zensaro.biz.request.impl.UserNameRequest;
import cn.zensaro.biz.request.impl.UserProfileRequest;
import cn.zensaro.biz.request.impl.UserStatusRequest;
import cn.zensaro.biz.request.support.ReceiveCache;
import cn.zensaro.biz.request.support.ReceiveManager;
import cn.zensaro.biz.request.support.ReceiverRegistrar;
import cn.zensaro.biz.service.PrimarySyncManager;
import cn.zensaro.biz.service.SecondarySyncManager;
import cn.zensaro.biz.state.SessionState;
import cn.zensaro.biz.upload.MediaUploader;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.FileNameUtils;
import cn.zensaro.biz.util.UserIdUtils;
import cn.zensaro.support.google.protobuf.ByteString;
import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.CreateGroupCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.content.CompoundContent;
import cn.jpush.im.android.api.content.FileContent;
import cn.jpush.im.android.api.content.ImageContent;
import cn.jpush.im.android.api.content.VoiceContent;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.api.options.MessageSendingOptions;
import cn.jpush.im.api.BasicCallback;
import cn.zensaro.biz.httptask.task.AbstractTask;
import cn.zensaro.biz.httptask.task.GetGroupMembersTask;
import cn.zensaro.biz.httptask.task.GetTokenTask;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Used only through static members. The shared mutable state is the decoded string table,
 * requestMap and timerHandler, all set up once in the static initializer.
 */
public final class RequestSender {
    /**
     * Log tags and callback messages are picked from this table by index. strings[2] is the first
     * Logger argument in most calls, and strings[1] is the message that goes with code 871300.
     */
    private static final String[] strings;
    /**
     * Public and synchronized, because entries are added both from caller threads and from
     * callables run by Task.submit. Iterating it still needs a manual synchronized block on the
     * map, as with any Collections.synchronizedMap.
     */
    public static Map<Long, BaseRequest> requestMap;
    /**
     * Created on the main looper, so heartbeat ticks are handled on the main thread whichever
     * thread scheduled them.
     */
    private static Handler timerHandler;

    static {
        // Every entry goes through decode with the same five keys, and the result replaces the
        // table as a whole.
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
        // Decoded values go into a new array of the same length, so indices in strings match
        // indices in encoded one to one.
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index], 88, 108, 11, 52, 13);
        }
        strings = decoded;
        // Created after the string table and before the handler. Both exist before any static
        // method can run, because class initialization completes first.
        requestMap = Collections.synchronizedMap(new HashMap());
        // Passing Looper.getMainLooper() means sendEmptyMessageDelayed from any thread delivers
        // handleMessage on the main thread.
        timerHandler = new TimerHandler(Looper.getMainLooper());
    }

    /**
     * XORs each character with the key value picked by its position modulo 5.
     */
    static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
        // Works on a char copy of the input, one position at a time, so the output has exactly the
        // input's length. Because XOR is its own inverse, applying decode twice with the same five
        // keys gives back the original string.
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            // The key repeats with period 5: positions 0, 5 and 10 use key0, and position 7 (7 % 5
            // = 2) uses key2.
            switch (index % 5) {
                case 0:
                    key = key0;
                    break;
                case 1:
                    key = key1;
                    break;
                case 2:
                    key = key2;
                    break;
                case 3:
                    key = key3;
                    break;
                default:
                    key = key4;
                    break;
            }
            // The int result is cast back to char. Every key passed in this class is below 128, so
            // only the low seven bits of a character can change.
            chars[index] = (char) (key ^ chars[index]);
        }
        // intern() makes equal decoded strings share one pooled instance, so all the table entries
        // with the same text refer to the same object.
        return new String(chars).intern();
    }

    /**
     * Carries the synchronous outcome of sendMessage back to its caller instead of going through a
     * callback. sendMessageInternal sets code 0 for an enqueued message, 871300 when no user is
     * logged in and 871318 when the serialized check fails.
     */
    public static final class ResultBuilder {
        /**
         * No default is assigned, so a builder whose setCode is never called reports 0.
         */
        private int code;
        private String message;

        /**
         * Returns this so that sendMessageInternal can chain setCode and setMessage in one return
         * expression.
         */
        public final ResultBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        /**
         * Also returns this for chaining, as setCode does.
         */
        public final ResultBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public final String getMessage() {
            return this.message;
        }

        public final int getCode() {
            return this.code;
        }
    }

    /**
     * Drives the periodic sync. Message 1 is the only message it acts on, and each handled tick
     * schedules the next one, so the chain runs until something calls removeMessages(1).
     */
    private static final class TimerHandler extends Handler {
        /**
         * Its own log tag and message, kept apart from the outer table and decoded with a
         * different key set when the class initializes.
         */
        private static final String[] strings = new String[]{
                decode("", 62, 122, 37, 58, 58),
                decode("", 62, 122, 37, 58, 58)};

        TimerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the main looper. Anything slow is pushed to Task.submit so the main thread is
         * not held up.
         */
        @Override
        public final void handleMessage(android.os.Message message) {
            // Only what == 1 is recognised. Any other code is passed straight to
            // super.handleMessage.
            switch (message.what) {
                case 1:
                    Logger.info(strings[1], strings[0]);
                    // The sync work is submitted to the shared Task executor rather than run
                    // inline, keeping ClientConfig reads and queueing off the main thread.
                    Task.submit(new Callable<Object>() {
                        @Override
                        public final Object call() throws Exception {
                            // The uid is read when the task runs, not when the tick was posted.
                            // The sync key, event key and version are all looked up for that same
                            // uid.
                            long currentUserId = ClientConfig.getUid();
                            // Each tick gets a fresh request id from CallbackDispatcher, so
                            // consecutive sync pushes never share an id.
                            RequestSender.pushGroupEvent(ClientConfig.getSyncKey(currentUserId), ClientConfig.getSyncEventKey(currentUserId), ClientConfig.getSyncVersion(currentUserId), ClientConfig.getLastSyncTime(), CallbackDispatcher.generateRequestId());
                            // Reposting from inside the task sets the steady interval at 300000
                            // ms, which is 5 minutes. The delay is counted from when this task
                            // ran, not from the previous tick.
                            TimerHandler.this.sendEmptyMessageDelayed(1, 300000);
                            return null;
                        }
                    });
                    break;
                default:
                    break;
            }
            // Handler's base handleMessage is still invoked for every message, including message
            // 1.
            super.handleMessage(message);
        }
    }

    /**
     * Does nothing when no user is logged in. clearSession relies on this by calling it before it
     * zeroes the uid; called after that, it would skip stopping the heartbeat and both sync
     * managers.
     */
    public static void stopServices() {
        if (0 != ClientConfig.getUid()) {
            Logger.debug(strings[2], strings[23]);
            // Removing every pending message 1 breaks the tick chain, unless a tick task is
            // already running and reposts itself.
            timerHandler.removeMessages(1);
            PrimarySyncManager.getInstance().stop();
            SecondarySyncManager.getInstance().stop();
        }
    }

    /**
     * This is the pattern shared by most request methods. With no user, it dispatches 871300 and
     * returns before anything is queued. Otherwise the callback is attached and the request is put
     * in requestMap before RequestQueue.enqueue, so the entry exists by the time the queue can act
     * on it.
     */
    public static void requestFriendList(long id, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            // The uid appended here is always 0 on this path, since the branch is only taken when
            // no user is logged in.
            Logger.info(strings[2], new StringBuilder(strings[51]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new FriendListRequest(id, list, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The four ids, the type and the text are passed to GroupRequestTask in the same order they
     * arrive. Only uid is appended last, after requestId.
     */
    public static void createGroupRequest(long firstId, long secondId, long thirdId, long fourthId, int type, String text, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[22]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        // GroupRequestTask takes requestId before uid, like most constructors here. Both are long,
        // so swapping them would still compile.
        BaseRequest request = new GroupRequestTask(firstId, secondId, thirdId, fourthId, type, text, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Refuses to target the logged-in user: a targetId equal to the uid reports 871317 with
     * strings[8], and nothing is queued. The same self-target rule appears in requestFriendAccept,
     * requestFriendRemove and sendFriendInvitation.
     */
    public static void requestSelfAction(long targetId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            // Unlike most methods, this no-user log appends the requested targetId rather than the
            // uid.
            Logger.info(strings[2], new StringBuilder(strings[59]).append(targetId).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
        } else if (uid == targetId) {
            Logger.info(strings[2], new StringBuilder(strings[58]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871317, strings[8]);
        } else {
            BaseRequest request = new SelfActionRequest(targetId, requestId, uid);
            request.setCallback(basicCallback);
            requestMap.put(Long.valueOf(requestId), request);
            RequestQueue.enqueue(request);
        }
    }

    /**
     * RoomAddRequest takes uid before requestId, the reverse of most constructors here. Both are
     * long, so keep this order when editing.
     */
    public static void requestRoomAdd(long roomId, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[74]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        RoomAddRequest request = new RoomAddRequest(roomId, list, uid, requestId);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The log on the no-user path appends the uid, which is always 0 there.
     */
    public static void requestRoomInfo(long roomId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[26]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new RoomInfoRequest(roomId, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * As with RoomAddRequest, MemberInviteRequest receives uid before requestId.
     */
    public static void requestMemberInvite(long groupId, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[27]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new MemberInviteRequest(groupId, list, uid, requestId);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Despite the name, this does not stop the heartbeat. It drops any pending tick and reposts
     * message 1 with a 30000 ms delay, so the next sync comes 30 seconds from now instead of at
     * the old time.
     */
    public static void cancelHeartbeat() {
        if (0 != ClientConfig.getUid()) {
            timerHandler.removeMessages(1);
            Logger.debug(strings[2], strings[46]);
            timerHandler.sendEmptyMessageDelayed(1, 30000);
        }
    }

    /**
     * There is no request id parameter. Type 1 selects AlternateUserInfoRequest and any other type
     * selects UserInfoRequest, and both receive only the user id and uid.
     */
    public static void requestUserInfo(int type, long userId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], strings[21]);
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request;
        if (type == 1) {
            request = new AlternateUserInfoRequest(userId, uid);
        } else {
            request = new UserInfoRequest(userId, uid);
        }
        request.setCallback(basicCallback);
        // Because no request id exists here, the request is recorded in requestMap under the
        // looked-up user id. Two concurrent lookups of the same user overwrite each other's entry.
        requestMap.put(Long.valueOf(userId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Accepting oneself is rejected with 871317 before any request is built. The same strings[8]
     * message is used as in the other self-target checks.
     */
    public static void requestFriendAccept(long targetId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], strings[11]);
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
        } else if (targetId == uid) {
            Logger.info(strings[2], new StringBuilder(strings[12]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871317, strings[8]);
        } else {
            BaseRequest request = new FriendAcceptRequest(targetId, requestId, uid);
            request.setCallback(basicCallback);
            requestMap.put(Long.valueOf(requestId), request);
            RequestQueue.enqueue(request);
        }
    }

    /**
     * GroupAddRequest also takes uid before requestId.
     */
    public static void requestGroupAdd(long groupId, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[15]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        GroupAddRequest request = new GroupAddRequest(groupId, list, uid, requestId);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The parameter order (old, new, userId) differs from the constructor order, which puts userId
     * first and then old and new.
     */
    public static void requestPasswordChange(String oldPassword, String newPassword, long userId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], strings[10]);
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new PasswordChangeRequest(userId, oldPassword, newPassword, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * All the work runs in a Task.submit callable, because checkLoginState can sleep the thread
     * for up to 30 seconds. Calling it from the main thread returns at once.
     */
    public static void loginUser(final Context context, final String userName, final String password, final long requestId, final BasicCallback basicCallback) {
        Task.submit(new Callable<Object>() {
            // Message reported with code 0 when the requested user name already matches the stored
            // one.
            private final String sameUserMessage = decode("", 94, 30, 67, 64, 116);

            @Override
            public final Object call() throws Exception {
                // When the state check fails, it has already dispatched the failure to
                // basicCallback, so the callable just returns.
                if (RequestSender.checkLoginState(context, basicCallback)) {
                    // Logging in again as the stored user reports success with code 0 and queues
                    // no request, leaving the current session untouched.
                    if (!userName.equals(ClientConfig.getUserName())) {
                        // Clearing the executor queues does not affect this callable, because it
                        // is already running rather than waiting in Task's queue.
                        RequestSender.clearTaskQueues();
                        // clearSession zeroes the uid. LoginRequest takes no uid, so it does not
                        // depend on one.
                        RequestSender.clearSession();
                        // The password is passed through FileNameUtils.encode before it goes into
                        // the request, and the raw value is not stored here.
                        String encodedPassword = FileNameUtils.encode(password);
                        // The SDK version string from JMessageClient travels with the login
                        // request.
                        BaseRequest request = new LoginRequest(userName, encodedPassword, JMessageClient.getSdkVersionString(), requestId);
                        request.setCallback(basicCallback);
                        RequestSender.requestMap.put(Long.valueOf(requestId), request);
                        RequestQueue.enqueue(request);
                    } else {
                        CallbackDispatcher.dispatchResult(basicCallback, 0, sameUserMessage);
                    }
                }
                return null;
            }
        });
    }

    /**
     * The no-user log appends groupId rather than uid. Otherwise this follows the standard path.
     */
    public static void requestGroupOwner(long groupId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[18]).append(groupId).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new GroupOwnerRequest(groupId, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Type and text are forwarded unchanged. Any checking of them happens outside this method.
     */
    public static void requestGroupNotice(long groupId, int type, String text, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[69]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new GroupNoticeRequest(groupId, type, text, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Removing oneself as a friend is rejected with 871317 before a request is built.
     */
    public static void requestFriendRemove(long targetId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[44]).append(targetId).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
        } else if (uid == targetId) {
            Logger.info(strings[2], new StringBuilder(strings[45]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871317, strings[8]);
        } else {
            BaseRequest request = new FriendRemoveRequest(targetId, requestId, uid);
            request.setCallback(basicCallback);
            requestMap.put(Long.valueOf(requestId), request);
            RequestQueue.enqueue(request);
        }
    }

    /**
     * Both groupId and targetId are forwarded along with the new name, in that order, before
     * requestId and uid.
     */
    public static void requestGroupName(long groupId, long targetId, String name, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[68]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new GroupNameRequest(groupId, targetId, name, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * UserStatusRequest takes uid before requestId, so the argument order differs from most
     * request constructors.
     */
    public static void requestUserStatus(long userId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], strings[4]);
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new UserStatusRequest(userId, uid, requestId);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The enabled flag and the text are forwarded as given. requestId comes before uid.
     */
    public static void requestUserBlock(long targetId, String text, boolean enabled, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[6]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new UserBlockRequest(targetId, text, enabled, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Reports through a RequestCallback<ByteString> rather than a BasicCallback. The no-user check
     * comes first, so a null byteString with no user still yields 871300, not 871301.
     */
    public static void uploadBytes(ByteString byteString, boolean flag, RequestCallback<ByteString> requestCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], strings[57]);
            CallbackDispatcher.dispatchResult(requestCallback, 871300, strings[1]);
        } else if (byteString == null) {
            Logger.severe(strings[2], strings[56]);
            CallbackDispatcher.dispatchResult(requestCallback, 871301, strings[55]);
        } else {
            // Generates its own request id, since callers pass none. The id is used both for the
            // request and as its requestMap key.
            long requestId = CallbackDispatcher.generateRequestId();
            // UploadBytesRequest puts uid first and the payload last, unlike the other
            // constructors.
            BaseRequest request = new UploadBytesRequest(uid, requestId, flag, byteString);
            request.setCallback(requestCallback);
            requestMap.put(Long.valueOf(requestId), request);
            RequestQueue.enqueue(request);
        }
    }

    /**
     * Same shape as requestFriendList and requestUserList: an id, a list of ids, the request id
     * and the uid.
     */
    public static void requestContactList(long id, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[16]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new ContactListRequest(id, list, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The log appends uid, which is 0 on this path, after strings[0].
     */
    public static void requestUserList(long id, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[0]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new UserListRequest(id, list, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The no-user log appends the targetId being asked about.
     */
    public static void requestContactInfo(long targetId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[48]).append(targetId).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new ContactInfoRequest(targetId, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The name is forwarded as given. The userId may differ from the logged-in uid; this method
     * does not compare them.
     */
    public static void requestUserName(long userId, String name, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[49]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new UserNameRequest(userId, name, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Standard path: guard on uid, attach the callback, register, then enqueue.
     */
    public static void requestGroupMember(long groupId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[5]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new GroupMemberRequest(groupId, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The three strings are passed positionally, so their order here must match
     * UserProfileRequest's constructor.
     */
    public static void requestUserProfile(long userId, String first, String second, String third, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[50]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new UserProfileRequest(userId, first, second, third, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Unlike the request methods, there is no uid check and no callback, and the request is not
     * put in requestMap. If no user is logged in, the request is built with uid 0.
     */
    public static void pushContactEvent(long eventId, long requestId) {
        RequestQueue.enqueue(new ContactEventRequest(eventId, requestId, ClientConfig.getUid()));
    }

    /**
     * Same unguarded, unregistered path as pushContactEvent.
     */
    public static void pushRoomEvent(long eventId, long requestId) {
        RequestQueue.enqueue(new RoomEventRequest(eventId, requestId, ClientConfig.getUid()));
    }

    /**
     * The method takes flag then type, but CreateGroupRequest receives type then flag. Both are
     * ints, so reordering either list silently swaps them.
     */
    public static void createGroup(String name, String description, Integer level, int flag, int type, String avatar, long requestId, CreateGroupCallback createGroupCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[17]).append(uid).toString());
            // The failure goes to a CreateGroupCallback through the same
            // CallbackDispatcher.dispatchResult used for the other callback types.
            CallbackDispatcher.dispatchResult(createGroupCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new CreateGroupRequest(name, description, level, type, flag, avatar, requestId, uid);
        request.setCallback(createGroupCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * EnterChatRoomRequest takes uid before requestId. The result is delivered as a Conversation
     * through the RequestCallback.
     */
    public static void enterChatRoom(ChatRoomInfo chatRoomInfo, long requestId, RequestCallback<Conversation> requestCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], strings[39]);
            CallbackDispatcher.dispatchResult(requestCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new EnterChatRoomRequest(chatRoomInfo, uid, requestId);
        request.setCallback(requestCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Called both by API code and by every heartbeat tick. It reads the uid at call time and does
     * not guard against 0.
     */
    public static void pushGroupEvent(long first, long second, long third, int type, long requestId) {
        RequestQueue.enqueue(new GroupEventRequest(first, second, third, type, requestId, ClientConfig.getUid()));
    }

    /**
     * The role int is forwarded unchanged to GroupRoleRequest.
     */
    public static void requestGroupRole(long groupId, int role, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[47]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new GroupRoleRequest(groupId, role, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The boolean flag sits between groupId and the list in both the method and the constructor.
     */
    public static void requestGroupMembers(long groupId, boolean flag, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[52]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new GroupMembersRequest(groupId, flag, list, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * GroupKickRequest takes uid before requestId.
     */
    public static void requestGroupKick(long groupId, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[41]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new GroupKickRequest(groupId, list, uid, requestId);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Unguarded and unregistered, like the other push methods.
     */
    public static void pushUserEvent(long eventId, long requestId) {
        RequestQueue.enqueue(new UserEventRequest(eventId, requestId, ClientConfig.getUid()));
    }

    /**
     * The no-user log appends targetId.
     */
    public static void requestDevice(long targetId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[13]).append(targetId).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new DeviceRequest(targetId, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * ApprovalResultRequest takes uid before requestId. The collection is passed as given, without
     * copying here.
     */
    public static void sendApprovalResult(Collection<GroupApprovalEvent> collection, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[30]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new ApprovalResultRequest(collection, uid, requestId);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * This method does not log on the no-user path. The Message is cast to ChatMessage, so any
     * other implementation throws ClassCastException here.
     */
    public static void sendMediaMessage(long targetId, long requestId, ConversationImpl conversationImpl, Message message, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        ChatMessage chatMessage = (ChatMessage) message;
        // The conversation and the chat message are both handed to the request along with
        // targetId.
        BaseRequest request = new MediaMessageRequest(targetId, uid, requestId, conversationImpl, chatMessage);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Inviting oneself is rejected with 871317. Type and reason are forwarded unchanged.
     */
    public static void sendFriendInvitation(long targetId, int type, String reason, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], strings[29]);
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
        } else if (targetId == uid) {
            Logger.info(strings[2], new StringBuilder(strings[28]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871317, strings[8]);
        } else {
            BaseRequest request = new FriendInvitationRequest(targetId, type, reason, requestId, uid);
            request.setCallback(basicCallback);
            requestMap.put(Long.valueOf(requestId), request);
            RequestQueue.enqueue(request);
        }
    }

    /**
     * Same pattern as requestRoomAdd, but the constructor takes requestId before uid.
     */
    public static void requestRoomMembers(long roomId, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[9]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new RoomMembersRequest(roomId, list, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The blacklist may not include the logged-in user. contains receives the long uid autoboxed
     * to Long, which matches List<Long> elements by value.
     */
    public static void requestBlacklistAdd(List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[19]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
        } else if (list.contains(uid)) {
            Logger.info(strings[2], new StringBuilder(strings[19]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871317, strings[8]);
        } else {
            BaseRequest request = new BlacklistAddRequest(list, requestId, uid);
            request.setCallback(basicCallback);
            requestMap.put(Long.valueOf(requestId), request);
            RequestQueue.enqueue(request);
        }
    }

    /**
     * MemberRemoveRequest takes requestId before uid, unlike MemberInviteRequest.
     */
    public static void requestMemberRemove(long groupId, List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[43]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new MemberRemoveRequest(groupId, list, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * One of three sendMessage overloads that all delegate to sendMessageInternal. This one and
     * the overload that takes options first differ only in parameter order.
     */
    public static ResultBuilder sendMessage(long targetId, Message message, MessageSendingOptions messageSendingOptions, long requestId) {
        return sendMessageInternal(targetId, messageSendingOptions, message, requestId);
    }

    /**
     * Mirrors requestBlacklistAdd, with the same self-exclusion rule and 871317 result.
     */
    public static void requestBlacklistRemove(List<Long> list, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[7]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
        } else if (list.contains(uid)) {
            Logger.info(strings[2], new StringBuilder(strings[7]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871317, strings[8]);
        } else {
            BaseRequest request = new BlacklistRemoveRequest(list, requestId, uid);
            request.setCallback(basicCallback);
            requestMap.put(Long.valueOf(requestId), request);
            RequestQueue.enqueue(request);
        }
    }

    /**
     * Starts the tick chain only if no message 1 is already pending and a user is logged in.
     * Repeated calls while a tick is queued do nothing. The first tick fires after 2000 ms.
     */
    public static void scheduleHeartbeat() {
        if (!timerHandler.hasMessages(1) && 0 != ClientConfig.getUid()) {
            Logger.debug(strings[2], strings[20]);
            timerHandler.sendEmptyMessageDelayed(1, 2000);
        }
    }

    /**
     * Returns a ResultBuilder synchronously instead of using a callback. The caller learns only
     * whether the message was accepted for queueing, not whether it was delivered.
     */
    private static ResultBuilder sendMessageInternal(long targetId, MessageSendingOptions messageSendingOptions, Message message, long requestId) {
        ResultBuilder resultBuilder = new ResultBuilder();
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[33]).append(uid).toString());
            return resultBuilder.setCode(871300).setMessage(strings[1]);
        }
        // Works on the object returned by clone(), cast back to ChatMessage. The Message argument
        // must therefore be a ChatMessage.
        ChatMessage chatMessage = (ChatMessage) ((ChatMessage) message).clone();
        // Local file paths are set to null on image (thumbnail and full), voice and file content
        // before serialization. Other content types are left as they are at this step.
        switch (chatMessage.getContentType()) {
            case image:
                ImageContent imageContent = (ImageContent) chatMessage.getContent();
                imageContent.setLocalThumbnailPath(null);
                imageContent.setLocalPath(null);
                break;
            case voice:
                ((VoiceContent) chatMessage.getContent()).setLocalPath(null);
                break;
            case file:
                ((FileContent) chatMessage.getContent()).setLocalPath(null);
                break;
            default:
                break;
        }
        // Compound content clears its own local data through clearLocalInfosWhenSend, whatever the
        // content type reported above.
        if ((chatMessage.getContent() instanceof CompoundContent)) {
            ((CompoundContent) chatMessage.getContent()).clearLocalInfosWhenSend();
        }
        String serialized = null;
        if (chatMessage != null) {
            Logger.verbose(strings[38], new StringBuilder(strings[32]).append(chatMessage.toString()).toString());
            // The serialized string feeds both the length log and the check below.
            serialized = chatMessage.serialize();
            Logger.verbose(strings[38], new StringBuilder(strings[34]).append(serialized).toString());
        }
        Logger.info(strings[2], new StringBuilder(strings[36]).append(serialized.length()).toString());
        // The message is queued only if the serialized text contains strings[37]. Otherwise the
        // result is 871318 with strings[35], and nothing is registered or enqueued.
        if (serialized.contains(strings[37])) {
            MessageRequest messageRequest;
            // The target type comes from the original message, not the clone. Single and group
            // requests carry the sending options; the chat room request does not, and takes uid
            // before requestId.
            switch (message.getTargetType()) {
                case single:
                    messageRequest = new SingleMessageRequest(targetId, serialized, requestId, uid, messageSendingOptions, message);
                    break;
                case group:
                    messageRequest = new GroupMessageRequest(targetId, serialized, requestId, uid, messageSendingOptions, message);
                    break;
                case chatroom:
                    messageRequest = new ChatRoomMessageRequest(targetId, serialized, uid, requestId, message);
                    break;
                default:
                    messageRequest = null;
                    break;
            }
            // As in the callback methods, the request is registered under requestId before it is
            // enqueued.
            requestMap.put(Long.valueOf(requestId), messageRequest);
            RequestQueue.enqueue(messageRequest);
            // Code 0 here means accepted into the queue, paired with the same strings[31] message
            // that checkLoginState uses for success.
            return resultBuilder.setCode(0).setMessage(strings[31]);
        }
        resultBuilder.setCode(871318).setMessage(strings[35]);
        return resultBuilder;
    }

    /**
     * The overload without options passes null for messageSendingOptions.
     */
    public static ResultBuilder sendMessage(long targetId, Message message, long requestId) {
        return sendMessageInternal(targetId, null, message, requestId);
    }

    public static ResultBuilder sendMessage(long targetId, MessageSendingOptions messageSendingOptions, Message message, long requestId) {
        return sendMessageInternal(targetId, messageSendingOptions, message, requestId);
    }

    /**
     * The LogoutRequest is built first, while ClientConfig still holds the uid. clearSession later
     * sets the uid to 0, so building the request after it would send 0.
     */
    public static void logoutUser(String userName, long requestId) {
        RequestQueue.enqueue(new LogoutRequest(userName, requestId, ClientConfig.getUid()));
        // Pending events, executor queues and session state are dropped, and the unread counter is
        // reset last.
        EventQueue.clear();
        clearTaskQueues();
        clearSession();
        UnreadCounter.reset();
    }

    /**
     * Resets session state and stops notifications. It then empties the receive caches,
     * conversations, user, group and member caches and cached id data, before overwriting the
     * stored user name, password and token and setting the uid to 0.
     */
    public static void clearSession() {
        SessionState.reset();
        MessageNotifier.getInstance().stop();
        ReceiveCache.cache.clear();
        ConversationManager.getInstance().clearAll();
        UserCache.getInstance().clearCache();
        UserIdUtils.clear();
        GroupCache.getInstance().clear();
        // Must run while the uid is still non-zero, because stopServices does nothing when it is
        // 0. Moving it below setUid(0) would leave the heartbeat and both sync managers running.
        stopServices();
        GetTokenTask.resetFlag();
        GroupMemberCache.getInstance().clear();
        ReceiveManager.getInstance().clear();
        GetGroupMembersTask.clearGidCache();
        ClientConfig.setUserName("");
        ClientConfig.setPassword("");
        ClientConfig.setToken("");
        // With the uid at 0, every uid-gated method in this class reports 871300 until a login
        // sets a new uid.
        ClientConfig.setUid(0);
    }

    /**
     * Empties only the waiting queues of the Task, media upload and HTTP executors and the
     * database transaction queue. Tasks already running keep running. Each executor is cast to
     * ThreadPoolExecutor, so any other executor type would throw here.
     */
    private static void clearTaskQueues() {
        ((ThreadPoolExecutor) Task.executor).getQueue().clear();
        DbTransaction.clearQueue();
        ((ThreadPoolExecutor) MediaUploader.executor).getQueue().clear();
        ((ThreadPoolExecutor) AbstractTask.httpTaskExecutor).getQueue().clear();
    }

    /**
     * Returns true only when the stored state is 0. For every other outcome it dispatches a code
     * to basicCallback and returns false. It may block the calling thread while polling.
     */
    public static boolean checkLoginState(Context context, BasicCallback basicCallback) {
        int code;
        // -1 is the default for a missing key and is treated as "not yet set", which is what the
        // loop waits on.
        int state = MultiSpHelper.getInt(context, strings[61], -1);
        int waited = 0;
        // Poll every 2 seconds for up to 30 seconds while the state is still unset.
        while (-1 == state && ((long) waited) < 30000) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            waited += 2000;
            state = MultiSpHelper.getInt(context, strings[61], -1);
        }
        boolean failed;
        String message;
        // Values 1005 to 1009 map to codes in a non-sequential order: 1005 gives 871501, 1006
        // gives 871505, 1007 gives 871506, 1008 gives 871502 and 1009 gives 871503. For example, a
        // stored 1007 is reported as 871506 with strings[67].
        switch (state) {
            // Still -1 after the 30-second wait becomes 871504.
            case -1:
                code = 871504;
                message = strings[62];
                failed = true;
                break;
            case 0:
                message = strings[31];
                code = 0;
                failed = false;
                break;
            case 1005:
                code = 871501;
                message = strings[64];
                failed = true;
                break;
            case 1006:
                code = 871505;
                message = strings[63];
                failed = true;
                break;
            case 1007:
                code = 871506;
                message = strings[67];
                failed = true;
                break;
            case 1008:
                code = 871502;
                message = strings[66];
                failed = true;
                break;
            case 1009:
                code = 871503;
                message = strings[65];
                failed = true;
                break;
            // Any unlisted state is passed through as the code itself, with the generic
            // strings[60] message.
            default:
                code = state;
                message = strings[60];
                failed = true;
                break;
        }
        // Success is not dispatched here, so on the login path the callback is left for the
        // LoginRequest that loginUser enqueues next.
        if (failed) {
            CallbackDispatcher.dispatchResult(basicCallback, code, message);
        }
        return !failed;
    }

    /**
     * Returns false without doing anything when no uid is stored. Otherwise it returns true once
     * the request is queued.
     */
    public static boolean restoreSession(Context context, String userName, long requestId) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            return false;
        }
        // The flag is read through the application context with a default of false.
        boolean enabled = MultiSpHelper.getBoolean(context.getApplicationContext(), strings[25], false);
        // The receiver is enabled only when CallbackDispatcher reports strings[24] as available
        // and the stored flag is false.
        if (CallbackDispatcher.isAvailable(strings[24]) && !enabled) {
            ReceiverRegistrar.setEnabled(context, true);
        }
        // No callback is attached. The caller learns only the boolean, while the request is still
        // registered under requestId.
        BaseRequest request = new RestoreSessionRequest(userName, requestId, uid);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
        return true;
    }

    /**
     * Fire-and-forget: it takes no callback and does not register in requestMap. A zero count or a
     * missing user logs an error with both values and returns.
     */
    public static void sendReadReceipt(Conversation conversation, int count, long requestId) {
        long uid = ClientConfig.getUid();
        if (uid == 0 || count == 0) {
            Logger.error(strings[2], new StringBuilder(strings[72]).append(uid).append(strings[71]).append(count).toString());
            return;
        }
        long targetId;
        int targetType;
        Object targetInfo = conversation.getTargetInfo();
        // A single conversation sends its user id with target type 3, and a group conversation
        // sends its group id with type 4. A chat room logs a warning and sends nothing.
        switch (conversation.getType()) {
            case single:
                targetId = ((UserInfo) targetInfo).getUserID();
                targetType = 3;
                break;
            case group:
                targetType = 4;
                targetId = ((GroupInfo) targetInfo).getGroupID();
                break;
            case chatroom:
                Logger.warn(strings[2], strings[73]);
                return;
            // Any other conversation type still reaches the request, with target id 0 and target
            // type 0.
            default:
                targetId = 0;
                targetType = 0;
                break;
        }
        BaseRequest request = new ReadReceiptRequest(targetId, targetType, count, requestId, uid);
        RequestQueue.enqueue(request);
    }

    /**
     * The no-user log appends the targetId whose avatar was requested.
     */
    public static void requestAvatar(long targetId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[40]).append(targetId).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new AvatarRequest(targetId, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The action int is forwarded unchanged. There is no self-target check here, unlike
     * requestFriendAccept and requestFriendRemove.
     */
    public static void requestFriendAction(long targetId, int action, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[3]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new FriendActionRequest(targetId, action, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The type and enabled flag are forwarded to UserFlagRequest as given.
     */
    public static void updateUserFlag(long targetId, int type, boolean enabled, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[70]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new UserFlagRequest(targetId, type, enabled, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The two ids are forwarded in the given order, followed by requestId and uid.
     */
    public static void requestEntityAction(long firstId, long secondId, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[42]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        BaseRequest request = new EntityActionRequest(firstId, secondId, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * Sorts the caller's list in place before building the request, so the caller sees the
     * reordered list afterwards. The request receives the sorted order.
     */
    public static void requestSortedListAction(long id, List<Long> list, String text, long requestId, BasicCallback basicCallback) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            Logger.info(strings[2], new StringBuilder(strings[14]).append(uid).toString());
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
            return;
        }
        // The ordering comes from CallbackDispatcher.IdComparator. An empty list sorts trivially
        // and is still queued.
        Collections.sort(list, new CallbackDispatcher.IdComparator());
        BaseRequest request = new SortedListRequest(id, list, text, requestId, uid);
        request.setCallback(basicCallback);
        requestMap.put(Long.valueOf(requestId), request);
        RequestQueue.enqueue(request);
    }

    /**
     * The request id comes last in the parameters. The no-user path does not log, and a null
     * eventParams reports 871320 after logging an error.
     */
    public static void sendEventParams(EventParams eventParams, BasicCallback basicCallback, long requestId) {
        long uid = ClientConfig.getUid();
        if (uid == 0) {
            CallbackDispatcher.dispatchResult(basicCallback, 871300, strings[1]);
        } else if (eventParams == null) {
            Logger.error(strings[2], strings[54]);
            CallbackDispatcher.dispatchResult(basicCallback, 871320, strings[53]);
        } else {
            // EventParamsRequest takes uid first, then the params and the request id.
            BaseRequest request = new EventParamsRequest(uid, eventParams, requestId);
            request.setCallback(basicCallback);
            requestMap.put(Long.valueOf(requestId), request);
            RequestQueue.enqueue(request);
        }
    }
}
