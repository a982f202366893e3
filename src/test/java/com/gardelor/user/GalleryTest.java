/*
 * Tests the user's photo gallery: adding a photo picked from the phone, showing it, opening it in
 * the viewer and deleting it. The grid always ends with an add tile, so an empty gallery has one
 * cell and each photo adds one. Picks are answered by handing the activity a result for the intent
 * it started, and each step is checked both in the grid and through the server's SelectMyphotos
 * list.
 */
package com.gardelor.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.GridView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.user.MyGallaryAct;
import com.gardelor.util.AppConfig;
import com.kshow.ui.R;

import org.junit.Test;

import java.util.ArrayList;

public class GalleryTest extends UserAreaTest {

	/** Add a photo from the gallery, see it, open it in the viewer, delete it. */
	@Test
	public void addViewAndDeleteAPhoto() throws Exception {
		JSONObject me = newUser("13900030010", "摄影师");
		String id = me.getString("user_id");
		MainAct main = loginAndStart(me);
		MyGallaryAct act = openFromMe(main, R.id.user_gallary, MyGallaryAct.class);
		GridView grid = act.findViewById(R.id.gv_gallary_view);
		// The add tile alone, since the new user has no photos.
		waitFor("the add tile", () -> grid.getCount() == 1);
		grid.performItemClick(null, 0, 0); // a pick that brings no photo
		clickInDialog(R.id.tv_photo_camera);
		// The camera answers OK with an empty intent, so no photo arrives and the failure toast
		// must show.
		shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
		assertEquals("选取照片失败！", toast());

		grid.performItemClick(null, 0, 0);
		clickInDialog(R.id.tv_photo_gallary);
		Intent pick = shadowOf(act).getNextStartedActivityForResult().intent;
		// Answers the gallery pick with a 24×24 green image file.
		shadowOf(act).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photoFile(24, 24, Color.GREEN))));
		waitFor("the upload", () -> "图像上传成功！".equals(toast()));
		// Waits for both the adapter count and the laid-out children, since the cell at index 0 is
		// read next.
		waitFor("the new photo", () -> grid.getCount() == 2 && grid.getChildCount() == 2);
		// The server names the first upload from the user id, as id_1.jpg.
		assertEquals(id + "_1.jpg", JSON.parseArray(call("SelectMyphotos", "userId", id)).getJSONObject(0).getString("photo"));
		ImageView cell = grid.getChildAt(0).findViewById(R.id.iv_photo_view);
		// A 24-pixel-wide bitmap shows that the uploaded image itself was loaded into the cell.
		waitFor("the photo shown", () -> cell.getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() == 24);

		grid.performItemClick(null, 0, 0);
		// Tapping the photo starts the viewer with a list of large-image URLs, the name with an _L
		// suffix.
		Intent view = shadowOf(act).getNextStartedActivity();
		ArrayList<?> urls = (ArrayList<?>) view.getSerializableExtra("DATA_LIST");
		assertEquals(AppConfig.largeUploadImageUrl + id + "_1_L.jpg", urls.get(0));

		network(false); // a failed delete keeps the photo
		// The long-press listener is called directly, on the photo at index 0.
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		clickInDialog(R.id.btn_dialog_confirm);
		waitFor("the failed delete", () -> "删除失败！".equals(toast()));
		// With the network off the delete fails and both cells remain.
		assertEquals(2, grid.getCount());
		network(true);
		grid.getOnItemLongClickListener().onItemLongClick(grid, grid.getChildAt(0), 0, 0);
		clickInDialog(R.id.btn_dialog_confirm);
		waitFor("the delete", () -> "删除成功！".equals(toast()));
		waitFor("the photo gone", () -> grid.getCount() == 1);
		// After the delete the server lists no photos.
		assertEquals(0, JSON.parseArray(call("SelectMyphotos", "userId", id)).size());
	}
}
