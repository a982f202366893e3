/*
 * Base fragment that inflates a layout chosen by the subclass, wires an optional back button and
 * title, shows or hides a no-network notice, and then hands the new view to the subclass hooks.
 * onCreate requires the hosting activity to implement BackHandledInterface and keeps it as host.
 * onStart hands this fragment to that host. onCreateView calls initViews and then initData on the
 * inflated view, so subclasses can count on their views existing when initData runs.
 */
package com.gardelor.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gardelor.util.NetworkUtil;
import com.gardelor.util.RequestManager;
import com.kshow.ui.R;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BackHandledFragment extends Fragment {
	public TextView noNetworkView;
	public ImageLoader imageLoader;
	protected RequestManager requestManager;
	protected LinearLayout btnBack;
	protected TextView titleView;
	protected BackHandledInterface host;
	
	public BackHandledFragment() {
		// Fetched at construction, so both are ready before any lifecycle callback or subclass
		// hook runs.
		imageLoader = ImageLoader.getInstance();
		requestManager = RequestManager.getInstance();
	}

    public abstract boolean onBackPressed();
    
    public abstract String getTitle();
    
    public abstract int getLayoutId();
    
    public abstract void initViews(View contentView);
    
    public abstract void initData();
    
    /**
     * Empty by default; subclasses override it to reload their content.
     */
    public void refreshData() {
    	
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fails at creation rather than later, when onStart would call through host.
        if (!(getActivity() instanceof BackHandledInterface)) {
            throw new ClassCastException("Hosting Activity must implement BackHandledInterface");
        } else {
            this.host = (BackHandledInterface) getActivity();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Inflated with a null parent, so the layout root's layout params are not resolved against
    	// container.
    	View contentView = inflater.inflate(getLayoutId(), null);
    	
    	// Back button and title are optional; a layout without these ids yields null and that step
    	// is skipped.
    	btnBack = (LinearLayout) contentView.findViewById(R.id.btnBack);
    	titleView = (TextView) contentView.findViewById(R.id.txt_title);
    	if (btnBack != null) {
    		btnBack.setOnClickListener(new BackToHomeListener(this));
    	}
    	if (titleView != null) {
    		titleView.setText(getTitle());
    	}
    	
    	noNetworkView = (TextView) contentView.findViewById(R.id.img_nonetwork);
    	if (noNetworkView != null) {
    		// Network state is read only once, when the view is built, and is not updated
    		// afterwards.
    		if (NetworkUtil.isNetworkAvailable(getActivity())) {
    			noNetworkView.setVisibility(View.GONE);
    		} else {
    			noNetworkView.setVisibility(View.VISIBLE);
    		}
    	}
    	
    	// Order matters: initData may use views that initViews has just looked up.
    	initViews(contentView);
    	initData();
    	
    	return contentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        
        // Runs on every start, not only the first, so the host is told about this fragment again
        // each time it returns to the foreground.
        host.registerBackHandler(this);
    }
    
}
