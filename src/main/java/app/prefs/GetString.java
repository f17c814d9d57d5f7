/*
 * Function object for SharedPreferences.getString, used as the getter in stringPreference. The
 * untyped invoke casts the key and default to String and calls the typed invoke. The name, owner
 * and signature methods describe the referenced method for Kotlin reflection.
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class GetString extends FunctionReference implements Function3 {
  public static final GetString INSTANCE = new GetString();

  GetString() {
    super(3);
  }

  @Override
  public final String getName() {
    return "getString";
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    // A value of another type fails this String cast; createPreference catches the exception and
    // returns its default.
    return this.invoke((SharedPreferences)receiver, (String)key, (String)value);
  }

  public final String invoke(SharedPreferences prefs, String key, String defaultValue) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    // Returns defaultValue when the key is absent; a null result becomes the default in createPreference.
    return prefs.getString(key, defaultValue);
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(SharedPreferences.class);
  }

  @Override
  public final String getSignature() {
    // Descriptor: takes two Strings and returns a String.
    return "getString(Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;";
  }
}
