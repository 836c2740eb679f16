/*
 * Lets the user share one link through Baidu Frontia social share. onCreate attaches this listener
 * to the five target TextViews and then calls setShare. setShare initialises Frontia, registers
 * client ids for WeChat and QQ, and fills the single FrontiaSocialShareContent from the url, title
 * and content given to the constructor. Each click shares that same content to a different media
 * type and reports the outcome in a toast.
 */
package com.daltetia.dsq.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.daltetia.dsq.R;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private TextView tv_weixin;
    private TextView tv_pengyouquan;
    private TextView tv_qq;
    private TextView tv_qqkongjian;
    private TextView tv_xinlang;
    /**
     * Registered in setShare as the client id for MediaType.WEIXIN.
     */
    private String Wx_APP_ID = "YOUR_WEIXIN_APP_ID";
    /**
     * Null until setShare runs in onCreate. Clicks can only reach onClick after initview has
     * attached the listeners in that same call.
     */
    private FrontiaSocialShare socialShare;
    /**
     * One content object shared by all five targets. setShare fills it once, so every click sends
     * the same title, link and text.
     */
    private FrontiaSocialShareContent mImageContent = new FrontiaSocialShareContent();
    private Context context;

    /**
     * Leaves url, title and content null, so setShare fills the share content from null fields.
     */
    public ShareDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Supplies the url, title and content that setShare copies into mImageContent.
     */
    public ShareDialog(Context context, int theme,String url,String title,String content) {
        super(context, theme);
        this.context = context;
        this.url=url;
        this.title=title;
        this.content=content;
    }

    private String url;
    private String title;
    private String content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        initview();
        // Called after setContentView and initview, once per onCreate, so Frontia is initialised
        // again each time a dialog instance is created.
        setShare(url);
    }

    private void initview() {
        tv_weixin = (TextView) findViewById(R.id.tv_weixin);
        tv_pengyouquan = (TextView) findViewById(R.id.tv_pengyouquan);
        tv_qq = (TextView) findViewById(R.id.tv_qq);
        tv_qqkongjian = (TextView) findViewById(R.id.tv_qqkongjian);
        tv_xinlang = (TextView) findViewById(R.id.tv_xinlang);
        tv_weixin.setOnClickListener(this);
        tv_pengyouquan.setOnClickListener(this);
        tv_qq.setOnClickListener(this);
        tv_qqkongjian.setOnClickListener(this);
        tv_xinlang.setOnClickListener(this);
    }

    /**
     * The url parameter shadows the field of the same name, while the title and content fields are
     * read directly.
     */
    private void setShare(String url) {
        // Initialised with the application context, while setContext below receives the dialog's
        // own context from getContext.
        Frontia.init(context.getApplicationContext(), "YOUR_FRONTIA_API_KEY");
        socialShare = Frontia.getSocialShare();
        socialShare.setContext(getContext());
        //设置微信factory
        socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(),
                Wx_APP_ID);
        //设置qq的用户平台
        socialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(),
                "YOUR_QQ_APP_KEY");
        //设置QQ分享的请求类型
        mImageContent.setQQRequestType(1);
        // Title, link and text are copied here once, so later changes to the url, title or content
        // fields would not reach a share unless setShare ran again.
        mImageContent.setTitle(title);
        mImageContent.setLinkUrl(url);
        mImageContent.setContent(content);

    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Each case calls share with mImageContent, a
        // MediaType name as a string, a listener and true, and the cases differ only in the media
        // type.
        switch (v.getId()) {
            case R.id.tv_weixin:
                // The listener shows a long toast on success, failure or cancel, using the context
                // given to the constructor.
                socialShare.share(
                        mImageContent,
                        FrontiaAuthorization.MediaType.WEIXIN_FRIEND.toString(),
                        new FrontiaSocialShareListener() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                // The error code i and the message s are not shown, so every
                                // failure gives the same toast.
                                Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                            }
                        }, true);
                break;
            // Differs from the WeChat case above only in sending WEIXIN_TIMELINE instead of
            // WEIXIN_FRIEND.
            case R.id.tv_pengyouquan:
                socialShare.share(
                        mImageContent,
                        FrontiaAuthorization.MediaType.WEIXIN_TIMELINE.toString(),
                        new FrontiaSocialShareListener() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                            }
                        }, true);
                break;
            // Sent as QQFRIEND, the media type whose client id setShare registers alongside the QQ
            // request type.
            case R.id.tv_qq:
                socialShare.share(
                        mImageContent,
                        FrontiaAuthorization.MediaType.QQFRIEND.toString(),
                        new FrontiaSocialShareListener() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                            }
                        }, true);
                break;
            // QZONE uses the same content and toast listener. setShare registers no separate
            // client id under this media type.
            case R.id.tv_qqkongjian:
                socialShare.share(
                        mImageContent,
                        FrontiaAuthorization.MediaType.QZONE.toString(),
                        new FrontiaSocialShareListener() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                            }
                        }, true);
                break;
            // The last case. A view id that matches none of the five cases falls through the
            // switch without sharing.
            case R.id.tv_xinlang:
                socialShare.share(
                        mImageContent,
                        FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
                        new FrontiaSocialShareListener() {
                            @Override
                            public void onSuccess() {
                                Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure(int i, String s) {
                                Toast.makeText(context, "分享失败", Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onCancel() {
                                Toast.makeText(context, "分享取消", Toast.LENGTH_LONG).show();
                            }
                        }, true);
                break;
        }
    }
}
