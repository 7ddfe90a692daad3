package app.functions;

import kotlin.Function;

/**
 * Carries four argument type parameters plus R, which is passed to Function.
 */
public interface Function4<T1, T2, T3, T4, R> extends Function<R> {
}
