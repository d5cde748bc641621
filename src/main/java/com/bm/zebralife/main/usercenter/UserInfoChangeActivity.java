/*
 * Lets the signed-in member edit their profile and save it through the presenter. The screen is
 * filled from the cached member bean, which the checkbox listeners, setBean, the city event and
 * the upload callback then change in place. A new avatar goes through an image picker (request
 * 100), then a system crop (request 3), whose compressed bitmap is kept in a field. On confirm, if
 * that bitmap exists it is uploaded first, and the upload callback writes the returned path into
 * the bean before calling setPersonalInfo; otherwise the bean is saved at once. The city arrives
 * through EventBus, and a presenter callback with data closes the screen with RESULT_OK.
 */
package com.bm.zebralife.main.usercenter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.takePhoto.MultiImageSelectorActivity;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.views.CircleImageView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.EventBusCityBean;
import com.bm.zebralife.bean.MemberBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.main.main.SelectCityActivity;
import com.bm.zebralife.utils.CacheDesc;
import com.bm.zebralife.utils.ImageUploader;
import com.bm.zebralife.utils.MTextViewUtils;
import com.bm.zebralife.views.TitleBar;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 资料修改活动
 */
public class UserInfoChangeActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack{
	private TitleBar navbar_activity_userinfo_change;
	private EditText et_nickname, et_car_number;
	private RelativeLayout rl_take_pic, rl_city;
	private CheckBox chk_choose_mail, chk_choose_femail;
	private Button btn_confirm;
	//其他
	private DatePickerDialog datePicker;
	private TextView tv_phone, tv_birthday, tv_city;
	private CircleImageView civ_photo;
	private MemberBean bean ;
	private MinePresenter presenter;
	private ImageUploader uploader;
	/**
	 * Form part name mapped to the file made from the cropped bitmap; the LinkedHashMap keeps
	 * insertion order.
	 */
	private Map<String, File> uploadFiles = new LinkedHashMap<String, File>();
	/**
	 * Compressed cropped avatar; when it is non-null, confirm uploads it before saving the
	 * profile.
	 */
	private Bitmap bitmap = null;
	private String[] iamgePaths;
	/**
	 * Becomes true only after a crop result arrives. It decides whether an uploaded path replaces
	 * the avatar and whether the stored avatar URL is cut down before saving.
	 */
	private Boolean isPhotoChanged=false;
	/**
	 * Validation messages from check, cleared on each call and shown as a toast when check fails.
	 */
	private Set<String> checkSet = new HashSet<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfo_change);
		// findViews must run before init, because setData writes into the views it looks up, and
		// before addListeners.
		findViews();
		init();
		addListeners();
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in findViews, so city events stop reaching this activity once
		// it is destroyed.
		EventBus.getDefault().unregister(this); 
		super.onDestroy();
	}

	@Override
	public void findViews() {
		// Registering here lets onEvent receive the city chosen in SelectCityActivity while this
		// screen waits underneath it.
		EventBus.getDefault().register(this); 
		navbar_activity_userinfo_change=(TitleBar) findViewById(R.id.navbar_activity_userinfo_change);
		rl_take_pic=(RelativeLayout) findViewById(R.id.rl_take_pic);
		rl_city=(RelativeLayout) findViewById(R.id.rl_city);
		chk_choose_mail=(CheckBox) findViewById(R.id.chk_choose_mail);
		chk_choose_femail=(CheckBox) findViewById(R.id.chk_choose_femail);
		btn_confirm=(Button) findViewById(R.id.btn_confirm);
		civ_photo=(CircleImageView) findViewById(R.id.civ_photo);
		et_nickname = (EditText) findViewById(R.id.et_nickname);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		et_car_number = (EditText) findViewById(R.id.et_car_number);
		tv_city = (TextView) findViewById(R.id.tv_city);
	}

	@Override
	public void init() {
		bean = CacheDesc.getInstance().getMemberBean(UserInfoChangeActivity.this);
		presenter = new MinePresenter(this);
		uploader = new ImageUploader(this);
		
		getIntent();
		navbar_activity_userinfo_change.setTitle("资料修改");
		navbar_activity_userinfo_change.setLeftClickListener(this);	
		// setData runs only when a member is cached; otherwise the fields keep their layout
		// defaults.
		if(bean !=null){
		setData();
		}
	}

	private void setData() {
		
		if(bean.avatar != null){
			// Loads the avatar URL into the round view, scaled to fit a 50dp square converted to
			// pixels.
			Picasso.with(UserInfoChangeActivity.this).load(bean.avatar).centerInside().resize(Tools.dip2px(UserInfoChangeActivity.this, 50), Tools.dip2px(UserInfoChangeActivity.this, 50)).into(civ_photo);
		}
		if(bean.nickName != null){
			et_nickname.setText(bean.nickName);
		}
		// A sex code of 0 checks the first box; any other value checks the second.
		if(bean.sex  ==0){
			chk_choose_mail.setChecked(true);
			chk_choose_femail.setChecked(false);
		}else {
			chk_choose_mail.setChecked(false);
			chk_choose_femail.setChecked(true);
		}
		if(bean.mobilePhone != null){
			tv_phone.setText(bean.mobilePhone);
		}
		if(bean.birthday != null){
			tv_birthday.setText(bean.birthday);
		}
		if(bean.cityName != null){
			tv_city.setText(bean.cityName);
		}
		if(bean.licensePlateNumber != null){
			et_car_number.setText(bean.licensePlateNumber);
		}
	}
	
	@Override
	public void addListeners() {
		rl_take_pic.setOnClickListener(this);
		rl_city.setOnClickListener(this);
		tv_birthday.setOnClickListener(this);
		btn_confirm.setOnClickListener(this);
		
		// The two boxes act as a radio pair: checking one unchecks the other and writes its sex
		// code. Unchecking a box writes nothing, so bean.sex keeps the last value.
		chk_choose_mail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// 选中男
				if(isChecked){
					chk_choose_femail.setChecked(false);
					bean.sex=0;
				}
			}
		});
		
		chk_choose_femail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
				chk_choose_mail.setChecked(false);
				bean.sex=1;
			}
			}
		});
		
		// Runs after the avatar upload; on status 200 it parses the response and only then submits
		// the profile, so saving waits for a finished upload.
		uploader.setOnResultOkListener(new ImageUploader.OnResultOk() {
			@Override
			public void onResultOk(int requestType, int status, String result) {
				loadingDialog.dismiss();
				switch (status) {
				case 200:
					ToastMgr.show("上传成功");
					Gson gson = new Gson();
					// type(...) describes BaseData<String> for Gson, since a class literal cannot
					// carry the generic argument.
					BaseData<String> baseData = gson.fromJson(result,
							type(BaseData.class,String.class));
					iamgePaths = baseData.data.srcs;
					new StringBuffer();

					if(iamgePaths!=null){
					
							// The avatar is replaced only when exactly one path comes back and the
							// photo was cropped in this session.
							if(iamgePaths.length == 1 && isPhotoChanged){
								bean.avatar = iamgePaths[0];
							}
						presenter.setPersonalInfo(UserInfoChangeActivity.this, bean);
						
						// Shown again because it was dismissed at the top of this callback;
						// callBackPresenter dismisses it once the save answers.
						loadingDialog.show();
					}
					break;
				case 201:
					
					break;
				default:
					break;
				}
				// The uploader cache is cleared after every result, as the error listener below
				// also does.
				uploader.clearCache();
			}
		});
		uploader.setOnResultErrListener(new ImageUploader.OnResultErr() {
			@Override
			public void onResultErr(int requestType, int status, String result) {
				ToastMgr.show("上传失败");
				Log.i("UserInfoChange", "data:" + result);
				uploader.clearCache();
				loadingDialog.dismiss();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left_btn:
			finish();
			MTextViewUtils.hideInputMethod(UserInfoChangeActivity.this, et_car_number);
			break;
		case R.id.rl_take_pic:
			startUpPhoto();
			break;

		case R.id.tv_birthday:
			getDate();
			break;

		// The chosen city does not return through onActivityResult; it arrives as an
		// EventBusCityBean in onEvent.
		case R.id.rl_city:

			Intent it = new Intent(UserInfoChangeActivity.this, SelectCityActivity.class);
			startActivity(it);

			break;
		case R.id.btn_confirm:
			// Copies the text fields into the bean before validation; sex and areaId are already
			// set by the listeners and onEvent.
			setBean();
			if(check(bean)){
			
				// With a new cropped bitmap the upload is posted and saving continues in the
				// upload listener; without one the bean is saved directly.
				if(bitmap !=null ){
			loadingDialog.show();
			loadingDialog.setTitle("正在上传图片");
			Map<String, String> params = new HashMap<String, String>();
			params.put("dir", App.getInstance().memberId + "");
			try {
				// An IOException here is only printed, and the post below still goes ahead.
				uploadFiles.put("file", uploader.bitmapTofile(bitmap));
			} catch (IOException e) {
				e.printStackTrace();
			}
			uploader.post(params, uploadFiles);
		}else {
			loadingDialog.show();
			// 头像未更换时去掉服务器地址前缀，只提交相对路径
			if(isPhotoChanged ==false){
				String s="http://203.0.113.251:8084/banma/resources/upload/";
			try {
				// Starts one character before the prefix length, so a stored URL made of the
				// prefix plus "a/b.jpg" becomes "/a/b.jpg". Any exception, such as a null or
				// shorter avatar, is swallowed, leaving the avatar as it was.
				bean.avatar=bean.avatar.substring(s.length()-1, bean.avatar.length());
			} catch (Exception e) {
			
			}
			}
			presenter.setPersonalInfo(UserInfoChangeActivity.this, bean);
		}	
			}else {
					// Shows the set's text, e.g. "[请填写昵称]"; a blank memberId fails without a
					// message, so the toast reads "[]".
					ToastMgr.show(checkSet.toString());
			}
		}
	}

	private void setBean() {
		bean.nickName=et_nickname.getText().toString();
		bean.mobilePhone=tv_phone.getText().toString();
		bean.birthday=tv_birthday.getText().toString();
		bean.licensePlateNumber=et_car_number.getText().toString();
	}

	/**
	 * 判断输入内容是否合法
	 */
	private boolean check(MemberBean member) {
		// Checks run in order: memberId, nickname, sex, birthday, city. The first failure adds at
		// most one message and returns.
		checkSet.clear();
		if(Tools.isNull(member.memberId)){
			return false;
		}else if(Tools.isNull(member.nickName)){
			checkSet.add("请填写昵称");
			return false;	
			}else if(member.sex != 0 && member.sex != 1){
				checkSet.add("请选择性别");
				return false;
			}else if(Tools.isNull(member.birthday)){
				checkSet.add("请填写生日");
				return false;
			}
			else if(member.areaId<=0) {
				checkSet.add("请选择城市");
				return false;
		}
		return true;
	}

	private void startUpPhoto() {

		// Extras read by the selector: camera shown, at most 1 image, mode 1. The pick returns to
		// onActivityResult with request code 100.
		final boolean showCamera = true;
		final int selectType = 1;
		final int selectMode = 1;

		Intent intent = new Intent(this, MultiImageSelectorActivity.class);
		intent.putExtra("show_camera", showCamera);	// 显示相机
		intent.putExtra("max_select_count", selectType);	// 选取的图片数量
		intent.putExtra("select_count_mode", selectMode);	// 单选或多选
		startActivityForResult(intent, 100);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 100) {
				// Only the first selected path is used; it is passed as a file Uri to the crop
				// step.
				List<String> path = data.getStringArrayListExtra("select_result");
				startPhotoZoom(Uri.fromFile(new File(path.get(0))));
			} else if (requestCode == 3) {
				if (data != null) {
					bitmap = getImageToView(data);
					// The view shows the uncompressed crop, while the field is then replaced by
					// the compressed copy that gets uploaded.
					civ_photo.setImageBitmap(bitmap);
					
					bitmap = uploader.compressBitmap(bitmap);
							isPhotoChanged=true;
				}
			}
		}


	}

	private void someMethod() {
		// The target stores the loaded image in the bitmap field, which makes it the image
		// uploaded on confirm.
		Picasso.with(this).load("url").into(target);
	}

	/**
	 * Kept in a field so Picasso, which holds targets weakly, has a strongly referenced target to
	 * deliver to.
	 */
	private Target target = new Target() {

		@Override
		public void onPrepareLoad(Drawable arg0) {
		}
		@Override
		public void onBitmapFailed(Drawable arg0) {

		}
		@Override
		public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom arg1) {
			UserInfoChangeActivity.this.bitmap=bitmap;
		}

	};
	@Override
	protected void onPause() {
		// Cancels any load still bound to the target when the screen pauses.
		Picasso.with(this).cancelRequest(target);
		super.onPause();
	}

	private void startPhotoZoom(Uri uri) {
		// Asks the system crop action for a 1:1 crop scaled to 340x340. With return-data set, the
		// bitmap comes back in the result's "data" extra, read by getImageToView under request
		// code 3.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 340);
		intent.putExtra("outputY", 340);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, 3);
	}


	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param data
	 */
	private Bitmap getImageToView(Intent data) {
		// Returns the "data" parcelable, or null when the result has no extras.
		Bundle extras = data.getExtras();
		if (extras != null) {
			Bitmap photo = extras.getParcelable("data");
			return photo;
		}
		return null;
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Any non-null payload counts as success: the dialog is dismissed, RESULT_OK is set and
		// the screen closes. With null data the dialog stays shown.
		if(data != null &&  data.data !=null){
			loadingDialog.dismiss();
			Object content = data.data;
			if(content != null){
					setResult(RESULT_OK);
					finish();
			}
		}
	}
	/**
	 * 通过Gson解析的需要用的方法
	 */
	static ParameterizedType type(final Class<?> raw,final Type... args) {
		// A minimal ParameterizedType: type(BaseData.class, String.class) describes
		// BaseData<String>, with a null owner since the type is treated as top-level.
		return new ParameterizedType() {
			public Type getRawType() {
				return raw;
			}

			public Type[] getActualTypeArguments() {
				return args;
			}

			public Type getOwnerType() {
				return null;
			}
		};

	}
	
	/**
	 * EventBus finds this handler by its onEvent name. Only the "city_bean" tag is handled: the id
	 * is parsed into areaId, which check requires to be above 0, and a non-numeric id throws
	 * NumberFormatException.
	 */
	public void onEvent(EventBusCityBean cityBean){
		if("city_bean".equals(cityBean.tag)){
			bean.areaId = Integer.parseInt(cityBean.city.id);
			tv_city.setText(cityBean.city.name);
		}
	}
	
	private void getDate(){
		// The dialog opens on today's date, not on the birthday already shown.
		datePicker = new DatePickerDialog(this, AlertDialog.THEME_HOLO_LIGHT, new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						// Calendar months are zero-based, so year 1990, monthOfYear 4 and day 9
						// format as "1990-05-09".
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
						Calendar cld = Calendar.getInstance();
						cld.set(year, monthOfYear, dayOfMonth);
						String dateStr = sdf.format(cld.getTime());
						tv_birthday.setText(dateStr);
					}
				}, Calendar.getInstance().get(Calendar.YEAR), Calendar
				.getInstance().get(Calendar.MONTH), Calendar
				.getInstance().get(Calendar.DAY_OF_MONTH));
		datePicker.show();
	}
}
