/*
 * Singleton RxJava error handler that logs the thread name and error only when LogConfig's level
 * is at least 2, and otherwise drops it.
 */
package com.obsanix.satori.view.ui;

import android.util.Log;

import com.obsanix.satori.LogConfig;

import io.reactivex.functions.Consumer;

final class ErrorLogger implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public final void accept(Throwable error) {
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Log.d("Satori", Thread.currentThread().getName() + " onError " + error);
        }
    }
}
