/*
 * Splash screen that starts AMap location, restores the saved per-user state map, requests system
 * parameters, and after a fixed 2000 ms delay opens the next screen. If the parameters delivered a
 * param1 image by then, FrgLoading1 shows it. Otherwise a user whose stored state is 2 goes to
 * FrgDsqHome, and everyone else goes to FrgLoginAndRegister. The first location callback, success
 * or failure, fills the location values, stops locating and sends a city match request whose reply
 * is parsed by CityMatch or CityMatch1.
 */
package com.daltetia.dsq.frg;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.MSysParams;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;

public class FrgLoading extends BaseFrg implements AMapLocationListener {
    private String img;
    public AMapLocationClient mLocationClient = null;// 定位
    public AMapLocationListener mLocationListener = null;// 定位监听
    public AMapLocationClientOption mLocationOption = null;// 定位配置
    private Handler handler = new Handler();

    @Override
    protected void create(Bundle savedInstanceState) {
        getActivity().getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.frg_loading);
        initView();
        loaddata();
    }

    private void initView() {
        findVMethod();
    }

    private void findVMethod() {
    }

    public void loaddata() {
        mLocationClient = new AMapLocationClient(getContext().getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否需要显示地址信息
        mLocationOption.setNeedAddress(true);
        //设置是否只定位一次
        mLocationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(2000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

        // Restores the map that the login screen saves under "user", so the state check in the
        // delayed routing sees the last login result.
        F.userData= Helper.readBuilder("user",F.userData);
        ApisFactory.getApiMSysParams().load(getContext(),this,"SysParams");
        // The delay does not wait for SysParams: if the reply has not arrived within 2000 ms, img
        // is still empty and the image screen is skipped.
        handler.postDelayed(new Runnable() {
            public void run() {


                if (TextUtils.isEmpty(img)) {
                    if (TextUtils.isEmpty(F.UserId)) {
                        Helper.startActivity(getContext(), FrgLoginAndRegister.class, IndexAct.class);
                    } else {
                        // The null check keeps the boxed value from being unboxed as null in the
                        // == 2 comparison.
                        if (F.userData.getUser().containsKey(F.UserId) && F.userData.getUser().get(F.UserId)!=null&& F.userData.getUser().get(F.UserId) == 2) {
                            Helper.startActivity(getContext(), FrgDsqHome.class, IndexAct.class);
                        } else {
                            Helper.startActivity(getContext(), FrgLoginAndRegister.class, IndexAct.class);
                        }
                    }
                } else {
                    Helper.startActivity(getContext(),FrgLoading1.class,NoTitleAct.class,"img",img);
                }
            }

        }, 2000);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // closed before the delay: open nothing after it, and stop locating
        handler.removeCallbacksAndMessages(null);
        mLocationClient.onDestroy();
    }

    public void SysParams(MSysParams model,Son son){
        if(model!=null && son.getError()==0){
            // param1 becomes the image that FrgLoading1 receives as its "img" extra.
            img =model.param1;
            F.systemParameter = model;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                F.lat=aMapLocation.getLatitude()+"";
                F.lng=aMapLocation.getLongitude()+"";
                // Whenever the district contains 区 anywhere, its last character is dropped, so 海淀区
                // becomes 海淀.
                if(aMapLocation.getDistrict().lastIndexOf("区")!=-1) {
                    F.city=aMapLocation.getDistrict().substring(0,aMapLocation.getDistrict().length()-1);
                }else {
                    F.city=aMapLocation.getDistrict();
                }
                // With no value from F.getCity, CityMatch writes F.areaCode from the reply;
                // otherwise F.areaCode is taken from F.getCitycode, and CityMatch1 writes the
                // matched code to F.locatedAreaCode instead.
                if(TextUtils.isEmpty(F.getCity())) {
                    ApisFactory.getApiMCityMatch().load(getContext(),this,"CityMatch",F.city);
                } else{
                    F.areaCode=F.getCitycode();
                    ApisFactory.getApiMCityMatch().load(getContext(),this,"CityMatch1",F.city);
                }
                // Stopping here ends the repeating 2000 ms updates configured in loaddata after
                // the first result.
                mLocationClient.stopLocation();
                System.out.println("城市+"+aMapLocation.getAoiName());
            } else {
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                Helper.toast("定位失败,请检查是否开启定位权限", getContext());
                // On failure F.city keeps whatever value it held before, and that is the value
                // sent for matching.
                if(TextUtils.isEmpty(F.getCity())) {
                    ApisFactory.getApiMCityMatch().load(getContext(),this,"CityMatch",F.city);
                } else{
                    F.areaCode=F.getCitycode();
                    ApisFactory.getApiMCityMatch().load(getContext(),this,"CityMatch1",F.city);
                }
                mLocationClient.stopLocation();
            }
        }
    }

    public void CityMatch(MRet model,Son son){
        if(model!=null && son.getError()==0){
            if(!TextUtils.isEmpty(model.msg) && model.msg.contains(",")) {
                // The reply has the form "code,name": msg "12,Northside" sets F.areaCode to "12"
                // and F.city to "Northside"; any parts after a second comma are ignored.
                F.areaCode = model.msg.split(",")[0];
                F.city = model.msg.split(",")[1];
            }else{
                // An empty message, or one without a comma, leaves F.city as it was and sets the
                // code to "0".
                F.areaCode="0";
            }
        }
    }

    public void CityMatch1(MRet model,Son son){
        if(model!=null && son.getError()==0){
            if(!TextUtils.isEmpty(model.msg) && model.msg.contains(",")) {
                // Same parsing as CityMatch, but the code goes to F.locatedAreaCode, so F.areaCode
                // keeps the value set before the request.
                F.locatedAreaCode = model.msg.split(",")[0];
                F.city=model.msg.split(",")[1];
            }else{
                F.locatedAreaCode="0";
            }
        }
    }
}
