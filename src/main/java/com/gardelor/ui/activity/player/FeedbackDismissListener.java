/*
 * Closes the feedback confirmation dialog when its confirm button is clicked, reaching the dialog
 * through the activity that the owning FeedbackListener holds.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.SureDil;

final class FeedbackDismissListener implements SureDil.OnClickComfirmDilListener {
				final  FeedbackListener feedbackListener;

				FeedbackDismissListener(FeedbackListener feedbackListener) {
					this.feedbackListener = feedbackListener;
				}

				@Override
				public final void onClickSure() {
					feedbackListener.activity.confirmDialog.dismiss();
				}
			}
