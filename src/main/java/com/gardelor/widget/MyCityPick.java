/*
 * Builds a bottom dialog of three NumberPicker wheels from AREAS, splitting entries by ';', '|',
 * ':' and ',' each time instead of keeping parsed data. Changing the province refills the cities,
 * which refills the districts, so all three wheels index into the same entry. Confirm reads the
 * wheel values back through the same splits to build the listener's arguments, then closes the
 * dialog.
 */
package com.gardelor.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Bottom dialog with province, city and district wheels. Confirm passes the picked names and the
 * city's area code to the listener.
 */
public class MyCityPick extends Dialog {

	/** "province;city:code:district,district|city:code:district,..." */
	private static final String[] AREAS = {
			"北京;北京市:110100:东城区,西城区,朝阳区,海淀区,丰台区",
			"上海;上海市:310100:黄浦区,徐汇区,静安区,浦东新区",
			"天津;天津市:120100:和平区,河西区,南开区",
			"重庆;重庆市:500100:渝中区,江北区,沙坪坝区",
			"广东;广州市:440100:越秀区,天河区,海珠区,白云区|深圳市:440300:福田区,罗湖区,南山区|东莞市:441900:莞城区,南城区",
			"浙江;杭州市:330100:上城区,西湖区,滨江区|宁波市:330200:海曙区,江北区,鄞州区",
			"江苏;南京市:320100:玄武区,秦淮区,鼓楼区|苏州市:320500:姑苏区,吴中区,相城区",
			"四川;成都市:510100:锦江区,青羊区,武侯区,成华区",
			"湖北;武汉市:420100:江岸区,武昌区,洪山区,汉阳区",
			"湖南;长沙市:430100:芙蓉区,天心区,岳麓区",
			"福建;福州市:350100:鼓楼区,台江区,仓山区|厦门市:350200:思明区,湖里区" };

	/**
	 * Each wheel's value is an index into the array it was last filled with, not the shown text.
	 */
	private final NumberPicker provinceWheel, cityWheel, districtWheel;
	private CityPickListening listener;

	MyCityPick(Context context) {
		super(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout wheels = new LinearLayout(context);
		provinceWheel = addWheel(wheels);
		cityWheel = addWheel(wheels);
		districtWheel = addWheel(wheels);
		root.addView(wheels);
		Button sure = new Button(context);
		sure.setText("确定");
		sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					// Splits the picked city into name, code and districts. The listener gets the
					// province, the city name, the picked district and then the code, in that
					// order.
					String[] city = cities(provinceWheel.getValue())[cityWheel.getValue()].split(":");
					listener.selectCity(provinces()[provinceWheel.getValue()], city[0],
							city[2].split(",")[districtWheel.getValue()], city[1]);
				}
				dismiss();
			}
		});
		root.addView(sure);
		setContentView(root);
		// Filled before the listeners are attached. fillCities then fills the other two wheels, so
		// all three start at their first entry.
		setValues(provinceWheel, provinces());
		provinceWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillCities();
			}
		});
		cityWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				fillDistricts();
			}
		});
		fillCities();
		getWindow().setGravity(Gravity.BOTTOM);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setCanceledOnTouchOutside(true);
	}

	private NumberPicker addWheel(LinearLayout parent) {
		NumberPicker wheel = new NumberPicker(getContext());
		// Keeps the picker's inner edit field from taking focus, so values are chosen by
		// scrolling, not typing.
		wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		// Zero width with weight 1 makes the three wheels share the row equally.
		parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		return wheel;
	}

	private static String[] provinces() {
		String[] names = new String[AREAS.length];
		for (int i = 0; i < AREAS.length; i++) {
			names[i] = AREAS[i].split(";")[0];
		}
		return names;
	}

	private static String[] cities(int province) {
		// The part after ';' split on '|' gives one "city:code:districts" string per city. The
		// pipe is escaped because split takes a regex.
		return AREAS[province].split(";")[1].split("\\|");
	}

	private static void setValues(NumberPicker wheel, String[] values) {
		// Clearing the shown values before changing the range keeps the old array from being
		// paired with a range it does not cover.
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(values.length - 1);
		wheel.setDisplayedValues(values);
		// Every refill also resets the selection to the first entry.
		wheel.setValue(0);
	}

	private void fillCities() {
		String[] cities = cities(provinceWheel.getValue());
		String[] names = new String[cities.length];
		for (int i = 0; i < cities.length; i++) {
			names[i] = cities[i].split(":")[0];
		}
		setValues(cityWheel, names);
		// The city wheel was just reset to 0, so districts are filled for that first city.
		fillDistricts();
	}

	private void fillDistricts() {
		setValues(districtWheel, cities(provinceWheel.getValue())[cityWheel.getValue()].split(":")[2].split(","));
	}

	public void setCityPickListening(CityPickListening listening) {
		listener = listening;
	}

	public interface CityPickListening {
		void selectCity(String province, String city, String country, String citycode);
	}

	public static class Builder {
		private final Context mContext;

		public Builder(Context context) {
			mContext = context;
		}

		public MyCityPick builder() {
			return new MyCityPick(mContext);
		}
	}
}
