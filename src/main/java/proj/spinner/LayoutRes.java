package proj.spinner;

public final class LayoutRes  {
    /**
     * Hard-coded layout id, which must match the id in the built resources.
     */
    public static final int itemLayout = 2131427501;

    public LayoutRes() {
    }
}
