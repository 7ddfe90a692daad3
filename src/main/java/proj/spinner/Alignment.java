/*
 * Maps stored int codes to alignments; fromValue returns the match, or CENTER for any unknown code
 * such as 5.
 */
package proj.spinner;

public enum Alignment {
    START(0),
    END(1),
    CENTER(2);

    public final int value;

    Alignment(int value) {
        this.value = value;
    }

    public static Alignment fromValue(int value) {
        for (Alignment alignment : values()) {
            if (alignment.value == value) {
                return alignment;
            }
        }

        return CENTER;
    }
}
