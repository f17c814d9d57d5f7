/*
 * Mutable property reference to the uiState of one KanaTestUi, bound as receiver: get and set
 * forward to that screen's getUiState and setUiState, so writes through it follow the screen's own
 * setter.
 */
package com.obsanix.satori.view.ui;

import kotlin.jvm.internal.MutablePropertyReference0;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class KanaTestUiStateProperty extends MutablePropertyReference0 {
    KanaTestUiStateProperty(KanaTestUi ui) {
        super(ui);
    }

    @Override
    public String getName() {
        return "uiState";
    }

    @Override
    public KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(KanaTestUi.class);
    }

    @Override
    public Object get() {
        return ((KanaTestUi) receiver).getUiState();
    }

    @Override
    public String getSignature() {
        return "getUiState()Lcom/obsanix/satori/view/ui/KanaTestUi$UiState;";
    }

    /**
     * A value that is not a KanaTestUi.UiState throws ClassCastException.
     */
    @Override
    public void set(Object value) {
        ((KanaTestUi) receiver).setUiState((KanaTestUi.UiState) value);
    }
}
