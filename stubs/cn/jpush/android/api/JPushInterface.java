// A stand-in of JPush's JPushInterface: no push service here. The registration id is made once
// per install; the alias and tags are kept in memory.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    private static final Set<String> tags = new HashSet<String>();

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("registrationId", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            sp.edit().putString("registrationId", id).apply();
        }
        return id;
    }

    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        JPushInterface.tags.clear();
        // A null tags set throws here, whereas JPush takes null to leave the tags unchanged. The
        // callback also runs at once, on the caller's thread.
        JPushInterface.tags.addAll(tags);
        callback.gotResult(0, alias, new HashSet<String>(JPushInterface.tags));
    }

    public static void addTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags.addAll(tags);
    }

    public static void deleteTags(Context context, int sequence, Set<String> tags) {
        JPushInterface.tags.removeAll(tags);
    }
}
