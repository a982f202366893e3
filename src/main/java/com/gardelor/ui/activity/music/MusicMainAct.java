/*
 * Song picker screen that pages between three fragments in a ViewPager kept in step with three
 * radio buttons, with a search button in the title bar. Each radio carries its page index as a
 * tag, and onClick passes that tag to the pager. Page changes go to a listener built at
 * construction from this activity, and getAccompanyRadio hands one button to other classes.
 * initViews must run before initData, which reads the radio group and pager found there.
 */
package com.gardelor.ui.activity.music;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.gardelor.ui.adapter.MainPageAdapter;
import com.gardelor.ui.base.BackHandledFragment;
import com.gardelor.ui.base.BackHandledInterface;
import com.gardelor.ui.base.BaseActivity;
import com.gardelor.ui.fragment.music.AccompanyFrg;
import com.gardelor.ui.fragment.music.AlreadyMusicFrg;
import com.gardelor.ui.fragment.music.NativeMusicFrg;
import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MusicMainAct extends BaseActivity implements View.OnClickListener,
		BackHandledInterface {
	private RadioButton accompanyRadio;

	private RadioButton localitySongRadio;
	private RadioButton alreadySongRadio;

	private ViewPager viewPager;

	private List<Fragment> fragments;

	RadioGroup radioGroup;

	@Override
	public final int getLayoutId() {
		return R.layout.act_music_main;
	}

	@Override
	public final String getTitleText() {
		return "点歌";
	}

	@Override
	public final void initViews() {
		// rightImageView and rightButton are inherited from BaseActivity; here the button is made
		// visible and given its own click listener.
		rightImageView.setBackgroundResource(R.drawable.img_search2);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(new MusicMainSearchClickListener(this));

		radioGroup = (RadioGroup) findViewById(R.id.radio_group);
		viewPager = (ViewPager) findViewById(R.id.pageCenter);

		accompanyRadio = (RadioButton) findViewById(R.id.rad_accompany);
		// Tags follow the fragment order in initData: accompanyRadio 0, alreadySongRadio 1,
		// localitySongRadio 2. onClick uses the tag as the page index, so the two orders must stay
		// aligned.
		accompanyRadio.setTag(0);
		alreadySongRadio = (RadioButton) findViewById(R.id.rad_already_song);
		alreadySongRadio.setTag(1);
		localitySongRadio = (RadioButton) findViewById(R.id.rad_locality_song);
		localitySongRadio.setTag(2);

		accompanyRadio.setOnClickListener(this);
		alreadySongRadio.setOnClickListener(this);
		localitySongRadio.setOnClickListener(this);

	}

	@Override
	public final void initData() {

		fragments = new ArrayList<Fragment>(radioGroup.getChildCount());
		// With three children, the limit keeps all three fragments in memory.
		viewPager.setOffscreenPageLimit(radioGroup.getChildCount());

		AccompanyFrg frg1 = new AccompanyFrg();
		AlreadyMusicFrg frg2 = new AlreadyMusicFrg();
		NativeMusicFrg frg3 = new NativeMusicFrg();

		fragments.add(frg1);
		fragments.add(frg2);
		fragments.add(frg3);
		MainPageAdapter adapter = new MainPageAdapter(
				getSupportFragmentManager(), fragments);
		viewPager.setAdapter(adapter);
		// The pager opens on page 1, so alreadySongRadio, the button tagged 1, is checked to
		// match.
		viewPager.setCurrentItem(1);
		alreadySongRadio.setChecked(true);
		viewPager.setOnPageChangeListener(pageChangeListener);

	}

	/**
	 * Created during construction, so it is ready when initData registers it.
	 */
	ViewPager.OnPageChangeListener pageChangeListener = new MusicMainPageListener(this);

	// 伴唱
	public final RadioButton getAccompanyRadio() {
		return accompanyRadio;
	}

	@Override
	public void onClick(View v) {
		// Unboxes the Integer tag set in initViews; a view without such a tag would fail here.
		viewPager.setCurrentItem((int) v.getTag());
	}

	@Override
	public void registerBackHandler(BackHandledFragment backHandledFragment) {

	}
}
