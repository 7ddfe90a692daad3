package proj.spinner;

public final class IdRes {
    /**
     * Hard-coded resource id, which must match the id in the built resources.
     */
    public static final int textId = 2131231331;

    public IdRes() {
    }
}
