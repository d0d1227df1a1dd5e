package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Frame sizes and the shared images of a game, loaded once per GameWorld.
 */
public final class Config {
    /** Map grid and patrol block size; Actor.canMoveTo works on 32 px cells. */
    public final int cellSize = 32;
    /** Frame size of the hero, the enemies, bridges and balloons. */
    public final int tileSize = 32;
    /** Frame size of a beaten enemy's effect. */
    public final int effectSize = 32;
    public final Image spriteSheet;
    public final Image backgroundTile;
    public final Image gameOverImage;
    public final Image flagImage;
    public final Image logoImage;
    public final Image headerImage;
    public final Image bannerImage;
    /** Four star frames side by side. */
    public final Image frameImage;
    public final Image glowImage;
    /** Ten glow frames side by side. */
    public final Image glowSheet;
    public final Image flagSlideImage;
    public final int[] flagSlideFrames = { 0, 1, 2, 3 };
    public final Image shotImage;

    /**
     * Loads all twelve images at construction; any of them can be null after a failed load.
     */
    public Config(int width, int height) {
        this.spriteSheet = load("sprites.png");
        this.backgroundTile = load("panel_tile.png");
        this.gameOverImage = load("game_over.png");
        this.flagImage = load("caption.png");
        this.logoImage = load("logo.png");
        this.headerImage = load("header.png");
        this.bannerImage = load("banner.png");
        this.frameImage = load("stars.png");
        this.glowImage = load("glow.png");
        this.glowSheet = load("glow_sheet.png");
        this.flagSlideImage = load("flag_slide.png");
        this.shotImage = load("shot.png");
    }

    /**
     * The leading slash resolves the name from the root of the application's resources. It prints
     * the name and returns null on an IOException; static initializers also call this, so a
     * missing file there gives a null image rather than a failed class load.
     */
    static Image load(String name) {
        try {
            return Image.createImage("/" + name);
        } catch (IOException e) {
            System.out.println("config class:error in load image " + name);
            return null;
        }
    }
}
