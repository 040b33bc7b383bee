/*
 * Compresses and restores byte arrays with an LZ77-style scheme that has two token formats,
 * selected by mode 1 or 3. For non-empty input, compress writes a 9-byte header and then groups of
 * up to 31 tokens. Each group is preceded by a 32-bit little-endian control word whose low bits
 * mark tokens as back-references (1) or literals (0) and whose top bit is a marker; decompress
 * walks the same layout. Mode 1 matches name a 12-bit hash slot that both sides fill in step,
 * while mode 3 matches carry an explicit distance. Input that compresses poorly comes back stored
 * after the header with the compressed flag clear.
 */
package unnamed;

// ----------------------------------------------------------------------
//  LZSS Codec
// ----------------------------------------------------------------------

public class LzssCodec {

    /**
     * compress and decompress accept only this value and 3; 3 selects the format whose matches
     * carry a distance rather than a hash slot.
     */
    public static final int     MODE_COMPRESSED     = 1;

    public static final int     MODE_STORED         = 0;

    public static final int     MODE_PLAIN          = 0;

    // ----------------------------------------------------------------------
    //  Public Methods
    // ----------------------------------------------------------------------

    public static byte [] decompress(byte [] input) {
        // bufferLimit is the decompressed size from the header, so out is allocated once at its
        // final length.
        int   bufferLimit    = (int)readOutputLength(input);
        int   i              = headerSize(input);
        byte  out[]          = new byte[bufferLimit];
        // TID maps a 12-bit hash to the latest output position with that hash; only the mode 1
        // branch reads it.
        int   TID[]          = new int[DICT_SIZE];
        byte  dictionary[]   = new byte[DICT_SIZE];
        // Matches may start only at or before lastMatchStart, eleven bytes before the end;
        // compress stops emitting matches at the same point (input.length - 11), so every later
        // token is a literal.
        int   lastMatchStart = bufferLimit - TRAILER_SIZE - CHUNK_HEADER_SIZE - 1;
        int   out_index      = 0;


        // The mode is stored in bits 2 and 3 of the first header byte.
        int   mode = (input[0] >>> 2) & 0x3;


        // Only modes 1 and 3 are supported.
        if(mode != MODE_COMPRESSED && mode != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        // Verify that we actually have a compressed chunk.  If we don't,
        // then we handle it here.
        if((input[0] & ENCODING_FLAG_BIT) != ENCODING_FLAG_BIT) {
            byte[] output = new byte[bufferLimit];
            System.arraycopy(input, headerSize(input), output, 0, bufferLimit);
            return output;
        }


        // header starts at 1 so the first pass reads a control word, whose marker bit keeps header
        // from reaching 1 again until all 31 flag bits are shifted out. op holds the next 3 (mode
        // 1) or 4 (mode 3) input bytes as a lookahead for match decoding, and k is the last output
        // position entered into TID, -1 while none is.
        long  header = 1L;
        int   k      = -1;
        int   op     = 0;

        // Decode the stream.
        while(true) {

            // Once only the marker bit is left, the next 32-bit control word is read.
            if(header == 1L) {
                // Example: a control word of 0x80000005 marks the first and third tokens of its
                // group as matches and the rest as literals.
                header = readLittleEndian(input, i, CHUNK_HEADER_SIZE);
                i      = i + CHUNK_HEADER_SIZE;

                // op is reloaded because i just moved past the control word; beyond lastMatchStart
                // the next literal takes the tail path, which does not read op.
                if(out_index <= lastMatchStart) {
                    if(mode == MODE_COMPRESSED) {
                        op = (int)readLittleEndian(input, i, 3);
                    } else {
                        op = (int)readLittleEndian(input, i, 4);
                    }
                }
            }


            // A set control bit means a back-reference follows, a clear one a literal.
            if((header & 1L) == 1L) {
                header >>>= 1;
                int  offset;
                int  matchLength;

                if(mode == MODE_COMPRESSED) {
                    // In mode 1 the token holds a hash slot, not a distance: the upper 12 bits of
                    // its first two bytes pick a TID entry, which is an absolute output position.
                    offset      = TID[(op >>> 4) & 0xFFF];
                    matchLength = op & 0xF;


                    // A nonzero low nibble n means length n + 2 (3 to 17) in a two-byte token;
                    // zero means the third byte holds the length, which compress uses for 18 to
                    // 255.
                    if(matchLength != 0) {
                        matchLength += 2;
                        i            = i + 2;
                    } else {
                        // Here we'll use the extra data.
                        matchLength = input[i + 2] & 0xFF;
                        i           = i + 3;
                    }
                } else {
                    // Mode 3 tokens are told apart by their low bits; for example the single byte
                    // 0xA0 has low bits 00 and gives distance 0xA0 >>> 2 = 40 with length 3.
                    if((op & 0x3) == 0) {
                        offset      = (op & 0xFF) >>> 2;
                        matchLength = 3;
                        i           = i + 1;
                    } else if((op & 0x02) != 0) {
                        // Low bits 10 give a two-byte token with a 10-bit distance and 4-bit
                        // length; low bits 11 give a three-byte token with a 17-bit distance and
                        // 5-bit length, unless the low seven bits are exactly 3, which marks the
                        // four-byte form with a 17-bit distance and 8-bit length.
                        if((op & 0x01) == 0) {
                            offset      = (op & 0xFFFF) >>> 6;
                            matchLength = ((op >>> 2) & 0xF) + 3;
                            i           = i + 2;
                        } else if((op & 0x7F) != 3) {
                            offset      = (op >>> 7) & 0x1FFFF;
                            matchLength = ((op >>> 2) & 0x1F) + 2;
                            i           = i + 3;
                        } else {
                            offset      = op >>> 15;
                            matchLength = ((op >>> 7) & 0xFF) + 3;
                            i           = i + 4;
                        }
                    } else {
                        offset      = (op & 0xFFFF) >>> 2;
                        matchLength = 3;
                        i           = i + 2;
                    }
                    // Mode 3 distances are relative; subtracting from out_index gives the absolute
                    // start that the copy below needs, which TID already supplies in mode 1.
                    offset = out_index - offset;
                }

                // The first three bytes are always copied.
                out[out_index + 0] = out[offset + 0];
                // Every encoded match is at least three bytes long in both modes. The copy runs
                // forward one byte at a time so a source overlapping the destination repeats data:
                // distance 1 with length 10 writes the previous byte ten times.
                out[out_index + 1] = out[offset + 1];
                out[out_index + 2] = out[offset + 2];

                for(int l = 3; l < matchLength; l++) {
                    out[out_index + l] = out[offset + l];
                }

                out_index = out_index + matchLength;

                // Maintain the hash table.  This is only used in MODE_COMPRESSED.
                if(mode == MODE_COMPRESSED) {
                    // Keeps TID in step with compress: positions from k + 1 up to the start of
                    // this match are entered, bits rolling through three output bytes at a time,
                    // and k then jumps to the match's last byte, so no position inside the match
                    // is hashed, just as compress skips them.
                    int  bits = (int)readLittleEndian(out, k + 1, 3);

                    while(k < out_index - matchLength) {
                         k += 1;
                         // Example: bytes 0x61, 0x62, 0x63 give bits 0x636261, and (0x636 ^ 0x261)
                         // & 0xFFF = 0x457 is the slot, the same hash compress computes.
                         int  hash = ((bits >>> 12) ^ bits) & 0xFFF;
                         TID[hash] = k;
                         dictionary[hash] = 1;
                         bits = (bits >>> 8) & 0xFFFF | (out[k + 3] & 0xFF) << 16;
                    }
                    // Refresh the lookahead from the input position just past this token.
                    op = (int)readLittleEndian(input, i, 3);
                } else {
                    op = (int)readLittleEndian(input, i, 4);
                }

                k = out_index - 1;
            } else {
                // Near the end of the output everything left is a literal.
                if(out_index > lastMatchStart) {
                    // All remaining tokens are literals, so their control-word bits are known to
                    // be zero: when a word is due, its four bytes are skipped unread and header is
                    // set to the marker alone, which lasts another 31 literals.
                    while (out_index <= bufferLimit - 1) {
                        if(header == 1L) {
                            i      = i + 4;
                            header = 2147483648L;
                        }
                        out[out_index] = input[i];
                        out_index++;
                        i++;
                        header >>>= 1;
                    }
                    // The loop ends only when out is full, so the result has exactly the header's
                    // length.
                    return out;
                }

                out[out_index] = input[i];
                out_index++;
                i++;
                header >>>= 1;

                if(mode == MODE_COMPRESSED) {
                    // After a literal only positions whose three bytes are all written, up to
                    // out_index - 3, can be hashed; compress allows for this lag when it accepts a
                    // mode 1 match.
                    while(k < out_index - 3) {
                        k = k + 1;
                        int  bits = (int)readLittleEndian(out, k, 3);
                        int  hash = (bits ^ (bits >>> 12)) & 0xFFF;
                        TID[hash] = k;
                        dictionary[hash] = 1;
                    }

                    // Roll the lookahead one byte: keep bytes 1 and 2 of the old op and read the
                    // new top byte at i + 2, giving the three bytes starting at i.
                    op = ((op >> 8) & 0xFFFF) | ((input[i + 2] & 0xFF) << 16);

                } else {
                    // Same roll for mode 3, reading both upper bytes from input so op again spans
                    // four bytes from i.
                    op = ((op >> 8) & 0xFFFF) | ((input[i + 2] & 0xFF) << 16) | ((input[i + 3] & 0xFF) << 24);
                }
            }
        }
    }


    /**
     * Returns the byte size of the header of the compressed data.
     * @param input The compressed data
     * @return The size of the header, 3 or 9 bytes
     */
    public static int headerSize(byte [] input) {
        // writeHeader always sets bit 1, so data from compress always carries the 9-byte header;
        // the 3-byte form is only read.
        return (input[0] & 2) == 2 ? LONG_HEADER_SIZE : 3;
    }

    // ----------------------------------------------------------------------
    //  Helper Methods
    // ----------------------------------------------------------------------

    public static void writeLittleEndian(byte [] b, int i, long v, int l) {
        // Writes the low l bytes of v, least significant first; for example v = 0x0102 with l = 2
        // stores 0x02 then 0x01.
        for (int ii = 0; ii < l; ii++) {
            b[i + ii] = (byte) (v >>> (ii * 8));
        }
    }

    public static long readLittleEndian(byte [] b, int i, int l) {
        long   v = 0L;


        for (int ii = 0; ii < l; ii++) {
            // Masking with 0xFF before shifting stops a negative byte from sign-extending into the
            // higher bytes.
            v |= (b[i + ii] & 0xFFL) << (8 * ii);
        }


        return v;
    }


    /**
     * Fills the first nine bytes of buffer; compress calls it last for compressed output and first
     * for the stored form.
     */
    private static void writeHeader(byte [] buffer, int mode, boolean compressed, int inSize, int outSize) {

        // First byte holds the compressed flag, the long header flag and the mode.
        buffer[0] = (byte)((compressed ? ENCODING_FLAG_BIT : 0) | 2);

        // For compressed mode 1 the first byte becomes 1 | 2 | 1 << 2 | 0x40 = 0x47; bit 6 is
        // always set and is not read by decompress.
        buffer[0] |= (mode << 2);
        buffer[0] |= 0x40;
        buffer[0] |= (compressed ? 0x00 : 0);


        // Bytes 1 to 4 hold the size of the output, bytes 5 to 8 the size of the input.
        writeLittleEndian(buffer, 1, outSize, LENGTH_FIELD_SIZE);
        // decompress reads bytes 5 to 8 as the decompressed length (readOutputLength) and bytes 1
        // to 4 as the total encoded length (readInputLength); both callers pass the full encoded
        // size as outSize.
        writeLittleEndian(buffer, 5, inSize, LENGTH_FIELD_SIZE);
    }


    /**
     * Returns the encoded form with a 9-byte header, or the stored form when compression does not
     * pay off; an empty input gives an empty array with no header at all.
     */
    public static byte [] compress(byte [] input, int mode) {
        // out is a scratch buffer 400 bytes larger than the input; the result is trimmed to
        // out_index at the end.
        byte     out[]         = new byte[input.length + 400];
        int      TID[]         = new int[DICT_SIZE];
        byte     dictionary[]  = new byte[DICT_SIZE];
        // Like lastMatchStart in decompress, matches may start only at positions up to
        // input.length - 11; a shorter input has a negative limit, skips the main loop and is
        // written entirely as literals by the tail loop.
        int      bufferLimit   = input.length - TRAILER_SIZE - CHUNK_HEADER_SIZE - 1;


        // Only modes 1 and 3 are supported.
        if(mode != MODE_COMPRESSED && mode != 3) {
            throw new RuntimeException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }


        // In MODE_COMPRESSED one position is kept for each hash value.
        int  TID_compressed_placeholder[][] = null;


        // In mode 3 up to 16 positions are kept for each hash value.
        int [][]  TID_stored_placeholder     = null;


        if(mode == MODE_COMPRESSED) {
            // TID holds the 3-byte value last seen in each slot and this array its position, so a
            // match needs the stored value to equal the current one.
            TID_compressed_placeholder = new int[DICT_SIZE][1];
        } else {
            // Each slot keeps its last 16 positions in a ring indexed by the slot's insertion
            // count in dictionary.
            TID_stored_placeholder = new int[DICT_SIZE][HASH_CHAIN_LENGTH];
        }


        // No data case...
        if(input.length == 0) { //empty
            return new byte[0];
        }

        int i          = 0;                                     // input position
        int j          = LONG_HEADER_SIZE;                      // position of the current control word
        int out_index  = LONG_HEADER_SIZE + CHUNK_HEADER_SIZE;  // start of output
        int k          = 0;                                     // length of the current run of literals
        int h          = 0;
        // h holds the three bytes at i; flags starts with only the marker bit, which reaches bit 0
        // after 31 tokens and so signals that the current control word is full.
        long flags     = 2147483648L;

        if(bufferLimit >= 0) {
            h = (int)readLittleEndian(input, 0, 3);
        }

        while(i <= bufferLimit) {
            if((flags & 1L) == 1L) {
                // If compression doesn't pay off, store the input uncompressed.
                if(i > (input.length >> 2) * 3 && out_index > i - (i >> 5)) {
                    // Stored form: header with the compressed flag clear, then the input
                    // unchanged. Checked only when a control word is full: for a 1000-byte input
                    // at i = 800 it is taken when out_index exceeds 800 - 25 = 775.
                    byte [] output = new byte[input.length + LONG_HEADER_SIZE];
                    writeHeader(output,mode,false,input.length,input.length + LONG_HEADER_SIZE);
                    System.arraycopy(input, 0, output, LONG_HEADER_SIZE, input.length);
                    return output;
                }
                // The shift drops the marker, leaving the 31 token flags in bits 0 to 30 with the
                // oldest in bit 0, and bit 31 becomes the decoder's marker; a new word is then
                // reserved at the current output position.
                writeLittleEndian(out, j, flags >>> 1 | 0x80000000L, CHUNK_HEADER_SIZE);

                // Reset the flags that tell us which bytes are compressed in this chunk.
                flags = 2147483648L;
                j = out_index;
                out_index   = out_index + CHUNK_HEADER_SIZE;
            }

            if(mode==MODE_COMPRESSED) {
                int  index = (h ^ (h >>> 12)) & 0xFFF;      //hash (note: table is 4K)
                int  p     = TID_compressed_placeholder[index][0];
                int  m     = h ^ TID[index];                         //matched character sequence (3 bytes)

                TID[index]                 = h;
                TID_compressed_placeholder[index][0] = i;

                // The slot must have been used and hold the same three bytes. A distance above
                // MIN_OFFSET is needed because decompress, after a literal, has only hashed
                // positions up to three back. The alternative accepts the previous position only
                // inside a run of one byte value after at least three literals; the decoder's slot
                // then holds position i - 3 of that run, which yields the same bytes.
                if(m == 0 && dictionary[index] != 0 &&
                        (i - p > MIN_OFFSET ||
                         (i == p + 1 && k >= 3 && i > 3 && input[i] == input[i - 3] &&
                          input[i] == input[i - 2] && input[i] == input[i - 1] &&
                          input[i] == input[i + 1] && input[i] == input[i + 2]))) {
                    int  c = 0;
                    int  t = 0;
                    int  pos = i + 3;

                    // Set this token's control bit as a match; literals only shift.
                    flags = flags >>> 1 | 0x80000000L;

                    // Match points to previous location.
                    if(input[p + 3] != input[pos]) {
                        // Only three bytes match: a two-byte token with the slot in the upper 12
                        // bits and 1 in the length nibble, which decompress reads as length 3.
                        t = index << 4 | 1;
                        out[out_index + 0] = (byte)(t >>> 0);
                        out[out_index + 1] = (byte)(t >>> 8);
                        out_index   = out_index + 2;
                    } else {        // use long match

                        // Get the maximum length we can match.
                        c = input.length - 4 - i + 1 - 1;
                        // c caps the match so pos never passes input.length - 4, and the length
                        // byte limits it to 255.
                        if(c > 255) {           //limit 8bit len
                            c = 255;
                        }

                        pos = i + 4;

                        // Extend the match as far as possible.
                        if (input[p + pos - i] == input[pos]) {
                            pos = pos + 1;

                            if (input[p + pos - i] == input[pos]) {
                                pos = pos + 1;

                                // The fourth byte already matched, so pos started at i + 4; the
                                // two unbounded comparisons stay within input because i is at most
                                // input.length - 11.
                                while(input[p + pos - i] == input[pos] && pos - i < c) {
                                    pos = pos + 1;
                                }
                            }
                        }

                        t = pos - i; // t is the length of the match.

                        // Write the match information as two or three bytes.
                        if(t < 2 + 16) {
                            // Lengths 4 to 17 fit the nibble as t - 2; for example t = 10 at slot
                            // 0x457 gives 0x4578.
                            c = index << 4 | t - 2;
                            out[out_index + 0] = (byte)(c >>> 0);
                            out[out_index + 1] = (byte)(c >>> 8);
                            out_index         = out_index + 2;
                        } else {
                            // Lengths of 18 or more: the nibble stays 0 and the third byte carries
                            // t.
                            writeLittleEndian(out, out_index, t << 16 | index << 4, 3);
                            out_index += 3;
                        }
                    }
                    // Resume after the match without hashing the positions it covered.
                    h = (int)readLittleEndian(input, pos, 3);
                    i = pos;
                    k = 0;
                } else {
                    k = k + 1;
                    // Marks the slot as used; this happens only on literals.
                    dictionary[index] = 1;
                    out[out_index] = input[i];
                    i = i + 1;
                    out_index   = out_index + 1;
                    // Roll h forward one byte so it again holds the three bytes at the new i.
                    h = (h >>> 8) & 0xFFFF | (input[i + 2] & 0xFF) << 16;
                    flags >>>= 1;
                }
            } else {
                // Mode 3 rereads h at each position instead of rolling it.
                h = (int)readLittleEndian(input, i, 3);
                int  c = input.length - 4 - i + 1 - 1;            // match limit

                c = c > 255 ? 255 : c;
                int  index = (h ^ (h >>> 12)) & 0xFFF;
                // p is this slot's insertion count; as a byte it turns negative past 127, which
                // the search loop treats as all 16 entries filled.
                int  p     = dictionary[index];

                int t = 0;

                int bz = 0;

                // Look through the positions stored for this hash for the longest match.
                for(int z = 0; z < 16 && (p > z || p < 0); z++) {
                    int  r = TID_stored_placeholder[index][z];
                    // A candidate must hold the same three bytes and lie at least three bytes
                    // back.
                    if(((byte) h == input[r]) && ((byte) (h >>> 8) == input[r + 1]) && ((byte) (h >>> 16) == input[r + 2]) && r < i - 2) {
                        int  m = 3;

                        while(input[r + m] == input[i + m] && m < c) {
                            m = m + 1;
                        }

                        //find max len
                        if(m > t || (m == t && r > bz)) {
                            // Keep the longest; on a tie the larger r, the closer position, wins.
                            t = m;
                            bz = r;
                        }
                    }
                }

                // Enter i in the ring entry picked by the count's low four bits, overwriting the
                // oldest once 16 are stored.
                TID_stored_placeholder[index][p & 0xF] = i;
                dictionary[index] = (byte)(++p);

                // t is the length of the best match, r its distance back.
                int r;
                // Distances must fit in 17 bits; r is assigned only when t >= 3, because the test
                // short-circuits.
                if(t >= 3 && (r = i - bz) < 0x1FFFF) {
                    // Unlike mode 1, every position inside the match is entered into its slot's
                    // ring.
                    for(int z = 1; z < t; z++) {
                        p = i + z;
                        h = (int)readLittleEndian(input, p, 3);

                        int  index2 = (h ^ (h >>> 12)) & 0xFFF;
                        TID_stored_placeholder[index2][dictionary[index2]++ & 0xF] = p;
                    }

                    i += t;
                    flags = flags >>> 1 | 0x80000000L;

                    // Token choice, cheapest first: length 3 at distance up to 63 takes one byte;
                    // length 3 up to 16383 takes two bytes ending in 01; lengths up to 18 at
                    // distance up to 1023 take two bytes ending in 10; otherwise three bytes
                    // ending in 11 for lengths up to 33, else four bytes whose low seven bits are
                    // exactly 3.
                    if(t == 3 && r <= 0x3F) {
                        writeLittleEndian(out, out_index, r << 2, 1);
                        out_index+=1;
                    } else if(t != 3 || r > 0x3FFF) {
                        if(t > 16 + 2 || r > 0x3FF) {
                            if(t <= 32 + 1) {
                                writeLittleEndian(out, out_index, r << 7 | (t - 2) << 2 | 0x03, 3);
                                out_index += 3;
                            } else {
                                // t - 3 is at most 252 because c caps t at 255.
                                writeLittleEndian(out, out_index, r << 15 | (t - 3) << 7 | 0x03, 4);
                                out_index   += 4;
                            }
                        } else {
                            // Example: t = 10, r = 500 gives 500 << 6 | 7 << 2 | 2 = 32030, from
                            // which decompress recovers 32030 >>> 6 = 500 and ((32030 >>> 2) &
                            // 0xF) + 3 = 10.
                            writeLittleEndian(out, out_index, r << 6 | (t - 3) << 2 | 2, 2);
                            out_index+=2;
                        }
                    } else {
                        writeLittleEndian(out, out_index, r << 2 | 1, 2);
                        out_index+=2;
                    }
                } else { //match not found
                    // No match of three or more bytes: emit one literal.
                    out[out_index]=input[i];
                    i = i + 1;
                    out_index++;
                    flags >>>= 1;
                }
            }
        }


        // Bytes past the match limit are literals, flushing a full control word as the main loop
        // does.
        while(i <= input.length - 1) {                        //write remaining bytes
            if((flags & 1L) == 1L) {
                writeLittleEndian(out, j, flags >>> 1 | 0x80000000L, CHUNK_HEADER_SIZE);
                j = out_index;
                flags = 2147483648L;
                out_index=out_index+ CHUNK_HEADER_SIZE;
            }
            out[out_index]=input[i];
            i = i + 1;
            out_index++;
            flags >>>= 1;
        }

        // Shift the flags right until the lowest bit is set.
        while((flags & 1L) != 1L) {
            // Slide the marker down to bit 0 so a partial group's flags land in the low bits like
            // a full one; the bits above stay 0, and decompress returns once out is full, before
            // reaching them.
            flags >>>= 1;
        }

        // Then write the last control word.
        writeLittleEndian(out, j, flags >>> 1 | 0x80000000L, CHUNK_HEADER_SIZE);

        // Now...back to the beginning, write the compression header.
        writeHeader(out,mode,true,input.length,out_index);

        // Shrink our byte array to the proper size and return.
        byte [] output = new byte[out_index];
        // Trim the scratch buffer to the bytes written.
        System.arraycopy(out, 0, output, 0, out_index);

        return output;
    }


    public static long readOutputLength(byte[] input) {
        // Long header: bytes 5 to 8, the decompressed size; short header: byte 2 only.
        return headerSize(input) == LONG_HEADER_SIZE ? readLittleEndian(input, 5, LENGTH_FIELD_SIZE) :
                                        readLittleEndian(input, 2, 1);

    }


    public static long readInputLength(byte[] input) {
        // Long header: bytes 1 to 4, the total encoded size from writeHeader; short header: byte 1
        // only.
        return headerSize(input) == LONG_HEADER_SIZE ? readLittleEndian(input, 1, LENGTH_FIELD_SIZE) :
                                        readLittleEndian(input, 1, 1);
    }

    // ----------------------------------------------------------------------
    //  Constants
    // ----------------------------------------------------------------------

    private static final int LENGTH_FIELD_SIZE      = 4;
    private static final int LONG_HEADER_SIZE       = 9;

    public static final int SHORT_HEADER_OFFSET     = 5;
    public static final int FLAG_NONE               = 0;
    /**
     * Number of hash slots; every hash is masked with 0xFFF to stay below it.
     */
    private static final int DICT_SIZE              = 0x1000;       // 4096
    /**
     * Ring size per slot in mode 3.
     */
    private static final int HASH_CHAIN_LENGTH      = 16;
    private static final int CHUNK_HEADER_SIZE      = 4;
    /**
     * TRAILER_SIZE + CHUNK_HEADER_SIZE + 1 = 11 final bytes where no match may start.
     */
    private static final int TRAILER_SIZE           = 6;
    /**
     * A mode 1 match must reach more than this many bytes back, except in the single-byte run
     * case.
     */
    private static final int MIN_OFFSET             = 2;

    /**
     * Bit 0 of the first header byte: set for compressed data, clear for stored.
     */
    private static final int ENCODING_FLAG_BIT      = 1;

};
