/*
 * Shows notification switches, fills them from the user's saved settings on the server and writes
 * all four flags back whenever one of the wired switches changes. create inflates the layout and
 * binds the views, then loaddata requests the settings and attaches the change listeners.
 * UserSetting receives the reply and copies each value into both an int field and its check box.
 * Each listener stores 1 or 0 in its field and calls setUpdateSetting, which sends the current
 * values of all four fields together, so the fields are the shared copy of the settings between
 * loads and updates. The night switch also adds or removes a push tag on the device.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;
import com.daltetia.fx.proto.MUserSetting;

import java.util.HashSet;
import java.util.Set;

public class FrgTongzhiSetting extends BaseFrg {

    public CheckBox cb_sy;
    public CheckBox cb_zd;
    public CheckBox cb_xxtx;
    public CheckBox cb_bxhtx;
    public CheckBox cb_bfwtx;
    public CheckBox cb_wr;
    public RelativeLayout clkrel_dzh;
    /**
     * Flags sent to the server as 1 for on and 0 for off; each holds the last value loaded or
     * toggled, and every update sends all four.
     */
    private int isNotify;
    private int likeNotify;
    private int askNotify;
    private int nightNotify;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_tongzhi_setting);
        LoadingShow =true;
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        cb_sy = (CheckBox) findViewById(R.id.cb_sy);
        cb_zd = (CheckBox) findViewById(R.id.cb_zd);
        cb_xxtx = (CheckBox) findViewById(R.id.cb_xxtx);
        cb_bxhtx = (CheckBox) findViewById(R.id.cb_bxhtx);
        cb_bfwtx = (CheckBox) findViewById(R.id.cb_bfwtx);
        cb_wr = (CheckBox) findViewById(R.id.cb_wr);
        clkrel_dzh = (RelativeLayout) findViewById(R.id.clkrel_dzh);
        clkrel_dzh.setOnClickListener(Helper.delayClickLitener(this));
    }

    public void loaddata() {
        // Asks for the saved settings; UserSetting, the method whose name is passed here, handles
        // the reply. The listeners below are attached right after the request is made, without
        // waiting for that reply.
        ApisFactory.getApiMUserSetting().load(getContext(), this, "UserSetting");
        LoadingShow=false;
        // Each switch maps checked to 1 and unchecked to 0 in its own field before sending:
        // cb_xxtx drives isNotify, cb_bxhtx likeNotify and cb_bfwtx askNotify.
        cb_xxtx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    isNotify=1;
                }else {
                    isNotify=0;
                }
                setUpdateSetting();
            }
        });
        cb_bxhtx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    likeNotify=1;
                }else {
                    likeNotify=0;
                }
                setUpdateSetting();
            }
        });
        cb_bfwtx.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    askNotify=1;
                }else {
                    askNotify=0;
                }
                setUpdateSetting();
            }
        });
        // Before updating nightNotify, the night switch adds or removes the same tag through
        // JPush, passing 10086 as the call's sequence value, and then sends the settings like the
        // others.
        cb_wr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    Set<String> tags = new HashSet<String>();
                    tags.add("night2308");
                    JPushInterface.addTags(getContext(), 10086, tags);
                    nightNotify=1;
                }else {
                    Set<String> tags = new HashSet<String>();
                    tags.add("night2308");
                    JPushInterface.deleteTags(getContext(), 10086, tags);
                    nightNotify=0;
                }
                setUpdateSetting();
            }
        });
    }

    /**
     * Applies the reply only when data is present and son reports error 0; otherwise the fields
     * and boxes keep their current state. For each value, null becomes 0 with the box cleared, 0
     * clears the box and 1 checks it. Any other number is stored in the field but leaves the box
     * as it was, so a nightNotify of 2 is kept as 2 and the next update sends 2.0.
     */
    public void UserSetting(MUserSetting data,Son son){
        if (data!=null&&son.getError()==0){
            LoadingShow=true;
            if (data.isNotify!=null){
                isNotify=data.isNotify;
                switch (data.isNotify){
                    case 0:
                        cb_xxtx.setChecked(false);
                        break;
                    case 1:
                        cb_xxtx.setChecked(true);
                        break;
                }
            }else {
                isNotify=0;
                cb_xxtx.setChecked(false);
            }
            if (data.likeNotify!=null){
                likeNotify=data.likeNotify;
                switch (data.likeNotify){
                    case 0:
                        cb_bxhtx.setChecked(false);
                        break;
                    case 1:
                        cb_bxhtx.setChecked(true);
                        break;
                }
            }else {
                likeNotify=0;
                cb_bxhtx.setChecked(false);
            }
            if (data.askNotify!=null){
                askNotify=data.askNotify;
                switch (data.askNotify){
                    case 0:
                        cb_bfwtx.setChecked(false);
                        break;
                    case 1:
                        cb_bfwtx.setChecked(true);
                        break;
                }
            }else {
                askNotify=0;
                cb_bfwtx.setChecked(false);
            }
            if (data.nightNotify!=null){
                nightNotify=data.nightNotify;
                switch (data.nightNotify){
                    case 0:
                        cb_wr.setChecked(false);
                        break;
                    case 1:
                        cb_wr.setChecked(true);
                        break;
                }
            }else {
                nightNotify=0;
                cb_wr.setChecked(false);
            }
        }
    }
    @Override
    public void onClick(View v) {
        if (R.id.clkrel_dzh == v.getId()) {

        }
    }

    /**
     * Sends the flags in the order isNotify, likeNotify, askNotify, nightNotify, each widened to
     * double; with only the message and night switches on, the values are 1.0, 0.0, 0.0, 1.0.
     * UpdateSetting, named here, handles the reply.
     */
    private void setUpdateSetting(){
        ApisFactory.getApiMUpdateSetting().load(getContext(),this,"UpdateSetting",(double) isNotify,(double) likeNotify,(double) askNotify,(double) nightNotify);
    }

    public void UpdateSetting(MRet data,Son son){
        if (data!=null&&son.getError()==0){

        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("通知设置");
    }
}
