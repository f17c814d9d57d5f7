/*
 * Keeps the quiz screen's UiState as a Kotlin observable property and re-renders the bound
 * KanaTestUi after every assignment, since afterChange runs without comparing old and new values.
 */
package com.obsanix.satori.view.ui;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class StateDelegate extends ObservableProperty {
    final KanaTestUi ui;

    public StateDelegate(Object initialState, KanaTestUi ui) {
        super(initialState);
        this.ui = ui;
    }

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        BaseScreen.render$default(this.ui, null, 1, null);
    }
}
