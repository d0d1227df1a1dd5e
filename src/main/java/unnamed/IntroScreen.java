/*
 * Draws over the tiled backdrop in two modes. While GameWorld.playing is set, it draws a block of
 * intro text that scroll moves upward, clipped below a 50 px header. Otherwise it draws a logo and
 * a flag image with three tip lines chosen by setLevelText. When visible is false, paint draws at
 * most the logo. getBaseY and getHideY expose two vertical positions for the flag panel: the
 * screen bottom and a point two thirds down, used with the public currentY.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class IntroScreen extends Background {
    private String line1;
    private String line2;
    private String line3;
    private volatile int tick;

    private int screenWidth;
    private int screenHeight;
    private int centerX;
    private int textY;

    private Image flagImage;
    private int baseY;

    private int hideY;
    public int currentY;
    public int scrollY;
    private LevelMap map;
    public boolean visible;
    private BitmapFont textRenderer;

    private int panelHeight;

    private final Font font;

    public IntroScreen(Config config, int width, int height, LevelMap map) {
        super(config);
        this.tick = 0;
        this.panelHeight = 240;
        Font.getFont(0, 1, 8);
        this.font = Font.getFont(0, 0, 8);
        this.map = map;
        this.flagImage = config.flagImage;
        this.screenWidth = width;
        this.screenHeight = height;
        this.centerX = this.screenWidth / 2;
        // The text starts 15 px above the bottom and scrolls up from there.
        this.scrollY = this.screenHeight - 15;
        this.baseY = height;
        // Two thirds of the way down: a height of 320 gives 320 - 106 = 214.
        this.hideY = height - height / 3;
        this.currentY = this.baseY;


        textRenderer = new BitmapFont();
    }

    /**
     * Sets the tip lines for a map tile code. Labels 1 to 3 set only line1 to an empty string and
     * leave line2 and line3 as they were. A code that matches nothing keeps all three. The checks
     * run in order, so a tile code equal to 1, 2 or 3 is caught by the earlier branch.
     */
    public final void setLevelText(int label) {
        if (label == 1) {
            this.line1 = "";
        } else if (label == 2) {
            this.line1 = "";
        } else if (label == 3) {
            this.line1 = "";
        } else if (label == map.tileBridge) {
            this.line1 = "This is bridge,";
            this.line2 = "Move Fast";
            this.line3 = "or loose life";
        } else if (label == map.tileEnemy) {
            this.line1 = "This is Enemy ";
            this.line2 = "jump Over enemy";
            this.line3 = "or loose life";
        } else if (label == map.tileBalloon) {
            this.line1 = "It's Balloon";
            this.line2 = " fly Around";
            this.line3 = " to Exit Door";
        } else if (label == map.tileFlag) {
            this.line1 = "It's flag,";
            this.line2 = "grab to win";
            this.line3 = "level";
        } else if (label == map.tileBalloonPath) {
            this.line1 = "It's Ballon Path";
            this.line2 = "follow it for";
            this.line3 = "EXIT Door";
        }

    }

    public final int getBaseY() {
        return this.baseY;
    }

    public final int getHideY() {
        return this.hideY;
    }

    /**
     * Scrolls the intro up 4 px per call and hides it once its top has scrolled 12 font lines above
     * the screen, when its last line has left.
     */
    public final void scroll() {
        // For example, with height 320 and a 12 px font the text starts at 305 and the limit is
        // -144, so it takes 113 calls to hide.
        this.scrollY -= 4;
        if (this.scrollY <= -12 * this.font.getHeight()) {
            this.visible = false;
        }

    }

    public final void paint(Graphics g, int width, int height) {
    	// The logo is drawn before the visibility check, so outside play it still appears when the
    	// intro is hidden.
    	if(!GameWorld.playing) {
	    	g.drawImage(config.logoImage, width/2 ,
	    			config.headerImage.getHeight()+5, 
	    			Graphics.HCENTER | Graphics.TOP);
    	}

        if (!this.visible) {
            return;
        }
        
        
        if (GameWorld.playing) {
        	
            super.paint(g, width, height);
            // The clip hides the top 50 px so scrolling text passes under the header; it is reset
            // to the full screen before returning.
            g.clipRect(0, 50, this.screenWidth, this.screenHeight-50);
            g.setColor(0xffffff);
            // Each line sits one font height below the one before, with 20 extra px after the
            // title. line1 goes straight to drawString, while the other lines pass through
            // drawLine's range check.
            this.textY = this.scrollY;
            // Anchor 65 is Graphics.HCENTER | Graphics.TOP.
            drawLine(g, "===GAME INTRO===", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight() + 20;
            g.drawString(this.line1, this.centerX, this.textY, 65);
            this.textY += this.font.getHeight();
            drawLine(g, "Super Orio needs four", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "magic Flags to win Level.", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "Perform Adventures & help", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "Orio to grab 4 Flags.", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "Orio has 5 Lives to survive.", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "Jump over the enemy to kill", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "and don't strike with ", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "enemy else you'll loose life", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "==============================", this.centerX, this.textY, 65, (height));
            this.textY += this.font.getHeight();
            drawLine(g, "Best Of Luck", this.centerX, this.textY, 65, height);
            this.textY += this.font.getHeight();
            drawLine(g, "GO !!", this.centerX, this.textY, 65, (height));
            this.textY += this.font.getHeight();
            g.setClip(0,0 ,this.screenWidth, this.screenHeight);
            return;
        }
        // Flag panel: the flag image is centered two thirds across at currentY. The three tip
        // lines are drawn 15 px apart around currentY, shifted left by a quarter of the flag
        // width.
        GameWorld.playing = false;        
        g.setColor(0x000000);
        g.setFont( Font.getFont( Font.FACE_MONOSPACE, 0, Font.SIZE_SMALL ) );
        g.getFont().getHeight();
        g.drawImage(this.flagImage,width - width/3 ,this.currentY ,3);
        textRenderer.drawText(this.line1,width - width/3 -flagImage.getWidth()/4,this.currentY-15, g ,3);
        textRenderer.drawText(this.line2,width - width/3-flagImage.getWidth()/4,this.currentY, g ,3);
        textRenderer.drawText(this.line3,width - width/3-flagImage.getWidth()/4,this.currentY+15, g ,3);
        
        
    }

    /**
     * Draws s only when 0 < y < limit, so lines scrolled above the top or past the paint height
     * are skipped.
     */
    private static void drawLine(Graphics g, String s, int x, int y, int anc, int limit) {
        if (y < limit && y > 0) {
            g.drawString(s, x, y, 65);
        }

    }

	
}
