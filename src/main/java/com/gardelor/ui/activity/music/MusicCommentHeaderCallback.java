/*
 * Holds the MusicCommentAct but leaves both reqFail and reqSuccess empty, so the reply body passed
 * to either method is discarded.
 */
package com.gardelor.ui.activity.music;

import com.gardelor.util.RequestCallback;

/**
 * Both callbacks ignore the response, so a request using this has no visible result.
 */
final class MusicCommentHeaderCallback implements RequestCallback {
	final MusicCommentAct activity;

	MusicCommentHeaderCallback(MusicCommentAct musicCommentAct) {
		activity = musicCommentAct;
	}

	@Override
	public void reqFail(String result) {

	}

	@Override
	public void reqSuccess(String result) {

	}
}
