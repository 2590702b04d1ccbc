/*
 * Holds a long whose masked bits can be overwritten, reporting whether anything changed.
 */
package app.util;

public class MaskedLong {
    private long value;

    public MaskedLong() {
        this(0L);
    }

    public MaskedLong(long value) {
        this.value = value;
    }

    public boolean setMasked(long newValue, long mask) {
        long oldValue = value;
        // Value 0xF0, mask 0x0F and new value 0xFF give 0xFF, so true is returned.
        value = (value & ~mask) | (newValue & mask);
        return value != oldValue;
    }

}
