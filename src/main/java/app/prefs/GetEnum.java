package app.prefs;

import android.content.SharedPreferences;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reads an enum stored as its constant name.
 */
final class GetEnum extends Lambda implements Function3 {
  public static final GetEnum INSTANCE;

  GetEnum() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((SharedPreferences)receiver, (String)key, (Enum)value);
  }

  // Looks up the constant whose name is stored; falls back to the default when none matches.
  public final Enum invoke(SharedPreferences $receiver, String key, Enum def) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(key, "k");
    Intrinsics.checkNotNullParameter(def, "d");
    // Values are stored by name, so renaming a constant makes old stored values fall back to def.
    String stored = $receiver.getString(key, def.name());
    Object[] constants = def.getDeclaringClass().getEnumConstants();
    Intrinsics.checkNotNullExpressionValue(constants, "d::class.java.enumConstants");
    int count = constants.length;
    int index = 0;

    Object found;
    while (true) {
      if (index < count) {
        Object constant = constants[index];
        Enum it = (Enum) constant;
        // For example, stored "RED" matches the constant named RED; a name that matches no
        // constant leaves def.
        if (!Intrinsics.areEqual(it.name(), stored)) {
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

  static {
    GetEnum instance = new GetEnum();
    INSTANCE = instance;
  }
}
