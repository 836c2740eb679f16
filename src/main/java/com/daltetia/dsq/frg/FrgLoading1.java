/*
 * Full-screen second splash that shows the image passed in the "img" intent extra for 2000 ms,
 * then routes like FrgLoading without the image check. A missing user id, or a stored state other
 * than 2, leads to FrgLoginAndRegister; state 2 leads to FrgDsqHome.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

public class FrgLoading1 extends BaseFrg {
    private String img;
    public MImageView iv_bg;
    private Handler handler = new Handler();

    @Override
    protected void create(Bundle savedInstanceState) {
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.frg_loading1);
        // Read before loaddata, which sets it on iv_bg; a missing extra gives null.
        img = getActivity().getIntent().getStringExtra("img");
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        iv_bg = (MImageView) findViewById(R.id.iv_bg);
    }

    public void loaddata() {
        iv_bg.setObj(img);
        // The delay starts as soon as the image is set, and the routing below runs whatever the
        // image load does.
        handler.postDelayed(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(F.UserId)) {
                    Helper.startActivity(getContext(), FrgLoginAndRegister.class, IndexAct.class);
                } else {
                    // The null check keeps the boxed state from being unboxed as null in the == 2
                    // comparison.
                    if (F.userData.getUser().containsKey(F.UserId) && F.userData.getUser().get(F.UserId)!=null&& F.userData.getUser().get(F.UserId) == 2) {
                        Helper.startActivity(getContext(), FrgDsqHome.class, IndexAct.class);
                    } else {
                        Helper.startActivity(getContext(), FrgLoginAndRegister.class, IndexAct.class);
                    }
                }

            }

        }, 2000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null); // closed before the delay: open nothing after it
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        // Hides the action bar so that, together with the full-screen window flag, the image fills
        // the screen.
        actionBar.setVisibility(View.GONE);
    }
}
