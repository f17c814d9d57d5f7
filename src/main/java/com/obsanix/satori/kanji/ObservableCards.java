package com.obsanix.satori.kanji;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

/**
 * Holds WeightedPicker's card list and calls pick on every change, so each new list gets a current
 * card.
 */
public final class ObservableCards extends ObservableProperty {
    final WeightedPicker picker;

    public ObservableCards(Object initialValue, Object value, WeightedPicker picker) {
        super(value);
        this.picker = picker;
    }

    @Override
    protected void afterChange(KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        List list = (List) newValue;
        List list2 = (List) oldValue;
        if (!list.equals(list2)) this.picker.pick();
    }
}
