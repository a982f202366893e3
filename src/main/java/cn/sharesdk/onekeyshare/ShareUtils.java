/*
 * Takes a screenshot of a given activity without the status bar and saves it as a PNG under a
 * configured directory. Only when that save succeeds does it store the share content in fields and
 * open a bottom dialog of share targets. Each target button sends those stored fields to one of
 * the per-platform methods, which build ShareSDK share parameters and attach a result listener. A
 * completed share starts a silent server request that may add coins to the cached user balance.
 * share must run first, because it sets mContext and every field the dialog handlers read; one
 * lazily created instance is shared by all callers.
 */
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.AppConfig;
import com.gardelor.util.JsonUtil;
import com.gardelor.util.RequestCallback;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class ShareUtils {

	/**
	 * Set by share and used to inflate the dialog, read resources and show toasts, so a platform
	 * method called before any share has no context.
	 */
	Activity mContext;
	
	/**
	 * Created lazily by getInstance; its fields keep their values from one share call to the next.
	 */
	public static ShareUtils instance; 
	
	Dialog share_dialog;
	/**
	 * Codes for weChatShare to choose the target; any value other than WECHAT_MOMENTS selects the
	 * friends platform.
	 */
	private static final int WECHAT = 0x101;

	private static final int WECHAT_MOMENTS = 0x102;
	
	
	private LinearLayout btn_share_qq;
	
	private LinearLayout btn_share_qzone;
	
	private LinearLayout btn_share_wechat;
	
	private LinearLayout btn_share_wechatmoments;
	
	private LinearLayout btn_share_sina;
	
	private LinearLayout btn_share_cancel;
	
	/**
	 * Share content set by share and read by the dialog's click listener when a target is tapped;
	 * each holds the value from the last successful save.
	 */
	String imagePath;
	
	String title;
	
	String text;
	
	String webPageUrl;
	
	String  musicVideoUrl;
	
	/**
	 * Id sent in the reward request after a completed share.
	 */
	private String mvId;

	
	/**
	 * 单例模式
	 * @return
	 */
	public static ShareUtils getInstance() {
		// The outer check skips locking once the instance exists; the inner check stops two
		// threads that both passed the first test from each creating an instance.
		if (instance == null) {
			synchronized (MyUserInfo.class) {
				if (instance == null) {
					instance = new ShareUtils();
				}
			}
		}
		return instance;
	}
	
	
	
	//由系统时间（秒）产生图片的名字
	private String getRandomFileName() {

		// Names have one-second resolution, so 1234567 ms gives "ScreenShot--1234.PNG", and two
		// captures in the same second share a name, the second overwriting the first.
		return "ScreenShot--"+String.valueOf(System.currentTimeMillis() / 1000)+".PNG";

	}

	
	/**
	 * Builds a new dialog on each call from widget_share_pop at full width with wrapped height,
	 * and gives all six buttons one listener.
	 */
	private void initPhotoDialog() {
		View imgPopupWindowView = mContext.getLayoutInflater().inflate(
				R.layout.widget_share_pop, null);
		// 显示窗口
		share_dialog = new Dialog(mContext, R.style.transparentFrameWindowStyle);
		share_dialog.setContentView(imgPopupWindowView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = share_dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.main_menu_animstyle);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		// The vertical offset equals the display height and is applied through
		// onWindowAttributesChanged below.
		wl.y = mContext.getWindowManager().getDefaultDisplay().getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		share_dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		share_dialog.setCanceledOnTouchOutside(true);
		
		
		btn_share_qq = (LinearLayout) imgPopupWindowView.findViewById(R.id.btn_share_qq);
		btn_share_qzone = (LinearLayout) imgPopupWindowView.findViewById(R.id.btn_share_qzone);
		btn_share_sina = (LinearLayout) imgPopupWindowView.findViewById(R.id.btn_share_sina);
		btn_share_wechat = (LinearLayout) imgPopupWindowView.findViewById(R.id.btn_share_wechat);
		btn_share_wechatmoments = (LinearLayout) imgPopupWindowView.findViewById(R.id.btn_share_wechatmoments);
		btn_share_cancel = (LinearLayout) imgPopupWindowView.findViewById(R.id.btn_share_cancel);
		
		View.OnClickListener clickListener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cancel does nothing itself but still reaches dismiss; an id not listed returns
				// early and leaves the dialog open. Both WeChat cases pass share type 5, so the
				// music url and the page url are both sent.
				switch (v.getId()) {
				case R.id.btn_share_cancel:
					
					break;
				case R.id.btn_share_qq:
					qqShare(title,webPageUrl, text, imagePath);
					break;
				case R.id.btn_share_qzone:
					qzoneShare(title,webPageUrl, text, imagePath);
					break;
				case R.id.btn_share_wechat:
					weChatShare(WECHAT, 5, text, title, imagePath, musicVideoUrl, webPageUrl);
					break;
				case R.id.btn_share_wechatmoments:
					weChatShare(WECHAT_MOMENTS, 5, text, title, imagePath, musicVideoUrl, webPageUrl);
					break;
				case R.id.btn_share_sina:
					sinaWeiboShare(title, text, imagePath,webPageUrl);
					break;

				
				default:
					return;
				}
				share_dialog.dismiss();

			}
		};
		
		btn_share_qq.setOnClickListener(clickListener);
		btn_share_qzone.setOnClickListener(clickListener);
		btn_share_sina.setOnClickListener(clickListener);
		btn_share_wechat.setOnClickListener(clickListener);
		btn_share_wechatmoments.setOnClickListener(clickListener);
		btn_share_cancel.setOnClickListener(clickListener);
	}
	
	
	
	
	private ShareUtils() {
	}
	
	
	
	
	// 获取Activity的截屏
	private Bitmap myShot(Activity activity) {
		// 获取windows中最顶层的view
		View view = activity.getWindow().getDecorView();
		view.buildDrawingCache();

		// 获取状态栏高度
		Rect rect = new Rect();
		view.getWindowVisibleDisplayFrame(rect);
		// The visible frame starts just below the status bar, so rect.top is its height; on a
		// 1080x1920 display with a 60-pixel bar the crop is 1080x1860, starting at row 60.
		// createBitmap throws if the cache is smaller than that region.
		int statusBarHeights = rect.top;
		Display display = activity.getWindowManager().getDefaultDisplay();

		// 获取屏幕宽和高
		int widths = display.getWidth();
		int heights = display.getHeight();

		// 允许当前窗口保存缓存信息
		view.setDrawingCacheEnabled(true);

		// 去掉状态栏
		Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache(), 0,
				statusBarHeights, widths, heights - statusBarHeights);

		// 销毁缓存信息
		view.destroyDrawingCache();

		return bmp;
	}
	
	
	
	/**
	 * 请求-更新点击次数及加钱操作
	 * 
	 */
	final void reqUpdateCountAndMoneyForShare() {
		// Uses the mvId stored by share; it is only called from a platform onComplete callback.
		ApiRequest request = ApiRequests.buildUpdateMoneyForShareMv(mvId);
		// 请求
		RequestTask.requestSilently(mContext, request.action, request.params,
				new RequestCallback() {

					@Override
					public void reqSuccess(String data) {

						// The response is read as a flat string map; a null map is ignored, and a
						// failed request does nothing.
						Map<String, String> map = JsonUtil.parseStringMap(data);
						if (map != null) {

							// A server_result of "4" only shows the no-reward message; the balance
							// changes only if thisMoney is present.
							if (!TextUtils.isEmpty(map.get("server_result")) && map.get("server_result").equals("4")) {
								MyToast.makeText(mContext, "多次分享没有奖励哦");
							}

							if (!TextUtils.isEmpty(map.get("thisMoney"))) {
								// Adds the reward to the cached balance, for example "100" plus
								// "5" is stored as "105" with a toast of 5 coins; a non-numeric
								// value in either string makes Integer.valueOf throw.
								int money = Integer.valueOf(MyUserInfo
										.getInstance().getMoney());
								int thisMoney = Integer.valueOf(map
										.get("thisMoney"));
								MyUserInfo.getInstance().setMoney(
										String.valueOf(money + thisMoney));
								MyToast.makeText(mContext, "分享成功，奖励" + thisMoney
										+ "金币");
							}

						}
					}

					@Override
					public void reqFail(String data) {

					}
				}, false);

	}
	
	
	
	 /**
	  * Returns true only if external storage is mounted and the PNG write completes. filePath must
	  * end with a separator because the name is appended directly. mkdir makes only the last
	  * directory level; if it is still missing, opening the stream fails and false is returned.
	  */
	 private boolean saveToSD(Bitmap bitmap, String filePath, String screenShotName) { 
	        boolean isSucceed = false; 
	        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { 
	            File folder = new File(filePath); 
	            if (!folder.exists()) { 
	                folder.mkdir(); 
	            }  
	            //目标文件 
	            File targetFile = new File(filePath + screenShotName); 
	             if (!targetFile.exists()) { 
	                 try { 
	                     // A failure here is only logged, because the FileOutputStream below
	                     // creates or truncates the file anyway.
	                     targetFile.createNewFile(); 
	                 } catch (IOException e) { 
	                     e.printStackTrace(); 
	                 } 
	             } 
	            try { 
	                FileOutputStream out = new FileOutputStream(targetFile); 
	                // PNG is lossless, so the quality value of 100 has no effect.
	                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); 
	                out.flush(); 
	                out.close(); 
	                isSucceed = true; 
	            } catch (FileNotFoundException e) { 
	                e.printStackTrace(); 
	            } catch (IOException e) { 
	                e.printStackTrace(); 
	            } 
	        } 
	        return isSucceed; 
	    } 
	 
	 
	 
	 /**
	  * Gives the title a link to shareTitleUrl. The listener is attached before share so every
	  * outcome reaches it: error and cancel show toasts, and completion requests the reward.
	  */
	 public void qqShare(String shareTitle, String shareTitleUrl, String shareText,
				String shareImagePath) {
			Platform.ShareParams sp = new Platform.ShareParams();
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			sp.setTitle(shareTitle);
			sp.setTitleUrl(shareTitleUrl); // 标题的超链接
			sp.setText(shareText);
			sp.setImagePath(shareImagePath);

			qq.setPlatformActionListener(new PlatformActionListener() {
				public void onError(Platform platform, int action, Throwable t) {
					
					MyToast.makeText(mContext, "分享失败");
				}

				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {
					reqUpdateCountAndMoneyForShare();
				}

				public void onCancel(Platform platform, int action) {
					MyToast.makeText(mContext, "用户取消");
				}
			});
			qq.share(sp);
		}
	 
	 public void qzoneShare(String shareTitle, String shareTitleUrl, String shareText,
				String shareImagePath) {
			Platform.ShareParams sp = new Platform.ShareParams();
			Platform qzone = ShareSDK.getPlatform(QZone.NAME);
			sp.setTitle(shareTitle);
			sp.setTitleUrl(shareTitleUrl); // 标题的超链接
			sp.setText(shareText);
			sp.setImagePath(shareImagePath);
			// QZone also gets the site name, taken from the app_name resource.
			sp.setSite(mContext.getResources().getString(R.string.app_name));

			qzone.setPlatformActionListener(new PlatformActionListener() {
				public void onError(Platform platform, int action, Throwable t) {
					MyToast.makeText(mContext, "分享失败");
				}

				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {
					reqUpdateCountAndMoneyForShare();
				}

				public void onCancel(Platform platform, int action) {
					
					MyToast.makeText(mContext, "用户取消");
				}
			});
			qzone.share(sp);
		}


	 
	 /**
	  * The mContext parameter hides the field, so it is stored first; the dialog and every
	  * callback read the field. If the save fails, nothing is shown and the fields keep their
	  * earlier values.
	  */
	 public void share(Activity mContext, String mvName, String mvSinger,
				String shareMvId, String videoUrl) {
			this.mContext = mContext;
			// 截取当前Activity的屏幕（去掉状态栏）
			Bitmap bitmap = myShot(mContext);
			String filePath = AppConfig.screenDir;
			String screenShotName =getRandomFileName();
			// 判断是否保存截屏到SD卡成功
			boolean saveToSDSucceed = saveToSD(bitmap, filePath, screenShotName);
			if (saveToSDSucceed) {
				imagePath = filePath+screenShotName;
				text = mvSinger;
				title = mvName;
				webPageUrl = videoUrl;
				// The music url is built from the id; mvId keeps the same id for the reward
				// request.
				musicVideoUrl = "http://play.example:8999/play.php?mvid=" + shareMvId;
				mvId = shareMvId;
				
				// The dialog is rebuilt each time, so its buttons always use the listener created
				// with the newest fields.
				initPhotoDialog();
				share_dialog.show();
			}
			
			
		}
	 
	 
	 /**
		 * 分享到新浪微博
		 */
		public void sinaWeiboShare(String shareTitle, 
				String shareText, String shareImagePath, String videoUrl) {
			Platform.ShareParams sp = new Platform.ShareParams();
			Platform sinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
			// Weibo gets one text with singer, title and video url separated by spaces; no
			// separate title or link is set.
			sp.setText(shareText + "    " + shareTitle+" "+videoUrl);
			sp.setImagePath(shareImagePath);

			// share到sina weibo
			sinaWeibo.setPlatformActionListener(new PlatformActionListener() {
				public void onError(Platform platform, int action, Throwable t) {
					MyToast.makeText(mContext, "分享失败");
				}

				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {
					reqUpdateCountAndMoneyForShare();
				}

				public void onCancel(Platform platform, int action) {
					MyToast.makeText(mContext, "用户取消");
				}
			});

			sinaWeibo.share(sp);
		}

		
		public void weChatShare(int platformCode, int shareType, String shareText, 
				String shareTitle, String shareImagePath, String musicVideoUrl,String webPageUrl) {
			// Starts with WeChat friends and switches only for WECHAT_MOMENTS.
			Platform wechatFriend = ShareSDK.getPlatform(Wechat.NAME);
			switch (platformCode) {
			
			case WECHAT_MOMENTS:
				wechatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
				
				break;

			default:
				break;
				
			}
			
			Platform.ShareParams sp = new Platform.ShareParams();
			
			 // 是否有微信客户端
			 if(!wechatFriend.isClientValid()) {  
		    MyToast.makeText(mContext, "请安装微信客户端");  
		        }else {  
		    
		    // Each type sets the same text, title and image and differs only in the urls. Type 5
		    // sends musicVideoUrl as the music url and webPageUrl as the page url. Type 7 puts
		    // webPageUrl in ext info. Types 4, 6 and 8 use musicVideoUrl as the url. Any other
		    // type returns without sharing.
		    switch (shareType) {
			
			case 4:
				sp.setShareType(4);
				sp.setText(shareText);
				sp.setTitle(shareTitle);
				sp.setImagePath(shareImagePath);
				sp.setUrl(musicVideoUrl);

				break;
			case 5:
				sp.setShareType(5);
				sp.setText(shareText);
				sp.setTitle(shareTitle);
				sp.setImagePath(shareImagePath);
				sp.setMusicUrl(musicVideoUrl);
				sp.setUrl(webPageUrl);


				break;
			case 6:
				sp.setShareType(6);
				sp.setText(shareText);
				sp.setTitle(shareTitle);
				sp.setImagePath(shareImagePath);
				sp.setUrl(musicVideoUrl);


				break;
			case 7:
				sp.setShareType(7);
				sp.setText(shareText);
				sp.setTitle(shareTitle);
				sp.setImagePath(shareImagePath);
				sp.setUrl(musicVideoUrl);
				sp.setExtInfo(webPageUrl);



				break;
			case 8:
				sp.setShareType(8);
				sp.setText(shareText);
				sp.setTitle(shareTitle);
				sp.setImagePath(shareImagePath);
				sp.setUrl(musicVideoUrl);
				
				break;
			

			default:
				return;
			}

			// Same outcomes as the other platforms: error and cancel show toasts, and completion
			// requests the reward.
			wechatFriend.setPlatformActionListener(new PlatformActionListener() {
				public void onError(Platform platform, int action, Throwable t) {
					MyToast.makeText(mContext, "分享失败");

				}

				public void onComplete(Platform platform, int action,
						HashMap<String, Object> res) {
					reqUpdateCountAndMoneyForShare();
				}

				public void onCancel(Platform platform, int action) {
					MyToast.makeText(mContext, "用户取消");
				}
			});
			wechatFriend.share(sp); 
		        }  

		}
	 
}
