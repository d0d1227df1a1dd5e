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
    private int blinkCounter;
    private int pauseTimer;
    public boolean ready;
    private int mapScale;
    private int markerScale;
    public int score;
    public int lives;
    public MessageBanner hud;
    private Config levelMap;
    private LayerManager layers;
    private Hud gameState;
    private GameOverPanel endPanel;
    private LevelCompletePanel pausePanel;
    private int screenWidth;
    private int screenHeight;
    public int currentLevel;
    private EnemyGroup enemies;
    private BridgeGroup effects;
    private BlockGroup blocks;
    private LevelMap levelData;
    private Hero player;
    private PickupGroup items;
    private int cameraX;
    private int cameraY;
    private BalloonGroup hazards;
    private EffectPool shots;
    private TrapGroup drops;
    public static boolean playing = false;
    private boolean canInput = true;
    private javax.microedition.lcdui.game.Sprite movedHelpItem;
    public boolean active;
    private int checkpointIndex;
    private IntroScreen heroSprite;
    private int scrollX;
    private int scrollY;
    private int scrollTargetX;
    private int scrollTargetY;
    private boolean climbing;
    private boolean descending;
    private boolean walking;
    private Vector waypoints;
    private boolean markerB;
    private boolean markerA;
    private boolean markerC;
    private boolean markerD;
    private boolean markerE;
    public VirtualKeys overlay;
    private SoundPlayer soundPlayer;
    private Random random;
    private Particle[] sparkles;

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
        this.heroSprite = null;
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
        this.levelMap = new Config(width, height);
        this.setViewSize(width, height);
        this.gameState = new Hud(this.levelMap, width);
        this.soundPlayer = listener;
        this.endPanel = new GameOverPanel(this.levelMap);
        this.pausePanel = new LevelCompletePanel(this.levelMap);
        this.currentLevel = 1;
        this.overlay = new VirtualKeys(width, height, this.levelMap);
    }

    public final void setMode(int level) {
        this.currentLevel = level;
        this.endPanel.deactivate();
        this.pausePanel.deactivate();
        if (this.currentLevel == 1) {
            this.active = true;
            playing = true;
        } else {
            this.active = false;
            playing = false;
        }

        this.loadLevel(this.currentLevel);
    }

    public final void loadLevel(int level) {
        this.endPanel.deactivate();
        this.pausePanel.deactivate();
        this.lives = 5;
        this.score = 0;
        this.canInput = true;
        this.climbing = false;
        this.descending = false;
        this.gameState.hasBadge1 = false;
        this.gameState.hasBadge2 = false;
        this.gameState.hasBadge3 = false;
        this.gameState.hasBadge4 = false;
        this.markerB = false;
        this.markerA = false;
        this.markerC = false;
        this.markerD = false;
        this.markerE = false;
        this.waypoints = new Vector();
        this.levelData = LevelMap.loadLevel(level, this.levelMap);
        this.hud = new MessageBanner(this.levelMap, this.screenWidth, this.screenHeight);
        this.heroSprite = new IntroScreen(this.levelMap, this.screenWidth, this.screenHeight, this.levelData);
        this.heroSprite.setLevelText(level);
        this.player = new Hero(this.levelData, this.levelMap, this.createPlayerListener());
        this.player.hero = this.player;
        this.movedHelpItem = new javax.microedition.lcdui.game.Sprite(this.levelMap.flagSlideImage, 32, 32);
        this.movedHelpItem.setFrameSequence(this.levelMap.flagSlideFrames);
        this.movedHelpItem.setVisible(false);
        this.items = new PickupGroup(this.levelData, this.levelMap, new ItemRemover(this));
        this.enemies = new EnemyGroup(this.levelData, this.levelData.getEnemyCount(), this.levelMap, this.createPlayerListener());
        this.hazards = new BalloonGroup(this.levelData, this.levelMap, this.createPlayerListener());
        this.effects = new BridgeGroup(this.levelData, this.levelMap, this.createPlayerListener());
        int layerLevel = level;
        int count = 1 + this.levelData.getEnemyCount();
        this.layers = new LayerManager();
        this.shots = new EffectPool(count * 2, this.levelMap);
        this.shots.addTo(this.layers);
        this.blocks = new BlockGroup(this.levelData, this.levelData.getItemCount(), this.levelMap, new MoveChecker(this));
        this.drops = new TrapGroup(this.levelData, this.levelMap, new DropController(this));
        this.drops.addTo(this.layers);
        this.layers.append(this.player.getSprite());
        this.items.addTo(this.layers);
        this.layers.append(this.movedHelpItem);
        this.blocks.addTo(this.layers);
        this.hazards.addTo(this.layers);
        this.enemies.addTo(this.layers);
        this.effects.addTo(this.layers);
        this.layers.append(this.levelData.createGroundLayer(layerLevel));
        this.layers.append(this.levelData.createBackLayer(layerLevel));
        this.random = new Random();
        count = this.random.nextInt(20) + 20;
        this.sparkles = new Particle[count];

        for(int index = 0; index < count; ++index) {
            this.sparkles[index] = new Particle(this.random.nextInt(this.screenWidth - 2), this.random.nextInt(this.screenHeight - 2), this.screenWidth, this.screenHeight);
        }

        if (this.active && level == 1) {
            this.gameState.powerType = 4;
        } else if (level <= 6) {
            this.gameState.powerType = 7;
        } else {
            this.gameState.powerType = 0;
        }

        this.initEntities();
        if (level == 1) {
            this.checkpointIndex = 0;
            this.walking = true;
            this.collectWaypoints();
            this.markerC = false;
            this.markerA = false;
            this.markerB = false;
            this.markerD = false;
            this.markerE = false;
            Point start = (Point)this.waypoints.elementAt(0);
            this.scrollTargetX = start.x << 5;
            this.scrollTargetY = start.y << 5;
        }

    }

    public final void paint(Graphics graphics) {
        graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        graphics.setColor(0);
        graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.gameState.lives = this.lives;
        this.gameState.displayScore = this.score;
        if (this.active && !playing) {
            this.centerCamera(this.scrollX, this.scrollY);
        } else {
            this.followPlayer();
        }

        graphics.drawImage(this.levelData.backImage, 0, 0, 20);
        this.shots.refresh();
        this.player.refresh();
        this.items.refresh();
        this.blocks.refresh();
        this.hazards.refresh();
        this.enemies.refresh();
        this.effects.refresh();
        this.drops.refresh();
        this.layers.paint(graphics, 0, 0);
        if (this.active) {
            this.heroSprite.paint(graphics, this.screenWidth, this.screenHeight);
        }

        this.hud.paint(graphics, this.screenWidth, this.screenHeight);

        for(int index = 0; index < this.sparkles.length; ++index) {
            this.sparkles[index].draw(graphics);
        }

        if (this.gameState.hasBadge1 && this.gameState.hasBadge2 && this.gameState.hasBadge3 && this.gameState.hasBadge4 && this.player.hitGoal) {
            this.hud.reset();
            this.endPanel.deactivate();
            this.gameState.powerType = 1;
            if (!this.pausePanel.isActive()) {
                this.pausePanel.setPosition(this.score, this.currentLevel);
                this.canInput = false;
            }
        } else if (this.player.hitGoal) {
            this.player.hitGoal = false;
            this.hud.line1 = "Remaining Flag/s";
            this.hud.line2 = "Number" + this.hud.starTotal;
            this.hud.visible = true;
        }

        if (this.player.dead || this.lives == 0) {
            this.pausePanel.deactivate();
            if (this.lives != 0 && this.endPanel.isActive()) {
                this.gameState.powerType = 2;
            } else if (this.lives == 0) {
                this.gameState.powerType = 2;
            }

            if (!this.endPanel.isActive()) {
                this.endPanel.setPosition(this.score, this.currentLevel);
                this.canInput = false;
            }
        }

        this.overlay.paint(graphics, this.screenWidth, this.screenHeight);
        this.gameState.paintHud(graphics, this.screenWidth, this.screenHeight);
        this.pausePanel.paint(graphics, this.screenWidth, this.screenHeight);
        this.endPanel.paint(graphics, this.screenWidth, this.screenHeight);
    }

    private void initEntities() {
        this.player.reset();
        Balloon[] tanks = this.hazards.getAllTanks();

        for(int index = 0; index < tanks.length; ++index) {
            tanks[index].tick2();
        }

        PatrolBlock[] units = this.blocks.getUnits();

        for(int index = 0; index < units.length; ++index) {
            units[index].setState(this.levelData.getItemType(index));
        }

        Bridge[] timedSprites = this.effects.getAll();

        for(int index = 0; index < timedSprites.length; ++index) {
            timedSprites[index].tick2();
        }

        this.drops.draw();
        this.items.syncPositions();
        Enemy[] actors = this.enemies.toArray();

        for(int index = 0; index < actors.length; ++index) {
            actors[index].setAction(this.levelData.getEnemyType(index));
            actors[index].enemy = actors[index];
        }

    }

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
        int offsetX = (this.screenWidth - mapWidth) / 2;
        int offsetY = (this.screenHeight - mapHeight) / 2;
        graphics.setColor(0, 0, 0);
        graphics.drawRect(offsetX, offsetY, this.levelData.createGroundLayer(this.currentLevel).getWidth() * this.mapScale / 100, this.levelData.createGroundLayer(this.currentLevel).getHeight() * this.mapScale / 100);
        graphics.setColor(255, 255, 111);

        int index;
        for(index = 0; index < LevelMap.obstacles.size(); ++index) {
            Point obstacle = (Point)LevelMap.obstacles.elementAt(index);
            graphics.fillRect(offsetX + (obstacle.x << 5) * this.mapScale / 100, (obstacle.y << 5) * this.mapScale / 100 + offsetY, 32 * this.mapScale / 70, 32 * this.mapScale / 70);
        }

        for(index = 0; index < LevelMap.breakableTiles.size(); ++index) {
            Point tile = (Point)LevelMap.breakableTiles.elementAt(index);
            mapWidth = (tile.x << 5) * this.mapScale / 100;
            mapHeight = (tile.y << 5) * this.mapScale / 100;
            if (this.blinkCounter % 5 == 0) {
                graphics.setColor(255, 0, 0);
            } else {
                graphics.setColor(0, 0, 255);
            }

            ++this.blinkCounter;
            graphics.fillRect(offsetX + mapWidth, mapHeight + offsetY, 32 * this.markerScale / 70, 32 * this.markerScale / 70);
        }

        graphics.setColor(0, 255, 0);
        graphics.fillRect(offsetX + this.player.getX2() * this.mapScale / 100, this.player.getY2() * this.mapScale / 100 + offsetY, 32 * this.markerScale / 70, 32 * this.markerScale / 70);
    }

    private ContactListener createPlayerListener() {
        return new ContactListener(this);
    }

    public final boolean isPauseFinished() {
        return this.pausePanel.isActive();
    }

    public final void handleLeftSoftKey() {
        if (this.pausePanel.isActive()) {
            this.pausePanel.deactivate();
            this.endPanel.deactivate();
            if (this.currentLevel != 5) {
                ++this.currentLevel;
                this.loadLevel(this.currentLevel);
            }
        } else if (this.endPanel.isActive()) {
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
            this.gameState.powerType = 7;
            this.gameState.tankType = 5;
        }

    }

    public final void togglePause() {
        if (playing) {
            if (this.gameState.tankType == 3) {
                this.canInput = false;
                this.gameState.tankType = 6;
            } else if (this.gameState.tankType == 6) {
                this.canInput = true;
                this.gameState.tankType = 3;
            }
        } else {
            this.gameState.tankType = 5;
        }

    }

    public final boolean isEndPanelDone() {
        return this.endPanel.isActive();
    }

    public final void updateGame(int keys) {
        if (this.canInput) {
            if (this.active) {
                if (playing) {
                    this.heroSprite.visible = true;
                    this.gameState.tankType = 3;
                    this.heroSprite.scroll();
                    if (this.heroSprite.scrollY <= -this.screenHeight) {
                        playing = false;
                        this.gameState.powerType = 4;
                        this.gameState.tankType = 5;
                        this.heroSprite.visible = false;
                    }
                } else if (this.walking) {
                    this.gameState.tankType = 5;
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
                        int cellX = this.scrollTargetX / 32;
                        int cellY = this.scrollTargetY / 32;
                        this.heroSprite.setLevelText(this.levelData.getCell(cellX, cellY));
                        this.heroSprite.visible = true;
                        this.walking = false;
                    }
                } else if (this.heroSprite.currentY > this.heroSprite.getHideY() && !this.climbing) {
                    this.heroSprite.currentY -= 4;
                } else if (this.heroSprite.currentY < this.heroSprite.getBaseY()) {
                    if (this.pauseTimer < 50) {
                        ++this.pauseTimer;
                    } else {
                        this.climbing = true;
                        this.heroSprite.currentY += 4;
                    }
                } else {
                    this.pauseTimer = 0;
                    this.heroSprite.visible = false;
                    this.heroSprite.currentY = this.heroSprite.getBaseY();
                    ++this.checkpointIndex;
                    if (this.checkpointIndex >= 5) {
                        this.active = false;
                        playing = false;
                        this.hud.setMessage(9);
                        this.hud.visible = true;
                        this.gameState.powerType = 7;
                        this.gameState.tankType = 5;
                        return;
                    }

                    Point next = (Point)this.waypoints.elementAt(this.checkpointIndex);
                    this.scrollTargetX = next.x << 5;
                    this.scrollTargetY = next.y << 5;
                    this.walking = true;
                    this.climbing = false;
                }
            } else {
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

                if (keys == 0) {
                    this.player.checkFall();
                }

                // Key bits are passed to the hero unless it is in the dying state (11).
                if (this.player.state != 11) {
                    switch (keys) {
                        case 2:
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
                            if (this.player.state == 12) {
                                this.player.state = 4;
                                this.player.applyState();
                                break;
                            }

                            this.player.pressDown(keys);
                            break;
                        case 256:
                            if ((keys & 0x100) != 0) {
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
                            this.player.handleSoftKey(keys);
                            break;
                        case 16384:
                            this.player.handleSoftKey(keys);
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
                if (this.player.floating) {
                    this.player.state = 10;
                }

                this.enemies.update();
                this.blocks.update();
                this.effects.update();
                this.hazards.update();
                if (!this.gameState.hasBadge1 && this.player.animSpeed == LevelMap.getTileBlockId()) {
                    --this.hud.starTotal;
                    this.gameState.hasBadge1 = true;
                    this.hud.hasStar1 = true;
                    this.hud.setMessage(8);
                    this.hud.visible = true;
                }

                if (!this.gameState.hasBadge2 && this.player.animSpeed == LevelMap.getSecondTileBlockId()) {
                    --this.hud.starTotal;
                    this.gameState.hasBadge2 = true;
                    this.hud.hasStar2 = true;
                    this.hud.setMessage(8);
                    this.hud.visible = true;
                }

                if (!this.gameState.hasBadge3 && this.player.animSpeed == LevelMap.getThirdTileBlockId()) {
                    --this.hud.starTotal;
                    this.gameState.hasBadge3 = true;
                    this.hud.hasStar3 = true;
                    this.hud.setMessage(8);
                    this.hud.visible = true;
                }

                if (!this.gameState.hasBadge4 && this.player.animSpeed == LevelMap.getFourthTileBlockId()) {
                    --this.hud.starTotal;
                    this.gameState.hasBadge4 = true;
                    this.hud.hasStar4 = true;
                    this.hud.setMessage(8);
                    this.hud.visible = true;
                }

                this.drops.update();
                this.items.update();

                for(int index = 0; index < this.sparkles.length; ++index) {
                    this.sparkles[index].update(3);
                }
            }
        }

    }

    public final void setViewSize(int width, int height) {
        this.screenWidth = width;
        this.screenHeight = height;
    }

    private void followPlayer() {
        this.centerCamera(this.player.getCenterX(), this.player.getCenterY());
    }

    private void centerCamera(int centerX, int centerY) {
        int spanX = this.levelData.pixelWidth - this.screenWidth;
        this.cameraX = spanX > 0 ? Math.max(Math.min(centerX - this.screenWidth / 2, spanX), 0) : spanX / 2;
        int spanY = this.levelData.pixelHeight - this.screenHeight;
        this.cameraY = spanY > 0 ? Math.max(Math.min(centerY - this.screenHeight / 2, spanY), 0) : spanY / 2;
        this.items.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.enemies.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.drops.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.effects.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.blocks.setViewport(this.cameraX, this.cameraY, this.screenWidth, this.screenHeight);
        this.layers.setViewWindow(this.cameraX, this.cameraY, spanX > 0 ? this.screenWidth : this.levelData.pixelWidth - this.cameraX, spanY > 0 ? this.screenHeight : this.levelData.pixelHeight - this.cameraY);
    }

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

    public final boolean startFlagSlide(AnimatedEntity entity) {
        if (entity.getSprite() != null && entity.state == 11) {
            if (!this.hud.visible) {
                this.hud.setMessage(2);
                this.hud.visible = true;
            }

            int startX = this.player.getSprite().getX();
            int startY = this.player.getSprite().getY();
            int ticks = 0;
            this.movedHelpItem.setVisible(true);
            this.movedHelpItem.setPosition(startX, startY);
            entity.getSprite().setVisible(false);

            // Busy-waits while sliding the sprite 96 pixels upwards.
            for(int currentY = startY; currentY > startY - 96; ++ticks) {
                System.out.println("" + this.movedHelpItem.getY());
                if (ticks % 200 == 0) {
                    if (ticks % 800 == 0) {
                        this.movedHelpItem.nextFrame();
                    }

                    currentY -= 4;
                    this.movedHelpItem.setPosition(startX, currentY);
                }
            }

            this.movedHelpItem.setVisible(false);
            return true;
        } else {
            return false;
        }
    }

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

    static Hero getPlayer(GameWorld world) {
        return world.player;
    }

    static Config getLevelMap(GameWorld world) {
        return world.levelMap;
    }

    static EffectPool getBackgroundLayer(GameWorld world) {
        return world.shots;
    }

    static SoundPlayer getListener(GameWorld world) {
        return world.soundPlayer;
    }

    static LayerManager getLayers(GameWorld world) {
        return world.layers;
    }

    static void addProjectile(GameWorld world, Enemy shooter) {
        if (shooter.stopMoving()) {
            world.shots.launch(shooter, world.levelMap.shotImage);
        }

    }

    static BridgeGroup getEffects(GameWorld world) {
        return world.effects;
    }

    static BalloonGroup getHazards(GameWorld world) {
        return world.hazards;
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

    static void killPlayer(GameWorld world) {
        world.player.state = 11;
    }
}
