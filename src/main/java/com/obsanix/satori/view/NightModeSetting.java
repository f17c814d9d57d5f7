package com.obsanix.satori.view;

import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.obsanix.satori.R;

import kotlin.reflect.KMutableProperty0;

/**
 * Stores the chosen mode through the given property and pushes it to AppCompat.
 */
public final class NightModeSetting {

    private final KMutableProperty0<NightMode> mode;

    public NightModeSetting(KMutableProperty0<NightMode> property) {
        this.mode = property;
    }

    public final NightMode getMode() {
        return mode.get();
    }

    /**
     * Persists first, so applyNightMode reads back the new value.
     */
    public final void setMode(NightMode value) {
        mode.set(value);
        applyNightMode();
    }

    public final void applyNightMode() {
        NightMode nightModes = getMode();
        // AppCompat modes: 2 is night, 1 is day, -1 follows the system, and 3 follows battery
        // saver. Before API 29, SystemDefault falls back to 3.
        int value = 3;
        switch (nightModes) {
            case On:
                value = 2;
                break;
            case Off:
                value = 1;
                break;
            case SystemDefault:
                if (Build.VERSION.SDK_INT > 28) {
                    value = -1;
                }
                break;
        }
        AppCompatDelegate.setDefaultNightMode(value);
    }

    public enum NightMode {
        SystemDefault(R.string.commonSystemDefault),
        Off(R.string.commonOff),
        On(R.string.commonOn);

        private final int labelRes;

        NightMode(int labelRes) {
            this.labelRes = labelRes;
        }

        public final int getLabelRes() {
            return labelRes;
        }
    }
}
