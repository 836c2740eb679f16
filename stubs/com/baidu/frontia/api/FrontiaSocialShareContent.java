// A stand-in of Baidu Frontia's FrontiaSocialShareContent: the link to share. Nothing is shared
// here (see FrontiaSocialShare), so the values are not kept.
package com.baidu.frontia.api;

public class FrontiaSocialShareContent {
    public void setQQRequestType(int qqRequestType) {
    }

    public void setTitle(String title) {
    }

    public void setLinkUrl(String linkUrl) {
    }

    public void setContent(String content) {
    }
}
