/*
 * Holds one group's profile and a local member list, answering reads from cached values and
 * turning edits into server requests whose outcome reaches the caller's callback. Members sit in a
 * synchronized map keyed by user id. Reads go through refreshMembers, which fills an empty map
 * from GroupCache and, when asked, starts GetGroupMembersTask, whose success callback re-reads the
 * cache. Owner id, no-disturb, blocked state and maximum member count load lazily behind sentinel
 * values. Edits pass CallbackDispatcher readiness checks and validation first, and username-based
 * edits run as tasks on ThreadPool. Plain setters let other code push server state in.
 */
package cn.zensaro.biz.chatroom;

import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.base.api.ConversationApi;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.UnreadCounter;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.conversation.GroupFieldCache;
import cn.zensaro.biz.httptask.task.GetGroupAnnouncementsTask;
import cn.zensaro.biz.httptask.task.GetGroupBlacklistTask;
import cn.zensaro.biz.httptask.task.GetGroupInfoTask;
import cn.zensaro.biz.httptask.task.GetGroupMembersTask;
import cn.zensaro.biz.manager.AnnouncementManager;
import cn.zensaro.biz.request.RequestSender;
import cn.zensaro.biz.upload.AvatarUploader;
import cn.zensaro.biz.util.AvatarUtils;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.FileNameUtils;
import cn.zensaro.biz.util.ParamValidator;
import cn.zensaro.biz.util.UserIdUtils;
import cn.zensaro.common.io.FileUtils;
import cn.zensaro.common.log.Logger;
import cn.zensaro.common.thread.ThreadPool;
import cn.jpush.im.android.api.callback.GetAvatarBitmapCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.callback.GetGroupMembersCallback;
import cn.jpush.im.android.api.callback.PublishAnnouncementCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.GroupAnnouncement;
import cn.jpush.im.android.api.model.GroupBasicInfo;
import cn.jpush.im.android.api.model.GroupInfo;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GroupInfoImpl
  extends GroupInfo
  implements ConversationApi
{
  /**
   * Strings used by index as log tags and messages, check names, error messages, cache field keys
   * and toString labels.
   */
  private static final String[] STRINGS;
  /**
   * -1 means the owner has not been read yet; ownerUserId loads it from GroupCache on demand, and
   * resetOwnerId restores the sentinel.
   */
  private long ownerId = -1L;
  /**
   * Insertion-ordered members keyed by user id. The synchronized wrapper guards single calls,
   * while the synchronized methods below also hold this object's lock for their multi-step
   * updates.
   */
  private Map<Long, SortableGroupMember> members = Collections.synchronizedMap(new LinkedHashMap());
  /**
   * Whether the member data is complete. setMembers and replaceMembers set it false when any
   * member has a zero load time, and cache loads copy GroupCache.hasMembersLoaded. It is volatile
   * because the fetch callback writes it and isMembersLoaded reads it without the lock.
   */
  private volatile boolean membersLoaded = false;
  
  // string table, XOR-decoded once when the class is loaded
  static
  {
    String[] encoded = {
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", "", "", "", "", "",
      "", "", "", "", "", ""
    };
    for (int i = 0; i < encoded.length; i++)
    {
      char[] chars = encoded[i].toCharArray();
      for (int j = 0; j < chars.length; j++)
      {
        int key;
        // Each character is XORed with one of five keys picked by its position modulo 5, so
        // position 7 uses key 102 and position 10 uses key 62; the result is then interned.
        switch (j % 5)
        {
        case 0: 
          key = 62;
          break;
        case 1: 
          key = 18;
          break;
        case 2: 
          key = 102;
          break;
        case 3: 
          key = 56;
          break;
        default: 
          key = 105;
        }
        chars[j] = ((char)(key ^ chars[j]));
      }
      encoded[i] = new String(chars).intern();
    }
    STRINGS = encoded;
  }
  
  /**
   * Shared body of addGroupKeeper and removeGroupKeeper, whose readiness check is named by the add
   * flag. If that check fails, nothing is sent. A list failing checkNotNull reports 871301.
   * Otherwise the users' ids go out through requestRoomMembers when adding, or through
   * requestContactList when removing.
   */
  private void updateKeepers(List<UserInfo> users, boolean add, BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(add ? STRINGS[42] : STRINGS[43], callback))
    {
      if (!CallbackDispatcher.checkNotNull(STRINGS[41], new Object[] { users }))
      {
        CallbackDispatcher.dispatchResult(callback, 871301, STRINGS[3]);
      }
      else
      {
        ArrayList userIds = new ArrayList();
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
          userIds.add(Long.valueOf(((UserInfo)iterator.next()).getUserID()));
        }
        if (add)
        {
          RequestSender.requestRoomMembers(groupID, userIds, CallbackDispatcher.getSyncedTime(), callback);
          return;
        }
        RequestSender.requestContactList(groupID, userIds, CallbackDispatcher.getSyncedTime(), callback);
      }
    }
  }
  
  /**
   * Entry point for member reads. An empty map is reloaded from the cache; a non-empty but
   * incomplete map triggers a server fetch only when fetch is true. Example: getMember passes
   * false, so with a partial map it returns what is cached, while getGroupMemberInfos passes true
   * and starts a fetch.
   */
  private synchronized void refreshMembers(boolean fetch)
  {
    if (members.size() == 0)
    {
      loadMembers(fetch);
      return;
    }
    if ((!membersLoaded) && (fetch))
    {
      Logger.info(STRINGS[28], STRINGS[27]);
      fetchMembers();
    }
  }
  
  /**
   * Replaces the map with GroupCache's copy and takes its completeness flag. A fetch starts when
   * fetch is true and the cache is either incomplete or empty. The cached entries are installed
   * whether or not a fetch began, and with no cache entries the map stays empty.
   */
  private synchronized void loadMembers(boolean fetch)
  {
    // Clearing first means a cache miss leaves the map empty, so the next refresh tries the cache
    // again.
    members.clear();
    Map memberMap = GroupCache.loadMemberMap(groupID);
    membersLoaded = GroupCache.hasMembersLoaded(groupID);
    if ((memberMap != null) && (!memberMap.isEmpty()))
    {
      if ((!membersLoaded) && (fetch))
      {
        Logger.info(STRINGS[28], STRINGS[27]);
        fetchMembers();
      }
      members.putAll(memberMap);
      return;
    }
    if (fetch)
    {
      Logger.info(STRINGS[28], STRINGS[29]);
      fetchMembers();
    }
  }
  
  /**
   * Lazily reads the owner from GroupCache; if the cache also yields -1, every call queries it
   * again.
   */
  private long ownerUserId()
  {
    if (-1L == ownerId) {
      ownerId = GroupCache.getOwnerId(groupID);
    }
    return ownerId;
  }
  
  /**
   * Member lookup used by the username-based getters. Unlike getMember it passes fetch=true, so an
   * incomplete map also starts a server fetch.
   */
  private GroupMemberInfo getMemberById(long userId)
  {
    refreshMembers(true);
    return members.get(Long.valueOf(userId));
  }
  
  /**
   * Starts GetGroupMembersTask. The returned userInfos are not used; on success the member map and
   * flag are rebuilt from GroupCache instead.
   */
  private synchronized void fetchMembers()
  {
    new GetGroupMembersTask(groupID, new GetGroupMembersCallback()
    {
      private static final String[] STRINGS;
      
      // string table, XOR-decoded once when the class is loaded
      static
      {
        String[] encoded = { "", "" };
        for (int i = 0; i < encoded.length; i++)
        {
          char[] chars = encoded[i].toCharArray();
          for (int j = 0; j < chars.length; j++)
          {
            int key;
            switch (j % 5)
            {
            case 0: 
              key = 61;
              break;
            case 1: 
              key = 15;
              break;
            case 2: 
              key = 126;
              break;
            case 3: 
              key = 117;
              break;
            default: 
              key = 72;
            }
            chars[j] = ((char)(key ^ chars[j]));
          }
          encoded[i] = new String(chars).intern();
        }
        STRINGS = encoded;
      }
      
      public final void gotResult(int responseCode, String responseMessage, List<UserInfo> userInfos)
      {
        if (responseCode == 0)
        {
          Map memberMap = GroupCache.loadMemberMap(groupID);
          membersLoaded = GroupCache.hasMembersLoaded(groupID);
          // An empty or missing cache map leaves the current members in place, although the
          // completeness flag has already been updated.
          if ((memberMap != null) && (!memberMap.isEmpty()))
          {
            members.clear();
            members.putAll(memberMap);
          }
          return;
        }
        // On failure the map and the flag are left unchanged.
        Logger.warn(STRINGS[1], STRINGS[0]);
      }
    }, false, false).execute();
  }
  
  /**
   * Forces the next ownerUserId call to read the owner from GroupCache again.
   */
  public final void resetOwnerId()
  {
    ownerId = -1L;
  }
  
  public final void setId(int id)
  {
    _id = id;
  }
  
  public final void setGroupId(long groupId)
  {
    groupID = groupId;
  }
  
  /**
   * Moves the owner role: the old owner becomes group_member and the new one group_owner, each
   * only if cached. Example: setOwner(10, 20) with both cached retypes both and sets ownerId to
   * 20. With an empty map nothing changes, not even ownerId.
   */
  public final synchronized void setOwner(long oldOwnerId, long newOwnerId)
  {
    if (members.size() > 0)
    {
      SortableGroupMember member = members.get(Long.valueOf(oldOwnerId));
      if (member != null) {
        member.setType(GroupMemberInfo.Type.group_member.getValue());
      }
      member = members.get(Long.valueOf(newOwnerId));
      if (member != null) {
        member.setType(GroupMemberInfo.Type.group_owner.getValue());
      }
      ownerId = newOwnerId;
    }
  }
  
  /**
   * Updates a cached member's nickname; a null nickname, an empty map or an unknown id is ignored.
   */
  public final void setMemberNickname(long userId, String nickname)
  {
    if ((members.size() > 0) && (nickname != null))
    {
      SortableGroupMember member = members.get(Long.valueOf(userId));
      if (member != null) {
        member.setNickname(nickname);
      }
    }
  }
  
  /**
   * Copies the profile fields from source. No-disturb and blocked state follow only when their
   * flags are true, and _id, owner and members are left as they are.
   */
  public final void copyFrom(GroupInfoImpl source, boolean copyNoDisturb, boolean copyBlocked)
  {
    groupID = source.groupID;
    maxMemberCount = source.maxMemberCount;
    groupDescription = source.groupDescription;
    groupFlag = source.groupFlag;
    groupLevel = source.groupLevel;
    groupName = source.groupName;
    avatarMediaID = source.avatarMediaID;
    if (copyNoDisturb) {
      noDisturb = source.noDisturb;
    }
    if (copyBlocked) {
      isGroupBlocked = source.isGroupBlocked;
    }
  }
  
  public final void setGroupOwner(String owner)
  {
    groupOwner = owner;
  }
  
  /**
   * Replaces the map with the given members, each of which must be a SortableGroupMember because
   * it is cast. The flag becomes true, then false if any member has a zero load time. A null or
   * empty list clears the map and leaves the flag as it was.
   */
  public final synchronized <T extends GroupMemberInfo> void setMembers(Collection<T> memberList)
  {
    members.clear();
    if ((memberList != null) && (!memberList.isEmpty()))
    {
      membersLoaded = true;
      Iterator iterator = memberList.iterator();
      while (iterator.hasNext())
      {
        GroupMemberInfo member = (GroupMemberInfo)iterator.next();
        if (((SortableGroupMember)member).getLoadedTime() == 0L) {
          membersLoaded = false;
        }
        members.put(Long.valueOf(((SortableGroupMember)member).getUserId()), (SortableGroupMember)member);
      }
    }
  }
  
  /**
   * Sets the same type value on each listed member that is cached; unknown ids are skipped, and
   * with an empty map nothing happens.
   */
  public final synchronized void setMemberTypes(List<Long> userIds, int type)
  {
    if ((userIds != null) && (members.size() > 0))
    {
      Iterator iterator = userIds.iterator();
      while (iterator.hasNext())
      {
        long userId = ((Long)iterator.next()).longValue();
        SortableGroupMember member = members.get(Long.valueOf(userId));
        if (member != null) {
          member.setType(type);
        }
      }
    }
  }
  
  /**
   * Same pattern as setMemberTypes, applied to the silence flag.
   */
  public final synchronized void setMembersSilence(List<Long> userIds, boolean silence)
  {
    if ((userIds != null) && (members.size() > 0))
    {
      Iterator iterator = userIds.iterator();
      while (iterator.hasNext())
      {
        long userId = ((Long)iterator.next()).longValue();
        SortableGroupMember member = members.get(Long.valueOf(userId));
        if (member != null) {
          member.setKeepSilence(silence);
        }
      }
    }
  }
  
  /**
   * Like setMembers, but takes a ready map and checks load times after the copy. Example: three
   * members whose load times are 5, 0 and 9 leave the flag false once the second is reached. Null
   * or empty input clears the map and keeps the old flag.
   */
  public final synchronized void replaceMembers(Map<Long, SortableGroupMember> memberMap)
  {
    members.clear();
    if ((memberMap != null) && (!memberMap.isEmpty()))
    {
      membersLoaded = true;
      members.putAll(memberMap);
    }
    Iterator iterator = members.values().iterator();
    while (iterator.hasNext())
    {
      SortableGroupMember member = (SortableGroupMember)iterator.next();
      if (member.getLoadedTime() == 0L)
      {
        membersLoaded = false;
        return;
      }
    }
  }
  
  /**
   * Sends the users' ids through requestFriendList after the readiness check; a list failing
   * checkNotNull reports 871301.
   */
  public void addGroupBlacklist(List<UserInfo> users, BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[40], callback)) {
      if (!CallbackDispatcher.checkNotNull(STRINGS[40], new Object[] { users }))
      {
        CallbackDispatcher.dispatchResult(callback, 871301, STRINGS[3]);
      }
      else
      {
        ArrayList userIds = new ArrayList();
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
          userIds.add(Long.valueOf(((UserInfo)iterator.next()).getUserID()));
        }
        RequestSender.requestFriendList(groupID, userIds, CallbackDispatcher.getSyncedTime(), callback);
      }
    }
  }
  
  public void addGroupKeeper(List<UserInfo> users, BasicCallback callback)
  {
    updateKeepers(users, true, callback);
  }
  
  /**
   * Reads the map without starting a fetch, so it returns null for any id not cached.
   */
  public final GroupMemberInfo getMember(long userId)
  {
    refreshMembers(false);
    return members.get(Long.valueOf(userId));
  }
  
  /**
   * Returns a copy in insertion order, so callers can change it without touching the map.
   */
  public final Set<Long> getMemberIds()
  {
    refreshMembers(false);
    return new LinkedHashSet(members.keySet());
  }
  
  public final void setGroupLevel(int level)
  {
    groupLevel = level;
  }
  
  public final void setGroupName(String name)
  {
    groupName = name;
  }
  
  /**
   * Null input is ignored, and ids that are not cached are simply skipped by remove.
   */
  public final synchronized void removeMembers(Collection<Long> userIds)
  {
    if (userIds != null)
    {
      Iterator iterator = userIds.iterator();
      while (iterator.hasNext())
      {
        long userId = ((Long)iterator.next()).longValue();
        members.remove(Long.valueOf(userId));
      }
    }
  }
  
  /**
   * Merges only into a non-empty map. An empty map has to stay empty, because refreshMembers
   * reloads from GroupCache only when the size is zero; a partial set would block that reload.
   */
  public final synchronized void addMembers(Map<Long, SortableGroupMember> memberMap)
  {
    if ((memberMap != null) && (members.size() > 0)) {
      members.putAll(memberMap);
    }
  }
  
  public final void setGroupFlag(int flag)
  {
    groupFlag = flag;
  }
  
  public final void setOwnerId(long userId)
  {
    ownerId = userId;
  }
  
  public final void setGroupDescription(String description)
  {
    groupDescription = description;
  }
  
  public final boolean isMembersLoaded()
  {
    return membersLoaded;
  }
  
  /**
   * Validates the username and hands the work, with callback, to a ChangeAdminTask on ThreadPool;
   * an invalid name reports 871303 at once.
   */
  public void changeGroupAdmin(String userName, String appKey, BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[35], callback))
    {
      if (!ParamValidator.isValidUsername(userName)) {
        CallbackDispatcher.dispatchResult(callback, 871303, STRINGS[19]);
      } else {
        ThreadPool.submit(new ChangeAdminTask(this, userName, appKey, callback));
      }
    }
    else {
      return;
    }
  }
  
  /**
   * The type is checked before readiness, so null or unknown reports 871301 even when the
   * readiness check would fail. Otherwise the type's numeric value goes out through
   * requestFriendAction.
   */
  public void changeGroupType(GroupBasicInfo.Type type, BasicCallback callback)
  {
    if ((type != null) && (type != GroupBasicInfo.Type.unknown))
    {
      if (CallbackDispatcher.checkReadyOrNotify(STRINGS[48], callback))
      {
        int typeValue = type.getValue();
        RequestSender.requestFriendAction(groupID, typeValue, CallbackDispatcher.getSyncedTime(), callback);
      }
    }
    else
    {
      CallbackDispatcher.dispatchResult(callback, 871301, STRINGS[3]);
    }
  }
  
  public final void setMaxMemberCount(int count)
  {
    maxMemberCount = count;
  }
  
  public final void setAvatarMediaID(String mediaId)
  {
    avatarMediaID = mediaId;
  }
  
  /**
   * Deletes by announcement id through requestGroupRole once the readiness check passes; no local
   * announcement state is touched here.
   */
  public void delGroupAnnouncement(int announcementId, BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[17], callback))
    {
      RequestSender.requestGroupRole(groupID, announcementId, CallbackDispatcher.getSyncedTime(), callback);
    }
  }
  
  /**
   * Mirror of addGroupBlacklist, sending the ids through requestMemberRemove.
   */
  public void delGroupBlacklist(List<UserInfo> users, BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[32], callback)) {
      if (!CallbackDispatcher.checkNotNull(STRINGS[32], new Object[] { users }))
      {
        CallbackDispatcher.dispatchResult(callback, 871301, STRINGS[3]);
      }
      else
      {
        ArrayList userIds = new ArrayList();
        Iterator iterator = users.iterator();
        while (iterator.hasNext()) {
          userIds.add(Long.valueOf(((UserInfo)iterator.next()).getUserID()));
        }
        RequestSender.requestMemberRemove(groupID, userIds, CallbackDispatcher.getSyncedTime(), callback);
      }
    }
  }
  
  /**
   * Builds a display string from at most five member names, sorted only when the member data is
   * complete. With no members it falls back to title, then to the group id. Example: eight cached
   * members yield the first five display names.
   */
  public final String getMemberSummary(String title)
  {
    StringBuilder summary = new StringBuilder();
    refreshMembers(false);
    List memberList = new ArrayList(members.values());
    // Sorting is skipped for an incomplete list, so names then follow insertion order.
    if ((memberList.size() > 0) && (membersLoaded)) {
      Collections.sort(memberList, new CallbackDispatcher.GroupMemberComparator());
    }
    if (memberList.size() > 5) {
      memberList = memberList.subList(0, 5);
    }
    if ((memberList != null) && (memberList.size() > 0))
    {
      int i = 0;
      while (i < memberList.size())
      {
        summary.append(((GroupMemberInfo)memberList.get(i)).getDisplayName());
        if (i + 1 < memberList.size()) {
          summary.append("");
        }
        i += 1;
      }
    }
    else if (!TextUtils.isEmpty(title))
    {
      Logger.warn(STRINGS[22], STRINGS[23]);
      summary.append(title);
    }
    else
    {
      Logger.warn(STRINGS[22], STRINGS[21]);
      summary.append(getGroupID());
    }
    return summary.toString();
  }
  
  public final void setNoDisturbFlag(int flag)
  {
    noDisturb = flag;
  }
  
  public final void setGroupBlockedFlag(int flag)
  {
    isGroupBlocked = flag;
  }
  
  /**
   * Answers at once from AnnouncementManager's local list with code 0 when it holds this group.
   * Otherwise it fetches from the server if ClientConfig allows announcements, or reports 871310.
   */
  public void getAnnouncementsByOrder(final RequestCallback<List<GroupAnnouncement>> callback)
  {
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[1], callback))
    {
      if (!AnnouncementManager.getInstance().isGroupMissing(groupID))
      {
        List announcements = AnnouncementManager.getInstance().loadAnnouncements(groupID);
        CallbackDispatcher.dispatchResultWithData(callback, 0, STRINGS[2], announcements);
        return;
      }
      if (ClientConfig.isAnnouncementSupported())
      {
        new GetGroupAnnouncementsTask(groupID, new RequestCallback<List<GroupAnnouncement>>()
        {
          private static final String RESULT_MESSAGE;
          
          // XOR-decoded once when the class is loaded
          static
          {
            char[] chars = "".toCharArray();
            for (int j = 0; j < chars.length; j++)
            {
              int key;
              switch (j % 5)
              {
              case 0: 
                key = 80;
                break;
              case 1: 
                key = 23;
                break;
              case 2: 
                key = 48;
                break;
              case 3: 
                key = 67;
                break;
              default: 
                key = 94;
              }
              chars[j] = ((char)(key ^ chars[j]));
            }
            RESULT_MESSAGE = new String(chars).intern();
          }
          
          public final void gotResult(int responseCode, String responseMessage, List<GroupAnnouncement> announcements)
          {
            if (responseCode == 0)
            {
              // Sorted with AnnouncementComparator before delivery; failures forward the server's
              // code and message.
              Collections.sort(announcements, new CallbackDispatcher.AnnouncementComparator());
              CallbackDispatcher.dispatchResultWithData(callback, 0, RESULT_MESSAGE, announcements);
              return;
            }
            CallbackDispatcher.dispatchResult(callback, responseCode, responseMessage);
          }
        }, false).execute();
        return;
      }
      CallbackDispatcher.dispatchResult(callback, 871310, STRINGS[0]);
    }
  }
  
  /**
   * The avatar getters delegate to AvatarUtils with the current media id.
   */
  public void getAvatarBitmap(GetAvatarBitmapCallback callback)
  {
    AvatarUtils.loadAvatarBitmap(avatarMediaID, callback);
  }
  
  public File getAvatarFile()
  {
    return AvatarUtils.getAvatarFile(avatarMediaID);
  }
  
  public void getBigAvatarBitmap(GetAvatarBitmapCallback callback)
  {
    AvatarUtils.loadBigAvatarBitmap(avatarMediaID, callback);
  }
  
  public File getBigAvatarFile()
  {
    return AvatarUtils.getBigAvatarFile(avatarMediaID);
  }
  
  /**
   * Fetched from the server on each call; no local blacklist is kept here.
   */
  public void getGroupBlackList(RequestCallback<List<UserInfo>> callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[53], callback)) {
      new GetGroupBlacklistTask(groupID, callback, false).execute();
    }
  }
  
  /**
   * Returns null when the session check fails. Otherwise it returns the cached members typed
   * group_keeper, possibly an empty list, sorted only when membersLoaded is true. The list is
   * built from the map right after refreshMembers returns.
   */
  public List<GroupMemberInfo> getGroupKeeperMemberInfos()
  {
    List result = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[31], null))
    {
      refreshMembers(true);
      ArrayList keepers = new ArrayList();
      Iterator iterator = members.values().iterator();
      for (;;)
      {
        result = keepers;
        if (!iterator.hasNext()) {
          break;
        }
        GroupMemberInfo member = (GroupMemberInfo)iterator.next();
        if (member.getType() == GroupMemberInfo.Type.group_keeper) {
          keepers.add(member);
        }
      }
      result = keepers;
      if (keepers.size() > 0)
      {
        result = keepers;
        if (membersLoaded)
        {
          Collections.sort(keepers, new CallbackDispatcher.GroupMemberComparator());
          result = keepers;
        }
      }
    }
    return result;
  }
  
  /**
   * Maps getGroupKeeperMemberInfos to UserInfo objects, keeping its order.
   */
  public List<UserInfo> getGroupKeepers()
  {
    List result = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[34], null))
    {
      result = getGroupKeeperMemberInfos();
      ArrayList keepers = new ArrayList();
      Iterator iterator = result.iterator();
      for (;;)
      {
        result = keepers;
        if (!iterator.hasNext()) {
          break;
        }
        keepers.add(((GroupMemberInfo)iterator.next()).getUserInfo());
      }
    }
    return result;
  }
  
  /**
   * Returns null when the session check fails or userName is null, and an empty appKey falls back
   * to JCoreInterface.getAppKey(). The name and key become a user id through UserIdUtils.toUserId,
   * which is looked up with getMemberById and so may start a fetch.
   */
  public GroupMemberInfo getGroupMember(String userName, String appKey)
  {
    Object none = null;
    Object result;
    if (!CallbackDispatcher.checkSessionOrNotify(STRINGS[46], null))
    {
      result = none;
    }
    else if (userName == null)
    {
      Logger.error(STRINGS[22], STRINGS[45]);
      result = none;
    }
    else
    {
      // result briefly holds the effective app key before it is reused for the member.
      result = appKey;
      if (TextUtils.isEmpty(appKey)) {
        result = JCoreInterface.getAppKey();
      }
      long userId = UserIdUtils.toUserId(userName, (String)result).longValue();
      result = getMemberById(userId);
      if (result == null) {
        Logger.debug(STRINGS[22], STRINGS[44]);
      }
    }
    return (GroupMemberInfo)result;
  }
  
  /**
   * Defaults the app key to the one JCoreInterface reports.
   */
  public UserInfo getGroupMemberInfo(String userName)
  {
    return getGroupMemberInfo(userName, JCoreInterface.getAppKey());
  }
  
  public UserInfo getGroupMemberInfo(String userName, String appKey)
  {
    UserInfo userInfo = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[50], null))
    {
      GroupMemberInfo member = getGroupMember(userName, appKey);
      if (member != null) {
        userInfo = member.getUserInfo();
      }
    }
    return userInfo;
  }
  
  /**
   * Returns null when the session check fails; otherwise a new list of all cached members, sorted
   * only when complete.
   */
  public List<GroupMemberInfo> getGroupMemberInfos()
  {
    List memberList = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[16], null))
    {
      refreshMembers(true);
      memberList = new ArrayList(members.values());
      if (memberList.size() > 0)
      {
        if (membersLoaded)
        {
          Collections.sort(memberList, new CallbackDispatcher.GroupMemberComparator());
        }
      }
    }
    return memberList;
  }
  
  /**
   * Converts getGroupMemberInfos to UserInfo objects in the same order.
   */
  public List<UserInfo> getGroupMembers()
  {
    List users = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[18], null))
    {
      List memberInfos = getGroupMemberInfos();
      users = new ArrayList();
      Iterator iterator = memberInfos.iterator();
      while (iterator.hasNext()) {
        users.add(((GroupMemberInfo)iterator.next()).getUserInfo());
      }
    }
    return users;
  }
  
  /**
   * Derived from the owner id on each call, not from the groupOwner field set by setGroupOwner.
   */
  public String getGroupOwner()
  {
    return UserIdUtils.toUsername(ownerUserId());
  }
  
  /**
   * Same shape as getGroupKeeperMemberInfos, selecting members whose isKeepSilence is true.
   */
  public List<GroupMemberInfo> getGroupSilenceMemberInfos()
  {
    List result = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[39], null))
    {
      refreshMembers(true);
      ArrayList silenced = new ArrayList();
      Iterator iterator = members.values().iterator();
      for (;;)
      {
        result = silenced;
        if (!iterator.hasNext()) {
          break;
        }
        GroupMemberInfo member = (GroupMemberInfo)iterator.next();
        if (member.isKeepSilence()) {
          silenced.add(member);
        }
      }
      result = silenced;
      if (silenced.size() > 0)
      {
        result = silenced;
        if (membersLoaded)
        {
          Collections.sort(silenced, new CallbackDispatcher.GroupMemberComparator());
          result = silenced;
        }
      }
    }
    return result;
  }
  
  public List<UserInfo> getGroupSilenceMembers()
  {
    List users = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[52], null))
    {
      users = new ArrayList();
      Iterator iterator = getGroupSilenceMemberInfos().iterator();
      while (iterator.hasNext()) {
        users.add(((GroupMemberInfo)iterator.next()).getUserInfo());
      }
    }
    return users;
  }
  
  /**
   * 0 means unknown. The field cache is tried first; if it also gives 0, a GetGroupInfoTask starts
   * whose success stores the server's value. Until a non-zero value arrives the method returns
   * 500. Example: with empty caches it returns 500 now, and a later call returns the stored count,
   * say 200.
   */
  public int getMaxMemberCount()
  {
    if (maxMemberCount == 0)
    {
      maxMemberCount = GroupFieldCache.getMaxMemberCount(groupID);
      if (maxMemberCount == 0)
      {
        Logger.warn(STRINGS[22], STRINGS[33]);
        new GetGroupInfoTask(groupID, new GetGroupInfoCallback()
        {
          public final void gotResult(int responseCode, String responseMessage, GroupInfo groupInfo)
          {
            // A failed or empty response leaves the field at 0, so a later call tries again.
            if ((responseCode == 0) && (groupInfo != null)) {
              maxMemberCount = groupInfo.getMaxMemberCount();
            }
          }
        }, false, false).execute();
      }
    }
    if (maxMemberCount == 0) {
      return 500;
    }
    return maxMemberCount;
  }
  
  /**
   * -1 means unread; the value is loaded from GroupFieldCache under its field key and kept from
   * then on.
   */
  public int getNoDisturb()
  {
    if (-1 == noDisturb) {
      noDisturb = GroupFieldCache.getFieldValue(groupID, STRINGS[30]);
    }
    return noDisturb;
  }
  
  public String getOwnerAppkey()
  {
    return UserIdUtils.toAppKey(ownerUserId());
  }
  
  public GroupMemberInfo getOwnerMemberInfo()
  {
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[24], null)) {
      return getMemberById(ownerUserId());
    }
    return null;
  }
  
  /**
   * Same lazy -1 pattern as getNoDisturb, with its own field key.
   */
  public int isGroupBlocked()
  {
    if (-1 == isGroupBlocked) {
      isGroupBlocked = GroupFieldCache.getFieldValue(groupID, STRINGS[49]);
    }
    return isGroupBlocked;
  }
  
  /**
   * Returns false when the session check fails or the member is not found. The lookup goes through
   * getGroupMember, so it may start a member fetch.
   */
  public boolean isKeepSilence(String userName, String appKey)
  {
    boolean silenced = false;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[54], null))
    {
      GroupMemberInfo member = getGroupMember(userName, appKey);
      if (member != null) {
        silenced = member.isKeepSilence();
      } else {
        Logger.info(STRINGS[22], STRINGS[55]);
      }
    }
    return silenced;
  }
  
  /**
   * enabled is unboxed, so it must not be null. Invalid text reports 871306; otherwise the text
   * and flag go out through requestUserBlock.
   */
  public void publishGroupAnnouncement(String text, Boolean enabled, PublishAnnouncementCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[51], callback)) {
      if (!ParamValidator.isValidAnnouncement(text)) {
        CallbackDispatcher.dispatchResult(callback, 871306, STRINGS[37]);
      } else {
        RequestSender.requestUserBlock(groupID, text, enabled.booleanValue(), CallbackDispatcher.getSyncedTime(), callback);
      }
    }
  }
  
  public void removeGroupKeeper(List<UserInfo> users, BasicCallback callback)
  {
    updateKeepers(users, false, callback);
  }
  
  /**
   * A value of 1 sends requestDevice, and any other value sends requestGroupOwner, both for the
   * current user from ClientConfig. There is no readiness check, and the local blocked flag is not
   * updated here.
   */
  public void setBlockGroupMessage(int block, BasicCallback callback)
  {
    if (block == 1)
    {
      RequestSender.requestDevice(groupID, ClientConfig.getUserId(), callback);
      return;
    }
    RequestSender.requestGroupOwner(groupID, ClientConfig.getUserId(), callback);
  }
  
  /**
   * Validates the username, then runs SetMemSilenceTask on ThreadPool with the silence flag; an
   * invalid name reports 871303.
   */
  public void setGroupMemSilence(String userName, String appKey, boolean silence, BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[38], callback)) {
      if (!ParamValidator.isValidUsername(userName)) {
        CallbackDispatcher.dispatchResult(callback, 871303, STRINGS[19]);
      } else {
        ThreadPool.submit(new SetMemSilenceTask(this, userName, appKey, callback, silence));
      }
    }
  }
  
  /**
   * Checks the username (871303) before the nickname (871305), then hands the work to
   * SetMemNicknameTask on ThreadPool.
   */
  public void setMemNickname(String userName, String appKey, String nickname, BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[20], callback)) {
      if (!ParamValidator.isValidUsername(userName)) {
        CallbackDispatcher.dispatchResult(callback, 871303, STRINGS[19]);
      } else if (!ParamValidator.isValidName(nickname)) {
        CallbackDispatcher.dispatchResult(callback, 871305, STRINGS[4]);
      } else {
        ThreadPool.submit(new SetMemNicknameTask(this, userName, appKey, nickname, callback));
      }
    }
  }
  
  /**
   * A value of 1 sends requestContactInfo, and any other value sends requestAvatar. Like
   * setBlockGroupMessage, it skips readiness checks and leaves noDisturb as it is.
   */
  public void setNoDisturb(int flag, BasicCallback callback)
  {
    if (1 == flag)
    {
      RequestSender.requestContactInfo(groupID, ClientConfig.getUserId(), callback);
      return;
    }
    RequestSender.requestAvatar(groupID, ClientConfig.getUserId(), callback);
  }
  
  /**
   * Pins or unpins an announcement by id through updateUserFlag.
   */
  public void setTopAnnouncement(int announcementId, boolean top, BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[47], callback))
    {
      RequestSender.updateUserFlag(groupID, announcementId, top, CallbackDispatcher.getSyncedTime(), callback);
    }
  }
  
  /**
   * Prints the raw ownerId field, so it shows -1 until the owner has been loaded or set.
   */
  public String toString()
  {
    return STRINGS[6] + _id + STRINGS[8] + groupID + STRINGS[14] + ownerId + '\'' + STRINGS[9] + groupName + '\'' + STRINGS[13] + groupDescription + '\'' + STRINGS[7] + groupLevel + STRINGS[10] + groupFlag + STRINGS[11] + maxMemberCount + STRINGS[15] + avatarMediaID + STRINGS[12] + getGroupType() + '}';
  }
  
  /**
   * Uploads the file first, then sends requestUserProfile with only the new media id, leaving name
   * and description null. A null or nonexistent file reports 871301 without uploading.
   */
  public void updateAvatar(final File avatarFile, String paramString, final BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[26], callback))
    {
      if ((avatarFile == null) || (!avatarFile.exists()))
      {
        Logger.trace(STRINGS[22], STRINGS[25]);
        CallbackDispatcher.dispatchResult(callback, 871301, STRINGS[3]);
        return;
      }
      new AvatarUploader().upload(avatarFile, paramString, new AvatarUploader.UploadCallback()
      {
        public final void gotResult(int responseCode, String responseMessage, final String mediaId)
        {
          // A failed upload or a null media id forwards the upload's code and message, and no
          // profile request is sent.
          if ((responseCode == 0) && (mediaId != null))
          {
            RequestSender.requestUserProfile(groupID, null, null, mediaId, CallbackDispatcher.getSyncedTime(), new BasicCallback(false)
            {
              private static final String[] STRINGS;
              
              // string table, XOR-decoded once when the class is loaded
              static
              {
                String[] encoded = { "", "" };
                for (int i = 0; i < encoded.length; i++)
                {
                  char[] chars = encoded[i].toCharArray();
                  for (int j = 0; j < chars.length; j++)
                  {
                    int key;
                    switch (j % 5)
                    {
                    case 0: 
                      key = 45;
                      break;
                    case 1: 
                      key = 73;
                      break;
                    case 2: 
                      key = 37;
                      break;
                    case 3: 
                      key = 13;
                      break;
                    default: 
                      key = 90;
                    }
                    chars[j] = ((char)(key ^ chars[j]));
                  }
                  encoded[i] = new String(chars).intern();
                }
                STRINGS = encoded;
              }
              
              public final void gotResult(int code, String message)
              {
                if (code == 0)
                {
                  // The local media id changes only after the server accepts it. The file is then
                  // copied into UnreadCounter.avatarDir under the name FileNameUtils derives from
                  // that id.
                  setAvatarMediaID(mediaId);
                  try
                  {
                    FileUtils.copyFile(avatarFile, new File(FileUtils.joinPath(UnreadCounter.avatarDir, FileNameUtils.getAvatarFileName(mediaId))));
                  }
                  catch (IOException e)
                  {
                    // A copy failure is only logged; the callback still receives the server's
                    // success code.
                    Logger.errorWithCause(STRINGS[1], STRINGS[0], e);
                  }
                }
                CallbackDispatcher.dispatchResult(callback, code, message);
              }
            });
            return;
          }
          CallbackDispatcher.dispatchResult(callback, responseCode, responseMessage);
        }
      });
    }
  }
  
  /**
   * Text failing checkNotEmpty reports 871301, and invalid text reports 871306. The description
   * field is updated only after the server returns 0, and the server's code and message are
   * forwarded either way.
   */
  public void updateDescription(final String description, final BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[36], callback)) {
      if (!CallbackDispatcher.checkNotEmpty(STRINGS[5], new String[] { description })) {
        CallbackDispatcher.dispatchResult(callback, 871301, STRINGS[3]);
      } else if (!ParamValidator.isValidDescription(description)) {
        CallbackDispatcher.dispatchResult(callback, 871306, STRINGS[37]);
      } else {
        RequestSender.requestUserProfile(groupID, null, description, null, CallbackDispatcher.getSyncedTime(), new BasicCallback()
        {
          public final void gotResult(int responseCode, String responseMessage)
          {
            if (responseCode == 0) {
              setGroupDescription(description);
            }
            CallbackDispatcher.dispatchResult(callback, responseCode, responseMessage);
          }
        });
      }
    }
  }
  
  /**
   * Same flow as updateDescription, applied to the name, with 871305 for an invalid name.
   */
  public void updateName(final String name, final BasicCallback callback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[5], callback)) {
      if (!CallbackDispatcher.checkNotEmpty(STRINGS[5], new String[] { name })) {
        CallbackDispatcher.dispatchResult(callback, 871301, STRINGS[3]);
      } else if (!ParamValidator.isValidName(name)) {
        CallbackDispatcher.dispatchResult(callback, 871305, STRINGS[4]);
      } else {
        RequestSender.requestUserProfile(groupID, name, null, null, CallbackDispatcher.getSyncedTime(), new BasicCallback()
        {
          public final void gotResult(int responseCode, String responseMessage)
          {
            if (responseCode == 0) {
              setGroupName(name);
            }
            CallbackDispatcher.dispatchResult(callback, responseCode, responseMessage);
          }
        });
      }
    }
  }
}
