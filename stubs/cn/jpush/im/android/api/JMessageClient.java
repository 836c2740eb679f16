// A stand-in of JMessage's JMessageClient: no IM server behind it. The users registered on this
// device and, per user, the conversations and sent messages are kept in memory; results come to
// the callbacks on the main thread.
package cn.jpush.im.android.api;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

public class JMessageClient {
    private static final int NOT_LOGGED_IN = 871300;
    private static final Map<String, String> passwords = new HashMap<String, String>();
    private static final Map<String, UserInfo> infos = new HashMap<String, UserInfo>();
    private static final Map<String, List<Conversation>> conversations = new HashMap<String, List<Conversation>>();
    private static String myName;

    public static void login(String userName, String password, BasicCallback callback) {
        if (!passwords.containsKey(userName)) {
            answer(callback, 801003, "user not registered");
        } else if (!passwords.get(userName).equals(password)) {
            answer(callback, 801004, "invalid password");
        } else {
            myName = userName;
            answer(callback, 0, "Success");
        }
    }

    public static void register(String userName, String password, BasicCallback callback) {
        if (passwords.containsKey(userName)) {
            answer(callback, 898001, "user exists");
            return;
        }
        passwords.put(userName, password);
        infos.put(userName, new UserInfo());
        conversations.put(userName, new ArrayList<Conversation>());
        answer(callback, 0, "Success");
    }

    public static void logout() {
        myName = null;
    }

    public static UserInfo getMyInfo() {
        return myName == null ? null : infos.get(myName);
    }

    public static void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        if (myName == null) {
            answer(callback, NOT_LOGGED_IN, "user not logged in");
            return;
        }
        infos.put(myName, info);
        answer(callback, 0, "Success");
    }

    public static void updateUserAvatar(File avatar, BasicCallback callback) {
        if (myName == null) {
            answer(callback, NOT_LOGGED_IN, "user not logged in");
            return;
        }
        // The file is ignored, whereas JMessage uploads it as the user's avatar.
        answer(callback, 0, "Success");
    }

    /** The logged-in user's conversations, latest first (the live list); null when logged out. */
    public static List<Conversation> getConversationList() {
        return myName == null ? null : conversations.get(myName);
    }

    public static Conversation getSingleConversation(String userName) {
        List<Conversation> all = getConversationList();
        if (all != null) {
            for (Conversation conversation : all) {
                if (conversation.getTargetId().equals(userName)) {
                    return conversation;
                }
            }
        }
        return null;
    }

    public static boolean deleteSingleConversation(String userName) {
        Conversation conversation = getSingleConversation(userName);
        return conversation != null && getConversationList().remove(conversation);
    }

    public static int getAllUnReadMsgCount() {
        // This is fixed at 0, whereas JMessage sums the unread counts of the user's conversations.
        return 0;
    }

    /** Adds the message to its conversation (made if needed), which moves to the top; logged out: not sent. */
    public static void sendMessage(Message message) {
        // The message is only stored. It reaches no other user and no completion callback runs,
        // whereas JMessage sends it and reports the result.
        Conversation conversation = Conversation.createSingleConversation(message.getTargetID());
        if (conversation == null) {
            return;
        }
        conversation.getAllMessage().add(message);
        List<Conversation> all = getConversationList();
        all.remove(conversation);
        all.add(0, conversation);
    }

    /**
     * No events are ever delivered to the receiver, whereas JMessage posts incoming messages and
     * other events to it.
     */
    public static void registerEventReceiver(Object receiver) {
    }

    public static void unRegisterEventReceiver(Object receiver) {
    }

    public static void delUsersFromBlacklist(List<String> userNames, BasicCallback callback) {
        if (myName == null) {
            answer(callback, NOT_LOGGED_IN, "user not logged in");
        } else {
            // The list is ignored; JMessage removes those users from the blacklist.
            answer(callback, 0, "Success");
        }
    }

    private static void answer(final BasicCallback callback, final int code, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(code, message);
            }
        });
    }
}
