/*
 * Builds a menu dialog that lists one centered text row per ItemData, each row followed by a
 * 1-pixel divider, and reports which row was tapped. Builder collects the item list and passes
 * itself to the package-private constructor. The constructor first builds the row views in
 * initView, then sets the window animation, size and position in initDisplay. Rows are created
 * once, in the constructor, from the list held at that moment. A tap reads the row's index tag,
 * passes the item and its index to the listener if one is set, and then dismisses the dialog.
 */
package com.gardelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.kshow.ui.R;

import java.util.ArrayList;
import java.util.List;

public class CustomDialog extends Dialog implements View.OnClickListener {

	protected List<ItemData> list;
	/**
	 * Row height in pixels, read from a dimension resource in initView; each row plus its divider
	 * takes itemHeight + linearHeight pixels.
	 */
	protected int itemHeight;
	/**
	 * Divider thickness in pixels.
	 */
	protected final int linearHeight = 1;
	protected final String DEF_TXT_COLOR = "#4c4948";
	protected final int DEF_TXT_SIZE = 15;
	protected View itemView;

	CustomDialog(Context context, Builder builder) {
		super(context, R.style.transparentFrameWindowStyle);
		// A null list becomes an empty one, so the dialog then shows no rows and its list
		// container gets height 0.
		this.list = builder.list != null ? builder.list : new ArrayList<ItemData>();
		this.itemView =  builder.itemView;
		initView();
		initDisplay();
	}

	public void initDisplay() {
		Window window = this.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        // x 0 leaves the window unshifted sideways; y is set to the full display height in pixels,
        // which pushes the window downward.
        wl.x = 0;
        // 获得屏幕高度
        wl.y = window.getWindowManager().getDefaultDisplay().getHeight();
        // 设置窗口宽度为充满全屏
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // 设置窗口高度为包裹内容
        wl.height = LayoutParams.WRAP_CONTENT;
        // 将属性设置给窗体
        this.onWindowAttributesChanged(wl);
        this.setCanceledOnTouchOutside(true);

	}

	public void initView() {
		// getDimension returns pixels as a float; the cast drops the fraction.
		this.itemHeight = (int) getContext().getResources().getDimension(R.dimen.custom_dialog_item_h);
		LinearLayout linearLayout = new LinearLayout(getContext());
		android.widget.LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		linearLayout.setLayoutParams(layoutParams);
		linearLayout.setBackgroundResource(android.R.color.white);
		linearLayout.setOrientation(LinearLayout.VERTICAL);

		// The container height is fixed to fit every row plus its divider; with 3 items and
		// itemHeight 48 it is 3*48 + 3*1 = 147 pixels.
		int size = list.size() * (this.itemHeight) + list.size() * linearHeight;
		layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, size);

		LinearLayout manyDialogLinear = new LinearLayout(getContext());
		manyDialogLinear.setLayoutParams(layoutParams);
		manyDialogLinear.setOrientation(LinearLayout.VERTICAL);

		// Each row has weight 1, so the height left after the fixed 1-pixel dividers is split
		// evenly: in the 147-pixel example, 147 - 3 = 144 over 3 rows gives 48 each.
		android.widget.LinearLayout.LayoutParams itemParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1.0f);

		android.widget.LinearLayout.LayoutParams linearParams = new LayoutParams(
				LayoutParams.MATCH_PARENT,
				linearHeight);
		for (int i = 0; i < list.size(); i++) {
			TextView textView = new TextView(getContext());
			textView.setLayoutParams(itemParams);
			textView.setGravity(Gravity.CENTER);
			textView.setTextColor(Color.parseColor(DEF_TXT_COLOR));
			textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEF_TXT_SIZE);
			textView.setBackgroundResource(R.drawable.select_light_dark);
			// The tag holds the row's index into list; onClick casts it back to Integer to find
			// the item.
			textView.setTag(i);
			textView.setText(list.get(i).txtStr);
			textView.setOnClickListener(this);
			manyDialogLinear.addView(textView);

			View view = new View(getContext());
			view.setLayoutParams(linearParams);
			view.setBackgroundResource(R.color.dialog_linear);
			manyDialogLinear.addView(view);
		}
		linearLayout.addView(manyDialogLinear);
		setContentView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
	}

	public static class Builder {
		public List<ItemData> list;
		public Context mContext;
		public View itemView;

		public Builder(Context mContext) {
			this.mContext = mContext;
		}

		/**
		 * The views are built immediately here, so setDataSource must be called before this.
		 */
		public CustomDialog builder() {
			return new CustomDialog(mContext, this);
		}

		public Builder setDataSource(List<ItemData> list) {
			this.list = list;
			return this;
		}
		
		public Builder setItemView(View itemView) {
			this.itemView = itemView;
			return this;
		}

	}

	public static class ItemData {
		public String txtStr;

	}

	@Override
	public void onClick(View v) {
		int position = (Integer) v.getTag();
		if (onItemClickListening != null) {
			onItemClickListening.onItemClick(list.get(position), position);
		}
		dismiss();
	}

	/**
	 * Replaces only the list that onClick reads; the rows already built keep their text.
	 */
	public CustomDialog setDataSource(List<ItemData> list) {
		this.list = list;
		return this;
	}

	public void setOnItemClickListening(OnItemClickListening onItemClickListening) {
		this.onItemClickListening = onItemClickListening;
	}

	protected OnItemClickListening onItemClickListening;

	public interface OnItemClickListening{
		void onItemClick(ItemData item, int position);
	}

}
