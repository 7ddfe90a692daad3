package app.functions;

import kotlin.Function;

/**
 * Zero-argument form; R is the result type and also Function's type argument.
 */
public interface Function0<R> extends Function<R> {
    R invoke();
}
