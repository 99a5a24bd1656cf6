/*
 * Returns the text of the first item in the primary clip, and an empty string at each step where
 * something is missing.
 */
package com.valvavex.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard.
 */
public class ClipboardUtil {

    /** The text of the primary clip, or "" when there is none. */
    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (manager == null || !manager.hasPrimaryClip()) {
            return "";
        }
        ClipData clip = manager.getPrimaryClip();
        // An item that holds only a URI or an intent has null text, which also yields "" rather
        // than a null result.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }
}
