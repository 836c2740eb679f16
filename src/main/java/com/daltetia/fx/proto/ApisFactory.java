/*
 * Keeps construction of the app's API request objects in one place: every static getter calls one
 * class's no-argument constructor and returns the object typed as that concrete class. Callers can
 * therefore reach that class's own methods without a cast, and they need not know which of the two
 * imported packages holds it. The getters keep no state and never call each other, so they may be
 * called in any order, and whatever setup the returned object needs is left to the caller.
 */
package com.daltetia.fx.proto;

import com.daltetia.common.proto.apis.ApiMActivityDetail;
import com.daltetia.common.proto.apis.ApiMActivityList;
import com.daltetia.common.proto.apis.ApiMAddCircleComment;
import com.daltetia.common.proto.apis.ApiMAddLike;
import com.daltetia.common.proto.apis.ApiMAddTopic;
import com.daltetia.common.proto.apis.ApiMApplePaySuccess;
import com.daltetia.common.proto.apis.ApiMApplyBackOrder;
import com.daltetia.common.proto.apis.ApiMBackOrder;
import com.daltetia.common.proto.apis.ApiMBindPhone;
import com.daltetia.common.proto.apis.ApiMBindWechat;
import com.daltetia.common.proto.apis.ApiMBuyChatAuth;
import com.daltetia.common.proto.apis.ApiMChangePassword;
import com.daltetia.common.proto.apis.ApiMCheckMobileMsg;
import com.daltetia.common.proto.apis.ApiMCheckPwd;
import com.daltetia.common.proto.apis.ApiMCircleDetail;
import com.daltetia.common.proto.apis.ApiMCircleList;
import com.daltetia.common.proto.apis.ApiMCirclePrize;
import com.daltetia.common.proto.apis.ApiMCityList;
import com.daltetia.common.proto.apis.ApiMCityMatch;
import com.daltetia.common.proto.apis.ApiMCreditLogList;
import com.daltetia.common.proto.apis.ApiMDelCircle;
import com.daltetia.common.proto.apis.ApiMDelNotify;
import com.daltetia.common.proto.apis.ApiMFeedback;
import com.daltetia.common.proto.apis.ApiMFocusList;
import com.daltetia.common.proto.apis.ApiMForgetPassword;
import com.daltetia.common.proto.apis.ApiMGetMobileMsg;
import com.daltetia.common.proto.apis.ApiMGetNotifyList;
import com.daltetia.common.proto.apis.ApiMGetUserDetail;
import com.daltetia.common.proto.apis.ApiMGetUserInfo;
import com.daltetia.common.proto.apis.ApiMGoodsDetail;
import com.daltetia.common.proto.apis.ApiMGoodsList;
import com.daltetia.common.proto.apis.ApiMHasChatAuth;
import com.daltetia.common.proto.apis.ApiMIndexCateList;
import com.daltetia.common.proto.apis.ApiMIndexUserList;
import com.daltetia.common.proto.apis.ApiMJoinAct;
import com.daltetia.common.proto.apis.ApiMLogin;
import com.daltetia.common.proto.apis.ApiMLogout;
import com.daltetia.common.proto.apis.ApiMMyActivityList;
import com.daltetia.common.proto.apis.ApiMMyRecognizeInfo;
import com.daltetia.common.proto.apis.ApiMNearUserList;
import com.daltetia.common.proto.apis.ApiMNearlyAliAccount;
import com.daltetia.common.proto.apis.ApiMNewsList;
import com.daltetia.common.proto.apis.ApiMNotSeeHim;
import com.daltetia.common.proto.apis.ApiMNotify;
import com.daltetia.common.proto.apis.ApiMNotifyList;
import com.daltetia.common.proto.apis.ApiMOauthLogin;
import com.daltetia.common.proto.apis.ApiMOnShareOk;
import com.daltetia.common.proto.apis.ApiMRegist;
import com.daltetia.common.proto.apis.ApiMReportCircle;
import com.daltetia.common.proto.apis.ApiMSearchUserList;
import com.daltetia.common.proto.apis.ApiMStoreDetail;
import com.daltetia.common.proto.apis.ApiMStoreList;
import com.daltetia.common.proto.apis.ApiMSysParamByCode;
import com.daltetia.common.proto.apis.ApiMSysParams;
import com.daltetia.common.proto.apis.ApiMUnReadNotifyCnt;
import com.daltetia.common.proto.apis.ApiMUpdateUser;
import com.daltetia.common.proto.apis.ApiMUploadFile;
import com.daltetia.common.proto.apis.ApiMUploadLatLng;
import com.daltetia.common.proto.apis.ApiMUploadPhoto;
import com.daltetia.common.proto.apis.ApiMUploadRealInfo;
import com.daltetia.common.proto.apis.ApiMUserCircle;
import com.daltetia.common.proto.apis.ApiMUserIdFindInfo;
import com.daltetia.fx.proto.apis.ApiMAddBlack;
import com.daltetia.fx.proto.apis.ApiMAddOrder;
import com.daltetia.fx.proto.apis.ApiMAddVipOrder;
import com.daltetia.fx.proto.apis.ApiMBlackUserList;
import com.daltetia.fx.proto.apis.ApiMGoldenInfo;
import com.daltetia.fx.proto.apis.ApiMHisPresentList;
import com.daltetia.fx.proto.apis.ApiMLikeMeList;
import com.daltetia.fx.proto.apis.ApiMMyLikeList;
import com.daltetia.fx.proto.apis.ApiMMyMoneyLog;
import com.daltetia.fx.proto.apis.ApiMMyPresentList;
import com.daltetia.fx.proto.apis.ApiMOrderEdit;
import com.daltetia.fx.proto.apis.ApiMOrderList;
import com.daltetia.fx.proto.apis.ApiMPresentList;
import com.daltetia.fx.proto.apis.ApiMRechargeMoney;
import com.daltetia.fx.proto.apis.ApiMSendGift;
import com.daltetia.fx.proto.apis.ApiMUpdateCircleBg;
import com.daltetia.fx.proto.apis.ApiMUpdateSetting;
import com.daltetia.fx.proto.apis.ApiMUserSetting;
import com.daltetia.fx.proto.apis.ApiMVipList;
import com.daltetia.fx.proto.apis.ApiMsign;
import com.daltetia.fx.proto.apis.ApiMsignInfo;

