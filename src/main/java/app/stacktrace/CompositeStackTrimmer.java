package app.stacktrace;

public class CompositeStackTrimmer implements StackTraceTrimmer {
    public final StackTraceTrimmer[] trimmers;
    public final StackTraceFallback fallback;

    /**
     * maxSize only configures the fallback; the 1024-frame threshold in trim is fixed.
     */
    public CompositeStackTrimmer(int maxSize, StackTraceTrimmer... trimmers) {
        this.trimmers = trimmers;
        this.fallback = new StackTraceFallback(maxSize);
    }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) {
        // If we're already below threshold then just return
        if (elements.length <= 1024) {
            return elements;
        }

        // Otherwise apply the trimmers in turn until the trace is small enough
        StackTraceElement[] trimmed = elements;
        // Trimmers run in array order, and each one runs only while the current result is over
        // 1024 frames.
        for (StackTraceTrimmer trimmer : this.trimmers) {
            if (trimmed.length <= 1024) {
                break;
            }

            trimmed = trimmer.trim(trimmed);
        }

        // If none of the trimmers got us to be below threshold, use the fallback
        if (trimmed.length > 1024) {
            // The fallback runs only when the trimmers leave more than 1024 frames.
            trimmed = fallback.trim(trimmed);
        }

        return trimmed;
    }
}
