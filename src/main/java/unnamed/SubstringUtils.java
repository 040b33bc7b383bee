/*
 * Returns the text that follows a start marker, cut at an end marker when one lies after it, and
 * returns null when the start marker is absent.
 */
package unnamed;

public class SubstringUtils {

    public static String extractBetweenMarkers(String input) {

        {
            // Input must be non-null. Both marker searches run from the start of the string.
            int startMarkerIndex =
                    input.indexOf(StringDecoder.decode(new byte[] {

                            }, new byte[] {

                            }));
            if (startMarkerIndex == -1) {
                return null;
            }

            int endMarkerIndex =
                    input.indexOf(StringDecoder.decode(new byte[] {

                            }, new byte[] {

                            }));
            // The extracted text starts 6 characters after the start marker's index
            int startIndex = startMarkerIndex + 6;

            if (endMarkerIndex != -1) {
                if (startIndex < endMarkerIndex) {
                    return input.substring(startIndex, endMarkerIndex);
                }

                // This runs when the first end marker is at or before startIndex. For example, a
                // start marker at 2 gives startIndex 8; an end marker found at 5 is rejected, and
                // a last occurrence at 20 yields substring(8, 20).
                endMarkerIndex = input.lastIndexOf(StringDecoder.decode(new byte[] {

                        }, new byte[] {

                        }));

                if (endMarkerIndex != -1 && startIndex < endMarkerIndex) {
                    return input.substring(startIndex, endMarkerIndex);
                }
            }

            // With no usable end marker, everything from startIndex to the end is returned.
            return input.substring(startIndex);
        }
    }
}
