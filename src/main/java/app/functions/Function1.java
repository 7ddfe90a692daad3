/*
 * Callable taking one T1 argument and returning R, typed as Function<R>.
 */
package app.functions;

import kotlin.Function;

public interface Function1<T1,R> extends Function<R> {
    R invoke(T1 t1);
}
