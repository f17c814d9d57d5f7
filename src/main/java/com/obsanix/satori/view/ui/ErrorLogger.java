package com.obsanix.satori.view.ui;

import android.util.Log;

import com.obsanix.satori.LogConfig;

import io.reactivex.functions.Consumer;

/**
 * Logs stream errors when the log level is at least 2. Otherwise the error is dropped silently.
 */
final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    ErrorLogger() {
    }

    @Override
    public final void accept(Throwable th) {
        String str = "onError " + th;
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Thread thread = Thread.currentThread();
            Log.d("Satori", thread.getName() + ' ' + str);
        }
    }
}
