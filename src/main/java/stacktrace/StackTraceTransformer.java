package stacktrace;

/**
 * Transforms a stack trace.
 */
public interface StackTraceTransformer {
    /**
     * Transforms the given stack trace elements.
     *
     * @param elements The original array of {@link StackTraceElement}s.
     * @return The transformed array of {@link StackTraceElement}s.
     */
    StackTraceElement[] transform(final StackTraceElement[] elements);
}
