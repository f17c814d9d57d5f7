/*
 * Reads SortOrder's labelRes, an int string resource id, from a receiver; KanjisUi casts INSTANCE
 * to KProperty1<SortOrder, Int> and uses that id both as the order submenu's titles and as its
 * item ids.
 */
package com.obsanix.satori.view.ui;

import com.obsanix.satori.kanji.SortOrder;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class SortOrderLabelProperty extends PropertyReference1 {
  public static final KProperty1 INSTANCE = new SortOrderLabelProperty();

  @Override
  public String getName() {
    return "labelRes";
  }

  @Override
  public KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(SortOrder.class);
  }

  @Override
  public Object get(Object receiver) {
    // A receiver that is not a SortOrder fails this cast.
    return ((SortOrder) receiver).getLabelRes();
  }

  @Override
  public String getSignature() {
    return "getLabelRes()I";
  }
}
