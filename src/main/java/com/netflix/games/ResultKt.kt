@file:JvmName("ResultKt")

package com.netflix.games

/**
 * Transforms the success value of the [Result] into a new [Result] using the provided transform
 * function. If the [Result] is a failure, the failure is propagated as is.
 *
 * @param A The type of the success value.
 * @param B The type of the new success value.
 * @param X The type of the error.
 * @param f A function that takes the success value and returns a new [Result].
 * @return A new [Result] containing the transformed value or the original failure.
 */
public fun <A : Any, B : Any, X : Any> Result<A, X>.flatMap(
    f: (A) -> Result<B, X>,
): Result<B, X> =
    when (this) {
        is Result.Success -> f(value)
        is Result.Failure -> Result.Failure(error)
    }

/**
 * Folds this result into a single value, using the appropriate lambda based on success or failure.
 *
 * @param A The type of the success value.
 * @param X The type of the error.
 * @param Z The return type of the fold operation.
 * @param f The function to invoke if this is a success.
 * @param g The function to invoke if this is a failure.
 * @return The result of applying the appropriate lambda to the success or failure value.
 */
public fun <A : Any, X : Any, Z> Result<A, X>.fold(
    f: (A) -> Z,
    g: (X) -> Z,
): Z =
    when (this) {
        is Result.Success -> f(value)
        is Result.Failure -> g(error)
    }

/**
 * Maps the success value of this result to a new success value using the provided transform function.
 *
 * @param A The type of the initial success value.
 * @param B The type of the transformed success value.
 * @param X The type of the error.
 * @param f The function to convert the success value to a new value.
 * @return A new result with the transformed success value or the same failure value.
 */
public fun <A : Any, B : Any, X : Any> Result<A, X>.map(
    f: (A) -> B,
): Result<B, X> =
    when (this) {
        is Result.Success -> Result.Success(f(value))
        is Result.Failure -> Result.Failure(error)
    }

/**
 * Combines two `Result` objects into a single `Result` using the given function.
 *
 * @param ra The first `Result` to map.
 * @param rb The second `Result` to map.
 * @param f A function to combine the values of the two `Result` objects into a single value.
 * @return A `Result` containing the combined value or an error.
 */
public fun <A : Any, B : Any, C : Any, X : Any> map2(
    ra: Result<A, X>,
    rb: Result<B, X>,
    f: (A, B) -> C,
): Result<C, X> {
    return when (ra) {
        is Result.Success -> {
            when (rb) {
                is Result.Success -> Result.Success(f(ra.value, rb.value))
                is Result.Failure -> Result.Failure(rb.error)
            }
        }

        is Result.Failure -> Result.Failure(ra.error)
    }
}

/**
 * Maps the error value of this result to a new error value using the provided transform function.
 *
 * @param A The type of the success value.
 * @param X The initial type of the error.
 * @param Y The transformed type of the error.
 * @param g The function to convert the error value to a new error value.
 * @return A new result with the transformed error value or the same success value.
 */
public fun <A : Any, X : Any, Y : Any> Result<A, X>.mapFailure(
    g: (X) -> Y,
): Result<A, Y> =
    when (this) {
        is Result.Success -> Result.Success(value)
        is Result.Failure -> Result.Failure(g(error))
    }

/**
 * Converts a [List] of [Result] objects into a single [Result] containing all success values,
 * or the first failure encountered.
 *
 * This function takes a list of [Result] elements and returns a [Result] containing a list of
 * their success values if all elements are successes. If any element is a failure, the first
 * failure encountered is returned.
 *
 * @param A The type of the success values.
 * @param X The type of the error values.
 * @return A [Result] containing a list of success values or the first failure encountered.
 */
public fun <A : Any, X : Any> List<Result<A, X>>.sequence(): Result<List<A>, X> {
    var acc: Result<List<A>, X> = Result.Success(emptyList())
    for (i in indices.reversed()) {
        acc =
            when (val result = this[i]) {
                is Result.Success -> {
                    when (acc) {
                        is Result.Success -> Result.Success(listOf(result.value) + acc.value)
                        is Result.Failure -> Result.Failure(acc.error)
                    }
                }

                is Result.Failure -> Result.Failure(result.error)
            }
    }
    return acc
}

/**
 * Attempts to unwrap the success value of this result. If the result is a failure,
 * it throws an [IllegalStateException] with the error as the message.
 *
 * @param A The type of the success value.
 * @param X The type of the error.
 * @return The success value if this is a success result.
 * @throws IllegalStateException if this is a failure result.
 */
public fun <A : Any, X : Any> Result<A, X>.unwrap(): A =
    this.unwrapOrElse {
        throw IllegalStateException(it.toString())
    }

/**
 * Attempts to unwrap the success value of this result. If the result is a failure,
 * it returns the provided default value.
 *
 * @param A The type of the success value.
 * @param X The type of the error.
 * @param default The default value to return in case of failure.
 * @return The success value if this is a success result, or the default value if this is a failure result.
 */
public fun <A : Any, X : Any> Result<A, X>.unwrapOrDefault(default: A): A = this.unwrapOrElse { default }

/**
 * Attempts to unwrap the success value of this result. If the result is a failure,
 * it delegates to the provided function to handle the error.
 *
 * @param A The type of the success value.
 * @param X The type of the error.
 * @param f A function that takes the error and returns a default value in case of failure.
 * @return The success value if this is a success result, or the value returned by the function
 * if this is a failure result.
 */
public fun <A : Any, X : Any> Result<A, X>.unwrapOrElse(f: (X) -> A): A =
    when (this) {
        is Result.Success -> value
        is Result.Failure -> f(error)
    }

/**
 * Attempts to unwrap the success value of this result. If the result is a failure,
 * it returns `null`.
 *
 * @param A The type of the success value.
 * @param X The type of the error.
 * @return The success value if this is a success result, or `null` if this is a failure result.
 */
public fun <A : Any, X : Any> Result<A, X>.unwrapOrNull(): A? =
    when (this) {
        is Result.Success -> value
        is Result.Failure -> null
    }
