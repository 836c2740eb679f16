/*
 * An ErrorPrompt whose show step displays nothing itself: it calls F.Login, then, if F.isLogin is
 * set, ends the JMessage session and opens the login screen.
 */
package com.daltetia.dsq.dialog;

import android.content.Context;

import cn.jpush.im.android.api.JMessageClient;

import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.prompt.ErrorPrompt;
import com.mdx.framework.server.api.ErrorMsg;
import com.mdx.framework.utility.Helper;
import com.daltetia.dsq.F;
import com.daltetia.dsq.frg.FrgLoginAndRegister;

public class HasDeleteErrorLogin implements ErrorPrompt {
    private Context context;

    public HasDeleteErrorLogin(Context context){
        this.context=context;
    }
    private ErrorMsg errorMsg;

    @Override
    public void setMsg(ErrorMsg em) {
        errorMsg = em;
    }


    @Override
    public void show() {
        F.Login("","","");
        // The flag is checked after F.Login returns, and it is cleared only once the logout and
        // the redirect have run.
        if (F.isLogin) {
            JMessageClient.logout();
            Helper.startActivity(context, FrgLoginAndRegister.class, IndexAct.class);
            F.isLogin = false;
        }
    }

    @Override
    public void dismiss() {

    }
}
