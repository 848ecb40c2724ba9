/*
 * Callback that receives the clicked View and its data item, typed by Model.
 */
package com.alrovio.mobile.android.hmovie.listener;

import android.view.View;

public interface OnRecyclerViewItemClickListener<Model> {
    public void onItemClick(View view, Model data);
}
