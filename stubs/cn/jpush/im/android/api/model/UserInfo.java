// A stand-in of JMessage's UserInfo: this device's IM profile of the logged-in user.
package cn.jpush.im.android.api.model;

public class UserInfo {
    public enum Field {
        all
    }

    private String nickname;

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
