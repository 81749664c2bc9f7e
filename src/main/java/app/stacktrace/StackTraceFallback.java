package app.stacktrace;

/**
 * Keeps at most maxSize frames, the top of the stack first.
 */
public class StackTraceFallback implements StackTraceTrimmer {
    private final int maxSize;

    public StackTraceFallback(int maxSize) {
        this.maxSize = maxSize;
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        if (elements.length <= maxSize) {
            return elements;
        }
        StackTraceElement[] trimmed = new StackTraceElement[maxSize];
        System.arraycopy(elements, 0, trimmed, 0, maxSize);
        return trimmed;
    }
}