/**
 * Static entry point for every API request class the app uses, both the shared ones under
 * com.daltetia.common.proto.apis and the ones under com.daltetia.fx.proto.apis. Each getter builds a new
 * instance on every call. Nothing is cached or shared, so one caller's setup never reaches another
 * caller. To add an endpoint, import its class and add a getter that follows the same pattern.
 */
public class ApisFactory {
	/**
	 * Getters from here through getApiMMyRecognizeInfo return classes imported from
	 * com.daltetia.common.proto.apis. Each one compiles only while its class keeps a public
	 * no-argument constructor, so giving one of those classes required constructor arguments
	 * breaks its getter here.
	 */
	public static ApiMCityList getApiMCityList() {
		return new ApiMCityList();
	}

	public static ApiMCityMatch getApiMCityMatch() {
		return new ApiMCityMatch();
	}

	public static ApiMCreditLogList getApiMCreditLogList() {
		return new ApiMCreditLogList();
	}

	/**
	 * Each getter is a bare constructor call with no arguments, so any input the returned object
	 * needs must be set by the caller after the call returns.
	 */
	public static ApiMUploadFile getApiMUploadFile() {
		return new ApiMUploadFile();
	}

	public static ApiMFeedback getApiMFeedback() {
		return new ApiMFeedback();
	}

	/**
	 * getApiMSysParams and getApiMSysParamByCode return two separate classes; their similar names
	 * do not make them interchangeable.
	 */
	public static ApiMSysParams getApiMSysParams() {
		return new ApiMSysParams();
	}

	public static ApiMSysParamByCode getApiMSysParamByCode() {
		return new ApiMSysParamByCode();
	}

	/**
	 * getApiMNotifyList here and getApiMGetNotifyList below differ by one word yet return
	 * different classes, as do getApiMNotify and getApiMDelNotify, so pick by the class and not by
	 * the name.
	 */
	public static ApiMNotifyList getApiMNotifyList() {
		return new ApiMNotifyList();
	}

	public static ApiMNotify getApiMNotify() {
		return new ApiMNotify();
	}

	public static ApiMDelNotify getApiMDelNotify() {
		return new ApiMDelNotify();
	}

	public static ApiMGetNotifyList getApiMGetNotifyList() {
		return new ApiMGetNotifyList();
	}

	public static ApiMFocusList getApiMFocusList() {
		return new ApiMFocusList();
	}

	public static ApiMIndexCateList getApiMIndexCateList() {
		return new ApiMIndexCateList();
	}

	public static ApiMNewsList getApiMNewsList() {
		return new ApiMNewsList();
	}

	/**
	 * Every getter name is get followed by the class name exactly as spelled, so finding or adding
	 * the getter for a class is a direct lookup on its name.
	 */
	public static ApiMUnReadNotifyCnt getApiMUnReadNotifyCnt() {
		return new ApiMUnReadNotifyCnt();
	}

	/**
	 * The list and detail getters for stores and goods return four separate classes, each as its
	 * own concrete type with no shared return type, so code that handles more than one must work
	 * with each type itself.
	 */
	public static ApiMStoreList getApiMStoreList() {
		return new ApiMStoreList();
	}

