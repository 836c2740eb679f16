/*
 * Row holder for one of the user's own posts: set shows the title, lays out images from a
 * comma-separated string and wires two taps. For type 1 it shows a grid of up to four images, one
 * large image or nothing; any other type shows the raw string as one background under a play icon.
 * Tapping the body opens FrgDongtaiDetail with the post id as "mid", and the menu icon opens a
 * confirm dialog whose confirm button asks the server to delete the post, with DelCircle named as
 * the reply handler.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MCircle;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgDongtaiDetail;

import java.util.ArrayList;
import java.util.List;

public class MyDongtaiSon extends BaseItem {
	public RelativeLayout rel_one;
	public MImageView iv_bg;
	public ImageView iv_play;
	public LinearLayout lin_img, lin_detail;
	public MImageView iv_img1, iv_img2, iv_img3, iv_img4;
	public TextView tv_info;
	public ImageView iv_gongneng;
	/**
	 * Rebuilt on each set from the current post's image string.
	 */
	private List<String> imgs = new ArrayList<String>();

	public MyDongtaiSon(View view) {
		this.contentview = view;
		this.context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.item_my_dongtai_son, null);
		view.setTag(new MyDongtaiSon(view));
		return view;
	}

	private void initView() {
		contentview.setTag(this);
		findVMethod();
	}

	private void findVMethod() {
		rel_one = (RelativeLayout) contentview.findViewById(R.id.rel_one);
		iv_bg = (MImageView) contentview.findViewById(R.id.iv_bg);
		iv_play = (ImageView) contentview.findViewById(R.id.iv_play);
		lin_img = (LinearLayout) contentview.findViewById(R.id.lin_img);
		lin_detail = (LinearLayout) contentview.findViewById(R.id.lin_detail);
		iv_img1 = (MImageView) contentview.findViewById(R.id.iv_img1);
		iv_img2 = (MImageView) contentview.findViewById(R.id.iv_img2);
		iv_img3 = (MImageView) contentview.findViewById(R.id.iv_img3);
		iv_img4 = (MImageView) contentview.findViewById(R.id.iv_img4);
		tv_info = (TextView) contentview.findViewById(R.id.tv_info);
		iv_gongneng = (ImageView) contentview.findViewById(R.id.iv_gongneng);
	}

	public void set(final MCircle item) {
		tv_info.setText(item.title);

		// A new list per call keeps the images of a previously bound post out of this one.
		imgs = new ArrayList<String>();
		if (!TextUtils.isEmpty(item.imgs)) {
			// Split drops trailing empty strings, so "a,b," gives two entries and "a," gives one,
			// which takes the single-image branch.
			if (item.imgs.contains(",")) {
				for (int i = 0; i < item.imgs.split(",").length; i++) {
					imgs.add(item.imgs.split(",")[i]);
				}
			} else {
				imgs.add(item.imgs);
			}
		}
		if (item.type == 1) {
			if (imgs.size() > 1) {
				rel_one.setVisibility(View.GONE);
				lin_img.setVisibility(View.VISIBLE);
				// Slots fill in the order iv_img1, iv_img3, iv_img2, iv_img4, so the second URL
				// lands in iv_img3 and the third in iv_img2.
				switch (imgs.size()) {
				case 2:
					iv_img1.setVisibility(View.VISIBLE);
					iv_img3.setVisibility(View.VISIBLE);
					iv_img2.setVisibility(View.GONE);
					iv_img4.setVisibility(View.GONE);
					iv_img1.setObj(imgs.get(0));
					iv_img3.setObj(imgs.get(1));
					break;
				case 3:
					iv_img1.setVisibility(View.VISIBLE);
					iv_img3.setVisibility(View.VISIBLE);
					iv_img2.setVisibility(View.VISIBLE);
					iv_img4.setVisibility(View.GONE);
					iv_img1.setObj(imgs.get(0));
					iv_img3.setObj(imgs.get(1));
					iv_img2.setObj(imgs.get(2));
					break;
				case 4:
					iv_img1.setVisibility(View.VISIBLE);
					iv_img3.setVisibility(View.VISIBLE);
					iv_img2.setVisibility(View.VISIBLE);
					iv_img4.setVisibility(View.VISIBLE);
					iv_img1.setObj(imgs.get(0));
					iv_img3.setObj(imgs.get(1));
					iv_img2.setObj(imgs.get(2));
					iv_img4.setObj(imgs.get(3));
					break;
				// Five or more images show only the first four; the rest are not drawn.
				default:
					iv_img1.setVisibility(View.VISIBLE);
					iv_img3.setVisibility(View.VISIBLE);
					iv_img2.setVisibility(View.VISIBLE);
					iv_img4.setVisibility(View.VISIBLE);
					iv_img1.setObj(imgs.get(0));
					iv_img3.setObj(imgs.get(1));
					iv_img2.setObj(imgs.get(2));
					iv_img4.setObj(imgs.get(3));
					break;
				}
			} else if (imgs.size() == 1) {
				rel_one.setVisibility(View.VISIBLE);
				lin_img.setVisibility(View.GONE);
				iv_play.setVisibility(View.GONE);
				// The one entry, not the raw string, which may end in a comma.
				iv_bg.setObj(imgs.get(0));
			} else {
				// No images at all, as with an empty or null string, hides both image areas and
				// the play icon.
				rel_one.setVisibility(View.GONE);
				lin_img.setVisibility(View.GONE);
				iv_play.setVisibility(View.GONE);
			}
		} else {
			// Any type other than 1 hands the whole string to iv_bg without splitting it and shows
			// the play icon over it.
			rel_one.setVisibility(View.VISIBLE);
			lin_img.setVisibility(View.GONE);
			iv_play.setVisibility(View.VISIBLE);
			iv_bg.setObj(item.imgs);
		}

		lin_detail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Helper.startActivity(context, FrgDongtaiDetail.class, TitleAct.class, "mid", item.id);
			}
		});

		iv_gongneng.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A new dialog is built on each tap; its cancel button only dismisses it.
				final Dialog mdialog = new Dialog(context, R.style.MyDialog);
				mdialog.setContentView(R.layout.dialog_delete);
				TextView tv_quxiao = (TextView) mdialog.findViewById(R.id.tv_quxiao);
				TextView tv_queding = (TextView) mdialog.findViewById(R.id.tv_queding);
				mdialog.show();

				tv_quxiao.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mdialog.dismiss();
					}
				});

				tv_queding.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						mdialog.dismiss();
						// The dialog closes before the request is sent; the "DelCircle" string
						// names the method below, and this holder is passed with it to take the
						// reply.
						ApisFactory.getApiMDelCircle().load(context, MyDongtaiSon.this, "DelCircle", item.id);
					}
				});
			}
		});

	}

	/**
	 * Only a non-null result with error code 0 sends code 10001 with no data to "FrgMyDongtai"
	 * through Frame.HANDLES.sentAll; a failed delete sends nothing and the row stays as it is.
	 */
	public void DelCircle(MRet data, Son s) {
		if (data != null && s.getError() == 0) {
			Frame.HANDLES.sentAll("FrgMyDongtai", 10001, null);
		}
	}
}
