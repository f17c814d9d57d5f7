package com.obsanix.satori.kanji;

/**
 * Key selector for KanjiRange.Jouyou, returning the kanji's Jouyou grade.
 */
final class JouyouGradeKey extends d.b0.d.l implements d.b0.c.b_2 {
    public static final JouyouGradeKey INSTANCE = new JouyouGradeKey();

    JouyouGradeKey() {
        super(1);
    }

    public final int jouyouGrade(Kanji it) {
        d.b0.d.k.b(it, "it");
        return it.getJouyou();
    }

    @Override
    public Object a(Object o) {
        return jouyouGrade((Kanji) o);
    }
}
