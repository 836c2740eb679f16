/*
 * Shows a deck of user cards from ApiMIndexUserList that can be swiped left or right, with buttons
 * that swipe for the user, open a paged gift panel, share the top card's profile or, for VIP
 * users, bring back the last card dragged away. Server replies come back to IndexUserList,
 * PresentList, AddLike and SendGift. IndexUserList and setHuacuo each rebuild the adapter, swipe
 * callback, ItemTouchHelper and layout manager around the list field. The swipe callbacks update
 * listYiHua and the current card ids (userid, head, url, F.personId), send a like on a right swipe
 * and reload the list when it runs low. create must run first, since every listener and request
 * depends on the views it finds.
 */
package com.daltetia.dsq.frg;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MUserMini;
import com.daltetia.common.proto.MUserMiniList;
import com.daltetia.common.proto.apis.ApiMIndexUserList;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.IndexFragmentPagerAdapter;
import com.daltetia.dsq.cardswipelayout.CardConfig;
import com.daltetia.dsq.cardswipelayout.CardItemTouchHelperCallback;
import com.daltetia.dsq.cardswipelayout.CardLayoutManager;
import com.daltetia.dsq.cardswipelayout.CardRecyclerView;
import com.daltetia.dsq.cardswipelayout.OnItemClickListener;
import com.daltetia.dsq.cardswipelayout.OnSwipeListener;
import com.daltetia.dsq.util.ShareUtils;
import com.daltetia.dsq.view.MViewPager;
import com.daltetia.fx.proto.MPresent;
import com.daltetia.fx.proto.MPresentList;
import com.umeng.socialize.UMShareAPI;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the OnSwipeListener of each CardItemTouchHelperCallback it builds, so onSwiping,
 * onSwiped and onSwipedClear receive the deck's swipe events.
 */
public class FrgXindong extends BaseFrg implements OnSwipeListener<MUserMini> {
    private int state;

    public ImageView iv_back;
    public ImageView iv_no_like;
    public ImageView iv_liwu;
    public ImageView iv_like;
    public ImageView iv_share;
    public CardRecyclerView recyclerView;
    public RelativeLayout rel_liwu;
    public LinearLayout bottom;
    public MViewPager vp_cate;
    public LinearLayout lin_point;
    /**
     * The deck now shown. MyAdapter reads this field on every bind, and IndexUserList and
     * setHuacuo replace it with a new list before handing it to a new CardItemTouchHelperCallback.
     */
    private List<MUserMini> list = new ArrayList<>();
    /**
     * Cards recorded by onSwiping while dragged off the top, oldest first; setHuacuo takes cards
     * back from the end.
     */
    private List<MUserMini> listYiHua = new ArrayList<>();
    /**
     * userid, head and url describe the card at index position of list; the share button and both
     * tap handlers read them.
     */
    private String userid;
    private String head;
    private List<Fragment> fragments = new ArrayList<>();
    private CardItemTouchHelperCallback<MUserMini> cardCallback;
    private ItemTouchHelper touchHelper;
    /**
     * Item touch listener last added by setHuacuo, kept so the next rebuild can remove it; null
     * until then.
     */
    private OnItemClickListener itemClickListener;
    private MUserMini userMini = new MUserMini();
    private long time;
    /**
     * Index into list of the current card; each rebuild sets it back to 0.
     */
    private int position;
    private boolean isChangeCity = false;
    private String url;
    private ImageView[] dots;

    @Override
    protected void create(Bundle savedInstanceState) {
        setContentView(R.layout.frg_xindong);
        initView();
        loaddata();
    }


    @Override
    public void disposeMsg(int what, Object obj) {
        super.disposeMsg(what, obj);
        switch (what) {
            case 10001:
                isChangeCity = true;
                ApiMIndexUserList mIndexUserList = ApisFactory.getApiMIndexUserList();
                mIndexUserList.setHasPage(true);
                mIndexUserList.setPage(1L);
                // Integer.MAX_VALUE as page size asks for all users in one page, so only page 1 is
                // ever requested.
                mIndexUserList.setPageSize((long) Integer.MAX_VALUE);
                mIndexUserList.load(getContext(), this, "IndexUserList");
                break;
        }
    }

