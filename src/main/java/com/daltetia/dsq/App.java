package com.daltetia.dsq;

import android.app.Application;

import com.mdx.framework.server.api.ApiManager;
import com.daltetia.dsq.dialog.HasDeleteErrorLogin;

/**
 * Sets the app up before its first screen: a login the server refuses sends the user back to the
 * login screen.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ApiManager.setErrorPrompt(new HasDeleteErrorLogin(this));
    }
}
