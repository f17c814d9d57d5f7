package com.obsanix.satori.view.holder;

import com.obsanix.satori.kanji.Kanji;
import com.obsanix.satori.view.MainController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Calls openKanji on the controller passed at construction for each kanji, always returning Unit.
 * The name, owner and signature describe that target to Kotlin reflection.
 */
final class KanjiNavigatorAction extends FunctionReference implements Function1 {
    KanjiNavigatorAction(MainController mainController) {
        super(1, mainController);
    }

    @Override
    public final Unit invoke(Object kanji) {
        ((MainController) receiver).openKanji((Kanji) kanji);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "openKanji";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MainController.class);
    }

    @Override
    public final String getSignature() {
        return "openKanji(Lcom/obsanix/satori/kanji/Kanji;)V";
    }
}
