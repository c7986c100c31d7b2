/*
 * Routes a tap on a MainGrid menu entry to the matching open* method on the grid. It repeats the
 * isApplyLocation and isInitBarcode tests of initMenuItems, so each of its four switch tables
 * mirrors one of the four menu lists. A position outside a table does nothing.
 */
package com.veltanex.zgfeas.ui;

import android.view.View;
import android.widget.AdapterView;

class MainGridItemClickListener implements AdapterView.OnItemClickListener {
	final MainGrid grid;

	MainGridItemClickListener(MainGrid grid) {
		this.grid = grid;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		 // && binds tighter than ||, so this reads as (location set and true) or (barcode set and
		 // true), the same condition initMenuItems uses.
		 if (grid.user.getIsApplyLocation() != null && grid.user.getIsApplyLocation() || (grid.user.getIsInitBarcode() != null && grid.user.getIsInitBarcode())) {

		 if (grid.user.getIsApplyLocation() != null && grid.user.getIsApplyLocation()&&(grid.user.getIsInitBarcode() == null || !grid.user.getIsInitBarcode())) {
		
			// Location only: position 4 is the apply entry.
			switch (position) {
			case 0 :
				grid.openCheckIn();
				break;
			case 1 :
				grid.openScan();
				break;
			case 2 :
				grid.openScanCrash();
				break;
			case 3 :
				grid.openScanReport();
				break;
			case 4 :
				grid.openMyCustomerApply();
				break;
			case 5 :
				grid.openNotice();
				break;
			case 6 :
				grid.openChangePwd();
				 break;
			case 7 :
				grid.openHelp();
				break;
			case 8 :
				grid.openAbout();
				break;

			default :
				break;
			}
		
		} else if ((grid.user.getIsApplyLocation() == null || !grid.user.getIsApplyLocation()) && grid.user.getIsInitBarcode() != null && grid.user.getIsInitBarcode()) {
			
			// Barcode only: position 4 is the init-barcode entry, and every other position matches
			// the location-only table.
			switch (position) {
			case 0 :
				grid.openCheckIn();
				break;
			case 1 :
				grid.openScan();
				break;
			case 2 :
				grid.openScanCrash();
				break;
			case 3 :
				grid.openScanReport();
				break;
			case 4 :
				grid.openMyCustomerInitBarcode();
				break;
			case 5 :
				grid.openNotice();
				break;
			case 6 :
				grid.openChangePwd();
				 break;
			case 7 :
				grid.openHelp();
				break;
			case 8 :
				grid.openAbout();
				break;

			default :
				break;
			}
		
		} else {
			// Both flags: apply at 4 and init barcode at 5 push notice through about down by one,
			// so about sits at 9.
			switch (position) {
			case 0 :
				grid.openCheckIn();
				break;
			case 1 :
				grid.openScan();
				break;
			case 2 :
				grid.openScanCrash();
				break;
			case 3 :
				grid.openScanReport();				
				break;
			case 4 :
				grid.openMyCustomerApply();
				break;
			case 5 :
				grid.openMyCustomerInitBarcode();
				break;
			case 6 :
				grid.openNotice();
				break;
			case 7 :
				grid.openChangePwd();
				 break;
			case 8 :
				grid.openHelp();
				break;
			case 9 :
				grid.openAbout();
				break;
			default :
				break;
			}
		 	}
		 }else {

		 	// No flags: eight entries, with notice moved up to position 4.
		 	switch (position) {
			case 0 :
				grid.openCheckIn();
				break;
			case 1 :
				grid.openScan();
				break;
			case 2 :
				grid.openScanCrash();
				break;
			case 3 :
				grid.openScanReport();
				break;
			case 4 :
				grid.openNotice();
				break;
			case 5 :
				grid.openChangePwd();
				 break;
			case 6 :
				grid.openHelp();
				break;
			case 7 :
				grid.openAbout();
				break;
			default :
				break;
			}
		 }
	}
}
