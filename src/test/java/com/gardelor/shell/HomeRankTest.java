/*
 * Checks the home rankings against the backend. It seeds 20 recordings, then gives one a flower,
 * one a gift and one two plays. Each of the five tabs must show the server's page 1 for its flag:
 * three top slots, then the grid. Next the newest tab refreshes, loads page 2, and plays from a
 * top slot and from a grid item. Finally a banner tap opens its article. FLAGS and TABS are
 * parallel arrays indexed like the pager's pages.
 */
package com.gardelor.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListAdapter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.gardelor.db_bean.DB_OurMv;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.activity.WebAct;
import com.gardelor.ui.activity.player.PlayerMP3Act;
import com.gardelor.ui.appliction.MyApplication;
import com.gardelor.ui.fragment.home.RankFrg;
import com.gardelor.widget.GridViewWithHeaderAndFooter;
import com.gardelor.widget.PullToRefreshView;
import com.kshow.ui.R;

import org.junit.Test;


public class HomeRankTest extends ShellTest {

	/**
	 * FLAGS[i] is the query flag for the tab TABS[i]; two tabs share the empty flag.
	 */
	private static final String[] FLAGS = {"", "newly", "", "betterchros", "maxgift"};
	private static final int[] TABS = {R.id.radioSuperior, R.id.radioNewStar, R.id.radioSelfie, R.id.radioArea, R.id.radioRecommend};

	@Test
	public void tabsRefreshLoadMoreBannerAndPlay() throws Exception {
		JSONObject singer = newUser("13900010011", "ranker"), fan = newUser("13900010012", "fan");
		String[] ids = new String[20];
		for (int k = 0; k < ids.length; k++) ids[k] = newRecording(singer, "rank" + k);
		// Each ranking gets a different leader: flowers, gifts, plays.
		call("SendFlower.action", "jx_user_id", fan.getString("user_id"), "mvId", ids[0]);
		call("SendGift.action", "jx_user_id", fan.getString("user_id"), "mvId", ids[1], "gift", "1", "jx_nums", "1");
		call("SelectMymvById.action", "mvId", ids[2]);
		call("SelectMymvById.action", "mvId", ids[2]);
		saveLogin(singer);
		MainAct main = startApp();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pageCenter);

		// Each tab shows its own ranking: the three top slots, then the grid.
		for (int tab = 0; tab < TABS.length; tab++) {
			click(main, TABS[tab]);
			// Fetched with the same page 1 and size 21, so the expected list lines up with what
			// the tab loads.
			JSONArray expected = ranking(FLAGS[tab], 1);
			View page = rank(pager, tab).getView();
			String first = expected.getJSONObject(0).getString("song_name");
			// Only the first slot is polled because the page loads asynchronously; the other slots
			// are checked once it shows.
			waitFor("tab " + tab, () -> first.equals(text(page, R.id.txt_first_song)));
			assertEquals(expected.getJSONObject(1).getString("song_name"), text(page, R.id.txt_second_song));
			assertEquals(expected.getJSONObject(2).getString("song_name"), text(page, R.id.txt_thirdly_song));
			// Index 3 is the first grid item, since items 0 to 2 fill the top slots.
			assertEquals(expected.getJSONObject(3).getString("song_name"), shown(page).get(0).song_name);
		}

		// Newest tab: pull to refresh shows a new recording, loading more appends page 2.
		click(main, R.id.radioNewStar);
		RankFrg newest = rank(pager, 1);
		View page = newest.getView();
		// Created after the first load, so only the refresh can bring it to the top of the newest
		// ranking.
		newRecording(singer, "fresh");
		((PullToRefreshView) page.findViewById(R.id.listView)).headerRefreshing();
		waitFor("the refresh", () -> "fresh".equals(text(page, R.id.txt_first_song)));
		JSONArray more = ranking("newly", 2);
		// The footer callback is called directly instead of dragging.
		newest.onFooterRefresh((PullToRefreshView) page.findViewById(R.id.listView));
		// Page 1 leaves 18 of its 21 items in the grid, and page 2 is appended; if page 2 held 5,
		// the grid would hold 23.
		waitFor("page 2", () -> shown(page).size() == 18 + more.size());
		// The last item of page 2 must land at grid index 17 + more.size(), the final slot.
		assertEquals(more.getJSONObject(more.size() - 1).getString("mymv_id"), shown(page).get(17 + more.size()).mymv_id);

		// A tap on a top slot or on a grid item plays that recording, with the list as the queue.
		page.findViewById(R.id.lay_first).performClick();
		PlayerMP3Act player = follow(main, PlayerMP3Act.class);
		// The first slot plays page 1's top recording, and the queue's current index is 0.
		assertEquals(ranking("newly", 1).getJSONObject(0).getString("ftpurl"), player.getIntent().getStringExtra("URL"));
		assertEquals(0, ((MyApplication) main.getApplication()).getCurrentIndex());
		GridViewWithHeaderAndFooter grid = (GridViewWithHeaderAndFooter) page.findViewById(R.id.grid_song);
		// Measured and laid out at 1080 by 4000 so the grid creates child views; without a layout
		// getChildAt finds nothing.
		grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
		grid.layout(0, 0, 1080, 4000);
		View item = grid.getChildAt(grid.getChildCount() - 1);
		// The first visible position is added to the child index to turn it into the adapter
		// position of the last laid-out item.
		DB_OurMv mv = (DB_OurMv) grid.getItemAtPosition(grid.getFirstVisiblePosition() + grid.getChildCount() - 1);
		item.performClick();
		Intent play = shadowOf(main).getNextStartedActivity();
		assertEquals(PlayerMP3Act.class.getName(), play.getComponent().getClassName());
		assertEquals(mv.ftpurl, play.getStringExtra("URL"));

		// The banner from pic.php: a tap opens its article.
		ViewGroup banner = (ViewGroup) main.findViewById(R.id.page_banner_view).findViewById(R.id.viewPager);
		waitFor("the banner", () -> banner.getChildCount() > 0);
		banner.getChildAt(0).performClick();
		// Drains the main looper so work posted by the banner click runs before the web screen is
		// looked up.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		WebAct web = follow(main, WebAct.class);
		// The expected URL is the artcile field of pic.php's first item, the one shown in banner
		// slot 0.
		String article = JSON.parseArray(call("pic.php")).getJSONObject(0).getString("artcile");
		assertEquals(article, shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
	}

	private static JSONArray ranking(String flag, int page) throws Exception {
		// Size 21 covers the three top slots plus one grid load of 18; the user id is sent empty.
		return JSON.parseArray(call("SelectMymv.action", "flag", flag, "page", String.valueOf(page), "size", "21", "jx_user_id", ""));
	}

	private static RankFrg rank(ViewPager pager, int tab) {
		// The tab's fragment is taken from the pager adapter's getItem at the same index as the
		// tab.
		return (RankFrg) ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
	}

	/** The recordings the grid holds below the top slots. */
	private static java.util.List<DB_OurMv> shown(View page) {
		ListAdapter grid = ((GridViewWithHeaderAndFooter) page.findViewById(R.id.grid_song)).getAdapter();
		java.util.List<DB_OurMv> out = new java.util.ArrayList<>();
		for (int i = 0; i < grid.getCount(); i++)
			if (grid.getItem(i) != null) out.add((DB_OurMv) grid.getItem(i));
		return out;
	}
}
