/*
 * Plain JUnit checks of CompositeStackTrimmer's pass-through, chaining and fallback cut, and of
 * RepeatingFrameRemover's cap on a repeated run.
 */
package app.stacktrace;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class StackTrimmerTest {

    /**
     * Distinct method names and line numbers make each frame unequal to every other, so array
     * equality checks positions.
     */
    private static StackTraceElement frame(int i) {
        return new StackTraceElement("C", "m" + i, "C.java", i);
    }

    private static StackTraceElement[] frames(int from, int count) {
        StackTraceElement[] out = new StackTraceElement[count];
        for (int i = 0; i < count; i++) out[i] = frame(from + i);
        return out;
    }

    @Test
    public void compositeReturnsShortTraceAsItIs() {
        StackTraceElement[] trace = frames(0, 1024);
        // assertSame needs the very input array back. Had the one-frame trimmer run, the result
        // would differ.
        assertSame(trace, new CompositeStackTrimmer(100, e -> frames(0, 1)).trim(trace));
    }

    @Test
    public void compositeChainsTrimmersThenFallsBack() {
        List<Integer> seen = new ArrayList<>();
        // Drops the last 100 frames and records each input length.
        StackTraceTrimmer dropHundred = e -> {
            seen.add(e.length);
            StackTraceElement[] out = new StackTraceElement[e.length - 100];
            System.arraycopy(e, 0, out, 0, out.length);
            return out;
        };
        StackTraceElement[] trace = frames(0, 1300);
        StackTraceElement[] result = new CompositeStackTrimmer(50, dropHundred, dropHundred, dropHundred).trim(trace);
        // each trimmer works on the result of the one before
        assertEquals(List.of(1300, 1200, 1100), seen);
        // 1000 frames are left, under the threshold: no fallback
        assertEquals(1000, result.length);

        // One trimmer leaves 1200 frames, still too many, so the result is cut to the top 50.
        StackTraceElement[] cut = new CompositeStackTrimmer(50, dropHundred).trim(trace);
        assertArrayEquals(frames(0, 50), cut);
    }

    @Test
    public void repeatingRunKeepsTenCopies() {
        List<StackTraceElement> trace = new ArrayList<>();
        trace.add(frame(100));
        for (int i = 0; i < 15; i++) {
            trace.add(frame(1));
            trace.add(frame(2));
        }
        trace.add(frame(200));
        StackTraceElement[] result = new RepeatingFrameRemover(0).trim(trace.toArray(new StackTraceElement[0]));
        // Fifteen pairs shrink to ten: the first frame, 20 pair frames, then the last frame.
        assertEquals(1 + 10 * 2 + 1, result.length);
        assertEquals(frame(100), result[0]);
        // Index 20 is the second frame of the tenth pair, so the kept pairs stay whole.
        assertEquals(frame(2), result[20]);
        assertEquals(frame(200), result[21]);
    }

    @Test
    public void nothingRepeatedGivesTheSameArray() {
        StackTraceElement[] trace = frames(0, 30);
        // When there is no repeated run, the input array itself comes back.
        assertSame(trace, new RepeatingFrameRemover(0).trim(trace));
    }
}
