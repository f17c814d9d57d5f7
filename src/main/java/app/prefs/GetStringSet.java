/*
 * Function object for SharedPreferences.getStringSet, used as the getter in stringSetPreference.
 * The untyped invoke casts the default to a raw Set and calls the typed invoke. createPreference
 * returns that result directly, so the property hands out the preferences' own set.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class GetStringSet extends FunctionReference implements Function3 {
  public static final GetStringSet INSTANCE = new GetStringSet();

  GetStringSet() {
    super(3);
  }

  @Override
  public final String getName() {
    return "getStringSet";
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    // Raw Set cast, so element types are not checked here.
    return this.invoke((SharedPreferences)receiver, (String)key, (Set)value);
  }

  public final Set<String> invoke(SharedPreferences prefs, String key, Set<String> defaultValue) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    // Returns defaultValue when the key is absent. The returned set belongs to SharedPreferences and should
    // not be modified.
    return prefs.getStringSet(key, defaultValue);
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(SharedPreferences.class);
  }

  @Override
  public final String getSignature() {
    // Descriptor: takes a String and a Set and returns a Set.
    return "getStringSet(Ljava/lang/String;Ljava/util/Set;)Ljava/util/Set;";
  }
}
