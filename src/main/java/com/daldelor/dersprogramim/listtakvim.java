/*
 * Plain activity that inflates the listtakvim layout and sets a fixed status bar color; it holds
 * no other logic.
 */
package com.daldelor.dersprogramim;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;

public class listtakvim extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listtakvim);
        getWindow().setStatusBarColor(Color.parseColor("#0271bf"));
	}


}
