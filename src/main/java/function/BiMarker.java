/*
 * Empty generic interface carrying two type parameters and declaring no methods.
 */
package function;

public interface BiMarker<T1, T2> {

}
