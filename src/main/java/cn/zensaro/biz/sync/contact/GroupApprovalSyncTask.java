/*
 * Turns group approval events of types 56, 57 and 58 into event objects posted on EventNotifier.
 * handleEvents only gathers every sender and recipient uid into userIds; sendRequest loads user
 * info for that set and, in its callback, passes each event through handleEvent. handleEvent skips
 * an event whose id GroupMemberCache already holds under key 0, and records the id with its ctime
 * once handled, so a repeat delivery of the same event is dropped. userIds is shared state, so
 * handleEvents must run before sendRequest.
 */
package cn.zensaro.biz.sync.contact;

import android.text.TextUtils;

import cn.zensaro.biz.cache.GroupMemberCache;
import cn.zensaro.biz.protocol.message.event.EventNotification;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.UserIdUtils;
import cn.zensaro.common.event.EventNotifier;
import cn.zensaro.common.json.JsonUtil;
import cn.zensaro.common.log.Logger;
import cn.zensaro.support.google.gson.JsonObject;
import cn.zensaro.support.google.gson.JsonPrimitive;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.event.GroupApprovalEvent;
import cn.jpush.im.android.api.event.GroupApprovalRefuseEvent;
import cn.jpush.im.android.api.event.GroupApprovedNotificationEvent;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GroupApprovalSyncTask
        extends BaseSyncTask
{
    private static final String tag = GroupApprovalSyncTask.class.getSimpleName();
    private static final String[] strings;
    /**
     * LinkedHashSet drops repeated uids, so one user named by several events is looked up once.
     */
    private final Set<Long> userIds = new LinkedHashSet<Long>();

    static boolean isGroupApprovalEvent(int eventType)
    {
        return (eventType == 56) || (eventType == 57) || (eventType == 58);
    }

    @Override
    protected final void handleEvents(String prefix, List<EventNotification> events, int syncType)
    {
        Iterator iterator = events.iterator();
        while (iterator.hasNext())
        {
            EventNotification event = (EventNotification)iterator.next();
            // Both the sender and all recipients are collected, because the posted events carry
            // user data for them.
            this.userIds.add(Long.valueOf(event.getFromUid()));
            this.userIds.addAll(event.getToUidList());
        }
    }

    /**
     * Builds and posts one event object by type; types outside 56 to 58 are only logged.
     */
    private void handleEvent(EventNotification event)
    {
        // Returns without recording the event id, so the same event is handled again on a later
        // delivery.
        if (!CallbackDispatcher.checkInit(strings[2])) {
            Logger.warn(tag, strings[3]);
            return;
        }

        Logger.info(tag, strings[5] + event.getEventId());

        // An id already recorded under key 0 means the event was handled before, so nothing is
        // posted.
        if (GroupMemberCache.getInstance().containsMember(0L, event.getEventId())) {
            Logger.verbose(tag, strings[1] + event.getEventId());
            return;
        }

        switch (event.getEventType()){
            case 56:{
                final GroupApprovalEvent.Builder builder = new GroupApprovalEvent.Builder();
                // A type-56 event with no recipients posts nothing, but it still leaves the switch
                // and is recorded as handled below.
                if ((event.getToUidList() == null) || (event.getToUidList().isEmpty())) {
                    break;
                }
                builder.setcTime(event.getCtime())
                        .setDesc(event.getDescription().toStringUtf8())
                        .setEventId(event.getEventId())
                        .setEventType(event.getEventType())
                        .setExtra(event.getExtra())
                        .setGid(event.getGid())
                        .setFromUid(event.getFromUid())
                        .setToUidList(event.getToUidList())
                        .setFromGid(event.getFromGid())
                        .setReturnCode(event.getReturnCode());

                // The event is posted inside the callback, so it can arrive after this method has
                // returned and after the id is recorded; responseCode is not checked, so the event
                // is posted whatever the lookup returned.
                UserIdUtils.getUserInfo(event.getFromUid(), new GetUserInfoCallback(false) {
                    @Override
                    public final void gotResult(int responseCode, String responseMessage, UserInfo userInfo) {
                        builder.setFromUserInfo(userInfo);
                        GroupApprovalEvent event = builder.build();
                        EventNotifier.getInstance().post(event);
                    }
                });

                break;
            }
            case 57:{
                final GroupApprovalRefuseEvent.Builder builder = new GroupApprovalRefuseEvent.Builder();
                // Unlike type 56, a refusal is posted even when the recipient list is empty.
                builder.setcTime(event.getCtime())
                        .setDesc(event.getDescription().toStringUtf8())
                        .setEventId(event.getEventId())
                        .setEventType(event.getEventType())
                        .setExtra(event.getExtra())
                        .setGid(event.getGid())
                        .setFromUid(event.getFromUid())
                        .setToUidList(event.getToUidList())
                        .setFromGid(event.getFromGid())
                        .setReturnCode(event.getReturnCode());

                UserIdUtils.getUserInfo(event.getFromUid(), new GetUserInfoCallback(false) {
                    @Override
                    public final void gotResult(int responseCode, String responseMessage, UserInfo userInfo){
                        builder.setFromUserInfo(userInfo);
                        GroupApprovalRefuseEvent event = builder.build();
                        EventNotifier.getInstance().post(event);
                    }
                });

                break;
            }
            case 58:{
                // approvalId stays 0 when the description is empty or lacks the strings[0] key.
                String desc = event.getDescription().toStringUtf8();
                long approvalId = 0L;

                if (!TextUtils.isEmpty(desc)) {
                    JsonObject descJson = JsonUtil.fromJson(desc, JsonObject.class);

                    if (descJson.has(strings[0])) {
                        JsonPrimitive id = descJson.getAsJsonPrimitive(strings[0]);
                        approvalId = id.getAsLong();
                    }

                }

                // The group id comes from getFromGid here, not from getGid.
                long groupId = event.getFromGid();
                long fromUid = event.getFromUid();
                List<Long> toUid = event.getToUidList();
                GroupApprovedNotificationEvent e = new GroupApprovedNotificationEvent(false,
                        approvalId, groupId, fromUid, toUid);

                EventNotifier.getInstance().post(e);

                break;
            }
            default:
                Logger.warn(tag, strings[4] + event.getEventType());
        }

        // Reached for every type, including unknown ones and recipient-less type-56 events, so
        // each is marked handled exactly once here.
        GroupMemberCache.getInstance().addMemberAndSync(0L, event.getEventId(), event.getCtime());
    }

    @Override
    protected final void sendRequest(final List<EventNotification> events, final BasicCallback callback)
    {
         // resultDesc is built once per callback object in its initializer, before gotResult can
         // run.
         GetUserInfoListCallback infoCallback = new GetUserInfoListCallback(false) {
            private final String resultDesc;

            {
                // Decodes the XOR-obfuscated result description.
                char[] chars = "".toCharArray();
                for (int n = 0; n < chars.length; n++) {
                    char key = n % 5 == 0 ? (char)13 : (n % 5 == 1 ? (char)55 : (n % 5 == 2 ? (char)100 : (n % 5 == 3 ? (char)36 : (char)69)));
                    chars[n] = (char)(key ^ chars[n]);
                }
                resultDesc = new String(chars).intern();
            }

            @Override
            public final void gotResult(int code, String desc, List<UserInfo> infos)
            {
                // Events are handled whatever code the lookup returned; the list of infos is not
                // used here.
                for (EventNotification event : events){
                    handleEvent(event);
                }

                // Reports 0 to the caller even when the user info lookup failed.
                CallbackDispatcher.dispatchResult(callback, 0, resultDesc);
            }
        };
        // One batch lookup for all uids gathered by handleEvents; events are handled only after it
        // answers.
        UserIdUtils.getUserInfoList(this.userIds, infoCallback);
    }

    static {
        // Decodes the XOR-obfuscated string table.
        String[] arrstring = { "", "", "", "", "", "" };
        // Each entry is rebuilt character by character and interned before the table is stored in
        // strings.
        for (int n = 0; n < arrstring.length; n++) {
            char[] chars = arrstring[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char key = i % 5 == 0 ? (char)12 : (i % 5 == 1 ? (char)12 : (i % 5 == 2 ? (char)121 : (i % 5 == 3 ? (char)83 : (char)109)));
                chars[i] = (char)(key ^ chars[i]);
            }
            arrstring[n] = new String(chars).intern();
        }
        strings = arrstring;
    }
}
