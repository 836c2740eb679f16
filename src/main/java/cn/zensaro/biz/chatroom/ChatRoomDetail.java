/*
 * Holds one chat room's details, starting with only its id and filled in later by copyFrom or
 * setName. ChatRoomConversation creates it and copies a fetched detail into it. getOwnerInfo finds
 * the owner's user info in one of two ways. When ownerUID is still 0 it first fetches the room
 * info, stores the owner id and hands the callback to a GetUserInfoTask. Otherwise it looks the
 * user up through UserInfoHelper and returns the first result or null.
 */
package cn.zensaro.biz.chatroom;

import cn.zensaro.biz.httptask.task.GetChatRoomInfoTask;
import cn.zensaro.biz.httptask.task.GetUserInfoTask;
import cn.zensaro.biz.util.CallbackDispatcher;
import cn.zensaro.biz.utils.UserInfoHelper;
import cn.jpush.im.android.api.callback.GetUserInfoCallback;
import cn.jpush.im.android.api.callback.GetUserInfoListCallback;
import cn.jpush.im.android.api.callback.RequestCallback;
import cn.jpush.im.android.api.model.ChatRoomInfo;
import cn.jpush.im.android.api.model.UserInfo;

import java.util.Collections;
import java.util.List;

public class ChatRoomDetail extends ChatRoomInfo {
    // Passed to the availability check in getOwnerInfo.
    private static final String OWNER_INFO_CHECK_KEY = decode("", 127, 65, 64, 111, 10);

    // XOR-decodes an obfuscated string with a key that rotates over five values.
    private static String decode(String encoded, int k0, int k1, int k2, int k3, int k4) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key is picked by position modulo 5, so the character at index 3 uses k3.
            switch (i % 5) {
                case 0:
                    key = k0;
                    break;
                case 1:
                    key = k1;
                    break;
                case 2:
                    key = k2;
                    break;
                case 3:
                    key = k3;
                    break;
                default:
                    key = k4;
                    break;
            }
            chars[i] = (char) (key ^ chars[i]);
        }
        return new String(chars).intern();
    }

    public ChatRoomDetail(long id) {
        // Only the room id is set; the other fields keep their defaults until copyFrom or setName
        // runs.
        this.roomID = id;
    }

    final void copyFrom(ChatRoomDetail detail) {
        // Copies every field except roomID, so this object keeps its own id.
        this.name = detail.name;
        this.appkey = detail.appkey;
        this.ownerUID = detail.ownerUID;
        this.maxMemberCount = detail.maxMemberCount;
        this.desc = detail.desc;
        this.totalMemberCount = detail.totalMemberCount;
        this.createTime = detail.createTime;
    }

    public final void setName(String name) {
        this.name = name;
    }

    @Override
    public void getOwnerInfo(GetUserInfoCallback callback) {
        if (CallbackDispatcher.checkAvailable(OWNER_INFO_CHECK_KEY, callback)) {
            // An ownerUID of 0 means the owner is not known yet, so the room info must be fetched
            // first.
            if (0 == this.ownerUID) {
                new GetChatRoomInfoTask(Collections.singleton(this.roomID), new RequestCallback() {
                    @Override
                    public final void gotResult(int responseCode, String responseMessage, Object data) {
                        List result = (List) data;
                        // A null or empty list passes the task's code and message straight to the
                        // callback.
                        if ((result != null) && (result.size() > 0)) {
                            ChatRoomDetail detail = (ChatRoomDetail) result.get(0);
                            // Storing the owner id sends later calls down the direct lookup branch
                            // with no room request.
                            ChatRoomDetail.this.ownerUID = detail.ownerUID;
                            new GetUserInfoTask(detail.ownerUID, callback, true, false, false).execute();
                        } else {
                            CallbackDispatcher.dispatchResult(callback, responseCode, responseMessage);
                        }

                    }
                }, false).execute();
            } else {
                UserInfoHelper.getUserInfo(this.ownerUID, new GetUserInfoListCallback() {
                    @Override
                    public final void gotResult(int errorCode, String desc, List<UserInfo> result) {
                        // The callback receives the first user, or null when the list is null or
                        // empty, along with the lookup's code and description.
                        UserInfo userInfo = ((result == null) || (result.isEmpty())) ? null : result.get(0);
                        CallbackDispatcher.dispatchResult(callback, errorCode, desc, userInfo);
                    }
                });
            }
        }
    }
}
