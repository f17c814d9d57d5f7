/*
 * Constructs and holds the app's shared services: asset readers, repositories, indexes, settings,
 * theme control, speech and the search model. Callers can reach only the six services that have
 * getters. The rest are passed into the constructors that need them, mainly SearchModel, which
 * receives the word, part, kanji, radical and example sources along with settings and user data.
 */
package com.obsanix.satori;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obsanix.satori.data.KanjiWordStore;
import com.obsanix.satori.data.Settings;
import com.obsanix.satori.kanji.ExampleReader;
import com.obsanix.satori.kanji.KanjiRepository;
import com.obsanix.satori.kanji.PartIndex;
import com.obsanix.satori.kanji.RadicalIndex;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.WordRepository;
import com.obsanix.satori.kanji.TextSpeaker;
import com.obsanix.satori.kanji.StrokePathReader;
import com.obsanix.satori.view.NightModeSetting;

import kotlin.jvm.internal.Intrinsics;


/**
 * Builds the object graph once per process. The order matters: every reader shares one
 * AssetProvider, PartIndex is built before KanjiRepository, and WordRepository is built before
 * KanjiWordStore.
 */
public final class AppComponent {
    private final TextSpeaker speaker;
    private final NightModeSetting themeManager;
    private final SearchModel model;
    private final PartIndex partIndex;
    private final StrokePathReader strokePathReader;
    private final Settings settings;

    private final RadicalIndex radicalIndex;
    private final AssetProvider assets;
    private final ExampleReader exampleReader;
    private final KanjiRepository kanjiRepository;
    private final WordRepository wordRepository;
    private final KanjiWordStore userData;

    public final TextSpeaker getSpeaker() {
        return speaker;
    }

    public final NightModeSetting getThemeManager() {
        return themeManager;
    }

    public final SearchModel getModel() {
        return model;
    }

    public final PartIndex getPartIndex() {
        return partIndex;
    }

    public final StrokePathReader getStrokePathReader() {
        return strokePathReader;
    }

    public final Settings getSettings() {
        return settings;
    }

    public AppComponent(final Context appContext) {
        super();
        // Fails at once with a null-pointer error if the context is null.
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        assets = new AssetProvider(appContext);
        speaker = new TextSpeaker(appContext);
        partIndex = new PartIndex(assets);
        strokePathReader = new StrokePathReader(assets);
        radicalIndex = new RadicalIndex();
        wordRepository = new WordRepository(assets);
        exampleReader = new ExampleReader(assets);
        kanjiRepository = new KanjiRepository(assets, partIndex);
        userData = new KanjiWordStore(assets, wordRepository);
        // The default shared preferences back Settings, and the check after this rejects a null
        // result.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef…edPreferences(appContext)");
        settings = new Settings(preferences);
        // Wraps the darkTheme property of these settings as a get/set reference, so
        // NightModeSetting can read and change it through Settings.
        DarkThemeReference darkThemeReference = new DarkThemeReference(settings);
        themeManager = new NightModeSetting(darkThemeReference);
        // Built last because it needs seven objects created above. WordRepository and PartIndex
        // reach it both directly and through KanjiWordStore and KanjiRepository, so one instance
        // of each is shared rather than duplicated.
        model = new SearchModel(wordRepository, partIndex, kanjiRepository, radicalIndex, exampleReader, settings, userData);
    }
}
