/*
 * Uploads a local file to the upload FTP server on a worker thread and reports progress and
 * results in a DownloadDil dialog. uploadingFile shows the dialog and starts a thread that calls
 * isCanUpload, which connects, prepares the remote path and runs upLoadTask. upLoadTask streams
 * the file and posts codes to mHandler, which updates the dialog on the looper of the thread that
 * built this object and, on success, calls the OnCompleteListening. The worker thread and mHandler
 * share the progress, size-text and interceptFlag fields; the dialog's cancel sets interceptFlag
 * to stop the copy loop.
 */
package com.gardelor.download;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.util.AppConfig;
import com.gardelor.util.FtpConnector;
import com.gardelor.util.UploadStatus;
import com.gardelor.widget.DownloadDil;
import com.gardelor.widget.DownloadDil.OnCancelListener;
import com.gardelor.widget.MyToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.text.DecimalFormat;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

/**
 * 文件上传事件
 */
public class Uploading {

	public final String TAG=Uploading.class.getSimpleName();
	public Context mContext;
	/**
	 * Values of msg.what handled by mHandler; negative codes only change the dialog text.
	 */
	private final static int UPLOAD_UPDATE = 1;// 更新进度条
	private final static int UPLOAD_FAIL = -1;// 上传失败
	private final static int UPLOAD_CON_FAIL = -2;// 无法连接服务器
	private final static int UPLOAD_FILE_EXIST = -3;//文件存在
	private final static int UPLOAD_DELETE_FAIL = -4;//删除旧文件失败
	private final static int UPLOAD_OVER = 2;// 上传结束

	public static final String HOST_NAME = AppConfig.uploadFtpUrl;

	public static final String PASSWORD = AppConfig.uploadFtpPwd;

	/**
	 * Opened anew by each isCanUpload call, used by upLoadTask, and disconnected in isCanUpload's
	 * finally.
	 */
	private FTPClient ftpClient;
	String apkFileSize;// 文件总大小
	String tmpFileSize;// 已上传大小
	DownloadDil downloadDialog;
	/**
	 * Percentage from 0 to 100, written by the upload thread and read by mHandler on
	 * UPLOAD_UPDATE.
	 */
	int progress;
	OnCompleteListening onCompleteListening;
	/** 停止上传*/
	boolean interceptFlag;

	// 逐级创建远程服务器目录
	private UploadStatus createDirecroty(String remote, FTPClient ftpClient)
			throws IOException {
		// Example: for "/a/b/c.mp4" the directory is "/a/b/"; if it cannot be entered, the loop
		// enters or makes "a", then "b", leaving the session in the deepest directory.
		UploadStatus status = UploadStatus.Create_Directory_Success;
		String directory = remote.substring(0, remote.lastIndexOf("/") + 1);
		if (directory.length() > 0 && !directory.equalsIgnoreCase("/")
				&& !ftpClient.changeWorkingDirectory(new String(directory
						.getBytes("UTF-8"), "iso-8859-1"))) {
			// 如果远程目录不存在，则逐级创建远程服务器目录
			int start = 0;
			int end = 0;
			if (directory.startsWith("/")) {
				start = 1;
			}
			end = directory.indexOf("/", start);
			while (true) {
				String subDirectory = new String(remote.substring(start, end)
						.getBytes("UTF-8"), "iso-8859-1");
				if (!ftpClient.changeWorkingDirectory(subDirectory)) {
					if (ftpClient.makeDirectory(subDirectory)) {
						ftpClient.changeWorkingDirectory(subDirectory);
					} else {
						return UploadStatus.Create_Directory_Fail;
					}
				}

				start = end + 1;
				end = directory.indexOf("/", start);

				// 检查所有目录是否创建完毕
				if (end <= start) {
					break;
				}
			}
		}
		return status;

	}
	/**
	 * 检测能否进行上传
	 */
	final UploadStatus isCanUpload(DB_OurMv mv) {
		// Stays null if an exception is caught or ftpurl has no slash; the switch in uploadingFile
		// then throws, and its catch reports through the local handler.
		UploadStatus status=null;
		String ftpurl=mv.ftpurl;
		try {
			ftpClient = FtpConnector.connectFtp(AppConfig.uploadFtpUrl, AppConfig.uploadFtpPwd);
			if (ftpClient == null) {
				status=UploadStatus.Connect_Fail;

			} else {
				// Binary type keeps the file bytes unchanged, and passive mode has the client open
				// the data connections.
				ftpClient.enterLocalPassiveMode();
				ftpClient.setFileType(FTPClient.BINARY_FILE_TYPE);
				ftpClient.setControlEncoding("UTF-8"); // 中文支持
				if (ftpurl.contains("/")) {
					String newRemote = ftpurl
							.substring(ftpurl.lastIndexOf("/") + 1);
					mv.locatFileName=newRemote;//记录下文件的上传名称，key
					// newRemote holds only the text after the last slash, so createDirecroty sees
					// an empty directory and returns success.
					if (createDirecroty(newRemote, ftpClient) == UploadStatus.Create_Directory_Fail) {
						status=UploadStatus.Create_Directory_Fail;
					} else {
						File file= new File(mv.ftpurl);
						status=upLoadTask(mv, newRemote, file);
					}
				}
				
			}
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			// 关闭连接
			try {
				// Runs on every path, including after exceptions, so each attempt releases its
				// connection.
				if(ftpClient!=null){
					ftpClient.disconnect();
				}

			} catch (IOException e) {
				e.printStackTrace();

			}
		}
		return status;
	}