	public static ApiMStoreDetail getApiMStoreDetail() {
		return new ApiMStoreDetail();
	}

	public static ApiMGoodsList getApiMGoodsList() {
		return new ApiMGoodsList();
	}

	public static ApiMGoodsDetail getApiMGoodsDetail() {
		return new ApiMGoodsDetail();
	}

	public static ApiMAddLike getApiMAddLike() {
		return new ApiMAddLike();
	}

	public static ApiMIndexUserList getApiMIndexUserList() {
		return new ApiMIndexUserList();
	}

	public static ApiMNearUserList getApiMNearUserList() {
		return new ApiMNearUserList();
	}

	public static ApiMSearchUserList getApiMSearchUserList() {
		return new ApiMSearchUserList();
	}

	public static ApiMActivityList getApiMActivityList() {
		return new ApiMActivityList();
	}

	public static ApiMActivityDetail getApiMActivityDetail() {
		return new ApiMActivityDetail();
	}

	/**
	 * The circle getters from here to getApiMAddCircleComment each construct their own class, so
	 * an object obtained for one circle call cannot stand in for another.
	 */
	public static ApiMCircleList getApiMCircleList() {
		return new ApiMCircleList();
	}

	public static ApiMCircleDetail getApiMCircleDetail() {
		return new ApiMCircleDetail();
	}

	public static ApiMDelCircle getApiMDelCircle() {
		return new ApiMDelCircle();
	}

	public static ApiMUserCircle getApiMUserCircle() {
		return new ApiMUserCircle();
	}

	public static ApiMUploadLatLng getApiMUploadLatLng() {
		return new ApiMUploadLatLng();
	}

	public static ApiMCirclePrize getApiMCirclePrize() {
		return new ApiMCirclePrize();
	}

	public static ApiMAddCircleComment getApiMAddCircleComment() {
		return new ApiMAddCircleComment();
	}

	public static ApiMUserIdFindInfo getApiMUserIdFindInfo() {
		return new ApiMUserIdFindInfo();
	}

	public static ApiMAddTopic getApiMAddTopic() {
		return new ApiMAddTopic();
	}

	public static ApiMJoinAct getApiMJoinAct() {
		return new ApiMJoinAct();
	}

	public static ApiMMyActivityList getApiMMyActivityList() {
		return new ApiMMyActivityList();
	}

	public static ApiMReportCircle getApiMReportCircle() {
		return new ApiMReportCircle();
	}

	public static ApiMNotSeeHim getApiMNotSeeHim() {
		return new ApiMNotSeeHim();
	}

	/**
	 * getApiMHasChatAuth and getApiMBuyChatAuth are unrelated here: the factory only constructs,
	 * so obtaining one never creates, checks or changes the other.
	 */
	public static ApiMHasChatAuth getApiMHasChatAuth() {
		return new ApiMHasChatAuth();
	}

	public static ApiMBuyChatAuth getApiMBuyChatAuth() {
		return new ApiMBuyChatAuth();
	}

	public static ApiMOnShareOk getApiMOnShareOk() {
		return new ApiMOnShareOk();
	}

	/**
	 * getApiMBackOrder and getApiMApplyBackOrder return two distinct classes despite sharing most
	 * of their names.
	 */
	public static ApiMBackOrder getApiMBackOrder() {
		return new ApiMBackOrder();
	}

	public static ApiMApplyBackOrder getApiMApplyBackOrder() {
		return new ApiMApplyBackOrder();
	}

	public static ApiMNearlyAliAccount getApiMNearlyAliAccount() {
		return new ApiMNearlyAliAccount();
	}

	public static ApiMApplePaySuccess getApiMApplePaySuccess() {
		return new ApiMApplePaySuccess();
	}

	public static ApiMUploadPhoto getApiMUploadPhoto() {
		return new ApiMUploadPhoto();
	}

	/**
	 * getApiMGetUserDetail and getApiMGetUserInfo return different classes.
	 */
	public static ApiMGetUserDetail getApiMGetUserDetail() {
		return new ApiMGetUserDetail();
	}

	public static ApiMGetUserInfo getApiMGetUserInfo() {
		return new ApiMGetUserInfo();
	}

	public static ApiMGetMobileMsg getApiMGetMobileMsg() {
		return new ApiMGetMobileMsg();
	}

	public static ApiMCheckMobileMsg getApiMCheckMobileMsg() {
		return new ApiMCheckMobileMsg();
	}

	public static ApiMRegist getApiMRegist() {
		return new ApiMRegist();
	}

	/**
	 * getApiMLogin and getApiMOauthLogin below return separate classes, and the factory does not
	 * choose between them, so the caller decides which one to obtain.
	 */
	public static ApiMLogin getApiMLogin() {
		return new ApiMLogin();
	}

