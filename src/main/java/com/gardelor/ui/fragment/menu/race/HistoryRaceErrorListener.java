/*
 * Reports a failed history-race page load: method a shows the error's message as a toast on the
 * fragment's activity, then closes the footer refresh indicator.
 */
package com.gardelor.ui.fragment.menu.race;

import com.gardelor.widget.MyToast;
import com.volley.exception.VolleyError;

final class HistoryRaceErrorListener implements com.volley.d.f
{
    final HistoryRaceFrg historyRaceFrg;
    
    HistoryRaceErrorListener(final HistoryRaceFrg historyRaceFrg) {
        this.historyRaceFrg = historyRaceFrg;
    }
    
    @Override
    public void a(final VolleyError volleyError) {
        MyToast.makeText(this.historyRaceFrg.getActivity(), volleyError.getMessage());
        this.historyRaceFrg.refreshView.onFooterRefreshComplete();
    }
}
