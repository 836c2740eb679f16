/*
 * Feedback form: a text box capped at 500 characters with a live "n/500" counter, and a send
 * button in the action bar. Sending posts the text through ApisFactory.getApiMFeedback(). The
 * reply comes back to Feedback, whose name matches the "Feedback" string passed to load. A
 * successful reply shows a toast and closes the activity.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;

public class FrgYijianfankui extends BaseFrg {
    public EditText et_info;
    public TextView tv_num;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_yijianfankui);
        LoadingShow=true;
        initView();
        loaddata();
    }
    private void initView(){
        findVMethod();
    }
    private void findVMethod(){
        et_info = (EditText)findViewById(R.id.et_info);
        tv_num = (TextView)findViewById(R.id.tv_num);
    }
    public void loaddata(){
        et_info.addTextChangedListener(new TextWatcher() {
            // Holds the text passed to beforeTextChanged, and afterTextChanged checks its length
            // against the cap.
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;
            private boolean isEdit = true;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The cursor is read before any trimming, so selectionStart points just after the
                // character that was last typed.
                selectionStart = et_info.getSelectionStart();
                selectionEnd = et_info.getSelectionEnd();
                Log.i("devtag1",""+selectionStart);
                // Over the 500 character limit: drop the last typed character and restore the cursor
                if (temp.length() > 500) {
                    Helper.toast("最多不超过500字", getContext());
                    // Deletes from one before the cursor to the selection end. With the cursor at
                    // 501 and no selection, that removes the range 500 to 501, the last character
                    // typed.
                    editable.delete(selectionStart-1, selectionEnd);
                    int tempSelection = selectionStart;
                    // Resetting the text moves the cursor, so the saved position is put back
                    // afterwards, within the shortened text.
                    et_info.setText(editable);
                    et_info.setSelection(Math.min(tempSelection, editable.length()));
                }
                // Runs on every change, so the counter also updates after a trim and after
                // deletions.
                tv_num.setText(et_info.getText().toString().length()+"/500");
            }
        });
    }
    @Override
    public void setActionBar(ActionBar actionBar, Context context) {
        super.setActionBar(actionBar, context);
        mHeadlayout.setTitle("意见反馈");
        mHeadlayout.setRText("发送");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank input only shows a prompt and makes no request.
                if(TextUtils.isEmpty(et_info.getText().toString())){
                    Helper.toast("请输入您的意见或建议",getContext());
                }else{
                    ApisFactory.getApiMFeedback().load(getContext(),FrgYijianfankui.this,"Feedback", et_info.getText().toString());
                }
            }
        });
    }
    /**
     * Only closes the screen when a reply object came back and s reports error code 0. Otherwise
     * it does nothing, so the text stays for another try.
     */
    public void Feedback(MRet data,Son s){
        if(data!=null&&s.getError()==0){
            Helper.toast("提交成功",getContext());
            getActivity().finish();
        }
    }
}
