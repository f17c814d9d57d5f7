/*
 * Singleton side-effect step placed before rendering in a state stream. When LogConfig's level is
 * 2 or more, it logs the thread name and the state's isUpdating flag, and it never alters the
 * stream.
 */
package com.obsanix.satori.view.ui;

import android.util.Log;

import com.obsanix.satori.LogConfig;
import com.obsanix.satori.kanji.ViewState;

import io.reactivex.functions.Consumer;

final class RenderStateLogger implements Consumer<ViewState> {
    public static final RenderStateLogger INSTANCE = new RenderStateLogger();

    RenderStateLogger() {
    }

    @Override
    public final void accept(ViewState viewState) {
        if (LogConfig.INSTANCE.getLevel() >= 2) {
            Log.d("Satori", Thread.currentThread().getName() + " render state.isUpdating=" + viewState.isUpdating());
        }
    }
}
