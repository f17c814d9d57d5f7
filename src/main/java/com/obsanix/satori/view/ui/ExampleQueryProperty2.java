package com.obsanix.satori.view.ui;

import com.obsanix.satori.kanji.ViewState;

/**
 * Read-only property over a WordState. Each get returns that state's current example query, a
 * List.
 */
final class ExampleQueryProperty2 extends d.b0.d.q {
    ExampleQueryProperty2(ViewState.WordState $receiver) {
        super($receiver);
    }

    @Override
    public d.g0.e_2 g() {
        return d.b0.d.x.a(ViewState.WordState.class);
    }

    @Override
    public String a() {
        return "exampleQuery";
    }

    @Override
    public String i() {
        return "getExampleQuery()Ljava/util/List;";
    }

    @Override
    public Object get() {
        return ((ViewState.WordState) this.c).getExampleQuery();
    }
}
