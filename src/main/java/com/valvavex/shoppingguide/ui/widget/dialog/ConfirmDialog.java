/*
 * Wraps the support library's AlertDialog.Builder behind a small builder that sets only a message
 * and the positive and negative buttons.
 */
package com.valvavex.shoppingguide.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * A confirm dialog: a message with a positive and a negative button.
 */
public class ConfirmDialog {

    /**
     * Each setter passes its value to the wrapped AlertDialog.Builder and returns this so calls
     * chain; create builds the dialog without showing it, and the caller shows it.
     */
    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
