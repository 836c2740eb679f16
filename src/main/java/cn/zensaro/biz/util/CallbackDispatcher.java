/*
 * Gathers shared helpers for the SDK's business layer: a lazily created HTTP client, display-name
 * lookup for user ids, delivery of BasicCallback results, fan-out of progress and completion
 * notices to callbacks held by CallbackRegistry, guard checks that report fixed error codes,
 * trimming of large id sets, server-time estimation and several comparators. Result delivery goes
 * through dispatch, which runs invokeCallback either on the caller's thread or as a task on the UI
 * or worker executor, as the callback asks. invokeCallback catches exceptions thrown by callback
 * code, so a loop over many callbacks keeps going. The guard checks read shared state in
 * ClientConfig and UnreadCounter.instance, and the two "OrNotify" variants report only the first
 * failing condition.
 */
package cn.zensaro.biz.util;

import android.text.TextUtils;

import cn.zensaro.common.task.Task;
import cn.zensaro.common.log.Logger;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.UnreadCounter;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.cache.UserCache;
import cn.zensaro.biz.chatroom.GroupInfoImpl;
import cn.zensaro.biz.chatroom.MyUserInfo;
import cn.zensaro.biz.chatroom.SortableGroupMember;
import cn.zensaro.biz.conversation.MemberStore;
import cn.zensaro.biz.conversation.RoamingStore;
import cn.zensaro.biz.event.ConversationEvents;
import cn.zensaro.biz.httptask.task.JsonModels;
import cn.zensaro.network.nativehttp.client.NativeHttpClient;
import cn.jpush.im.android.api.callback.ProgressUpdateCallback;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.GroupAnnouncement;
import cn.jpush.im.android.api.model.GroupMemberInfo;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class CallbackDispatcher {
   /**
    * Created on the first getHttpClient call and reused after that; reads and writes happen under
    * the class lock.
    */
   private static NativeHttpClient httpClient;
   /**
    * Holds 21 entries that the static initializer fills once; methods read them by index, and
    * index 2 serves as the log tag throughout.
    */
   private static final String[] strings;

   // decodes the obfuscated string table
   static {
      String[] decoded = new String[21];
      int index = 0;
      String encoded = "";
      int state = -1;
      outer: while (true) {
         char[] chars = encoded.toCharArray();
         int length = chars.length;
         int pos = 0;
         int done;
         if (length <= 1) {
            done = 0;
         } else {
            done = 1;
         }
         while (true) {
            if (done == 0) {
               int keyIndex = pos;
               char[] target = chars;
               while (true) {
                  char ch = target[pos];
                  int key;
                  switch (keyIndex % 5) {
                  case 0:
                     key = 69;
                     break;
                  case 1:
                     key = 81;
                     break;
                  case 2:
                     key = 58;
                     break;
                  case 3:
                     key = 3;
                     break;
                  default:
                     key = 20;
                     break;
                  }
                  target[pos] = (char) (key ^ ch);
                  pos = keyIndex + 1;
                  if (length != 0) {
                     break;
                  }
                  target = chars;
                  keyIndex = pos;
                  pos = length;
               }
               done = 1;
               continue;
            }
            if (length <= pos) {
               String value = new String(chars).intern();
               switch (state) {
               case 0:
                  decoded[index] = value;
                  index = 2;
                  encoded = "";
                  state = 1;
                  continue outer;
               case 1:
                  decoded[index] = value;
                  index = 3;
                  encoded = "";
                  state = 2;
                  continue outer;
               case 2:
                  decoded[index] = value;
                  index = 4;
                  encoded = "";
                  state = 3;
                  continue outer;
               case 3:
                  decoded[index] = value;
                  index = 5;
                  encoded = "";
                  state = 4;
                  continue outer;
               case 4:
                  decoded[index] = value;
                  index = 6;
                  encoded = "";
                  state = 5;
                  continue outer;
               case 5:
                  decoded[index] = value;
                  index = 7;
                  encoded = "";
                  state = 6;
                  continue outer;
               case 6:
                  decoded[index] = value;
                  index = 8;
                  encoded = "";
                  state = 7;
                  continue outer;
               case 7:
                  decoded[index] = value;
                  index = 9;
                  encoded = "";
                  state = 8;
                  continue outer;
               case 8:
                  decoded[index] = value;
                  index = 10;
                  encoded = "";
                  state = 9;
                  continue outer;
               case 9:
                  decoded[index] = value;
                  index = 11;
                  encoded = "";
                  state = 10;
                  continue outer;
               case 10:
                  decoded[index] = value;
                  index = 12;
                  encoded = "";
                  state = 11;
                  continue outer;
               case 11:
                  decoded[index] = value;
                  index = 13;
                  encoded = "";
                  state = 12;
                  continue outer;
               case 12:
                  decoded[index] = value;
                  index = 14;
                  encoded = "";
                  state = 13;
                  continue outer;
               case 13:
                  decoded[index] = value;
                  index = 15;
                  encoded = "";
                  state = 14;
                  continue outer;
               case 14:
                  decoded[index] = value;
                  index = 16;
                  encoded = "";
                  state = 15;
                  continue outer;
               case 15:
                  decoded[index] = value;
                  index = 17;
                  encoded = "";
                  state = 16;
                  continue outer;
               case 16:
                  decoded[index] = value;
                  index = 18;
                  encoded = "";
                  state = 17;
                  continue outer;
               case 17:
                  decoded[index] = value;
                  index = 19;
                  encoded = "";
                  state = 18;
                  continue outer;
               case 18:
                  decoded[index] = value;
                  index = 20;
                  encoded = "";
                  state = 19;
                  continue outer;
               case 19:
                  decoded[index] = value;
                  strings = decoded;
                  break outer;
               default:
                  decoded[index] = value;
                  index = 1;
                  encoded = "";
                  state = 0;
                  continue outer;
               }
            }
            done = 0;
         }
      }
   }

   /**
    * Synchronized so that two threads making the first call at the same time cannot each build a
    * client; later calls return the same instance.
    */
   public static synchronized NativeHttpClient getHttpClient() {
      if (httpClient == null) {
         httpClient = new NativeHttpClient(ClientConfig.getContext());
      }

      return httpClient;
   }

   /**
    * When the group is cached and userIds is non-null, each id is resolved first as a group
    * member, then through the user cache; ids found in neither are skipped, so the result can be
    * shorter than the input. A missing group or a null list falls through to getUserDisplayNames,
    * which returns an empty list for null.
    */
   public static List<String> getMemberNames(long groupId, List<Long> userIds) {
      GroupInfoImpl group = GroupCache.getInstance().getGroup(groupId);
      if(userIds != null && group != null) {
         ArrayList names = new ArrayList();
         Iterator iterator = userIds.iterator();

         while(iterator.hasNext()) {
            Long userId = (Long)iterator.next();
            GroupMemberInfo member = group.getMember(userId.longValue());
            if(member != null) {
               names.add(member.getDisplayName());
            } else {
               MyUserInfo user = UserCache.getInstance().getUser(userId.longValue());
               if(user != null) {
                  names.add(user.getDisplayName(true));
               }
            }
         }

         return names;
      } else {
         return getUserDisplayNames(userIds);
      }
   }

   /**
    * Names come back in the order UserCache.getUsers returns them, not necessarily in input order,
    * and each entry is cast to MyUserInfo.
    */
   private static List<String> getUserDisplayNames(List<Long> userIds) {
      ArrayList names = new ArrayList();
      if(userIds != null) {
         Iterator iterator = UserCache.getInstance().getUsers(userIds).iterator();

         while(iterator.hasNext()) {
            UserInfo user = (UserInfo)iterator.next();
            names.add(((MyUserInfo)user).getDisplayName(true));
         }
      }

      return names;
   }

   /**
    * Passes false, so the callback is always queued on an executor and never runs inline on the
    * caller's thread.
    */
   public static void dispatchResult(final BasicCallback callback, final int code, final String message, final Object... args) {
      dispatch(false, callback, code, message, args);
   }

    /**
     * A null collection means nothing is registered and nothing happens. Otherwise each progress
     * callback gets its own task, and that task delivers code 0 with the progress value boxed as
     * the only extra argument.
     */
    public static void notifyProgress(String first, String second, final int id, final double progress) {
      final Collection callbacks = CallbackRegistry.getProgressCallbacks(first, second, id);
      if(callbacks != null) {
         Iterator iterator = callbacks.iterator();


         while(iterator.hasNext()) {
            final ProgressUpdateCallback callback = (ProgressUpdateCallback)iterator.next();
            // Each callback chooses its own thread, so callbacks in the same collection can run on
            // different executors.
            Executor executor = callback.isRunInUIThread() ? Task.uiExecutor : Task.workExecutor;
            Task.submit(new Callable() {
               private static final String[] strings;

               // decodes the obfuscated string table
               static {
                  String[] decoded = new String[3];
                  String encoded = "";
                  int state = -1;
                  int index = 0;
                  outer: while (true) {
                     char[] chars = encoded.toCharArray();
                     int length = chars.length;
                     int pos;
                     int done;
                     if (length <= 1) {
                        pos = 0;
                        done = 0;
                     } else {
                        pos = 0;
                        done = 1;
                     }
                     while (true) {
                        if (done == 0) {
                           int keyIndex = pos;
                           char[] target = chars;
                           while (true) {
                              char ch = target[pos];
                              int key;
                              switch (keyIndex % 5) {
                              case 0:
                                 key = 75;
                                 break;
                              case 1:
                                 key = 106;
                                 break;
                              case 2:
                                 key = 6;
                                 break;
                              case 3:
                                 key = 92;
                                 break;
                              default:
                                 key = 37;
                                 break;
                              }
                              target[pos] = (char) (key ^ ch);
                              pos = keyIndex + 1;
                              if (length != 0) {
                                 break;
                              }
                              target = chars;
                              keyIndex = pos;
                              pos = length;
                           }
                           done = 1;
                           continue;
                        }
                        if (length <= pos) {
                           String value = new String(chars).intern();
                           switch (state) {
                           case 0:
                              decoded[index] = value;
                              index = 2;
                              encoded = "";
                              state = 1;
                              continue outer;
                           case 1:
                              decoded[index] = value;
                              strings = decoded;
                              break outer;
                           default:
                              decoded[index] = value;
                              encoded = "";
                              index = 1;
                              state = 0;
                              continue outer;
                           }
                        }
                        done = 0;
                     }
                  }
               }

               // dispatchResult only queues a second task, so gotResult runs one hop later on the
               // same kind of executor. Exceptions from the callback itself are caught in
               // invokeCallback; this catch covers failures in the queuing step and logs them
               // instead of failing the submitted task.
               private Void invoke() throws Exception {
                  try {
                     CallbackDispatcher.dispatchResult(callback, 0, strings[1], new Object[]{Double.valueOf(progress)});
                  } catch (Throwable error) {
                     Logger.error(strings[0], strings[2], error);
                  }

                  return null;
               }

               @Override
               public final Object call() throws Exception {
                  return this.invoke();
               }
            }, executor);
         }
      }

   }

   /**
    * Every callback registered under the key triple receives the same code and message, each
    * queued separately. The registrations are then removed and the conversation event fires,
    * whether or not any callback was found.
    */
   public static void notifyCallbacks(String first, String second, ConversationType type, int id, int code, String message) {
      Collection callbacks = CallbackRegistry.getCallbacks(first, second, id);
      if(callbacks != null) {
         Iterator iterator = callbacks.iterator();

         while(iterator.hasNext()) {
            BasicCallback callback = (BasicCallback)iterator.next();
            dispatchResult(callback, code, message);
         }
      }

      // Each queued task already holds its own callback reference, so removing the registry
      // entries here does not stop deliveries that were already queued.
      CallbackRegistry.removeCallbacks(first, second, id);
      ConversationEvents.dispatchConversationEvent(first, second, type, id);
   }

   /**
    * Only sets larger than 500 are touched. The method copies the set to a list in iteration order
    * and keeps the elements from position 300 to the end. For example, 520 ids leave 220. At
    * exactly 500 nothing changes. After that, the store matching the key's prefix is trimmed as
    * well; a key matching neither prefix trims only the set.
    */
   public static void trimToLimit(Set<Long> ids, String key) {
      if(500 < ids.size()) {
         Logger.info(strings[2], strings[7] + ids.size());
         ArrayList list = new ArrayList(ids);
         // Which 300 ids are dropped depends on the set's iteration order. With an
         // insertion-ordered or sorted set, these are the oldest or lowest ids.
         ids.retainAll(list.subList(300, list.size()));
         if(key.startsWith(strings[6])) {
            RoamingStore.trimConversation(key);
         } else if(key.startsWith(strings[5])) {
            MemberStore.trimMembers(key);
         }

         Logger.info(strings[2], strings[4] + ids.size());
      }

   }

   /**
    * A null callback is only logged. When immediate is true, gotResult runs synchronously on the
    * calling thread. Otherwise a task goes to the UI executor or the worker executor, according to
    * isRunInUIThread.
    */
   public static void dispatch(boolean immediate, final BasicCallback callback, final int code, final String message, final Object... args) {
      if(callback != null) {
         if(immediate) {
            invokeCallback(callback, code, message, args);
         } else {
            Executor executor = callback.isRunInUIThread() ? Task.uiExecutor : Task.workExecutor;
            final Callable<Void> job = new Callable<Void>() {
               @Override
               public final Void call() throws Exception {
                  CallbackDispatcher.invokeCallback(callback, code, message, args);
                  return null;
               }
            };
            Task.submit(job, executor);
         }
      } else {
         Logger.info(strings[2], strings[18]);
      }

   }

   /**
    * A current user id of 0 counts as "no logged-in user". In that case the method logs with the
    * caller's tag and returns false.
    */
   public static boolean checkInit(String tag) {
      boolean result;
      if(0L == ClientConfig.getCurrentUserId()) {
         Logger.debug(strings[2], "" + tag + strings[11]);
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Checks run in a fixed order: session, then readiness, then login. Only the first failure is
    * reported, with code 871308, 871310 or 871300 respectively. A null callback is fine here,
    * because dispatch then only logs.
    */
   public static boolean checkReadyOrNotify(String tag, BasicCallback callback) {
      boolean result = false;
      if(!checkSessionExists(tag)) {
         dispatchResult(callback, 871308, strings[9]);
      } else if(!ClientConfig.isReady()) {
         dispatchResult(callback, 871310, strings[15]);
      } else if(!checkInit(tag)) {
         dispatchResult(callback, 871300, strings[8]);
      } else {
         result = true;
      }

      return result;
   }

   /**
    * An empty argument list fails. So does any null element, or any Collection element that fails
    * checkCollection. Other non-null values pass without inspection, and the loop stops at the
    * first failure.
    */
   public static boolean checkNotNull(String tag, Object... params) {
      if (params.length == 0)
         return false;
      for (int i = 0; i < params.length; ++i) {
         if (params[i] == null) {
            Logger.debug(strings[2], "" + tag + strings[3]);
            return false;
         }

         if (params[i] instanceof Collection) {
            if (!checkCollection(tag, (Collection) params[i]))
               return false;
         }
      }
      return true;
   }

    /**
     * A parameter fails if it is null, empty, or whitespace only, for example "  ". The log
     * message includes the zero-based index of the first failing parameter. Calling with no
     * parameters also fails.
     */
    public static boolean checkNotEmpty(String tag, String... params) {
      if (params.length > 0) {
         for(int i = 0; i <= params.length - 1; ++i) {
            if(TextUtils.isEmpty(params[i]) || TextUtils.isEmpty(params[i].trim())) {
               Logger.debug(strings[2], "" + tag + strings[14] + i + strings[13]);
               return false;
            }
         }

         return true;
      } else {
         Logger.debug(strings[2], "" + tag + strings[12]);
         return false;
      }
   }

   /**
    * The loop runs exactly once and inspects only params[0]. The collection fails if it is empty,
    * contains a null element, or holds more than 500 elements; 500 itself passes. A null element
    * fails without a log line, unlike the other two cases.
    */
   private static boolean checkCollection(String tag, Collection... params) {
      for (int i = 0; i <= 0; ++i) {
         if (params[0].isEmpty()) {
            Logger.debug(strings[2], "" + tag + strings[17]);
            return false;
         }

         if (params[0].contains((Object) null))
            return false;

         if (500 < params[0].size()) {
            Logger.debug(strings[2], "" + tag + strings[16]);
            return false;
         }
      }
      return true;
   }

   /**
    * Logs and returns ClientConfig's synced time unchanged. Being synchronized, concurrent callers
    * are serialized on the class lock.
    */
   public static synchronized long getSyncedTime() {
      long time = ClientConfig.getSyncedTime();
      Logger.info(strings[2], strings[20] + time);
      return time;
   }

   /**
    * Treats a null UnreadCounter.instance as "no session", logging with the caller's tag.
    */
   public static boolean checkSessionExists(String tag) {
      boolean result;
      if(UnreadCounter.instance == null) {
         Logger.debug(strings[2], "" + tag + strings[19]);
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Same as checkReadyOrNotify, except that the ClientConfig.isReady step is skipped. The 871310
    * code therefore never comes from here.
    */
   public static boolean checkSessionOrNotify(String tag, BasicCallback callback) {
      boolean result = false;
      if(!checkSessionExists(tag)) {
         dispatchResult(callback, 871308, strings[9]);
      } else if(!checkInit(tag)) {
         dispatchResult(callback, 871300, strings[8]);
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Adds the wall-clock time elapsed since the sync to the server time recorded at that sync. For
    * example, server time 1000000, local time at sync 400000 and current time 400500 give 1000500.
    * Changing the device clock after the sync shifts the result by the same amount.
    */
   public static long estimateServerTime() {
      long serverTime = ClientConfig.getServerTime();
      long localTime = ClientConfig.getLocalTimeAtSync();
      Logger.info(strings[2], strings[0] + serverTime + strings[1] + localTime);
      serverTime += System.currentTimeMillis() - localTime;
      return serverTime;
   }

   /**
    * Catches Exception but not Error. An exception thrown by gotResult is logged with its message
    * and printed, then dropped, so the method returns normally.
    */
   private static void invokeCallback(BasicCallback callback, int code, String message, Object... args) {
      try {
         callback.gotResult(code, message, args);
      } catch (Exception e) {
         Logger.warn(strings[2], strings[10] + e.getMessage());
         e.printStackTrace();
      }

   }

   /**
    * Sorts announcements by top time descending, then by creation time descending. For example,
    * top times 5 and 3 give -1, so the one with 5 comes first. Equal top times with ctime 10
    * versus 20 give 1, putting the newer one first. Both fields equal gives 0.
    */
   public static final class AnnouncementComparator implements Comparator {
      public final int compare(Object first, Object second) {
         int result;
         int order;
         ordering: {
            result = -1;
            GroupAnnouncement left = (GroupAnnouncement)first;
            GroupAnnouncement right = (GroupAnnouncement)second;
            if(left.getTopTime() <= right.getTopTime()) {
               if(left.getTopTime() < right.getTopTime()) {
                  order = 1;
                  break ordering;
               }

               if(left.getCtime() <= right.getCtime()) {
                  if(left.getCtime() < right.getCtime()) {
                     order = 1;
                  } else {
                     order = 0;
                  }
                  break ordering;
               }
            }

            order = result;
         }

         result = order;
         return result;
      }
   }

   /**
    * Orders blacklist entries by ctime descending; a larger ctime returns -1 and sorts first. On a
    * ctime tie, entries go by user id ascending, for example ids 7 and 9 give -1. In that tie case
    * both entries need a non-null userInfo.
    */
   public static final class BlacklistComparator implements Comparator {
      public final int compare(Object first, Object second) {
         int result;
         int order;
         ordering: {
            result = -1;
            JsonModels.BlacklistEntity left = (JsonModels.BlacklistEntity)first;
            JsonModels.BlacklistEntity right = (JsonModels.BlacklistEntity)second;
            if(left.ctime <= right.ctime) {
               if(left.ctime < right.ctime) {
                  order = 1;
               } else if(left.userInfo.getUserID() > right.userInfo.getUserID()) {
                  order = 1;
               } else if(left.userInfo.getUserID() >= right.userInfo.getUserID()) {
                  result = 0;
                  order = result;
               } else {
                  order = result;
               }
            } else {
               order = result;
            }

            result = order;
         }

         result = order;
         return result;
      }
   }

   /**
    * Sorts by join time ascending, then by sort order ascending. Every element must be a
    * GroupMemberInfo that is also a SortableGroupMember, or the casts throw ClassCastException.
    */
   public static final class GroupMemberComparator implements Comparator {
      public final int compare(Object first, Object second) {
         int less;
         int order;
         less = -1;
         GroupMemberInfo left = (GroupMemberInfo)first;
         GroupMemberInfo right = (GroupMemberInfo)second;
         if(left.getJoinGroupTime() <= right.getJoinGroupTime()) {
            if(left.getJoinGroupTime() < right.getJoinGroupTime()) {
               order = less;
               return order;
            }
         } else {
            order = 1;
            return order;
         }

         if(((SortableGroupMember)left).getSortOrder() <= ((SortableGroupMember)right).getSortOrder()) {
            if (((SortableGroupMember) left).getSortOrder() < ((SortableGroupMember) right).getSortOrder()) {
               order = less;
            } else {
               order = 0;
            }
         } else {
            order = 1;
         }

         return order;
      }
   }

   /**
    * Numeric ascending order on Long values; a null element throws on unboxing.
    */
   public static final class LongComparator implements Comparator {
      public final int compare(Object first, Object second) {
         Long left = (Long)first;
         Long right = (Long)second;
         int order;
         if(left.longValue() <= right.longValue()) {
            if(left.longValue() < right.longValue()) {
               order = -1;
            } else {
               order = 0;
            }
         } else {
            order = 1;
         }

         return order;
      }
   }

   /**
    * Orders messages by creation time ascending, oldest first; equal times compare as 0, so a
    * stable sort keeps their existing order.
    */
   public static final class MessageTimeComparator implements Comparator {
      public final int compare(Object first, Object second) {
         int order;
         Message left = (Message)first;
         Message right = (Message)second;
         if (left.getCreateTime() <= right.getCreateTime()) {
            if(left.getCreateTime() < right.getCreateTime()) {
               order = -1;
            } else {
               order = 0;
            }
         } else {
            order = 1;
         }

         return order;
      }
   }

   /**
    * Orders users by user id ascending, and equal ids compare as 0.
    */
   public static final class UserIdComparator implements Comparator {
      public final int compare(Object first, Object second) {
         UserInfo left = (UserInfo)first;
         UserInfo right = (UserInfo)second;
         int order;
         if(left.getUserID() <= right.getUserID()) {
            if(left.getUserID() < right.getUserID()) {
               order = -1;
            } else {
               order = 0;
            }
         } else {
            order = 1;
         }

         return order;
      }
   }
}
