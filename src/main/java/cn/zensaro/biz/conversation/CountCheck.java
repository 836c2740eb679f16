package cn.zensaro.biz.conversation;

import cn.zensaro.common.log.Logger;
import cn.zensaro.common.task.Task;
import cn.zensaro.common.task.TaskContinuation;

final class CountCheck implements TaskContinuation {
    private static final String[] strings;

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
                    key = 52;
                    break;
                case 1:
                    key = 28;
                    break;
                case 2:
                    key = 53;
                    break;
                case 3:
                    key = 23;
                    break;
                default:
                    key = 106;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    @Override
    public final Object then(Task t) throws Exception {
        Logger.debug(strings[1], strings[0] + (((Integer) t.getResult()).intValue() > 0));
        return ((Integer) t.getResult()).intValue() > 0;
    }
}
