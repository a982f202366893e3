/*
 * Turns TRC text into TrcRow objects, one for each line that TrcRow.createRows accepts, and sorts
 * them by start time.
 */
package com.gardelor.widget.lyrics.trc;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DefaultTrcBuilder implements ITrcBuilder {
	static final String TAG = "DefaultTrcBuilder";

	@Override
	public List<TrcRow> getLrcRows(String trc) {
		// Null or empty input yields null, while text with no usable lines yields an empty list.
		if (trc == null || trc.length() == 0) {
			return null;
		}
		// Every space is removed before parsing, so row content never contains spaces.
		trc = trc.replace(" ", "");
		StringReader sReader = new StringReader(trc);
		BufferedReader 	bReader = new BufferedReader(sReader);
		List<TrcRow> rows = new ArrayList<TrcRow>();
		try {
			
			String line = null;
			do {
				line = bReader.readLine();
				if (line!=null && line.length()>0) {
					TrcRow row = TrcRow.createRows(line);
					if (row != null) {
						rows.add(row);
					}
				}				
			} while (line != null);
			if (rows.size() > 0) {
				Collections.sort(rows);
			}
		} catch (Exception e) {
			// On an exception, the rows collected so far are returned, unsorted if the failure
			// came before the sort.
			e.printStackTrace();
			return rows;
		} finally {
			try {
				bReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			sReader.close();
		}
		return rows;
	}
}
