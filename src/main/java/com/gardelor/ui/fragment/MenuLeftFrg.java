/*
 * Sliding menu fragment whose rows switch MainAct's main content to a menu fragment class.
 * onCreateView inflates the menu and looks up each row and the unread count view.
 * onActivityCreated, which runs after the view exists, attaches this fragment as every row's click
 * listener, and onClick maps the clicked row id to a target class. The instance is retained across
 * configuration changes.
 */
package com.gardelor.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.activity.LoginAct;
import com.gardelor.ui.activity.MainAct;
import com.gardelor.ui.fragment.menu.FindFriendFrg;
import com.gardelor.ui.fragment.menu.MsgFrg;
import com.gardelor.ui.fragment.menu.MutualFrg;
import com.gardelor.ui.fragment.menu.PartyFrg;
import com.gardelor.ui.fragment.menu.RaceFrg;
import com.gardelor.ui.fragment.menu.SettingFrg;
import com.gardelor.ui.fragment.menu.StoreFrg;
import com.kshow.ui.R;

/**
 * 侧滑菜单项
 */
public class MenuLeftFrg extends Fragment implements View.OnClickListener {
	private View rootView;
    private LinearLayout nearbyLayout;
    private LinearLayout findFriendLayout;
    private LinearLayout friendsLayout;
    private LinearLayout msgLayout;
    private LinearLayout partyLayout;
    private LinearLayout raceLayout;
    private LinearLayout rankLayout;
    private LinearLayout settingLayout;
    private LinearLayout homeLayout;
    /**
     * Static, so it is shared by all instances and holds the view from the most recent
     * onCreateView.
     */
    public static TextView unreadMsgView;
    
    /**
     * Does nothing when the fragment is detached or its activity is not a MainAct, because the
     * instanceof check then fails.
     */
    private void switchFragment(Class<? extends Fragment> fragment) {
		if (getActivity() instanceof MainAct) {
			((MainAct) getActivity()).switchFragment(fragment);
		}
	}
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
        
    	// Every row must exist in frg_slidingmenu, because these calls are not null-checked.
    	nearbyLayout.setOnClickListener(this);
    	findFriendLayout.setOnClickListener(this);
    	friendsLayout.setOnClickListener(this);
    	msgLayout.setOnClickListener(this);
    	partyLayout.setOnClickListener(this);
    	raceLayout.setOnClickListener(this);
    	rankLayout.setOnClickListener(this);
    	settingLayout.setOnClickListener(this);
    	homeLayout.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
    	// The switch has no default, so an id without a case leaves the content as it is.
    	switch (v.getId()) {
    	case R.id.layNearby:
    		switchFragment(StoreFrg.class);
			break;
    	case R.id.layFindFriend:
    		switchFragment(FindFriendFrg.class);
    		break;
    	case R.id.layFriends:
    		switchFragment(MutualFrg.class);
    		break;
    	case R.id.layMsg:
    		// The messages screen needs a logged-in user: with an empty user id, the login
    		// activity starts instead and no switch happens.
    		if (TextUtils.isEmpty(MyUserInfo.getInstance().getUser_id())) {
    			Intent intent = new Intent(getActivity(), LoginAct.class);
    			getActivity().startActivity(intent);
    			return;
    		}
    		switchFragment(MsgFrg.class);
    		break;
    	case R.id.layParty:
    		switchFragment(PartyFrg.class);
    		break;
    	case R.id.layRace:
    		switchFragment(RaceFrg.class);
    		break;
    	case R.id.laySetting:
    		switchFragment(SettingFrg.class);
    		break;
    	case R.id.layHome:
    		switchFragment(MenuCenterFrg.class);
    		break;
		}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance and its fields survive configuration changes, while onCreateView rebuilds
        // the view and the row references.
        setRetainInstance(true);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Inflated with a null parent, so the root's layout params are not resolved against
    	// container.
    	rootView = inflater.inflate(R.layout.frg_slidingmenu, null);
    	// Overwrites the static reference every time a view is built.
    	unreadMsgView = (TextView) rootView.findViewById(R.id.txt_menu_unread);
    	nearbyLayout = (LinearLayout) rootView.findViewById(R.id.layNearby);
    	findFriendLayout = (LinearLayout) rootView.findViewById(R.id.layFindFriend);
    	friendsLayout = (LinearLayout) rootView.findViewById(R.id.layFriends);
    	msgLayout = (LinearLayout) rootView.findViewById(R.id.layMsg);
    	partyLayout = (LinearLayout) rootView.findViewById(R.id.layParty);
    	raceLayout = (LinearLayout) rootView.findViewById(R.id.layRace);
    	rankLayout = (LinearLayout) rootView.findViewById(R.id.layRank);
    	settingLayout = (LinearLayout) rootView.findViewById(R.id.laySetting);
    	homeLayout = (LinearLayout) rootView.findViewById(R.id.layHome);
    	return rootView;
    }
}
