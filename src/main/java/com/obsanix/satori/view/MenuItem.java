package com.obsanix.satori.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Menu entry whose subtitle and checked state are computed on demand through functions.
 */
public final class MenuItem {

    private final String title;
    private final Function0<String> subtitle;
    private final Function0<Unit> onTap;
    private final Function0<Boolean> checked;

    public MenuItem(String title, Function0<String> subtitle, Function0<Unit> onTap, Function0<Boolean> checked) {
        this.title = title;
        this.subtitle = subtitle;
        this.onTap = onTap;
        this.checked = checked;
    }

    /**
     * Defaulting constructor. Mask bit 2 replaces subtitle with null and bit 8 replaces checked
     * with null, whatever was passed. title and onTap are always taken as given. Readers of
     * subtitle and checked must therefore handle null.
     */
    public MenuItem(String title, Function0 subtitle, Function0 onTap, Function0 checked, int mask, DefaultConstructorMarker marker) {
        this.title = title;
        if ((mask & 2) != 0) {
            subtitle = null;
        }
        this.subtitle = subtitle;
        this.onTap = onTap;
        if ((mask & 8) != 0) {
            checked = null;
        }
        this.checked = checked;
    }

    public final Function0<Unit> getOnTap() {
        return this.onTap;
    }

    public final Function0<String> getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }
    public final Function0<Boolean> getChecked() {
        return checked;
    }
}
