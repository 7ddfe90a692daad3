/*
 * Callable taking T1, T2 and T3 and returning R as Function<R>.
 */
package app.functions;

import kotlin.Function;

public interface Function3<T1, T2, T3, R> extends Function<R> {
    R invoke(T1 t1, T2 t2, T3 t3);
}
