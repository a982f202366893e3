/*
 * Runs SearchAct.search with the box's current text when Enter goes down; any other key is left to
 * the view.
 */
package com.gardelor.ui.activity;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Enter in the keyword box runs the search once per key press.
 */
final class SearchKeyListener implements View.OnKeyListener {
  final SearchAct activity;

  SearchKeyListener(SearchAct act) {
    activity = act;
  }

  @Override
  public final boolean onKey(View v, int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_ENTER) {
      if (event.getAction() == KeyEvent.ACTION_DOWN) {
        activity.search(((EditText) v).getText().toString());
      }
      // Returning true for both the down and the up event consumes Enter, so the box gets no
      // newline and the up event does not start a second search.
      return true;
    }
    return false;
  }
}
