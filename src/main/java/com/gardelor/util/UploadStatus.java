package com.gardelor.util;

/**
 * @Description: 上传状态
 */
public enum UploadStatus {
	/**
	 * Outcomes of a remote upload, including resuming an interrupted one.
	 */
	Connect_Fail,			// 连接失败
	Create_Directory_Fail,	// 远程文件夹创建失败
	Create_Directory_Success, // 远程文件夹创建成功
	Upload_New_File_Success, // 上传新文件成功
	Upload_New_File_Failed, // 上传新文件失败
	File_Exits,				// 文件已经存在
	Remote_Bigger_Local,	// 远程文件大于本地文件
	Upload_From_Break_Success, // 断点续传成功
	Upload_From_Break_Failed, // 断点续传失败
	Delete_Remote_Faild;	// 远程文件删除失败
}
