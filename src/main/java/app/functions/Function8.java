package app.functions;

import kotlin.Function;

/**
 * Carries eight argument type parameters plus R, which is passed to Function.
 */
public interface Function8<T1, T2, T3, T4, T5, T6, T7, T8, R> extends Function<R> {
}
