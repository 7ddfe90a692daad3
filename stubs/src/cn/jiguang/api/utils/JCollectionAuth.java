/*
 * Stand-in for JiGuang core's collection-consent switch (cn.jiguang.api.utils.JCollectionAuth),
 * which no package registry serves. Nothing is collected or sent, so the
 * consent switch has nothing to act on.
 */
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean enable) {
    }
}
