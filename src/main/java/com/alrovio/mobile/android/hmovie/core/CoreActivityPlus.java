/*
 * An AppCompatActivity base whose onCreate only defers to the superclass, adding nothing.
 */
package com.alrovio.mobile.android.hmovie.core;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class CoreActivityPlus extends AppCompatActivity {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
