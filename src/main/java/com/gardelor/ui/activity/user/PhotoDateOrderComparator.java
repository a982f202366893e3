/*
 * Orders DB_Photo objects by createDate ascending, clamping compareTo to -1, 0 or 1; both
 * arguments must be DB_Photo with a non-null createDate.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.db_bean.DB_Photo;

import java.util.Comparator;

final class PhotoDateOrderComparator implements Comparator {
	final PhotoDataCallback owner;
	
	PhotoDateOrderComparator(PhotoDataCallback owner) {
		this.owner = owner;
	}
	
	
	@Override
	public final int compare(Object lhs, Object rhs) {
		
		DB_Photo temLhs = (DB_Photo) lhs;
		DB_Photo temRhs = (DB_Photo) rhs;
		
		int tem = temLhs.createDate.compareTo(temRhs.createDate);
		if (tem > 0)
			return 1;
		else if (tem < 0)
			return -1;
		else
			return 0;
	}
}
