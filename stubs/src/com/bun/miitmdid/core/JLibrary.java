/*
 * Stand-in for the MSA device-identifier SDK's loader (com.bun.miitmdid.core.JLibrary), which no
 * package registry serves. Nothing is loaded: no OAID is read.
 */
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
