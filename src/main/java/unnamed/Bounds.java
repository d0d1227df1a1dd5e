package unnamed;

/**
 * Three extents; Particle keeps its position in width and height and its fall limit in depth.
 */
public class Bounds {
    public int width;
    public int height;
    public int depth;

    public Bounds() {
    }
}
