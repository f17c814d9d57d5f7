/*
 * Function object for SharedPreferences.Editor.putInt, used as the setter in intPreference. The
 * untyped invoke unboxes the value through Number and calls the typed invoke, which stages the int
 * and returns the editor. getName, getOwner and getSignature describe the referenced method.
 */
package app.prefs;

import android.content.SharedPreferences.Editor;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PutInt extends FunctionReference implements Function3 {
  public static final PutInt INSTANCE = new PutInt();

  PutInt() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    // A null value would throw here, but createPreference passes the default in place of null.
    return this.invoke((Editor)receiver, (String)key, ((Number)value).intValue());
  }

  public final Editor invoke(Editor editor, String key, int value) {
    Intrinsics.checkNotNullParameter(editor, "editor");
    return editor.putInt(key, value);
  }

  @Override
  public final String getName() {
    return "putInt";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(Editor.class);
  }

  @Override
  public final String getSignature() {
    return "putInt(Ljava/lang/String;I)Landroid/content/SharedPreferences$Editor;";
  }
}
