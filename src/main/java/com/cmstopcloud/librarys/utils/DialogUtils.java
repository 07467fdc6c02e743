/*
 * Builds alert dialogs whose two buttons report clicks to an OnAlertDialogListener and leave
 * closing the dialog to it.
 */
package com.cmstopcloud.librarys.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtils {
    private final Context context;

    private DialogUtils(Context context) {
        this.context = context;
    }

    public static DialogUtils getInstance(Context context) {
        // Each call returns a new instance bound to the given context; nothing is shared between
        // calls.
        return new DialogUtils(context);
    }

    /** A null title or negative text leaves that part out; buttons only call the listener, which dismisses. */
    public Dialog createAlertDialog(String title, String msg, String positive, String negative,
                                    final OnAlertDialogListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
                .setPositiveButton(positive, null).setNegativeButton(negative, null).create();
        // Builds the dialog's views now, because getButton returns null until the dialog has been
        // created.
        dialog.create();
        // Setting the button view's own click listener replaces AlertDialog's handler, which would
        // otherwise dismiss the dialog on every click.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> listener.onPositiveClick(dialog, v));
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(v -> listener.onNegativeClick(dialog, v));
        return dialog;
    }

    public interface OnAlertDialogListener {
        void onPositiveClick(Dialog dialog, View view);

        void onNegativeClick(Dialog dialog, View view);
    }
}
