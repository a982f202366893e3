/*
 * Gives chat lists a Spannable for message text; each call builds a new SpannableString, so spans
 * added for one view never reach another.
 */
package com.gardelor.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;

/**
 * Turns chat text into a Spannable for the chat lists. The tree holds no face (emoticon) set, so
 * the text is kept as it is; null gives empty text.
 */
public final class FaceSpanHelper {

	public static Spannable toSpannable(Context context, String text) {
		return new SpannableString(text == null ? "" : text);
	}
}
