/*
 * Scrolls the create-party screen's scroll view back to its top-left corner when run.
 */
package com.gardelor.ui.activity.party;

final class ScrollToTopRunnable implements Runnable {
    final CreatePartyAct activity;

    ScrollToTopRunnable(CreatePartyAct activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.scrollView.scrollTo(0, 0);
    }
}
