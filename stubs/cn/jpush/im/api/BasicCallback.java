// A stand-in of JMessage's BasicCallback: the result of a JMessageClient call, given on the main thread.
package cn.jpush.im.api;

public abstract class BasicCallback {
    public abstract void gotResult(int responseCode, String responseMessage);
}
