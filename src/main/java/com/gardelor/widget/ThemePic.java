/*
 * Shows an array of names as a plain ListView inside a title-less dialog. The Builder supplies the
 * array, and the completion listener is set on the built fragment instead. A tap reports the name
 * at the tapped position and then dismisses the dialog, whether or not a listener is set.
 */
package com.gardelor.widget;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Dialog listing theme names; a tap passes the name to the listener and closes the dialog.
 */
public class ThemePic extends DialogFragment {

	private String[] mArr;
	private OnCompleteListener listener;

	ThemePic(Builder builder) {
		// A null array becomes an empty one, so the adapter never gets null and the list shows no
		// rows.
		mArr = builder.mArr != null ? builder.mArr : new String[0];
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setStyle(DialogFragment.STYLE_NO_TITLE, 0);
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ListView list = new ListView(getActivity());
		// The adapter is built over mArr itself with the platform's one-line text row layout, so a
		// row position is also an index into mArr.
		list.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, mArr));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (listener != null) {
					// The position indexes mArr directly because the adapter was built over that
					// same array.
					listener.onComplete(mArr[position]);
				}
				dismiss();
			}
		});
		return list;
	}

	public boolean isShowing() {
		// getDialog is null before the dialog is created and after it is torn down, so that case
		// counts as not showing.
		return getDialog() != null && getDialog().isShowing();
	}

	public void setOnCompleteListener(OnCompleteListener listener) {
		this.listener = listener;
	}

	public interface OnCompleteListener {
		void onComplete(String name);
	}

	public static class Builder {
		String[] mArr;

		public Builder setmArr(String[] arr) {
			mArr = arr;
			return this;
		}

		public ThemePic createDilog() {
			return new ThemePic(this);
		}
	}
}
