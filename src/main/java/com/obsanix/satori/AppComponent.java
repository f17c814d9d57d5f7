package com.obsanix.satori;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.obsanix.satori.data.KanjiWordStore;
import com.obsanix.satori.data.Settings;
import com.obsanix.satori.kanji.DictionaryReader;
import com.obsanix.satori.kanji.KanjiRepository;
import com.obsanix.satori.kanji.PartIndex;
import com.obsanix.satori.kanji.RadicalIndex;
import com.obsanix.satori.kanji.SearchModel;
import com.obsanix.satori.kanji.SessionRepository;
import com.obsanix.satori.kanji.TextSpeaker;
import com.obsanix.satori.kanji.WordReader;
import com.obsanix.satori.view.NightModeSetting;

import kotlin.jvm.internal.Intrinsics;


/**
 * Builds the object graph once per process. The order matters: every reader shares one
 * AssetProvider, PartIndex is built before KanjiRepository, and SessionRepository is built before
 * KanjiWordStore.
 */
public final class AppComponent {
    private final TextSpeaker progressStore;
    private final NightModeSetting themeManager;
    private final SearchModel engine;
    private final PartIndex kanjiRepo;
    private final WordReader exampleRepo;
    private final Settings settings;

    private final RadicalIndex scheduler;
    private final AssetProvider assets;
    private final DictionaryReader lessonRepo;
    private final KanjiRepository wordRepo;
    private final SessionRepository sessionRepo;
    private final KanjiWordStore tracker;

    public final TextSpeaker getProgressStore() {
        return progressStore;
    }

    public final NightModeSetting getThemeManager() {
        return themeManager;
    }

    public final SearchModel getEngine() {
        return engine;
    }

    public final PartIndex getKanjiRepo() {
        return kanjiRepo;
    }

    public final WordReader getExampleRepo() {
        return exampleRepo;
    }

    public final Settings getSettings() {
        return settings;
    }

    public AppComponent(final Context appContext) {
        super();
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        assets = new AssetProvider(appContext);
        progressStore = new TextSpeaker(appContext);
        kanjiRepo = new PartIndex(assets);
        exampleRepo = new WordReader(assets);
        // The instance that needs no assets.
        scheduler = new RadicalIndex();
        sessionRepo = new SessionRepository(assets);
        lessonRepo = new DictionaryReader(assets);
        wordRepo = new KanjiRepository(assets, kanjiRepo);
        tracker = new KanjiWordStore(assets, sessionRepo);
        // The default shared preferences back Settings, and through DarkThemeReference they also
        // back the night-mode setting.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
        Intrinsics.checkNotNullExpressionValue(preferences, "PreferenceManager.getDef…edPreferences(appContext)");
        settings = new Settings(preferences);
        DarkThemeReference darkThemeReference = new DarkThemeReference(settings);
        themeManager = new NightModeSetting(darkThemeReference);
        // Built last because it takes seven already-built fields. The fields without getters are
        // reachable only through this object.
        engine = new SearchModel(sessionRepo, kanjiRepo, wordRepo, scheduler, lessonRepo, settings, tracker);
    }
}
