package com.obsanix.satori.kanji;

/**
 * Key selector for KanjiRange.Jlpt, returning the kanji's JLPT level.
 */
final class JlptLevelKey extends d.b0.d.l implements d.b0.c.b_2 {
    public static final JlptLevelKey INSTANCE = new JlptLevelKey();

    JlptLevelKey() {
        super(1);
    }

    public final int jlptLevel(Kanji it) {
        d.b0.d.k.b(it, "it");
        return it.getJlpt();
    }

    @Override
    public Object a(Object o) {
        return jlptLevel((Kanji) o);
    }
}
