/*
 * Contract for parsing TRC lyric text into a list of TrcRow objects.
 */
package com.gardelor.widget.lyrics.trc;

import java.util.List;

public interface ITrcBuilder {
	public List<TrcRow> getLrcRows(String trc);
}
