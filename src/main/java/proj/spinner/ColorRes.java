package proj.spinner;

public final class ColorRes {
   /**
    * Hard-coded resource ids, which must match the ids in the built resources.
    */
   public static  final int colorFirst = 2131100219;
   public static final int colorSecond = 2131100246;

    public ColorRes() {
    }
}
