/*
 * A five-entry main menu drawn over a fixed background image. The constructor loads the images,
 * and layout stacks the entries in a column centered on the background, starting a third of the
 * way down it. Each paint widens a centered clip so the menu opens out from the middle. It then
 * draws a landscape warning if the background width is more than 25 px off the view width;
 * otherwise it draws the background, a sound or mute icon and the entries.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenu extends Menu {
    private final Image backgroundImage;
    private int viewWidth;
    private int viewHeight;
    public int menuWidth;

    private int slideOffset;
    private int offsetX;
    private int designWidth;
    private Image soundIcon;
    private Image muteIcon;
    private int iconY;
    public boolean soundOn;

    public MainMenu(int w, int h, MenuListener l) {
        // The five slots are filled in order; the slot index is the value handed to the listener
        // when that entry is chosen.
        super(5, w, h, l);
        this.menuWidth = 0;
        this.slideOffset = 0;
        this.designWidth = 320;
        this.soundOn = true;
        int y = h;
        int x  = w;

        backgroundImage = loadImage("menuBackImage.png");
        this.menuWidth = backgroundImage.getWidth();

        // createSprite cuts each image into two stacked frames, each half its height.
        setItem(0, new MenuItem(createSprite("resume.png", 2)));
        setItem(1, new MenuItem(createSprite("new_game.png", 2)));
        setItem(2, new MenuItem(createSprite("help.png", 2)));
        setItem(3, new MenuItem(createSprite("about.png", 2)));
        setItem(4, new MenuItem(createSprite("exit.png", 2)));
        
        this.soundIcon = loadImage("sound.png");
		this.muteIcon = loadImage("mute.png");
		iconY = 4;

        this.layout(x, y);
    }

    public final void layout(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;


        if (this.designWidth == height) {
            this.offsetX = 0;
        } else {
            // This centers the 320 px design width: a width of 360 gives (360 - 320) / 2 = 20.
            this.offsetX = (width - this.designWidth) / 2;
        }

        int w = this.backgroundImage.getWidth();
        int h = this.backgroundImage.getHeight();
        int i = (width - w) / 2;
        int z;
        // When the background is at least as tall as the view, the column top falls back to
        // offsetX recomputed from the height. For example, height 320 with a 400 px image gives z
        // = -40, which becomes (320 - 320) / 2 = 0.
        if ((z = (height - h) / 2) <= 0) {
            if (this.offsetX == height)
                this.offsetX = 0;
            else
                this.offsetX = (height - this.designWidth) / 2;
            z = this.offsetX;
        }

        w = Math.min(width, w);
        h = Math.min(height, h);
        // Entries are centered on the background's middle and start a third of the way down the
        // clamped height. Height 480 with a 400 px image gives y = 40 + 133 = 173, and each later
        // entry goes below the one before by that entry's height.
        int x = i + this.backgroundImage.getWidth() / 2;
        int y = z + h / 3;

        for (int j = 0; j < this.size(); ++j) {
            MenuItem s;
            (s = this.getItem(j)).setPosition(x, y);
            y += s.getHeight();
        }

    }

    protected final void paintItems(Graphics g) {
    	g.setColor(0, 128, 0);
		g.fillRect(0, 0, viewWidth, viewHeight);

        // The clip spans slideOffset on each side of the center and grows by a 25th of the width
        // per paint until it passes the full width.
        g.setClip(this.viewWidth / 2 - this.slideOffset, 0, this.slideOffset << 1, this.viewHeight);
        if (this.slideOffset <= this.viewWidth)
            this.slideOffset += this.viewWidth / 25;

        // The 25 px tolerance lets the menu show on screens slightly off the image width; a 240 px
        // image on a 320 px view differs by 80 and shows the warning instead.
        if (Math
                .abs(this.backgroundImage.getWidth() - this.viewWidth) > 25) {
            int i = this.viewWidth / 2;
            g.setColor(16777215);
            Font f = Font.getFont(0, 0, 8);
            int textY = this.viewHeight / 2 - 4 * f.getHeight();
            g.setFont(f);
            g.drawString("Landscape view is not", i, textY, 65);
            textY += f.getHeight() + 1;
            g.drawString("supported. Please switch", i, textY, 65);
            g.drawString("back to Portrait view", i, textY + (f.getHeight() + 1), 65);
        } else {
            g.drawImage(this.backgroundImage, this.viewWidth / 2, this.viewHeight / 2, 3);
            
            if (!soundOn) {
    			g.drawImage(soundIcon, iconY, viewHeight, Graphics.LEFT | Graphics.BOTTOM);
    		}  else {
    			g.drawImage(muteIcon, iconY, viewHeight, Graphics.LEFT | Graphics.BOTTOM);
    		}

            super.paintItems(g);
        }

    }

   
}
