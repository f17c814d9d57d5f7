/*
 * Function object for SharedPreferences.Editor.putBoolean, used as the setter in
 * booleanPreference. The untyped invoke unboxes the value and calls the typed invoke, which
 * returns the editor so createPreference can commit or apply. The name, owner and signature
 * methods describe the referenced method.
 */
package app.prefs;

import android.content.SharedPreferences.Editor;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class PutBoolean extends FunctionReference implements Function3 {
  public static final PutBoolean INSTANCE = new PutBoolean();

  PutBoolean() {
    super(3);
  }

  @Override
  public final Object invoke(Object receiver, Object key, Object value) {
    return this.invoke((Editor)receiver, (String)key, ((Boolean)value).booleanValue());
  }

  public final Editor invoke(Editor editor, String key, boolean value) {
    Intrinsics.checkNotNullParameter(editor, "editor");
    // Only stages the change; nothing is written until commit or apply.
    return editor.putBoolean(key, value);
  }

  @Override
  public final String getName() {
    return "putBoolean";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(Editor.class);
  }

  @Override
  public final String getSignature() {
    return "putBoolean(Ljava/lang/String;Z)Landroid/content/SharedPreferences$Editor;";
  }
}
