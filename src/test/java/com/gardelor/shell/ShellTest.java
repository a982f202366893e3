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

}
