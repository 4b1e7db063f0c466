/*
 * Picks one of two already-evaluated values; only the predicate is deferred and run once.
 */
package app.util.text

inline fun <T> selectIf(ifTrue: T, ifFalse: T, predictor: () -> Boolean): T {
    return if (predictor()) ifTrue else ifFalse
}
