package com.gardelor.db_bean;

import java.io.Serializable;

/**
 * Holds one party entry as strings, with sign-up count and limit.
 */
public class DB_SelectParty implements Serializable{

	/**
	 * A fixed id keeps serialized copies readable after the class is recompiled, as long as the
	 * fields stay compatible.
	 */
	private static final long serialVersionUID = 5049420280928957702L;
	
	public String mobile;
	public String store; 
	
	public String date;
	public String persons; //已经报名人数
	public String party_id;
	public String user_id;
	public String type;
	
	public String mode;
	
	
	public String city;
	public String name;
	public String money;
	public String remark;
	public String maxPersons; //最大人数
}