	public void updateRunnable() {

	}

	private void showDownloadDialog() {
		downloadDialog = new DownloadDil.Builder().setTitle("正在上传文件")
				.createDil();
		downloadDialog.setProgressText("文件校验中。。。");
		downloadDialog.setOnCancelListener(new OnCancelListener() {

			@Override
			public void onCancel() {
				interceptFlag =true;
			}
		});
		downloadDialog.show(((FragmentActivity) mContext)
				.getSupportFragmentManager(), "");
		downloadDialog.setCancelable(false);
	}


	/**
	 * 任务
	 * 
	 * @param mv
	 *            上传的条目
	 * @param remote
	 *            远程文件
	 * @param locale
	 *            本地文件
	 */
	private UploadStatus upLoadTask(DB_OurMv mv,String remote, File locale) throws IOException {
		UploadStatus status;

		// Remote names are the UTF-8 bytes re-read as ISO-8859-1, one char per byte, the same
		// conversion used for every remote path here.
		FTPFile[] files = ftpClient.listFiles(new String(remote.getBytes("UTF-8"), "iso-8859-1"));
		// Example: remote 3 MB and local 5 MB deletes the remote copy, so the append below writes
		// the whole file from the start.
		if (files.length == 1) {
			long remoteSize = files[0].getSize();
			long localSize = locale.length();
			if (remoteSize == localSize) {
				return UploadStatus.File_Exits;
			} else if (remoteSize > localSize) {
				return UploadStatus.Remote_Bigger_Local;
			} 
			if (!ftpClient.deleteFile(new String(remote.getBytes("UTF-8"), "iso-8859-1"))) {//删除旧文件失败
				return UploadStatus.Delete_Remote_Faild;
			}

		}

		final long locationSize = locale.length();
		long nowUpSize = 0L;
		DecimalFormat df = new DecimalFormat("0.00");
		// Example: 5,242,880 bytes / 1024 / 1024 formats as "5.00MB".
		String str = df.format(locationSize / 1024F / 1024F);
		apkFileSize = str + "MB";

		RandomAccessFile raf = new RandomAccessFile(locale, "r");
		// The stream appends to the remote file, which was deleted above if it existed.
		OutputStream os = ftpClient.appendFileStream(new String(remote
				.getBytes("UTF-8"), "iso-8859-1"));

		byte[] buffer = new byte[1024];
		int len = 0;
		while (!interceptFlag) {
			len = raf.read(buffer);
			nowUpSize+=len;
			// An empty file reads -1 at once, so the progress division below is never reached.
			if(len==-1){
				break;
			}else{
				os.write(buffer, 0, len);
				len = 0;

				// Example: 1,048,576 of 4,194,304 bytes gives progress 25.
				progress=(int) ((float)nowUpSize/(float)locationSize*100);
				str = df.format(nowUpSize / 1024F / 1024F);
				tmpFileSize = str + "MB";
				mHandler.sendEmptyMessage(UPLOAD_UPDATE);//更新进度条

			}
		}

		// Streams are closed before completePendingCommand, which reads the server's final reply
		// for the transfer.
		os.flush();
		raf.close();
		os.close();
		// A cancelled upload takes the failure branch even if the server accepted the partial
		// data.
		if (ftpClient.completePendingCommand() && !interceptFlag) {
			status = UploadStatus.Upload_From_Break_Success;
			Message message = mHandler.obtainMessage();
			message.what = UPLOAD_OVER;
			// The entry is passed through the message so mHandler can hand it to the listener.
			message.obj=mv;
			mHandler.sendMessage(message);
		} else {
			mHandler.sendEmptyMessage(UPLOAD_FAIL);
			status = UploadStatus.Upload_New_File_Failed;
		}

		return status;
	}

