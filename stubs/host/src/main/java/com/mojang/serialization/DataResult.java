// Stand-in for DataFixerUpper's DataResult: a value, or an error message with an optional partial value.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

/**
 * Carries no Lifecycle, unlike DataFixerUpper's DataResult, whose results each hold one.
 */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R result) {
        return new DataResult<>(result, null);
    }

    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public static <R> DataResult<R> error(Supplier<String> message, R partialResult) {
        return new DataResult<>(partialResult, message);
    }

    public static <R> DataResult<R> error(String message) {
        return error(() -> message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public Optional<R> result() {
        return message == null ? Optional.of(value) : Optional.empty();
    }

    public Optional<PartialResult<R>> error() {
        return message == null ? Optional.empty() : Optional.of(new PartialResult<>(message.get(), Optional.ofNullable(value)));
    }

    /** The value; on error the message goes to onError and it throws, unless partial values are allowed and there is one. */
    public R getOrThrow(boolean allowPartial, Consumer<String> onError) {
        if (message == null) {
            return value;
        }
        String text = message.get();
        onError.accept(text);
        if (allowPartial && value != null) {
            return value;
        }
        throw new RuntimeException(text);
    }

    /** The value or partial value; an error's message goes to onError. */
    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (message != null) {
            onError.accept(message.get());
        }
        return Optional.ofNullable(value);
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return new DataResult<>(value == null ? null : function.apply(value), message);
    }

    @SuppressWarnings("unchecked")
    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> function) {
        if (value == null) {
            return (DataResult<T>) this;
        }
        DataResult<T> next = function.apply(value);
        if (message == null || next.message == null) {
            return message == null ? next : new DataResult<>(next.value, message);
        }
        return new DataResult<>(next.value, () -> message.get() + "; " + next.message.get());
    }

    public DataResult<R> mapError(UnaryOperator<String> function) {
        return message == null ? this : new DataResult<>(value, () -> function.apply(message.get()));
    }

    /** Turns an error with a partial value into a success, telling onError the message. */
    public DataResult<R> promotePartial(Consumer<String> onError) {
        if (message == null || value == null) {
            return this;
        }
        onError.accept(message.get());
        return success(value);
    }

    @Override
    public String toString() {
        return message == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + message.get() + "'" + (value == null ? "" : ": " + value) + "]";
    }

    public record PartialResult<R>(String message, Optional<R> partialResult) {
    }
}
