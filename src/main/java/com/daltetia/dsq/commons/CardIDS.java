/*
 * Holds forty public int constants prefixed CARDID_, numbered 8001 through 8040 in steps of one
 * with no gaps or repeats. Because every value is distinct, any two of them can sit in one switch
 * or one map without clashing.
 */
package com.daltetia.dsq.commons;

/**
 * Each field is a static final int initialised with a literal, so it is a compile-time constant
 * that Java copies into every class that reads it. After changing a value, each of those classes
 * must be recompiled. Adding the next card as 8041 keeps the run unbroken.
 */
public class CardIDS {
    public static final int CARDID_AOHAO = 8001;//熬号
    public static final int CARDID_MYDONGTAISON = 8002;//我的动态的子
    public static final int CARDID_STORECATEHEAD = 8003;
    public static final int CARDID_LIKEME = 8004;//喜欢我的
    public static final int CARDID_WODELIWU = 8005;//我的礼物
    public static final int CARDID_PERSONDONGTAI = 8006;//附近用户动态
    public static final int CARDID_PERSONDONGTAISON = 8007;//附近用户动态子
    public static final int CARDID_STORELISTGOOD = 8008;//店铺
    public static final int CARDID_BLACKLIST = 8009;//黑名单
    public static final int CARDID_STORE = 8010;//店铺首页
    public static final int CARDID_MYDONGTAI = 8011;//我的动态
    public static final int CARDID_HUIHUALIST = 8012;//个人会话列表
    public static final int CARDID_PARAMETERS = 8013;//设置界面参数
    public static final int CARDID_LIWU = 8014;//礼物界面
    public static final int CARDID_SOUSUO = 8015;//搜索界面
    public static final int CARDID_DTTP = 8016;//发布动态动态界面选择图片
    public static final int CARDID_WODEXIAOXI = 8017;//我的消息
    public static final int CARDID_GERENBANNER = 8018;//个人界面头部
    public static final int CARDID_XIANGQINHUI = 8019;//相亲会
    public static final int CARDID_XINDONG = 8020;//心动
    public static final int CARDID_STORETOP = 8021;//店铺界面头部
    public static final int CARDID_DONGTAI = 8022;//動態
    public static final int CARDID_MYORDER = 8023;//我的订单
    public static final int CARDID_FAXIANHUODONGIMG = 8024;//发现活动图片
    public static final int CARDID_CATEHUODONGIMG = 8025;//类型
    public static final int CARDID_FAXIANBANNER = 8026;//发现头部图片
    public static final int CARDID_WXHDR = 8027;//微信提醒礼物
    public static final int CARDID_FAXIAN = 8028;//发现
    public static final int CARDID_LIKEMENOVIP = 8029;//喜欢我的（非VIP）
    public static final int CARDID_CATEBANNER = 8030;//类型头部
    public static final int CARDID_SONGLIWU = 8031;//送礼
    public static final int CARDID_STOREGOOD = 8032;//店铺商品展示
    public static final int CARDID_VIP = 8033;//VIP
    public static final int CARDID_GOODSIMG = 8034;//商品图片
    public static final int CARDID_FUJINREN = 8035;//附近人
    public static final int CARDID_DONGTAIPIC = 8036;//发动态选图
    public static final int CARDID_FAXIANHEAD = 8037;//发现选图集合
    public static final int CARDID_QU = 8038;//区
    public static final int CARDID_FAXIANCATESON = 8039;//发现分类
    public static final int CARDID_COMMENT = 8040;//评论
}
