/*
 * Exposes a SharedPreferences store as typed getters and setters for the app's saved settings. The
 * constructor builds each setting as a ReadWriteProperty delegate from the app.prefs helpers, each
 * with a default value. Every getter and setter then calls its delegate with this object and one
 * fixed entry of the static properties array. Building a Settings also removes two keys from the
 * preferences, so construction has a write side effect. Setters that take an object reject null
 * before the delegate is reached.
 */
package com.obsanix.satori.data;

import android.content.SharedPreferences;

import app.prefs.PreferenceDelegatesKt;

import com.obsanix.satori.kanji.KanjiRange;
import com.obsanix.satori.kanji.SortOrder;
import com.obsanix.satori.util.KanaKt;
import com.obsanix.satori.view.NightModeSetting;

import java.util.List;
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
	 * Each delegate is tied to one fixed index of properties. A setting's getter and setter must
	 * pass the same index, or the delegate would receive a property reference for a different
	 * setting.
	 */
	private final ReadWriteProperty<Object, Integer> columnCountDelegate;
	private final ReadWriteProperty<Object, Integer> rangeMinDelegate;
	private final ReadWriteProperty<Object, Integer> rangeMaxDelegate;
	private final ReadWriteProperty<Object, KanjiRange> rangeDelegate;
	private final ReadWriteProperty<Object, SortOrder> orderDelegate;
	private final ReadWriteProperty<Object, String> scratchpadDelegate;
	private final ReadWriteProperty<Object, String> searchDelegate;
	private final ReadWriteProperty<Object, QuestionType> testTypeDelegate;
	private final ReadWriteProperty<Object, String> searchHistoryDelegate;
	private final ReadWriteProperty<Object, Set<String>> searchTagsDelegate;
	private final ReadWriteProperty<Object, Boolean> saveFailDelegate;
	private final ReadWriteProperty<Object, NightModeSetting.NightMode> darkThemeDelegate;
	/**
	 * Holds twelve property references, one per delegate. The getters and setters index them in
	 * this order: 0 columnCount, 1 rangeMin, 2 rangeMax, 3 range, 4 order, 5 scratchpad, 6 search,
	 * 7 testType, 8 searchHistory, 9 searchTags, 10 saveFail, 11 darkTheme.
	 */
	static final KProperty[] properties;

	static
	{
		// The array size must equal the number of slots filled below. Adding a setting means
		// growing the array and appending a new index that its accessors then use.
		KProperty[] props = new KProperty[12];
		// Each reference records the property name and its JVM getter signature. It is registered
		// through Reflection.mutableProperty1 before it is stored, so each delegate call gets a
		// KProperty for the setting it serves.
		MutablePropertyReference1Impl columnCountRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "columnCount", "getColumnCount()I");
		Reflection.mutableProperty1(columnCountRef);
		props[0] = columnCountRef;
		MutablePropertyReference1Impl rangeMinRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "rangeMin", "getRangeMin()I");
		Reflection.mutableProperty1(rangeMinRef);
		props[1] = rangeMinRef;
		MutablePropertyReference1Impl rangeMaxRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "rangeMax", "getRangeMax()I");
		Reflection.mutableProperty1(rangeMaxRef);
		props[2] = rangeMaxRef;
		MutablePropertyReference1Impl rangeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "range", "getRange()Lcom/obsanix/satori/kanji/KanjiRange;");
		Reflection.mutableProperty1(rangeRef);
		props[3] = rangeRef;
		MutablePropertyReference1Impl orderRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "order", "getOrder()Lcom/obsanix/satori/kanji/SortOrder;");
		Reflection.mutableProperty1(orderRef);
		props[4] = orderRef;
		MutablePropertyReference1Impl scratchpadRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "scratchpad", "getScratchpad()Ljava/lang/String;");
		Reflection.mutableProperty1(scratchpadRef);
		props[5] = scratchpadRef;
		MutablePropertyReference1Impl searchRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "search", "getSearch()Ljava/lang/String;");
		Reflection.mutableProperty1(searchRef);
		props[6] = searchRef;
		MutablePropertyReference1Impl testTypeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "testType", "getTestType()Lcom/obsanix/satori/data/QuestionType;");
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
		MutablePropertyReference1Impl darkThemeRef = new MutablePropertyReference1Impl(Reflection.getOrCreateKotlinClass(Settings.class), "darkTheme", "getDarkTheme()Lcom/obsanix/satori/view/NightModeSetting$NightMode;");
		Reflection.mutableProperty1(darkThemeRef);
		props[11] = darkThemeRef;
		properties = props;
	}

	public Settings(SharedPreferences prefs)
	{
		// A null prefs throws here, before any delegate is built or any key is removed.
		Intrinsics.checkNotNullParameter(prefs, "prefs");
		// Integer defaults are 8 for the column count and 0 and 255 for the range bounds.
		this.columnCountDelegate = PreferenceDelegatesKt.intPreference(prefs, 8, null, false, 6, null);
		this.rangeMinDelegate = PreferenceDelegatesKt.intPreference(prefs, 0, null, false, 6, null);
		this.rangeMaxDelegate = PreferenceDelegatesKt.intPreference(prefs, 255, null, false, 6, null);
		// Enum settings default to the first declared constant of their enum. For example,
		// testType defaults to QuestionType.ReadingMeaning. ArraysKt.first would throw if an enum
		// had no constants.
		this.rangeDelegate = PreferenceDelegatesKt.enumPreference(prefs, ArraysKt.first(KanjiRange.values()), null, false, 6, null);
		this.orderDelegate = PreferenceDelegatesKt.enumPreference(prefs, ArraysKt.first(SortOrder.values()), null, false, 6, null);
		// The string and string-set preferences pass no explicit default value here, so the
		// default comes from the helper.
		this.scratchpadDelegate = PreferenceDelegatesKt.stringPreference(prefs, null, null, false, 7, null);
		this.searchDelegate = PreferenceDelegatesKt.stringPreference(prefs, null, null, false, 7, null);
		this.testTypeDelegate = PreferenceDelegatesKt.enumPreference(prefs, ArraysKt.first(QuestionType.values()), null, false, 6, null);
		this.searchHistoryDelegate = PreferenceDelegatesKt.stringPreference(prefs, null, null, false, 7, null);
		this.searchTagsDelegate = PreferenceDelegatesKt.stringSetPreference(prefs, null, null, false, 7, null);
		// saveFail defaults to false until a value is first stored.
		this.saveFailDelegate = PreferenceDelegatesKt.booleanPreference(prefs, false, null, false, 7, null);
		this.darkThemeDelegate = PreferenceDelegatesKt.enumPreference(prefs, ArraysKt.first(NightModeSetting.NightMode.values()), null, false, 6, null);
		// Drop keys that are no longer used
		List<String> obsoleteKeys = CollectionsKt.listOf(new String[]{"edictSearch", "tags"});
		// Every removal goes through one editor, so all of them are written together. apply()
		// queues the write in the background instead of blocking as commit() would.
		SharedPreferences.Editor editor = prefs.edit();
		// Removing a key that is not present changes nothing, so repeating this on each
		// construction leaves later state the same.
		for (String key : obsoleteKeys) {
			editor.remove(key);
		}
		editor.apply();
	}

	/**
	 * Index 0 must match the columnCount reference built in the static block.
	 */
	public final int getColumnCount() {
		return this.columnCountDelegate.getValue(this, properties[0]);
	}

	public final void setColumnCount(int value) {
		this.columnCountDelegate.setValue(this, properties[0], value);
	}

	/**
	 * Passing null throws before the delegate is called, so the stored value stays unchanged.
	 */
	public final void setTestType(QuestionType value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.testTypeDelegate.setValue(this, properties[7], value);
	}

	public final void setOrder(SortOrder value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.orderDelegate.setValue(this, properties[4], value);
	}

	/**
	 * The range enum is stored through the delegate at index 3. It is separate from the integer
	 * bounds rangeMin and rangeMax.
	 */
	public final void setRange(KanjiRange value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.rangeDelegate.setValue(this, properties[3], value);
	}

	public final void setDarkTheme(NightModeSetting.NightMode value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.darkThemeDelegate.setValue(this, properties[11], value);
	}

	public final void setScratchpad(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.scratchpadDelegate.setValue(this, properties[5], value);
	}

	public final void setSearchTags(Set<String> value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.searchTagsDelegate.setValue(this, properties[9], value);
	}

	/**
	 * Index 10 pairs with getSaveFail below, so both accessors reach the same stored flag.
	 */
	public final void setSaveFail(boolean value) {
		this.saveFailDelegate.setValue(this, properties[10], value);
	}

	/**
	 * Reads the night-mode setting at index 11. It falls back to the first NightMode constant when
	 * nothing is stored.
	 */
	public final NightModeSetting.NightMode getDarkTheme() {
		return this.darkThemeDelegate.getValue(this, properties[11]);
	}

	/**
	 * Nothing here ties rangeMax to rangeMin. Storing a maximum below the minimum keeps both
	 * values exactly as given.
	 */
	public final void setRangeMax(int value) {
		this.rangeMaxDelegate.setValue(this, properties[2], value);
	}

	public final void setSearch(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.searchDelegate.setValue(this, properties[6], value);
	}

	/**
	 * Returns the stored SortOrder, or the enum's first constant when none has been saved.
	 */
	public final SortOrder getOrder() {
		return this.orderDelegate.getValue(this, properties[4]);
	}

	public final void setSearchHistory(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.searchHistoryDelegate.setValue(this, properties[8], value);
	}

	/**
	 * rangeMin is stored as given, with no check against the current rangeMax.
	 */
	public final void setRangeMin(int value) {
		this.rangeMinDelegate.setValue(this, properties[1], value);
	}

	public final int getRangeMax() {
		return this.rangeMaxDelegate.getValue(this, properties[2]);
	}

	public final boolean getSaveFail() {
		return this.saveFailDelegate.getValue(this, properties[10]);
	}

	/**
	 * Returns the scratchpad text through the delegate at index 5. The string default comes from
	 * the stringPreference helper.
	 */
	public final String getScratchpad() {
		return this.scratchpadDelegate.getValue(this, properties[5]);
	}

	public final String getSearch() {
		return this.searchDelegate.getValue(this, properties[6]);
	}

	public final String getSearchHistory() {
		return this.searchHistoryDelegate.getValue(this, properties[8]);
	}

	/**
	 * Returns the tag set through the delegate at index 9. Its default also comes from the
	 * stringSetPreference helper.
	 */
	public final Set<String> getSearchTags() {
		return this.searchTagsDelegate.getValue(this, properties[9]);
	}

	/**
	 * Returns the stored QuestionType, or ReadingMeaning when none has been saved.
	 */
	public final QuestionType getTestType() {
		return this.testTypeDelegate.getValue(this, properties[7]);
	}

	/**
	 * Returns the stored KanjiRange, or the first KanjiRange constant by default.
	 */
	public final KanjiRange getRange() {
		return this.rangeDelegate.getValue(this, properties[3]);
	}

	public final int getRangeMin() {
		return this.rangeMinDelegate.getValue(this, properties[1]);
	}

	@Override
	public String toString() {
		// Builds eight "name=value" strings from the current getters, such as "columnCount=8" and
		// "rangeMax=255" on a fresh store. It passes them with this object to KanaKt.debugString.
		// testType, searchHistory, saveFail and darkTheme are not in the list, and each getter is
		// read at the moment this runs.
		return KanaKt.debugString(CollectionsKt.listOf(new String[]{"columnCount=" + this.getColumnCount(), "rangeMin=" + this.getRangeMin(), "rangeMax=" + this.getRangeMax(), "range=" + this.getRange(), "order=" + this.getOrder(), "search=" + this.getSearch(), "searchTags=" + this.getSearchTags(), "scratchpad=" + this.getScratchpad()}), this);
	}

}
