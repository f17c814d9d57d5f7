package com.obsanix.satori.view.ui;

import android.util.Log;

import com.obsanix.satori.LogConfig;
import com.obsanix.satori.kanji.ViewState;

import io.reactivex.functions.Consumer;

/**
 * Logs the isUpdating flag of each emitted state when the log level is at least 2. It never
 * changes the state.
 */
final class RenderStateLogger<T> implements Consumer<ViewState> {
    public static final RenderStateLogger INSTANCE = new RenderStateLogger();

    RenderStateLogger() {
    }

    @Override
    public final void accept(ViewState viewState) {
        LogConfig logConfig = LogConfig.INSTANCE;
        if (logConfig.getLevel() >= 2) {
            StringBuilder sb = new StringBuilder();
            sb.append("render state.isUpdating=");
            sb.append(viewState.isUpdating());
            String sb2 = sb.toString();
            Thread thread = Thread.currentThread();
            Log.d("Satori", thread.getName() + ' ' + sb2);
        }
    }
}
