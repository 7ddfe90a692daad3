/*
 * Empty interface parameterized by two types; it declares no methods at all.
 */
package function;

public interface BiTypedMarker<T1, T2> {
}
