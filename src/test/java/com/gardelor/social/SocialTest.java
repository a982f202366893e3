/*
 * Shared view helpers for the social and gift tests, built on AppTest's app startup and waiting.
 * They read a row's text, build rows straight from a list's adapter, send text from the chat input
 * bar, drag lists inside pull-to-refresh views, and search a view tree for a list by adapter type
 * or a text view by its text. The lookups walk the tree depth first and return the first match, or
 * null.
 */
package com.gardelor.social;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gardelor.AppTest;
import com.gardelor.widget.input.CustomInputBox;

/** Helpers shared by the social tests. */
abstract class SocialTest extends AppTest {

	static String text(View v, int id) {
		return ((TextView) v.findViewById(id)).getText().toString();
	}

	/** The row view the list's adapter makes for a position. */
	static View row(ListView list, int position) {
		// Asks the adapter for a new view with no convertView, so the row reflects the adapter's
		// current data even when it isn't on screen.
		return list.getAdapter().getView(position, null, list);
	}

	static int count(ListView list) {
		// Gives -1 while there is no adapter, so a wait for an empty list only passes once the
		// list has an adapter that reports zero rows.
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount();
	}

	/** Types text into the input bar and taps its send button. */
	static void send(CustomInputBox box, String text) {
		((EditText) box.getChildAt(0)).setText(text);
		// The bar's first child is its text field and its second the send button; the looper is
		// then run so the send's posted work finishes.
		box.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Scrolls the list inside a PullToRefreshView to its end and pulls up, as a user loads more. */
	static void pullUp(ListView list) {
		// Selects the last row so the pull-to-refresh view sees its list at the bottom before the
		// upward drag.
		list.setSelection(list.getCount() - 1);
		idleFor(100);
		drag((View) list.getParent(), 400, 0);
	}

	/** Pulls the list inside a PullToRefreshView down from its top, as a user reloads it. */
	static void pullDown(ListView list) {
		drag((View) list.getParent(), 0, 400);
	}

	/**
	 * Drives a finger drag along y at x 100, from from to to in 20 equal moves; a pull down from 0
	 * to 400 passes 20, 40, …, 400.
	 */
	private static void drag(View pull, int from, int to) {
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int i = 1; i <= 20; i++)
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 20, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, to, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The list under root whose adapter is of the given type (each pager page has its own). */
	static ListView listOf(View root, Class<?> adapterType) {
		// A one-slot array, because the lambda can't assign a local variable but can fill an array
		// slot.
		ListView[] found = new ListView[1];
		waitFor("a list of " + adapterType.getSimpleName(), () -> {
			found[0] = listWith(root, adapterType);
			return found[0] != null;
		});
		return found[0];
	}

	static ListView listWith(View v, Class<?> adapterType) {
		// Checks the view itself before its children, so the first matching list in depth-first
		// order is returned.
		if (v instanceof ListView && adapterType.isInstance(((ListView) v).getAdapter())) return (ListView) v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ListView l = listWith(((ViewGroup) v).getChildAt(i), adapterType);
				if (l != null) return l;
			}
		return null;
	}

	/** The text view under v showing text. */
	static View find(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View found = find(((ViewGroup) v).getChildAt(i), text);
				if (found != null) return found;
			}
		return null;
	}
}
