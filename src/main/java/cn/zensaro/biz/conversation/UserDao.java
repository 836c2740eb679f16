/*
 * Stores user profiles in the table named by STRINGS[2] through ConversationTable, looked up by
 * user id or by user name plus app key, and keeps in-memory conversation state in step after
 * writes. The save paths count matching rows with hasPositiveValue and then choose between an
 * update and an insert. The async variants chain Task continuations, the sync ones run inline, and
 * saveUsers runs the sync path for each user inside one transaction. After a successful write,
 * updateConversation pushes the new display text, avatar and profile values to ConversationManager
 * and records the user id through UserIdUtils. Reads share cursor helpers that close each non-null
 * cursor they receive and fall back to 0, an empty string or null.
 */
package cn.zensaro.biz.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.common.tasks.Task;
import cn.zensaro.common.tasks.TaskContinuation;
import cn.zensaro.common.log.Logger;
import cn.zensaro.storage.sqlite.DbTransaction;
import cn.zensaro.biz.UnreadCounter;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.cache.UserCache;
import cn.zensaro.biz.chatroom.MyUserInfo;
import cn.zensaro.biz.utils.SessionUtils;
import cn.zensaro.biz.utils.SqlUtils;
import cn.zensaro.biz.util.UserIdUtils;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.exceptions.JMessageException;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UserDao {
	// Encoded string table, decoded once when the class is loaded.
	static final String[] STRINGS;

	static {
		String[] encoded = {
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", ""
		};
		String[] decoded = new String[encoded.length];
		for (int index = 0; index < encoded.length; index++) {
			// Every entry uses the same five key values, so the key depends only on character
			// position; for example, position 7 uses 7 % 5 = 2, which is key2 = 27.
			decoded[index] = decode(encoded[index], 39, 39, 27, 92, 28);
		}
		STRINGS = decoded;
	}

	// XORs each character with a key that repeats every five characters.
	private static String decode(String encoded, int key0, int key1, int key2, int key3, int key4) {
		char[] chars = encoded.toCharArray();
		int index = 0;
		do {
			int key;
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
			chars[index] = (char) (key ^ chars[index]);
			index++;
		} while (index < chars.length);
		// intern() makes equal results share a single String instance.
		return new String(chars).intern();
	}

	/**
	 * Picks the single conversation's last-message text from the written values. A non-empty
	 * notename wins. Otherwise a non-empty nickname is used only when the stored notename for this
	 * id is empty. Otherwise, a notename that is present but empty falls back to the stored
	 * nickname. For example, notename "" with no nickname, and stored nickname "Ann", gives the
	 * summary "Ann". Callers invoke this only after the write succeeded, so these lookups see the
	 * new row.
	 */
	private static void updateConversation(MyUserInfo user, ContentValues values) {
		// A null user, for example one missing from UserCache, skips every in-memory update
		// including saveUserId.
		if (user == null)
			return;

		String userName = user.getUserName();
		String appKey = user.getAppKey();
		long userId = user.getUserID();
		boolean needUpdate = false;
		String summary = null;
		String newNickname = values.getAsString(STRINGS[24]);
		String newNotename = values.getAsString(STRINGS[20]);

		if (!TextUtils.isEmpty(newNotename)) {
			needUpdate = true;
			summary = newNotename;
			Logger.debug(STRINGS[7], STRINGS[40]);

		} else if (!TextUtils.isEmpty(newNickname)) {
			if (TextUtils.isEmpty(queryString(STRINGS[0], new String[] { String.valueOf(userId) }, STRINGS[20])))
			{
				needUpdate = true;
				summary = newNickname;
				Logger.debug(STRINGS[7], STRINGS[42]);
			}

		} else if (newNotename != null) {
			String nickname = queryString(STRINGS[0], new String[] { String.valueOf(userId) }, STRINGS[24]);
			if (!TextUtils.isEmpty(nickname)) {
				needUpdate = true;
				summary = nickname;
				Logger.debug(STRINGS[7], STRINGS[41]);
			}
		}

		if (needUpdate) {
			Logger.debug(STRINGS[7], STRINGS[38] + summary);
			ConversationManager.getInstance().setLastMessageText(ConversationType.single, userName, appKey, summary);
		}

		// When the user object holds a local avatar file, its absolute path is passed to
		// setSummary for the single conversation.
		if (user.getAvatarFile() != null) {
			Logger.debug(STRINGS[7], STRINGS[39] + user.getAvatarFile());
			ConversationManager.getInstance().setSummary(ConversationType.single, userName, appKey, user
												.getAvatarFile().getAbsolutePath());
		}

		// The full set of written values is forwarded whichever branch above ran.
		ConversationManager.getInstance().updateUserInfo(userName, appKey, values);

		// Only the presence of the no-disturb key matters, not its value; toContentValues adds
		// that key only when updateNoDisturb is true.
		if (values.containsKey(STRINGS[12]))
			UnreadCounter.reset();

		UserIdUtils.saveUserId(userName, appKey, userId);
	}

	/**
	 * Updates the row whose id column equals userId. Only when the update reports success does it
	 * fetch the user from UserCache and refresh conversation state with the same values. Without a
	 * session it resolves false at once.
	 */
	public static Task<Boolean> updateUserValues(final ContentValues values, final long userId) {
		return (SessionUtils.checkSessionExists(STRINGS[3]))? 
				ConversationTable.updateAsync(STRINGS[2], values, SqlUtils.buildEqualsClause(new String[]{STRINGS[0]}), new String[]{String.valueOf(userId)})
				.continueWith(new TaskContinuation() {
					@Override
					public Object then(Task task) throws Exception {
						boolean success = (Boolean)task.getResult();
						if (success)
							updateConversation(UserCache.getInstance().getUser(userId), values);

						return success;
					}
				}): Task.forResult(false);
	}

	/**
	 * Async upsert keyed by user name and app key. An existing row is updated without its
	 * blacklist, no-disturb and friend columns. A new row is inserted with every column.
	 * Conversation state is refreshed only after a successful write. It resolves false for a null
	 * user.
	 */
	public static Task<Boolean> saveUser(final MyUserInfo user) {
		final Task ret;

		if (user == null) {
			Logger.warn(STRINGS[7], STRINGS[36]);
			ret = Task.forResult(false);
		} else {
			// Sets the gender enum from the user's gender string before any row values are built.
			applyGender(user);
			final String userName = user.getUserName();
			final String appKey = user.getAppKey();
			// Resolves true only when the counted STRINGS[31] value is above zero. Without a
			// session it resolves false, which sends the flow to the insert branch.
			Task existTask = (SessionUtils.checkSessionExists(STRINGS[14])?
							ConversationTable.rawQueryAsync(STRINGS[15] + SqlUtils.buildEqualsClause(new String[]{STRINGS[4], STRINGS[17]}), new String[]{userName, appKey})
							.continueWith(new TaskContinuation() {
								@Override
								public Object then(Task task) throws Exception {
									return hasPositiveValue((Cursor) task.getResult());
								}
							}) : Task.forResult(false));
			ret = existTask.continueWithTask(new TaskContinuation() {
				@Override
				public Object then(Task task) throws Exception {
					if ((Boolean) task.getResult()) {
						if (SessionUtils.checkSessionExists(STRINGS[3]) && user != null) {
							// All flags are false, so the stored blacklist, no-disturb, friend
							// flag, notename and note text stay as they are.
							final ContentValues values = toContentValues(user, false, false, false);
							return ConversationTable.updateAsync(STRINGS[2], values, SqlUtils.buildEqualsClause(new String[]{STRINGS[4], STRINGS[17]}), new String[]{user.getUserName(), user.getAppKey()})
									.continueWith(new TaskContinuation() {
										@Override
										public Object then(Task updateTask) throws Exception {
											boolean success = (Boolean) updateTask.getResult();
											if (success)
												updateConversation(user, values);
											return success;
										}
									});
						}
						// Reached when a row exists but the STRINGS[3] session check fails;
						// nothing is written.
						return Task.forResult(false);
					}
					// New rows get every optional column, taken from the user object.
					final ContentValues values = toContentValues(user, true, true, true);
					return ConversationTable.insertAsync(STRINGS[2], values)
							.continueWithTask(new TaskContinuation() {
								@Override
								public Object then(Task insertTask) throws Exception {
									// Any row id at or below zero is treated as a failed insert,
									// and conversation state is left alone.
									long rowId = (Long) insertTask.getResult();
									if (rowId > 0L)
										updateConversation(user, values);
									return Task.forResult(rowId > 0L);
								}
							})
							.continueWith(new TaskContinuation() {
								@Override
								public Object then(Task savedTask) throws Exception {
									return savedTask.getResult();
								}
							});
				}
			});
		}
		return ret;
	}

	/**
	 * Runs a single UPDATE whose selection is an IN clause over all ids, with null selection args.
	 * On success, each id is fetched from UserCache and its conversation refreshed with the same
	 * values. A null or empty collection resolves false without touching the database.
	 */
	public static Task<Boolean> updateUsersById(final Collection<Long> userIds, final ContentValues values) {
		return SessionUtils.checkSessionExists(STRINGS[3]) && userIds != null && !userIds.isEmpty()? 
				ConversationTable.updateAsync(STRINGS[2], values, SqlUtils.buildInClause(STRINGS[0], userIds), null)
				.continueWith(new TaskContinuation(){ 
					@Override
					public Object then(Task task) throws Exception {
						if ((Boolean)task.getResult()) {
							for(Long uid: userIds)
								updateConversation(UserCache.getInstance().getUser(uid), values);
						}
						return task.getResult();
					}
				})
				: Task.forResult(false);
	}

	/**
	 * Calls saveUserWithOptions for each user inside one ConversationTable transaction and ignores
	 * each per-user result; the task yields null. updateSession only affects updates of existing
	 * rows, because inserts always refresh conversation state. The other three flags choose the
	 * optional columns written on update.
	 */
	public static Task<Void> saveUsers(final List<MyUserInfo> users,final boolean updateSession,
									   final boolean updateBlacklist,final boolean updateNoDisturb, final boolean updateFriend) {

		return ConversationTable.runInTransaction(new ConversationTable.TransactionBlock() {
			// These strings serve only as the log tag and messages around the loop.
			private final String[] strings = {
					decode("", 25, 117, 91, 108, 7),
					decode("", 25, 117, 91, 108, 7),
					decode("", 25, 117, 91, 108, 7)
			};

			@Override
			public Object execInTransaction(DbTransaction transaction) throws JMessageException
			{
				Logger.debug(strings[0], strings[2]);
				Iterator iterator = users.iterator();

				while (iterator.hasNext()) {
					MyUserInfo user = (MyUserInfo) iterator.next();
					saveUserWithOptions(user, updateSession, updateBlacklist, updateNoDisturb, updateFriend);
				}

				Logger.debug(strings[0], strings[1]);
				return null;
			}
		});
	}

	/**
	 * Returns the user with this id, built by readFirstUser, or null when no row matches or there
	 * is no session.
	 */
	public static MyUserInfo getUser(long userId) {
		String where = SqlUtils.buildEqualsClause(new String[]{STRINGS[0]});
		String[] args = new String[] { String.valueOf(userId) };

		return (SessionUtils.checkSessionExists(STRINGS[14])) ?
			readFirstUser(ConversationTable.query(STRINGS[2], (String[]) null, where, args,(String) null, (String) null))
			: null;
	}

	/**
	 * Returns a two-element array holding user name then app key. Both elements are null when no
	 * row matches, and the array itself is null without a session.
	 */
	public static String[] getUserNameAndAppKey(long userId) {
		String where = SqlUtils.buildEqualsClause(new String[]{STRINGS[0]});

		return (SessionUtils.checkSessionExists(STRINGS[37])) ? 
			readUserNameAndAppKey(ConversationTable.query(STRINGS[2], new String[0], where, new String[]{String.valueOf(userId)}, (String) null, (String) null))
			: null;
	}

	/**
	 * Reads every row matching selection STRINGS[34]. No rows gives an empty list; no session
	 * gives null.
	 */
	public static List<UserInfo> loadAllUsers() {
		return (SessionUtils.checkSessionExists(STRINGS[35])) ?
			readUserList(ConversationTable.query(STRINGS[2], (String[]) null, STRINGS[34], (String[]) null, (String) null, (String) null))
			: null;
	}

	/**
	 * For each loaded row, overwrites the map entry keyed by that row's user id. Ids with no row
	 * keep whatever value they had.
	 */
	private static void fillUserMap(Cursor cursor, Map<Long, MyUserInfo> map) {
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					MyUserInfo user = readUser(cursor);
					map.put(user.getUserID(), user);
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		map.values();
	}

	/**
	 * Fills the caller's map in place, using raw SQL made of the STRINGS[8] prefix plus an IN
	 * clause over the map's keys. When buildInClause returns an empty string, no query runs and
	 * the map is unchanged.
	 */
	public static void loadUsersById(Map<Long, MyUserInfo> map) {
		if (SessionUtils.checkSessionExists(STRINGS[9])) {
			Set ids = map.keySet();
			String inClause = SqlUtils.buildInClause(STRINGS[0], ids);
			String sql;
			if (TextUtils.isEmpty(inClause)) {
				Logger.debug(STRINGS[7], STRINGS[11]);
				sql = null;
			} else {
				StringBuilder builder = new StringBuilder(STRINGS[8]);
				builder.append(inClause);
				sql = builder.toString();
			}

			if (sql == null) {
				Logger.info(STRINGS[7], STRINGS[10]);
			} else {
				Cursor cursor = ConversationTable.rawQuery(sql, (String[]) null);
				fillUserMap(cursor, map);
			}
		}
	}

	/**
	 * Passes the bare id column as the selection prefix; queryInt appends STRINGS[33] to complete
	 * it. The result is the blacklist value, or 0 when no row matches.
	 */
	public static int getBlacklist(long userId) {
		String where = STRINGS[0];
		String[] args = new String[] { String.valueOf(userId) };

		return queryInt(where, args, STRINGS[13]);
	}

	/**
	 * Returns the no-disturb value, or 0 when no row matches.
	 */
	public static int getNoDisturb(long userId) {
		String where = STRINGS[0];
		String[] args = new String[] { String.valueOf(userId) };

		return queryInt(where, args, STRINGS[12]);
	}

	/**
	 * Returns the friend flag, which toContentValues stores as 1 or 0; the result is 0 when no row
	 * matches.
	 */
	public static int getFriendFlag(long userId) {
		String where = STRINGS[0];
		String[] args = new String[] { String.valueOf(userId) };

		return queryInt(where, args, STRINGS[1]);
	}

	/**
	 * Returns an empty string when no row matches.
	 */
	public static String getNotename(long userId) {
		String where = STRINGS[0];
		String[] args = new String[] { String.valueOf(userId) };

		return queryString(where, args, STRINGS[20]);
	}

	public static String getNoteText(long userId) {
		String where = STRINGS[0];
		String[] args = new String[] { String.valueOf(userId) };

		return queryString(where, args, STRINGS[6]);
	}

	/**
	 * Queries the given database directly, not through ConversationTable, and matches on user name
	 * only. Any app key is accepted, and the first row's id is used. It returns 0 when nothing
	 * matches or there is no session.
	 */
	public static long findUserId(SQLiteDatabase db, String userName) {
		long ret = 0L;

		if (SessionUtils.checkSessionExists(STRINGS[5])) {
			Cursor cursor = db.query(STRINGS[2], new String[]{STRINGS[0]}, SqlUtils.buildEqualsClause(new String[]{STRINGS[4]}), new String[]{userName}, null, null, null);

			if (cursor != null && cursor.getCount() > 0) {
				try {
					if (cursor.moveToNext()) {
						ret = cursor.getLong(cursor.getColumnIndex(STRINGS[0]));
					}
				} finally {
					cursor.close();
				}
			} else if (cursor != null) {
				cursor.close();
			}
		}
		return ret;
	}

	/**
	 * Matches both user name and app key and returns 0 when no row matches or there is no session.
	 */
	public static long findUserIdByKey(String userName,String appKey) {
		return (SessionUtils.checkSessionExists(STRINGS[32])) ?
			readUserId(ConversationTable.query(STRINGS[2], new String[0], SqlUtils.buildEqualsClause(new String[]{STRINGS[4], STRINGS[17]}), new String[]{userName, appKey}, null,null))
			: 0L;
	}

	/**
	 * Sync counterpart of saveUser. Returns true only when the update succeeded or the insert gave
	 * a positive row id. An update refreshes conversation state only when updateSession is set; an
	 * insert always does. A null user returns false.
	 */
	public static boolean saveUserWithOptions(MyUserInfo user, boolean updateSession, boolean updateBlacklist, boolean updateNoDisturb, boolean updateFriend)
	{
		boolean ret = false;

		if (user == null) {
			Logger.warn(STRINGS[7], STRINGS[16]);
		} else {
			applyGender(user);
			String userName = user.getUserName();
			String appKey = user.getAppKey();
			boolean exist = (SessionUtils.checkSessionExists(STRINGS[14])) ?
								hasPositiveValue(ConversationTable.rawQuery(STRINGS[15] + SqlUtils.buildEqualsClause(new String[]{STRINGS[4], STRINGS[17]}), new String[]{userName, appKey}))
								: false;

			if (exist) {
				if (SessionUtils.checkSessionExists(STRINGS[3]) && user != null) {
					ContentValues values = toContentValues(user, updateBlacklist, updateNoDisturb, updateFriend);
					ret = ConversationTable.update(STRINGS[2], values, SqlUtils.buildEqualsClause(new String[]{STRINGS[4], STRINGS[17]}), new String[]{user.getUserName(), user.getAppKey()});
					
					if (ret && updateSession) {
						updateConversation(user, values);
					}
				}
			} else {
				ContentValues row = toContentValues(user, true, true, true);
				long rowId = ConversationTable.insert(STRINGS[2], row, 4);
	
				if (rowId > 0L)
					updateConversation(user, row);
	
				if (rowId > 0L)
					ret = true;
			}
		}

		return ret;
	}

	/**
	 * Reads STRINGS[31] from each row, keeping the last value, and returns true only if that value
	 * is above zero. For example, a count of 2 gives true and a count of 0 gives false. A null or
	 * empty cursor gives false.
	 */
	private static boolean hasPositiveValue(Cursor cursor) {
		boolean ret = false;

		int count = 0;

		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					count = cursor.getInt(cursor.getColumnIndex(STRINGS[31]));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}

		if (count > 0)
			ret = true;

		return ret;
	}

	private static void applyGender(MyUserInfo user) {
        String gender = user.getGenderString();
        if(gender.equals("")) {
            user.setGender(UserInfo.Gender.unknown);
        }else if(gender.equals("")) {
            user.setGender(UserInfo.Gender.male);
        }else if(gender.equals("")) {
            user.setGender(UserInfo.Gender.female);
        }
    }

	/**
	 * Always writes the base profile columns, including id, user name and app key. Each flag adds
	 * optional columns: the blacklist, no-disturb, or friend flag as 1/0 together with notename
	 * and note text. A key left out means an update keeps the stored column.
	 */
	static ContentValues toContentValues( MyUserInfo user, boolean updateBlacklist, boolean updateNoDisturb, boolean updateFriend) {
		ContentValues values = new ContentValues();
		values.put(STRINGS[0], user.getUserID());
		values.put(STRINGS[4], user.getUserName());
		values.put(STRINGS[24], user.getNickname());
		values.put(STRINGS[28], user.getSignature());
		values.put(STRINGS[18], user.getGenderString());
		values.put(STRINGS[29], user.getBirthday());
		values.put(STRINGS[23], user.getRegion());
		values.put(STRINGS[21], user.getAvatar());
		values.put(STRINGS[17],user.getAppKey());
		values.put(STRINGS[27],user.getStar());
		values.put(STRINGS[30],user.getAddress());
		values.put(STRINGS[26],user.getmTime());
		values.put(STRINGS[25],user.getExtras());


		if(updateBlacklist)
			values.put(STRINGS[13],user.getBlacklist());

		if(updateNoDisturb)
			values.put(STRINGS[12], user.getNoDisturb());

		if(updateFriend){
			values.put(STRINGS[1],user.isFriend()? 1:0);
			values.put(STRINGS[20],user.getNotename());
			values.put(STRINGS[6],user.getNoteText());
		}

		return values;
	}

	/**
	 * Reads the cursor's current row without moving or closing it, so callers own positioning and
	 * closing. A user counts as a friend only when the stored flag equals 1.
	 */
	private static MyUserInfo readUser(Cursor cursor) {
		MyUserInfo user = null;

		if (cursor != null)
		{
			user = new MyUserInfo();
			user.setUserID(cursor.getLong(cursor.getColumnIndex(STRINGS[0])));
			user.setUserName(cursor.getString(cursor.getColumnIndex(STRINGS[4])));
			user.setNickname(cursor.getString(cursor.getColumnIndex(STRINGS[24])));
			user.setNotename(cursor.getString(cursor.getColumnIndex(STRINGS[20])));
			user.setNoteText(cursor.getString(cursor.getColumnIndex(STRINGS[6])));
			user.setSignature(cursor.getString(cursor.getColumnIndex(STRINGS[28])));
			user.setBirthday(cursor.getString(cursor.getColumnIndex(STRINGS[29])));
			user.setRegion(cursor.getString(cursor.getColumnIndex(STRINGS[23])));
			user.setAddress(cursor.getString(cursor.getColumnIndex(STRINGS[30])));
			user.setStar(cursor.getInt(cursor.getColumnIndex(STRINGS[27])));
			user.setBlacklist(cursor.getInt(cursor.getColumnIndex(STRINGS[13])));
			user.setNoDisturb(cursor.getInt(cursor.getColumnIndex(STRINGS[12])));
			String gender = cursor.getString(cursor.getColumnIndex(STRINGS[18]));
			user.setFriend(cursor.getInt(cursor.getColumnIndex(STRINGS[1])) == 1);
			user.setExtras(cursor.getString(cursor.getColumnIndex(STRINGS[25])));
			// The gender string must be set before applyGender so the enum reflects the stored
			// value.
			user.setGenderString(gender);
			applyGender(user);

			user.setAvatar(cursor.getString(cursor.getColumnIndex(STRINGS[21])));
			user.setMTime(cursor.getInt(cursor.getColumnIndex(STRINGS[26])));
			String appKey = cursor.getString(cursor.getColumnIndex(STRINGS[17]));
			// With no stored app key, the user gets the app key from JCoreInterface. An async
			// update, not awaited, writes that key to every row with this user name. The
			// Task.forResult calls in the other branches create tasks that are discarded.
			if(TextUtils.isEmpty(appKey)){
				user.setAppKey(JCoreInterface.getAppKey());
				final String userName = user.getUserName();
				if (!SessionUtils.checkSessionExists(STRINGS[19])){
					Task.forResult(false);
				} else if (userName == null) {
					Logger.error(STRINGS[7], STRINGS[22]);
					Task.forResult(false);
				} else {
					ContentValues values = new ContentValues();
					values.put(STRINGS[17], JCoreInterface.getAppKey());
					ConversationTable.updateAsync(STRINGS[2], values, SqlUtils.buildEqualsClause(new String[]{STRINGS[4]}), new String[]{userName});
				}
			}else {
				user.setAppKey(appKey);
			}
		}

		return user;
	}

	private static String[] readUserNameAndAppKey(Cursor cursor)
	{
		String[] res = new String[2];
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToNext()) {
					res[0] = cursor.getString(cursor.getColumnIndex(STRINGS[4]));
					res[1] = cursor.getString(cursor.getColumnIndex(STRINGS[17]));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return res;
	}

	/**
	 * The loop visits every row, so with several matches the last row read is returned.
	 */
	private static MyUserInfo readFirstUser(Cursor cursor) {
		MyUserInfo user = null;
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					user = readUser(cursor);
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return user;
	}

	/**
	 * Builds one MyUserInfo per row; no rows gives an empty list.
	 */
	private static List<UserInfo> readUserList(Cursor cursor) {
		List<UserInfo> users = new ArrayList<>();
		if (cursor != null && cursor.getCount() > 0) {
			try {
				while (cursor.moveToNext()) {
					UserInfo user = readUser(cursor);
					users.add(user);
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return users;
	}

	/**
	 * Appends STRINGS[33] to the selection, then reads the column from the first row, or an empty
	 * string when no row matches.
	 */
	private static String queryString(String selection, String[] selectionArgs, String column) {
		return (readString(ConversationTable.query(STRINGS[2], new String[0], selection + STRINGS[33], selectionArgs, null, null), column));
	}

	private static String readString(Cursor cursor, String column) {
		String value = "";
		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToNext()) {
					value = cursor.getString(cursor.getColumnIndex(column));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return value;
	}

	/**
	 * Returns the first row's id column, or 0 when the cursor is null or empty.
	 */
	private static long readUserId(Cursor cursor) {
		long ret = 0L;

		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToNext()) {
					ret = cursor.getLong(cursor.getColumnIndex(STRINGS[0]));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return ret;
	}

	/**
	 * Appends STRINGS[33] to the selection, then reads the column as an int from the first row,
	 * defaulting to 0.
	 */
	private static int queryInt(String selection, String[] selectionArgs, String column) {
		return readInt(ConversationTable.query(STRINGS[2], new String[0], selection + STRINGS[33], selectionArgs, null, null), column);
	}

	private static int readInt(Cursor cursor, String column) {
		int value = 0;

		if (cursor != null && cursor.getCount() > 0) {
			try {
				if (cursor.moveToNext()) {
					value = cursor.getInt(cursor.getColumnIndex(column));
				}
			} finally {
				cursor.close();
			}
		} else if (cursor != null) {
			cursor.close();
		}
		return value;
	}
}
