/*
 * Runs one level of the platform game: loadLevel builds the map, hero and object groups and stacks
 * their sprites in a LayerManager, updateGame advances them from a key bitmask, and paint
 * positions the camera, draws everything and checks for a win or a loss. When active is set, a
 * level opens with an attract sequence: while the static playing flag is true the intro text
 * scrolls, then the camera walks between waypoint cells and shows a caption at each. With active
 * cleared, keys drive the hero and the flag, banner and panel logic runs. setMode or loadLevel
 * must run before paint or updateGame, since both dereference objects created there.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.LayerManager;

public final class GameWorld {
    /**
     * Moves on once per breakable tile on every minimap draw and is never reset, so which tiles
     * are drawn red shifts from draw to draw.
     */
    private int blinkCounter;
    /**
     * Counts the ticks the flyover caption holds at its raised position; it counts to 50 before
     * the caption moves back.
     */
    private int pauseTimer;
    public boolean ready;
    /**
     * Minimap scale in percent of the level size; marker sizes are 32 times their scale divided by
     * 70, giving 3 pixels here and 6 for markerScale.
     */
    private int mapScale;
    private int markerScale;
    public int score;
    public int lives;
    public MessageBanner hud;
    private Config config;
    private LayerManager layers;
    private Hud statusBar;
    private GameOverPanel gameOverPanel;
    private LevelCompletePanel completePanel;
    private int screenWidth;
    private int screenHeight;
    public int currentLevel;
    private EnemyGroup enemies;
    private BridgeGroup bridges;
    private BlockGroup blocks;
    private LevelMap levelData;
    private Hero player;
    private PickupGroup items;
    private int cameraX;
    private int cameraY;
    private BalloonGroup balloons;
    private EffectPool effects;
    private TrapGroup traps;
    /**
     * Static, so it is shared by every GameWorld: true while the intro text scrolls, and written
     * and read by saveState and loadState.
     */
    public static boolean playing = false;
    /**
     * Guards the whole of updateGame; it is cleared while paused and when a win or game-over panel
     * comes up.
     */
    private boolean canInput = true;
    private javax.microedition.lcdui.game.Sprite slideSprite;
    public boolean active;
    /**
     * Index into waypoints of the cell the flyover is heading for; the flyover ends when it
     * reaches 5.
     */
    private int checkpointIndex;
    private IntroScreen intro;
    /**
     * Flyover camera centre in pixels; it steps by 4 toward scrollTarget, which is a cell
     * coordinate times 32, so both stay multiples of 4 and meet exactly.
     */
    private int scrollX;
    private int scrollY;
    private int scrollTargetX;
    private int scrollTargetY;
    /**
     * climbing marks the flyover caption on its way back to its base Y, so the rising branch does
     * not catch it again; descending does the same for the banner slide-out during play.
     */
    private boolean climbing;
    private boolean descending;
    /**
     * True while the flyover camera travels to the next waypoint, false while its caption is
     * shown.
     */
    private boolean walking;
    private Vector waypoints;
    /**
     * Each marker records that one of the five waypoint cell values has been found, so only the
     * first matching cell of each value is added.
     */
    private boolean markerB;
    private boolean markerA;
    private boolean markerC;
    private boolean markerD;
    private boolean markerE;
    public VirtualKeys overlay;
    private SoundPlayer soundPlayer;
    private Random random;
    private Particle[] sparkles;

    /**
     * Builds only the objects that outlive a level; level content stays null until setMode or
     * loadLevel runs. config is created first because the panels, the status bar and the key
     * overlay all take it.
     */
    public GameWorld(int width, int height, SoundPlayer listener) {
        this.blinkCounter = 1;
        this.pauseTimer = 0;
        this.ready = false;
        this.mapScale = 7;
        this.markerScale = 15;
        this.score = 0;
        this.lives = 5;
        this.hud = null;
        this.active = true;
        this.checkpointIndex = 0;
        this.intro = null;
        this.climbing = false;
        this.descending = false;
        this.walking = true;
        this.waypoints = null;
        this.markerB = false;
        this.markerA = false;
        this.markerC = false;
        this.markerD = false;
        this.markerE = false;
        this.overlay = null;
        this.config = new Config(width, height);
        this.setViewSize(width, height);
        this.statusBar = new Hud(this.config, width);
        this.soundPlayer = listener;
        this.gameOverPanel = new GameOverPanel(this.config);
        this.completePanel = new LevelCompletePanel(this.config);
        this.currentLevel = 1;
        this.overlay = new VirtualKeys(width, height, this.config);
    }

    /**
     * Level 1 opens with the intro scroll and the flyover; any other level starts straight in
     * play. The flags are set before loadLevel because it reads active to choose the status-bar
     * label.
     */
    public final void setMode(int level) {
        this.currentLevel = level;
        this.gameOverPanel.deactivate();
        this.completePanel.deactivate();
        if (this.currentLevel == 1) {
            this.active = true;
            playing = true;
        } else {
            this.active = false;
            playing = false;
        }

        this.loadLevel(this.currentLevel);
    }

    /**
     * Resets lives to 5 and score to 0 and replaces every level object, so one call serves a fresh
     * start, a retry after game over and the next level.
     */
    public final void loadLevel(int level) {
        this.gameOverPanel.deactivate();
        this.completePanel.deactivate();
        this.lives = 5;
        this.score = 0;
        this.canInput = true;
        this.climbing = false;
        this.descending = false;
        this.statusBar.hasFlag1 = false;
        this.statusBar.hasFlag2 = false;
        this.statusBar.hasFlag3 = false;
        this.statusBar.hasFlag4 = false;
        this.markerB = false;
        this.markerA = false;
        this.markerC = false;
        this.markerD = false;
        this.markerE = false;
        this.waypoints = new Vector();
        // The map is loaded first because every object built below is placed from levelData.
        this.levelData = LevelMap.loadLevel(level, this.config);
        this.hud = new MessageBanner(this.config, this.screenWidth, this.screenHeight);
        this.intro = new IntroScreen(this.config, this.screenWidth, this.screenHeight, this.levelData);
        this.intro.setLevelText(level);
        this.player = new Hero(this.levelData, this.config, this.createPlayerListener());
        this.player.hero = this.player;
        // Frames are 32x32; the sprite stays hidden until startFlagSlide shows it.
        this.slideSprite = new javax.microedition.lcdui.game.Sprite(this.config.flagSlideImage, 32, 32);
        this.slideSprite.setFrameSequence(this.config.flagSlideFrames);
        this.slideSprite.setVisible(false);
        this.items = new PickupGroup(this.levelData, this.config, new ItemRemover(this));
        this.enemies = new EnemyGroup(this.levelData, this.levelData.getEnemyCount(), this.config, this.createPlayerListener());
        this.balloons = new BalloonGroup(this.levelData, this.config, this.createPlayerListener());
        this.bridges = new BridgeGroup(this.levelData, this.config, this.createPlayerListener());
        int layerLevel = level;
        // The effect pool holds two slots per possible shooter, the hero plus each enemy; for
        // example, 6 enemies give 14 slots.
        int count = 1 + this.levelData.getEnemyCount();
        // LayerManager draws lower indices on top, so the append order below stacks effects
        // highest, then traps, hero, pickups, slide sprite, blocks, balloons, enemies, bridges and
        // the ground layer, with the back layer lowest.
        this.layers = new LayerManager();
        this.effects = new EffectPool(count * 2, this.config);
        this.effects.addTo(this.layers);
        this.blocks = new BlockGroup(this.levelData, this.levelData.getItemCount(), this.config, new MoveChecker(this));
        this.traps = new TrapGroup(this.levelData, this.config, new DropController(this));
        this.traps.addTo(this.layers);
        this.layers.append(this.player.getSprite());
        this.items.addTo(this.layers);
        this.layers.append(this.slideSprite);
        this.blocks.addTo(this.layers);
        this.balloons.addTo(this.layers);
        this.enemies.addTo(this.layers);
        this.bridges.addTo(this.layers);
        this.layers.append(this.levelData.createGroundLayer(layerLevel));
        this.layers.append(this.levelData.createBackLayer(layerLevel));
        this.random = new Random();
        // Gives between 20 and 39 sparkles at x 0..screenWidth-3 and y 0..screenHeight-3; nextInt
        // needs a positive bound, so both screen sides must exceed 2.
        count = this.random.nextInt(20) + 20;
        this.sparkles = new Particle[count];

        for(int index = 0; index < count; ++index) {
            this.sparkles[index] = new Particle(this.random.nextInt(this.screenWidth - 2), this.random.nextInt(this.screenHeight - 2), this.screenWidth, this.screenHeight);
        }

        // Label 4 goes only to an active level 1; level 1 without the intro and any other level up
        // to 6 get 7, and higher levels get 0.
        if (this.active && level == 1) {
            this.statusBar.leftLabel = 4;
        } else if (level <= 6) {
            this.statusBar.leftLabel = 7;
        } else {
            this.statusBar.leftLabel = 0;
        }

        // Entity states are set only after every group exists and is layered.
        this.initEntities();
        if (level == 1) {
            this.checkpointIndex = 0;
            this.walking = true;
            this.collectWaypoints();
            // The markers are cleared again after collection; only collectWaypoints reads them.
            this.markerC = false;
            this.markerA = false;
            this.markerB = false;
            this.markerD = false;
            this.markerE = false;
            // The first collected cell becomes the first flyover target in pixels (cell times 32);
            // elementAt throws ArrayIndexOutOfBoundsException if the map held none of the five
            // cell values.
            Point start = (Point)this.waypoints.elementAt(0);
            this.scrollTargetX = start.x << 5;
            this.scrollTargetY = start.y << 5;
        }

    }

    /**
     * Besides drawing, this method holds the win and loss checks, so outcomes are detected on
     * repaint rather than in updateGame. Groups are refreshed before the LayerManager paints, and
     * the panels are drawn last so they cover everything.
     */
    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.statusBar.lives = this.lives;
        this.statusBar.displayScore = this.score;
        // During the flyover (active and the intro scroll finished) the camera centres on scrollX
        // and scrollY; during the intro scroll and in play it follows the hero.
        if (this.active && !playing) {
            this.centerCamera(this.scrollX, this.scrollY);
        } else {
            this.followPlayer();
        }

        // Anchor 20 is TOP|LEFT, and the image is drawn at screen origin, so it does not scroll
        // with the camera.
        graphics.drawImage(this.levelData.backImage, 0, 0, 20);
        this.effects.refresh();
        this.player.refresh();
        this.items.refresh();
        this.blocks.refresh();
        this.balloons.refresh();
        this.enemies.refresh();
        this.bridges.refresh();
        this.traps.refresh();
        this.layers.paint(graphics, 0, 0);
        if (this.active) {
            this.intro.paint(graphics, this.screenWidth, this.screenHeight);
        }

        this.hud.paint(graphics, this.screenWidth, this.screenHeight);

        for(int index = 0; index < this.sparkles.length; ++index) {
            this.sparkles[index].draw(graphics);
        }

        // A win needs all four flags plus reaching the goal; the isActive check opens the panel
        // only once, however many frames follow.
        if (this.statusBar.hasFlag1 && this.statusBar.hasFlag2 && this.statusBar.hasFlag3 && this.statusBar.hasFlag4 && this.player.hitGoal) {
            this.hud.reset();
            this.gameOverPanel.deactivate();
            this.statusBar.leftLabel = 1;
            if (!this.completePanel.isActive()) {
                this.completePanel.show(this.score, this.currentLevel);
                this.canInput = false;
            }
        } else if (this.player.hitGoal) {
            this.player.hitGoal = false;
            this.hud.line1 = "Remaining Flag/s";
            this.hud.line2 = "Number" + this.hud.starTotal;
            this.hud.visible = true;
        }

        // leftLabel becomes 2 at once when lives is 0; after an ordinary death it changes only on
        // frames after the game-over panel is already up.
        if (this.player.dead || this.lives == 0) {
            this.completePanel.deactivate();
            if (this.lives != 0 && this.gameOverPanel.isActive()) {
                this.statusBar.leftLabel = 2;
            } else if (this.lives == 0) {
                this.statusBar.leftLabel = 2;
            }

            if (!this.gameOverPanel.isActive()) {
                this.gameOverPanel.show(this.score, this.currentLevel);
                this.canInput = false;
            }
        }

        // This draw order puts the win panel over the HUD and the game-over panel over everything.
        this.overlay.paint(graphics, this.screenWidth, this.screenHeight);
        this.statusBar.paintHud(graphics, this.screenWidth, this.screenHeight);
        this.completePanel.paint(graphics, this.screenWidth, this.screenHeight);
        this.gameOverPanel.paint(graphics, this.screenWidth, this.screenHeight);
    }

    /**
     * Block i gets item type i and enemy i gets enemy type i, so both groups must follow the order
     * of the level's lists. Each enemy's enemy field is also set to point at itself.
     */
    private void initEntities() {
        this.player.reset();
        Balloon[] tanks = this.balloons.getAll();

        for(int index = 0; index < tanks.length; ++index) {
            tanks[index].restart();
        }

        PatrolBlock[] units = this.blocks.getUnits();

        for(int index = 0; index < units.length; ++index) {
            units[index].setState(this.levelData.getItemType(index));
        }

        Bridge[] timedSprites = this.bridges.getAll();

        for(int index = 0; index < timedSprites.length; ++index) {
            timedSprites[index].restart();
        }

        this.traps.draw();
        this.items.syncPositions();
        Enemy[] actors = this.enemies.toArray();

        for(int index = 0; index < actors.length; ++index) {
            actors[index].setAction(this.levelData.getEnemyType(index));
            actors[index].enemy = actors[index];
        }

    }

    /**
     * Scans LevelMap.solids once, and each of the five waypoint cell values adds only its first
     * matching cell. The list follows scan order, not first-to-fifth order, and holds fewer than
     * five entries if a value never appears.
     */
    private void collectWaypoints() {
        for(int index = 0; index < LevelMap.solids.size(); ++index) {
            Point cell = (Point)LevelMap.solids.elementAt(index);
            if (!this.markerA && this.levelData.firstWaypointCell == this.levelData.getCell(cell.x, cell.y)) {
                this.waypoints.addElement(cell);
                this.markerA = true;
            }

            if (!this.markerB && this.levelData.secondWaypointCell == this.levelData.getCell(cell.x, cell.y)) {
                this.waypoints.addElement(cell);
                this.markerB = true;
            }

            if (!this.markerC && this.levelData.thirdWaypointCell == this.levelData.getCell(cell.x, cell.y)) {
                this.waypoints.addElement(cell);
                this.markerC = true;
            }

            if (!this.markerD && this.levelData.fourthWaypointCell == this.levelData.getCell(cell.x, cell.y)) {
                this.waypoints.addElement(cell);
                this.markerD = true;
            }

            if (!this.markerE && this.levelData.fifthWaypointCell == this.levelData.getCell(cell.x, cell.y)) {
                this.waypoints.addElement(cell);
                this.markerE = true;
            }
        }

    }

    public final void drawMinimap(Graphics graphics) {
        // The map is drawn at mapScale percent of the level size, centred on the screen.
        int mapWidth = this.levelData.createGroundLayer(this.currentLevel).getWidth() * this.mapScale / 100;
        int mapHeight = this.levelData.createGroundLayer(this.currentLevel).getHeight() * this.mapScale / 100;
        // The offsets centre the map: a 3200x640 level at 7 percent gives 224x44, so on a 240x320
        // screen it starts at (8, 138).
        int offsetX = (this.screenWidth - mapWidth) / 2;
        int offsetY = (this.screenHeight - mapHeight) / 2;
        graphics.setColor(0, 0, 0);
        graphics.drawRect(offsetX, offsetY, this.levelData.createGroundLayer(this.currentLevel).getWidth() * this.mapScale / 100, this.levelData.createGroundLayer(this.currentLevel).getHeight() * this.mapScale / 100);
        graphics.setColor(255, 255, 111);

        int index;
        // Obstacle cells are converted to pixels (times 32) and then scaled, and each square is
        // 32x7/70 = 3 pixels.
        for(index = 0; index < LevelMap.obstacles.size(); ++index) {
            Point obstacle = (Point)LevelMap.obstacles.elementAt(index);
            graphics.fillRect(offsetX + (obstacle.x << 5) * this.mapScale / 100, (obstacle.y << 5) * this.mapScale / 100 + offsetY, 32 * this.mapScale / 70, 32 * this.mapScale / 70);
        }

        for(index = 0; index < LevelMap.breakableTiles.size(); ++index) {
            Point tile = (Point)LevelMap.breakableTiles.elementAt(index);
            // mapWidth and mapHeight are reused here as the tile's scaled offsets.
            mapWidth = (tile.x << 5) * this.mapScale / 100;
            mapHeight = (tile.y << 5) * this.mapScale / 100;
            // blinkCounter moves on once per tile, so one tile in every five of the sequence is
            // red and the rest blue; the red ones shift because the counter carries over between
            // draws.
            if (this.blinkCounter % 5 == 0) {
                graphics.setColor(255, 0, 0);
            } else {
                graphics.setColor(0, 0, 255);
            }

            ++this.blinkCounter;
            graphics.fillRect(offsetX + mapWidth, mapHeight + offsetY, 32 * this.markerScale / 70, 32 * this.markerScale / 70);
        }

        graphics.setColor(0, 255, 0);
        // getX2 and getY2 are used as pixel positions, so only the scale is applied; the marker is
        // 6 pixels, like the tile markers.
        graphics.fillRect(offsetX + this.player.getX2() * this.mapScale / 100, this.player.getY2() * this.mapScale / 100 + offsetY, 32 * this.markerScale / 70, 32 * this.markerScale / 70);
    }

    /**
     * Returns a new ContactListener on each call, so the hero, enemies, balloons and bridges each
     * get their own instance bound to this world.
     */
    private ContactListener createPlayerListener() {
        return new ContactListener(this);
    }

    public final boolean isLevelComplete() {
        return this.completePanel.isActive();
    }

    /**
     * Checked in priority order: win panel, then game-over panel, then skipping the intro. After a
     * win the next level loads, except on level 5, where the panel only closes. After game over,
     * both branches reload the same level with lives back at 5. A skip ends the intro and flyover
     * at once and shows banner message 9.
     */
    public final void handleLeftSoftKey() {
        if (this.completePanel.isActive()) {
            this.completePanel.deactivate();
            this.gameOverPanel.deactivate();
            if (this.currentLevel != 5) {
                ++this.currentLevel;
                this.loadLevel(this.currentLevel);
            }
        } else if (this.gameOverPanel.isActive()) {
            if (this.lives != 0) {
                this.loadLevel(this.currentLevel);
            } else if (this.lives == 0) {
                this.loadLevel(this.currentLevel);
            }
        } else if (this.active) {
            this.active = false;
            playing = false;
            this.canInput = true;
            this.hud.setMessage(9);
            this.hud.visible = true;
            this.statusBar.leftLabel = 7;
            this.statusBar.rightLabel = 5;
        }

    }

    /**
     * Acts only while the static playing flag is set: right label 3 pauses (input off, label 6)
     * and label 6 resumes. At other times it only sets label 5.
     */
    public final void togglePause() {
        if (playing) {
            if (this.statusBar.rightLabel == 3) {
                this.canInput = false;
                this.statusBar.rightLabel = 6;
            } else if (this.statusBar.rightLabel == 6) {
                this.canInput = true;
                this.statusBar.rightLabel = 3;
            }
        } else {
            this.statusBar.rightLabel = 5;
        }

    }

    public final boolean isGameOver() {
        return this.gameOverPanel.isActive();
    }

    /**
     * With active set, each call advances the attract sequence. Otherwise it runs one game tick in
     * this order: banner slide, keys to the hero, hero update, group updates, flag pickups, then
     * traps, pickups and sparkles.
     */
    public final void updateGame(int keys) {
        if (this.canInput) {
            if (this.active) {
                if (playing) {
                    this.intro.visible = true;
                    this.statusBar.rightLabel = 3;
                    this.intro.scroll();
                    // The intro ends once its text has scrolled a full screen height above the
                    // top.
                    if (this.intro.scrollY <= -this.screenHeight) {
                        playing = false;
                        this.statusBar.leftLabel = 4;
                        this.statusBar.rightLabel = 5;
                        this.intro.visible = false;
                    }
                } else if (this.walking) {
                    this.statusBar.rightLabel = 5;
                    // Moves along x first, then along y, 4 pixels per tick: going from (0,0) to
                    // (96,64) takes 24 ticks and then 16.
                    if (this.scrollX != this.scrollTargetX) {
                        if (this.scrollX < this.scrollTargetX) {
                            this.scrollX += 4;
                        } else if (this.scrollX > this.scrollTargetX) {
                            this.scrollX -= 4;
                        }
                    } else if (this.scrollY != this.scrollTargetY) {
                        if (this.scrollY < this.scrollTargetY) {
                            this.scrollY += 4;
                        } else if (this.scrollY >= this.scrollTargetY) {
                            this.scrollY -= 4;
                        }
                    } else if (this.scrollX == this.scrollTargetX && this.scrollY == this.scrollTargetY) {
                        // Dividing the pixel target by 32 gives back the waypoint cell, and that
                        // cell's map value picks the caption text.
                        int cellX = this.scrollTargetX / 32;
                        int cellY = this.scrollTargetY / 32;
                        this.intro.setLevelText(this.levelData.getCell(cellX, cellY));
                        this.intro.visible = true;
                        this.walking = false;
                    }
                } else if (this.intro.currentY > this.intro.getHideY() && !this.climbing) {
                    this.intro.currentY -= 4;
                } else if (this.intro.currentY < this.intro.getBaseY()) {
                    if (this.pauseTimer < 50) {
                        ++this.pauseTimer;
                    } else {
                        this.climbing = true;
                        this.intro.currentY += 4;
                    }
                } else {
                    this.pauseTimer = 0;
                    this.intro.visible = false;
                    this.intro.currentY = this.intro.getBaseY();
                    ++this.checkpointIndex;
                    // After the fifth waypoint (index 4) the flyover ends the same way a skip from
                    // handleLeftSoftKey does.
                    if (this.checkpointIndex >= 5) {
                        this.active = false;
                        playing = false;
                        this.hud.setMessage(9);
                        this.hud.visible = true;
                        this.statusBar.leftLabel = 7;
                        this.statusBar.rightLabel = 5;
                        return;
                    }

                    // Indexes 1 to 4 are read here, so the flyover expects five collected
                    // waypoints.
                    Point next = (Point)this.waypoints.elementAt(this.checkpointIndex);
                    this.scrollTargetX = next.x << 5;
                    this.scrollTargetY = next.y << 5;
                    this.walking = true;
                    this.climbing = false;
                }
            } else {
                // The banner slides in 4 per tick to getTargetX, then back out to getStartX with
                // descending set so it cannot turn round, and is then reset.
                if (this.hud.visible) {
                    if (this.hud.slideX < this.hud.getTargetX() && !this.descending) {
                        this.hud.slideX += 4;
                    } else if (this.hud.slideX > this.hud.getStartX()) {
                        this.descending = true;
                        this.hud.slideX -= 4;
                    } else {
                        this.descending = false;
                        this.hud.reset();
                        this.hud.slideX = this.hud.getStartX();
                    }
                }

                // checkFall runs only on ticks with no key held.
                if (keys == 0) {
                    this.player.checkFall();
                }

                // Key bits are passed to the hero unless it is in the dying state (11).
                if (this.player.state != 11) {
                    // Cases match the exact bitmask, so two keys held together fall to default and
                    // do nothing here, except the combined value 16385; setKeys below still
                    // receives every value.
                    switch (keys) {
                        case 2:
                            // Up is ignored in state 12; a floating hero rises by 4, and otherwise
                            // a jump starts unless the state is 3 or 4.
                            if (this.player.state != 12) {
                                if (this.player.floating) {
                                    this.player.rise(4);
                                }

                                if (this.player.state != 3 && this.player.state != 4 && !this.player.floating) {
                                    this.player.jump();
                                }
                            }
                            break;
                        case 4:
                            this.player.moveLeft();
                            break;
                        case 32:
                            this.player.moveRight();
                            break;
                        case 64:
                            // Down in state 12 switches the hero to state 4 and applies it,
                            // instead of calling pressDown.
                            if (this.player.state == 12) {
                                this.player.state = 4;
                                this.player.applyState();
                                break;
                            }

                            this.player.pressDown(keys);
                            break;
                        case 256:
                            if ((keys & 0x100) != 0) {
                                // Fire in states 0 to 2 works only when the hero is not already
                                // firing; states 10 and 13 fire on every tick the key is held, and
                                // other states do not fire.
                                if (this.player.state != 0 && this.player.state != 1 && this.player.state != 2) {
                                    if (this.player.state == 10 || this.player.state == 13) {
                                        this.player.fire();
                                    }
                                    break;
                                }

                                if (!this.player.isFiring()) {
                                    this.player.fire();
                                }
                            }
                            break;
                        case 8192:
                            this.player.jumpSideways(keys);
                            break;
                        case 16384:
                            this.player.jumpSideways(keys);
                            break;
                        case 16385:
                            if (this.player.state != 12) {
                                this.player.state = 0;
                            }
                            break;
                        default:
                            break;
                    }
                }

                this.player.setKeys(keys);
                this.player.update();
                // Set after update, so floating overrides whatever state update chose, and the
                // fire case treats the hero as being in state 10.
                if (this.player.floating) {
                    this.player.state = 10;
                }

                this.enemies.update();
                this.blocks.update();
                this.bridges.update();
                this.balloons.update();
                // Flags are checked after the hero has moved this tick; each hasFlag guard counts
                // a flag once, lowering starTotal and raising banner 8.
                if (!this.statusBar.hasFlag1 && this.player.flagTile == LevelMap.getFirstFlagId()) {
                    --this.hud.starTotal;
                    this.statusBar.hasFlag1 = true;
                    this.hud.hasStar1 = true;
                    this.hud.setMessage(8);
                    this.hud.visible = true;
                }

                if (!this.statusBar.hasFlag2 && this.player.flagTile == LevelMap.getSecondFlagId()) {
                    --this.hud.starTotal;
                    this.statusBar.hasFlag2 = true;
                    this.hud.hasStar2 = true;
                    this.hud.setMessage(8);
                    this.hud.visible = true;
                }

                if (!this.statusBar.hasFlag3 && this.player.flagTile == LevelMap.getThirdFlagId()) {
                    --this.hud.starTotal;
                    this.statusBar.hasFlag3 = true;
                    this.hud.hasStar3 = true;
                    this.hud.setMessage(8);
                    this.hud.visible = true;
                }

                if (!this.statusBar.hasFlag4 && this.player.flagTile == LevelMap.getFourthFlagId()) {
                    --this.hud.starTotal;
                    this.statusBar.hasFlag4 = true;
                    this.hud.hasStar4 = true;
                    this.hud.setMessage(8);
                    this.hud.visible = true;
                }

                this.traps.update();
                this.items.update();

                for(int index = 0; index < this.sparkles.length; ++index) {
                    this.sparkles[index].update(3);
                }
            }
        }

    }

    /**
     * Only stores the size: the camera reads it on every paint, while the banner, intro and
     * sparkles take it at the next loadLevel.
     */
    public final void setViewSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    private void followPlayer() {
        this.centerCamera(this.player.getCenterX(), this.player.getCenterY());
    }

    /**
     * When the level is wider than the screen, camera x is the centre minus half the screen,
     * clamped to 0..spanX: a 640-pixel level on a 240-pixel screen gives spanX 400, so centre 100
     * maps to 0 and 600 to 400. A narrower level gets a negative x that centres it; 200 wide gives
     * -20 and a 220-pixel view window. Y works the same way, and every group gets the same
     * viewport.
     */
    private void centerCamera(int centerX, int centerY) {
        int spanX = this.levelData.pixelWidth - this.screenWidth;
        this.cameraX = spanX > 0 ? Math.max(Math.min(centerX - this.screenWidth / 2, spanX), 0) : spanX / 2;
        int spanY = this.levelData.pixelHeight - this.screenHeight;
        this.cameraY = spanY > 0 ? Math.max(Math.min(centerY - this.screenHeight / 2, spanY), 0) : spanY / 2;
        this.items.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.enemies.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.traps.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.bridges.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.blocks.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.layers.setViewWindow(this.cameraX, this.cameraY, spanX > 0 ? this.screenWidth : this.levelData.pixelWidth - this.cameraX, spanY > 0 ? this.screenHeight : this.levelData.pixelHeight - this.cameraY);
    }

    /**
     * For an entity in state 11, each call advances its sprite frame and moves it 4 in direction
     * 64; once the sprite is no longer visible, it is moved to (0,0), set to state 0, and true is
     * returned. Any other state, or a missing sprite, returns false and changes nothing.
     */
    public static boolean updateDeath(AnimatedEntity entity) {
        if (entity.getSprite() != null && entity.state == 11) {
            entity.getSprite().nextFrame();
            if (!entity.getSprite().isVisible()) {
                entity.setPosition2(0, 0);
                entity.setState(0);
                return true;
            }

            entity.direction = 64;
            entity.step(4);
        }

        return false;
    }

    /**
     * For an entity in state 11, swaps its sprite for the slide sprite at the hero's position and
     * raises banner 2 if no banner is showing. The whole slide runs inside this call before it
     * returns true, so no repaint happens between its steps.
     */
    public final boolean startFlagSlide(AnimatedEntity entity) {
        if (entity.getSprite() != null && entity.state == 11) {
            if (!this.hud.visible) {
                this.hud.setMessage(2);
                this.hud.visible = true;
            }

            int startX = this.player.getSprite().getX();
            int startY = this.player.getSprite().getY();
            int ticks = 0;
            this.slideSprite.setVisible(true);
            this.slideSprite.setPosition(startX, startY);
            entity.getSprite().setVisible(false);

            // Busy-waits while sliding the sprite 96 pixels upwards.
            for(int currentY = startY; currentY > startY - 96; ++ticks) {
                System.out.println("" + this.slideSprite.getY());
                // Y moves 4 every 200 iterations and the frame every 800: 24 moves cover the 96
                // pixels in 4601 iterations, with 6 frame steps.
                if (ticks % 200 == 0) {
                    if (ticks % 800 == 0) {
                        this.slideSprite.nextFrame();
                    }

                    currentY -= 4;
                    this.slideSprite.setPosition(startX, currentY);
                }
            }

            this.slideSprite.setVisible(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Moves an entity in state 11 down 4 per call until its sprite is half a screen below the
     * hero's Y, then hides it, resets it and returns true.
     */
    public final boolean fallOut(AnimatedEntity entity) {
        if (entity.getSprite() != null && entity.state == 11) {
            if (entity.getSprite().getY() >= this.player.getY2() + this.screenHeight / 2) {
                entity.getSprite().setVisible(false);
                entity.setPosition2(0, 0);
                entity.setState(0);
                return true;
            }

            entity.direction = 64;
            entity.step(4);
        }

        return false;
    }

    /**
     * Writes six bytes: the level as a four-byte int, then the static playing flag, then active.
     * An IOException gives an empty array instead.
     */
    public final byte[] saveState() {
        ByteArrayOutputStream buffer = null;

        byte[] data;
        try {
            buffer = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(buffer);
            out.writeInt(this.currentLevel);
            out.writeBoolean(playing);
            out.writeBoolean(this.active);
            data = buffer.toByteArray();
            return data;
        } catch (IOException writeError) {
        } finally {
            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (IOException closeError) {
            }

        }

        data = new byte[0];
        return data;
    }

    /**
     * Reads the same three fields in the same order and only sets them; it does not reload the
     * level. A short array fails part way: with 4 bytes, currentLevel is set and then false is
     * returned at end of data. A null array returns false and changes nothing.
     */
    public final boolean loadState(byte[] data) {
        if (data == null) {
            return false;
        } else {
            try {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                this.currentLevel = in.readInt();
                playing = in.readBoolean();
                this.active = in.readBoolean();
                return true;
            } catch (IOException readError) {
                return false;
            }
        }
    }

    /**
     * These static accessors give other classes in the package reach to this world's private
     * fields.
     */
    static Hero getPlayer(GameWorld world) {
        return world.player;
    }

    static Config getConfig(GameWorld world) {
        return world.config;
    }

    static EffectPool getEffects(GameWorld world) {
        return world.effects;
    }

    static SoundPlayer getListener(GameWorld world) {
        return world.soundPlayer;
    }

    static LayerManager getLayers(GameWorld world) {
        return world.layers;
    }

    /**
     * A shot is launched only when stopMoving returns true for the shooter.
     */
    static void addProjectile(GameWorld world, Enemy shooter) {
        if (shooter.stopMoving()) {
            world.effects.launch(shooter, world.config.shotImage);
        }

    }

    static BridgeGroup getBridges(GameWorld world) {
        return world.bridges;
    }

    static BalloonGroup getBalloons(GameWorld world) {
        return world.balloons;
    }

    static void killEntity(GameWorld world, Bridge sprite) {
        sprite.state = 11;
    }

    static EnemyGroup getEnemies(GameWorld world) {
        return world.enemies;
    }

    static BlockGroup getBlocks(GameWorld world) {
        return world.blocks;
    }

    /**
     * State 11 stops key handling in updateGame and is the state that updateDeath, fallOut and
     * startFlagSlide act on.
     */
    static void killPlayer(GameWorld world) {
        world.player.state = 11;
    }
}
