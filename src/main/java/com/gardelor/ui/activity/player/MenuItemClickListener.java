/*
 * Handles the two entries of the activity's menu dialog. Position 0 stops the trc task and
 * playback and sends the take for processing. Position 1 discards the take's files and closes the
 * activity.
 */
package com.gardelor.ui.activity.player;

import android.text.TextUtils;

import com.gardelor.widget.CustomDialog;

import java.io.File;

final class MenuItemClickListener implements CustomDialog.OnItemClickListening {
	final  PlayerMvAndCamera activity;

	MenuItemClickListener(PlayerMvAndCamera activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(CustomDialog.ItemData musicChoiceModel, int position) {
		switch (position) {
		case 0: // '\0'
			activity.stopTrcTask();
			activity.stopPlayback();
			// The record button is disabled before processing starts. processRecording gets
			// hasVideo true, the checked radio id as effect and unaccompanied false, so the work
			// goes to MediaProcessor.start.
			activity.startRecordButton.setEnabled(false);
			activity.processRecording(true, activity.moreMenu.getChehckRadioId(), false);
			break;

		case 1: // '\001'
			activity.stopTrcTask();
			activity.stopPlayback();
			// Clearing the static name makes the next prepareRecordPaths call build a fresh one.
			// Each file is deleted only when its path is set and the file exists.
			PlayerMvAndCamera.recordFileName = null;
			if (!TextUtils.isEmpty(PlayerMvAndCamera.cameraStreamPath)) {
				File deleteF = new File(PlayerMvAndCamera.cameraStreamPath);
				if (deleteF.exists()) {
					deleteF.delete();
				}
			}
			if (!TextUtils.isEmpty(PlayerMvAndCamera.outputPath)) {
				File deleteF = new File(PlayerMvAndCamera.outputPath);
				if (deleteF.exists()) {
					deleteF.delete();
				}
			}
			activity.finish();
			break;
		default:
			break;
		}
	}
}
