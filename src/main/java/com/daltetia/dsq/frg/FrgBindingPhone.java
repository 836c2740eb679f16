package com.daltetia.dsq.frg;

import android.content.Context;

import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;

/**
 * Binds a phone to a WeChat account that has none (login state 3), then goes on to the profile
 * step as a state-0 login does.
 */
public class FrgBindingPhone extends FrgChangePhoneTwo {

    /**
     * The bound account is at state 0, so the flow goes on to the basic info step.
     */
    @Override
    public void BindPhone(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            Helper.toast("手机绑定成功", getContext());
            F.userData.getUser().put(F.UserId, 0);
            Helper.saveBuilder("user", F.userData);
            Helper.startActivity(getContext(), FrgRegisterTwo.class, TitleAct.class, "state", getActivity().getIntent().getIntExtra("state", 0));
            finish();
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("绑定手机");
    }
}
