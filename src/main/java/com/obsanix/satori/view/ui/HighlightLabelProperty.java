/*
 * Describes the Kotlin property labelRes of Highlight as a KProperty1. get reads the property from
 * the receiver passed in, and the owner, name and JVM getter signature identify it for reflection
 * and equality.
 */
package com.obsanix.satori.view.ui;

import com.obsanix.satori.kanji.Highlight;

import kotlin.jvm.internal.PropertyReference1;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;
import kotlin.reflect.KProperty1;

final class HighlightLabelProperty extends PropertyReference1 {
  public static final KProperty1 INSTANCE = new HighlightLabelProperty();

  @Override
  public String getName() {
    return "labelRes";
  }

  @Override
  public KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(Highlight.class);
  }

  @Override
  public Object get(Object receiver) {
    return ((Highlight) receiver).getLabelRes();
  }

  @Override
  public String getSignature() {
    return "getLabelRes()I";
  }
}
