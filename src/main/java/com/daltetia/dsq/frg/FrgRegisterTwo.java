/*
 * Collects a user's profile and partner-preference answers on one registration screen, then sends
 * them as one update. Plain inputs are read at submit time. Picked values arrive through
 * disposeMsg, the address picker, the date pickers and the radio listeners, and are held in
 * fields. Every change calls judgeNull, which enables the next button only once the required
 * values are present. On a successful reply, Update saves the user flag, moves to the following
 * registration step chosen by the intent's "state" extra, and registers push tags from the
 * account's area code.
 */
package com.daltetia.dsq.frg;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.mdx.framework.activity.TitleAct;
import com.mdx.framework.dialog.DataSelectDialog;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.ActionBar;
import com.daltetia.fx.proto.ApisFactory;
import com.daltetia.common.proto.MAccount;
import com.daltetia.common.proto.MUser;
import com.daltetia.common.proto.MUserDetail;
import com.daltetia.common.proto.MUserMateCondition;
import com.daltetia.dsq.F;
import com.daltetia.dsq.R;
import com.daltetia.dsq.ada.AdaAohao;
import com.daltetia.dsq.util.AddressChooseData;
import com.daltetia.dsq.util.GetJsonDataUtil;
import com.daltetia.dsq.util.JsonBean;
import com.daltetia.dsq.view.MyGridView;
import com.daltetia.dsq.view.TimeSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;

/**
 * Implements DataSelectDialog.OnSelected so the dialog built in loaddata can hand its three chosen
 * parts to onSelected.
 */
