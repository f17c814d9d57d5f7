/*
 * Reads KanjiRange's labelRes, an int string resource id, from a receiver as a KProperty1 named
 * labelRes; KanjisUi casts INSTANCE to KProperty1<KanjiRange, Int> to title its range submenu and
 * to find items by that id.
 */
package com.obsanix.satori.view.ui;

import com.obsanix.satori.kanji.KanjiRange;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class KanjiRangeLabelProperty extends PropertyReference1 {
  public static final KProperty1 INSTANCE = new KanjiRangeLabelProperty();

  @Override
  public String getName() {
    return "labelRes";
  }

  @Override
  public KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(KanjiRange.class);
  }

  @Override
  public Object get(Object receiver) {
    // A receiver that is not a KanjiRange fails this cast.
    return ((KanjiRange) receiver).getLabelRes();
  }

  @Override
  public String getSignature() {
    return "getLabelRes()I";
  }
}
