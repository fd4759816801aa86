/*
 * Builds a timed index sequence with RxJava.
 */
package com.caldavio.citypackage.utils

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

object RxjavaUtil {

    const val PERIOD_SECONDS = 3L

    /**
     * 在主线程依次发出 0 until n：第一个立即发出，之后每隔 PERIOD_SECONDS 秒一个，用来按顺序轮询广告平台；
     * 某个平台加载成功后 dispose，后面的就不再请求
     */
    fun count(n: Int): Observable<Int> = Observable.range(0, n).concatMap {
        // concatMap waits for each delayed item before starting the next, so with n = 3 the items
        // arrive at 0, 3 and 6 seconds; with n = 0 it emits nothing and completes.
        Observable.just(it).delay(if (it == 0) 0 else PERIOD_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
    }
}
