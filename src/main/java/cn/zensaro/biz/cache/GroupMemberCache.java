/*
 * Keeps a set of long ids for each group, loaded lazily from the member store, and mirrors
 * additions to that store as asynchronous tasks. Each group's set lives in a HashMap keyed by
 * group id. Every access goes through getMembers, which loads the stored set on first use. Before
 * a write, the set is trimmed by SetUtils against the group's storage key.
 */
package cn.zensaro.biz.cache;

import cn.zensaro.biz.conversation.ConversationDao;
import cn.zensaro.biz.conversation.MemberStore;
import cn.zensaro.biz.request.proto.ImProtocol;
import cn.zensaro.biz.util.SetUtils;
import cn.zensaro.common.log.Logger;
import cn.zensaro.common.task.Task;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class GroupMemberCache {
   /**
    * Maps group id to its cached id set; an entry is created on first access and removed only by
    * clear.
    */
   private Map<Long, Set<Long>> groupMembers = new HashMap();
   private static cn.zensaro.biz.cache.GroupMemberCache instance;
   private static final String[] strings;

   static {
      String[] decoded = new String[]{decode(""), decode(""), decode(""), decode(""), decode(""), decode("")};
      strings = decoded;
   }

   private GroupMemberCache() {
   }

   // Each character is XOR-masked with a key that repeats every five characters.
   private static String decode(String encoded) {
      char[] chars = encoded.toCharArray();
      for (int index = 0; index < chars.length; index++) {
         int key;
         switch (index % 5) {
            case 0:
               key = 61;
               break;
            case 1:
               key = 103;
               break;
            case 2:
               key = 15;
               break;
            case 3:
               key = 7;
               break;
            default:
               key = 120;
               break;
         }
         chars[index] = (char) (key ^ chars[index]);
      }
      return new String(chars).intern();
   }

   public static synchronized cn.zensaro.biz.cache.GroupMemberCache getInstance() {
      if (instance == null) {
         instance = new cn.zensaro.biz.cache.GroupMemberCache();
      }

      return instance;
   }

   public final Task<Void> addAnnouncements(long groupId, Collection<ImProtocol.Announcement> announcements) {
      // A null or empty collection returns an already-completed task and neither loads nor trims
      // the group's set.
      if (announcements != null && !announcements.isEmpty()) {
         String key = toGroupKey(groupId);
         // The set is trimmed by SetUtils for this key before the announcements are saved.
         SetUtils.trimToLimit(this.getMembers(groupId), key);
         return MemberStore.saveAll(announcements, key, groupId);
      } else {
         return Task.forResult(null);
      }
   }

   public final void addMember(long groupId, long memberId) {
      // Only the in-memory set changes; nothing is written to the store.
      this.getMembers(groupId).add(Long.valueOf(memberId));
   }

   public final Task<Long> addMemberAndSync(long groupId, long memberId, long extra) {
      String key = toGroupKey(groupId);
      Set members = this.getMembers(groupId);
      SetUtils.trimToLimit(members, key);
      // The store write happens only when the id was new to the set; a duplicate returns null
      // rather than a task, so callers must check for null.
      return members.add(Long.valueOf(memberId)) ? MemberStore.saveId(memberId, extra, key) : null;
   }

   public final void clear() {
      this.groupMembers.clear();
   }

   public final boolean containsMember(long groupId, long memberId) {
      Set members = this.getMembers(groupId);
      return members != null && members.contains(Long.valueOf(memberId));
   }

   public final Collection<Long> filterNewMembers(long groupId, Collection<Long> candidates) {
      if (candidates.isEmpty()) {
         Logger.debug(strings[3], strings[2]);
      } else {
         Set members = this.getMembers(groupId);
         Logger.debug(strings[3], strings[5] + groupId + strings[4] + members);
         // Removes already-known ids from the caller's collection in place and returns that same
         // collection; for example, candidates {1,2,3} with members {2} become {1,3}.
         candidates.removeAll(members);
      }

      return candidates;
   }

   private Set<Long> getMembers(long groupId) {
      Set members = this.groupMembers.get(Long.valueOf(groupId));
      if (members == null) {
         // The first access loads the stored set and caches it, so later reads do not hit the
         // store again until clear.
         members = MemberStore.load(toGroupKey(groupId));
         this.groupMembers.put(Long.valueOf(groupId), members);
      }

      return members;
   }

   // Storage key for a group's id set; group id 0 uses a fixed key.
   private static String toGroupKey(long groupId) {
      // A non-zero id builds its key from a table prefix plus the hash id of the decimal id
      // string.
      if (0L != groupId) {
         String key = ConversationDao.buildHashId(String.valueOf(groupId), "");
         key = strings[0] + key;
         return key;
      } else {
         return strings[1];
      }
   }
}
