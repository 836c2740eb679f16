// A stand-in of Baidu Frontia's FrontiaAuthorization: only the media types the share dialog names.
package com.baidu.frontia.api;

public class FrontiaAuthorization {
    public enum MediaType {
        WEIXIN, QQFRIEND, WEIXIN_FRIEND, WEIXIN_TIMELINE, QZONE, SINAWEIBO
    }
}
