package app.prefs;

import android.content.SharedPreferences.Editor;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Stores an enum under its constant name.
 */
final class PutEnum extends Lambda implements Function3 {
  public static final PutEnum INSTANCE;

  PutEnum() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((Editor)receiver, (String)key, (Enum)value);
  }

  public final Editor invoke(Editor $receiver, String key, Enum v) {
    Intrinsics.checkNotNullParameter($receiver, "$receiver");
    Intrinsics.checkNotNullParameter(key, "k");
    Intrinsics.checkNotNullParameter(v, "v");
    // Writes the constant's name, the form GetEnum reads back.
    Editor editor = $receiver.putString(key, v.name());
    Intrinsics.checkNotNullExpressionValue(editor, "putString(k, v.name)");
    return editor;
  }

  static {
    PutEnum instance = new PutEnum();
    INSTANCE = instance;
  }
}
