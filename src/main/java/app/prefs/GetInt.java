/*
 * Function object for SharedPreferences.getInt, used as the getter in intPreference. The untyped
 * invoke unboxes the default through Number and calls the typed invoke, which returns the stored
 * int or that default. getName, getOwner and getSignature describe the referenced method.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class GetInt extends FunctionReference implements Function3 {
  public static final GetInt INSTANCE = new GetInt();

  GetInt() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((SharedPreferences)receiver, (String)key, ((Number)value).intValue());
  }

  public final int invoke(SharedPreferences prefs, String key, int defaultValue) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    // SharedPreferences throws ClassCastException if the key holds a non-int, and
    // createPreference's catch turns that into the default.
    return prefs.getInt(key, defaultValue);
  }

  @Override
  public final String getName() {
    return "getInt";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(SharedPreferences.class);
  }

  @Override
  public final String getSignature() {
    return "getInt(Ljava/lang/String;I)I";
  }
}
