package com.obsanix.satori.data;

import android.content.SharedPreferences;

import app.prefs.PreferenceDelegatesKt;

import com.obsanix.satori.kanji.KanjiRange;
import com.obsanix.satori.kanji.SortOrder;
import com.obsanix.satori.util.KanaKt;
import com.obsanix.satori.view.NightModeSetting;

import d.b0.d.o;
import d.b0.d.x;
import d.g0.j;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class Settings
{
	/**
	 * All twelve delegates are final and set only in the constructor, so an instance stays bound
	 * to the SharedPreferences it was built with.
	 */
	private final d.d0.c_2 columnCount$delegate;
	private final d.d0.c_2 rangeMin$delegate;
	private final d.d0.c_2 rangeMax$delegate;
	private final d.d0.c_2 range$delegate;
	private final d.d0.c_2 order$delegate;
	private final d.d0.c_2 scratchpad$delegate;
	private final d.d0.c_2 search$delegate;
	private final d.d0.c_2 testType$delegate;
	private final d.d0.c_2 searchHistory$delegate;
	private final d.d0.c_2 searchTags$delegate;
	private final d.d0.c_2 saveFail$delegate;
	private final d.d0.c_2 darkTheme$delegate;
	/**
	 * Each getter and setter below passes a fixed index into this array, so entries must keep this
	 * order: 0 columnCount, 1 rangeMin, 2 rangeMax, 3 range, 4 order, 5 scratchpad, 6 search, 7
	 * testType, 8 searchHistory, 9 searchTags, 10 saveFail, 11 darkTheme.
	 */
	static final j[] properties;

	static
	{
		// The size of 12 matches the twelve delegate fields, so a new setting needs a larger array
		// and the next free index.
		j[] props = new j[12];
		o columnCountRef = new o(x.a(Settings.class), "columnCount", "getColumnCount()I");
		x.a(columnCountRef);
		props[0] = columnCountRef;
		o rangeMinRef = new o(x.a(Settings.class), "rangeMin", "getRangeMin()I");
		x.a(rangeMinRef);
		props[1] = rangeMinRef;
		o rangeMaxRef = new o(x.a(Settings.class), "rangeMax", "getRangeMax()I");
		x.a(rangeMaxRef);
		props[2] = rangeMaxRef;
		o rangeRef = new o(x.a(Settings.class), "range", "getRange()Lcom/obsanix/satori/model/Range;");
		x.a(rangeRef);
		props[3] = rangeRef;
		o orderRef = new o(x.a(Settings.class), "order", "getOrder()Lcom/obsanix/satori/model/Order;");
		x.a(orderRef);
		props[4] = orderRef;
		o scratchpadRef = new o(x.a(Settings.class), "scratchpad", "getScratchpad()Ljava/lang/String;");
		x.a(scratchpadRef);
		props[5] = scratchpadRef;
		o searchRef = new o(x.a(Settings.class), "search", "getSearch()Ljava/lang/String;");
		x.a(searchRef);
		props[6] = searchRef;
		o testTypeRef = new o(x.a(Settings.class), "testType", "getTestType()Lcom/obsanix/satori/data/TestType;");
		x.a(testTypeRef);
		props[7] = testTypeRef;
		o searchHistoryRef = new o(x.a(Settings.class), "searchHistory", "getSearchHistory()Ljava/lang/String;");
		x.a(searchHistoryRef);
		props[8] = searchHistoryRef;
		o searchTagsRef = new o(x.a(Settings.class), "searchTags", "getSearchTags()Ljava/util/Set;");
		x.a(searchTagsRef);
		props[9] = searchTagsRef;
		o saveFailRef = new o(x.a(Settings.class), "saveFail", "getSaveFail()Z");
		x.a(saveFailRef);
		props[10] = saveFailRef;
		o darkThemeRef = new o(x.a(Settings.class), "darkTheme", "getDarkTheme()Lcom/obsanix/satori/view/DarkTheme$Mode;");
		x.a(darkThemeRef);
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
		return ((Number) this.columnCount$delegate.a(this, properties[0])).intValue();
	}

	public final void setColumnCount(int value) {
		this.columnCount$delegate.a(this, properties[0], value);
	}

	public final void setTestType(QuestionType value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.testType$delegate.a(this, properties[7], value);
	}

	public final void setOrder(SortOrder value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.order$delegate.a(this, properties[4], value);
	}

	public final void setRange(KanjiRange value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.range$delegate.a(this, properties[3], value);
	}

	public final void setDarkTheme(NightModeSetting.NightMode value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.darkTheme$delegate.a(this, properties[11], value);
	}

	public final void setScratchpad(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.scratchpad$delegate.a(this, properties[5], value);
	}

	public final void setSearchTags(Set<String> value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.searchTags$delegate.a(this, properties[9], value);
	}

	public final void setSaveFail(boolean value) {
		this.saveFail$delegate.a(this, properties[10], value);
	}

	public final NightModeSetting.NightMode getDarkTheme() {
		return (NightModeSetting.NightMode) this.darkTheme$delegate.a(this, properties[11]);
	}

	public final void setRangeMax(int value) {
		this.rangeMax$delegate.a(this, properties[2], value);
	}

	public final void setSearch(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.search$delegate.a(this, properties[6], value);
	}

	public final SortOrder getOrder() {
		return (SortOrder) this.order$delegate.a(this, properties[4]);
	}

	public final void setSearchHistory(String value) {
		Intrinsics.checkNotNullParameter(value, "<set-?>");
		this.searchHistory$delegate.a(this, properties[8], value);
	}

	public final void setRangeMin(int value) {
		this.rangeMin$delegate.a(this, properties[1], value);
	}

	public final int getRangeMax() {
		return ((Number) this.rangeMax$delegate.a(this, properties[2])).intValue();
	}

	public final boolean getSaveFail() {
		return ((Boolean) this.saveFail$delegate.a(this, properties[10])).booleanValue();
	}

	public final String getScratchpad() {
		return (String) this.scratchpad$delegate.a(this, properties[5]);
	}

	public final String getSearch() {
		return (String) this.search$delegate.a(this, properties[6]);
	}

	public final String getSearchHistory() {
		return (String) this.searchHistory$delegate.a(this, properties[8]);
	}

	public final Set<String> getSearchTags() {
		return (Set) this.searchTags$delegate.a(this, properties[9]);
	}

	public final QuestionType getTestType() {
		return (QuestionType) this.testType$delegate.a(this, properties[7]);
	}

	public final KanjiRange getRange() {
		return (KanjiRange) this.range$delegate.a(this, properties[3]);
	}

	public final int getRangeMin() {
		return ((Number) this.rangeMin$delegate.a(this, properties[1])).intValue();
	}

	@Override
	public String toString() {
		// Only eight settings are listed. testType, searchHistory, saveFail and darkTheme do not
		// appear in this debug string.
		return KanaKt.debugString(CollectionsKt.listOf(new String[]{"columnCount=" + this.getColumnCount(), "rangeMin=" + this.getRangeMin(), "rangeMax=" + this.getRangeMax(), "range=" + this.getRange(), "order=" + this.getOrder(), "search=" + this.getSearch(), "searchTags=" + this.getSearchTags(), "scratchpad=" + this.getScratchpad()}), this);
	}

}
