/*
 * An abstract subclass of CountDownTimer that only passes the total time and the tick interval,
 * both in milliseconds, to the superclass.
 */
package com.velridex.client.utils;

import android.os.CountDownTimer;

/**
 * 倒计时，子类实现 onTick / onFinish
 */
public abstract class MyCountDownTimer extends CountDownTimer {

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }
}
