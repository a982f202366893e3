/*
 * Shares one helper for the shell tests: it reads the shown text of a TextView found by id under a
 * parent view.
 */
package com.gardelor.shell;

import android.view.View;
import android.widget.TextView;

import com.gardelor.AppTest;

/** Helpers shared by the shell tests. */
abstract class ShellTest extends AppTest {

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

}
