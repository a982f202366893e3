/*
 * Profile-editing screen over the shared MyUserInfo instance. initViews finds the views, builds
 * the city and date pickers and three bottom dialogs for sex, avatar source and phone binding;
 * initData then copies the stored values into the views and snapshots name, age, address, sex and
 * signature into fields. Taps in onClick change those fields or open pickers, and the save button
 * sends an update only when a value differs from MyUserInfo. A picked or captured avatar comes
 * back through onActivityResult and Success, which uploads it.
 */
package com.gardelor.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.BindPhoneNoAct;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.FileUploadTask;
import com.gardelor.util.ImageUrls;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyCityPick;
import com.gardelor.widget.MyTimePick;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.RoundImageView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photo.CameraUtil;
import com.photo.GetPhotoFromAlbum;
import com.photo.PhotoCallBack;

import java.io.ByteArrayOutputStream;

/**
 * 用户详情界面
 */
public class UserDetailAct extends BaseActivity implements OnClickListener, PhotoCallBack{
	
	/**性别TextView*/
	private TextView sexText;
	/**地址TextView*/
	TextView addressText;
	/**出生年月TextView*/
	TextView birthdayText;
	/**保存TextView*/
	private TextView completeButton;
	/**绑定手机TextView*/
	private TextView mobileText;
	/**绑定手机号*/
	private TextView bindText;
	/**取消绑定TextView*/
	private TextView bindCancelText;
	/**性别选项*/
	private LinearLayout sexLayout;
	/**出生年月选项*/
	private LinearLayout ageLayout;
	/**地址选项*/
	private LinearLayout addressLayout;
	/**头像选项*/
	private LinearLayout headLayout;
	/**绑定手机选项*/
	private LinearLayout mobileLayout;
	/**出生地址选择插件*/
	private MyCityPick cityPick;
	/**出生年月选择插件*/
	private MyTimePick timePick;
	/**头像弹出窗口*/
	private Dialog photoDialog;
	/**性别弹出窗口*/
	private Dialog sexDialog;
	/**绑定手机选择窗口*/
	private Dialog bindDialog;
	/**男*/
	private TextView manText;
	/**女*/
	private TextView womanText;
	/**性别取消*/
	private TextView sexCancelText;
	/**相机获取头像*/
	private TextView cameraText;
	/**相册获取头像*/
	private TextView galleryText;
	/**照片取消*/
	private TextView photoCancelText;
	/**昵称输入框*/
	private EditText nameEdit;
	/**个性签名输入框*/
	private EditText signatureEdit;
	/**头像*/
    RoundImageView headImage;
	/*访问绑定手机*/
	private final int REQUEST_BIND_PHONE = 0x111;
	
	/**用户信息对象*/
	MyUserInfo userInfo;
	
	/**用户名*/
	String name;
    /**年龄*/
    String age;
    /**地址*/
    String address;
    /**性别*/
    String sex;
    /**个性签名*/
    String signature;
	
