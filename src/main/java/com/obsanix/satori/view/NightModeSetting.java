/*
 * Holds a night-mode choice in a mutable property supplied by the caller and pushes it to
 * AppCompat's app-wide default. setMode writes the property and applies it at once. getMode reads
 * the property on every call, so applyNightMode uses whatever value the property holds when it
 * runs.
 */
package com.obsanix.satori.view;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.obsanix.satori.R;

import kotlin.reflect.KMutableProperty0;

public final class NightModeSetting {

    private final KMutableProperty0<NightMode> mode;

    public NightModeSetting(KMutableProperty0<NightMode> property) {
        this.mode = property;
    }

    public final NightMode getMode() {
        return mode.get();
    }

    public final void setMode(NightMode value) {
        mode.set(value);
        applyNightMode();
    }

    public final void applyNightMode() {
        NightMode nightMode = getMode();
        // Before API 29, SystemDefault falls back to MODE_NIGHT_AUTO_BATTERY.
        int value = AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY;
        // A null mode makes this switch throw NullPointerException.
        switch (nightMode) {
            case On:
                value = AppCompatDelegate.MODE_NIGHT_YES;
                break;
            case Off:
                value = AppCompatDelegate.MODE_NIGHT_NO;
                break;
            case SystemDefault:
                // True from API 29 on. On and Off map directly on every API level.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    value = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM;
                }
                break;
        }
        AppCompatDelegate.setDefaultNightMode(value);
    }

    public enum NightMode {
        SystemDefault(R.string.commonSystemDefault),
        Off(R.string.commonOff),
        On(R.string.commonOn);

        /**
         * String resource id used as the label for this option, for example R.string.commonOff for
         * Off.
         */
        private final int labelRes;

        NightMode(int labelRes) {
            this.labelRes = labelRes;
        }

        public final int getLabelRes() {
            return labelRes;
        }
    }
}
