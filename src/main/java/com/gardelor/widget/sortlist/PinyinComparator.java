/*
 * Sorts Table_Singer rows by their sortLetters string in natural String order, except that "#"
 * entries always go after every other entry.
 */
package com.gardelor.widget.sortlist;

import com.gardelor.db_bean.Table_Singer;

import java.util.Comparator;

/**
 * Orders singers by their sort letter, A to Z, with "#" (no letter) last.
 */
public class PinyinComparator implements Comparator<Table_Singer> {

	@Override
	public int compare(Table_Singer o1, Table_Singer o2) {
		boolean other1 = "#".equals(o1.sortLetters), other2 = "#".equals(o2.sortLetters);
		if (other1 || other2) {
			// Two "#" entries tie, and a "#" entry ranks after any other.
			return other1 == other2 ? 0 : other1 ? 1 : -1;
		}
		return o1.sortLetters.compareTo(o2.sortLetters);
	}
}
