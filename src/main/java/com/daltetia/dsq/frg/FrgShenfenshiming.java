/*
 * Collects real-name identity data: a name, an ID number, and front and back photos of the ID
 * card. On creation it loads any earlier submission; states 1 and 2 lock the form as verified or
 * under review, and other states leave it editable. Tapping a card image picks a photo, compresses
 * and uploads it, and stores the value the server returns for that side. Submitting checks all
 * four inputs, sends them to the upload API, and closes the screen on success.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MMyRecognizeInfo;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import okio.ByteString;

public class FrgShenfenshiming extends BaseFrg {

	public EditText et_name;
	public EditText et_id;
	public MImageView iv_zm;
	public MImageView iv_bm;
	public TextView clktv_tijiao;
	private int state;// 1-正面2-反面
	private Bitmap bitmap;
	private byte[] photoBytes;
	/**
	 * zmz and fmz are set only by a successful photo upload, never from loaded data, so a
	 * resubmission needs both photos uploaded again on this screen.
	 */
	private String zmz;// 正面值
	private String fmz;// 反面值
	public TextView tv_zm;
	public TextView tv_fm;
	public RelativeLayout bottom;

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_shenfenshiming);
		LoadingShow = true;
		initView();
		loaddata();
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		et_name = (EditText) findViewById(R.id.et_name);
		et_id = (EditText) findViewById(R.id.et_id);
		iv_zm = (MImageView) findViewById(R.id.iv_zm);
		iv_bm = (MImageView) findViewById(R.id.iv_bm);
		clktv_tijiao = (TextView) findViewById(R.id.clktv_tijiao);
		tv_zm = (TextView) findViewById(R.id.tv_zm);
		tv_fm = (TextView) findViewById(R.id.tv_fm);
		bottom = (RelativeLayout) findViewById(R.id.bottom);
		clktv_tijiao.setOnClickListener(Helper.delayClickLitener(this));
		iv_zm.setOnClickListener(Helper.delayClickLitener(this));
		iv_bm.setOnClickListener(Helper.delayClickLitener(this));
	}

	public void loaddata() {
		ApisFactory.getApiMMyRecognizeInfo().load(getContext(), this,
				"MyRecognizeInfo");
	}

	public void MyRecognizeInfo(MMyRecognizeInfo mMyRecognizeInfo, Son son) {
		if (mMyRecognizeInfo != null && son.getError() == 0) {
			// States other than 1 and 2 skip the lock, so the form stays editable.
			switch (mMyRecognizeInfo.state) {
			case 1:
				et_id.setEnabled(false);
				et_name.setEnabled(false);
				iv_bm.setEnabled(false);
				iv_zm.setEnabled(false);
				clktv_tijiao.setEnabled(false);
				clktv_tijiao.setText("已认证");
				tv_fm.setVisibility(View.GONE);
				tv_zm.setVisibility(View.GONE);
				break;
			case 2:
				et_id.setEnabled(false);
				et_name.setEnabled(false);
				iv_bm.setEnabled(false);
				iv_zm.setEnabled(false);
				clktv_tijiao.setEnabled(false);
				clktv_tijiao.setText("审核中");
				tv_fm.setVisibility(View.GONE);
				tv_zm.setVisibility(View.GONE);
				break;
			}
			// The fields are filled for every state, so the server's saved values show even when
			// the form is editable.
			et_name.setText(mMyRecognizeInfo.realname);
			et_id.setText(mMyRecognizeInfo.idcard);
			iv_zm.setObj(mMyRecognizeInfo.cardZ);
			iv_bm.setObj(mMyRecognizeInfo.cardF);
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.clktv_tijiao == v.getId()) {
			// Checks run in this order and stop at the first failure with a toast: name, ID
			// number, front photo, back photo, then the ID format through F.personIdValidation.
			if (TextUtils.isEmpty(et_name.getText().toString())) {
				Helper.toast("请输入姓名", getContext());
				return;
			}
			if (TextUtils.isEmpty(et_id.getText().toString())) {
				Helper.toast("请输入身份证号码", getContext());
				return;
			}
			if (TextUtils.isEmpty(zmz)) {
				Helper.toast("请上传身份证正面", getContext());
				return;
			}
			if (TextUtils.isEmpty(fmz)) {
				Helper.toast("请上传身份证反面", getContext());
				return;
			}
			if (!F.personIdValidation(et_id.getText().toString())) {
				Helper.toast("证件号码位数错误", getContext());
				return;
			}
			ApisFactory
					.getApiMUploadRealInfo()
					.load(getContext(), this, "UploadRealInfo",
							et_name.getText().toString(),
							et_id.getText().toString(), zmz, fmz);

		} else if (R.id.iv_zm == v.getId()) {
			// state records which side the next upload result belongs to.
			state = 1;
			changeBigPic();
		} else if (R.id.iv_bm == v.getId()) {
			state = 2;
			changeBigPic();
		}
	}

	public void UploadRealInfo(MRet ret, Son son) {
		if (ret != null && son.getError() == 0) {
			Helper.toast("提交成功，请耐心等待审核", getContext());
			getActivity().finish();
		}
	}

	protected void changeBigPic() {
		Helper.getPhoto(getContext(), new PopUpdataPhoto.OnReceiverPhoto() {
			@Override
			public void onReceiverPhoto(String fileURL, int width, int height) {

				if (fileURL != null) {
					// decodeFile returns null for an unreadable file; Bitmap2Bytes then returns
					// null and no upload is sent.
					bitmap = BitmapFactory.decodeFile(fileURL);
					photoBytes = Bitmap2Bytes(bitmap);
					if (photoBytes != null) {
						MFileList fl = new MFileList();
						fl.file = new ArrayList<MFile>();
						try {
							// The file is sent with an empty name; if building the MFile throws,
							// the list is still uploaded but empty.
							MFile mf = new MFile(ByteString.of(photoBytes), "");
							fl.file.add(mf);
						} catch (Exception e) {
							e.printStackTrace();
						}
						ApisFactory.getApiMUploadFile().load(getActivity(),
								FrgShenfenshiming.this, "UpLoading", fl);
					}
				}
			}
		}, -1, -1, 0, 0);
	}

	public void UpLoading(MRet data, Son son) {
		if (data != null && son.getError() == 0) {
			// A code other than 1 is ignored. On success, msg is the value stored for that side
			// and shown in its image.
			if (data.code == 1) {
				// The side is read from state when the reply arrives, so tapping the other image
				// before this reply comes back assigns the value to the side tapped last.
				switch (state) {
				case 1:
					zmz = data.msg;
					iv_zm.setObj(data.msg);
					break;
				case 2:
					fmz = data.msg;
					iv_bm.setObj(data.msg);
					break;
				}
			}
		}
	}

	/**
	 * 位图转换为图片字节
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		// an undecodable image yields no bitmap
		if (bm == null) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// JPEG quality 30 out of 100 trades image detail for a smaller upload.
		bm.compress(Bitmap.CompressFormat.JPEG, 30, baos);
		return baos.toByteArray();
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		mHeadlayout.setTitle("身份实名");
	}
}
