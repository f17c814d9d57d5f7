/*
 * Unit tests for the kana helpers and the example-token parser, run without an Android runtime.
 * Romaji either converts as a whole or gives an empty string, isLatin tells ASCII text from kana,
 * and ExampleWord.PARSER splits a token into word, reading and inflected form.
 */
package com.obsanix.satori;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.obsanix.satori.kanji.ExampleWord;
import com.obsanix.satori.util.KanaKt;

import org.junit.Test;

public class KanaRulesTest {
    @Test
    public void romajiTurnsIntoKanaOnlyWhenAllOfItConverts() {
        assertEquals("にほん", KanaKt.romajiToKana("nihon", false));
        assertEquals("きって", KanaKt.romajiToKana("kitte", false));
        assertEquals("かんぱい", KanaKt.romajiToKana("kanpai", false));
        // With true the result is katakana, and the doubled vowel of "raamen" becomes the long
        // mark ー.
        assertEquals("ラーメン", KanaKt.romajiToKana("raamen", true));
        assertEquals("うぁ", KanaKt.romajiToKana("wha", false));
        assertEquals("ゎ", KanaKt.romajiToKana("lwa", false));
        assertEquals("ヵ", KanaKt.romajiToKana("xka", true));
        // "e" and "a" convert, but the trailing "t" forms no syllable, so the whole result is
        // empty rather than partial.
        assertEquals("", KanaKt.romajiToKana("eat", false));
    }

    @Test
    public void latinTextIsAsciiLettersDigitsAndPunctuation() {
        assertTrue(KanaKt.isLatin("to eat!"));
        assertFalse(KanaKt.isLatin("たべる"));
    }

    @Test
    public void exampleTokensGiveWordReadingAndForm() {
        ExampleWord word = ExampleWord.PARSER.parse("勉強(べんきょう){勉強して}");
        assertEquals("勉強", word.getWord());
        assertEquals("べんきょう", word.getReading());
        assertEquals("勉強して", word.getOriginal());
        // A token with no brackets keeps the token as its word and gets an empty reading.
        ExampleWord particle = ExampleWord.PARSER.parse("を");
        assertEquals("を", particle.getWord());
        assertEquals("", particle.getReading());
    }
}
