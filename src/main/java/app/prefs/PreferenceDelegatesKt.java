/*
 * Builds Kotlin property delegates backed by SharedPreferences. Each typed factory passes a getter
 * and setter pair of function objects to createPreference, which returns a ReadWriteProperty.
 * Reads call the getter with the key and default; writes open an editor, call the setter, then
 * commit or apply. The overloads with mask and marker use a bit mask to say which arguments get
 * fixed defaults before the typed factory is called.
 */
package app.prefs;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class PreferenceDelegatesKt {
  // When no key is given, the property name is used as the key.
  private static final <T> ReadWriteProperty<Object, T> createPreference(final SharedPreferences prefs, final T def, final String key, final boolean commit, final Function3<? super SharedPreferences, ? super String, ? super T, ? extends T> getter, final Function3<? super SharedPreferences.Editor, ? super String, ? super T, ? extends SharedPreferences.Editor> setter) {
    // Captures prefs, def, key and commit and caches no value, so every read goes to
    // SharedPreferences.
    return new ReadWriteProperty<Object, T>() {
      public T getValue(Object thisRef, KProperty<?> property) {
        Object value = null;
        try {
          // The key is resolved on each call: with key null, a property named volume reads and
          // writes the key "volume".
          value = getter.invoke(prefs, key == null? property.getName(): key, def);
        } catch (Throwable ignored) {
          // any read failure falls back to the default
        }
        // A null from the getter, such as a stored null string, also yields def.
        return value == null ? def : (T) value;
      }

      @SuppressLint(
              value = {"ApplySharedPref"}
      )
      public void setValue(Object thisRef, KProperty<?> property, T value) {
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "edit()");
        // A null value writes def rather than removing the key.
        SharedPreferences.Editor e = setter.invoke(editor, key == null? property.getName(): key, value == null? def: value);
        // commit writes synchronously and returns a success flag, which is ignored here; apply
        // writes in the background.
        if (commit) e.commit();
        else e.apply();
      }
    };
  }

  public static final ReadWriteProperty<Object, Integer> intPreference(SharedPreferences prefs, int defaultValue, String key, boolean commit) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    return createPreference(prefs,defaultValue, key, commit, GetInt.INSTANCE, PutInt.INSTANCE);
  }

  // Overloads taking a mask fill in defaults for the arguments whose bit is set.
  public static ReadWriteProperty<Object, Integer> intPreference(SharedPreferences preferences, int defaultValue, String key, boolean commit, int mask, Object marker) {
    // Bit 1 sets the default to 0, bit 2 sets the key to null so the property name is used, and
    // bit 4 sets commit to false. Example: mask 6 keeps defaultValue but uses the property name
    // and apply.
    return intPreference(preferences, (mask & 1) != 0? 0: defaultValue, (mask & 2) != 0? null: key, (mask & 4) != 0? false: commit);
  }

  public static final <T extends Enum<?>> ReadWriteProperty<Object, T> enumPreference(SharedPreferences prefs, T def, String key, boolean commit) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    Intrinsics.checkNotNullParameter(def, "def");
    return createPreference(prefs, def, key, commit, GetEnum.INSTANCE, PutEnum.INSTANCE);
  }

  public static <T extends Enum<?>> ReadWriteProperty<Object, T> enumPreference(SharedPreferences preferences, T def, String key, boolean commit, int mask, Object marker) {
    // Only bits 2 and 4 are read here; def is passed through as given.
    return enumPreference(preferences, def, (mask & 2) != 0? null: key, (mask & 4) != 0? false: commit);
  }

  public static final ReadWriteProperty<Object, String> stringPreference(SharedPreferences prefs, String def, String key, boolean commit) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    Intrinsics.checkNotNullParameter(def, "def");
    return createPreference(prefs, def, key, commit, GetString.INSTANCE, PutString.INSTANCE);
  }

  public static ReadWriteProperty<Object, String> stringPreference(SharedPreferences preferences, String defaultValue, String key, boolean commit, int mask, Object marker) {
    // Bit 1 makes the default the empty string.
    return stringPreference(preferences, (mask & 1) != 0?"": defaultValue, (mask & 2) != 0? null: key, (mask & 4) != 0? false: commit);
  }

  public static final ReadWriteProperty<Object, Set<String>> stringSetPreference(SharedPreferences prefs, Set<String> def, String key, boolean commit) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    Intrinsics.checkNotNullParameter(def, "def");
    return createPreference(prefs,def, key, commit, GetStringSet.INSTANCE, PutStringSet.INSTANCE);
  }

  public static ReadWriteProperty<Object, Set<String>> stringSetPreference(SharedPreferences preferences, Set<String> defaultValue, String key, boolean commit, int mask, Object marker) {
    // Bit 1 makes the default an empty set.
    return stringSetPreference(preferences,(mask & 1) != 0? SetsKt.emptySet():defaultValue, (mask & 2) != 0? null: key, (mask & 4) != 0? false: commit);
  }

  public static final ReadWriteProperty<Object, Boolean> booleanPreference(SharedPreferences prefs, boolean defaultValue, String key, boolean commit) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    return createPreference(prefs,defaultValue, key, commit, GetBoolean.INSTANCE, PutBoolean.INSTANCE);
  }

  public static ReadWriteProperty<Object, Boolean> booleanPreference(SharedPreferences preferences, boolean defaultValue, String key, boolean commit, int mask, Object marker) {
    // Bit 1 makes the default false.
    return booleanPreference(preferences,(mask & 1) != 0? false:defaultValue, (mask & 2) != 0? null: key, (mask & 4) != 0? false: commit);
  }
}
