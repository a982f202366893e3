/*
 * Holds a music library's address, version and name as strings; toString prints them labelled
 * lib_url, lib_version and lib_name.
 */
package com.gardelor.db_bean;

public class DB_MusicLib {
	public String ftpurl;
	public String version;
	public String name;
	
	@Override
	public String toString() {
		return "DB_MusicLib [lib_url=" + ftpurl + ", lib_version=" + version
				+ ", lib_name=" + name + "]";
	}
	

}
