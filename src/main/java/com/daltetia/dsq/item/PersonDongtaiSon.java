/*
 * Row holder for one post in a timeline group. set splits the post's comma-separated image string,
 * picks a layout from the post type and the image count, shows the like state and binds the like
 * and detail taps. A like tap sends a prize request whose reply comes back to CirclePrize on this
 * holder. The isPrize field holds the state on screen, so the click handler and the callback agree
 * on which way to toggle, and the item field lets the callback write the result back to the bound
 * post.
 */
package com.daltetia.dsq.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.MFragmentActivity;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MCircle;
import com.daltetia.common.proto.MRet;
import com.daltetia.dsq.R;
import com.daltetia.dsq.frg.FrgDongtaiDetail;
import com.daltetia.fx.proto.ApisFactory;

import java.util.ArrayList;
import java.util.List;

public class PersonDongtaiSon extends BaseItem {

	public PersonDongtaiSon(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_person_dongtai_son, null);
		convertView.setTag(new PersonDongtaiSon(convertView));
		return convertView;
	}

	public RelativeLayout rel_one;
	public MImageView iv_bg;
	public ImageView iv_play;
	public LinearLayout lin_img;
	public LinearLayout lin_detail;
	public MImageView iv_img1;
	public MImageView iv_img2;
	public MImageView iv_img3;
	public MImageView iv_img4;
	public TextView tv_info;
	public TextView tv_like;
	public TextView tv_smpl;
	/**
	 * Rebuilt on each set call; holds the image addresses parsed from the post.
	 */
	private List<String> imgs = new ArrayList<String>();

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
		tv_like = (TextView) contentview.findViewById(R.id.tv_like);
		tv_smpl = (TextView) contentview.findViewById(R.id.tv_smpl);
	}

	/**
	 * Like state on screen: 1 means liked, and any other value is treated as not liked by both the
	 * click handler and the callback.
	 */
	private int isPrize;
	/**
	 * The post bound last, kept so CirclePrize can store the toggled state on it.
	 */
	private MCircle item;

	public void set(final MCircle item) {
		this.item = item;
		tv_info.setText(item.title);
		imgs = new ArrayList<String>();
		// A null or empty string leaves the list empty. split drops trailing empty strings, so
		// "a,b," gives two entries and "a," gives one, which then takes the single-image branch.
		if (!TextUtils.isEmpty(item.imgs)) {
			if (item.imgs.contains(",")) {
				for (int i = 0; i < item.imgs.split(",").length; i++) {
					imgs.add(item.imgs.split(",")[i]);
				}
			} else {
				imgs.add(item.imgs);
			}
		}
		// Type 1 is a picture post: two or more images use the grid, one image uses the large
		// frame without the play icon, and none hides both. Any other type shows the large frame
		// with the play icon and the raw string.
		if (item.type == 1) {
			if (imgs.size() > 1) {
				rel_one.setVisibility(View.GONE);
				lin_img.setVisibility(View.VISIBLE);
				// Slots fill in the order iv_img1, iv_img3, iv_img2, iv_img4. For example, three
				// images a, b, c put a in img1, b in img3 and c in img2 and hide img4. Five or
				// more images reach default, and only the first four are shown.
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
			} else {
				if (imgs.size() == 1) {
					rel_one.setVisibility(View.VISIBLE);
					lin_img.setVisibility(View.GONE);
					iv_play.setVisibility(View.GONE);
					// The one entry, not the raw string, which may end in a comma.
					iv_bg.setObj(imgs.get(0));
				} else {
					rel_one.setVisibility(View.GONE);
					lin_img.setVisibility(View.GONE);
					iv_play.setVisibility(View.GONE);
				}
			}

		} else {
			rel_one.setVisibility(View.VISIBLE);
			lin_img.setVisibility(View.GONE);
			iv_play.setVisibility(View.VISIBLE);
			iv_bg.setObj(item.imgs);
		}
		// Copied from the post so later taps read the holder's own state.
		isPrize = item.isPrize;
		if (item.isPrize == 1) {
			tv_like.setText("取消赞");
			tv_like.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.dst_bt_zan_h, 0, 0, 0);
		} else {
			tv_like.setText("赞");
			tv_like.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.dst_bt_zan_n, 0, 0, 0);
		}
		tv_like.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A liked post sends -1.0 and any other sends 1.0, with the post id; the label
				// stays as it is until CirclePrize sees a successful reply.
				if (isPrize == 1) {
					ApisFactory.getApiMCirclePrize().load(context,
							PersonDongtaiSon.this, "CirclePrize", item.id,
							-1.0);
				} else {
					ApisFactory.getApiMCirclePrize().load(context,
							PersonDongtaiSon.this, "CirclePrize", item.id, 1.0);
				}
				((MFragmentActivity) context).LoadingShow = true;
			}
		});
		lin_detail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the post's detail screen inside TitleAct, with the post id under "mid".
				Helper.startActivity(context, FrgDongtaiDetail.class,
						TitleAct.class, "mid", item.id);
			}
		});
	}

	/**
	 * Reflection callback named by "CirclePrize". The label and icon only flip when the request
	 * succeeds; the post keeps the new state for a row bound again.
	 */
	public void CirclePrize(MRet data, Son s) {
		// A null body or a non-zero error leaves the label, the icon and isPrize untouched.
		if (data == null || s.getError() != 0)
			return;
		((MFragmentActivity) context).LoadingShow = false;
		// Example: while showing liked (1), a success sets isPrize to -1, the label to 赞 and the
		// plain icon; the reverse case sets 1, 取消赞 and the highlighted icon.
		if (isPrize == 1) {
			isPrize = -1;
			tv_like.setText("赞");
			tv_like.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.dst_bt_zan_n, 0, 0, 0);
		} else {
			isPrize = 1;
			tv_like.setText("取消赞");
			tv_like.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.dst_bt_zan_h, 0, 0, 0);
		}
		item.isPrize = isPrize;
	}

}
