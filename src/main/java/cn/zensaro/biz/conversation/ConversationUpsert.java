package cn.zensaro.biz.conversation;

import android.content.ContentValues;

import cn.zensaro.common.task.Task;
import cn.zensaro.common.task.TaskContinuation;

final class ConversationUpsert implements TaskContinuation {
    private static final String[] strings;
    final ContentValues values;
    final cn.zensaro.biz.chatroom.ConversationImpl conversation;

    static {
        String[] encoded = new String[]{"", ""};
        String[] decoded = new String[encoded.length];
        for (int index = 0; index < encoded.length; index++) {
            decoded[index] = decode(encoded[index]);
        }
        strings = decoded;
    }

    // The string table is stored XOR-masked and unmasked once when the class loads
    private static String decode(String encoded) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 26;
                    break;
                case 1:
                    key = 79;
                    break;
                case 2:
                    key = 89;
                    break;
                case 3:
                    key = 10;
                    break;
                default:
                    key = 66;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    ConversationUpsert(ContentValues values, cn.zensaro.biz.chatroom.ConversationImpl conversation) {
        this.values = values;
        this.conversation = conversation;
    }

    @Override
    public final Object then(Task t) throws Exception {
        return ((Boolean) t.getResult()) ? ConversationTable.updateAsync(strings[1], this.values, strings[0], new String[]{}) : ConversationTable.insertAsync(strings[1], this.values).continueWith(new TaskContinuation() {
            @Override
            public Object then(Task task) throws Exception {

                return cn.zensaro.biz.conversation.ConversationTable.insertWithOnConflict(strings[1], ConversationUpsert.this.values, 4);
            }
        });
    }
}
