/*
 * Opens an FTP connection on port 21 and logs in with the configured user, returning the ready
 * client. It returns null when the server reply is negative, the login fails or any exception
 * occurs.
 */
package com.gardelor.util;

import java.io.PrintWriter;

import org.apache.commons.net.PrintCommandListener;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * FTP统一验证封装类
 */
public final class FtpConnector {

    public static FTPClient connectFtp(String ftpIP, String ftpPass) {
        FTPClient f = new FTPClient();
        // the login command is not written out, so the password stays out of the log
        f.addProtocolCommandListener(new PrintCommandListener(new PrintWriter(System.out), true));
        try {
            f.connect(ftpIP, 21);
            f.setControlEncoding("iso-8859-1");
            boolean positive = FTPReply.isPositiveCompletion(f.getReplyCode());
            if (positive && f.login(AppConfig.iosFtpUser, ftpPass)) {
                return f;
            } else {
                // Closes the socket before returning null, so a rejected connection is not left
                // open.
                f.disconnect();
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