    private void initView() {

        findVMethod();


    }

    //找组件ID
    private void findVMethod() {
        iv_back = (ImageView) findViewById(R.id.iv_back);
        iv_no_like = (ImageView) findViewById(R.id.iv_no_like);
        iv_liwu = (ImageView) findViewById(R.id.iv_liwu);
        iv_like = (ImageView) findViewById(R.id.iv_like);
        iv_share = (ImageView) findViewById(R.id.iv_share);
        recyclerView = (CardRecyclerView) findViewById(R.id.recyclerView);
        bottom = (LinearLayout) findViewById(R.id.bottom);
        rel_liwu = (RelativeLayout) findViewById(R.id.rel_liwu);
        vp_cate = (MViewPager) findViewById(R.id.vp_cate);
        lin_point = (LinearLayout) findViewById(R.id.lin_point);
    }

    /**
     * Resets list, starts the user and gift list requests, and wires the buttons. Every button
     * first checks the gift panel rel_liwu: if it is open, a tap only closes it, and the button's
     * own action runs only when it is closed.
     */
    public void loaddata() {

        list = new ArrayList<>();
        initData();
        // Requests the gift list; PresentList builds the gift pages from the reply, apart from the
        // user list.
        ApisFactory.getApiMPresentList().load(getContext(), this, "PresentList");
        iv_like.setOnClickListener(F.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rel_liwu.getVisibility() == View.VISIBLE) {
                    rel_liwu.setVisibility(View.GONE);
                } else {
                    // Drives the same swipe a drag would, so onSwiped handles it afterwards; this
                    // needs cardCallback, which exists only after IndexUserList has run.
                    cardCallback.handleCardSwipe(ItemTouchHelper.RIGHT, 300);
                }

            }
        })

        );
        iv_no_like.setOnClickListener(F.delayClickLitener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rel_liwu.getVisibility() == View.VISIBLE) {
                    rel_liwu.setVisibility(View.GONE);
                } else {
                    // Left counterpart of the like button; no like request follows, since onSwiped
                    // sends AddLike only for right swipes.
                    cardCallback.handleCardSwipe(ItemTouchHelper.LEFT, 300);
                }

            }
        }));

        // The gift button toggles rel_liwu open and closed.
        iv_liwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rel_liwu.getVisibility() == View.VISIBLE) {
                    rel_liwu.setVisibility(View.GONE);
                } else {
                    rel_liwu.setVisibility(View.VISIBLE);
                }
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rel_liwu.getVisibility() == View.VISIBLE) {
                    rel_liwu.setVisibility(View.GONE);
                } else {
                    // Shares links built from BaseConfig.getUri(): the profile page for userid and
                    // a download of image head, both from the current card.
                    ShareUtils.share(getActivity(), "逗约", "我在这里，你在哪？", BaseConfig.getUri() + "/m/userInfo.html?id=" + userid, BaseConfig.getUri() + "/download.do?id=" + head);
                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rel_liwu.getVisibility() == View.VISIBLE) {
                    rel_liwu.setVisibility(View.GONE);
                } else {
                    // Only a user whose F.user.vip level is above zero may restore a card; a null
                    // vip or level 0 gets a toast.
                    if (F.user.vip != null && F.user.vip.level > 0) {
                        setHuacuo();
                    } else {
                        Helper.toast("未开通会员，无法操作", getContext());
                    }
                }
            }
        });

        // Tapping the panel's own background, or the bottom bar, closes the gift panel.
        rel_liwu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rel_liwu.setVisibility(View.GONE);
            }
        });
        bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rel_liwu.getVisibility() == View.VISIBLE) {
                    rel_liwu.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Downloads the image at url with HttpURLConnection and decodes it with BitmapFactory; an
     * IOException is printed and leaves the result null, as does a stream BitmapFactory cannot
     * decode.
     */
    private Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;

        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl
                    .openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }


    /**
     * Asks for page 1 of the user list with an unbounded page size, naming IndexUserList as the
     * method for the reply, which replaces the whole deck. onSwiped calls this again when fewer
     * than five cards remain.
     */
    private void initData() {
        ApiMIndexUserList mIndexUserList = ApisFactory.getApiMIndexUserList();
        mIndexUserList.setHasPage(true);
        mIndexUserList.setPage(1L);
        mIndexUserList.setPageSize((long) Integer.MAX_VALUE);
        mIndexUserList.load(getContext(), this, "IndexUserList");
    }

    /**
     * Binds each card from the fragment's list field at bind time, so a replaced list shows once a
     * new MyAdapter is set or notifyDataSetChanged runs.
     */
    private class MyAdapter extends RecyclerView.Adapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xindong, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((MyViewHolder) holder).iv_bg.setObj(list.get(position).indexImgId);

            ((MyViewHolder) holder).tv_name.setText(list.get(position).nickName);
            ((MyViewHolder) holder).tv_photo.setText(list.get(position).imgCnt + "");
            // sex 1 picks dst_bt_nan_h; every other value, 0 included, picks dst_bt_nv_h.
            if (list.get(position).sex == 1) {
                ((MyViewHolder) holder).iv_sex.setImageResource(R.drawable.dst_bt_nan_h);
            } else {
                ((MyViewHolder) holder).iv_sex.setImageResource(R.drawable.dst_bt_nv_h);
            }
            if (list.get(position).existMovie == 0) {
                ((MyViewHolder) holder).iv_video.setVisibility(View.INVISIBLE);
                ((MyViewHolder) holder).iv_play.setVisibility(View.GONE);
            } else {
                ((MyViewHolder) holder).iv_video.setVisibility(View.INVISIBLE);
                ((MyViewHolder) holder).iv_play.setVisibility(View.GONE);
            }

            // A vip with level above zero shows iv_vip and colours the name E7; a null vip counts
            // as no membership and gives E2.
            if (list.get(position).vip != null && list.get(position).vip.level > 0) {
                ((MyViewHolder) holder).iv_vip.setVisibility(View.VISIBLE);
                ((MyViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.E7));
            } else {
                ((MyViewHolder) holder).iv_vip.setVisibility(View.GONE);
                ((MyViewHolder) holder).tv_name.setTextColor(getResources().getColor(R.color.E2));
            }

            // isRealName 1 shows iv_shiming; any other value hides it.
            if (list.get(position).isRealName == 1) {
                ((MyViewHolder) holder).iv_shiming.setVisibility(View.VISIBLE);
            } else {
                ((MyViewHolder) holder).iv_shiming.setVisibility(View.GONE);
            }
            ((MyViewHolder) holder).tv_age.setText(list.get(position).age + "岁");
            ((MyViewHolder) holder).tv_city.setText(list.get(position).household);


        }

        @Override
        public int getItemCount() {
            // Follows the current list, so the count changes as soon as the field is replaced.
            return list.size();
        }

        /**
         * iv_bxh and iv_xh are never set in onBindViewHolder; their alpha is driven by onSwiping
         * and reset in onSwiped.
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            MImageView iv_bg;                 //背景图片
            ImageView iv_bxh;                //不喜欢描述图
            ImageView iv_xh;                  //喜欢描述图
            ImageView iv_play;              //播放按钮
            ImageView iv_video;             //播放主控件
            ImageView iv_vip;              //显示是否为会员
            ImageView  iv_shiming;          //显示是否已经实名认证
            ImageView iv_sex;              //区分性别
            TextView tv_photo;           //图片张数
            TextView tv_name;            //用户昵称
            TextView tv_age;             //用户年龄
            TextView tv_city;            //城市
            RelativeLayout rel_detail;   //按钮父布局

            MyViewHolder(View itemView) {
                super(itemView);
                iv_bg = (MImageView) itemView.findViewById(R.id.iv_bg);
                iv_bxh = (ImageView) itemView.findViewById(R.id.iv_bxh);
                iv_xh = (ImageView) itemView.findViewById(R.id.iv_xh);
                iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
                iv_video = (ImageView) itemView.findViewById(R.id.iv_video);
                iv_vip = (ImageView) itemView.findViewById(R.id.iv_vip);
                iv_shiming = (ImageView) itemView.findViewById(R.id.iv_shiming);
                iv_sex = (ImageView) itemView.findViewById(R.id.iv_sex);
                tv_photo = (TextView) itemView.findViewById(R.id.tv_photo);
                tv_name = (TextView) itemView.findViewById(R.id.tv_name);
                tv_age = (TextView) itemView.findViewById(R.id.tv_age);
                tv_city = (TextView) itemView.findViewById(R.id.tv_city);
                rel_detail = (RelativeLayout) itemView.findViewById(R.id.rel_detail);
            }
        }
    }

    //礼物列表开始api
    public void PresentList(MPresentList data, Son son) {
        // On success, splits the gifts into pages of 15 in F.Presents and makes one FrgGift per
        // page, passing the page index under the key position.
        if (data != null && son.getError() == 0) {
            F.Presents = new ArrayList<>();
            F.Presents = createList(data.list, 15);
            fragments = new ArrayList<>();

            // For 32 gifts createList gives pages of 15, 15 and 2 items, so three FrgGift pages
            // and three dots.
            for (int i = 0; i < F.Presents.size(); i++) {
                FrgGift page = new FrgGift();
                Bundle bundle = new Bundle();
                bundle.putInt("position", i);
                page.setArguments(bundle);
                fragments.add(page);
            }

            vp_cate.setAdapter(new IndexFragmentPagerAdapter(getChildFragmentManager(), fragments));
            vp_cate.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Redraws the dots so the selected page's dot is highlighted.
                    addBottomDots(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // The first page starts selected; with no gifts addBottomDots only clears lin_point.
            addBottomDots(0);

        }
    }

    /**
     * Replaces the deck with the server's list and rebuilds the adapter, swipe callback,
     * ItemTouchHelper and CardLayoutManager around it, so the callback works on the current list
     * object. The current card becomes index 0.
     */
    public void IndexUserList(MUserMiniList data, Son s) {
        if (data != null && s.getError() == 0) {
            isChangeCity = true;
            list = new ArrayList<>();
            isChangeCity = false;
            list.addAll(data.list);
            position = 0;
            // An empty list leaves the current card's ids as they were.
            if (list.size() > 0) {
                userid = list.get(position).id;
                head = list.get(position).indexImgId;
                F.personId = list.get(position).id;
                url = list.get(position).shareUrl;
            }
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(new MyAdapter());
            // The callback gets the new list and adapter; this fragment receives its swipe events.
            cardCallback = new CardItemTouchHelperCallback<>(recyclerView, recyclerView.getAdapter(), list);
            cardCallback.setOnSwipedListener(this);
            // The helper and the tap listener of an earlier deck are taken off first.
            if (touchHelper != null) touchHelper.attachToRecyclerView(null);
            recyclerView.removeOnItemTouchListener(itemClickListener);
            touchHelper = new ItemTouchHelper(cardCallback);
            // The layout manager takes the same touchHelper that is attached to the view at the
            // end.
            CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
            recyclerView.setLayoutManager(cardLayoutManager);
            // Detects taps by comparing the X of down and up; returning false leaves each event to
            // the RecyclerView's own handling, so drags still swipe.
            recyclerView.setOnTouchListener(new View.OnTouchListener() {
                float downX = 0, upX = 0;

                @Override
                public boolean onTouch(final View v, MotionEvent event) {
                    Log.d("FrgXindong", "event.getAction():" + event.getAction());
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            Log.i("OnTouch", "ACTION_DOWN开始触摸");
                            Log.i("OnTouch", "" + event.getX());
                            Log.i("OnTouch", "" + event.getY());
                            downX = event.getX();
                            break;
                        case MotionEvent.ACTION_UP:
                            Log.i("OnTouch", "ACTION_UP抬起手指");
                            Log.i("OnTouch", "" + event.getX());
                            Log.i("OnTouch", "" + event.getY());
                            // With downX 120.0 and upX 120.0 the difference is 0 and detail opens;
                            // upX 121.5 does nothing.
                            upX = event.getX();
                            // 按下与抬起位置相同视为点击
                            if (downX - upX == 0) {
                                Log.i("OnTouch", "dianji");
                                // Opens FrgPersonDetail in a TitleAct with the id held in userid
                                // under the key mid.
                                Helper.startActivity(getContext(), FrgPersonDetail.class, TitleAct.class, "mid", userid);
                            }

                            break;
                        default:
                            break;
                    }
                    return false;
                }
            });
            touchHelper.attachToRecyclerView(recyclerView);
        }
    }

    /**
     * Puts the most recently recorded card from listYiHua back on top and rebuilds the deck as
     * IndexUserList does, but taps go through an OnItemClickListener instead of the raw touch
     * listener.
     */
    private void setHuacuo() {
        List<MUserMini> oldList = list;
        list = new ArrayList<>();
        // Cards dragged but snapped back are still in the deck, so they are not restored.
        listYiHua.removeAll(oldList);
        // 取出listYiHua中最后划走的一条放回最前
        if (listYiHua.size() > 0) {
            // For a deck [C, D] with listYiHua [A, B, C], C is dropped as still present, B is
            // taken, and the deck becomes [B, C, D] with listYiHua [A].
            list.add(listYiHua.get(listYiHua.size() - 1));
            listYiHua.remove(listYiHua.size() - 1);
        }
        list.addAll(oldList);
        position = 0;
        // With the deck empty and nothing to restore, the current card's ids stay as they were.
        if (list.size() > 0) {
            userid = list.get(position).id;
            head = list.get(position).indexImgId;
            F.personId = list.get(position).id;
            url = list.get(position).shareUrl;
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new MyAdapter());
        cardCallback = new CardItemTouchHelperCallback<>(recyclerView, recyclerView.getAdapter(), list);
        cardCallback.setOnSwipedListener(this);
        if (touchHelper != null) touchHelper.attachToRecyclerView(null);
        touchHelper = new ItemTouchHelper(cardCallback);
        CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        // Taps on the restored deck go to this one item touch listener alone: the touch listener
        // of IndexUserList and the listener of an earlier restore are taken off.
        recyclerView.setOnTouchListener(null);
        recyclerView.removeOnItemTouchListener(itemClickListener);
        recyclerView.addOnItemTouchListener(itemClickListener = new OnItemClickListener(FrgXindong.this.recyclerView) {
            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh, int position) {

            }

            @Override
            public void onItemClick(RecyclerView.ViewHolder vh, int position) {
                // Opens the detail of userid, whatever position was tapped.
                Helper.startActivity(getContext(), FrgPersonDetail.class, TitleAct.class, "mid", userid);
            }
        });
        touchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
        MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
        viewHolder.itemView.setAlpha(1 - Math.abs(ratio) * 0.2f);
        if (direction == CardConfig.SWIPING_LEFT) {
            myHolder.iv_bxh.setAlpha(Math.abs(ratio));
        } else if (direction == CardConfig.SWIPING_RIGHT) {
            myHolder.iv_xh.setAlpha(Math.abs(ratio));
        } else {
            myHolder.iv_bxh.setAlpha(0f);
            myHolder.iv_xh.setAlpha(0f);
        }
        // Records the top card as swiped while dragging; the contains check keeps repeated swiping
        // callbacks for the same card from adding duplicates, so setHuacuo restores each card only
        // once. A card that snaps back stays recorded until setHuacuo drops it.
        if (list.size() > 0) {
            userMini = list.get(0);
            if (listYiHua.contains(userMini)) {

            } else {
                listYiHua.add(userMini);
            }
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, MUserMini userMini, int direction) {
        MyAdapter.MyViewHolder myHolder = (MyAdapter.MyViewHolder) viewHolder;
        viewHolder.itemView.setAlpha(1f);
        myHolder.iv_bxh.setAlpha(0f);
        myHolder.iv_xh.setAlpha(0f);
        // Refreshes the current card ids from index position, which the share button and tap
        // handlers read; the guard skips this once position is past the end of list.
        if (position < list.size()) {
            position = position++;
            userid = list.get(position).id;
            head = list.get(position).indexImgId;
            F.personId = list.get(position).id;
            url = list.get(position).shareUrl;
        }

        // With under five cards left, initData requests the full list again; the deck is replaced
        // only when IndexUserList gets the reply, while notifyDataSetChanged redraws the current
        // one now.
        if (list.size() < 5) {
            initData();
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        // A swipe to the right (CardConfig.SWIPED_RIGHT) sends a like for the swiped user, with 1
        // as the last request argument.
        if (direction == CardConfig.SWIPED_RIGHT) {
            // userMini here is the swiped card passed to this method, which hides the field of the
            // same name set in onSwiping.
            ApisFactory.getApiMAddLike().load(getContext(), this, "AddLike", userMini.id, 1d);
        }

    }

    //喜欢成功返回
    public void AddLike(MRet data, Son s) {
        // On a successful like, sends message 10001 through Frame.HANDLES to the handlers named
        // FrgDongtai and FrgWxhdr; 10001 is also the code disposeMsg here treats as a reload.
        if (data != null && s.getError() == 0) {
            Frame.HANDLES.sentAll("FrgDongtai,FrgWxhdr", 10001, null);
        }
    }

    //礼物发送返回
    public void SendGift(MRet data, Son s) {
        // Clears LoadingShow and confirms the gift with a toast; a failed reply does nothing in
        // this method.
        if (data != null && s.getError() == 0) {
            LoadingShow = false;
            Helper.toast("赠送礼物成功", getContext());
        }
    }

    @Override
    public void onSwipedClear() {

    }

    /**
     * Splits target into consecutive sublists of size items, the last holding the remainder. An
     * empty target gives an empty result, and size must be above zero or the modulo throws
     * ArithmeticException.
     */
    public static List<List<MPresent>> createList(List<MPresent> target, int size) {
        List<List<MPresent>> listArr = new ArrayList<List<MPresent>>();
        //获取被拆分的数组个数
        int arrSize = target.size() % size == 0 ? target.size() / size : target.size() / size + 1;
        for (int i = 0; i < arrSize; i++) {
            List<MPresent> sdata = new ArrayList<MPresent>();

            //把指定索引数据放入到list中
            for (int j = i * size; j <= size * (i + 1) - 1; j++) {
                // Skips indexes past the end, so the third sublist of that example takes only
                // items 30 and 31.
                if (j <= target.size() - 1) {
                    sdata.add(target.get(j));
                }
            }
            listArr.add(sdata);
        }
        return listArr;
    }

    //底部分页导航
    private void addBottomDots(int currentPage) {
        // Rebuilds one dot per gift page from scratch each call and highlights currentPage, which
        // must be below the page count; with no pages it only empties lin_point.
        dots = new ImageView[F.Presents.size()];
        lin_point.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new ImageView(getContext());
            dots[i].setImageResource(R.drawable.dst_bt_fenyepuper_n);
            dots[i].setPadding(10, 0, 10, 0);
            lin_point.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[currentPage].setImageResource(R.drawable.dst_bt_fenyepuper_h);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(getContext()).onActivityResult(requestCode, resultCode, data);
    }

}
