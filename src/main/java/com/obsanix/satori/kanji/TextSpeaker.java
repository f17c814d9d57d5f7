/*
 * Speaks Japanese text through Android's TextToSpeech. initialize creates the engine and marks it
 * ready once Japanese is accepted, while speakExample and speakWord build the text that speak
 * sends only when the engine is ready.
 */
package com.obsanix.satori.kanji;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class TextSpeaker {
    private final Context context;

    private TextToSpeech tts;
    private boolean ready;

    public TextSpeaker(Context ctx) {
        context = ctx;
    }

    private void speak(String text) {
        // Calls made before the init callback has succeeded, and calls with empty text, are
        // silently dropped.
        if (ready && !text.isEmpty()) {
            if (tts != null) {
                // QUEUE_FLUSH drops anything still queued or playing, so the newest text
                // interrupts the previous one.
                tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
            }
        }
    }

    public void initialize() {
        // An engine from an earlier call is released before it is replaced.
        if (tts != null) {
            tts.shutdown();
        }
        tts = new TextToSpeech(context, status -> {
            if (status == TextToSpeech.SUCCESS) {
                Integer result = tts != null ? tts.setLanguage(Locale.JAPAN) : null;

                // setLanguage returns negative codes for missing or unsupported language data, so
                // only a non-negative result enables speaking.
                if (result != null && result >= 0) {
                    ready = true;
                }
            }
        });
    }

    public void speakExample(Example example) {
        speak(example.getJp());
    }

    public void speakWord(Word word) {
        List<Pair<String, Boolean>> readingSegments = word.getReadingSegments();
        if (!readingSegments.isEmpty()) {
            // Joins the first element of each pair with "、"; for example [("a", true), ("b",
            // false)] gives "a、b". A limit of -1 means nothing is truncated.
            speak(CollectionsKt.joinToString(readingSegments, "、", "", "", -1, "...", PairFirst.INSTANCE));
        } else {
            // Words without a reading are spoken by their writing
            speak(CollectionsKt.joinToString(word.getWritingSegments(), "、", "", "", -1, "...", PairFirst.INSTANCE));
        }
    }
}
