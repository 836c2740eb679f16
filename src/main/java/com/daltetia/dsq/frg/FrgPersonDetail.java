/*
 * Shows another user's profile, chosen by the "mid" intent extra, with their gifts, liking, chat,
 * sharing and a matchmaker store link. create binds views, then loaddata fires four requests whose
 * results arrive in the methods named by the string keys passed to load: GetUserDetail,
 * HisPresentList, IndexCateList and HasChatAuth. Clicks start further requests, such as
 * PresentList, AddLike and VipList, that come back the same way, and disposeMsg reacts to
 * framework messages 10001 to 10003. The fields isLike, haschat, chatprice, mCate and data hold
 * response results that later clicks read, so a click before its response sees the field's initial
 * value.
 */
package com.daltetia.dsq.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.banner.CirleCurr;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MCate;
import com.daltetia.common.proto.MCateList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUser;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.act.ChatActivity;
import com.daltetia.dsq.ada.AdaAohao;
import com.daltetia.dsq.ada.AdaDttp;
import com.daltetia.dsq.ada.AdaGerenBanner;
import com.daltetia.dsq.ada.AdaLiwu;
import com.daltetia.dsq.ada.IndexFragmentPagerAdapter;
import com.daltetia.dsq.util.ShareUtils;
import com.daltetia.dsq.view.FixGridLayout;
import com.daltetia.dsq.view.HorizontalListView;
import com.daltetia.dsq.view.MViewPager;
import com.daltetia.dsq.view.MyGridView;
import com.daltetia.dsq.view.MyScrollView;
import com.daltetia.fx.proto.MPresent;
import com.daltetia.fx.proto.MPresentList;
import com.daltetia.fx.proto.MVipList;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.List;

