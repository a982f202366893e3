/*
 * A full-screen list from which the user picks a store for the create-party form. Stores are
 * fetched by the user's longitude and latitude and cached in the activity's storeList. Later
 * openings with a non-empty cache fill the list from it instead of asking again. Item taps and the
 * back button go to the listener classes, which write to the activity and dismiss the picker.
 */
package com.gardelor.ui.activity.party;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.gardelor.db_bean.MyUserInfo;
import com.gardelor.ui.adapter.StoreDiscountAdapter;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.kshow.ui.R;

public final class StoreListDialog extends DialogFragment {
    CreatePartyAct activity;

    /** Used by the framework when it re-creates the picker, e.g. after a rotation. */
    public StoreListDialog() {
    }

    StoreListDialog(CreatePartyAct activity) {
        this.activity = activity;
    }

    /**
     * Lets the store-list callback check that the picker is on screen before filling it.
     */
    boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /**
     * 初始化对话框样式
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-created picker has no activity from its constructor; it takes the one it is shown in.
        activity = (CreatePartyAct) getActivity();
        // A full-window theme without a title bar makes the picker cover the screen.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Applies the custom open and close animation to this dialog's window.
        dialog.getWindow().getAttributes().windowAnimations = R.style.pop_anim_style;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View root = activity.getLayoutInflater().inflate(R.layout.widget_title_and_list, null);
        root.setFocusableInTouchMode(true);
        root.requestFocus();

        ListView storeList = (ListView) root.findViewById(R.id.list_view);
        final StoreDiscountAdapter storeAdapter = new StoreDiscountAdapter(activity);

        View btnBack = root.findViewById(R.id.btnBack);

        storeList.setAdapter(storeAdapter);

        btnBack.setOnClickListener(new DismissClickListener(this));

        storeList.setOnItemClickListener(new StoreItemClickListener(this, storeAdapter));

        // A non-empty cache is reused; an empty or missing one triggers the fetch below.
        if (activity.storeList != null && activity.storeList.size() > 0) {// 第二次出现对话框，缓存数据
            if (!activity.isFinishing()) {
                try {
                    // Cached items are loaded only when the activity holds a picker reference.
                    if (activity.storeDialog != null) {
                        storeAdapter.resetItems(activity.storeList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            // Coordinates are passed as text, longitude first and then latitude.
            ApiRequest request = ApiRequests.buildStoreFar(String.valueOf(MyUserInfo.getInstance().getLongitude()), String.valueOf(MyUserInfo.getInstance().getLatitude()));
            RequestTask.requestSilently(activity, request.action, request.params, new StoreListRequestListener(this, storeAdapter), true);
        }
        return root;
    }
}
