/*
 * Setter for enumPreference that stores an enum as its name() string under the key, which GetEnum
 * later matches back to a constant. It returns the editor for createPreference to commit or apply.
 */
package app.prefs;

import android.content.SharedPreferences.Editor;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PutEnum extends Lambda implements Function3 {
  public static final PutEnum INSTANCE = new PutEnum();

  PutEnum() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((Editor)receiver, (String)key, (Enum)value);
  }

  public final Editor invoke(Editor editor, String key, Enum value) {
    Intrinsics.checkNotNullParameter(editor, "editor");
    Intrinsics.checkNotNullParameter(key, "key");
    Intrinsics.checkNotNullParameter(value, "value");
    // Because the name is stored, saved values survive reordering the constants, but renaming a
    // constant makes GetEnum fall back to the default.
    Editor result = editor.putString(key, value.name());
    Intrinsics.checkNotNullExpressionValue(result, "putString(key, value.name)");
    return result;
  }
}
