package unnamed;

/**
 * A position and a limit; Particle keeps its position in x and y and its fall limit in depth.
 */
public class Bounds {
    public int x;
    public int y;
    public int depth;

    /**
     * All three fields start at zero until the caller sets them.
     */
    public Bounds() {
    }
}
