/*
 * Keeps a list of TrcRow and a playback time. seekTrcToTime takes the last row whose rowTime is at
 * or before the time as the current row and requests a redraw. onDraw centres that row, stacks the
 * others 1.8 text sizes apart and skips rows beyond the view. The current row is drawn twice:
 * first in white, then in the sung colour clipped to the width of the characters whose durations
 * have passed. setTrc and resetTrcView reset the row and the time, and with no rows a placeholder
 * text is drawn. The seek scan assumes rows sorted by ascending rowTime.
 */
package com.gardelor.widget.lyrics.trc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.List;

/**
 * Lyrics view: the row being sung sits in the middle, coloured word by word as its characters'
 * times pass; earlier and later rows are drawn above and below it.
 */
public class TrcView extends View implements ITrcView {

	private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint sungPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private List<TrcRow> rows;
	/**
	 * -1 means no row has been reached yet: the time is before the first row, or there are no
	 * rows.
	 */
	private int currentRow = -1;
	private long currentTime;
	private TrcViewListener listener;

	public TrcView(Context context) {
		this(context, null);
	}

	public TrcView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 18 sp converted to pixels, so the text follows the user's font scale.
		float textSize = 18 * getResources().getDisplayMetrics().scaledDensity;
		normalPaint.setTextSize(textSize);
		normalPaint.setColor(Color.WHITE);
		normalPaint.setTextAlign(Paint.Align.CENTER);
		sungPaint.setTextSize(textSize);
		sungPaint.setColor(Color.rgb(255, 61, 127));
		sungPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void setListener(TrcViewListener mListener) {
		listener = mListener;
	}

	@Override
	public void seekTrcToTime(long milliSecond) {
		currentTime = milliSecond;
		int row = -1;
		if (rows != null) {
			// The scan stops at the first row later than the time; for example, rowTimes 0, 3000
			// and 6000 with time 4500 give row 1. postInvalidate lets seeks come from any thread.
			for (int i = 0; i < rows.size() && rows.get(i).rowTime <= milliSecond; i++) {
				row = i;
			}
		}
		currentRow = row;
		postInvalidate();
	}

	@Override
	public void setTrc(List<TrcRow> trc) {
		rows = trc;
		currentRow = -1;
		currentTime = 0;
		postInvalidate();
	}

	@Override
	public void resetTrcView() {
		setTrc(null);
	}

	@Override
	public boolean resouresEmpty() {
		return rows == null || rows.isEmpty();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		if (resouresEmpty()) {
			canvas.drawText("暂无歌词", centerX, centerY, normalPaint);
			return;
		}
		float lineHeight = normalPaint.getTextSize() * 1.8f;
		// Before the first row's time, row 0 stays centred and nothing is coloured.
		int middle = Math.max(currentRow, 0);
		for (int i = 0; i < rows.size(); i++) {
			// For example, with lineHeight 90 and middle 5, row 3 sits 180 px above the centre.
			float y = centerY + (i - middle) * lineHeight;
			// Rows lying more than one line beyond the top or bottom of the view are not drawn.
			if (y < -lineHeight || y > getHeight() + lineHeight) {
				continue;
			}
			String text = rows.get(i).rowContent;
			canvas.drawText(text, centerX, y, normalPaint);
			if (i == currentRow) {
				// Paints the sung part over the row, clipped to the width of the characters sung.
				float width = normalPaint.measureText(text);
				float left = centerX - width / 2;
				canvas.save();
				// The clip reaches a full line above and below the baseline so the glyphs are not
				// cut vertically; only its right edge moves as characters are sung.
				canvas.clipRect(left, y - lineHeight, left + normalPaint.measureText(text, 0, sungChars(rows.get(i))), y + lineHeight);
				canvas.drawText(text, centerX, y, sungPaint);
				canvas.restore();
			}
		}
	}

	/** Number of characters of the row whose time has fully passed. */
	private int sungChars(TrcRow row) {
		// This is the time spent in the row so far; each character's duration is subtracted from
		// it in turn.
		long elapsed = currentTime - row.rowTime;
		int count = 0;
		if (row.verbatimList == null || row.verbatimList.isEmpty()) {
			// A row without per-character times counts as fully sung as soon as it is current.
			return row.rowContent.length();
		}
		for (Verbatim verbatim : row.verbatimList) {
			elapsed -= verbatim.time;
			// For example, durations 200, 300 and 250 with 600 ms elapsed leave 400, then 100,
			// then -150, giving 2 characters.
			if (elapsed < 0) {
				break;
			}
			count++;
		}
		// The cap keeps the count within the text, so measureText never gets an end past it.
		return Math.min(count, row.rowContent.length());
	}
}
