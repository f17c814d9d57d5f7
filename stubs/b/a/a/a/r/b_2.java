package b.a.a.a.r;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

/**
 * Stand-in for com.google.android.material.dialog.MaterialAlertDialogBuilder under its shortened
 * name and method names; each hands on to the real builder.
 */
public class b_2 extends MaterialAlertDialogBuilder {
    public b_2(Context context) {
        super(context);
    }

    /** setCancelable */
    public b_2 a_10(boolean cancelable) { setCancelable(cancelable); return this; }

    /** setTitle */
    public b_2 b_5(int titleId) { setTitle(titleId); return this; }

    /** setTitle */
    public b_2 b(CharSequence title) { setTitle(title); return this; }

    /** setMessage */
    public b_2 a_6(int messageId) { setMessage(messageId); return this; }

    /** setMessage */
    public b_2 a_9(CharSequence message) { setMessage(message); return this; }

    /** setPositiveButton */
    public b_2 c_5(int textId, DialogInterface.OnClickListener listener) { setPositiveButton(textId, listener); return this; }

    /** setNegativeButton */
    public b_2 a_7(int textId, DialogInterface.OnClickListener listener) { setNegativeButton(textId, listener); return this; }

    /** setNeutralButton */
    public b_2 b_6(int textId, DialogInterface.OnClickListener listener) { setNeutralButton(textId, listener); return this; }

    /** setView */
    public b_2 b_7(View view) { setView(view); return this; }

    /** setItems */
    public b_2 a_11(CharSequence[] items, DialogInterface.OnClickListener listener) { setItems(items, listener); return this; }

    /** setOnDismissListener */
    public b_2 a_8(DialogInterface.OnDismissListener listener) { setOnDismissListener(listener); return this; }

    /** create */
    public AlertDialog a() { return create(); }
}
