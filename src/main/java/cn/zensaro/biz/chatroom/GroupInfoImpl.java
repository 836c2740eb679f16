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
  private static final String[] STRINGS;
  private long ownerId = -1L;
  private Map<Long, SortableGroupMember> members = Collections.synchronizedMap(new LinkedHashMap());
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
  
  private void updateKeepers(List<UserInfo> paramList, boolean paramBoolean, BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(paramBoolean ? STRINGS[42] : STRINGS[43], paramBasicCallback))
    {
      if (!CallbackDispatcher.checkNotNull(STRINGS[41], new Object[] { paramList }))
      {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871301, STRINGS[3]);
      }
      else
      {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
          localArrayList.add(Long.valueOf(((UserInfo)localIterator.next()).getUserID()));
        }
        if (paramBoolean)
        {
          RequestSender.requestRoomMembers(groupID, localArrayList, CallbackDispatcher.getSyncedTime(), paramBasicCallback);
          return;
        }
        RequestSender.requestContactList(groupID, localArrayList, CallbackDispatcher.getSyncedTime(), paramBasicCallback);
      }
    }
  }
  
  private synchronized void refreshMembers(boolean paramBoolean)
  {
    if (members.size() == 0)
    {
      loadMembers(paramBoolean);
      return;
    }
    if ((!membersLoaded) && (paramBoolean))
    {
      Logger.info(STRINGS[28], STRINGS[27]);
      fetchMembers();
    }
  }
  
  private synchronized void loadMembers(boolean paramBoolean)
  {
    members.clear();
    Map localMap = GroupCache.loadMemberMap(groupID);
    membersLoaded = GroupCache.hasMembersLoaded(groupID);
    if ((localMap != null) && (!localMap.isEmpty()))
    {
      if ((!membersLoaded) && (paramBoolean))
      {
        Logger.info(STRINGS[28], STRINGS[27]);
        fetchMembers();
      }
      members.putAll(localMap);
      return;
    }
    if (paramBoolean)
    {
      Logger.info(STRINGS[28], STRINGS[29]);
      fetchMembers();
    }
  }
  
  private long ownerUserId()
  {
    if (-1L == ownerId) {
      ownerId = GroupCache.getOwnerId(groupID);
    }
    return ownerId;
  }
  
  private GroupMemberInfo getMemberById(long paramLong)
  {
    refreshMembers(true);
    return (SortableGroupMember)members.get(Long.valueOf(paramLong));
  }
  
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
      
      public final void gotResult(int paramAnonymousInt, String paramAnonymousString, List<UserInfo> paramAnonymousList)
      {
        if (paramAnonymousInt == 0)
        {
          Map localMap = GroupCache.loadMemberMap(groupID);
          membersLoaded = GroupCache.hasMembersLoaded(groupID);
          if ((localMap != null) && (!localMap.isEmpty()))
          {
            members.clear();
            members.putAll(localMap);
          }
          return;
        }
        Logger.warn(STRINGS[1], STRINGS[0]);
      }
    }, false, false).execute();
  }
  
  public final void resetOwnerId()
  {
    ownerId = -1L;
  }
  
  public final void setId(int paramInt)
  {
    _id = paramInt;
  }
  
  public final void setGroupId(long paramLong)
  {
    groupID = paramLong;
  }
  
  public final synchronized void setOwner(long paramLong1, long paramLong2)
  {
    if (members.size() > 0)
    {
      Object localObject = (SortableGroupMember)members.get(Long.valueOf(paramLong1));
      if (localObject != null) {
        ((SortableGroupMember)localObject).setType(GroupMemberInfo.Type.group_member.getValue());
      }
      localObject = (SortableGroupMember)members.get(Long.valueOf(paramLong2));
      if (localObject != null) {
        ((SortableGroupMember)localObject).setType(GroupMemberInfo.Type.group_owner.getValue());
      }
      ownerId = paramLong2;
    }
  }
  
  public final void setMemberNickname(long paramLong, String paramString)
  {
    if ((members.size() > 0) && (paramString != null))
    {
      SortableGroupMember localSortableGroupMember = (SortableGroupMember)members.get(Long.valueOf(paramLong));
      if (localSortableGroupMember != null) {
        localSortableGroupMember.setNickname(paramString);
      }
    }
  }
  
  public final void copyFrom(GroupInfoImpl paramGroupInfoImpl, boolean paramBoolean1, boolean paramBoolean2)
  {
    groupID = paramGroupInfoImpl.groupID;
    maxMemberCount = paramGroupInfoImpl.maxMemberCount;
    groupDescription = paramGroupInfoImpl.groupDescription;
    groupFlag = paramGroupInfoImpl.groupFlag;
    groupLevel = paramGroupInfoImpl.groupLevel;
    groupName = paramGroupInfoImpl.groupName;
    avatarMediaID = paramGroupInfoImpl.avatarMediaID;
    if (paramBoolean1) {
      noDisturb = paramGroupInfoImpl.noDisturb;
    }
    if (paramBoolean2) {
      isGroupBlocked = paramGroupInfoImpl.isGroupBlocked;
    }
  }
  
  public final void setGroupOwner(String paramString)
  {
    groupOwner = paramString;
  }
  
  public final synchronized <T extends GroupMemberInfo> void setMembers(Collection<T> paramCollection)
  {
    members.clear();
    if ((paramCollection != null) && (!paramCollection.isEmpty()))
    {
      membersLoaded = true;
      Iterator localIterator = paramCollection.iterator();
      while (localIterator.hasNext())
      {
        GroupMemberInfo localGroupMemberInfo = (GroupMemberInfo)localIterator.next();
        if (((SortableGroupMember)localGroupMemberInfo).getLoadedTime() == 0L) {
          membersLoaded = false;
        }
        members.put(Long.valueOf(((SortableGroupMember)localGroupMemberInfo).getUserId()), (SortableGroupMember)localGroupMemberInfo);
      }
    }
  }
  
  public final synchronized void setMemberTypes(List<Long> paramList, int paramInt)
  {
    if ((paramList != null) && (members.size() > 0))
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        long l = ((Long)localIterator.next()).longValue();
        SortableGroupMember localSortableGroupMember = (SortableGroupMember)members.get(Long.valueOf(l));
        if (localSortableGroupMember != null) {
          localSortableGroupMember.setType(paramInt);
        }
      }
    }
  }
  
  public final synchronized void setMembersSilence(List<Long> paramList, boolean paramBoolean)
  {
    if ((paramList != null) && (members.size() > 0))
    {
      Iterator localIterator = paramList.iterator();
      while (localIterator.hasNext())
      {
        long l = ((Long)localIterator.next()).longValue();
        SortableGroupMember localSortableGroupMember = (SortableGroupMember)members.get(Long.valueOf(l));
        if (localSortableGroupMember != null) {
          localSortableGroupMember.setKeepSilence(paramBoolean);
        }
      }
    }
  }
  
  public final synchronized void replaceMembers(Map<Long, SortableGroupMember> paramMap)
  {
    members.clear();
    if ((paramMap != null) && (!paramMap.isEmpty()))
    {
      membersLoaded = true;
      members.putAll(paramMap);
    }
    Iterator localIterator = members.values().iterator();
    while (localIterator.hasNext())
    {
      SortableGroupMember localSortableGroupMember = (SortableGroupMember)localIterator.next();
      if (localSortableGroupMember.getLoadedTime() == 0L)
      {
        membersLoaded = false;
        return;
      }
    }
  }
  
  public void addGroupBlacklist(List<UserInfo> paramList, BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[40], paramBasicCallback)) {
      if (!CallbackDispatcher.checkNotNull(STRINGS[40], new Object[] { paramList }))
      {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871301, STRINGS[3]);
      }
      else
      {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
          localArrayList.add(Long.valueOf(((UserInfo)localIterator.next()).getUserID()));
        }
        RequestSender.requestFriendList(groupID, localArrayList, CallbackDispatcher.getSyncedTime(), paramBasicCallback);
      }
    }
  }
  
  public void addGroupKeeper(List<UserInfo> paramList, BasicCallback paramBasicCallback)
  {
    updateKeepers(paramList, true, paramBasicCallback);
  }
  
  public final GroupMemberInfo getMember(long paramLong)
  {
    refreshMembers(false);
    return (SortableGroupMember)members.get(Long.valueOf(paramLong));
  }
  
  public final Set<Long> getMemberIds()
  {
    refreshMembers(false);
    return new LinkedHashSet(members.keySet());
  }
  
  public final void setGroupLevel(int paramInt)
  {
    groupLevel = paramInt;
  }
  
  public final void setGroupName(String paramString)
  {
    groupName = paramString;
  }
  
  public final synchronized void removeMembers(Collection<Long> paramCollection)
  {
    if (paramCollection != null)
    {
      Iterator localIterator = paramCollection.iterator();
      while (localIterator.hasNext())
      {
        long l = ((Long)localIterator.next()).longValue();
        members.remove(Long.valueOf(l));
      }
    }
  }
  
  public final synchronized void addMembers(Map<Long, SortableGroupMember> paramMap)
  {
    if ((paramMap != null) && (members.size() > 0)) {
      members.putAll(paramMap);
    }
  }
  
  public final void setGroupFlag(int paramInt)
  {
    groupFlag = paramInt;
  }
  
  public final void setOwnerId(long paramLong)
  {
    ownerId = paramLong;
  }
  
  public final void setGroupDescription(String paramString)
  {
    groupDescription = paramString;
  }
  
  public final boolean isMembersLoaded()
  {
    return membersLoaded;
  }
  
  public void changeGroupAdmin(String paramString1, String paramString2, BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[35], paramBasicCallback))
    {
      if (!ParamValidator.isValidUsername(paramString1)) {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871303, STRINGS[19]);
      } else {
        ThreadPool.submit(new ChangeAdminTask(this, paramString1, paramString2, paramBasicCallback));
      }
    }
    else {
      return;
    }
  }
  
  public void changeGroupType(GroupBasicInfo.Type paramType, BasicCallback paramBasicCallback)
  {
    if ((paramType != null) && (paramType != GroupBasicInfo.Type.unknown))
    {
      if (CallbackDispatcher.checkReadyOrNotify(STRINGS[48], paramBasicCallback))
      {
        int i = paramType.getValue();
        RequestSender.requestFriendAction(groupID, i, CallbackDispatcher.getSyncedTime(), paramBasicCallback);
      }
    }
    else
    {
      CallbackDispatcher.dispatchResult(paramBasicCallback, 871301, STRINGS[3]);
    }
  }
  
  public final void setMaxMemberCount(int paramInt)
  {
    maxMemberCount = paramInt;
  }
  
  public final void setAvatarMediaID(String paramString)
  {
    avatarMediaID = paramString;
  }
  
  public void delGroupAnnouncement(int paramInt, BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[17], paramBasicCallback))
    {
      RequestSender.requestGroupRole(groupID, paramInt, CallbackDispatcher.getSyncedTime(), paramBasicCallback);
    }
  }
  
  public void delGroupBlacklist(List<UserInfo> paramList, BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[32], paramBasicCallback)) {
      if (!CallbackDispatcher.checkNotNull(STRINGS[32], new Object[] { paramList }))
      {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871301, STRINGS[3]);
      }
      else
      {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = paramList.iterator();
        while (localIterator.hasNext()) {
          localArrayList.add(Long.valueOf(((UserInfo)localIterator.next()).getUserID()));
        }
        RequestSender.requestMemberRemove(groupID, localArrayList, CallbackDispatcher.getSyncedTime(), paramBasicCallback);
      }
    }
  }
  
  public final String getMemberSummary(String paramString)
  {
    Object localObject = new StringBuilder();
    refreshMembers(false);
    List localArrayList = new ArrayList(members.values());
    if ((localArrayList.size() > 0) && (membersLoaded)) {
      Collections.sort(localArrayList, new CallbackDispatcher.GroupMemberComparator());
    }
    if (localArrayList.size() > 5) {
      localArrayList = localArrayList.subList(0, 5);
    }
    if ((localArrayList != null) && (localArrayList.size() > 0))
    {
      int i = 0;
      while (i < localArrayList.size())
      {
        ((StringBuilder)localObject).append(((GroupMemberInfo)localArrayList.get(i)).getDisplayName());
        if (i + 1 < localArrayList.size()) {
          ((StringBuilder)localObject).append("");
        }
        i += 1;
      }
    }
    else if (!TextUtils.isEmpty(paramString))
    {
      Logger.warn(STRINGS[22], STRINGS[23]);
      ((StringBuilder)localObject).append(paramString);
    }
    else
    {
      Logger.warn(STRINGS[22], STRINGS[21]);
      ((StringBuilder)localObject).append(getGroupID());
    }
    return ((StringBuilder)localObject).toString();
  }
  
  public final void setNoDisturbFlag(int paramInt)
  {
    noDisturb = paramInt;
  }
  
  public final void setGroupBlockedFlag(int paramInt)
  {
    isGroupBlocked = paramInt;
  }
  
  public void getAnnouncementsByOrder(final RequestCallback<List<GroupAnnouncement>> paramRequestCallback)
  {
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[1], paramRequestCallback))
    {
      if (!AnnouncementManager.getInstance().isGroupMissing(groupID))
      {
        List localList2 = AnnouncementManager.getInstance().loadAnnouncements(groupID);
        CallbackDispatcher.dispatchResultWithData(paramRequestCallback, 0, STRINGS[2], localList2);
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
          
          public final void gotResult(int paramAnonymousInt, String paramAnonymousString, List<GroupAnnouncement> paramAnonymousList)
          {
            if (paramAnonymousInt == 0)
            {
              Collections.sort(paramAnonymousList, new CallbackDispatcher.AnnouncementComparator());
              CallbackDispatcher.dispatchResultWithData(paramRequestCallback, 0, RESULT_MESSAGE, paramAnonymousList);
              return;
            }
            CallbackDispatcher.dispatchResult(paramRequestCallback, paramAnonymousInt, paramAnonymousString);
          }
        }, false).execute();
        return;
      }
      CallbackDispatcher.dispatchResult(paramRequestCallback, 871310, STRINGS[0]);
    }
  }
  
  public void getAvatarBitmap(GetAvatarBitmapCallback paramGetAvatarBitmapCallback)
  {
    AvatarUtils.loadAvatarBitmap(avatarMediaID, paramGetAvatarBitmapCallback);
  }
  
  public File getAvatarFile()
  {
    return AvatarUtils.getAvatarFile(avatarMediaID);
  }
  
  public void getBigAvatarBitmap(GetAvatarBitmapCallback paramGetAvatarBitmapCallback)
  {
    AvatarUtils.loadBigAvatarBitmap(avatarMediaID, paramGetAvatarBitmapCallback);
  }
  
  public File getBigAvatarFile()
  {
    return AvatarUtils.getBigAvatarFile(avatarMediaID);
  }
  
  public void getGroupBlackList(RequestCallback<List<UserInfo>> paramRequestCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[53], paramRequestCallback)) {
      new GetGroupBlacklistTask(groupID, paramRequestCallback, false).execute();
    }
  }
  
  public List<GroupMemberInfo> getGroupKeeperMemberInfos()
  {
    List localList = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[31], null))
    {
      refreshMembers(true);
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = members.values().iterator();
      for (;;)
      {
        localList = localArrayList;
        if (!localIterator.hasNext()) {
          break;
        }
        GroupMemberInfo localGroupMemberInfo = (GroupMemberInfo)localIterator.next();
        if (localGroupMemberInfo.getType() == GroupMemberInfo.Type.group_keeper) {
          localArrayList.add(localGroupMemberInfo);
        }
      }
      localList = localArrayList;
      if (localArrayList.size() > 0)
      {
        localList = localArrayList;
        if (membersLoaded)
        {
          Collections.sort(localArrayList, new CallbackDispatcher.GroupMemberComparator());
          localList = localArrayList;
        }
      }
    }
    return localList;
  }
  
  public List<UserInfo> getGroupKeepers()
  {
    List localList = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[34], null))
    {
      localList = getGroupKeeperMemberInfos();
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = localList.iterator();
      for (;;)
      {
        localList = localArrayList;
        if (!localIterator.hasNext()) {
          break;
        }
        localArrayList.add(((GroupMemberInfo)localIterator.next()).getUserInfo());
      }
    }
    return localList;
  }
  
  public GroupMemberInfo getGroupMember(String paramString1, String paramString2)
  {
    Object localObject2 = null;
    Object localObject1;
    if (!CallbackDispatcher.checkSessionOrNotify(STRINGS[46], null))
    {
      localObject1 = localObject2;
    }
    else if (paramString1 == null)
    {
      Logger.error(STRINGS[22], STRINGS[45]);
      localObject1 = localObject2;
    }
    else
    {
      localObject1 = paramString2;
      if (TextUtils.isEmpty(paramString2)) {
        localObject1 = JCoreInterface.getAppKey();
      }
      long l = UserIdUtils.toUserId(paramString1, (String)localObject1).longValue();
      localObject1 = getMemberById(l);
      if (localObject1 == null) {
        Logger.debug(STRINGS[22], STRINGS[44]);
      }
    }
    return (GroupMemberInfo)localObject1;
  }
  
  public UserInfo getGroupMemberInfo(String paramString)
  {
    return getGroupMemberInfo(paramString, JCoreInterface.getAppKey());
  }
  
  public UserInfo getGroupMemberInfo(String paramString1, String paramString2)
  {
    UserInfo localUserInfo = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[50], null))
    {
      GroupMemberInfo localGroupMemberInfo = getGroupMember(paramString1, paramString2);
      if (localGroupMemberInfo != null) {
        localUserInfo = localGroupMemberInfo.getUserInfo();
      }
    }
    return localUserInfo;
  }
  
  public List<GroupMemberInfo> getGroupMemberInfos()
  {
    List localList = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[16], null))
    {
      refreshMembers(true);
      localList = new ArrayList(members.values());
      if (localList.size() > 0)
      {
        localList = localList;
        if (membersLoaded)
        {
          Collections.sort(localList, new CallbackDispatcher.GroupMemberComparator());
          localList = localList;
        }
      }
    }
    return localList;
  }
  
  public List<UserInfo> getGroupMembers()
  {
    List localList = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[18], null))
    {
      List localList1 = getGroupMemberInfos();
      localList = new ArrayList();
      Iterator localIterator = localList1.iterator();
      while (localIterator.hasNext()) {
        localList.add(((GroupMemberInfo)localIterator.next()).getUserInfo());
      }
    }
    return localList;
  }
  
  public String getGroupOwner()
  {
    return UserIdUtils.toUsername(ownerUserId());
  }
  
  public List<GroupMemberInfo> getGroupSilenceMemberInfos()
  {
    List localList = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[39], null))
    {
      refreshMembers(true);
      ArrayList localArrayList = new ArrayList();
      Iterator localIterator = members.values().iterator();
      for (;;)
      {
        localList = localArrayList;
        if (!localIterator.hasNext()) {
          break;
        }
        GroupMemberInfo localGroupMemberInfo = (GroupMemberInfo)localIterator.next();
        if (localGroupMemberInfo.isKeepSilence()) {
          localArrayList.add(localGroupMemberInfo);
        }
      }
      localList = localArrayList;
      if (localArrayList.size() > 0)
      {
        localList = localArrayList;
        if (membersLoaded)
        {
          Collections.sort(localArrayList, new CallbackDispatcher.GroupMemberComparator());
          localList = localArrayList;
        }
      }
    }
    return localList;
  }
  
  public List<UserInfo> getGroupSilenceMembers()
  {
    List localList = null;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[52], null))
    {
      localList = new ArrayList();
      Iterator localIterator = getGroupSilenceMemberInfos().iterator();
      while (localIterator.hasNext()) {
        localList.add(((GroupMemberInfo)localIterator.next()).getUserInfo());
      }
    }
    return localList;
  }
  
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
          public final void gotResult(int paramAnonymousInt, String paramAnonymousString, GroupInfo paramAnonymousGroupInfo)
          {
            if ((paramAnonymousInt == 0) && (paramAnonymousGroupInfo != null)) {
              maxMemberCount = paramAnonymousGroupInfo.getMaxMemberCount();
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
  
  public int isGroupBlocked()
  {
    if (-1 == isGroupBlocked) {
      isGroupBlocked = GroupFieldCache.getFieldValue(groupID, STRINGS[49]);
    }
    return isGroupBlocked;
  }
  
  public boolean isKeepSilence(String paramString1, String paramString2)
  {
    boolean bool = false;
    if (CallbackDispatcher.checkSessionOrNotify(STRINGS[54], null))
    {
      GroupMemberInfo localGroupMemberInfo = getGroupMember(paramString1, paramString2);
      if (localGroupMemberInfo != null) {
        bool = localGroupMemberInfo.isKeepSilence();
      } else {
        Logger.info(STRINGS[22], STRINGS[55]);
      }
    }
    return bool;
  }
  
  public void publishGroupAnnouncement(String paramString, Boolean paramBoolean, PublishAnnouncementCallback paramPublishAnnouncementCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[51], paramPublishAnnouncementCallback)) {
      if (!ParamValidator.isValidAnnouncement(paramString)) {
        CallbackDispatcher.dispatchResult(paramPublishAnnouncementCallback, 871306, STRINGS[37]);
      } else {
        RequestSender.requestUserBlock(groupID, paramString, paramBoolean.booleanValue(), CallbackDispatcher.getSyncedTime(), paramPublishAnnouncementCallback);
      }
    }
  }
  
  public void removeGroupKeeper(List<UserInfo> paramList, BasicCallback paramBasicCallback)
  {
    updateKeepers(paramList, false, paramBasicCallback);
  }
  
  public void setBlockGroupMessage(int paramInt, BasicCallback paramBasicCallback)
  {
    if (paramInt == 1)
    {
      RequestSender.requestDevice(groupID, ClientConfig.getUserId(), paramBasicCallback);
      return;
    }
    RequestSender.requestGroupOwner(groupID, ClientConfig.getUserId(), paramBasicCallback);
  }
  
  public void setGroupMemSilence(String paramString1, String paramString2, boolean paramBoolean, BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[38], paramBasicCallback)) {
      if (!ParamValidator.isValidUsername(paramString1)) {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871303, STRINGS[19]);
      } else {
        ThreadPool.submit(new SetMemSilenceTask(this, paramString1, paramString2, paramBasicCallback, paramBoolean));
      }
    }
  }
  
  public void setMemNickname(String paramString1, String paramString2, String paramString3, BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[20], paramBasicCallback)) {
      if (!ParamValidator.isValidUsername(paramString1)) {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871303, STRINGS[19]);
      } else if (!ParamValidator.isValidName(paramString3)) {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871305, STRINGS[4]);
      } else {
        ThreadPool.submit(new SetMemNicknameTask(this, paramString1, paramString2, paramString3, paramBasicCallback));
      }
    }
  }
  
  public void setNoDisturb(int paramInt, BasicCallback paramBasicCallback)
  {
    if (1 == paramInt)
    {
      RequestSender.requestContactInfo(groupID, ClientConfig.getUserId(), paramBasicCallback);
      return;
    }
    RequestSender.requestAvatar(groupID, ClientConfig.getUserId(), paramBasicCallback);
  }
  
  public void setTopAnnouncement(int paramInt, boolean paramBoolean, BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[47], paramBasicCallback))
    {
      RequestSender.updateUserFlag(groupID, paramInt, paramBoolean, CallbackDispatcher.getSyncedTime(), paramBasicCallback);
    }
  }
  
  public String toString()
  {
    return STRINGS[6] + _id + STRINGS[8] + groupID + STRINGS[14] + ownerId + '\'' + STRINGS[9] + groupName + '\'' + STRINGS[13] + groupDescription + '\'' + STRINGS[7] + groupLevel + STRINGS[10] + groupFlag + STRINGS[11] + maxMemberCount + STRINGS[15] + avatarMediaID + STRINGS[12] + getGroupType() + '}';
  }
  
  public void updateAvatar(final File paramFile, String paramString, final BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[26], paramBasicCallback))
    {
      if ((paramFile == null) || (!paramFile.exists()))
      {
        Logger.trace(STRINGS[22], STRINGS[25]);
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871301, STRINGS[3]);
        return;
      }
      new AvatarUploader().upload(paramFile, paramString, new AvatarUploader.UploadCallback()
      {
        public final void gotResult(int paramAnonymousInt, String paramAnonymousString1, final String paramAnonymousString2)
        {
          if ((paramAnonymousInt == 0) && (paramAnonymousString2 != null))
          {
            RequestSender.requestUserProfile(groupID, null, null, paramAnonymousString2, CallbackDispatcher.getSyncedTime(), new BasicCallback(false)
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
              
              public final void gotResult(int paramAnonymous2Int, String paramAnonymous2String)
              {
                if (paramAnonymous2Int == 0)
                {
                  setAvatarMediaID(paramAnonymousString2);
                  try
                  {
                    FileUtils.copyFile(paramFile, new File(FileUtils.joinPath(UnreadCounter.avatarDir, FileNameUtils.getAvatarFileName(paramAnonymousString2))));
                  }
                  catch (IOException localIOException)
                  {
                    Logger.errorWithCause(STRINGS[1], STRINGS[0], localIOException);
                  }
                }
                CallbackDispatcher.dispatchResult(paramBasicCallback, paramAnonymous2Int, paramAnonymous2String);
              }
            });
            return;
          }
          CallbackDispatcher.dispatchResult(paramBasicCallback, paramAnonymousInt, paramAnonymousString1);
        }
      });
    }
  }
  
  public void updateDescription(final String paramString, final BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[36], paramBasicCallback)) {
      if (!CallbackDispatcher.checkNotEmpty(STRINGS[5], new String[] { paramString })) {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871301, STRINGS[3]);
      } else if (!ParamValidator.isValidDescription(paramString)) {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871306, STRINGS[37]);
      } else {
        RequestSender.requestUserProfile(groupID, null, paramString, null, CallbackDispatcher.getSyncedTime(), new BasicCallback()
        {
          public final void gotResult(int paramAnonymousInt, String paramAnonymousString)
          {
            if (paramAnonymousInt == 0) {
              setGroupDescription(paramString);
            }
            CallbackDispatcher.dispatchResult(paramBasicCallback, paramAnonymousInt, paramAnonymousString);
          }
        });
      }
    }
  }
  
  public void updateName(final String paramString, final BasicCallback paramBasicCallback)
  {
    if (CallbackDispatcher.checkReadyOrNotify(STRINGS[5], paramBasicCallback)) {
      if (!CallbackDispatcher.checkNotEmpty(STRINGS[5], new String[] { paramString })) {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871301, STRINGS[3]);
      } else if (!ParamValidator.isValidName(paramString)) {
        CallbackDispatcher.dispatchResult(paramBasicCallback, 871305, STRINGS[4]);
      } else {
        RequestSender.requestUserProfile(groupID, paramString, null, null, CallbackDispatcher.getSyncedTime(), new BasicCallback()
        {
          public final void gotResult(int paramAnonymousInt, String paramAnonymousString)
          {
            if (paramAnonymousInt == 0) {
              setGroupName(paramString);
            }
            CallbackDispatcher.dispatchResult(paramBasicCallback, paramAnonymousInt, paramAnonymousString);
          }
        });
      }
    }
  }
}
