/*
 * Holder for one photo in a banner: it looks up an image view and a play icon once, and set loads
 * the user photo's img into the image view. Tapping the image passes the name "FrgPersonDetail",
 * code 10003 and no data to Frame.HANDLES.sentAll, so the photo itself is not sent along.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.mdx.framework.Frame;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MUserPhoto;
import com.daltetia.dsq.R;

public class GerenBanner extends BaseItem {
	public MImageView iv_img;
	public ImageView iv_play;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_geren_banner, null);
		view.setTag(new GerenBanner(view));
		return view;
	}

	public GerenBanner(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		iv_img = (MImageView) findViewById(R.id.iv_img);
		iv_play = (ImageView) findViewById(R.id.iv_play);
	}

	public void set(final MUserPhoto item) {
		// The listener is replaced on every set, so a reused view keeps one handler however often
		// it is rebound.
		iv_img.setObj(item.img);
		iv_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Frame.HANDLES.sentAll("FrgPersonDetail", 10003, null);
			}
		});
	}
}
