/*
 * Adapts a KanaTestUi into a one-argument Kotlin function: invoke takes a choice position and
 * forwards it to KanaTestUi.selectIndex on the bound screen, while getName, getOwner and
 * getSignature supply the reflection metadata Kotlin expects from a function reference.
 */
package com.obsanix.satori.view.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Kotlin function reference to KanaTestUi.selectItem, bound to one screen and handed to each choice
 * holder as its tap callback.
 */
final class KanaChoiceTapFunction extends FunctionReference implements Function1 {
    KanaChoiceTapFunction(KanaTestUi ui) {
        // Arity 1, with the screen stored as the receiver that onItemTap casts back to KanaTestUi.
        super(1, ui);
    }

    @Override
    public Object invoke(Object position) {
        this.onItemTap(((Number) position).intValue());
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onItemTap";
    }

    public final void onItemTap(int position) {
        KanaTestUi.selectIndex((KanaTestUi) this.receiver, position);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(KanaTestUi.class);
    }

    @Override
    public final String getSignature() {
        return "onItemTap(I)V";
    }
}
