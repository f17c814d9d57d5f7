/*
 * Delegate for WeightedPicker's cards list that calls the picker's pick after a value is assigned
 * that is not equal to the old one. The new card is therefore chosen from the new list, while
 * reassigning an equal list keeps the current card.
 */
package com.obsanix.satori.kanji;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class ObservableCards extends ObservableProperty {
    final WeightedPicker picker;

    public ObservableCards(Object initialValue, WeightedPicker picker) {
        super(initialValue);
        this.picker = picker;
    }

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        if (!newValue.equals(oldValue)) this.picker.pick();
    }
}