	/**
	 * 上传开始
	 * @param context
	 */
	public void uploadingFile(Context context,final DB_OurMv mv) {
		this.mContext = context;
		showDownloadDialog();
		// Only reached when the worker thread catches an exception; it closes the dialog and shows
		// a toast.
		final Handler handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (downloadDialog!=null) {
					downloadDialog.dismiss();
				}
				MyToast.makeText(mContext, "当前不可上传");
				super.handleMessage(msg);
			}
		};
		// Network work runs off the calling thread; results come back only as Handler messages.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					UploadStatus status=isCanUpload(mv);
					// Success and upload-failure statuses fall to default because upLoadTask has
					// already posted their messages.
					switch (status) {
					case Connect_Fail:
						mHandler.sendEmptyMessage(UPLOAD_CON_FAIL);
						break;
					case Create_Directory_Fail:
						mHandler.sendEmptyMessage(UPLOAD_FAIL);
						break;
					case File_Exits:
						mHandler.sendEmptyMessage(UPLOAD_FILE_EXIST);
						break;
					case Remote_Bigger_Local:
						mHandler.sendEmptyMessage(UPLOAD_FILE_EXIST);
						break;
					case Delete_Remote_Faild:
						mHandler.sendEmptyMessage(UPLOAD_DELETE_FAIL);
						break;
					default:
						break;
					}
				} catch (Exception e) {
					handler.sendEmptyMessage(0);
					e.printStackTrace();
				}
			}
		}).start();
		
	}

	/**
	 * Created when this object is constructed, so its messages are handled on that thread's
	 * looper.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case UPLOAD_UPDATE:// 更新进度条
				if (downloadDialog != null) {
					downloadDialog.setProgressBar(progress);
					downloadDialog.setProgressText(tmpFileSize + "/"
							+ apkFileSize);

				}
				break;
			case UPLOAD_CON_FAIL:
				if (downloadDialog != null) {
					downloadDialog.setProgressText("无法链接到服务器");

				}
				break;
			case UPLOAD_FILE_EXIST:
				if (downloadDialog != null) {
					downloadDialog.setProgressText("文件已经存在");

				}
				break;

			case UPLOAD_OVER:// 上传完毕
				if (downloadDialog != null) {
					downloadDialog.dismiss();

				}
				// The listener is optional; without one a finished upload only dismisses the
				// dialog.
				if (onCompleteListening!=null) {
					DB_OurMv mv=(DB_OurMv) msg.obj;
					onCompleteListening.onComplete(mv);
				}
				break;
			case UPLOAD_FAIL:// 上传失败
				if (downloadDialog != null) {
					downloadDialog.setProgressText("上传失败");

				}
				break;
			case UPLOAD_DELETE_FAIL:// 删除旧文件失败
				if (downloadDialog != null) {
					downloadDialog.setProgressText("服务器忙，稍后再试");

				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * Must be set before the upload ends for onComplete to be called.
	 */
	public  void  setOnCompleteListening(OnCompleteListening l){
		this.onCompleteListening=l;
	}
	/**
	 * 上传成功时候的回调
	 */
	public interface OnCompleteListening{
		public void onComplete(DB_OurMv mv);
	}

}
