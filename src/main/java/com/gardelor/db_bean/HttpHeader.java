package com.gardelor.db_bean;

/**
 * Holds a server reply's result and error reason as strings.
 */
public class HttpHeader {

	public String error_reason;
	public String server_result;

	
	@Override
	public String toString() {
		return "HttpHeader [error_reason=" + error_reason
				+ ", server_result=" + server_result + "]";
	}
	

}
