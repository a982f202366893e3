/*
 * Error callback for the feedback request: it closes the camera activity's confirm dialog when one
 * is still visible, then builds a new dialog saying feedback failed and shows it.
 */
package com.gardelor.ui.activity.player;

import com.gardelor.widget.SureDil;
import com.volley.exception.VolleyError;

/**反馈请求失败*/
final class FeedbackErrorListener implements com.volley.d.f {

	final PlayerMvAndCamera camera;
	
	FeedbackErrorListener(PlayerMvAndCamera camera) {
		this.camera = camera;
	}
	
	@Override
	public final void a(VolleyError error) {
		if(camera.confirmDialog!=null && !camera.confirmDialog.isHidden()){
			camera.confirmDialog.dismiss();
		}
		camera.confirmDialog = new SureDil.Builder()
		.setTitle("很遗憾，反馈失败，请稍后重试")
		.setOnClickComfirmDilListener(new SureDismissListener(this))
		.createDialog();
		
		camera.confirmDialog.show(camera.getSupportFragmentManager(), "");
	}

}