	@Override
	public final void initViews() {
		// initData reads userInfo and the views found here, so it relies on initViews having run
		// first.
		userInfo = MyUserInfo.getInstance();
		addressText = (TextView)findViewById(R.id.txt_address);
		birthdayText = (TextView)findViewById(R.id.txt_birthday);
		sexText = (TextView)findViewById(R.id.txt_sex);
		mobileText = (TextView)findViewById(R.id.txt_mobile);
		addressLayout = (LinearLayout)findViewById(R.id.btn_address);
		ageLayout = (LinearLayout)findViewById(R.id.btn_age);
		sexLayout = (LinearLayout)findViewById(R.id.btn_sex);
		completeButton = (TextView)findViewById(R.id.btn_complete);
		mobileLayout = (LinearLayout)findViewById(R.id.btn_mobile);
		headLayout = (LinearLayout)findViewById(R.id.btn_headview);
		nameEdit = (EditText)findViewById(R.id.et_name);
		signatureEdit = (EditText)findViewById(R.id.et_signature);
		headImage = (RoundImageView) findViewById(R.id.riv_headpic);
		// 出生地址插件
		cityPick = new MyCityPick.Builder(this).builder();
		// The pickers get callback objects holding this activity; addressText, birthdayText, age
		// and address are package-private, so same-package classes such as these callbacks can
		// reach them.
		cityPick.setCityPickListening(new CityPickCallback(this));
		// 出生年月插件
		timePick = new MyTimePick.Builder(this).builder();
		timePick.setTimePickListening(new TimePickCallback(this));
		View sexPopView = getLayoutInflater().inflate(R.layout.widget_user_sex_pop, null);
		// 性别Dialog
		sexDialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		sexDialog.setContentView(sexPopView, new  LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		Window sexWindow = sexDialog.getWindow();
		sexWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams sexWl = sexWindow.getAttributes();
		sexWl.x = 0;
		// Offsets the window down by the full display height at full width; the photo and bind
		// dialogs below use the same settings.
		sexWl.y = getWindowManager().getDefaultDisplay().getHeight();
		sexWl.width = LayoutParams.FILL_PARENT;
		sexWl.height = LayoutParams.WRAP_CONTENT;
		// 设置窗口生效
		sexDialog.onWindowAttributesChanged(sexWl);
		sexDialog.setCanceledOnTouchOutside(true);
		// 男
		manText = (TextView)sexPopView.findViewById(R.id.user_txt_man);
		// 女
		womanText = (TextView)sexPopView.findViewById(R.id.user_txt_woman);
		// 取消
		sexCancelText = (TextView)sexPopView.findViewById(R.id.user_txt_cancel);
		manText.setOnClickListener(this);
		womanText.setOnClickListener(this);
		sexCancelText.setOnClickListener(this);
		
		View photoPopView = getLayoutInflater().inflate(R.layout.widget_photo_pop, null);
		// 头像修改Dialog
		photoDialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		photoDialog.setContentView(photoPopView, new  LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		Window photoWindow = photoDialog.getWindow();
		photoWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams photoWl = photoWindow.getAttributes();
		photoWl.x = 0;
		photoWl.y = getWindowManager().getDefaultDisplay().getHeight();
		photoWl.width = LayoutParams.FILL_PARENT;
		photoWl.height = LayoutParams.WRAP_CONTENT;
		// 设置窗口生效
		photoDialog.onWindowAttributesChanged(photoWl);
		photoDialog.setCanceledOnTouchOutside(true);
		// 相机
		cameraText = (TextView)photoPopView.findViewById(R.id.tv_photo_camera);
		// 相册
		galleryText = (TextView)photoPopView.findViewById(R.id.tv_photo_gallary);
		// 取消
		photoCancelText = (TextView)photoPopView.findViewById(R.id.tv_photo_cancel);
		cameraText.setOnClickListener(this);
		galleryText.setOnClickListener(this);
		photoCancelText.setOnClickListener(this);
		
		View bindPopView = getLayoutInflater().inflate(R.layout.widget_bindphoneno_pop, null);
		// 绑定手机Dialog
		bindDialog = new Dialog(this,R.style.transparentFrameWindowStyle);
		bindDialog.setContentView(bindPopView, new  LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
		Window bindWindow = bindDialog.getWindow();
		bindWindow.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams bindWl = bindWindow.getAttributes();
		bindWl.x = 0;
		bindWl.y = getWindowManager().getDefaultDisplay().getHeight();
		bindWl.width = LayoutParams.FILL_PARENT;
		bindWl.height = LayoutParams.WRAP_CONTENT;
		// 设置窗口生效
		bindDialog.onWindowAttributesChanged(bindWl);
		bindDialog.setCanceledOnTouchOutside(true);
		// 绑定
		bindText = (TextView)bindPopView.findViewById(R.id.txt_bind_bind);
		// The label is chosen once here, so a number bound later in this screen's life does not
		// switch it to 修改手机号.
		if(!TextUtils.isEmpty(userInfo.getMobile())){
			bindText.setText("修改手机号");
		}
		// 取消
		bindCancelText = (TextView)bindPopView.findViewById(R.id.txt_bind_cancel);
		bindText.setOnClickListener(this);
		bindCancelText.setOnClickListener(this);
		
		addressLayout.setOnClickListener(this);
		ageLayout.setOnClickListener(this);
		sexLayout.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		headLayout.setOnClickListener(this);
		mobileLayout.setOnClickListener(this);
	}

	@Override
	public void Failed(String message) {
		// Every photo failure shows the same generic toast; the message itself is not shown.
		MyToast.makeText(this,"操作失败");
	}

	@Override
	public void Success(String path) {
		// Scales the chosen file with CameraUtil.fitSizeImg, then encodes it as PNG; PNG is
		// lossless, so the quality value 100 has no effect.
		Bitmap bitmap = CameraUtil.fitSizeImg(path);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
	    byte[] imageBytes = baos.toByteArray();
	    
		ApiRequest request = ApiRequests.buildInsertMyFace("0");
		// The PNG bytes are sent under the form field "file" along with the original path, using
		// the request from buildInsertMyFace, with an AvatarUploadCallback holding this activity.
		FileUploadTask.upload(this, request.action, request.params, new AvatarUploadCallback(this), path, "file", imageBytes);
		MyToast.makeText(this, "上传中...");
	}
	
	@Override
	public final String getTitleText() {
		return "我的资料";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_user_detail;
	}

	@Override
	public final void initData() {
		// Views are filled from MyUserInfo first; the same values are copied into the fields
		// below, which the save check later compares against.
		nameEdit.setText(userInfo.getName());
		birthdayText.setText(userInfo.getAge());
		addressText.setText(userInfo.getAddress());
		ImageLoader.getInstance().displayImage(ImageUrls.getSmallImageUrl(userInfo.getUser_id()), headImage); 
		// Only "0" shows 女; "1", null or any other value shows 男.
		if("0".equals(userInfo.getSex())){
			sexText.setText("女");
		}else{
			sexText.setText("男");
		}
		signatureEdit.setText(userInfo.getSign_name());
		// setOnClickListener in initViews made the row clickable, so this override holds only
		// because initData runs afterwards; with type "3" taps on the row no longer reach onClick.
		if("3".equals(userInfo.getType())){
			mobileLayout.setClickable(false);
		}
		// An empty or null number leaves the layout's default text in place.
		if(!TextUtils.isEmpty(userInfo.getMobile())){
			mobileText.setText(userInfo.getMobile());
		}
		name = userInfo.getName();
		age = userInfo.getAge();
		address = userInfo.getAddress();
		sex = userInfo.getSex();
		signature = userInfo.getSign_name();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode,data);
		// Results other than RESULT_OK, such as a cancelled pick, are ignored for every request
		// code.
		if(resultCode == RESULT_OK){
			switch (requestCode) {
			// 12321 and 12323 are the codes passed to ChooseWay for gallery and camera; both go
			// through GetPhotoWithCutting with the arguments 1, 1 and this activity as the
			// PhotoCallBack.
			case 12321:
				// 相册
				GetPhotoFromAlbum.GetPhotoWithCutting(this, requestCode, data, this, 1, 1);
				break;
			case 12322: 
				//相册获取照片不裁剪
				GetPhotoFromAlbum.GetPhoto(this, requestCode, data, this);
				break;
			case 12323:
				// 相机
				GetPhotoFromAlbum.GetPhotoWithCutting(this, requestCode, data, this, 1, 1);
				break;
			// Reads the number back from MyUserInfo, not from the result Intent.
			case REQUEST_BIND_PHONE:
				mobileText.setText(userInfo.getMobile());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Both helpers skip a null dialog and act only when the showing state would change, so
	 * repeated taps neither show nor dismiss twice.
	 */
	private static void dismissDialog(Dialog dialog){
		if(dialog != null && dialog.isShowing()){
			dialog.dismiss();
		}
	}
	private static void showDialog(Dialog dialog){
		if(dialog != null && !dialog.isShowing()){
			dialog.show();
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_age:
			//  出生年月
			timePick.show();
			break;
		case R.id.btn_address:
			// 出生地址
			cityPick.show();
			break;
		case R.id.btn_sex:
			// 性别
			showDialog(sexDialog);
			break;
		case R.id.btn_headview:
			// 头像
			showDialog(photoDialog);
			break;
		case R.id.btn_mobile:
			// 绑定手机号
			showDialog(bindDialog);
			break;
		case R.id.btn_complete:
			// 提交
			name = nameEdit.getText()+"";
			signature = signatureEdit.getText()+"";
			// The save is submitted only when at least one field differs from MyUserInfo. age,
			// address and sex may still be null here.
			if(name.equals(userInfo.getName())
					&& TextUtils.equals(age, userInfo.getAge())
					&& TextUtils.equals(address, userInfo.getAddress())
					&& TextUtils.equals(sex, userInfo.getSex())
					&& signature.equals(userInfo.getSign_name())){
				// 都没有改变
				MyToast.makeText(this, "用户信息没有变化不用提交");
			}else{
				// E.g. tapping 女 for a user whose stored sex is "1" sets sex to "0", the check
				// fails and all five values go to buildUpdateUser; a stored null name or signature
				// also counts as a change.
				ApiRequest request = ApiRequests.buildUpdateUser(signature,sex,address,age,name);
				RequestTask.requestSilently(this, request.action, request.params,
						new UserDetailSaveCallback(this), true);
			}
			break;
		case R.id.txt_bind_bind:
			// 绑定手机号，随后继续关闭弹窗
			Intent intent = new Intent(this,BindPhoneNoAct.class);
			// isBind is set only when a number is already stored, matching the 修改手机号 label.
			if(!TextUtils.isEmpty(userInfo.getMobile())){
				intent.putExtra("isBind", true);
			}
			startActivityForResult(intent, REQUEST_BIND_PHONE);
		case R.id.txt_bind_cancel:
			dismissDialog(bindDialog);
			break;
		case R.id.tv_photo_camera:
			//拍照
			GetPhotoFromAlbum.ChooseWay(this, 12323);
			dismissDialog(photoDialog);
			break;
		case R.id.tv_photo_gallary:
			// 相册
			GetPhotoFromAlbum.ChooseWay(this, 12321);
			dismissDialog(photoDialog);
			break;
		case R.id.tv_photo_cancel:
			dismissDialog(photoDialog);
			break;
		case R.id.user_txt_man:
			// 男
			sexText.setText("男");
			// Picking a sex updates only the label and the sex field; nothing is sent until
			// btn_complete is tapped.
			sex = "1";
			dismissDialog(sexDialog);
			break;
		case R.id.user_txt_woman:
			// 女
			sexText.setText("女");
			sex = "0";
			dismissDialog(sexDialog);
			break;
		case R.id.user_txt_cancel:
			dismissDialog(sexDialog);
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Runs on every destroy, whether or not a save was sent, after the base class cleanup.
		userInfo.noticeDataChange();
	}
}
