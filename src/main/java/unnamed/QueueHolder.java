package unnamed;

import java.util.Vector;

/**
 * Holds no fields, so constructing it has no lasting effect.
 */
public final class QueueHolder {
    /** Allocates two vectors that are not kept. */
    public QueueHolder() {
        // Results are discarded.
        new Vector();
        new Vector();
    }
}
