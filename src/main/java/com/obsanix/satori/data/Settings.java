package com.obsanix.satori.data;

import android.content.SharedPreferences;

import app.prefs.PreferenceDelegatesKt;

import com.obsanix.satori.kanji.KanjiRange;
import com.obsanix.satori.kanji.SortOrder;
import com.obsanix.satori.util.KanaKt;
import com.obsanix.satori.view.NightModeSetting;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class Settings
{
	/**
	 * All twelve delegates are final and set only in the constructor, so an instance stays bound
	 * to the SharedPreferences it was built with.
	 */
	private final ReadWriteProperty columnCount$delegate;
	private final ReadWriteProperty rangeMin$delegate;
	private final ReadWriteProperty rangeMax$delegate;
	private final ReadWriteProperty range$delegate;
	private final ReadWriteProperty order$delegate;
	private final ReadWriteProperty scratchpad$delegate;
	private final ReadWriteProperty search$delegate;
	private final ReadWriteProperty testType$delegate;
	private final ReadWriteProperty searchHistory$delegate;
	private final ReadWriteProperty searchTags$delegate;
	private final ReadWriteProperty saveFail$delegate;
	private final ReadWriteProperty darkTheme$delegate;
	/**
	 * Each getter and setter below passes a fixed index into this array, so entries must keep this
	 * order: 0 columnCount, 1 rangeMin, 2 rangeMax, 3 range, 4 order, 5 scratchpad, 6 search, 7
	 * testType, 8 searchHistory, 9 searchTags, 10 saveFail, 11 darkTheme.
	 */
	static final KProperty[] properties;

	static
	{
		// The size of 12 matches the twelve delegate fields, so a new setting needs a larger array
		// and the next free index.
		KProperty[] props = new KProperty[12];
		MutablePropertyReference1Impl columnCountRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "columnCount", "getColumnCount()I");
		Reflection.mutableProperty1(columnCountRef);
		props[0] = columnCountRef;
		MutablePropertyReference1Impl rangeMinRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "rangeMin", "getRangeMin()I");
		Reflection.mutableProperty1(rangeMinRef);
		props[1] = rangeMinRef;
		MutablePropertyReference1Impl rangeMaxRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "rangeMax", "getRangeMax()I");
		Reflection.mutableProperty1(rangeMaxRef);
		props[2] = rangeMaxRef;
		MutablePropertyReference1Impl rangeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "range", "getRange()Lcom/obsanix/satori/model/Range;");
		Reflection.mutableProperty1(rangeRef);
		props[3] = rangeRef;
		MutablePropertyReference1Impl orderRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "order", "getOrder()Lcom/obsanix/satori/model/Order;");
		Reflection.mutableProperty1(orderRef);
		props[4] = orderRef;
		MutablePropertyReference1Impl scratchpadRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "scratchpad", "getScratchpad()Ljava/lang/String;");
		Reflection.mutableProperty1(scratchpadRef);
		props[5] = scratchpadRef;
		MutablePropertyReference1Impl searchRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "search", "getSearch()Ljava/lang/String;");
		Reflection.mutableProperty1(searchRef);
		props[6] = searchRef;
		MutablePropertyReference1Impl testTypeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "testType", "getTestType()Lcom/obsanix/satori/data/TestType;");
		Reflection.mutableProperty1(testTypeRef);
		props[7] = testTypeRef;
		MutablePropertyReference1Impl searchHistoryRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "searchHistory", "getSearchHistory()Ljava/lang/String;");
		Reflection.mutableProperty1(searchHistoryRef);
		props[8] = searchHistoryRef;
		MutablePropertyReference1Impl searchTagsRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "searchTags", "getSearchTags()Ljava/util/Set;");
		Reflection.mutableProperty1(searchTagsRef);
		props[9] = searchTagsRef;
		MutablePropertyReference1Impl saveFailRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "saveFail", "getSaveFail()Z");
		Reflection.mutableProperty1(saveFailRef);
		props[10] = saveFailRef;
		MutablePropertyReference1Impl darkThemeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "darkTheme", "getDarkTheme()Lcom/obsanix/satori/view/DarkTheme$Mode;");
		Reflection.mutableProperty1(darkThemeRef);
		props[11] = darkThemeRef;
		properties = props;
	}

	/**
	 * Each setting is bound to prefs once here. The literal defaults are 8 columns, rangeMin 0,
	 * rangeMax 255 and saveFail false.
	 */
	public Settings(SharedPreferences prefs)
	{
		Intrinsics.checkNotNullParameter(prefs, "prefs");
		this.columnCount$delegate = PreferenceDelegatesKt.intPreference(prefs, 8, null, false, 6, null);
		this.rangeMin$delegate = PreferenceDelegatesKt.intPreference(prefs, 0, null, false, 6, null);
		this.rangeMax$delegate = PreferenceDelegatesKt.intPreference(prefs, 255, null, false, 6, null);
		this.range$delegate = PreferenceDelegatesKt.enumPreference(prefs, ArraysKt.first(KanjiRange.values()), null, false, 6, null);
		this.order$delegate = PreferenceDelegatesKt.enumPreference(prefs, ArraysKt.first(SortOrder.values()), null, false, 6, null);
		this.scratchpad$delegate = PreferenceDelegatesKt.stringPreference(prefs, null, null, false, 7, null);
		this.search$delegate = PreferenceDelegatesKt.stringPreference(prefs, null, null, false, 7, null);
		this.testType$delegate = PreferenceDelegatesKt.enumPreference(prefs, ArraysKt.first(QuestionType.values()), null, false, 6, null);
		this.searchHistory$delegate = PreferenceDelegatesKt.stringPreference(prefs, null, null, false, 7, null);
		this.searchTags$delegate = PreferenceDelegatesKt.stringSetPreference(prefs, null, null, false, 7, null);
		this.saveFail$delegate = PreferenceDelegatesKt.booleanPreference(prefs, false, null, false, 7, null);
		this.darkTheme$delegate = PreferenceDelegatesKt.enumPreference(prefs, ArraysKt.first(NightModeSetting.NightMode.values()), null, false, 6, null);
		// Drop keys that are no longer used
		Iterable obsoleteKeys = CollectionsKt.listOf(new String[]{"edictSearch", "tags"});
		// This runs on every construction. Removing a key that is not stored leaves the
		// preferences unchanged, so later runs change nothing.
		SharedPreferences.Editor editor = prefs.edit();
		for (String key : (Iterable<String>) obsoleteKeys) {
			editor.remove(key);
		}
		// apply() updates the in-memory preferences at once and writes to disk in the background,
		// so the constructor never waits on storage and gets no success result.
		editor.apply();
	}

	public final int getColumnCount() {
		return ((Number) this.columnCount$delegate.getValue(this, properties[0])).intValue();
	}

	public final void setColumnCount(int value) {
		this.columnCount$delegate.setValue(this, properties[0], value);
	}

	public final void setTestType(QuestionType value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.testType$delegate.setValue(this, properties[7], value);
	}

	public final void setOrder(SortOrder value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.order$delegate.setValue(this, properties[4], value);
	}

	public final void setRange(KanjiRange value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.range$delegate.setValue(this, properties[3], value);
	}

	public final void setDarkTheme(NightModeSetting.NightMode value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.darkTheme$delegate.setValue(this, properties[11], value);
	}

	public final void setScratchpad(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.scratchpad$delegate.setValue(this, properties[5], value);
	}

	public final void setSearchTags(Set<String> value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.searchTags$delegate.setValue(this, properties[9], value);
	}

	public final void setSaveFail(boolean value) {
		this.saveFail$delegate.setValue(this, properties[10], value);
	}

	public final NightModeSetting.NightMode getDarkTheme() {
		return (NightModeSetting.NightMode) this.darkTheme$delegate.getValue(this, properties[11]);
	}

	public final void setRangeMax(int value) {
		this.rangeMax$delegate.setValue(this, properties[2], value);
	}

	public final void setSearch(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.search$delegate.setValue(this, properties[6], value);
	}

	public final SortOrder getOrder() {
		return (SortOrder) this.order$delegate.getValue(this, properties[4]);
	}

	public final void setSearchHistory(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.searchHistory$delegate.setValue(this, properties[8], value);
	}

	public final void setRangeMin(int value) {
		this.rangeMin$delegate.setValue(this, properties[1], value);
	}

	public final int getRangeMax() {
		return ((Number) this.rangeMax$delegate.getValue(this, properties[2])).intValue();
	}

	public final boolean getSaveFail() {
		return ((Boolean) this.saveFail$delegate.getValue(this, properties[10])).booleanValue();
	}

	public final String getScratchpad() {
		return (String) this.scratchpad$delegate.getValue(this, properties[5]);
	}

	public final String getSearch() {
		return (String) this.search$delegate.getValue(this, properties[6]);
	}

	public final String getSearchHistory() {
		return (String) this.searchHistory$delegate.getValue(this, properties[8]);
	}

	public final Set<String> getSearchTags() {
		return (Set) this.searchTags$delegate.getValue(this, properties[9]);
	}

	public final QuestionType getTestType() {
		return (QuestionType) this.testType$delegate.getValue(this, properties[7]);
	}

	public final KanjiRange getRange() {
		return (KanjiRange) this.range$delegate.getValue(this, properties[3]);
	}

	public final int getRangeMin() {
		return ((Number) this.rangeMin$delegate.getValue(this, properties[1])).intValue();
	}

	@Override
	public String toString() {
		// Only eight settings are listed. testType, searchHistory, saveFail and darkTheme do not
		// appear in this debug string.
		return KanaKt.debugString(CollectionsKt.listOf(new String[]{"columnCount=" + this.getColumnCount(), "rangeMin=" + this.getRangeMin(), "rangeMax=" + this.getRangeMax(), "range=" + this.getRange(), "order=" + this.getOrder(), "search=" + this.getSearch(), "searchTags=" + this.getSearchTags(), "scratchpad=" + this.getScratchpad()}), this);
	}

}
