package com.obsanix.satori.view.ui;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class UiStateProperty extends ObservableProperty {
	final TestUi testUi;

	public UiStateProperty(Object initialState, Object initialValue, TestUi testUi) {
		super(initialValue);
		this.testUi = testUi;
	}

	@Override
	protected void afterChange(KProperty property, Object oldValue, Object value) {
		BaseScreen.refresh$default(testUi, null, 1, null);
	}
}
