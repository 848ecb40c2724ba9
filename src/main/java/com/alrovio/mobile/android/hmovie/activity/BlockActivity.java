package com.alrovio.mobile.android.hmovie.activity;

import android.os.Bundle;
import android.view.View;

import com.alrovio.mobile.android.hmovie.R;
import com.alrovio.mobile.android.hmovie.core.CoreActivityPlus;
import com.alrovio.mobile.android.hmovie.util.BlurBehind;

/**
 * Shown in place of an H Exclusive detail to users who are not TrueMove H customers: a message
 * over the blurred snapshot of the screen that opened it, and a button that closes it.
 */
public class BlockActivity extends CoreActivityPlus {

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BlurBehind.getInstance().setBackground(this);
        setContentView(R.layout.activity_block);
        findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                finish();
            }
        });
    }
}
