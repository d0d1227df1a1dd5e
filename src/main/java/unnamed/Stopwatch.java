/*
 * Holds a base and an offset time value for callers, and now returns the current system time in
 * milliseconds while also storing it.
 */
package unnamed;

public final class Stopwatch
{
    private long timestamp;
    private long base;
    private long offset;
    
    public Stopwatch() {
        // The offset starts at 0, and the base keeps Java's default of 0 until it is set.
        this.offset = 0L;
    }
    
    public final long now() {
        return this.timestamp = System.currentTimeMillis();
    }
    
    public final void setOffset(final long offset) {
        this.offset = offset;
    }
    
    public final long getOffset() {
        return this.offset;
    }
    
    public final void setBase(final long base) {
        this.base = base;
    }
    
    public final long getBase() {
        return this.base;
    }
}