public class FrgPersonDetail extends BaseFrg {
	public MImageView iv_bg;
	public TextView tv_name, tv_nickname, tv_sex, tv_age, tv_city, tv_zeouxueli,
			tv_zeoufangche, tv_zeoushouru, tv_zy, tv_qita, tv_minzu,
			tv_chushengriqi, tv_xingzuo, tv_shengao, tv_tixing, tv_zhiye,
			tv_yueshouru, tv_xueli, tv_hunyin, tv_zinv, tv_fangche, tv_info,
			tv_nianlinfanwi, tv_shengaofanwei;
	public ImageView iv_sex;
	public HorizontalListView hlv_dongtai;
	public LinearLayout lin_has_liwu, lin_liwu, lin_no_liwu, bottom;
	public CirleCurr mCirleCurr;
	public TextView clktv_zuzhudi;
	public RelativeLayout rel_liwu;
	public TextView clktv_has_liwu_song, clktv_no_liwu_song;
	public ImageView clkiv_finish, clkiv_setting;
	public RelativeLayout clkrel_xihuan, clkrel_liaotian, clkrel_hongniang;
	public TextView tv_xihuan;
	public MyScrollView mScrollView;
	public MyGridView gv_liwu, gv_ah;
	public MViewPager vp_cate;
	public LinearLayout lin_point;
	public FixGridLayout fgl_xingqu;
	private int isLike;
	private String mid;
	private List<String> xqah = new ArrayList<>();
	private MUser data = new MUser();
	private MCate mCate = new MCate();
	public ImageView title;
	private List<Fragment> fragments = new ArrayList<>();

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_person_detail);
		LoadingShow = true;
		// mid identifies the viewed user in every request, in the chat intent and in the share
		// link.
		mid = getActivity().getIntent().getStringExtra("mid");
		initView();
		loaddata();
	};

	@Override
	public void disposeMsg(int id, Object obj) {
		super.disposeMsg(id, obj);
		// 10001 re-checks chat permission, 10002 reloads the received gifts and hides the
		// gift-picker overlay, and 10003 closes the screen.
		switch (id) {
		case 10001:
			ApisFactory.getApiMHasChatAuth().load(getContext(),
					FrgPersonDetail.this, "HasChatAuth", mid);
			break;
		case 10002:
			ApisFactory.getApiMHisPresentList().load(getContext(),
					FrgPersonDetail.this, "HisPresentList", mid);
			rel_liwu.setVisibility(View.GONE);
			break;
		case 10003:
			getActivity().finish();
			break;
		}
	}

	private void initView() {
		findVMethod();
	}

	private void findVMethod() {
		iv_bg = (MImageView) findViewById(R.id.iv_bg);
		tv_name = (TextView) findViewById(R.id.tv_name);
		iv_sex = (ImageView) findViewById(R.id.iv_sex);
		tv_age = (TextView) findViewById(R.id.tv_age);
		tv_city = (TextView) findViewById(R.id.tv_city);
		hlv_dongtai = (HorizontalListView) findViewById(R.id.hlv_dongtai);
		tv_nickname = (TextView) findViewById(R.id.tv_nickname);
		tv_sex = (TextView) findViewById(R.id.tv_sex);
		tv_minzu = (TextView) findViewById(R.id.tv_minzu);
		clktv_zuzhudi = (TextView) findViewById(R.id.clktv_zuzhudi);
		tv_chushengriqi = (TextView) findViewById(R.id.tv_chushengriqi);
		tv_xingzuo = (TextView) findViewById(R.id.tv_xingzuo);
		tv_shengao = (TextView) findViewById(R.id.tv_shengao);
		tv_tixing = (TextView) findViewById(R.id.tv_tixing);
		tv_zhiye = (TextView) findViewById(R.id.tv_zhiye);
		tv_yueshouru = (TextView) findViewById(R.id.tv_yueshouru);
		tv_xueli = (TextView) findViewById(R.id.tv_xueli);
		tv_hunyin = (TextView) findViewById(R.id.tv_hunyin);
		tv_zinv = (TextView) findViewById(R.id.tv_zinv);
		tv_fangche = (TextView) findViewById(R.id.tv_fangche);
		fgl_xingqu = (FixGridLayout) findViewById(R.id.fgl_xingqu);
		tv_info = (TextView) findViewById(R.id.tv_info);
		tv_nianlinfanwi = (TextView) findViewById(R.id.tv_nianlinfanwi);
		tv_shengaofanwei = (TextView) findViewById(R.id.tv_shengaofanwei);
		tv_zeouxueli = (TextView) findViewById(R.id.tv_zeouxueli);
		tv_zeoushouru = (TextView) findViewById(R.id.tv_zeoushouru);
		tv_zeoufangche = (TextView) findViewById(R.id.tv_zeoufangche);
		tv_qita = (TextView) findViewById(R.id.tv_qita);
		lin_has_liwu = (LinearLayout) findViewById(R.id.lin_has_liwu);
		clktv_has_liwu_song = (TextView) findViewById(R.id.clktv_has_liwu_song);
		lin_liwu = (LinearLayout) findViewById(R.id.lin_liwu);
		gv_liwu = (MyGridView) findViewById(R.id.gv_liwu);
		lin_no_liwu = (LinearLayout) findViewById(R.id.lin_no_liwu);
		clktv_no_liwu_song = (TextView) findViewById(R.id.clktv_no_liwu_song);
		clkiv_finish = (ImageView) findViewById(R.id.clkiv_finish);
		clkiv_setting = (ImageView) findViewById(R.id.clkiv_setting);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		clkrel_xihuan = (RelativeLayout) findViewById(R.id.clkrel_xihuan);
		clkrel_liaotian = (RelativeLayout) findViewById(R.id.clkrel_liaotian);
		clkrel_hongniang = (RelativeLayout) findViewById(R.id.clkrel_hongniang);
		tv_zy = (TextView) findViewById(R.id.tv_zy);
		gv_ah = (MyGridView) findViewById(R.id.gv_ah);
		tv_xihuan = (TextView) findViewById(R.id.tv_xihuan);
		vp_cate = (MViewPager) findViewById(R.id.vp_cate);
		lin_point = (LinearLayout) findViewById(R.id.lin_point);
		rel_liwu = (RelativeLayout) findViewById(R.id.rel_liwu);
		mCirleCurr = (CirleCurr) findViewById(R.id.mCirleCurr);
		mScrollView = (MyScrollView) findViewById(R.id.mScrollView);
		title = (ImageView) findViewById(R.id.title);

		// Every clickable view is routed through Helper.delayClickLitener to this fragment's
		// onClick, which dispatches on the view id.
		clktv_zuzhudi.setOnClickListener(Helper.delayClickLitener(this));
		clktv_has_liwu_song.setOnClickListener(Helper.delayClickLitener(this));
		clktv_no_liwu_song.setOnClickListener(Helper.delayClickLitener(this));
		clkiv_finish.setOnClickListener(Helper.delayClickLitener(this));
		clkiv_setting.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_xihuan.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_liaotian.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_hongniang.setOnClickListener(Helper.delayClickLitener(this));
		rel_liwu.setOnClickListener(Helper.delayClickLitener(this));
		gv_ah.setFocusable(false);
	}

	public void loaddata() {
		// Stores the viewed user's id in the shared F.personId before any request for that user is
		// sent.
		F.personId = mid;
		ApisFactory.getApiMGetUserDetail().load(getContext(), this,
				"GetUserDetail", mid);
		ApisFactory.getApiMHisPresentList().load(getContext(), this,
				"HisPresentList", mid);
		com.daltetia.fx.proto.ApisFactory.getApiMIndexCateList().load(
				getContext(), this, "IndexCateList");
		ApisFactory.getApiMHasChatAuth().load(getContext(), this,
				"HasChatAuth", mid);
		mScrollView.setOnScrollListener(new MyScrollView.OnScrollListener() {

			@Override
			public void onScroll(int y) {
				// The title image fades in as the page scrolls: alpha is y / 120, so y = 0 gives
				// 0, y = 60 gives 0.5 and y = 120 gives 1.0.
				title.setBackgroundColor(getContext().getResources().getColor(
						R.color.A));
				title.setAlpha((float) (y / 120.0));
			}
		});
	}

	/**
	 * Keeps only the first category, which the matchmaker button opens. An empty list resets mCate
	 * to a blank MCate, and a failed response leaves the previous value.
	 */
	public void IndexCateList(MCateList data, Son son) {
		if (data != null && son.getError() == 0) {
			mCate = new MCate();
			if (data.list.size() > 0) {
				mCate = data.list.get(0);
			}
		}
	}

	private int haschat;
	private String chatprice;

	/**
	 * code is stored in haschat, where -1 makes the chat button offer VIP plans instead of opening
	 * chat; msg is kept as chatprice and passed on to F.getVip.
	 */
	public void HasChatAuth(MRet data, Son son) {
		if (data != null && son.getError() == 0) {
			haschat = data.code;
			chatprice = data.msg;
		}
	}

	public void GetUserDetail(MUser data, Son son) {
		if (data != null && son.getError() == 0) {
			this.data = data;
			// isLike is 0 or 1 and picks the like button's label; any other value leaves the label
			// from the layout.
			isLike = data.islike;
			mCirleCurr.setAdapter(new AdaGerenBanner(getContext(), data.photos));
			// Tapping the photo banner closes the screen.
			mCirleCurr.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					getActivity().finish();
				}
			});
			switch (isLike) {
			case 0:
				tv_xihuan.setText("喜欢");
				break;
			case 1:
				tv_xihuan.setText("取消喜欢");
				break;
			}
			iv_bg.setObj(data.bgImg);
			tv_name.setText(data.nickName);
			// Sex 1 shows the male icon and 2 the female icon; other values leave the icon
			// unchanged.
			switch (data.sex) {
			case 1:
				iv_sex.setImageResource(R.drawable.dst_bt_nan_h);
				break;
			case 2:
				iv_sex.setImageResource(R.drawable.dst_bt_nv_h);
				break;
			}

			tv_nickname.setText(data.nickName);
			tv_age.setText(data.age + "岁");
			switch (data.sex) {
			case 1:
				tv_sex.setText("男");
				tv_sex.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.dst_bt_nan_h, 0, 0, 0);
				break;
			case 2:
				tv_sex.setText("女");
				tv_sex.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.dst_bt_nv_h, 0, 0, 0);
				break;
			}
			if (data.detail != null) {
				tv_minzu.setText(data.detail.nation);
				clktv_zuzhudi.setText(data.detail.household);
				tv_chushengriqi.setText(data.detail.birthday);
				tv_xingzuo.setText(data.detail.starlocait);
				tv_shengao.setText(data.detail.bodylength);
				tv_tixing.setText(data.detail.bodyshape);
				tv_zhiye.setText(data.detail.profession);
				tv_zy.setText(data.detail.profession);
				// For household "A-B" the city shown is "B", and for "A-B-C" it is also "B"; a
				// value without "-" is shown whole.
				if (data.detail.household.split("-").length > 1) {
					tv_city.setText(data.detail.household.split("-")[1]);
				} else {
					tv_city.setText(data.detail.household);
				}
				tv_yueshouru.setText(data.detail.incomeSection);
				tv_xueli.setText(data.detail.education);
				tv_hunyin.setText(data.detail.marriage);
				tv_zinv.setText(data.detail.childrens);
				tv_fangche.setText(data.detail.houseandcar);
				tv_info.setText(data.detail.info);
				// The hobby list is rebuilt on every response, but the grid adapter is replaced
				// only when hobby is non-empty, so an empty hobby keeps whatever the grid showed
				// before.
				xqah = new ArrayList<>();

				if (!TextUtils.isEmpty(data.detail.hobby)) {
					if (data.detail.hobby.contains(",")) {
						for (int i = 0; i < data.detail.hobby.split(",").length; i++) {
							xqah.add(data.detail.hobby.split(",")[i]);
						}
					} else {
						xqah.add(data.detail.hobby);
					}
					gv_ah.setAdapter(new AdaAohao(getContext(), xqah));
				}
			}
			// Partner-requirement fields are filled only when the response carries a condition
			// object.
			if (data.condition != null) {
				tv_nianlinfanwi.setText(data.condition.ageSection);
				tv_shengaofanwei.setText(data.condition.heightSection);
				tv_zeouxueli.setText(data.condition.education);
				tv_zeoushouru.setText(data.condition.income);
				tv_zeoufangche.setText(data.condition.houseandcar);
				tv_qita.setText(data.condition.info);
			}
			hlv_dongtai.setAdapter(new AdaDttp(getContext(), data.circleList));
			// Tapping the posts strip opens that user's post list in a TitleAct.
			hlv_dongtai.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Helper.startActivity(getContext(), FrgPersonDongtai.class,
							TitleAct.class, "mid", mid);
				}
			});
		}
	}

	/**
	 * With at least one gift, the gift grid is shown and the "no gifts" block hidden; with none,
	 * the reverse. lin_liwu becomes visible in both cases, and a failed response changes nothing.
	 */
	public void HisPresentList(MPresentList data, Son son) {
		if (data != null && son.getError() == 0) {
			if (data.list.size() > 0) {
				lin_has_liwu.setVisibility(View.VISIBLE);
				lin_no_liwu.setVisibility(View.GONE);
				lin_liwu.setVisibility(View.VISIBLE);
				gv_liwu.setAdapter(new AdaLiwu(getContext(), data.list));
			} else {
				lin_has_liwu.setVisibility(View.GONE);
				lin_no_liwu.setVisibility(View.VISIBLE);
				lin_liwu.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Builds the gift picker: the full gift catalogue is cut into pages of 15 and stored in the
	 * shared F.Presents, with one FrgGift per page that gets its page index as the "position"
	 * argument. For 32 gifts this makes 3 pages and 3 dots.
	 */
	public void PresentList(MPresentList data, Son son) {
		if (data != null && son.getError() == 0) {
			LoadingShow = true;
			rel_liwu.setVisibility(View.VISIBLE);
			F.Presents = new ArrayList<>();
			F.Presents = createList(data.list, 15);
			fragments = new ArrayList<>();
			for (int i = 0; i < F.Presents.size(); i++) {
				FrgGift mFrgGift = new FrgGift();
				Bundle bundle = new Bundle();
				bundle.putInt("position", i);
				mFrgGift.setArguments(bundle);
				fragments.add(mFrgGift);
			}
			vp_cate.setAdapter(new IndexFragmentPagerAdapter(
					getChildFragmentManager(), fragments));
			vp_cate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					addBottomDots(position);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {
				}
			});
			// Draws the page dots with the first page marked, since onPageSelected fires only
			// after a page change.
			addBottomDots(0);
		}
	}

	/**
	 * After a gift is sent, the received-gift list is reloaded so the grid includes the new gift.
	 */
	public void SendGift(MRet data, Son son) {
		if (data != null && son.getError() == 0) {
			LoadingShow = false;
			Helper.toast("赠送礼物成功", getContext());
			ApisFactory.getApiMHisPresentList().load(getContext(),
					FrgPersonDetail.this, "HisPresentList", mid);
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.clktv_zuzhudi == v.getId()) {

		} else if (R.id.clktv_has_liwu_song == v.getId()) {
			ApisFactory.getApiMPresentList().load(getContext(), this,
					"PresentList");
			LoadingShow = false;
		} else if (R.id.clktv_no_liwu_song == v.getId()) {
			ApisFactory.getApiMPresentList().load(getContext(), this,
					"PresentList");
			LoadingShow = false;
		} else if (R.id.clkiv_finish == v.getId()) {
			getActivity().finish();
		} else if (R.id.clkiv_setting == v.getId()) {
			// The share links use BaseConfig.getUri(): the profile page with mid and the image
			// download with data.headImg. Until GetUserDetail succeeds, data is the initial empty
			// MUser.
			ShareUtils.share(
					getActivity(),
					"逗约",
					"我在这里，你在哪？",
					BaseConfig.getUri() + "/m/userInfo.html?id=" + mid,
					BaseConfig.getUri() + "/download.do?id=" + data.headImg);
		} else if (R.id.clkrel_xihuan == v.getId()) {
			// Sends 1.0 to like and 2.0 to unlike. isLike and the label change only in AddLike,
			// once the server confirms.
			switch (isLike) {
			case 0:
				ApisFactory.getApiMAddLike().load(getContext(), this,
						"AddLike", mid, 1.0);
				break;
			case 1:
				ApisFactory.getApiMAddLike().load(getContext(), this,
						"AddLike", mid, 2.0);
				break;
			}
		} else if (R.id.clkrel_liaotian == v.getId()) {
			// Users whose VIP level is above 0 open chat directly. Others open it unless haschat
			// is -1, which loads VIP plans instead; before HasChatAuth answers, haschat is 0, so
			// chat opens. Opening chat also sends 10001 to the "FrgHuihua" handler.
			if (F.user.vip != null && F.user.vip.level > 0) {
				Intent intent = new Intent(getContext(), ChatActivity.class);
				intent.putExtra("conv_title", data.nickName);
				intent.putExtra("targetId", mid);
				startActivity(intent);
				Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
			} else {
				if (haschat == -1) {
					ApisFactory.getApiMVipList().load(getContext(),
							FrgPersonDetail.this, "VipList");
				} else {
					Intent intent = new Intent(getContext(), ChatActivity.class);
					intent.putExtra("conv_title", data.nickName);
					intent.putExtra("targetId", mid);
					startActivity(intent);
					Frame.HANDLES.sentAll("FrgHuihua", 10001, null);
				}
			}

		} else if (R.id.clkrel_hongniang == v.getId()) {
			// Opens the store list for the category kept by IndexCateList, passing its name as
			// title and its code as catecode.
			Helper.startActivity(getContext(), FrgStoreList.class,
					TitleAct.class, "title", mCate.name, "catecode", mCate.code);
		} else if (R.id.rel_liwu == v.getId()) {
			// Tapping the overlay backdrop closes the gift picker.
			rel_liwu.setVisibility(View.GONE);
		}
	}

	public void VipList(MVipList mVipList, Son son) {
		if (mVipList != null && son.getError() == 0) {
			// Hands the VIP plans to F.getVip together with the chat price from HasChatAuth and
			// the viewed user's id.
			F.getVip(getContext(), 2, chatprice, mid, mVipList.list);
		}
	}

	public void AddLike(MRet data, Son son) {
		if (data != null && son.getError() == 0) {
			// Flips the like state and label only after a successful response, then notifies the
			// handlers named in the comma-separated "FrgDongtai,FrgWxhdr" with 10001.
			switch (isLike) {
			case 0:
				isLike = 1;
				tv_xihuan.setText("取消喜欢");
				break;
			case 1:
				isLike = 0;
				tv_xihuan.setText("喜欢");
				break;
			}
			Frame.HANDLES.sentAll("FrgDongtai,FrgWxhdr", 10001, null);
		}
	}

	public void OnShareOk(MRet data, Son son) {
		if (data != null && son.getError() == 0) {

		}
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		// Hides the framework action bar; the fading title image set up in loaddata takes its
		// place.
		actionBar.setVisibility(View.GONE);
	}

	/**
	 * Splits target into consecutive chunks of size items, keeping their order. Only the last chunk
	 * may be shorter. An empty target gives an empty list, and size must be above 0. For example,
	 * 32 items with size 15 give arrSize = 32/15 + 1 = 3.
	 */
	public static List<List<MPresent>> createList(List<MPresent> target,
			int size) {
		List<List<MPresent>> listArr = new ArrayList<List<MPresent>>();
		int arrSize = target.size() % size == 0 ? target.size() / size : target
				.size() / size + 1;
		for (int i = 0; i < arrSize; i++) {
			List<MPresent> sub = new ArrayList<MPresent>();
			// Chunk i covers indexes i*size to size*(i+1)-1; for 32 items and size 15, chunk 2
			// spans 30 to 44, and the bounds check keeps only 30 and 31.
			for (int j = i * size; j <= size * (i + 1) - 1; j++) {
				if (j <= target.size() - 1) {
					sub.add(target.get(j));
				}
			}
			listArr.add(sub);
		}
		return listArr;
	}

	private ImageView[] dots;

	// 底部小点
	private void addBottomDots(int currentIndex) {
		// Rebuilds one dot per gift page on each call, removing the previous dots first, so
		// currentIndex must be below F.Presents.size().
		dots = new ImageView[F.Presents.size()];
		lin_point.removeAllViews();
		for (int i = 0; i < dots.length; i++) {
			dots[i] = new ImageView(getContext());
			dots[i].setImageResource(R.drawable.dst_bt_fenyepuper_n);
			dots[i].setPadding(10, 0, 10, 0);
			lin_point.addView(dots[i]);
		}

		// With zero pages there are no dots to highlight, so indexing is skipped.
		if (dots.length > 0) {
			dots[currentIndex].setImageResource(R.drawable.dst_bt_fenyepuper_h);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards activity results to UMShareAPI so the share started from the share button
		// receives its callback.
		UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode,
				data);
	}
}
