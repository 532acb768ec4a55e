/*
 * Gives an Observable transformer for compose that subscribes upstream on the io scheduler and
 * delivers results on the Android main thread.
 */
package com.velridex.client.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxSchedulers {

    /**
     * 在 io 线程请求，回到主线程处理结果
     */
    public static <T> ObservableTransformer<T, T> ioMain() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
