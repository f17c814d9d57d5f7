package com.obsanix.satori;

import com.obsanix.satori.data.Settings;
import com.obsanix.satori.view.NightModeSetting;

import d.b0.d.m;
import d.b0.d.x;

/**
 * Exposes Settings' dark-theme property to NightModeSetting. Reads and writes go to the Settings
 * instance given to the constructor.
 */
final class DarkThemeReference extends m {
    DarkThemeReference(final Settings settings) {
        super(settings);
    }

    @Override public String a(){ return "darkTheme"; }

    @Override public d.g0.e_2 g() { return x.a(Settings.class); }

    @Override
    public Object get() {
        return ((Settings) c).getDarkTheme();
    }

    @Override public String i() {
        return "getDarkTheme()Lcom/obsanix/satori/view/DarkTheme$Mode;";
    }

    @Override
    public void set(Object value) {
        ((Settings) c).setDarkTheme((NightModeSetting.NightMode) value);
    }
}
