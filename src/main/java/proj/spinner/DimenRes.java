package proj.spinner;

public final class DimenRes {
    /**
     * Hard-coded resource ids, which must match the ids in the built resources.
     */
    public static final int dimenFirst = 2131165271;
    public static final int dimenSecond = 2131165444;

    public DimenRes() {
    }
}
