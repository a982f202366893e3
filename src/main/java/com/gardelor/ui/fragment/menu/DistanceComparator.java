/*
 * Orders DB_Store entries by distance, nearest first.
 */
package com.gardelor.ui.fragment.menu;

import com.gardelor.db_bean.DB_Store;

import java.util.Comparator;

final class DistanceComparator implements Comparator {
	
	final StoreFrg fragment;
	
	DistanceComparator(StoreFrg fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public final int compare(Object lhs, Object rhs) {
		DB_Store store0 = (DB_Store) lhs;
		DB_Store store1 = (DB_Store) rhs;
		// Returns 1, -1 or 0 by comparing the two distances as doubles, so 2.5 sorts before 10.
		// Equal distances keep their order because Collections.sort is stable.
		return Double.valueOf(store0.distance).doubleValue() > Double
				.valueOf(store1.distance).doubleValue() ? 1 : (Double
				.valueOf(store0.distance).doubleValue() < Double
				.valueOf(store1.distance).doubleValue() ? -1 : 0);
	}
	
}
