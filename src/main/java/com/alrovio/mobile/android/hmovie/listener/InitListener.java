/*
 * Single-method callback contract; implementations may throw any checked Exception from init.
 */
package com.alrovio.mobile.android.hmovie.listener;

public interface InitListener {
    public void init () throws Exception;

}
