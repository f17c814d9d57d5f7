package com.obsanix.satori.kanji;

/**
 * Property reference to ViewState.Query's kanji. get casts its receiver to Query, so any other
 * receiver throws ClassCastException.
 */
final class KanjiProperty extends d.b0.d.r {
    public static final d.g0.l kanjiProperty = new KanjiProperty();

    KanjiProperty() {
    }

    @Override
    public Object get(Object receiver) {
        return ((ViewState.Query) receiver).getKanji();
    }

    @Override
    public String a() {
        return "kanji";
    }

    @Override
    public d.g0.e_2 g() {
        return d.b0.d.x.a(ViewState.Query.class);
    }

    @Override
    public String i() {
        return "getKanji()Ljava/lang/Character;";
    }
}
