/*
 * View and input helpers shared by the party and race tests: a JSON array from a server reply,
 * setting and reading text by id, building and tapping list rows, and depth-first searches of a
 * view tree by exact text or by class. Taps idle the clock 50 ms afterwards, so work they post has
 * run before the caller checks.
 */
package com.gardelor.party;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gardelor.AppTest;

/** Helpers shared by the party and race tests. */
public abstract class PartyRaceTest extends AppTest {

	protected static JSONArray callArray(String action, String... kv) throws Exception {
		// The raw reply is parsed as an array, and a reply that is not an array throws.
		return JSON.parseArray(call(action, kv));
	}

	/**
	 * Unlike the music helpers, this does not idle the looper, so anything the text change posts
	 * has not run yet.
	 */
	protected static void edit(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	protected static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		// The search starts at the decor view, so any view in the activity's window is found.
		return text(a.getWindow().getDecorView(), id);
	}

	/** The row view the list's adapter makes for a position. */
	protected static View row(ListView list, int position) {
		// A null convertView builds a new row each call, separate from any row the list has on
		// screen.
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps a list row as the user does. */
	protected static void tapRow(ListView list, int position) {
		// performItemClick goes through the list's item listener with the freshly built row and
		// the adapter's id for that position.
		list.performItemClick(row(list, position), position, list.getAdapter().getItemId(position));
		idleFor(50);
	}

	protected static void clickText(View v, String s) {
		View t = findText(v, s);
		if (t == null) fail("no \"" + s + "\" on screen");
		t.performClick();
		idleFor(50);
	}

	private static View findText(View v, String s) {
		// Only whole, case-sensitive text matches count, and the first in depth-first order wins;
		// a partial match returns nothing.
		if (v instanceof TextView && s.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View t = findText(((ViewGroup) v).getChildAt(i), s);
				if (t != null) return t;
			}
		return null;
	}

	@SuppressWarnings("unchecked")
	protected static <T extends View> T find(View v, Class<T> type) {
		// The root itself is tested first, and isInstance guards the unchecked cast to T.
		if (type.isInstance(v)) return (T) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), type);
				if (t != null) return t;
			}
		return null;
	}
}
