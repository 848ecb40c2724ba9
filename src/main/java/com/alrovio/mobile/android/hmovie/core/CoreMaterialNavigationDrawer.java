/*
 * A MaterialNavigationDrawer base that leaves init empty and adds nothing to onCreate, so
 * subclasses supply any drawer setup.
 */
package com.alrovio.mobile.android.hmovie.core;

import android.os.Bundle;

import it.neokree.materialnavigationdrawer.MaterialNavigationDrawer;

public class CoreMaterialNavigationDrawer extends MaterialNavigationDrawer {

    @Override public void init(Bundle savedInstanceState) {}

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
