/*
 * Shows the system messages and lets them be deleted. loaddata requests the list and GetNotifyList
 * replaces the adapter. A long press or the header's 清空 button opens a confirm dialog through
 * delete, and a successful DelNotify calls loaddata again.
 */
package com.daltetia.dsq.frg;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mdx.framework.Frame;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MNotifyList;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;
import com.daltetia.dsq.item.WodeXiaoxi;
import com.daltetia.fx.proto.ApisFactory;

import java.util.List;

/**
 * System messages. Loading them marks them read and deleting removes them, so FrgHuihua is told
 * (10001) to refresh its unread count after either.
 */
public class FrgWodeXiaoxi extends BaseFrg {
    public MPageListView mMPageListView;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_wode_xiaoxi);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        // A long press on a message offers to delete it.
        mMPageListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's item at the pressed position is the MNotify itself, so its id
                // picks the message to delete.
                delete(((MNotify) parent.getAdapter().getItem(position)).id);
                // Returning true consumes the long press, so no ordinary item click follows it.
                return true;
            }
        });
    }

    public void loaddata() {
        // The name passed must match the GetNotifyList method below, which receives the result;
        // renaming one without the other breaks the callback.
        ApisFactory.getApiMGetNotifyList().load(getContext(), this, "GetNotifyList", 0d);
    }

    public void GetNotifyList(MNotifyList data, Son son) {
        if (data != null && son.getError() == 0) {
            // A new adapter replaces the whole list on each load, so rows removed on the server
            // disappear after the reload.
            mMPageListView.setAdapter(new AdaWodeXiaoxi(getContext(), data.list));
            Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
        }
    }

    /**
     * Deletes one message, or all of them when mid is null.
     */
    private void delete(final String mid) {
        final Dialog mdialog = new Dialog(getContext(), R.style.MyDialog);
        mdialog.setContentView(R.layout.dialog_delete);
        mdialog.findViewById(R.id.tv_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
            }
        });
        mdialog.findViewById(R.id.tv_queding).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mdialog.dismiss();
                // A null mid comes only from the 清空 button, and the request is then sent without
                // an id.
                if (mid == null) {
                    ApisFactory.getApiMDelNotify().load(getContext(), FrgWodeXiaoxi.this, "DelNotify");
                } else {
                    ApisFactory.getApiMDelNotify().load(getContext(), FrgWodeXiaoxi.this, "DelNotify", mid);
                }
            }
        });
        mdialog.show();
    }

    public void DelNotify(MRet data, Son son) {
        if (data != null && son.getError() == 0) {
            // Reloading sends 10001 again from GetNotifyList, so FrgHuihua also hears about
            // deletions.
            loaddata();
        }
    }

    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("系统消息");
        mHeadlayout.setRText("清空");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete(null);
            }
        });
    }

    public static class AdaWodeXiaoxi extends MAdapter<MNotify> {
        public AdaWodeXiaoxi(Context context, List<MNotify> list) {
            super(context, list);
        }

        @Override
        public View getview(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its WodeXiaoxi holder in the tag, so only a new row is
            // inflated, and every row is refilled from its position.
            if (convertView == null)
                convertView = WodeXiaoxi.getView(getContext(), parent);
            ((WodeXiaoxi) convertView.getTag()).set(get(position));
            return convertView;
        }
    }
}
