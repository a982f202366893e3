/*
 * Dialog for sending the gift chosen in GiftStoreFrg. It reads selectedGift and imageLoader from
 * the owning fragment to fill in the image, name, unit and unit price. PriceTextWatcher on the
 * count field keeps the price line current, while SendClickListener and DismissClickListener
 * handle its two text buttons. selectedGift must be set before the dialog is shown.
 */
package com.gardelor.ui.fragment.gift;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.gardelor.util.ImageUrls;
import com.kshow.ui.R;

public final class GiftSendDialog extends DialogFragment {
	/**
	 * Null only in the instance the framework re-creates. onCreateDialog and the listeners it
	 * builds all dereference it.
	 */
	final GiftStoreFrg fragment;

	/**
	 * For the framework, which re-creates a showing dialog after a rotation or a restored process.
	 * Such a dialog has no gift to send, so it closes without being drawn.
	 */
	public GiftSendDialog() {
		this(null);
	}

	GiftSendDialog(GiftStoreFrg fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (fragment == null) {
			// showsDialog is turned off before dismiss, so onCreateDialog, which reads fragment,
			// is not reached for this instance.
			setShowsDialog(false);
			dismiss();
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.widget_pop_send_gift, null);
		builder.setView(v);
		TextView txtDismiss = (TextView) v.findViewById(R.id.pop_txt_dismiss);
		ImageView imgGift = (ImageView) v.findViewById(R.id.pop_img_gift);
		TextView txtGift = (TextView) v.findViewById(R.id.pop_gift_name);
		TextView giftMoney = (TextView) v.findViewById(R.id.pop_gift_money_sum);
		v.findViewById(R.id.pop_btn_keyboard);
		TextView txtUnit = (TextView)v.findViewById(R.id.pop_txt_gift_unit);
		final EditText numberEdit = (EditText)v.findViewById(R.id.pop_edit_gift_num);
		TextView txtSend = (TextView)v.findViewById(R.id.pop_txt_send);
		// giftMoney starts as the bare unit price. The watcher rewrites it with a labelled figure
		// each time the count changes.
		numberEdit.addTextChangedListener(new PriceTextWatcher(this, giftMoney)); 
		final String giftUrl = ImageUrls.getGiftUrl(fragment.selectedGift.gift_id);
		fragment.imageLoader.displayImage(giftUrl, imgGift);
		txtGift.setText(fragment.selectedGift.name);
		txtUnit.setText(fragment.selectedGift.units);
		giftMoney.setText(fragment.selectedGift.price);
		txtSend.setOnClickListener(new SendClickListener(this, numberEdit));
		txtDismiss.setOnClickListener(new DismissClickListener(this));
		return builder.create();
	}
}
