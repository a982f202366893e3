/*
 * Fragment base that tracks whether its page is visible and created, and calls loadData when the
 * pager marks the page visible after creation.
 */
package com.gardelor.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class LazyFragment extends BackHandledFragment {
	protected boolean isVisibleToUser;// 对用户是否可见
	protected boolean isViewCreated;
	protected boolean isLoaded;

	// 让子类去实现自己的初始化操作
	protected abstract void loadData();

	// 是否满足加载的条件
	protected final boolean isReadyToLoad() {
		// True only when all three flags are set; isLoaded becomes true only inside lazyLoad.
		return isLoaded && isVisibleToUser && isViewCreated;
	}

	// 装载数据
	protected final void lazyLoad() {
		isLoaded = true;
		loadData();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		isViewCreated = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isViewCreated = true;
		// A page shown before its view existed keeps the hint the pager gave it.
		isVisibleToUser = getUserVisibleHint();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Each true hint after creation calls loadData, repeat showings included; a false hint
		// only clears isVisibleToUser.
		if (this.getUserVisibleHint() && isViewCreated) {
			this.isVisibleToUser = true;
			loadData();
			return;
		}
		this.isVisibleToUser = false;
	}
}
