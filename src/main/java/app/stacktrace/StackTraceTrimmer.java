/*
 * Takes a stack trace's frames and returns the frames to keep.
 */
package app.stacktrace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
