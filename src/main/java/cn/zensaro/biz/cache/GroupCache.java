/*
 * Keeps one process-wide in-memory map of group info objects in front of persistent group and
 * member tables. Instance methods write to storage first, and only when the storage helper reports
 * success do they patch the cached object for that group, if one is already loaded. A group absent
 * from the map is left alone and is read fresh from storage on the next getGroup. Static methods
 * go straight to the group record store without touching the map. Field keys for ContentValues
 * come from a static string table built once in the class initializer.
 */
package cn.zensaro.biz.cache;

import android.content.ContentValues;
import android.text.TextUtils;

import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.chatroom.GroupEntry;
import cn.zensaro.biz.chatroom.GroupInfoImpl;
import cn.zensaro.biz.chatroom.SortableGroupMember;
import cn.zensaro.biz.conversation.GroupFieldCache;
import cn.zensaro.biz.conversation.GroupMemberTable;
import cn.zensaro.biz.conversation.GroupRecordStore;
import cn.zensaro.common.log.Logger;
import cn.zensaro.support.caching.Cache;
import cn.zensaro.support.caching.impl.MapCache;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.GroupAnnouncement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class GroupCache {
   /**
    * Created lazily and guarded by the synchronized getInstance.
    */
   private static cn.zensaro.biz.cache.GroupCache instance = null;
   private static final String logTag;
   /**
    * Column-name table read by position; the indexes used below (0 to 11) must stay within its
    * twelve entries.
    */
   private static final String[] strings;
   /**
    * Maps group id to info object; entries are added only by getGroup and removed only by clear.
    */
   private Cache<Long, GroupInfoImpl> groupInfoCache = new MapCache();

   static {
      // Decoded once at class load, so later lookups are plain array reads.
      String[] decoded = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
      strings = decoded;
      logTag = cn.zensaro.biz.cache.GroupCache.class.getSimpleName();
   }

   private GroupCache() {
   }

   // Each character is XOR-masked with a key that repeats every five characters.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 58;
               break;
            case 1:
               key = 10;
               break;
            case 2:
               key = 119;
               break;
            case 3:
               key = 91;
               break;
            default:
               key = 83;
               break;
         }
         chars[index] = (char) (key ^ chars[index]);
      }
      return new String(chars).intern();
   }

   public static synchronized cn.zensaro.biz.cache.GroupCache getInstance() {
      if (instance == null) {
         instance = new cn.zensaro.biz.cache.GroupCache();
      }

      return instance;
   }

   public static void updateGroupFlag(long groupId, int flag) {
      GroupRecordStore.updateFlag(groupId, flag);
   }

   public static void updateMuteState(long groupId, int flag, boolean muted, long muteTime) {
      ContentValues values = new ContentValues();
      // The mute flag and mute time go into one ContentValues so the record store applies them in
      // a single update together with the flag.
      values.put(strings[8], muted);
      values.put(strings[9], muteTime);
      GroupRecordStore.update(groupId, flag, values);
   }

   public static <T extends GroupAnnouncement> void saveAnnouncements(long groupId, Collection<T> announcements) {
      // Saves only when no record exists or the existing record was deleted successfully; if the
      // delete fails, nothing is written.
      if (!GroupRecordStore.hasGroup(groupId) || GroupRecordStore.delete(groupId)) {
         GroupRecordStore.saveAnnouncements(announcements);
      }

   }

   public static void saveGroup(GroupEntry entry) {
      // Saves only over an existing group record; an entry for an unknown group id is dropped.
      if (GroupRecordStore.hasGroup(entry.getGroupID())) {
         GroupRecordStore.save(entry);
      }

   }

   public static List<GroupAnnouncement> loadAnnouncements(long groupId) {
      // A new empty list is handed to the store together with the group id, and the store's
      // returned list is passed straight back.
      return GroupRecordStore.loadAnnouncements(new ArrayList(), groupId);
   }

   public static List<GroupEntry> loadMembers(long groupId) {
      return GroupRecordStore.loadEntries(new ArrayList(), groupId);
   }

   public static boolean needsRefresh(long groupId) {
      boolean refresh;
      // A refresh is needed unless the member table both has rows for the group and marks it
      // synced; for example, rows that are present but unsynced give true.
      if (GroupMemberTable.hasMembers(groupId) && GroupMemberTable.isSynced(groupId)) {
         refresh = false;
      } else {
         refresh = true;
      }

      return refresh;
   }

   public static boolean isGroupMissing(long groupId) {
      boolean exists = GroupRecordStore.hasGroup(groupId);
      return !exists;
   }

   public static void deleteGroup(long groupId) {
      GroupRecordStore.delete(groupId);
   }

   public final void addMembers(long groupId, Map<Long, SortableGroupMember> members) {
      // The insert is attempted only when the group already has stored members; for a group with
      // none, nothing is stored and the cache is untouched.
      if (GroupMemberTable.hasMembers(groupId) && GroupMemberTable.insertMembers(groupId, members.values())) {
         GroupInfoImpl group = this.getCachedGroup(groupId);
         if (group != null) {
            group.addMembers(members);
         }

         // Runs even when the group was not cached, because getGroup inside it loads the group
         // from storage.
         this.updateGroupNameFromConversation(groupId);
      }

   }

   private GroupInfoImpl getCachedGroup(long groupId) {
      return (GroupInfoImpl)this.groupInfoCache.get(Long.valueOf(groupId));
   }

   /**
    * Synchronized so two callers that miss the cache at the same time do not both load and insert;
    * the loaded object is keyed by its own group id, not by the argument.
    */
   public final synchronized GroupInfoImpl getGroup(long groupId) {
      GroupInfoImpl group = this.getCachedGroup(groupId);
      if (group == null) {
         group = GroupFieldCache.load(groupId);
         if (group != null) {
            this.groupInfoCache.put(group.getGroupID(), group);
         }
      }

      return group;
   }

   public final void clear() {
      this.groupInfoCache.clear();
   }

   /**
    * Rebuilds the conversation's last-message text from the member summary when the group has no
    * name.
    */
   private void updateGroupNameFromConversation(long groupId) {
      GroupInfoImpl group = this.getGroup(groupId);
      Conversation conversation = ConversationManager.getInstance().getGroupConversation(groupId);
      if (group != null && TextUtils.isEmpty(group.getGroupName()) && conversation != null) {
         // Updates when the conversation title is empty, equals the target id ignoring case, or
         // the group has at most five members; for example, a titled conversation with six members
         // is left alone.
         if (TextUtils.isEmpty(conversation.getTitle()) || conversation.getTitle().equalsIgnoreCase(conversation.getTargetId()) || group.getMemberIds().size() <= 5) {
            Logger.debug(logTag, strings[11]);
            ConversationManager.getInstance().setLastMessageText(ConversationType.group, String.valueOf(groupId), "", group.getMemberSummary(conversation.getTitle()));
         }
      }

   }

   public final void updateGroupName(long groupId, long memberId, String nickname) {
      // A null nickname is ignored, and the cache is changed only if the stored row was updated.
      if (nickname != null && GroupMemberTable.updateNickname(groupId, memberId, nickname)) {
         GroupInfoImpl group = this.getCachedGroup(groupId);
         if (group != null) {
            group.setMemberNickname(memberId, nickname);
         }
      }

   }

   public final void updateMemberLevel(long groupId, List<Long> memberIds, int level) {
      // A null or empty id list skips both storage and cache.
      if (memberIds != null && memberIds.size() > 0) {
         ContentValues values = new ContentValues();
         values.put(strings[7], level);
         if (GroupMemberTable.updateMembers(groupId, memberIds, values)) {
            GroupInfoImpl group = this.getCachedGroup(groupId);
            if (group != null) {
               group.setMemberTypes(memberIds, level);
            }
         }

      }
   }

   public final void updateMemberSilence(long groupId, List<Long> memberIds, boolean silenced) {
      if (memberIds != null && memberIds.size() > 0) {
         ContentValues values = new ContentValues();
         values.put(strings[10], silenced);
         if (GroupMemberTable.updateMembers(groupId, memberIds, values)) {
            GroupInfoImpl group = this.getCachedGroup(groupId);
            if (group != null) {
               group.setMembersSilence(memberIds, silenced);
            }
         }

      }
   }

   public final void updateMembers(long groupId, Collection<Long> removedIds) {
      if (removedIds != null) {
         GroupInfoImpl group = this.getCachedGroup(groupId);
         // If the current user is among the removed ids, every stored member of the group is
         // deleted and the cached member map is set to null, instead of the ids being removed one
         // by one.
         if (removedIds.contains(ClientConfig.getUserId())) {
            GroupMemberTable.deleteMembers(groupId);
            if (group != null) {
               group.replaceMembers((Map)null);
            }
         } else if (GroupMemberTable.removeMembers(groupId, removedIds) && group != null) {
            group.removeMembers(removedIds);
         }

      }
   }

   public final void updateOwner(long groupId, long newOwnerId) {
      // Nothing is written when the stored owner already equals the new one.
      long oldOwnerId = GroupMemberTable.getOwnerId(groupId);
      if (oldOwnerId != newOwnerId) {
         if (GroupMemberTable.updateOwner(groupId, oldOwnerId, newOwnerId)) {
            GroupInfoImpl group = this.getCachedGroup(groupId);
            if (group != null) {
               group.setOwner(oldOwnerId, newOwnerId);
            }
         }

      }
   }

   public final void replaceMembers(long groupId, Map<Long, SortableGroupMember> members) {
      GroupInfoImpl group = this.getCachedGroup(groupId);
      // A null map clears the group's members; otherwise existing rows are reset before the
      // insert, and a failed reset stops the replacement.
      if (members != null) {
         if (!GroupMemberTable.hasMembers(groupId) || GroupMemberTable.resetMembers(groupId)) {
            if (GroupMemberTable.insertMembers(groupId, members.values())) {
               if (group != null) {
                  group.replaceMembers(members);
                  // After the member map is swapped, the cached owner id is reset.
                  group.resetOwnerId();
               }

               this.updateGroupNameFromConversation(groupId);
            }
         }
      } else {
         GroupMemberTable.deleteMembers(groupId);
         if (group != null) {
            group.replaceMembers((Map)null);
         }
      }

   }

   public final boolean updateGroup(GroupInfoImpl source, boolean updateNoDisturb, boolean updateBlocked) {
      boolean updated;
      // A null source returns false without touching storage; the two flags tell both storage and
      // the cached copy whether the no-disturb and blocked state are copied as well.
      if (source == null || !GroupFieldCache.updateGroup(source, updateNoDisturb, updateBlocked)) {
         updated = false;
      } else {
         GroupInfoImpl group = this.getCachedGroup(source.getGroupID());
         if (group != null) {
            group.copyFrom(source, updateNoDisturb, updateBlocked);
         }

         updated = true;
      }

      return updated;
   }

   public final boolean updateGroupInfo(long groupId, ContentValues values) {
      if (!GroupFieldCache.updateFields(groupId, values)) {
         return false;
      } else {
         GroupInfoImpl group = this.getCachedGroup(groupId);
         if (group != null) {
            // Only fields present in values are copied to the cached group, so a partial update
            // leaves the other cached fields unchanged.
            if (values.containsKey(strings[3])) {
               group.setGroupName(values.getAsString(strings[3]));
            }

            if (values.containsKey(strings[2])) {
               group.setGroupDescription(values.getAsString(strings[2]));
            }

            if (values.containsKey(strings[4])) {
               group.setNoDisturbFlag(values.getAsInteger(strings[4]));
            }

            Integer value;
            if (values.containsKey(strings[5])) {
               value = values.getAsInteger(strings[5]);
               group.setGroupBlockedFlag(value);
            }

            if (values.containsKey(strings[1])) {
               group.setAvatarMediaID(values.getAsString(strings[1]));
            }

            if (values.containsKey(strings[6])) {
               value = values.getAsInteger(strings[6]);
               group.setGroupFlag(value);
            }

            if (values.containsKey(strings[0])) {
               value = values.getAsInteger(strings[0]);
               group.setMaxMemberCount(value);
            }
         }

         return true;
      }
   }
}
