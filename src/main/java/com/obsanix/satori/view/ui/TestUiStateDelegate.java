/*
 * A property delegate for TestUi: every assigned value, even an equal one, re-renders that screen
 * through render called with its default argument.
 */
package com.obsanix.satori.view.ui;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

public final class TestUiStateDelegate extends ObservableProperty {
	final TestUi testUi;

	public TestUiStateDelegate(Object initialValue, TestUi testUi) {
		super(initialValue);
		this.testUi = testUi;
	}

	@Override
	protected void afterChange(KProperty property, Object oldValue, Object value) {
		BaseScreen.render$default(testUi, null, 1, null);
	}
}