public class FrgRegisterTwo extends BaseFrg implements DataSelectDialog.OnSelected{
	public MyGridView gv_ah;
	public TextView clktv_next;
	public TextView tv_csrq;
	public TextView tv_jzd;
	public EditText et_name;
	public RadioButton rbtn_nv;
	public RadioButton rbtn_nan;
	public EditText et_mz;
	public RelativeLayout clkrel_jzd;
	public RelativeLayout clkrel_csrq;
	public RelativeLayout clkrel_xz;
	public TextView tv_xz;
	public LinearLayout clkrel_sg;
	public TextView tv_sg;
	public EditText et_sg;
	public RelativeLayout clkrel_tx;
	public TextView tv_tx;
	public RelativeLayout clkrel_zy;
	public TextView tv_zy;
	public RelativeLayout clkrel_ysr;
	public TextView tv_ysr;
	public RelativeLayout clkrel_xl;
	public TextView tv_xl;
	public RadioButton rbtn_so;
	public RadioButton rbtn_ly;
	public RadioButton rbtn_wh;
	public RelativeLayout clkrel_zvqk;
	public TextView tv_znqk;
	public RelativeLayout clkrel_fcqk;
	public TextView tv_fcqk;
	public RelativeLayout clkrel_xqah;
	public TextView tv_xqah;
	public EditText et_jieshao;
	public TextView tv_nl;
	public RelativeLayout clkrel_nl;
	public TextView tv_sgfw;
	public RelativeLayout clkrel_sgfw;
	public TextView tv_zoxl;
	public RelativeLayout clkrel_zoxl;
	public TextView tv_sr;
	public RelativeLayout clkrel_sr;
	public TextView tv_zofc;
	public RelativeLayout clkrel_zofc;
	public EditText et_qita;
    /**
     * Read from the host activity's intent in create, defaulting to 0; Update opens
     * FrgRegisterFour only when it is 2 and FrgRegisterThree for any other value.
     */
    private int state;
	private MUser user=new MUser();
	/**
	 * csrq starts with a preset date, so judgeNull's date check passes before any date is picked;
	 * hy starts with the same value rbtn_wh sets.
	 */
	private String csrq="1990-12-11",hy="未婚";
	/**
	 * These stay null until a picker, dialog or disposeMsg key fills them; TextUtils.isEmpty in
	 * judgeNull treats null as missing, and fields never picked are sent as null.
	 */
	private String sg,xz,ysr,xl,zy,tx,zofc,zosr,zn,fc,ah,nlfw,sgfw,zoxl,jzd;
	/**
	 * sex stays 0 until a radio is checked; rbtn_nan sets 1 and rbtn_nv sets 2, and judgeNull
	 * keeps the button disabled while it is 0.
	 */
	private int mYear, mMonth, mDay,sex=0;
	private DataSelectDialog addressdialog;
	private List<String> xqah_wd=new ArrayList<>();
	/**
	 * The three lists are parallel: index i of options1Items is a province, options2Items.get(i)
	 * holds its city names, and options3Items.get(i).get(c) holds the areas of city c.
	 */
	private ArrayList<JsonBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
	/**
	 * Builds csrq as year-month-day from the picked date; the picker's month is zero-based, so one
	 * is added before padding.
	 */
	private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			// zero-pad month and day to yyyy-MM-dd
			if (mMonth + 1 < 10) {
				if (mDay < 10) {
					csrq = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1)
							.append("-").append("0").append(mDay).toString();
				} else {
					csrq = new StringBuffer().append(mYear).append("-").append("0").append(mMonth + 1)
							.append("-").append(mDay).toString();
				}
			} else if (mDay < 10) {
				csrq = new StringBuffer().append(mYear).append("-").append(mMonth + 1)
						.append("-").append("0").append(mDay).toString();
			} else {
				csrq = new StringBuffer().append(mYear).append("-").append(mMonth + 1)
						.append("-").append(mDay).toString();
			}
			tv_csrq.setText(csrq);
			judgeNull();
		}
	};

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_register_two);
        state=getActivity().getIntent().getIntExtra("state",0);
		LoadingShow=true;
		initView();
		loaddata();
		// Runs last; the lists it fills are read only when the address picker is opened.
		initJsonData();
	}

	@Override
	public void disposeMsg(int key, Object obj) {
		super.disposeMsg(key, obj);
		switch (key) {
			case 10001:
                xz=(String) obj;
				tv_xz.setText(xz);
    	        judgeNull();
				break;
			case 10002:
				sg =(String) obj;
				tv_sg.setText(sg);
				judgeNull();
				break;
			case 10003:
				tx =(String) obj;
				tv_tx.setText(tx);
				judgeNull();
				break;
			case 10004:
				zy =(String) obj;
				tv_zy.setText(zy);
				break;
			case 10005:
				ysr =(String) obj;
				tv_ysr.setText(ysr);
				judgeNull();
				break;
			case 10006:
				xl =(String) obj;
				tv_xl.setText(xl);
				judgeNull();
				break;
			case 10007:
				zn= (String) obj;
				tv_znqk.setText(zn);
				judgeNull();
				break;
			case 10008:
				fc =(String)obj;
				tv_fcqk.setText(fc);
				judgeNull();
				break;
			case 10009:
				// Key 10009 carries a list rather than a string; the grid shows its items, the
				// placeholder text is cleared, and ah becomes the list joined by F.listToString
				// with a comma argument.
				xqah_wd =(List<String>) obj;
				gv_ah.setVisibility(View.VISIBLE);
				tv_xqah.setText("");
				gv_ah.setAdapter(new AdaAohao(getContext(),xqah_wd));
				ah=F.listToString(xqah_wd, ",");
                judgeNull();
				break;
            case 10010:
                nlfw =(String)obj;
                tv_nl.setText(nlfw);
                judgeNull();
                break;
            case 10011:
                sgfw =(String)obj;
                tv_sgfw.setText(sgfw);
                judgeNull();
                break;
            case 10012:
                zoxl =(String)obj;
                tv_zoxl.setText(zoxl);
                judgeNull();
                break;
            case 10013:
                zosr =(String)obj;
                tv_sr.setText(zosr);
                judgeNull();
                break;
            case 10014:
                zofc =(String)obj;
                tv_zofc.setText(zofc);
                judgeNull();
                break;
			default:
				break;
		}
	}

	private void initView() {
		findVMethod();
	}


	/**
	 * Binds every view, then routes the clickable rows and the next button through
	 * Helper.delayClickLitener(this) so their clicks reach onClick.
	 */
	private void findVMethod() {
        et_name = (EditText) findViewById(R.id.et_name);
		rbtn_nan = (RadioButton) findViewById(R.id.rbtn_nan);
		rbtn_nv = (RadioButton) findViewById(R.id.rbtn_nv);
		et_mz = (EditText) findViewById(R.id.et_mz);
		clkrel_jzd = (RelativeLayout) findViewById(R.id.clkrel_jzd);
		tv_jzd = (TextView) findViewById(R.id.tv_jzd);
		clkrel_csrq = (RelativeLayout) findViewById(R.id.clkrel_csrq);
		tv_csrq = (TextView) findViewById(R.id.tv_csrq);
		clkrel_xz = (RelativeLayout) findViewById(R.id.clkrel_xz);
		tv_xz = (TextView) findViewById(R.id.tv_xz);
		clkrel_sg = (LinearLayout) findViewById(R.id.clkrel_sg);
		tv_sg = (TextView) findViewById(R.id.tv_sg);
		clkrel_tx = (RelativeLayout) findViewById(R.id.clkrel_tx);
		tv_tx = (TextView) findViewById(R.id.tv_tx);
		clkrel_zy = (RelativeLayout) findViewById(R.id.clkrel_zy);
		tv_zy = (TextView) findViewById(R.id.tv_zy);
		clkrel_ysr = (RelativeLayout) findViewById(R.id.clkrel_ysr);
		tv_ysr = (TextView) findViewById(R.id.tv_ysr);
		clkrel_xl = (RelativeLayout) findViewById(R.id.clkrel_xl);
		tv_xl = (TextView) findViewById(R.id.tv_xl);
		rbtn_wh = (RadioButton) findViewById(R.id.rbtn_wh);
		rbtn_ly = (RadioButton) findViewById(R.id.rbtn_ly);
		rbtn_so = (RadioButton) findViewById(R.id.rbtn_so);
		clkrel_zvqk = (RelativeLayout) findViewById(R.id.clkrel_zvqk);
		tv_znqk = (TextView) findViewById(R.id.tv_znqk);
		clkrel_fcqk = (RelativeLayout) findViewById(R.id.clkrel_fcqk);
		tv_fcqk = (TextView) findViewById(R.id.tv_fcqk);
		clkrel_xqah = (RelativeLayout) findViewById(R.id.clkrel_xqah);
		clktv_next = (TextView) findViewById(R.id.clktv_next);
		tv_xqah = (TextView) findViewById(R.id.tv_xqah);
		et_jieshao = (EditText) findViewById(R.id.et_jieshao);
        tv_nl = (TextView) findViewById(R.id.tv_nl);
        clkrel_nl = (RelativeLayout) findViewById(R.id.clkrel_nl);
        tv_sgfw = (TextView) findViewById(R.id.tv_sgfw);
        clkrel_sgfw = (RelativeLayout) findViewById(R.id.clkrel_sgfw);
        tv_zoxl = (TextView) findViewById(R.id.tv_zoxl);
        clkrel_zoxl = (RelativeLayout) findViewById(R.id.clkrel_zoxl);
        tv_sr = (TextView) findViewById(R.id.tv_sr);
        clkrel_sr = (RelativeLayout) findViewById(R.id.clkrel_sr);
        tv_zofc = (TextView) findViewById(R.id.tv_zofc);
        clkrel_zofc = (RelativeLayout) findViewById(R.id.clkrel_zofc);
        et_qita = (EditText) findViewById(R.id.et_qita);
        et_sg = (EditText) findViewById(R.id.et_sg);

		gv_ah=(MyGridView) findViewById(R.id.gv_ah);
		clkrel_jzd.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_csrq.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_xz.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_sg.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_tx.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_zy.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_ysr.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_xl.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_zvqk.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_fcqk.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_xqah.setOnClickListener(Helper.delayClickLitener(this));
		clktv_next.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_nl.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_sgfw.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_zoxl.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_sr.setOnClickListener(Helper.delayClickLitener(this));
		clkrel_zofc.setOnClickListener(Helper.delayClickLitener(this));

		}

	public void loaddata(){
		// sex is still 0 here, so this first check always leaves the next button disabled with the
		// gray background.
		judgeNull();
		// Rechecks on every edit, so clearing the name or the height text disables the button
		// again.
		et_name.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				judgeNull();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		et_sg.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				judgeNull();
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});
		// Its three-part choice comes back through onSelected, which sets jzd the same way as the
		// picker.
		AddressChooseData data=new AddressChooseData();
		addressdialog = new DataSelectDialog(getActivity(), data);
		addressdialog.setOnSelected(this);
		// Each radio listener acts only when its button becomes checked, so the uncheck of a
		// sibling does not reset sex or hy.
		rbtn_nan.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					sex=1;
					judgeNull();
				}
			}
		});
		rbtn_nv.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					sex=2;
					judgeNull();
				}			}
		});
		rbtn_wh.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					hy="未婚";
					judgeNull();
				}
			}
		});
		rbtn_ly.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					hy="离异";
					judgeNull();
				}			}
		});
		rbtn_so.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					hy="其他";
					judgeNull();
				}			}
		});
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.clkrel_jzd){
			showPickerView();
		}else if(v.getId()==R.id.clkrel_csrq){
			// The selector takes start, current and end times in the same "yyyy-MM-dd HH:mm" form.
			String nowTime = new SimpleDateFormat("yyyy-MM-dd HH:mm")
					.format(new Date());
			TimeSelector timeSelector = new TimeSelector(getContext(),
					new TimeSelector.ResultHandler() {
						@Override
						public void handle(String time) {
							// Keeps only the date part, e.g. "1990-12-11 08:30" gives
							// "1990-12-11".
							csrq = time.split(" ")[0];
							tv_csrq.setText(csrq);
						}
					}, "1950-1-1 00:00", nowTime, "2100-12-30 24:00"
			);
			timeSelector.show();
		}else if(v.getId()==R.id.clkrel_xz){
			Helper.startActivity(getContext(), FrgConstellation.class, TitleAct.class,"from","FrgRegisterTwo");
		}else if(v.getId()==R.id.clkrel_sg){
			
		}else if(v.getId()==R.id.clkrel_tx){
			Helper.startActivity(getContext(), FrgTixing.class, TitleAct.class,"from","FrgRegisterTwo");
		}else if(v.getId()==R.id.clkrel_zy){
			Helper.startActivity(getContext(), FrgZhiYe.class, TitleAct.class,"from","FrgRegisterTwo");
		}else if(v.getId()==R.id.clkrel_ysr){			Helper.startActivity(getContext(), FrgYueshouru.class, TitleAct.class,"from","FrgRegisterTwo","state",1);
		}else if(v.getId()==R.id.clkrel_xl){
			Helper.startActivity(getContext(), FrgXueli.class, TitleAct.class,"from","FrgRegisterTwo","state",1);
		}else if(v.getId()==R.id.clkrel_zvqk){
			Helper.startActivity(getContext(), FrgZiNv.class, TitleAct.class,"from","FrgRegisterTwo");
		}else if(v.getId()==R.id.clkrel_fcqk){
			Helper.startActivity(getContext(), FrgFangChe.class, TitleAct.class,"from","FrgRegisterTwo","state",1);
		}else if(v.getId()==R.id.clkrel_xqah){
			Helper.startActivity(getContext(), FrgXingqu.class, TitleAct.class, "from", "FrgRegisterTwo");
		}else if(v.getId()==R.id.clktv_next){
            // A new MUser is built on each click, so nothing from an earlier attempt carries over.
            user=new MUser();
            user.nickName=et_name.getText().toString();
            user.sex=sex;
            MUserDetail muserDetail=new MUserDetail();
            // The detail and the condition both carry F.UserId as their id.
            muserDetail.id=F.UserId;
            muserDetail.nation=et_mz.getText().toString();
            muserDetail.household=jzd;
            muserDetail.birthday=csrq;
            muserDetail.starlocait=xz;
            // The height sent is the et_sg text, not the sg value from key 10002.
            muserDetail.bodylength=et_sg.getText().toString();
            muserDetail.bodyshape=tx;
            muserDetail.profession=zy;
            muserDetail.incomeSection=ysr;
            muserDetail.education=xl;
            muserDetail.marriage=hy;
            muserDetail.childrens=zn;
            muserDetail.houseandcar=fc;
            muserDetail.hobby=ah;
            muserDetail.info=et_jieshao.getText().toString();
            user.detail=muserDetail;

            MUserMateCondition muserMatecondition=new MUserMateCondition();
            muserMatecondition.id=F.UserId;
            muserMatecondition.ageSection=nlfw;
            muserMatecondition.heightSection=sgfw;
            muserMatecondition.education=zoxl;
            muserMatecondition.income=zosr;
            muserMatecondition.houseandcar=zofc;
            muserMatecondition.info=et_qita.getText().toString();
            user.condition=muserMatecondition;

			// The fragment and the name "Update" are passed to load; Update below has the matching
			// reply parameters.
			ApisFactory.getApiMUpdateUser().load(getContext(), this, "Update",user);
		}else if(v.getId()==R.id.clkrel_nl){
			Helper.startActivity(getContext(), FrgNianlinFanWei.class, TitleAct.class,"from","FrgRegisterTwo");
		}else if(v.getId()==R.id.clkrel_sgfw){
			Helper.startActivity(getContext(), FrgShenGaoFanWei.class, TitleAct.class,"from","FrgRegisterTwo");
		}else if(v.getId()==R.id.clkrel_zoxl){
			Helper.startActivity(getContext(), FrgXueli.class, TitleAct.class,"from","FrgRegisterTwo","state",2);
		}else if(v.getId()==R.id.clkrel_sr){
			Helper.startActivity(getContext(), FrgYueshouru.class, TitleAct.class,"from","FrgRegisterTwo","state",2);
		}else if(v.getId()==R.id.clkrel_zofc){
			Helper.startActivity(getContext(), FrgFangChe.class, TitleAct.class,"from","FrgRegisterTwo","state",2);
		}
	}
	public void Update(MAccount account,Son son){
		// account is tested first, so son.getError is not reached when account is null; on any
		// failure nothing is saved and no screen opens.
		if (account != null&&son.getError()==0) {
			// Marks F.UserId as 1 in the stored user map and saves it under "user" before
			// navigating away.
			F.userData.getUser().put(F.UserId,1);
			Helper.saveBuilder("user",F.userData);
			if(state!=2){
				Helper.startActivity(getContext(), FrgRegisterThree.class, TitleAct.class);
			}else{
				Helper.startActivity(getContext(), FrgRegisterFour.class, TitleAct.class);
			}
			// Tags are registered only when the account has a non-empty area code.
			if (!TextUtils.isEmpty(account.areaCode)){
				setTagAndAlias(account.areaCode);
			}
		}
	}
	

	/**
	 * Splits the tag string on commas into a set, so duplicates collapse: "a,b,a" gives {a, b}.
	 * String.split drops trailing empty parts, so "a,b," gives {a, b}, while ",a" keeps an empty
	 * tag. The alias is this device's JPush registration ID.
	 */
	private void setTagAndAlias(String tag){
		Set<String> tags = new HashSet<String>();
    	if(tag.contains(",")) {   
           for(int i=0;i<tag.split(",").length;i++){
           	tags.add(tag.split(",")[i]);
           }
    	}else{
    		tags.add(tag);
    	}
    	JPushInterface.setAliasAndTags(getContext(), JPushInterface.getRegistrationID(getContext()), tags, new TagAliasCallback() {
				@Override
				public void gotResult(int code, String s, Set<String> set) {
					String logs ;
					switch (code) {
						case 0:
							logs = "Set tag and alias success极光推送别名设置成功";
							Log.e("TAG",logs);
							break;
						case 6002:
							logs = "Failed to set alias and tags due to timeout. Try again after 60s.极光推送别名设置失败，60秒后重试";
							Log.e("TAG",logs);
							break;
						default:
							logs = "极光推送设置失败，Failed with errorCode = " + code;
							Log.e("TAG",logs);
					}
				}
			});
	}

	private void showPickerView() {// 弹出选择器
		OptionsPickerView pvOptions = new OptionsPickerBuilder(getContext(), new OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				// The three indexes select from the parallel lists, e.g. a city whose area list
				// holds only the "" placeholder gives jzd ending in "-".
				jzd=options1Items.get(options1).getPickerViewText()+"-"+options2Items.get(options1).get(options2)+"-"+
						options3Items.get(options1).get(options2).get(options3);
				tv_jzd.setText(options1Items.get(options1).getPickerViewText()+"-"+options2Items.get(options1).get(options2)+"-"+
				options3Items.get(options1).get(options2).get(options3));
				judgeNull();
			}
		})
				.setTitleText("城市选择")
				.setDividerColor(Color.BLACK)
				.setTextColorCenter(Color.BLACK)
				.setContentTextSize(18)
				.build();

		// Requires the three lists to line up by index, as initJsonData builds them.
		pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
		pvOptions.show();
	}

	/**
	 * For each province it adds one list of city names and one list with one area list per city,
	 * so the second and third levels always have equal length.
	 */
	private void initJsonData() {//解析数据
		String JsonData = new GetJsonDataUtil().getJson(getContext(),"province.json");//获取assets目录下的json文件数据
		ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体
		options1Items = jsonBean;
		for (int i=0;i<jsonBean.size();i++){//遍历省份
			ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
			ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

			for (int c=0; c<jsonBean.get(i).getCityList().size(); c++){//遍历该省份的所有城市
				String CityName = jsonBean.get(i).getCityList().get(c).getName();
				CityList.add(CityName);//添加城市

				ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

				//如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
				if (jsonBean.get(i).getCityList().get(c).getArea() == null
						||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {
					City_AreaList.add("");
				}else {
					City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
				}
				Province_AreaList.add(City_AreaList);//添加该省所有地区数据
			}
			/**
			 * 添加城市数据
			 */
			options2Items.add(CityList);
			/**
			 * 添加地区数据
			 */
			options3Items.add(Province_AreaList);
		}

	}

	/**
	 * Converts each array element with Gson. Any exception is caught and printed, and the entries
	 * parsed before it are returned, possibly none. An element that is not an object makes
	 * optJSONObject return null, its toString throws, and parsing stops at that element.
	 */
	public ArrayList<JsonBean> parseData(String result) {//Gson 解析
		ArrayList<JsonBean> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			Gson gson = new Gson();
			for (int i = 0; i < data.length(); i++) {
				JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return detail;
	}

	@Override
	public void setActionBar(ActionBar actionBar, Context context) {
		super.setActionBar(actionBar, context);
		// Sets the screen title on the header layout after the base setup.
		mHeadlayout.setTitle("基本信息");
	}

	@Override
	public void onSelected(Dialog dialog, String first, String second, String third) {
		jzd=first+"-"+second+"-"+third;
		tv_jzd.setText(first+"-"+second+"-"+third);
		judgeNull();
	}

	/**
	 * Required values are sex, name, jzd, csrq, xz, the height text, ysr, xl and fc. The other
	 * values do not affect the button. The gray and the enabled backgrounds switch together with
	 * the enabled state.
	 */
	private void judgeNull(){
		if (sex==0||TextUtils.isEmpty(et_name.getText().toString())||TextUtils.isEmpty(jzd)
				||TextUtils.isEmpty(csrq)||TextUtils.isEmpty(xz)||TextUtils.isEmpty(et_sg.getText().toString())
				||TextUtils.isEmpty(ysr)||TextUtils.isEmpty(xl)||TextUtils.isEmpty(fc)){
			clktv_next.setEnabled(false);
			clktv_next.setBackgroundResource(R.drawable.dst_bt_btgraybig_n);
		} else {
			clktv_next.setEnabled(true);
			clktv_next.setBackgroundResource(R.drawable.dst_bt_btpuprebig_n);
		}
	}

}
