package app.stacktrace;

import java.util.HashMap;

/**
 * Cuts out repetitive lines from a stack trace.
 * If any series of stack frames is repeated more than 10 times in a row, only keep the first 10
 * iterations of the repetition.
 */
public class RepeatingFrameRemover implements StackTraceTrimmer 
{
    public RepeatingFrameRemover(int maxSize) { }

    @Override
    public StackTraceElement[] trim(StackTraceElement[] elements) 
    {
        // Maps each frame to the index where it was last seen, so a repeat of a frame gives the
        // length of a possible repeating sequence.
        HashMap<StackTraceElement, Integer> lastLocation = new HashMap<>();
        StackTraceElement[] result = new StackTraceElement[elements.length];
        int numResults = 0;
        // Counts the copies of the current sequence already in result, including the first copy
        // added frame by frame.
        int repeatCount = 1;

        for (int i = 0; i < elements.length; i++) 
        {
            StackTraceElement frame = elements[i];
            int frameIndex = i;
            boolean shouldAddFrame = true;

            Integer loc = lastLocation.get(frame);
            if (loc != null) {
                // Example: for A B A B A B C, A seen again at 2 after index 0 gives a sequence
                // length of 2.
                int matchLength = i - loc;
                
                // 1.) The sequence since the last occurrence must fit into the remaining frames
                if (i + matchLength <= elements.length) 
                {
                    boolean confirmedRepeatedFrame = true;
                    // 2.) Confirm that the complete sequence of frames are the same
                    for (int k = 0; k < matchLength; k++) 
                    {
                        if (!elements[loc + k].equals(elements[i + k])) 
                        {
                            confirmedRepeatedFrame = false;
                            break;
                        }
                    }

                    if (confirmedRepeatedFrame) 
                    {
                        // We are currently on a repeated sequence
                        // 3.) Only keep the sequence while it has been seen fewer than 10 times in a row
                        if (repeatCount < 10) 
                        {
                            // Together with the first copy, at most 10 copies of a sequence are
                            // kept, and later repeats are dropped.
                            System.arraycopy(elements, i, result, numResults, matchLength);
                            numResults += matchLength;
                            repeatCount++;
                        }

                        // Skip past the rest of this repetition
                        i += matchLength - 1;
                        shouldAddFrame = false;
                    }
                }
            }

            // When the frame is not part of a repeated sequence, add it to the result
            if (shouldAddFrame) 
            {
                // A frame that breaks the run starts counting again from one copy.
                result[numResults++] = frame;
                // Start a new sequence
                repeatCount = 1;
            }
            // frameIndex keeps the index before any jump, so after a skip only the first frame of
            // the repetition gets a new location.
            lastLocation.put(frame, frameIndex);
        }

        StackTraceElement[] trimmed = new StackTraceElement[numResults];
        System.arraycopy(result, 0, trimmed, 0, numResults);
        
        // When nothing was removed, the input array itself is returned rather than the copy.
        if (numResults < elements.length)
            return trimmed;
        else
            return elements;
    }
}
