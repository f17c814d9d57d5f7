/*
 * Bound, mutable Kotlin property reference to the darkTheme property of one Settings instance,
 * which is stored as the receiver. get and set forward to getDarkTheme and setDarkTheme. The name,
 * owner and signature describe that property to Kotlin reflection.
 */
package com.obsanix.satori;

import com.obsanix.satori.data.Settings;
import com.obsanix.satori.view.NightModeSetting;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class DarkThemeReference extends MutablePropertyReference0 {
    DarkThemeReference(final Settings settings) {
        super(settings);
    }

    @Override public String getName(){ return "darkTheme"; }

    @Override public KDeclarationContainer getOwner() { return Reflection.getOrCreateKotlinClass(Settings.class); }

    @Override
    public Object get() {
        return ((Settings) receiver).getDarkTheme();
    }

    @Override public String getSignature() {
        return "getDarkTheme()Lcom/obsanix/satori/view/NightModeSetting$NightMode;";
    }

    /**
     * Any value that is not a NightModeSetting.NightMode fails here with a ClassCastException.
     */
    @Override
    public void set(Object value) {
        ((Settings) receiver).setDarkTheme((NightModeSetting.NightMode) value);
    }
}
