package com.gardelor.db_bean;

/**
 * Holds one money-based level rule as strings.
 */
public class DB_SelectRMBJudge {
	public String money;
	public String level;
	public String maxFlower;
	public String name;
	public String minMoney;

}
