// Stands in for Matisse's IncapableCause (com.zhihu.matisse, not served): why a filter refuses an image (shown as a toast).
package com.zhihu.matisse.internal.entity;

public final class IncapableCause {

    public final String message;

    public IncapableCause(String message) {
        this.message = message;
    }
}
