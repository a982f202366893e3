package com.gardelor.shell;

import static org.junit.Assert.fail;

import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.gardelor.AppTest;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;

import java.io.ByteArrayInputStream;

/** Helpers shared by the shell tests. */
abstract class ShellTest extends AppTest {

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Uploads a small take by FTP and publishes it as the user's recording; returns its mymv_id. */
	static String newRecording(JSONObject user, String song) throws Exception {
		String remote = "shell-" + user.getString("user_id") + "-" + System.nanoTime() + ".m4a";
		FTPClient ftp = new FTPClient();
		ftp.connect(System.getProperty("backend.ftp.host"), 21);
		ftp.login("kshow-upload", "upload-pass");
		ftp.enterLocalPassiveMode();
		ftp.setFileType(FTP.BINARY_FILE_TYPE);
		if (!ftp.storeFile(remote, new ByteArrayInputStream(new byte[64]))) fail("FTP upload failed");
		ftp.disconnect();
		return callObject("InsertMymv.action", "jx_user_id", user.getString("user_id"), "remoteFileName", remote,
				"songName", song, "songno", "10001", "singer_nam", "林晓雨").getString("mymv_id");
	}
}
