/*
 * Keeps an in-memory map of user records, keyed by numeric user ID, in front of the UserDao store.
 * Lookups check the map first, then fall back to the database and cache any non-null result.
 * Updates write to the store first and then patch an already cached copy in place; they never add
 * entries, so a user that was never read stays uncached. Bulk resets write through
 * ConversationTable and then walk every cached value, and all column keys come from a string table
 * built once when the class loads.
 */
package cn.zensaro.biz.cache;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import cn.zensaro.common.log.Logger;
import cn.zensaro.common.json.JsonUtil;
import cn.zensaro.base.cache.Cache;
import cn.zensaro.base.cache.impl.MapCache;
import cn.zensaro.base.db.DbTransaction;
import cn.zensaro.biz.chatroom.MyUserInfo;
import cn.zensaro.biz.conversation.ConversationTable;
import cn.zensaro.biz.conversation.UserDao;
import cn.zensaro.biz.httptask.task.JsonModels;
import cn.zensaro.biz.util.UserIdUtils;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class UserCache {

	/**
	 * Created lazily on the first getInstance call, and that method's lock stops two threads from
	 * each building an instance.
	 */
	private static UserCache instance = null;
	/**
	 * Keyed by getUserID(); the update methods below mutate the objects stored here rather than
	 * replacing them.
	 */
	private Cache<Long, MyUserInfo> cache;

	private UserCache() {
		cache = new MapCache<Long, MyUserInfo>();
	}

	public static synchronized UserCache getInstance() {
		if (instance == null)
			instance = new UserCache();
		return instance;
	}

	/**
	 * These static helpers read straight from UserDao on every call; they neither consult nor fill
	 * the cache.
	 */
	public static String getUserExtras(long userId) {
		return UserDao.getNotename(userId);
	}

	public static String getUserAlias(long userId) {
		return UserDao.getNoteText(userId);
	}

	public static String[] getUserFields(long userId) {
		return UserDao.getUserFields(userId);
	}

	public static int getUserState(long userId) {
		return UserDao.getFriendFlag(userId);
	}

	public static int getUserFlag(long userId) {
		return UserDao.getNoDisturb(userId);
	}
	public static int getUserRelation(long userId) {
		return UserDao.getBlacklist(userId);
	}
	public static long queryUserId(SQLiteDatabase db, String userName) {
		return UserDao.findUserId(db, userName);
	}
	public static long getUserIdByAppKey(String username, String appKey) {
		return UserDao.findUserIdByKey(username, appKey);
	}
	public static List<UserInfo> getAllUsers() {
		return UserDao.loadAllUsers();
	}
	/**
	 * Returns false only for a null user; the key is the user's own ID, so a later getUser with
	 * that ID is a hit.
	 */
	private boolean cacheUser(MyUserInfo user) {
		if (user != null) {
			cache.put(user.getUserID(), user);
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Entries with a null key or value are skipped, so IDs the database did not fill are not
	 * cached and will be looked up again next time; always returns true.
	 */
	private boolean cacheUsers(Map<Long, MyUserInfo> users) {
		for (Map.Entry<Long, MyUserInfo> userEntry : users.entrySet()) {
			if (userEntry.getKey() != null && userEntry.getValue() != null) {
				cache.put(userEntry.getKey(), userEntry.getValue());
			}
		}
		return true;
	}

	private MyUserInfo getCachedUser(long userId) {
		return cache.get(userId);
	}

	/**
	 * A miss in both cache and database returns null and stores nothing, so repeated lookups of an
	 * unknown ID reach the database each time.
	 */
	public final MyUserInfo getUser(long userId) {
		MyUserInfo result = getCachedUser(userId);
		if (result == null) {
			result = UserDao.getUser(userId);
			if (result != null) {
				cacheUser(result);
			}
		}
		return result;
	}

	public final MyUserInfo getUserByAppKey(String userName, String appKey) {
		// The name and app key are turned into the numeric ID first; after that the path is the
		// same as getUser.
		long userId = UserIdUtils.toUserId(userName, appKey);
		MyUserInfo result = getCachedUser(userId);
		if (result == null) {
			result = UserDao.getUser(userId);
			if (result != null) {
				cacheUser(result);
			}
		}
		return result;
	}

	/**
	 * A null collection gives null, while an empty one gives an empty list.
	 */
	public final List<MyUserInfo> getUsers(Collection<Long> userIds) {
		if (userIds != null) {
			// Insertion order follows userIds, and a repeated ID keeps its first position, so [5,
			// 7, 5] yields at most two users, in the order 5, 7.
			Map<Long, MyUserInfo> result = new LinkedHashMap<Long, MyUserInfo>();
			// Misses start with null placeholders and are handed to loadUsersById; putAll then
			// overwrites those keys in result without moving them. For example, with IDs [1, 2, 3]
			// and only 2 cached, the output order is still 1, 2, 3.
			Map<Long, MyUserInfo> userNotInCache = new HashMap<Long, MyUserInfo>();
			MyUserInfo userRet = null;
			List<MyUserInfo> users = new ArrayList<MyUserInfo>();

			for (long userId : userIds) {
				userRet = getCachedUser(userId);
				result.put(userId, userRet);
				if (userRet == null) {
					userNotInCache.put(userId, null);
				}
			}
			if (userNotInCache.size() > 0) {
				UserDao.loadUsersById(userNotInCache);
				cacheUsers(userNotInCache);
				result.putAll(userNotInCache);

			}
			users.addAll(result.values());
			// drop every user that was found neither in the cache nor in the database
			users.removeAll(Collections.singleton(null));

			return users;
		} else {
			return null;
		}
	}

	/**
	 * The extras value is stored as JSON, and every other value goes through String.valueOf, so a
	 * null becomes the text "null". The cached copy is then patched only for the recognised keys.
	 */
	public final void updateUserInfo(long userId, Map<String, Object> fields) {
		ContentValues values = new ContentValues();
		for (Map.Entry<String, Object> fieldEntry : fields.entrySet()) {
			if (UserInfo.Field.extras.toString().equals(fieldEntry.getKey())) {
				values.put(fieldEntry.getKey(),
						JsonUtil.toJson(fieldEntry.getValue()));
			} else {
				values.put(fieldEntry.getKey(),
						String.valueOf(fieldEntry.getValue()));
			}
		}
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			// These casts expect String values, an Integer gender and a Map extras; any other type
			// throws ClassCastException after the database row has already been written.
			if (fields.containsKey(UserInfo.Field.address.toString()))
				cachedCopy.setAddress((String) fields.get(UserInfo.Field.address
						.toString()));
			if (fields.containsKey(UserInfo.Field.birthday.toString()))
				cachedCopy.setBirthday((String) fields.get(UserInfo.Field.birthday.toString()));
			if (fields.containsKey(UserInfo.Field.gender.toString()))
				cachedCopy.setGender(UserInfo.Gender.get((Integer) fields
						.get(UserInfo.Field.gender.toString())));
			if (fields.containsKey(UserInfo.Field.region.toString()))
				cachedCopy.setRegion((String) fields.get(UserInfo.Field.region.toString()));
			if (fields.containsKey(UserInfo.Field.nickname.toString()))
				cachedCopy.setNickname((String) fields
						.get(UserInfo.Field.nickname.toString()));
			if (fields.containsKey(UserInfo.Field.signature.toString()))
				cachedCopy.setSignature((String) fields
						.get(UserInfo.Field.signature.toString()));
			if (fields.containsKey(UserInfo.Field.extras.toString())) {
				@SuppressWarnings("unchecked")
				Map<String, String> extras = (Map<String, String>) fields
						.get(UserInfo.Field.extras.toString());
				cachedCopy.setUserExtras(extras);
			}
		}
	}

	/**
	 * Each single-field updater follows the same order: write one column for this ID, then mirror
	 * the value onto a cached copy if one exists. Each one always returns true.
	 */
	public final boolean updateUserFlag(long id, int flag) {
		ContentValues values = new ContentValues();
		values.put(strings[17], flag);
		UserDao.updateUserValues(values, id);
		MyUserInfo cachedCopy = getCachedUser(id);
		if (cachedCopy != null) {
			cachedCopy.setUserFlag(flag);
		}
		return true;
	}

	public final boolean updateGender(long id, UserInfo.Gender gender) {
		// Stored as the ordinal in text, so the third Gender constant is saved as "2"; reordering
		// the enum changes what stored rows mean. A null gender throws before any write.
		String sex = String.valueOf(gender.ordinal());
		ContentValues values = new ContentValues();
		values.put(strings[2], sex);
		UserDao.updateUserValues(values, id);
		MyUserInfo cachedCopy = getCachedUser(id);
		if (cachedCopy != null) {
			cachedCopy.setGender(gender);
		}
		return true;
	}

	public final boolean updateNickname(long id, String name) {
		ContentValues values = new ContentValues();
		values.put(strings[6], name);
		UserDao.updateUserValues(values, id);
		MyUserInfo cachedCopy = getCachedUser(id);
		if (cachedCopy != null) {
			cachedCopy.setNickname(name);
		}
		return true;
	}

	public final boolean updateStarFlag(long userId, boolean flag) {
		ContentValues values = new ContentValues();
		// Stored as 1 or 0, and the cached copy gets the same int.
		values.put(strings[4], flag ? 1 : 0);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setStarFlag(flag ? 1 : 0);
		}
		return true;
	}

	/**
	 * After the store call, a cached copy is merged with all three updateFrom options false; an
	 * uncached user is not added.
	 */
	public final boolean saveUser(MyUserInfo user) {
		if (user != null) {
			UserDao.saveUser(user);
			MyUserInfo cachedCopy = getCachedUser(user.getUserID());
			if (cachedCopy != null) {
				cachedCopy.updateFrom(user, false, false, false);
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * A single bulk store update is followed by a per-ID patch of whichever of those users are
	 * cached.
	 */
	public final boolean updateStarFlagForUsers(Collection<Long> userIds,
			boolean flag) {
		ContentValues values = new ContentValues();
		values.put(strings[4], flag ? 1 : 0);
		UserDao.updateUsersById(userIds, values);
		for (long userId : userIds) {
			MyUserInfo cachedCopy = getCachedUser(userId);
			if (cachedCopy != null) {
				cachedCopy.setStarFlag(flag ? 1 : 0);
			}
		}
		return true;
	}

	/**
	 * updateSession reaches only the store, while the other three flags also drive updateFrom on
	 * cached copies. A null list element throws at getUserID after the store has been written.
	 */
	public final boolean saveUsers(List<MyUserInfo> users, boolean updateSession,
			boolean updateBlacklist, boolean updateNoDisturb, boolean updateFriend) {
		if (users != null) {
			UserDao.saveUsers(users, updateSession, updateBlacklist, updateNoDisturb, updateFriend);
			for (MyUserInfo userInfo : users) {
				MyUserInfo cachedCopy = getCachedUser(userInfo.getUserID());
				if (cachedCopy != null) {
					cachedCopy.updateFrom(userInfo, updateBlacklist, updateNoDisturb, updateFriend);
				}
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns false only for a null map; otherwise it returns true, and the result of
	 * executeInTransaction is ignored.
	 */
	public final boolean updateContactInfo(
			Map<Long, JsonModels.ContactInfoEntity> contactInfos) {
		if (contactInfos == null)
			return false;
		// One ContentValues is shared by every entry; this first key is set to 1 once, outside the
		// block, from the outer string table.
		final ContentValues values = new ContentValues();
		values.put(strings[3], 1);
		// The whole loop runs as one block passed to executeInTransaction, with one store update
		// per contact.
		ConversationTable.executeInTransaction(new ConversationTable.TransactionBlock() {
			// Inside this anonymous class, every use of strings refers to this five-entry table,
			// not the outer eighteen-entry one, because the nested field shadows it.
			private static final String[] strings;

			static {
				// Built the same way as the outer table, but with its own five-value key cycle and
				// five slots.
				String[] parts = new String[5];
				int partIndex = 0;
				String part = "";
				int phase = -1;
				l1: while (true) {
					char[] chars = part.toCharArray();
					// each char is XORed with a key chosen by its position
					int j = 0;
					do {
						int num;
						// The key repeats every five positions: position 0 uses 7, and position 6
						// uses 36.
						switch (j % 5) {
						case 0: num = 7; break;
						case 1: num = 36; break;
						case 2: num = 47; break;
						case 3: num = 9; break;
						default: num = 94; break;
						}
						chars[j] = ((char) (num ^ chars[j]));
						j++;
					} while (j < chars.length);
					String string = new String(chars).intern();
					// Phase starts at -1, so the first pass takes the default branch; each pass
					// stores into the current slot and moves on, and phase 3 fills the last slot
					// and leaves the loop.
					switch (phase) {
					default: parts[partIndex] = string; part = ""; partIndex = 1; phase = 0; continue l1;
					case 0: parts[partIndex] = string; part = ""; partIndex = 2; phase = 1; continue l1;
					case 1: parts[partIndex] = string; part = ""; partIndex = 3; phase = 2; continue l1;
					case 2: parts[partIndex] = string; part = ""; partIndex = 4; phase = 3; continue l1;
					case 3: parts[partIndex] = string; break l1;
					}
				}
				strings = parts;
			}

			@Override
			public Object execInTransaction(DbTransaction db)
					throws JMessageException {
				for (Map.Entry<Long, JsonModels.ContactInfoEntity> contactEntry : contactInfos
						.entrySet()) {
					long contactId = contactEntry.getKey();
					JsonModels.ContactInfoEntity contactInfo = contactEntry.getValue();
					// Both memo keys are cleared before each contact, so if contact A has a
					// memo_name and the next contact B has none, B's row is not written with A's
					// value.
					values.remove(strings[2]);
					values.remove(strings[4]);
					if (contactInfo != null && contactInfo.memo_name != null) {
						values.put(strings[2], contactInfo.memo_name);
					}
					if (contactInfo != null && contactInfo.memo_others != null) {
						values.put(strings[4], contactInfo.memo_others);
					}
					UserDao.updateUserValues(values, contactId);
					MyUserInfo cachedCopy = getCachedUser(contactId);
					// A cached copy gets its flag set even when both memo fields are null,
					// matching the flag that the shared values always write.
					if (cachedCopy != null) {
						cachedCopy.setSpecialFlag(true);
						if (contactInfo != null && contactInfo.memo_name != null) {
							cachedCopy.setNotename(contactInfo.memo_name);
						}
						if (contactInfo != null && contactInfo.memo_others != null) {
							cachedCopy.setNoteText(contactInfo.memo_others);
						}
					}
					// The log line joins two table entries around the contact ID and the values
					// just written.
					Logger.debug(strings[3], new StringBuilder(strings[0]).append(contactId).append(strings[1]).append(values).toString());
				}

				return null;
			}
		});

		return true;
	}
	/**
	 * The note name column is written and mirrored with setNotename.
	 */
	public final boolean updateNoteName(long id, String noteName) {
		ContentValues values = new ContentValues();
		values.put(strings[12], noteName);
		UserDao.updateUserValues(values, id);
		MyUserInfo cachedCopy = getCachedUser(id);
		if (cachedCopy != null) {
			cachedCopy.setNotename(noteName);
		}
		return true;
	}
	/**
	 * The mute flag is stored as 1 or 0, and the cached copy gets the same int.
	 */
	public final boolean updateMuteFlag(long userId, boolean flag) {
		ContentValues values = new ContentValues();
		values.put(strings[5], flag ? 1 : 0);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setMuteFlag(flag ? 1 : 0);
		}
		return true;
	}
	/**
	 * Saves with the first option true and the rest false. The cached copy is patched only when
	 * the save reports success, the entry is not removed from the cache, and the store's result is
	 * returned.
	 */
	public final boolean deleteUser(MyUserInfo user) {
		if (user != null) {
			boolean saveRet = UserDao.saveUserWithOptions(user, true, false,
					false, false);
			if (saveRet) {
				MyUserInfo cachedCopy = getCachedUser(user.getUserID());
				if (cachedCopy != null) {
					cachedCopy.updateFrom(user, false, false, false);
				}
			}
			return saveRet;
		} else {
			return false;
		}
	}

	/**
	 * One bulk update sets the flag column to 0 and two text columns to empty; cached copies get
	 * the matching values through setSpecialFlag(false), setNotename and setNoteText.
	 */
	public final boolean clearNotes(Collection<Long> userIds) {
		ContentValues values = new ContentValues();
		values.put(strings[3], 0);
		values.put(strings[12], "");
		values.put(strings[7], "");

		UserDao.updateUsersById(userIds, values);
		for (long userId : userIds) {
			MyUserInfo cachedCopy = getCachedUser(userId);
			if (cachedCopy != null) {
				cachedCopy.setSpecialFlag(false);
				cachedCopy.setNotename("");
				cachedCopy.setNoteText("");
			}
		}
		return true;
	}
	public final boolean updateMuteFlagForUsers(Collection<Long> userIds,
			boolean flag) {
		ContentValues values = new ContentValues();
		values.put(strings[5], flag ? 1 : 0);

		UserDao.updateUsersById(userIds, values);
		for (long userId : userIds) {
			MyUserInfo cachedCopy = getCachedUser(userId);
			if (cachedCopy != null) {
				cachedCopy.setMuteFlag(flag ? 1 : 0);
			}
		}
		return true;
	}
	/**
	 * The update goes through ConversationTable with a table and where clause taken from the
	 * string table and no arguments. Every cached value is then reset, not just a given set of
	 * IDs.
	 */
	public final boolean resetAllStarFlags() {
		ContentValues values = new ContentValues();
		values.put(strings[4], 0);
		ConversationTable.update(strings[9],
				values, strings[10], null);
		for (MyUserInfo userInfo : cache.values()) {
			if (userInfo != null) {
				userInfo.setStarFlag(0);
			}
		}
		return true;
	}
	/**
	 * The note text column is written and mirrored with setNoteText.
	 */
	public final boolean updateNoteText(long userId, String noteText) {
		ContentValues values = new ContentValues();
		values.put(strings[7], noteText);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setNoteText(noteText);
		}
		return true;
	}

	/**
	 * The flag is stored as 1 or 0, but the cached copy takes the boolean directly.
	 */
	public final boolean updateSpecialFlag(long userId, boolean flag) {
		ContentValues values = new ContentValues();
		values.put(strings[3], flag ? 1 : 0);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setSpecialFlag(flag);
		}
		return true;
	}

	/**
	 * Same shape as resetAllStarFlags, with a different where-clause entry, clearing the mute flag
	 * on all cached users.
	 */
	public final boolean resetAllMuteFlags() {
		ContentValues values = new ContentValues();
		values.put(strings[5], 0);
		ConversationTable.update(strings[9],
				values, strings[16], null);
		for (MyUserInfo userInfo : cache.values()) {
			if (userInfo != null) {
				userInfo.setMuteFlag(0);
			}
		}
		return true;
	}

	/**
	 * The signature column is written and mirrored with setSignature.
	 */
	public final boolean updateSignature(long userId, String signature) {
		ContentValues values = new ContentValues();
		values.put(strings[14], signature);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setSignature(signature);
		}
		return true;
	}

	/**
	 * The same three columns as clearNotes are reset, but across the whole table through
	 * ConversationTable, followed by every cached value.
	 */
	public final boolean clearAllNotes() {
		ContentValues values = new ContentValues();
		values.put(strings[3], 0);
		values.put(strings[12], "");
		values.put(strings[7], "");
		ConversationTable.update(strings[9],
				values, strings[15], null);
		for (MyUserInfo userInfo : cache.values()) {
			if (userInfo != null) {
				userInfo.setSpecialFlag(false);
				userInfo.setNotename("");
				userInfo.setNoteText("");
			}
		}
		return true;
	}

	/**
	 * The birthday string is written as given and mirrored with setBirthday.
	 */
	public final boolean updateBirthday(long userId, String birthday) {
		ContentValues values = new ContentValues();
		values.put(strings[11], birthday);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setBirthday(birthday);
		}
		return true;
	}
	/**
	 * Drops only the in-memory entries and leaves the store untouched, so the next getUser reloads
	 * from the database.
	 */
	public final void clearCache() {
		cache.clear();
	}

	/**
	 * The region column is written and mirrored with setRegion.
	 */
	public final boolean updateRegion(long userId, String region) {
		ContentValues values = new ContentValues();
		values.put(strings[1], region);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setRegion(region);
		}
		return true;
	}

	/**
	 * The address column is written and mirrored with setAddress.
	 */
	public final boolean updateAddress(long userId, String address) {
		ContentValues values = new ContentValues();
		values.put(strings[0], address);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setAddress(address);
		}
		return true;
	}

	/**
	 * The avatar column is written and mirrored with setAvatar.
	 */
	public final boolean updateAvatar(long userId, String avatar) {
		ContentValues values = new ContentValues();
		values.put(strings[8], avatar);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setAvatar(avatar);
		}
		return true;
	}

	/**
	 * The media path column is written and mirrored with setMediaPath.
	 */
	public final boolean updateMediaPath(long userId, String mediaPath) {
		ContentValues values = new ContentValues();
		values.put(strings[13], mediaPath);
		UserDao.updateUserValues(values, userId);
		MyUserInfo cachedCopy = getCachedUser(userId);
		if (cachedCopy != null) {
			cachedCopy.setMediaPath(mediaPath);
		}
		return true;
	}

	/**
	 * Filled once at class load with 18 entries. The methods above use them by index as
	 * ContentValues keys and as table and where-clause arguments, so changing the order would send
	 * values to the wrong column.
	 */
	private static final String[] strings;

	static {
		String[] parts = new String[18];
		int partIndex = 0;
		String part = "";
		int phase = -1;
		l1: while (true) {
			// Each pass XORs every char with a key chosen by its position modulo 5, then interns
			// the result.
			char[] chars = part.toCharArray();
			// each char is XORed with a key chosen by its position
			int j = 0;
			do {
				int num;
				switch (j % 5) {
				case 0: num = 62; break;
				case 1: num = 46; break;
				case 2: num = 126; break;
				case 3: num = 49; break;
				default: num = 18; break;
				}
				chars[j] = ((char) (num ^ chars[j]));
				j++;
			} while (j < chars.length);
			String string = new String(chars).intern();
			// Phase starts at -1, so the first string lands in slot 0 through the default branch;
			// each later phase fills the next slot, and phase 16 fills slot 17 and ends the loop.
			switch (phase) {
			default: parts[partIndex] = string; part = ""; partIndex = 1; phase = 0; continue l1;
			case 0: parts[partIndex] = string; part = ""; partIndex = 2; phase = 1; continue l1;
			case 1: parts[partIndex] = string; part = ""; partIndex = 3; phase = 2; continue l1;
			case 2: parts[partIndex] = string; part = ""; partIndex = 4; phase = 3; continue l1;
			case 3: parts[partIndex] = string; part = ""; partIndex = 5; phase = 4; continue l1;
			case 4: parts[partIndex] = string; part = ""; partIndex = 6; phase = 5; continue l1;
			case 5: parts[partIndex] = string; part = ""; partIndex = 7; phase = 6; continue l1;
			case 6: parts[partIndex] = string; part = ""; partIndex = 8; phase = 7; continue l1;
			case 7: parts[partIndex] = string; part = ""; partIndex = 9; phase = 8; continue l1;
			case 8: parts[partIndex] = string; part = ""; partIndex = 10; phase = 9; continue l1;
			case 9: parts[partIndex] = string; part = ""; partIndex = 11; phase = 10; continue l1;
			case 10: parts[partIndex] = string; part = ""; partIndex = 12; phase = 11; continue l1;
			case 11: parts[partIndex] = string; part = ""; partIndex = 13; phase = 12; continue l1;
			case 12: parts[partIndex] = string; part = ""; partIndex = 14; phase = 13; continue l1;
			case 13: parts[partIndex] = string; part = ""; partIndex = 15; phase = 14; continue l1;
			case 14: parts[partIndex] = string; part = ""; partIndex = 16; phase = 15; continue l1;
			case 15: parts[partIndex] = string; part = ""; partIndex = 17; phase = 16; continue l1;
			case 16: parts[partIndex] = string; break l1;
			}
		}
		strings = parts;
	}
}
