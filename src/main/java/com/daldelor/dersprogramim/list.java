/*
 * Plain activity that only inflates the list layout; it keeps no state and handles no events.
 */
package com.daldelor.dersprogramim;

import android.app.Activity;
import android.os.Bundle;

public class list extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list);
    }


}