	public static ApiMOauthLogin getApiMOauthLogin() {
		return new ApiMOauthLogin();
	}

	public static ApiMUpdateUser getApiMUpdateUser() {
		return new ApiMUpdateUser();
	}

	public static ApiMForgetPassword getApiMForgetPassword() {
		return new ApiMForgetPassword();
	}

	public static ApiMChangePassword getApiMChangePassword() {
		return new ApiMChangePassword();
	}

	public static ApiMLogout getApiMLogout() {
		return new ApiMLogout();
	}

	public static ApiMCheckPwd getApiMCheckPwd() {
		return new ApiMCheckPwd();
	}

	public static ApiMBindPhone getApiMBindPhone() {
		return new ApiMBindPhone();
	}

	public static ApiMUploadRealInfo getApiMUploadRealInfo() {
		return new ApiMUploadRealInfo();
	}

	public static ApiMBindWechat getApiMBindWechat() {
		return new ApiMBindWechat();
	}

	/**
	 * This is the last getter for the common package; the ones after it return fx classes.
	 */
	public static ApiMMyRecognizeInfo getApiMMyRecognizeInfo() {
		return new ApiMMyRecognizeInfo();
	}

	/**
	 * From here to the end, classes come from com.daltetia.fx.proto.apis, which is not this file's
	 * own package, so they also need an import and a public no-argument constructor. A simple name
	 * present in both imported packages could not be imported twice, so class names must stay
	 * unique across the two.
	 */
	public static ApiMHisPresentList getApiMHisPresentList() {
		return new ApiMHisPresentList();
	}

	public static ApiMMyPresentList getApiMMyPresentList() {
		return new ApiMMyPresentList();
	}

	public static ApiMPresentList getApiMPresentList() {
		return new ApiMPresentList();
	}

	/**
	 * getApiMLikeMeList returns ApiMLikeMeList from the apis package, which is a different type
	 * from the MLikeMeList message declared in this package.
	 */
	public static ApiMLikeMeList getApiMLikeMeList() {
		return new ApiMLikeMeList();
	}

	public static ApiMMyLikeList getApiMMyLikeList() {
		return new ApiMMyLikeList();
	}

	public static ApiMMyMoneyLog getApiMMyMoneyLog() {
		return new ApiMMyMoneyLog();
	}

	public static ApiMRechargeMoney getApiMRechargeMoney() {
		return new ApiMRechargeMoney();
	}

	/**
	 * getApiMsign and getApiMsignInfo keep the lowercase s of their class names; renaming a getter
	 * to match the other names would break every caller that uses the current one.
	 */
	public static ApiMsign getApiMsign() {
		return new ApiMsign();
	}

	public static ApiMsignInfo getApiMsignInfo() {
		return new ApiMsignInfo();
	}

	/**
	 * Returns ApiMGoldenInfo from the apis package, not the MGoldenInfo message in this package;
	 * the two types are not interchangeable.
	 */
	public static ApiMGoldenInfo getApiMGoldenInfo() {
		return new ApiMGoldenInfo();
	}

	public static ApiMOrderEdit getApiMOrderEdit() {
		return new ApiMOrderEdit();
	}

	public static ApiMOrderList getApiMOrderList() {
		return new ApiMOrderList();
	}

	/**
	 * getApiMAddBlack and getApiMBlackUserList return separate classes, so an object from one
	 * cannot be passed where the other is expected.
	 */
	public static ApiMAddBlack getApiMAddBlack() {
		return new ApiMAddBlack();
	}

	public static ApiMBlackUserList getApiMBlackUserList() {
		return new ApiMBlackUserList();
	}

	public static ApiMVipList getApiMVipList() {
		return new ApiMVipList();
	}

	/**
	 * getApiMAddVipOrder, getApiMAddOrder and getApiMOrderEdit each return a different class, so
	 * the getters with Order in their names are not variants of one type.
	 */
	public static ApiMAddVipOrder getApiMAddVipOrder() {
		return new ApiMAddVipOrder();
	}

	public static ApiMUpdateCircleBg getApiMUpdateCircleBg() {
		return new ApiMUpdateCircleBg();
	}

	public static ApiMSendGift getApiMSendGift() {
		return new ApiMSendGift();
	}

	public static ApiMAddOrder getApiMAddOrder() {
		return new ApiMAddOrder();
	}

	/**
	 * getApiMUpdateSetting and getApiMUserSetting below return different classes. A new getter for
	 * an fx class belongs in this block, with its import among the fx imports.
	 */
	public static ApiMUpdateSetting getApiMUpdateSetting() {
		return new ApiMUpdateSetting();
	}

	public static ApiMUserSetting getApiMUserSetting() {
		return new ApiMUserSetting();
	}

}
