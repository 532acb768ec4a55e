/* Stand-in for dreamliner rvhelper (not served here): receives a row's click with its adapter
   position. */
package com.dreamliner.rvhelper.interfaces;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
