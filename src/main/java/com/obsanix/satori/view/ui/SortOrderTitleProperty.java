package com.obsanix.satori.view.ui;

import com.obsanix.satori.kanji.SortOrder;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class SortOrderTitleProperty extends PropertyReference1 {
  public static final KProperty1 INSTANCE = new SortOrderTitleProperty();

  @Override
  public String getName() {
    return "title";
  }

  @Override
  public KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(SortOrder.class);
  }

  @Override
  public Object get(Object receiver) {
    return ((SortOrder) receiver).getLabelRes();
  }

  @Override
  public String getSignature() {
    return "getTitle()I";
  }
}
