package cn.zensaro.biz.conversation;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import cn.jiguang.api.JCoreInterface;
import cn.zensaro.biz.ClientConfig;
import cn.zensaro.biz.UnreadCounter;
import cn.zensaro.biz.cache.ConversationManager;
import cn.zensaro.biz.cache.GroupCache;
import cn.zensaro.biz.cache.UserCache;
import cn.zensaro.biz.chatroom.ChatRoomConversation;
import cn.zensaro.biz.chatroom.ConversationImpl;
import cn.zensaro.biz.chatroom.GroupInfoImpl;
import cn.zensaro.biz.db.sql.TableSql;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.util.FileNameUtils;
import cn.zensaro.common.log.Logger;
import cn.zensaro.common.task.Task;
import cn.zensaro.common.task.TaskContinuation;
import cn.zensaro.common.util.FileUtils;
import cn.jpush.im.android.api.content.PromptContent;
import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.android.api.enums.ContentType;
import cn.jpush.im.android.api.enums.ConversationType;
import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class ConversationDao {
    private static final String[] strings;
    private static final Object lock;

    static {
        String[] encoded = new String[]{
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
        lock = new Object();
    }

    // The string table is stored XOR-masked and unmasked once when the class loads
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 40;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 3;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 51;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    private static String[] buildWhereArgs(ConversationType type, String targetId, String targetAppKey) {
        String[] whereArgs;
        if (ConversationType.group != type && ConversationType.chatroom != type) {
            whereArgs = new String[]{type.toString(), targetId, targetAppKey};
        } else {
            whereArgs = new String[]{type.toString(), targetId};
        }
        return whereArgs;
    }

    private static String buildWhereClause(ConversationType type) {
        String whereClause;
        if (ConversationType.group != type && ConversationType.chatroom != type) {
            whereClause = FileNameUtils.buildSelection(new String[]{strings[11], strings[9], strings[14]});
        } else {
            whereClause = FileNameUtils.buildSelection(new String[]{strings[11], strings[9]});
        }
        return whereClause;
    }

    public static String buildHashId(String targetId, String targetAppKey) {
        Logger.debug(strings[19], strings[42] + targetId + strings[44] + targetAppKey);
        Logger.debug(strings[19], strings[43] + String.valueOf(Math.abs((targetId + targetAppKey).hashCode())));
        return String.valueOf(Math.abs((targetId + targetAppKey).hashCode()));
    }

    public static Task<Boolean> deleteConversation(final ConversationType type, final String targetId, final String targetAppKey, final String filePath) {
        if (type != null && targetId != null) {
            return cn.zensaro.biz.conversation.ConversationTable.deleteAsync(strings[2], buildWhereClause(type), buildWhereArgs(type, targetId, targetAppKey)).continueWith(new TaskContinuation() {
                @Override
                public final Object then(Task task) throws Exception {
                    if ((Boolean) task.getResult() && filePath != null) {
                        MessageStore.delete(filePath);
                        FileUtils.deleteFiles(UnreadCounter.filesDir, String.valueOf(ClientConfig.getUid()), type.toString(), targetId, targetAppKey);
                    }

                    return task.getResult();
                }
            });
        } else {
            Logger.warn(strings[19], strings[45] + type + strings[37] + targetId + strings[46] + targetAppKey);
            return Task.forResult(false);
        }
    }

    public static int getUnreadCount(ConversationType type, String targetId, String targetAppKey) {
        String[] whereArgs = buildWhereArgs(type, targetId, targetAppKey);
        return readUnreadCount(cn.zensaro.biz.conversation.ConversationTable.query(strings[2], new String[]{}, buildWhereClause(type), whereArgs, null, null));
    }

    public static <T extends Conversation> List<T> loadConversations(List<T> conversations) {
        return readConversations(cn.zensaro.biz.conversation.ConversationTable.query(strings[2], null, null, null, strings[1], null), conversations);
    }

    public static cn.zensaro.biz.chatroom.ConversationImpl getConversation(ConversationType type, String targetId,
                                                                            String targetAppKey) {
        cn.zensaro.biz.chatroom.ConversationImpl conversation = null;
        if (type != null && targetId != null) {

            String selection = buildWhereClause(type);
            String[] selectionArgs = buildWhereArgs(type, targetId, targetAppKey);

            if (CallbackDispatcher.checkReady(strings[51])) {
                conversation = readFirstConversation(cn.zensaro.biz.conversation.ConversationTable.query(strings[2], null, selection, selectionArgs, strings[1], null));
            }
        } else {
            Logger.warn(strings[19], strings[50] + type + strings[23] + targetId + strings[32] + targetAppKey);
        }

        return conversation;
    }

    public static Task<Boolean> updateWithMessage(ConversationType type, String targetId,
                                                  String targetAppKey, Message message) {
        ContentValues values = new ContentValues();
        if (message != null) {
            values.put(strings[3], message.getContentType().toString());
            String text = "";
            if (ContentType.text == message.getContentType()) {
                text = ((TextContent) message.getContent()).getText();
            } else if (ContentType.prompt == message.getContentType()) {
                text = ((PromptContent) message.getContent()).getPromptText();
            }

            values.put(strings[5], text);
            values.put(strings[4], message.getCreateTime());
        } else {
            values.put(strings[3], ContentType.text.toString());
            values.put(strings[5], "");
        }

        return updateConversation(type, targetId, targetAppKey, values);
    }

    static int readQueryCount(Cursor cursor) {
        int count = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    count = cursor.getInt(cursor.getColumnIndex(strings[41]));
                }
            } finally {
                cursor.close();
            }
        }

        Logger.debug(strings[19], strings[40] + count);
        return count;
    }

    private static ContentValues toContentValues(cn.zensaro.biz.chatroom.ConversationImpl conversation) {
        ContentValues values = new ContentValues();
        values.put(strings[7], conversation.getId());
        values.put(strings[11], conversation.getType().toString());
        values.put(strings[9], conversation.getTargetId());
        values.put(strings[6], conversation.getUnReadMsgCnt());
        values.put(strings[0], conversation.getMessageTableName());
        values.put(strings[10], conversation.getTitle());
        values.put(strings[14], conversation.getTargetAppKey());
        values.put(strings[13], conversation.getTimestamp());
        values.put(strings[12], conversation.getExtra());
        File file = conversation.getAvatarFile();
        if (file != null && file.exists()) {
            values.put(strings[8], file.getAbsolutePath());
        }

        cn.zensaro.biz.chatroom.ChatMessage chatMessage = (cn.zensaro.biz.chatroom.ChatMessage) conversation.getLatestMessage();
        if (chatMessage != null) {
            values.put(strings[3], chatMessage.getContentType().toString());
            if (chatMessage.getContentType().compareTo(ContentType.text) == 0) {
                TextContent content = (TextContent) chatMessage.getContent();
                values.put(strings[5], content.getText());
            } else {
                values.put(strings[5], "");
            }

            values.put(strings[4], chatMessage.getCreateTime());
        } else {
            values.put(strings[3], ContentType.text.toString());
            values.put(strings[5], "");
            values.put(strings[4], conversation.getLastMsgDate());
        }

        return values;
    }

    public static Task<Boolean> updateAvatar(ConversationType type, String targetId,
                                             String targetAppKey, String path) {
        ContentValues values = new ContentValues();
        values.put(strings[8], path);
        return updateConversation(type, targetId, targetAppKey, values);
    }

    private static <T extends Conversation> List<T> readConversations(Cursor cursor, List<T> conversations) {
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    cn.zensaro.biz.chatroom.ConversationImpl conversation = readConversation(cursor);
                    conversations.add((T) conversation);
                }
            } finally {
                cursor.close();
            }
        }

        return conversations;
    }

    private static void resolveTitle(cn.zensaro.biz.chatroom.ConversationImpl conversation, String firstTitle) {
        UserInfo user = null;
        GroupInfoImpl groupInfo = null;
        File imageFile = null;
        ConversationType type = conversation.getType();
        String targetId = conversation.getTargetId();
        String targetAppKey = conversation.getTargetAppKey();
        if (ConversationType.single == type) {
            user = UserCache.getInstance().getUserByAppKey(targetId, targetAppKey);
            if (user != null) {
                imageFile = user.getAvatarFile();
                if (!TextUtils.isEmpty(firstTitle)) {
                    Logger.debug(strings[19], strings[52] + firstTitle);
                    conversation.setTitle(firstTitle);
                } else if (!TextUtils.isEmpty(user.getNotename())) {
                    Logger.debug(strings[19], strings[56] + user.getNotename());
                    conversation.setTitle(user.getNotename());
                } else if (!TextUtils.isEmpty(user.getNickname())) {
                    Logger.debug(strings[19], strings[54] + user.getNickname());
                    conversation.setTitle(user.getNickname());
                } else {
                    Logger.debug(strings[19], strings[55]);
                    conversation.setTitle(targetId);
                }
            } else if (!TextUtils.isEmpty(firstTitle)) {
                Logger.debug(strings[19], strings[52] + firstTitle);
                conversation.setTitle(firstTitle);
            } else {
                Logger.debug(strings[19], strings[57]);
                conversation.setTitle(targetId);
            }
        } else if (ConversationType.group == type) {
            long groupID = Long.parseLong(conversation.getTargetId());
            groupInfo = GroupCache.getInstance().getGroup(groupID);
            if (groupInfo != null) {
                imageFile = groupInfo.getAvatarFile();
            }

            if (!TextUtils.isEmpty(firstTitle)) {
                Logger.debug(strings[19], strings[52] + firstTitle);
                conversation.setTitle(firstTitle);
            } else if (groupInfo != null && !TextUtils.isEmpty(groupInfo.getGroupName())) {
                Logger.debug(strings[19], strings[58] + groupInfo.getGroupName());
                conversation.setTitle(String.valueOf(groupInfo.getGroupName()));
            } else if (groupInfo != null) {
                Logger.debug(strings[19], strings[53]);
                conversation.setTitle(groupInfo.composeTitle(firstTitle));
            } else {
                Logger.debug(strings[19], strings[60]);
                conversation.setTitle(targetId);
            }
        } else if (ConversationType.chatroom == type) {
            if (!TextUtils.isEmpty(firstTitle)) {
                Logger.debug(strings[19], strings[52] + firstTitle);
                conversation.setTitle(firstTitle);
            } else {
                conversation.setTitle(targetId);
            }
        }

        if (imageFile != null && imageFile.exists()) {
            Logger.debug(strings[19], strings[59] + imageFile.getAbsolutePath());
            conversation.setAvatarPath(imageFile.getAbsolutePath());
        }
    }

    private static cn.zensaro.biz.chatroom.ConversationImpl readConversation(Cursor cursor) {
        cn.zensaro.biz.chatroom.ConversationImpl conversation = null;
        if (cursor != null) {
            String targetId = cursor.getString(cursor.getColumnIndex(strings[9]));
            ConversationType convType = ConversationType.valueOf(cursor.getString(cursor.getColumnIndex(strings[11])));
            String firstTitle = null;
            if (convType != ConversationType.single && convType != ConversationType.group) {
                if (convType == ConversationType.chatroom) {
                    conversation = new ChatRoomConversation();
                    firstTitle = cursor.getString(cursor.getColumnIndex(strings[10]));
                }
            } else {
                conversation = new cn.zensaro.biz.chatroom.ConversationImpl();
            }

            conversation.setId(cursor.getString(cursor.getColumnIndex(strings[7])));
            conversation.setTargetId(targetId);
            conversation.setType(convType);
            conversation.setLatestContentType(ContentType.valueOf(cursor.getString(cursor.getColumnIndex(strings[3]))));
            conversation.setLatestText(cursor.getString(cursor.getColumnIndex(strings[5])));
            conversation.setLastMsgDate(cursor.getLong(cursor.getColumnIndex(strings[4])));
            conversation.setUnReadMsgCnt(cursor.getInt(cursor.getColumnIndex(strings[6])));
            conversation.setMessageTableName(cursor.getString(cursor.getColumnIndex(strings[0])));
            conversation.setExtra(cursor.getString(cursor.getColumnIndex(strings[12])));

            String targetAppKey = cursor.getString(cursor.getColumnIndex(strings[14]));
            if (TextUtils.isEmpty(targetAppKey) && convType == ConversationType.single) {
                JCoreInterface.getAppKey();
                conversation.setTargetAppKey(JCoreInterface.getAppKey());
                // A single conversation stored without app key gets the current one written back
                if (!CallbackDispatcher.checkReady(strings[15])) {
                    Task.forResult(false);
                } else if (targetId == null) {
                    Logger.warn(strings[19], strings[20]);
                    Task.forResult(false);
                } else {
                    ContentValues values = new ContentValues();
                    values.put(strings[14], JCoreInterface.getAppKey());
                    cn.zensaro.biz.conversation.ConversationTable.updateAsync(strings[2], values,
                            FileNameUtils.buildSelection(new String[]{strings[11], strings[9]}), new String[]{convType.toString(), targetId});
                }
            } else {
                conversation.setTargetAppKey(targetAppKey);
            }

            resolveTitle(conversation, firstTitle);
            String hashId = buildHashId(conversation.getTargetId(),
                    conversation.getTargetAppKey());
            conversation.setRelatedTableName(strings[16].concat(hashId));
            conversation.setTimestamp(cursor.getLong(cursor.getColumnIndex(strings[13])));
            Logger.debug(strings[19], strings[18] + conversation.getRelatedTableName());
            Logger.debug(strings[19], strings[17] + conversation);
        }

        return conversation;
    }

    public static boolean updateValues(ConversationType type, String targetId, String targetAppKey, ContentValues values) {
        if (!CallbackDispatcher.checkReady(strings[49])) {
            return false;
        } else if (targetId == null) {
            Logger.warn(strings[19], strings[48] + type + strings[37] + targetId);
            return false;
        } else {
            Logger.debug(strings[19], strings[47] + values);
            String whereClause = buildWhereClause(type);
            String[] whereArgs = buildWhereArgs(type, targetId, targetAppKey);
            return cn.zensaro.biz.conversation.ConversationTable.update(strings[2], values, whereClause, whereArgs);
        }
    }

    public static boolean updateExtra(ConversationType type, String targetId, String targetAppKey, String extra) {
        ContentValues values = new ContentValues();
        values.put(strings[12], extra);
        return updateValues(type, targetId, targetAppKey, values);
    }

    private static List<String> readIds(Cursor cursor) {
        List<String> ids = new ArrayList<String>();
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    String id = cursor.getString(cursor.getColumnIndex(strings[0]));
                    ids.add(id);
                }
            } finally {
                cursor.close();
            }
        }

        return ids;
    }

    private static int readUnreadCount(Cursor cursor) {
        int unreadCount = 0;
        if (cursor == null || cursor.getCount() <= 0) {
            if (cursor != null) {
                cursor.close();
            }
        } else {
            try {
                while (cursor.moveToNext()) {
                    unreadCount = cursor.getInt(cursor.getColumnIndex(strings[6]));
                }
            } finally {
                cursor.close();
            }
        }

        return unreadCount;
    }

    private static cn.zensaro.biz.chatroom.ConversationImpl readFirstConversation(Cursor cursor) {
        cn.zensaro.biz.chatroom.ConversationImpl conversation = null;
        if (cursor != null && cursor.getCount() > 0) {
            try {
                if (cursor.moveToFirst()) {
                    conversation = readConversation(cursor);
                }
            } finally {
                cursor.close();
            }
        } else if (cursor != null) {
            cursor.close();
        }

        return conversation;
    }

    public static List<String> listAllIds() {
        String[] columns = new String[]{};
        return readIds(ConversationTable.query(strings[2], columns, null, null, null, null));
    }

    public static Task<Boolean> updateTitle(ConversationType type, String targetId,
                                            String targetAppKey, String title) {
        ContentValues cv = new ContentValues();
        cv.put(strings[10], title);
        return updateConversation(type, targetId, targetAppKey, cv);
    }

    public static cn.zensaro.biz.chatroom.ConversationImpl createOrUpdateConversation(ConversationType type, String targetId,
                                                                                       String targetAppKey, String firstTitle,
                                                                                       long mtime, boolean async) {
        if (!CallbackDispatcher.checkReadyWithCallback(strings[31], null)) {
            return null;
        } else if (type != null && !TextUtils.isEmpty(targetId)) {
            if (type == ConversationType.group || type == ConversationType.chatroom) {
                try {
                    Long.parseLong(targetId);
                } catch (NumberFormatException e) {
                    Logger.logThrowable(strings[19], strings[28], e);
                    return null;
                }
            }

            ConversationImpl conversation;
            if (ConversationType.single == type && TextUtils.isEmpty(targetAppKey)) {
                targetAppKey = JCoreInterface.getAppKey();
            }

            synchronized (lock) {
                conversation = ConversationManager.getInstance().getOrCreateConversation(type, targetId, targetAppKey);
                if (conversation == null) {
                    if (type != ConversationType.single && type != ConversationType.group) {
                        if (type == ConversationType.chatroom) {
                            conversation = new ChatRoomConversation();
                            conversation.setType(type);
                            conversation.setTargetId(targetId);
                            conversation.setLastMsgDate(mtime);
                        }
                    } else {
                        conversation = new cn.zensaro.biz.chatroom.ConversationImpl();
                        conversation.setType(type);
                        conversation.setTargetId(targetId);
                        conversation.setLastMsgDate(mtime);
                        conversation.setTargetAppKey(targetAppKey);

                        String hashId = buildHashId(conversation.getTargetId(), conversation.getTargetAppKey());
                        hashId = buildHashId(conversation.getTargetId(), conversation.getTargetAppKey());
                        conversation.setMessageTableName(strings[33] + hashId);
                        conversation.setRelatedTableName(strings[16] + hashId);
                        Logger.debug(strings[19], strings[36] + conversation.getRelatedTableName());
                        String tableName = conversation.getMessageTableName();
                        ConversationTable.execSql(strings[26] + tableName + strings[35]);
                        ConversationTable.execSql(TableSql.createTableStatement(conversation.getRelatedTableName()));
                    }

                    resolveTitle(conversation, firstTitle);
                    ContentValues cv;
                    String whereClause;
                    String[] whereArgs;
                    if (async) {
                        cv = toContentValues(conversation);
                        ConversationType convType = conversation.getType();
                        String convTargetId = conversation.getTargetId();
                        String convAppKey = conversation.getTargetAppKey();
                        Task existTask;
                        if (!CallbackDispatcher.checkReady(strings[34])) {
                            existTask = Task.forResult(false);
                        } else if (convType != null && convTargetId != null) {
                            whereClause = buildWhereClause(convType);
                            whereArgs = buildWhereArgs(convType, convTargetId, convAppKey);
                            String select = strings[27];
                            if (!TextUtils.isEmpty(whereClause)) {
                                select = select + strings[22] + whereClause;
                            }

                            existTask = ConversationTable.rawQueryAsync(select, whereArgs).continueWith(new ConversationRowCount()).continueWith(new CountCheck());
                        } else {
                            Logger.warn(strings[19], strings[24] + convType + strings[23] + convTargetId + strings[32] + convAppKey);
                            existTask = Task.forResult(false);
                        }

                        existTask.continueWithTask(new ConversationUpsert(cv, conversation));
                    } else {
                        cv = toContentValues(conversation);
                        boolean isExisted = false;
                        ConversationType convType = conversation.getType();
                        String convTargetId = conversation.getTargetId();
                        String convAppKey = conversation.getTargetAppKey();
                        if (CallbackDispatcher.checkReady(strings[30])) {
                            if (convType != null && convTargetId != null) {
                                whereClause = buildWhereClause(convType);
                                whereArgs = buildWhereArgs(convType, convTargetId, convAppKey);
                                int count = queryCount(whereClause, whereArgs);
                                if (count > 0) {
                                    isExisted = true;
                                }
                            } else {
                                Logger.warn(strings[19], strings[29] + convType + strings[23] + convTargetId + strings[32] + convAppKey);
                            }
                        }

                        if (isExisted) {
                            whereClause = strings[21];
                            whereArgs = new String[]{conversation.getId()};
                            ConversationTable.update(strings[2], cv, whereClause, whereArgs);
                        } else {
                            ConversationTable.insertWithOnConflict(strings[2], cv, 4);
                        }
                    }
                }
            }

            return conversation;
        } else {
            Logger.error(strings[19], strings[25] + type + strings[23] + targetId);
            return null;
        }
    }

    public static int queryCount(String selection, String[] selectionArgs) {
        String sql = strings[27];
        if (!TextUtils.isEmpty(selection)) {
            sql = sql + strings[22] + selection;
        }

        return readQueryCount(ConversationTable.rawQuery(sql, selectionArgs));
    }

    public static Task<Boolean> updateConversation(ConversationType type, String targetId,
                                                   String targetAppKey, ContentValues values) {
        if (!CallbackDispatcher.checkReady(strings[38])) {
            return Task.forResult(false);
        } else if (targetId == null) {
            Logger.warn(strings[19], strings[39] + type + strings[37] + targetId);
            return Task.forResult(false);
        } else {
            String table = strings[2];
            String whereClause = buildWhereClause(type);
            String[] whereArgs = buildWhereArgs(type, targetId, targetAppKey);
            return cn.zensaro.biz.conversation.ConversationTable.updateAsync(table, values, whereClause, whereArgs);
        }
    }

    public static cn.zensaro.biz.chatroom.ConversationImpl getOrCreateConversation(ConversationType type, String targetId,
                                                                                    String targetAppKey) {
        return createOrUpdateConversation(type, targetId, targetAppKey, null, CallbackDispatcher.getCurrentTime(), true);
    }

    public static Task<Boolean> clearUnreadCount(ConversationType type, String targetId, String targetAppKey) {
        ContentValues cv = new ContentValues();
        cv.put(strings[6], 0);
        return updateConversation(type, targetId, targetAppKey, cv);
    }
}
