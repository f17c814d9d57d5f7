/*
 * Function object for SharedPreferences.getBoolean, passed as the getter to createPreference in
 * PreferenceDelegatesKt. The untyped invoke casts its three arguments and calls the typed one,
 * which returns the stored boolean or the default. The name, owner and signature methods describe
 * the referenced method for Kotlin reflection.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class GetBoolean extends FunctionReference implements Function3 {
  public static final GetBoolean INSTANCE = new GetBoolean();

  GetBoolean() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    // Unboxing here means a null value argument throws NullPointerException.
    return this.invoke((SharedPreferences)receiver, (String)key, ((Boolean)value).booleanValue());
  }

  public final boolean invoke(SharedPreferences prefs, String key, boolean defaultValue) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    return prefs.getBoolean(key, defaultValue);
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(SharedPreferences.class);
  }

  @Override
  public final String getSignature() {
    // JVM method descriptor: takes a String and a boolean and returns a boolean.
    return "getBoolean(Ljava/lang/String;Z)Z";
  }

  @Override
  public final String getName() {
    return "getBoolean";
  }
}
