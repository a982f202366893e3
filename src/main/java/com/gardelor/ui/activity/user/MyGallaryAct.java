/*
 * Manages the user's photo gallery. A grid of photos is loaded in one request on each header pull.
 * A bottom dialog offers camera, gallery or cancel. Picking from camera or gallery starts
 * GetPhotoFromAlbum.ChooseWay with a request code. onActivityResult passes the returned data back
 * to GetPhotoFromAlbum, which reports to this activity through Success or Failed. Success scales
 * the picked image, encodes it as JPEG and uploads it with FileUploadTask. Footer pulls load
 * nothing more.
 */
package com.gardelor.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.gardelor.db_bean.DB_Photo;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.adapter.PhotoGalleryAdapter;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.FileUploadTask;
import com.gardelor.util.RequestManager;
import com.gardelor.widget.DeleteDialog;
import com.gardelor.widget.MyToast;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.photo.CameraUtil;
import com.photo.GetPhotoFromAlbum;
import com.photo.PhotoCallBack;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class MyGallaryAct extends BaseActivity implements View.OnClickListener,
		PullToRefreshView.OnFooterRefreshListener,
		PullToRefreshView.OnHeaderRefreshListener, PhotoCallBack {
	private MyUserInfo userInfo;
	PullToRefreshView pullToRefresh;
	private GridView gridView;
	PhotoGalleryAdapter adapter;
	List<DB_Photo> photos;

	private TextView cameraView;
	private TextView galleryView;
	private TextView cancelView;
	Dialog popupDialog;

	DeleteDialog deleteDialog;
	int selectedPosition;

	// 加载相册
	final void loadPhotos() {
		// The full photo list comes back in one request. PhotoListListener, GallaryErrorListener
		// and PhotoDataCallback each receive this activity.
		final ApiRequest request = ApiRequests.buildSelectMyphotos();
		RequestManager.getInstance().request(request.action,
				request.params, new PhotoListListener(this),
				new GallaryErrorListener(this), new PhotoDataCallback(this),this,false);
	}

	@Override
	public void Failed(String error) {
		// Called through PhotoCallBack when reading the picked photo fails; only a toast is shown.
		MyToast.makeText(this, "选取照片失败！");
	}

	@Override
	public void Success(String path) {
		// The picked file is scaled by fitSizeImg, then encoded in memory as JPEG at quality 100.
		// Those bytes are uploaded under the field name "file" along with the original path.
		Bitmap bitmap = CameraUtil.fitSizeImg(path);
		// 把照片转为二进制字节流
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
		byte[] picture = outStream.toByteArray();

		final ApiRequest request = ApiRequests.buildInsertMyPhotos("");
		FileUploadTask.upload(this, request.action,
				request.params, new PhotoUploadCallback(this), path, "file",
				picture);
		// The toast only signals that the upload has started; the result is handled by
		// PhotoUploadCallback.
		MyToast.makeText(this, "上传中...");

	}

	@Override
	public final void initViews() {
		// imageLoader is the shared ImageLoader instance; onDestroy clears its caches.
		imageLoader = ImageLoader.getInstance();
		userInfo = MyUserInfo.getInstance();
		gridView = (GridView) findViewById(R.id.gv_gallary_view);
		adapter = new PhotoGalleryAdapter(this);
		gridView.setAdapter(adapter);

		pullToRefresh = (PullToRefreshView) findViewById(R.id.pull);
		pullToRefresh.setOnHeaderRefreshListener(this);
		pullToRefresh.setOnFooterRefreshListener(this);

		final View view = this.getLayoutInflater().inflate(
				R.layout.widget_photo_pop, null);

		// The dialog uses a transparent frame style and a match-parent width with wrap-content
		// height, so it fills the screen width.
		popupDialog = new Dialog(this, R.style.transparentFrameWindowStyle);
		popupDialog.setContentView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		final Window window = popupDialog.getWindow();
		window.setWindowAnimations(R.style.main_menu_animstyle);
		android.view.WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		final Display display = getWindowManager().getDefaultDisplay();
		// The y offset is set to the display height, using the older Display.getHeight API.
		wl.y = display.getHeight();
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		popupDialog.onWindowAttributesChanged(wl);
		// A tap outside the dialog dismisses it.
		popupDialog.setCanceledOnTouchOutside(true);

		cameraView = (TextView) view.findViewById(R.id.tv_photo_camera);
		galleryView = (TextView) view.findViewById(R.id.tv_photo_gallary);
		cancelView = (TextView) view.findViewById(R.id.tv_photo_cancel);

		cameraView.setOnClickListener(this);
		galleryView.setOnClickListener(this);
		cancelView.setOnClickListener(this);

		gridView.setOnItemClickListener(new GallaryItemClickListener(this));
		gridView.setOnItemLongClickListener(new GallaryItemLongClickListener(
				this));
	}

	@Override
	public final String getTitleText() {
		return "我的相册";
	}

	@Override
	public final int getLayoutId() {
		return R.layout.act_my_gallary;
	}

	@Override
	public final void initData() {
		pullToRefresh.headerRefreshing();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On cancel or failure the dialog stays open and nothing is read.
		if (resultCode == RESULT_OK) {
			popupDialog.dismiss();
			// Request codes match those passed to ChooseWay in onClick: 12321 from the gallery
			// entry and 12323 from the camera entry. 12322 is read the same way as 12321. Only the
			// camera path goes through GetPhotoWithCutting.
			switch (requestCode) {
			case 12321:// 图库
				GetPhotoFromAlbum.GetPhoto(this, requestCode, data, this);
				break;
			case 12322:
				GetPhotoFromAlbum.GetPhoto(this, requestCode, data, this);

				break;
			case 12323:// 拍照,裁剪
				GetPhotoFromAlbum.GetPhotoWithCutting(this, requestCode, data,
						this, 0, 0);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.tv_photo_camera:// 相机

			GetPhotoFromAlbum.ChooseWay(this, 12323);
			break;

		case R.id.tv_photo_gallary:// 图库

			GetPhotoFromAlbum.ChooseWay(this, 12321);

			break;
		case R.id.tv_photo_cancel:// 取消

			popupDialog.dismiss();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both the memory and disk caches of the shared ImageLoader are cleared, which also
		// affects any other screen that uses it.
		imageLoader.clearMemoryCache();
		imageLoader.clearDiskCache();
	}

	@Override
	public void onFooterRefresh(PullToRefreshView view) {
		// The gallery loads in a single request, so a footer pull just closes its spinner at once.
		pullToRefresh.onFooterRefreshComplete();
	}

	@Override
	public void onHeaderRefresh(PullToRefreshView view) {
		// A header pull reloads the whole photo list.
		loadPhotos();
	}

}
