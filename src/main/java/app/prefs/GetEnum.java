/*
 * Reads an enum preference stored as a constant's name; used as the getter for enumPreference and
 * paired with PutEnum, which writes name().
 */
package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GetEnum extends Lambda implements Function3 {
  public static final GetEnum INSTANCE = new GetEnum();

  GetEnum() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((SharedPreferences)receiver, (String)key, (Enum)value);
  }

  // Looks up the constant whose name is stored; falls back to the default when none matches.
  public final Enum invoke(SharedPreferences prefs, String key, Enum def) {
    Intrinsics.checkNotNullParameter(prefs, "prefs");
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(def, "def");
    // A missing key yields def's own name, which then matches def itself.
    String stored = prefs.getString(key, def.name());
    // Uses def's declaring class, so constants that have bodies still resolve to their enum's
    // constants.
    Object[] constants = def.getDeclaringClass().getEnumConstants();
    Intrinsics.checkNotNullExpressionValue(constants, "def::class.java.enumConstants");
    int count = constants.length;
    int index = 0;

    Object found;
    // Linear scan for the first constant whose name equals the stored string. Example: with
    // constants A and B, a stored "B" returns B, while a stored "C" or null finds nothing and
    // returns def.
    while (true) {
      if (index < count) {
        Object constant = constants[index];
        Enum candidate = (Enum) constant;
        if (!Intrinsics.areEqual(candidate.name(), stored)) {
           ++index;
           continue;
        }

        found = constant;
        break;
      }

      found = null;
      break;
    }

    Enum match = (Enum)found;
    if (match != null) {
      def = match;
    }

    return def;
  }
}
