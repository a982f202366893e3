/*
 * Keeps a user profile XML file in the database directory and reads it into a UserInfo.
 * ensureUserFile seeds the file from a raw resource the first time it runs. It must run before
 * readUser, which opens the file directly and throws if the file is absent. readUser walks the
 * document with a pull parser, creates the UserInfo at the document start, and copies each known
 * element's text into the matching setter.
 */
package com.gardelor.util;

import android.content.Context;
import android.util.Xml;

import com.gardelor.database.KSongDatabase;
import com.kshow.ui.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class UserXmlHelper {
	private static int bufferSize = 1024;
	/**
	 * Shared by both methods; the path is built from KSongDatabase.dbDirPath when the class loads.
	 */
	private static String userFilePath = KSongDatabase.dbDirPath+ "/iktv_user.xml";//用户信息文件地址
	private Context context;
	public UserXmlHelper(Context context)
	{
		this.context = context;
	}
	
	/**
	 * 确保文件存在
	 */
	public boolean ensureUserFile()
	{
		// Returns true when the file already existed or the copy finished, and false when any step
		// throws.
		boolean result = false;
		try {
			File file = new File(userFilePath);
			
			// An existing file is never overwritten, so later changes to it survive.
			if(!file.exists()){
				InputStream in = context.getResources().openRawResource(R.raw.iktv_user); 
				FileOutputStream out = new FileOutputStream(userFilePath); 
				byte[] buffer = new byte[bufferSize]; 
				int readSize = 0; 
				// read returns -1 at end of stream, so the > 0 test ends the loop, and each pass
				// writes only the readSize bytes actually read.
				while ((readSize = in.read(buffer)) > 0) { 
					out.write(buffer, 0, readSize); 
				} 
				out.close(); 
				in.close();
			}
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return result;
  }
	
	public static UserInfo readUser() throws IOException, XmlPullParserException
	{
		
		UserInfo userInfo = null;
		// The file is opened outside the try, so a missing file throws FileNotFoundException
		// before the finally block takes effect.
		FileInputStream inputStream = new FileInputStream(userFilePath);
		try {
		XmlPullParser xmlPullParser = Xml.newPullParser();
		xmlPullParser.setInput(inputStream,"UTF-8");
		
		int eventType = xmlPullParser.getEventType();
		
		while(eventType != XmlPullParser.END_DOCUMENT)
        {
            switch (eventType)
            {
                //文档开始事件,可以进行数据初始化处理
                case XmlPullParser.START_DOCUMENT:
                    // The parser's first event is START_DOCUMENT, so the UserInfo exists before
                    // any START_TAG reaches the setters below.
                    userInfo = new UserInfo();
                    break;
                    //开始元素事件
                case XmlPullParser.START_TAG:
                    // nextText moves the parser to this element's END_TAG, which has the same
                    // name, so the later checks for other names do not match; elements with
                    // unknown names are skipped.
                    if ("deviceid".equals(xmlPullParser.getName())) {
						userInfo.setDeviceId(xmlPullParser.nextText());
					}
                    
                    if ("version".equals(xmlPullParser.getName())) {
						userInfo.setVersion(xmlPullParser.nextText());
					}
                    
                    
                    if ("userid".equals(xmlPullParser.getName())) {
						userInfo.setUserId(xmlPullParser.nextText());
					}
                    
                    if ("blogid".equals(xmlPullParser.getName())) {
						userInfo.setBlogId(xmlPullParser.nextText());
					}
                    
                    if ("username".equals(xmlPullParser.getName())) {
						userInfo.setUserName(xmlPullParser.nextText());
					}
                    
                    if ("level".equals(xmlPullParser.getName())) {
						userInfo.setLevel(xmlPullParser.nextText());
					}
                    
                    if ("levelname".equals(xmlPullParser.getName())) {
						userInfo.setLevelName(xmlPullParser.nextText());
					}
                    
                    if ("type".equals(xmlPullParser.getName())) {
						userInfo.setType(xmlPullParser.nextText());
					}
                    
                    if ("sex".equals(xmlPullParser.getName())) {
						userInfo.setSex(xmlPullParser.nextText());
					}
                    
                    if ("photocount".equals(xmlPullParser.getName())) {
						userInfo.setPhotoCount(xmlPullParser.nextText());
					}
                    
                    if ("accesstoken".equals(xmlPullParser.getName())) {
						userInfo.setAccessToken(xmlPullParser.nextText());
					}
                    
                    if ("tokensecret".equals(xmlPullParser.getName())) {
						userInfo.setTokenSecret(xmlPullParser.nextText());
					}
                    
                    if ("usertel".equals(xmlPullParser.getName())) {
						userInfo.setUserTel(xmlPullParser.nextText());
					}
                    
                    // The element name checked here is "dategegin"; a file must use that exact
                    // name for the begin date to be read.
                    if ("dategegin".equals(xmlPullParser.getName())) {
						userInfo.setDateBegin(xmlPullParser.nextText());
					}
                    
                    if ("dateend".equals(xmlPullParser.getName())) {
						userInfo.setDateEnd(xmlPullParser.nextText());
					}
                    
                    if ("remark".equals(xmlPullParser.getName())) {
						userInfo.setRemark(xmlPullParser.nextText());
					}
                    
                    if ("useraddr".equals(xmlPullParser.getName())) {
						userInfo.setUserAddr(xmlPullParser.nextText());
					}
                    break;
                default:
                    break;
            }
            // This advances past the END_TAG left by nextText, or to the next event.
            eventType = xmlPullParser.next();
        }
		return userInfo;
		} finally {
			inputStream.close();
		}
	}
	
}
