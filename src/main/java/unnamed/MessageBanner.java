/*
 * Draws an in-game message banner or a results screen. setMessage picks two text lines for a
 * message code, while code 8 switches to results mode. While visible is true, paint draws either
 * the banner image at slideX with its two lines, or a centred glow image with an animated glow
 * sprite and up to four animated stars. reset returns to banner mode and hides it. slideX is
 * public and starts at startX, and getStartX and getTargetX expose the two ends of its slide.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MessageBanner
{
    private Image bannerImage;
    public String line1;
    public String line2;
    public int slideX;
    private int startX;
    private int targetX;
    public boolean visible;
    private volatile int pending;
    private Image glowImage;
    private int state;
    private Sprite starSprite;
    private Sprite glowSprite;
    public boolean hasStar1;
    public boolean hasStar2;
    public boolean hasStar3;
    public boolean hasStar4;
    private Image frameImage;
    private int glowX;
    private int glowY;
    private int starX;
    private int starY;
    private Config game;
    private int frameCount;
    public int starTotal;
    
    public MessageBanner(final Config game, final int screenWidth, final int screenHeight) {
        this.frameCount = 0;
        this.pending = 0;
        this.starTotal = 4;
        this.bannerImage = game.bannerImage;
        this.game = game;
        this.frameImage = game.frameImage;
        // Starting one banner width left of x 0 places the banner fully off screen.
        this.startX = -this.bannerImage.getWidth();
        this.slideX = this.startX;
        this.targetX = 20;
        this.glowImage = game.glowImage;
        this.starSprite = makeSprite(4, this.frameImage);
        this.glowSprite = makeSprite(10, this.game.glowSheet);
        // The layout is relative to a 200 pixel box centred on the screen; on a 240 by 320 screen
        // the glow sits at (70, 120) and the first star at (64, 214).
        this.glowX = (screenWidth - 200) / 2 + 50;
        this.glowY = (screenHeight - 200) / 2 + 60;
        this.starX = (screenWidth - 200) / 2 + 44;
        this.starY = (screenHeight - 200) / 2 + 154;
        final BitmapFont font = new BitmapFont();
    }
    
    private static Sprite makeSprite(final int frameCount, final Image image) {
        // Frames are laid out side by side, so each frame is the image width divided by frameCount
        // wide and the full image height tall.
        return new Sprite(image, image.getWidth() / frameCount, image.getHeight());
    }
    
    public final void setMessage(final int messageType) {
        // Codes 3 to 6 share one text, code 8 only changes state and keeps the previous lines, and
        // unknown codes change nothing. The text codes do not reset state, so after code 8 results
        // mode stays until reset.
        switch (messageType) {
            case 0: {
                this.line1 = "GAME TOUR";
                this.line2 = "Visit Game!";
                break;
            }
            case 1: {
                this.line1 = "Wow !You've";
                this.line2 = "beaten enemy!";
                break;
            }
            case 2: {
                this.line1 = "Ohh! Orio";
                this.line2 = "lost 1 Life!";
                break;
            }
            case 6:
            case 5:
            case 4:
            case 3: {
                this.line1 = "Congrates";
                this.line2 = "Found Flag!";
                break;
            }
            case 7: {
                this.line1 = "Slider";
                this.line2 = "";
                break;
            }
            case 8: {
                this.state = messageType;
                break;
            }
            case 9: {
                this.line1 = "Game Starts,";
                this.line2 = "GO !!";
                break;
            }
        }
    }
    
    public final int getStartX() {
        return this.startX;
    }
    
    public final int getTargetX() {
        return this.targetX;
    }
    
    public final void reset() {
        this.state = 0;
        this.visible = false;
    }
    
    public final void paint(final Graphics graphics, final int screenWidth, final int screenHeight) {
        if (!this.visible) {
            return;
        }
        // Anchor 3 centres the glow image on the screen centre.
        if (this.state == 8) {
            graphics.drawImage(this.glowImage, screenWidth / 2, screenHeight / 2, 3);
            this.glowSprite.setPosition(this.glowX, this.glowY);
            this.glowSprite.paint(graphics);
            // The glow animation advances on every second paint call, half the rate of the stars.
            if (this.frameCount % 2 == 0) {
                this.glowSprite.nextFrame();
            }
            ++this.frameCount;
            // One star sprite is reused for each slot, and every drawn star advances its frame, so
            // neighbouring stars show successive frames.
            if (this.hasStar1) {
                this.starSprite.setPosition(this.starX, this.starY);
                this.starSprite.paint(graphics);
                this.starSprite.nextFrame();
            }
            if (this.hasStar2) {
                this.starSprite.setPosition(this.starX + 23, this.starY);
                this.starSprite.paint(graphics);
                this.starSprite.nextFrame();
            }
            if (this.hasStar3) {
                this.starSprite.setPosition(this.starX + 48, this.starY);
                this.starSprite.paint(graphics);
                this.starSprite.nextFrame();
            }
            if (this.hasStar4) {
                this.starSprite.setPosition(this.starX + 73, this.starY);
                this.starSprite.paint(graphics);
                this.starSprite.nextFrame();
            }
        }
        else {
            // Uses a monospace, plain, medium font, and anchor 20 draws from the top-left corner.
            // The banner top sits at a quarter of the screen height, the first text line at a
            // fifth of the height plus half the banner height, and the second line one font height
            // lower.
            graphics.setFont(Font.getFont(32, 0, 0));
            final int height = graphics.getFont().getHeight();
            graphics.setColor(0, 255, 0);
            graphics.drawImage(this.bannerImage, this.slideX, screenHeight / 4, 20);
            graphics.drawString(this.line1, this.slideX + 20, screenHeight / 5 + this.bannerImage.getHeight() / 2, 20);
            graphics.drawString(this.line2, this.slideX + 20, screenHeight / 5 + this.bannerImage.getHeight() / 2 + height, 20);
        }
    }
    
}
