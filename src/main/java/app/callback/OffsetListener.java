/*
 * Callback reporting a size as width and height, or an x/y offset.
 */
package app.callback;

public interface OffsetListener {
    void onSizeChanged(int w, int h);
    void onOffsetChanged(int offx, int offy);
}
