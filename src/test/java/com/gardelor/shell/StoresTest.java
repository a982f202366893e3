/*
 * Checks the nearby-stores list, with the device placed at one fixed latitude and longitude for
 * the whole class. The list fills with two stores, nearest first. The row distances match the
 * server's storefar.php reply, and tapping a row opens the store's web page. A user location of
 * 1.0, 1.0 makes the distance unknown.
 */
package com.gardelor.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.gardelor.db_bean.DB_Store;
import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.WebAct;
import com.kshow.ui.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class StoresTest extends ShellTest {

	/** The location service stand-in reports Beijing. */
	@BeforeClass
	public static void inBeijing() {
		located("39.91", "116.41");
	}

	@AfterClass
	public static void away() {
		// Undoes the class-wide location after the last test, pairing with inBeijing.
		nowhere();
	}

	@Test
	public void storesNearestFirstAndTapOpensTheStorePage() throws Exception {
		saveLogin(newUser("13900010031", "visitor"));
		MainAct main = startApp();
		click(main, R.id.btnMenu);
		click(main, R.id.layNearby);
		View page = main.currentFragment.getView();
		ListView list = (ListView) page.findViewById(R.id.list_view);
		waitFor("the stores", () -> list.getAdapter().getCount() == 2);
		assertEquals("全国门店", text(page, R.id.txt_title));

		// Queries the same endpoint with the same coordinates, so the expected distance text comes
		// from the server rather than a fixed number.
		JSONArray stores = JSON.parseArray(call("storefar.php", "latitude", "39.91", "longitude", "116.41"));
		DB_Store nearest = (DB_Store) list.getAdapter().getItem(0);
		assertEquals("麦霸之家", nearest.store_name);
		// Item 0 must be strictly closer than item 1, which is what nearest-first means for two
		// stores.
		assertTrue(Double.parseDouble(nearest.distance) < Double.parseDouble(((DB_Store) list.getAdapter().getItem(1)).distance));
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("距离" + stores.getJSONObject(0).getString("distance") + "km", text(row, R.id.txt_distance));

		list.performItemClick(row, 0, 0);
		WebAct web = follow(main, WebAct.class);
		assertEquals(nearest.url, web.getIntent().getStringExtra("URL"));
		assertEquals("麦霸之家", text(web.getWindow().getDecorView(), R.id.txt_title));

		// Without a location the distance is unknown.
		MyUserInfo.getInstance().setLatitude(1.0);
		MyUserInfo.getInstance().setLongitude(1.0);
		// A fresh row is built so that the adapter reads the user location after the change.
		assertEquals("距离未知", text(list.getAdapter().getView(0, null, list), R.id.txt_distance));
	}
}
