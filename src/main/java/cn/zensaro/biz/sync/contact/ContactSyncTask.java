/*
 * Collects contact and group setting changes from event notifications of types 100 to 103 into
 * sets of added and removed user and group ids, then pushes them into UserCache and
 * GroupFieldCache. handleEvents runs first: in request mode it only takes a type from the sync
 * key; otherwise it replays the events in creation-time order and sorts each one's target ids into
 * the sets by its extra code. sendRequest then either starts a full list refetch chosen by that
 * type, or starts up to two lookups (user names, group info) that share a counter so the caller's
 * callback gets exactly one result. The sets, contactInfos and type are instance state shared by
 * both calls, so handleEvents must run before sendRequest.
 */
package cn.zensaro.biz.sync.contact;

import android.content.ContentValues;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.cache.GroupMemberCache;
import cn.zensaro.biz.cache.UserCache;
import cn.zensaro.biz.httptask.task.GetBlackListTask;
import cn.zensaro.biz.httptask.task.GetBlockedGroupsTask;
import cn.zensaro.biz.httptask.task.GetFriendListTask;
import cn.zensaro.biz.httptask.task.GetGroupInfoListTask;
import cn.zensaro.biz.httptask.task.GetGroupInfoListTaskMng;
import cn.zensaro.biz.httptask.task.GetNoDisturbListTask;
import cn.zensaro.biz.httptask.task.JsonModels;
import cn.zensaro.biz.protocol.message.event.EventNotification;
import cn.zensaro.biz.conversation.GroupFieldCache;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.UserIdUtils;
import cn.zensaro.common.json.JsonUtil;
import cn.zensaro.common.log.Logger;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ContactSyncTask
        extends BaseSyncTask
{
    private static final String tag = ContactSyncTask.class.getSimpleName();
    private static final String[] strings;
    /**
     * Ids in removedUserIds and addedUserIds never overlap, because updateUidSets always takes an
     * id out of one set when it adds it to the other; the same holds for the two group sets.
     */
    private final Set<Long> removedUserIds = new LinkedHashSet<Long>();
    private final Set<Long> addedUserIds = new LinkedHashSet<Long>();
    /**
     * Memo data keyed by uid, merged from extra-7 events and dropped again for users removed by an
     * extra-6 event; written to UserCache only when type is 100.
     */
    private final Map<Long, JsonModels.ContactInfoEntity> contactInfos = new HashMap<Long, JsonModels.ContactInfoEntity>();
    private final Set<Long> removedGroupIds = new LinkedHashSet<Long>();
    private final Set<Long> addedGroupIds = new LinkedHashSet<Long>();
    /**
     * Selects which cache writes applyContactChanges makes; it comes from the sync key in request
     * mode, or else from the type of the last event not sent by the current uid.
     */
    private int type;

    /**
     * Writes the collected sets into the caches chosen by type. Type 100 stores contactInfos and
     * clears notes for removed users, 101 sets or clears the star flag, 102 sets or clears the
     * user mute flag and writes field strings[2] for groups, 103 writes field strings[3] for
     * groups, and any other type writes nothing.
     */
    private void applyContactChanges()
    {
        ContentValues values = new ContentValues();

        switch (this.type){
            case 100:
                UserCache.getInstance().updateContactInfo(this.contactInfos);
                UserCache.getInstance().clearNotes(this.removedUserIds);
                break;
            case 101:
                UserCache.getInstance().updateStarFlagForUsers(this.addedUserIds, true);
                UserCache.getInstance().updateStarFlagForUsers(this.removedUserIds, false);
                break;
            case 102:
                UserCache.getInstance().updateMuteFlagForUsers(this.addedUserIds, true);
                UserCache.getInstance().updateMuteFlagForUsers(this.removedUserIds, false);
                values.put(strings[2], Integer.valueOf(1));
                GroupFieldCache.updateFields(this.addedGroupIds, values);
                // The put replaces the 1 stored under the same key, so the one values object now
                // carries 0 for the removed groups.
                values.put(strings[2], Integer.valueOf(0));
                GroupFieldCache.updateFields(this.removedGroupIds, values);
                break;
            case 103:
                values.put(strings[3], Integer.valueOf(1));
                GroupFieldCache.updateFields(this.addedGroupIds, values);
                values.put(strings[3], Integer.valueOf(0));
                GroupFieldCache.updateFields(this.removedGroupIds, values);
                break;
        }
    }

    /**
     * Moves ids between the added and removed sets so that the latest event wins. For example, uid
     * 7 added then removed gives addedUserIds {} and removedUserIds {7}; added again gives
     * addedUserIds {7} and removedUserIds {}.
     */
    private void updateUidSets(boolean isUser, boolean isAdded, List<Long> uidList)
    {
        if ((isUser) && (isAdded))
        {
            this.removedUserIds.removeAll(uidList);
            this.addedUserIds.addAll(uidList);
        } else if (isUser) {
            this.removedUserIds.addAll(uidList);
            this.addedUserIds.removeAll(uidList);
        } else if (isAdded) {
            this.removedGroupIds.removeAll(uidList);
            this.addedGroupIds.addAll(uidList);
        } else {
            this.removedGroupIds.addAll(uidList);
            this.addedGroupIds.removeAll(uidList);
        }
    }

    /**
     * True for 100, 101, 102 and 103 inclusive and false for every other type.
     */
    static boolean isContactEventType(int eventType)
    {
        return (100 <= eventType) && (eventType <= 103);
    }

    /**
     * False only for type 103, so extra-1 and extra-2 events of that type update the group sets
     * while those of any other type update the user sets.
     */
    private static boolean isNotBlockedGroup(int eventType)
    {
        boolean notBlocked = false;
        if (103 != eventType) {
            notBlocked = true;
        }
        return notBlocked;
    }

    @Override
    protected final void handleEvents(String syncKey, List<EventNotification> events, int syncType)
    {
        // In request mode the events are not read at all; only type is set, and sendRequest later
        // refetches a whole list instead of using the id sets.
        if (requestMode)
        {
            Logger.debug(tag, strings[11]);
            if (null != syncKey) {
                try {
                    this.type = Integer.parseInt(syncKey.split("")[1]);
                } catch (NumberFormatException e) {
                    // The failure is only logged, so type keeps its earlier value and sendRequest
                    // may start no refetch.
                    Logger.error(tag, strings[12]);
                }
            }
        }
        else
        {
            // Orders the events by their creation time.
            TreeMap<Long, List<EventNotification>> treeMapEvents = new TreeMap<Long, List<EventNotification>>();
            // The TreeMap is keyed by ctime so that iteration runs in ascending time; events that
            // share a ctime stay in arrival order inside their list.
            Iterator eventIterator = events.iterator();
            while (eventIterator.hasNext())
            {
                EventNotification event = (EventNotification)eventIterator.next();
                if (!treeMapEvents.containsKey(Long.valueOf(event.getCtime())))
                    treeMapEvents.put(Long.valueOf(event.getCtime()), new ArrayList<EventNotification>());
                treeMapEvents.get(Long.valueOf(event.getCtime())).add(event);
            }

            for (List<EventNotification> sameTimeEvents : treeMapEvents.values())
            for (EventNotification event : sameTimeEvents){
                // Events sent by the current uid are logged and skipped, so they change neither
                // the sets nor type.
                if (JCoreInterface.getUid() == event.getFromUid()) {
                    Logger.notice(tag, strings[15]);
                }
                else {
                    Logger.debug(tag, strings[19] + event.getEventId() + strings[14] + event.getCtime() + strings[16] + event.getEventType() +
                            strings[10] + event.getExtra() + strings[5] + event.getDescription().toStringUtf8() + strings[9] + event.getToUidList());

                    List<Long> uidList = event.getToUidList();
                    // Overwritten for each event, so after the loop type holds the type of the
                    // last event handled, and applyContactChanges acts on that one type for all
                    // collected ids.
                    this.type = event.getEventType();
                    // Extras 1 and 2 add or remove, picking users or groups by event type; 5, 7
                    // and 31 add users; 6 and 32 remove users; 33 and 34 add and remove groups; 35
                    // and 36 set the client flag to 1 and 0; any other extra changes nothing.
                    switch (event.getExtra()) {
                        case 1:
                            updateUidSets(isNotBlockedGroup(this.type), true, uidList);
                            break;
                        case 2:
                            updateUidSets(isNotBlockedGroup(this.type), false, uidList);
                            break;
                        case 5:
                            updateUidSets(true, true, uidList);
                            break;
                        case 6:
                            updateUidSets(true, false, uidList);
                            // A removed user's pending memo entry is dropped so that a type-100
                            // apply does not write it back.
                            for (Iterator iterator = uidList.iterator(); iterator.hasNext();) {
                                Long uid = (Long) iterator.next();
                                this.contactInfos.remove(uid);
                            }
                            break;
                        case 7:
                            updateUidSets(true, true, uidList);

                            // Only the first uid in the list receives the memo data from the
                            // description.
                            long uid = uidList.get(0).longValue();
                            JsonModels.ContactInfoEntity entity = JsonUtil.parseJson(event.getDescription().toStringUtf8(), JsonModels.ContactInfoEntity.class);
                            JsonModels.ContactInfoEntity curEntity = this.contactInfos.get(Long.valueOf(uid));
                            // Fields are merged one at a time, so an event that carries only
                            // memo_name keeps the memo_others left by an earlier event for the
                            // same uid.
                            if (curEntity != null) {
                                if (entity.memo_name != null)
                                    curEntity.memo_name = entity.memo_name;
                                if (entity.memo_others != null)
                                    curEntity.memo_others = entity.memo_others;
                            }
                            else {
                                this.contactInfos.put(Long.valueOf(uid), entity);
                            }
                            break;
                        case 31:
                            updateUidSets(true, true, uidList);
                            break;
                        case 32:
                            updateUidSets(true, false, uidList);
                            break;
                        case 33:
                            updateUidSets(false, true, uidList);
                            break;
                        case 34:
                            updateUidSets(false, false, uidList);
                            break;
                        case 35:
                            ClientConfig.setFlag(1);
                            break;
                        case 36:
                            ClientConfig.setFlag(0);
                            break;
                    }
                }
            }
            // Logs the sync type, the final type and all four sets after the whole batch has been
            // folded in.
            Logger.debug(tag, strings[18] + syncType + strings[13] + this.type + strings[6] + this.addedUserIds +
                    strings[8] + this.removedUserIds + strings[7] + this.addedGroupIds + strings[17] + this.removedGroupIds + strings[4]);
        }
    }

    @Override
    protected final void sendRequest(final List<EventNotification> events, final BasicCallback callback)
    {
        // The refetch task is started and success is reported right away, without waiting for the
        // task's result.
        if (requestMode) {
            Logger.debug(tag, strings[1] + this.type);
            switch(this.type){
                case 100:
                    new GetFriendListTask(null,false).execute();
                    break;
                case 101:
                    new GetBlackListTask(null,false).execute();
                    break;
                case 102:
                    new GetNoDisturbListTask(false).execute();
                    break;
                case 103:
                    new GetBlockedGroupsTask(null,false).execute();
                    break;
            }

            CallbackDispatcher.dispatchResult(callback, 0, strings[0]);
        }
        else {
            // Added ids come first, then removed ids; the list has no duplicates because
            // updateUidSets keeps the two sets disjoint.
            List<Long> userIds = new ArrayList<Long>(this.addedUserIds);
            userIds.addAll(this.removedUserIds);

            List<Long> groupIds = new ArrayList<Long>(this.addedGroupIds);
            groupIds.addAll(this.removedGroupIds);

            // With no ids to look up, success is reported at once and applyContactChanges is not
            // called.
            if(userIds.isEmpty() && groupIds.isEmpty()){
                CallbackDispatcher.dispatchResult(callback, 0, strings[0]);
                return;
            }

            // the callback gets one result: the first failure, or success once every request has succeeded
            final AtomicInteger pending = new AtomicInteger((userIds.isEmpty() ? 0 : 1) + (groupIds.isEmpty() ? 0 : 1));
            if(!userIds.isEmpty()){
                UserIdUtils.InfoCallback infoCallback = new UserIdUtils.InfoCallback() {
                    @Override
                    public final void gotResult(int code, String desc, List<String> data){
                        // On success the counter drops and only the call that reaches 0 goes on;
                        // on failure getAndSet(-1) lets only the first failure go on, while it
                        // still sees a count above 0. Trace with 2 pending: user lookup fails,
                        // getAndSet returns 2 and the error is sent; group success then gets -2
                        // and returns. With both succeeding, the first gets 1 and returns, the
                        // second gets 0 and applies.
                        if (code == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(-1) <= 0) {
                            return;
                        }
                        if (code == 0) {
                            // The caches are written once, only after every started lookup has
                            // succeeded.
                            applyContactChanges();
                        }

                        CallbackDispatcher.dispatchResult(callback, code, desc);
                    }

                };
                UserIdUtils.getUserNames(userIds, infoCallback);
            }

            if(!groupIds.isEmpty()){
                Map<Long, GetGroupInfoListTaskMng.GroupEntity> requestParams = new LinkedHashMap<Long, GetGroupInfoListTaskMng.GroupEntity>();

                // Each group id becomes a request entry with a null second field; the
                // LinkedHashMap keeps the order of the id list.
                for(long groupId : groupIds){
                    GetGroupInfoListTaskMng.GroupEntity entity = new GetGroupInfoListTaskMng.GroupEntity(groupId, null);
                    requestParams.put(groupId, entity);
                }

                GetGroupInfoListTask getGroupInfoListTask = new GetGroupInfoListTask(ClientConfig.getAppKey(), requestParams, new GetGroupInfoListTask.GetGroupInfoInBatchCallback() {
                    @Override
                    public final void gotResult(int code, String desc, Map<Long, GetGroupInfoListTaskMng.GroupEntity> data){
                        // Same once-only counter rule as the user-name callback, on the counter
                        // the two callbacks share.
                        if (code == 0 ? pending.decrementAndGet() != 0 : pending.getAndSet(-1) <= 0) {
                            return;
                        }
                        if (code == 0) {
                            applyContactChanges();
                        }

                        CallbackDispatcher.dispatchResult(callback, code, desc);
                    }

                },false);

                getGroupInfoListTask.execute();
            }
        }

        // Runs in both modes right after the requests are started, not when they finish.
        GroupMemberCache.getInstance().addAnnouncements(0L,events);
    }

    /**
     * Fills strings once when the class loads; entries are used as log text, as the result
     * description and as the field keys strings[2] and strings[3].
     */
    static
    {
        // Decodes the XOR-obfuscated string table.
        String[] arrstring = { "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "" };
        for (int n = 0; n < arrstring.length; n++) {
            char[] chars = arrstring[n].toCharArray();
            for (int i = 0; i < chars.length; i++) {
                char key = i % 5 == 0 ? (char)69 : (i % 5 == 1 ? (char)61 : (i % 5 == 2 ? (char)20 : (i % 5 == 3 ? (char)9 : (char)4)));
                chars[i] = (char)(key ^ chars[i]);
            }
            arrstring[n] = new String(chars).intern();
        }
        strings = arrstring;
    }
}
