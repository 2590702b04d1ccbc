/*
 * Encodes bytes as Base32 text with a caller-supplied alphabet, which needs at least 32 characters
 * because indexes run from 0 to 31. Input is read in 5-byte blocks, and each block's 40 bits
 * become eight 5-bit indexes into the alphabet. A partial last block writes fewer characters,
 * optionally followed by '=' up to eight.
 */
package app.util;

import java.io.ByteArrayOutputStream;

public class Base32Encoder {
    private String alphabet;
    private boolean padding;
    private boolean lowerCase;

    public Base32Encoder(String alphabet, boolean padding, boolean lowerCase) {
        this.alphabet = alphabet;
        this.padding = padding;
        this.lowerCase = lowerCase;
    }

    public String encode(byte[] input) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        // Split input into blocks of 5 (because of 40 bits)
        for (int block = 0; block < (input.length + 4) / 5; block++) {
            // Collect the block's five bytes as unsigned octets
            short[] octets = new short[5];
            // Drops by one for each missing byte; with 7 input bytes the second block counts 2.
            int contentInBlock = 5;
            // Add input bytes to block
            for (int blockIndex = 0; blockIndex < 5; blockIndex++) {
                int byteIndex = block * 5 + blockIndex;
                if (byteIndex < input.length) {
                    short octet = (short) input[byteIndex];
                    // Removes sign extension, so byte -1 becomes 255 and the shifts below see only
                    // 8 bits.
                    octet = (short) (octet & 0xff);
                    octets[blockIndex] = octet;
                } else {
                    octets[blockIndex] = 0;
                    contentInBlock--;
                }
            }

            // Number of output characters to replace by padding
            int paddingCount = paddingForBytes(contentInBlock);

            // Splits the 40 bits into eight 5-bit values, high bits first; index 1 joins the low 3
            // bits of byte 0 with the top 2 bits of byte 1.
            int[] sexts = new int[8];
            sexts[0] = (byte) ((octets[0] >> 3) & 0x1f);
            sexts[1] = (byte) (((octets[0] & 0x07) << 2) | ((octets[1] >> 6) & 0x03));
            sexts[2] = (byte) ((octets[1] >> 1) & 0x1f);
            sexts[3] = (byte) (((octets[1] & 0x01) << 4) | ((octets[2] >> 4) & 0x0f));
            sexts[4] = (byte) (((octets[2] & 0x0f) << 1) | ((octets[3] >> 7) & 0x01));
            sexts[5] = (byte) ((octets[3] >> 2) & 0x1f);
            sexts[6] = (byte) (((octets[3] & 0x03) << 3) | ((octets[4] >> 5) & 0x07));
            sexts[7] = (byte) (octets[4] & 0x1f);

            // Encode sexts
            for (int sext = 0; sext < 8 - paddingCount; sext++) {
                // Writes only 8 - paddingCount characters; for example 2 trailing bytes give
                // 8 - 4 = 4 characters.
                char cypher = alphabet.charAt(sexts[sext]);
                if (lowerCase) {
                    cypher = Character.toLowerCase(cypher);
                }
                output.write(cypher);
            }

            // Add padding
            if (padding) {
                for (int sext = 8 - paddingCount; sext < 8; sext++) {
                    output.write('=');
                }
            }
        }

        return new String(output.toByteArray());
    }

    // Number of padding characters for a block holding the given number of bytes
    private static int paddingForBytes(int bytes) {
        // A block of n bytes needs ceil(8n/5) characters; 3 bytes give 24 bits, so 5 characters
        // and 3 of 8 padded. Each block holds at least one byte.
        switch (bytes) {
            case 1:
                return 6;
            case 2:
                return 4;
            case 3:
                return 3;
            case 4:
                return 1;
            case 5:
                return 0;
            default:
                return -1;
        }
    }

}
