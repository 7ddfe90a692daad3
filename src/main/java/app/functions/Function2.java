/*
 * Callable taking T1 and T2 arguments and returning R, typed Function<R>.
 */
package app.functions;

import kotlin.Function;

public interface Function2<T1, T2, R> extends Function<R> {
    R invoke(T1 t1, T2 t2);
}
