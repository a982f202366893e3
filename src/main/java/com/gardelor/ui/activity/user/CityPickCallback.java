/*
 * Receives the picked region and writes it both to the address label and to the activity's address
 * field, which UserDetailSaveCallback copies into userInfo after a successful save.
 */
package com.gardelor.ui.activity.user;

import com.gardelor.widget.MyCityPick;

final class CityPickCallback implements MyCityPick.CityPickListening {
	final UserDetailAct activity;
	
	CityPickCallback(UserDetailAct activity) {
		this.activity = activity;
	}
	
	

	@Override
	public final void selectCity(String province, String city, String country, String citycode) {
		// Parts are joined with no separator, e.g. A, B and C give "ABC"; citycode is not used.
		activity.addressText.setText(province + city + country);
		activity.address = province + city + country;
	}

}
