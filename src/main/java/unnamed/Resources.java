/*
 * Keeps the game's images, sprites and screen-layout numbers as shared static fields. It loads and
 * releases them in groups, and it draws and hit-tests the tiled interface built from them. setRes
 * fills the layout fields for one exact screen size. The load methods create images and sprites
 * through Common and record their frame sizes, and the release methods null the references and
 * request garbage collection. Paint methods tile sprite frames into bars and panels centred on
 * Defines.WIDTH and Defines.HEIGHT, and the which/isIn methods recompute the same geometry to map
 * a touch point to a button index, so a group must be loaded before any paint or hit test that
 * reads it.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class Resources {

    final static int NB_OF_PATERNS = 12;
    final static int SIZE_OF_PATERNS = 8;

    final static int NB_OF_BOX_PATTERNS = 3;
    final static int SIZE_OF_BOX_PATTERNS = 3;

    final static int NB_OF_WT_PATTERNS = 6;
    final static int SIZE_OF_WT_PATTERNS = 7;

    /**
     * These layout values stay 0 until setRes matches the screen size, so every paint or hit test
     * that adds them works with zero offsets before then.
     */
    static int MENU_POS_Y = 0;
    static int LOGO_Y = 0;
    static int MENU_BUTTONS_OFFSET = 0;
    static int SUBMENU_POS_Y = 0;

    // prepared text layout
    static int PREPARED_TEXT_WIDTH = 150;
    /**
     * Only the 128x160 branch of setRes changes this, setting it to false; every other size keeps
     * true.
     */
    static boolean bShowName = true;
    static int TEXT_DIFF_X = 0;
    static int TEXT_DIFF_Y = 0;

    /**
     * The number of tiles paintPlayerBG draws in one row. At its initial 0 the loop body never
     * runs and nothing is painted.
     */
    static int PLAYER_BG_PARTS = 0;

    static int BET_OFFSET = 0;
    static int NAMES_OFFSET = 0;
    static int DOWN_PLAYERS_OFFSET = 0;

    static int UPPER_PANEL1_PARTS = 0;
    static int UPPER_PANEL2_PARTS = 0;
    static int LINE_OFFSET = 0;

    static int CARD_X1 = 0;
    static int CARD_X2 = 0;
    static int CARD_Y = 0;

    static int PLAYER_X1 = 0;
    static int PLAYER_X2 = 0;
    static int PLAYER_Y = 0;

    static int TABLE_X1 = 0;
    static int TABLE_X2 = 0;
    static int TABLE_X3 = 0;
    static int TABLE_X4 = 0;
    static int TABLE_X5 = 0;

    static int PLAYER_FOTO_X = 0;
    static int PLAYER_FOTO_Y = 0;

    static int MIDDLE_BUTTON_X = 0;
    static int MIDDLE_BUTTON_Y = 0;
    static int MIDDLE_BUTTON_H = 0;

    //|*************************************************************************************************
    //| PLAYER FACES
    //|*************************************************************************************************
    public static Image imgPlFoto1;
    public static Image imgPlFoto2;
    public static Image imgPlFoto3;
    public static Image imgPlFoto4;
    public static Image imgFaceShade;
    /**
     * Both sizes are read from imgPlFoto4 alone in loadPlayerFaces, so the other three photos are
     * measured by the fourth.
     */
    public static int iPlFotoW;
    public static int iPlFotoH;

    //|*************************************************************************************************
    //| Prepared text
    //|*************************************************************************************************
    public static Vector textVec = null;
    /**
     * The index of the first wrapped line that paintTextIntoTable hands to drawLineSeparatedText;
     * prepareText resets it to 0.
     */
    public static int iTextStartLine;
    /**
     * The largest useful value for iTextStartLine, computed and clamped at 0 by prepareText.
     */
    public static int iEndLine = 0;

    //|*************************************************************************************************
    //| Game Font
    //|*************************************************************************************************
    public static Image imgFont1;
    public static int iFont1H;

    //|*************************************************************************************************
    //| Numb Font
    //|*************************************************************************************************
    public static Image imgFontNumb;
    /**
     * Each glyph's index is its position in this string, and drawFont turns that index into an
     * atlas cell.
     */
    public static String sActiveFontCharMap;
    public static int iLengthOfAlphabet;
    /**
     * The number of glyph cells in one atlas row: drawFont divides by it to find the row and takes
     * the remainder to find the column.
     */
    public static int iCharsInLine;
    /**
     * The width in pixels of one glyph cell, equal to the atlas width divided by iCharsInLine.
     */
    public static int iStepX;
    public static int iCharHeight;
    public static StringBuffer stringBuffer = new StringBuffer();

    //|*************************************************************************************************
    //| Cards
    //|*************************************************************************************************
    public static Sprite sprHearts;
    public static Sprite sprDiamonds;
    public static Sprite sprClubs;
    public static Sprite sprSpades;
    public static Sprite sprCardRub;
    public static Image imgCardShade;
    /**
     * Read from the hearts sprite only, so all four suit sprites are laid out with this one frame
     * size.
     */
    public static int iCardW;
    public static int iCardH;

    //|*************************************************************************************************
    //| Chips
    //|*************************************************************************************************
    public static Sprite sprChips;
    public static int iChipsW;
    public static int iChipsH;

    //|*************************************************************************************************
    //| Shop Seller
    //|*************************************************************************************************
    public static Image imgSeller;
    public static int iSellerW;
    public static int iSellerH;

    public static Sprite sprBlinds;
    public static int iBlindW;
    public static int iBlindH;

    //|*************************************************************************************************
    //| Plus minus
    //|*************************************************************************************************
    public static Sprite sprPlusMinus;
    public static int iPlusMinusW;
    public static int iPlusMinusH;

    //|*************************************************************************************************
    //| Win indicator
    //|*************************************************************************************************
    public static Sprite sprWin;
    public static int iWinW;
    public static int iWinH;

    //|*************************************************************************************************
    //| Game Background
    //|*************************************************************************************************
    public static Image imgBackground;
    public static int iBackgroundW;
    public static int iBackgroundH;
    public static Image imgPokerLogo;
    public static int iPokerLogoW;
    public static int iPokerLogoH;
    public static int iBackgroundPosX = 0;
    public static int iBackgroundPosY = 0;

    //|*************************************************************************************************
    //| Game Table
    //|*************************************************************************************************
    public static Image imgTable;
    public static int iTableW;
    public static int iTableH;

    //|*********************************************************************************
    //| Raster
    //|*********************************************************************************
    public static Image imgRaster;
    public static int iRasterW;
    public static int iRasterH;

    //|*************************************************************************************************
    //| Upper Panel
    //|*************************************************************************************************
    public static Image imgUpperPanel;
    public static int iUpperPanelW;
    public static int iUpperPanelH;

    //|*************************************************************************************************
    //| Player Panel
    //|*************************************************************************************************
    public static Image imgPlayerPanel;
    public static int iPlayerPanelW;
    public static int iPlayerPanelH;

    public static Image imgPlayerPanelOff;
    public static int iPlayerPanelOffW;
    public static int iPlayerPanelOffH;

    public static Sprite sprPlayerBG;
    public static Sprite sprPlayerBGOn;
    public static int iPlayerBGW;
    public static int iPlayerBGH;

    public static Sprite sprInfoBar;
    public static int iInfoBarW;
    public static int iInfoBarH;

    public static Sprite sprIconsON;
    public static Sprite sprIconsOFF;
    public static int iIconsW;
    public static int iIconsH;

    public static Sprite sprIconsMENU;
    public static int iIconsMenuW;
    public static int iIconsMenuH;

    public static Sprite sprResetButton;
    public static int iResetButtonW;
    public static int iResetButtonH;

    public static Sprite sprMenuButtonOn;
    public static int iMenuButtonOnW;
    public static int iMenuButtonOnH;

    public static Sprite sprMenuButtonOff;
    public static int iMenuButtonOffW;
    public static int iMenuButtonOffH;

    public static Sprite sprBorderOn;
    public static int iBorderOnW;
    public static int iBorderOnH;

    public static Sprite sprBorderOff;
    public static int iBorderOffW;
    public static int iBorderOffH;

    public static int iBackDiffY = 0;
    public static int iButtonDiffY = 0;

    public static Sprite sprMenuBack;
    public static int iMenuBackW;
    public static int iMenuBackH;

    public static Sprite sprLoading;
    public static int iLoadingW;
    public static int iLoadingH;

    //|*************************************************************************************************
    //| Game Over Resources
    //|*************************************************************************************************
    public static Sprite sprGOicons;
    public static int iGOIconsW;
    public static int iGOIconsH;
    public static int iLineOnScreen = 0;
    public static boolean bScrolling = false;
    public static int iNbOfTilesInRow = 0;
    public static int iNbOfFrames = 0;
    public static int iPosOfMenuX = 0;
    public static int iPosOfMenuY = 0;
    public static int iNbOfTilesHeight = 0;


    //|*************************************************************************************************
    //| Game Over Loos
    //|*************************************************************************************************
    public static Image imgGameOverLoos;
    public static int iGameOverLoosW;
    public static int iGameOverLoosH;

    //|*************************************************************************************************
    //| Game Over win
    //|*************************************************************************************************
    public static Image imgGameOverWin;
    public static int iGameOverWinW;
    public static int iGameOverWinH;

    //|*************************************************************************************************
    //| Small Logo
    //|*************************************************************************************************
    public static Image imgInlLogo;
    public static int iInlLogoW;
    public static int iInlLogoH;

    /**
     * Loads the soft-key icon strips, the menu icon strip and the loading sprite. paintControls,
     * paintLoading and the button hit tests read these, so this must run before any of them. All
     * steps share one try block: if a step throws, the empty catch swallows the exception, the
     * remaining assignments are skipped, and their fields keep whatever they held before.
     */
    public static void loadInitialsResources() {
        try {
            sprIconsON = Common.createSprite("/icons_green.png", 12, 1);
            sprIconsOFF = Common.createSprite("/icons_brown.png", 12, 1);
            // Sprite.getWidth and getHeight give the size of one frame, not the whole strip.
            // paintControls draws sprIconsOFF but places it with these sizes taken from
            // sprIconsON, so both strips are laid out with the same frame size.
            iIconsW = sprIconsON.getWidth();
            iIconsH = sprIconsON.getHeight();

            sprIconsMENU = Common.createSprite("/icons_menu.png", 4, 1);
            iIconsMenuW = sprIconsMENU.getWidth();
            iIconsMenuH = sprIconsMENU.getHeight();

            // loading animation
            sprLoading = Common.createSprite("/hodiny.png", 2, 1);
            iLoadingW = sprLoading.getWidth();
            iLoadingH = sprLoading.getHeight();

        } catch (Exception ex) {

        }
    }

    /**
     * Loads what the main menu draws: the upper panel, the green border, the font, the raster, the
     * logo, both menu-button strips, the info-bar tiles, the small logo and the reset button.
     * imgUpperPanel, sprBorderOn, imgFont1 and imgRaster are also created by the shop or game
     * loaders, and whichever loader runs last supplies the object held in the field.
     */
    public static void loadMenuResources() {
        imgUpperPanel = Common.createImage("/dcskin_top.png");
        iUpperPanelW = imgUpperPanel.getWidth();
        iUpperPanelH = imgUpperPanel.getHeight();

        sprBorderOn = Common.createSprite("/buton_green.png", 3, 1);
        iBorderOnW = sprBorderOn.getWidth();
        iBorderOnH = sprBorderOn.getHeight();

        imgFont1 = Common.createImage("/fnt.png");
        // iFont1H is set only here. loadGameResources reloads imgFont1 without updating it, so the
        // height always comes from the image loaded by this method.
        iFont1H = imgFont1.getHeight();

        imgRaster = Common.createImage("/raster_white.png");
        iRasterH = imgRaster.getHeight();
        iRasterW = imgRaster.getWidth();

        imgPokerLogo = Common.createImage("/poker.png");
        iPokerLogoW = imgPokerLogo.getWidth();
        iPokerLogoH = imgPokerLogo.getHeight();

        // paintBorder advances both the on and off strips by iMenuButtonOffW, so the two strips
        // are placed with the off strip's frame width.
        sprMenuButtonOn = Common.createSprite("/dbSkin_green.png", 3, 1);
        iMenuButtonOnW = sprMenuButtonOn.getWidth();
        iMenuButtonOnH = sprMenuButtonOn.getHeight();

        sprMenuButtonOff = Common.createSprite("/dbSkin_brown.png", 3, 1);
        iMenuButtonOffW = sprMenuButtonOff.getWidth();
        iMenuButtonOffH = sprMenuButtonOff.getHeight();

        // The info bar is cut into a 3x3 grid of frames, 0 to 8, which paintMenuBG uses for the
        // corners, edges and centre of a panel.
        sprInfoBar = Common.createSprite("/info_bar.png", 3, 3);
        iInfoBarW = sprInfoBar.getWidth();
        iInfoBarH = sprInfoBar.getHeight();

        imgInlLogo = Common.createImage("/inlsmall.png");
        iInlLogoW = imgInlLogo.getWidth();
        iInlLogoH = imgInlLogo.getHeight();

        sprResetButton = Common.createSprite("/restart_buton.png", 2, 1);
        iResetButtonW = sprResetButton.getWidth();
        iResetButtonH = sprResetButton.getHeight();
    }

    /**
     * Drops only the two menu-button strips and the logo. sprInfoBar, the icons and the font stay
     * loaded. After this, paintBorder with type 1 needs loadMenuResources to run again or it
     * dereferences null.
     */
    public static void releaseMenuResources() {
        sprMenuButtonOff = null;
        sprMenuButtonOn = null;
        imgPokerLogo = null;

        // Requests a collection so the images just released can be reclaimed before the next group
        // is loaded.
        System.gc();
    }

    /**
     * Loads the chip strip, the seller image, both border strips and the upper panel used by the
     * shop screens; releaseShopResources undoes exactly these five.
     */
    public static void loadShopResources() {
        Debug.traceIn("> Resources.loadShopResources()");

        sprChips = Common.createSprite("/chips.png", 1, 4);
        iChipsW = sprChips.getWidth();
        iChipsH = sprChips.getHeight();

        imgSeller = Common.createImage("/shop_girl.png");
        iSellerW = imgSeller.getWidth();
        iSellerH = imgSeller.getHeight();

        sprBorderOn = Common.createSprite("/buton_green.png", 3, 1);
        iBorderOnW = sprBorderOn.getWidth();
        iBorderOnH = sprBorderOn.getHeight();

        sprBorderOff = Common.createSprite("/buton_brown.png", 3, 1);
        iBorderOffW = sprBorderOff.getWidth();
        iBorderOffH = sprBorderOff.getHeight();

        imgUpperPanel = Common.createImage("/dcskin_top.png");
        iUpperPanelW = imgUpperPanel.getWidth();
        iUpperPanelH = imgUpperPanel.getHeight();

    }

    /**
     * Loads everything the table screen draws: font, raster, table, panels, player backgrounds,
     * borders, the win strip, the four card suits with back and shade, the blinds strip, the
     * plus/minus buttons and both game-over images.
     */
    public static void loadGameResources() {
        Debug.traceIn("> Resources.loadGameResources()");
        // iFont1H is not refreshed here. Also, imgFontNumb keeps pointing at the image that was
        // current at the last setBitmapFont call until setBitmapFont runs again.
        imgFont1 = Common.createImage("/fnt.png");

        imgRaster = Common.createImage("/raster_white.png");
        iRasterH = imgRaster.getHeight();
        iRasterW = imgRaster.getWidth();

        imgTable = Common.createImage("/table.png");
        iTableH = imgTable.getHeight();
        iTableW = imgTable.getWidth();

        imgUpperPanel = Common.createImage("/dcskin_top.png");
        iUpperPanelW = imgUpperPanel.getWidth();
        iUpperPanelH = imgUpperPanel.getHeight();

        imgPlayerPanel = Common.createImage("/dcSkin.png");
        iPlayerPanelW = imgPlayerPanel.getWidth();
        iPlayerPanelH = imgPlayerPanel.getHeight();

        imgPlayerPanelOff = Common.createImage("/dcSkin_off.png");
        iPlayerPanelOffW = imgPlayerPanelOff.getWidth();
        iPlayerPanelOffH = imgPlayerPanelOff.getHeight();

        sprPlayerBG = Common.createSprite("/player.png", 3, 1);
        sprPlayerBGOn = Common.createSprite("/player_on.png", 3, 1);
        iPlayerBGW = sprPlayerBG.getWidth();
        iPlayerBGH = sprPlayerBG.getHeight();

        sprBorderOn = Common.createSprite("/buton_green.png", 3, 1);
        iBorderOnW = sprBorderOn.getWidth();
        iBorderOnH = sprBorderOn.getHeight();

        sprBorderOff = Common.createSprite("/buton_brown.png", 3, 1);
        iBorderOffW = sprBorderOff.getWidth();
        iBorderOffH = sprBorderOff.getHeight();

        sprWin = Common.createSprite("/win.png", 10, 1);
        iWinW = sprWin.getWidth();
        iWinH = sprWin.getHeight();

        // Each suit is a strip of 13 frames, so a card is drawn by choosing its suit sprite and
        // setting the frame to its rank index.
        sprHearts = Common.createSprite("/cards_1.png", 13, 1);
        sprDiamonds = Common.createSprite("/cards_3.png", 13, 1);
        sprClubs = Common.createSprite("/cards_4.png", 13, 1);
        sprSpades = Common.createSprite("/cards_2.png", 13, 1);
        sprCardRub = Common.createSprite("/card_rub.png", 2, 1);
        imgCardShade = Common.createImage("/card_off.png");
        iCardW = sprHearts.getWidth();
        iCardH = sprHearts.getHeight();

        sprBlinds = Common.createSprite("/DSB.png", 3, 1);
        iBlindW = sprBlinds.getWidth();
        iBlindH = sprBlinds.getHeight();

        sprPlusMinus = Common.createSprite("/buton_raise.png", 2, 1);
        iPlusMinusW = sprPlusMinus.getWidth();
        iPlusMinusH = sprPlusMinus.getHeight();

        imgGameOverLoos = Common.createImage("/loser.png");
        iGameOverLoosW = imgGameOverLoos.getWidth();
        iGameOverLoosH = imgGameOverLoos.getHeight();

        imgGameOverWin = Common.createImage("/money.png");
        iGameOverWinW = imgGameOverWin.getWidth();
        iGameOverWinH = imgGameOverWin.getHeight();

        Debug.traceOut("< Resources.loadGameResources()");
    }

    /**
     * Builds each face path from one character of sex followed by the seat number 1 to 4. For
     * example, {'m','f','m','f'} loads "/m1.png", "/f2.png", "/m3.png" and "/f4.png". The array
     * needs at least four entries, or indexing it throws ArrayIndexOutOfBoundsException before any
     * later face is assigned.
     */
    public static void loadPlayerFaces(char[] sex) {
        imgPlFoto1 = Common.createImage("/" + sex[0] + "1.png");
        imgPlFoto2 = Common.createImage("/" + sex[1] + "2.png");
        imgPlFoto3 = Common.createImage("/" + sex[2] + "3.png");
        imgPlFoto4 = Common.createImage("/" + sex[3] + "4.png");
        imgFaceShade = Common.createImage("/face_raster.png");
        iPlFotoW = imgPlFoto4.getWidth();
        iPlFotoH = imgPlFoto4.getHeight();
    }

    /**
     * Nulls the five shop fields. imgUpperPanel, sprBorderOn and sprBorderOff are shared with the
     * menu and game screens, so their loaders must run again before those screens paint.
     */
    public static void releaseShopResources() {
        Debug.traceIn("> Resources.releaseShopResources()");
        sprChips = null;
        imgSeller = null;
        imgUpperPanel = null;
        sprBorderOn = null;
        sprBorderOff = null;
        System.gc();
    }

    /**
     * Nulls the table, cards, panels, borders, player background and plus/minus sprite. Fields not
     * listed here, such as sprPlayerBGOn, sprWin, sprBlinds, imgCardShade, the game-over images,
     * imgFont1 and imgRaster, keep their references.
     */
    public static void releaseGameResources() {
        Debug.traceIn("> Resources.releaseGameResources()");
        imgUpperPanel = null;
        imgTable = null;
        sprHearts = null;
        sprDiamonds = null;
        sprClubs = null;
        sprSpades = null;
        sprCardRub = null;
        sprBorderOff = null;
        sprBorderOn = null;
        sprPlayerBG = null;
        imgPlayerPanel = null;
        imgPlayerPanelOff = null;
        sprPlusMinus = null;
        System.gc();
    }

    // type 1: menu button sprites, type 2: border sprites
    public static void paintBorder(int type, boolean selected, int parts, int x, int y, Graphics g) {

        // Draws a horizontal bar made of parts tiles: a left cap, repeated middles and a right
        // cap. Type 1 uses the menu-button strips and type 2 uses the border strips, and selected
        // picks the on or off strip. Any other type draws nothing.
        int buttonFrame = 0;

        // Frame choice by position: the first tile gets frame 0, inner tiles frame 1 and the last
        // tile frame 2. The last-tile test runs after the inner test, so it wins. With parts = 1
        // the only tile is drawn with frame 2. With parts = 3 the frames are 0, 1, 2. With parts
        // <= 0 nothing is drawn.
        for (int j = 0; j < parts; j++) {
            if (j > 0) {
                buttonFrame = 1;
            }

            if (j >= (parts - 1)) {
                buttonFrame = 2;
            }

            if (selected && type == 1) {
                sprMenuButtonOn.setFrame(buttonFrame);
                // Both type-1 branches step by the off strip's width, and both type-2 branches by
                // iBorderOffW, so each tile n starts at x + n * width.
                sprMenuButtonOn.setPosition(x + (iMenuButtonOffW * j), y);
                sprMenuButtonOn.paint(g);
            }

            if (!selected && type == 1) {
                sprMenuButtonOff.setFrame(buttonFrame);
                sprMenuButtonOff.setPosition(x + (iMenuButtonOffW * j), y);
                sprMenuButtonOff.paint(g);
            }

            if (selected && type == 2) {
                sprBorderOn.setFrame(buttonFrame);
                sprBorderOn.setPosition(x + (iBorderOffW * j), y);
                sprBorderOn.paint(g);
            }

            if (!selected && type == 2) {
                sprBorderOff.setFrame(buttonFrame);
                sprBorderOff.setPosition(x + (iBorderOffW * j), y);
                sprBorderOff.paint(g);
            }
        }
    }

    /**
     * Tiles the player background in the same first/middle/last pattern as paintBorder, using
     * PLAYER_BG_PARTS tiles of width iPlayerBGW. active switches to the highlighted strip, which
     * is stepped by the same width.
     */
    public static void paintPlayerBG(boolean active, int x, int y, Graphics g) {

        int buttonFrame = 0;
        int parts = PLAYER_BG_PARTS;

        for (int j = 0; j < parts; j++) {
            if (j > 0) {
                buttonFrame = 1;
            }

            if (j >= (parts - 1)) {
                buttonFrame = 2;
            }

            if (!active) {
                sprPlayerBG.setFrame(buttonFrame);
                sprPlayerBG.setPosition(x + (iPlayerBGW * j), y);
                sprPlayerBG.paint(g);
            } else {
                sprPlayerBGOn.setFrame(buttonFrame);
                sprPlayerBGOn.setPosition(x + (iPlayerBGW * j), y);
                sprPlayerBGOn.paint(g);
            }

        }
    }

    /**
     * Draws a panel partsX tiles wide and partsY tiles high, centred on screen, from the 3x3
     * info-bar frames, then centres label horizontally one tile height below the panel's top.
     */
    public static void paintMenuBG(int partsX, int partsY, String label, Graphics g) {
        // buttonFrame is not reset per tile. Each branch below overwrites it for every position
        // except the top-left tile, which relies on the initial 0 and is visited only once, first.
        int buttonFrame = 0;
        // For example, with Defines.WIDTH = 240, a 16-pixel tile and partsX = 13, the panel is 208
        // pixels wide and starts at (240 - 208) / 2 = 16.
        int iPosX = (Defines.WIDTH - (iInfoBarW * partsX)) / 2;
        int iPosY = (Defines.HEIGHT - (iInfoBarH * partsY)) / 2;

        for (int i = 0; i < partsY; i++) {

            for (int j = 0; j < partsX; j++) {
                // Left column: frame 3 for rows below the top and frame 6 for the bottom row. The
                // top-left tile keeps the 0 set before the loop.
                if (j == 0) {
                    if (i > 0) {
                        buttonFrame = 3;
                    }
                    if (i == (partsY - 1)) {
                        buttonFrame = 6;
                    }
                }

                // Middle columns: frame 1 on the top row, 4 inside and 7 on the bottom row. The
                // bottom test comes last, so it overrides the inner value.
                if (j > 0) {
                    if (i == 0) {
                        buttonFrame = 1;
                    }

                    if (i > 0) {
                        buttonFrame = 4;
                    }

                    if (i == (partsY - 1)) {
                        buttonFrame = 7;
                    }
                }

                // The right-column test runs after the others and so overrides them: 2 on top, 5
                // inside, 8 at the bottom. For a 3x3 panel the frames read 0 1 2 / 3 4 5 / 6 7 8.
                // With partsX = 1 the single column takes the right-column frames.
                if (j == (partsX - 1)) {
                    if (i == 0) {
                        buttonFrame = 2;
                    }

                    if (i > 0) {
                        buttonFrame = 5;
                    }

                    if (i == (partsY - 1)) {
                        buttonFrame = 8;
                    }
                }
                sprInfoBar.setFrame(buttonFrame);
                sprInfoBar.setPosition(iPosX + (iInfoBarW * j), iPosY + (iInfoBarH * i));
                sprInfoBar.paint(g);
            }
        }
        // Fonts.strWidth gives the label's pixel width, so the label is centred on the screen,
        // which is also the panel's centre.
        Fonts.drawStr(label, (Defines.WIDTH - Fonts.strWidth(label)) / 2, iPosY + (iInfoBarH), g);
    }

    /**
     * Clears the whole screen to black and, if imgBackground is set, draws it centred. The clip is
     * reset first because drawFont leaves it narrowed to the last glyph cell.
     */
    public static void paintBackground(Graphics g) {

        g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

        g.setColor(0x000000);
        g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);

        // When no background image is held, the screen stays plain black.
        if (imgBackground == null) {
            return;
        }

        // A background larger than the screen gets a negative offset, so it is cropped equally on
        // both sides.
        int iLeft = (Defines.WIDTH - imgBackground.getWidth()) / 2;
        int iTop = (Defines.HEIGHT - imgBackground.getHeight()) / 2;

        g.drawImage(imgBackground, iLeft, iTop, Graphics.LEFT | Graphics.TOP);
    }

    // Soft key icon frames per menu; -10 means no icon
    public static void paintControls(Graphics g, int menu) {

        // Maps a menu code to the frames of the bottom-left and bottom-right soft-key icons. -10
        // means that corner shows no icon. Codes 7 and 10 give the same pair.
        int left = -10;
        int right = -10;

        switch (menu) {
            case 0:
                left = 5;
                right = 6;
                break;

            case 1:
                left = 6;
                right = 8;
                break;

            case 2:
                left = 1;
                right = 3;
                break;

            case 3:
                left = 0;
                right = 3;
                break;

            case 4:
                left = 9;
                right = 3;
                break;

            case 5:
                left = 2;
                right = 3;
                break;

            case 6:
                left = 5;
                right = 8;
                break;

            case 7:
                left = 7;
                right = 2;
                break;

            case 8:
                left = 7;
                right = -10;
                break;

            case 9:
                left = -10;
                right = 3;
                break;

            case 10:
                left = 7;
                right = 2;
                break;

            // Any menu code outside 0 to 10 returns before drawing, so neither icon appears.
            default:
                return;
        }

        if (left != -10) {
            sprIconsOFF.setFrame(left);
            // Both icons come from the off strip. The left one sits flush with the bottom-left
            // corner, and the right one is offset by one icon width from the right edge.
            sprIconsOFF.setPosition(0, Defines.HEIGHT - iIconsH);
            sprIconsOFF.paint(g);
        }

        if (right != -10) {
            sprIconsOFF.setFrame(right);
            sprIconsOFF.setPosition(Defines.WIDTH - iIconsW, Defines.HEIGHT - iIconsH);
            sprIconsOFF.paint(g);
        }
    }

    public static void paintLoading(Graphics g) {
        sprLoading.setFrame(0);
        // Subtraction binds tighter than >>, so this is (WIDTH - iLoadingW) / 2, which centres the
        // first frame of the loading sprite. For WIDTH 240 and a 32-pixel frame the sprite starts
        // at x = 104.
        sprLoading.setPosition(Defines.WIDTH - iLoadingW >> 1, Defines.HEIGHT - iLoadingH >> 1);
        sprLoading.paint(g);
    }

    /**
     * Draws the text prepared by prepareText inside a panel of the same size as paintMenuBG's,
     * starting TEXT_DIFF_X and TEXT_DIFF_Y pixels inside the panel's top-left corner, beginning at
     * line iTextStartLine.
     */
    public static void paintTextIntoTable(int partsX, int partsY, Graphics g) {
        int iPosX = (Defines.WIDTH - (iInfoBarW * partsX)) / 2;
        int iPosY = (Defines.HEIGHT - (iInfoBarH * partsY)) / 2;

        // Centring is switched on only for this call and switched off afterwards, so other text
        // drawn through the same font object is left-aligned again.
        XX.singleton.game.cFont.bCentering = true;
        XX.singleton.game.cFont.drawLineSeparatedText(textVec, iTextStartLine, iPosX + TEXT_DIFF_X, iPosY + TEXT_DIFF_Y, TEXT_DIFF_X, TEXT_DIFF_Y, g);
        XX.singleton.game.cFont.bCentering = false;
    }

    /**
     * Wraps text to PREPARED_TEXT_WIDTH pixels and sets up the scroll state for it. It must run
     * after setRes and before paintTextIntoTable, which draws textVec.
     */
    public static void prepareText(String text) {

        // prepare text
        XX.singleton.game.cFont.reset();

        // Drops the previous wrapped text so it is no longer referenced while the new vector is
        // built.
        textVec = null;

        textVec = XX.singleton.game.cFont.preprocessText(text, PREPARED_TEXT_WIDTH);

        // The number of visible lines is TEXT_DIFF_Y divided by the font height, using integer
        // division: with 48 and a 12-pixel font that is 4. A font height of 0 makes the division
        // throw ArithmeticException.
        iLineOnScreen = TEXT_DIFF_Y / Fonts.iFontHeight;
        iTextStartLine = 0;

        // iEndLine is the last start line for scrolling: the vector's size minus 2 minus the
        // visible lines. With 10 entries and 4 visible lines it is 4. A short text gives a
        // negative value, which is clamped to 0 below.
        iEndLine = textVec.size() - 2 - iLineOnScreen;

        if (iEndLine < 0) {
            iEndLine = 0;
        }
        // set enable scroll
        if (iLineOnScreen >= (textVec.size() - 2)) {
            // Scrolling is on only when fewer lines fit than size - 2. With the example above, 4 <
            // 8, so bScrolling becomes true; with 6 entries, 4 >= 4, so it stays false.
            bScrolling = false;
        } else {
            bScrolling = true;
        }
    }

    public static void paintScrollingArrowDown(Graphics g) {

    }

    public static void paintMenuArrows() {

    }

    //|*************************************************************************************************
    //| Sets up the number bitmap font
    //|*************************************************************************************************
    static final void setBitmapFont() {

        // Uses the loaded imgFont1 as a one-row atlas of 11 glyphs in the order of the map string.
        // imgFont1 must already be loaded, or getWidth throws NullPointerException.
        imgFontNumb = imgFont1;
        sActiveFontCharMap = "0123456789m";
        iLengthOfAlphabet = 11;
        iCharsInLine = 11;

        // Integer division: a 110-pixel-wide atlas gives 10-pixel cells. Any leftover pixels
        // beyond 11 whole cells are never shown.
        iStepX = imgFontNumb.getWidth() / iCharsInLine;
        iCharHeight = imgFontNumb.getHeight();
    }

    /**
     * Draws text one glyph at a time from the atlas set by setBitmapFont, starting at (posX, posY)
     * and advancing by the cell width plus chG extra pixels per character.
     */
    public static void drawFont(String text, int posX, int posY, int chG, Graphics g) {
        text.length();

        int idx, ix, iy;
        int iIncX;

        // iOfsX is the left edge of the current glyph cell on screen; it moves right by iIncX
        // after each character.
        int iOfsX = posX;
        iIncX = iStepX + chG;

        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i); // Gets next character from string

            // identify character in map
            idx = sActiveFontCharMap.indexOf(c);

            // calculate character X,Y offsets
            ix = idx % iCharsInLine;
            // With all 11 glyphs in one row, iy is 0 for every character in the map. A character
            // not in the map gives idx = -1, so ix = -1 and iy = 0. The atlas is then drawn
            // starting at the clip's right edge, nothing shows, and that character becomes blank
            // space.
            iy = idx / iCharsInLine;

            // draw glyph using clip, determined by current X offset
            g.setClip(iOfsX, posY, iStepX, iCharHeight);
            // The clip is one cell wide, and the atlas is shifted left by ix cells so the wanted
            // glyph lands inside it. For '2' with 8-pixel cells at x = 10, the atlas is drawn at
            // -6 and only columns 16 to 23 show. The clip stays at the last cell after the loop,
            // so callers must set their own clip before drawing more.
            g.drawImage(imgFontNumb, iOfsX - (ix * iStepX), posY - (iy * iCharHeight), Graphics.LEFT | Graphics.TOP);

            // increment X offset
            iOfsX += iIncX;
        }
    }

    //|*************************************************************************************************
    //| Left Button
    //|*************************************************************************************************
    public static boolean isInLeftButton(int x, int y) {
        // Tests against the bottom-left soft-key icon rectangle. The comparisons are strict, so
        // points on the rectangle's border, including x = 0 and the last pixel row, count as
        // outside.
        if (((x > 0) && (x < 0 + iIconsW)) && ((y > Defines.HEIGHT - iIconsH) && (y < (Defines.HEIGHT - iIconsH) + iIconsH))) {
            return true;
        }

        return false;
    }

    //|*************************************************************************************************
    //| Right Button
    //|*************************************************************************************************
    public static boolean isInRightButton(int x, int y) {

        // Tests against the bottom-right icon rectangle, from WIDTH - iIconsW to WIDTH, with the
        // same strict edges as isInLeftButton.
        if (((x > Defines.WIDTH - iIconsW) && (x < (Defines.WIDTH - iIconsW) + Resources.iIconsW)) && ((y > (Defines.HEIGHT - Resources.iIconsH)) && (y < (Defines.HEIGHT - Resources.iIconsH) + Resources.iIconsH))) {
            return true;
        }

        return false;
    }

    /**
     * Returns 1 for the wide menu button and 2 to 4 for the three icon-sized buttons in the row
     * beneath it, or 0 when the point hits none of them.
     */
    public static int whichMenuButton(int x, int y) {
        // The wide button is centred horizontally, and its top is MENU_POS_Y +
        // MENU_BUTTONS_OFFSET, with height iIconsMenuH.
        int buttonXStart = ((Defines.WIDTH - Resources.iIconsMenuW) / 2);

        if ((x > buttonXStart) && (x < buttonXStart + iIconsMenuW)) {
            int buttonYStart = MENU_POS_Y + MENU_BUTTONS_OFFSET;
            if (((y > buttonYStart) && (y < buttonYStart + iIconsMenuH))) {
                return 1;
            }
        }

        // The row below starts one wide-button height lower and is iIconsH tall. It is tested even
        // when the first x test failed, because its buttons extend to the wide button's edges.
        int buttonYStart = MENU_POS_Y + (iIconsMenuH + MENU_BUTTONS_OFFSET);
        if (((y > buttonYStart) && (y < (buttonYStart + iIconsH)))) {
            // Button 2 is aligned to the left edge of the wide button, button 3 is centred on
            // screen, and button 4 is aligned to its right edge. For WIDTH 240, a 120-pixel wide
            // button and 40-pixel icons, the x ranges are 60–100, 100–140 and 140–180.
            buttonXStart = ((Defines.WIDTH - iIconsMenuW) / 2);
            if ((x > buttonXStart) && (x < buttonXStart + iIconsW)) {
                return 2;
            }
            buttonXStart = ((Defines.WIDTH - iIconsW) / 2);
            if ((x > buttonXStart) && (x < buttonXStart + iIconsW)) {
                return 3;
            }
            buttonXStart = (Defines.WIDTH - iIconsW - ((Defines.WIDTH - iIconsMenuW) / 2));
            if ((x > buttonXStart) && (x < buttonXStart + iIconsW)) {
                return 4;
            }
        }

        // 0 means no button; valid hits are 1 to 4.
        return 0;
    }

    /**
     * Hit-tests three icon buttons along the bottom of a welcome panel and returns 0 (left), 1
     * (middle), 2 (right) or -1 for a miss.
     */
    public static int WhichWelcomeButton(int x, int y) {

        // The panel is two info-bar tiles narrower than the tiles that fit across the screen, and
        // 15 tiles high. Its origin is centred in the same way as paintMenuBG. For WIDTH 240 and
        // 16-pixel tiles: 15 - 2 = 13 tiles, 208 pixels wide, origin x 16.
        int xParts = Defines.WIDTH / iInfoBarW - 2;
        int yParts = 15;
        int iPosXButt = (Defines.WIDTH - (iInfoBarW * xParts)) / 2;
        int iPosYButt = (Defines.HEIGHT - (iInfoBarH * yParts)) / 2;

        // All three buttons share one row whose top is iIconsH plus a quarter icon width above the
        // panel's bottom edge. The left button is inset a quarter icon width from the panel's left
        // edge.
        if (((x > iPosXButt + (iIconsW / 4)) && (x < iPosXButt + (iIconsW / 4) + iIconsW)) && ((y > (Defines.HEIGHT - iPosYButt - iIconsH - (iIconsW / 4)) && (y < ((Defines.HEIGHT - iPosYButt - iIconsH - (iIconsW / 4))) + iIconsH)))) {
            return 0;
        }
        // The middle button is centred on the screen width.
        if (((x > ((Defines.WIDTH - iIconsW) / 2)) && (x < ((Defines.WIDTH - iIconsW) / 2 + iIconsW))) && ((y > (Defines.HEIGHT - iPosYButt - iIconsH - (iIconsW / 4)) && (y < ((Defines.HEIGHT - iPosYButt - iIconsH - (iIconsW / 4))) + iIconsH)))) {
            return 1;
        }
        // The right button mirrors the left one: it is inset a quarter icon width from the panel's
        // right edge.
        if (((x > Defines.WIDTH - iPosXButt - iIconsW - (iIconsW / 4)) && (x < (Defines.WIDTH - iPosXButt - iIconsW - (iIconsW / 4)) + iIconsW)) && ((y > (Defines.HEIGHT - iPosYButt - iIconsH - (iIconsW / 4)) && (y < ((Defines.HEIGHT - iPosYButt - iIconsH - (iIconsW / 4))) + iIconsH)))) {
            return 2;
        }

        return -1;
    }

    /**
     * Maps a touch in the game's control area to an action index. 0 to 2 are three stacked bars, 3
     * is the button left of them and 4 the button right of them, and -1 is a miss.
     * playerPanelYOffset is the distance from the screen bottom to the top of the first bar.
     */
    public static int whichGameControlButton(int x, int y, int playerPanelYOffset) {

        int buttons = 3;
        // The bars are six border tiles wide and centred: for WIDTH 240 and 20-pixel tiles they
        // span 60 to 180.
        int Posx = (Defines.WIDTH - (iBorderOffW * 6)) / 2;
        int iPosY = Defines.HEIGHT - playerPanelYOffset;

        // Bar i occupies rows iPosY + i*h to iPosY + (i+1)*h, where h is iBorderOffH. The first
        // bar containing the point wins.
        for (int i = 0; i < buttons; i++) {
            iPosY = Defines.HEIGHT - playerPanelYOffset;
            if (x > Posx && x < Posx + iBorderOffW * 6 && y > iPosY +i * iBorderOffH && y < iPosY + i * iBorderOffH + iBorderOffH) {
                return i;
            }
        }

        // The left button sits one button width left of the bars, nudged right by a seventh of its
        // width, and starts half a bar height below the first bar's top. iPosY here still holds
        // HEIGHT - playerPanelYOffset from the loop.
        if (x > (Posx - iPlusMinusW) + iPlusMinusW / 7 && x < (Posx - iPlusMinusW) + iPlusMinusW / 7 + iPlusMinusW
                && y > (iPosY + iBorderOffH / 2) && y < iPosY + iBorderOffH / 2 + iPlusMinusH) {
            return 3;
        }

        // The right button starts a seventh of its width inside the bars' right edge, at the same
        // height as the left button.
        if (x > Posx + (iBorderOffW * 6) - (iPlusMinusW / 7) && x < Posx + (iBorderOffW * 6) - (iPlusMinusW / 7) + iPlusMinusW
                && y > iPosY + (iBorderOffH / 2) && y < iPosY + (iBorderOffH / 2) + iPlusMinusH) {
            return 4;
        }

        return -1;
    }

    /**
     * Hit-tests six stacked rows, each eight menu-button tiles wide, centred both ways, and
     * returns the row index 0 to 5 or -1.
     */
    public static int whichLanguageButton(int x, int y) {

        int buttonXStart = ((Defines.WIDTH - (iMenuButtonOffW * 8)) / 2);

        if ((x > buttonXStart) && (x < buttonXStart + (iMenuButtonOffW * 8))) {
            for (int i = 0; i < 6; i++) {
                // Each row is iMenuButtonOffH tall, followed by a MENU_BUTTONS_OFFSET gap, and the
                // whole block of six is centred vertically. For HEIGHT 320, a 30-pixel row and a
                // 5-pixel gap, the block is 210 pixels tall, row 0 spans 55–85 and row 1 spans
                // 90–120. A touch in a gap returns -1.
                int buttonYStart = (Defines.HEIGHT - (6 * (iMenuButtonOffH + MENU_BUTTONS_OFFSET))) / 2 + (i * (iMenuButtonOffH + MENU_BUTTONS_OFFSET));
                if (((y > buttonYStart) && (y < buttonYStart + iMenuButtonOffH))) {
                    return i;
                }
            }
        }

        return -1;
    }

    /**
     * Hit-tests four stacked rows, each eight border tiles wide and centred horizontally, and
     * returns the row index 0 to 3 or -1.
     */
    public static int whichSubMenuButton(int x, int y) {

        int buttonXStart = ((Defines.WIDTH - (iBorderOffW * 8)) / 2);

        if ((x > buttonXStart) && (x < buttonXStart + (iBorderOffW * 8))) {
            for (int i = 0; i < 4; i++) {
                // The first row's top is the screen centre less half of one row-plus-gap, and
                // later rows stack downwards by iBorderOffH + MENU_BUTTONS_OFFSET. For HEIGHT 320,
                // 20-pixel rows and a 5-pixel gap, the rows start at 147, 172, 197 and 222.
                int buttonYStart = ((Defines.HEIGHT - (iBorderOnH + MENU_BUTTONS_OFFSET)) / 2 + (i * (iBorderOffH + MENU_BUTTONS_OFFSET)));
                if (((y > buttonYStart) && (y < buttonYStart + iBorderOffH))) {
                    return i;
                }
            }
        }

        return -1;
    }

    //|***************************************************************************************************************************
    //| Sets layout constants for the given screen width and height
    //|***************************************************************************************************************************
    public static void setRes(int w, int h) {
        // Each branch applies only to one exact width and height pair. A size that matches no
        // branch leaves every field at its previous value, which is the initial default on first
        // use, for example PREPARED_TEXT_WIDTH 150 and the rest 0. Fields a branch does not assign
        // also keep their earlier values.
        if ((w == 128) && (h == 160)) {
            bShowName = false;
            TEXT_DIFF_X = 40;
            TEXT_DIFF_Y = 38;
            MENU_POS_Y = 70;
            PREPARED_TEXT_WIDTH = 115;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 65;
            MENU_BUTTONS_OFFSET = 0;
            BET_OFFSET = 1;
            NAMES_OFFSET = 3;
            DOWN_PLAYERS_OFFSET = 5;
            UPPER_PANEL1_PARTS = 7;
            UPPER_PANEL2_PARTS = 5;
            LINE_OFFSET = 15;
            CARD_X1 = 23;
            CARD_X2 = 36;
            CARD_Y = 14;
            TABLE_X1 = 22;
            TABLE_X2 = 39;
            TABLE_X3 = 57;
            TABLE_X4 = 76;
            TABLE_X5 = 93;
            PLAYER_BG_PARTS = 10;
            PLAYER_X1 = 31;
            PLAYER_X2 = 45;
            PLAYER_Y = 2;
            PLAYER_FOTO_X = 2;
            PLAYER_FOTO_Y = 2;
        }

        // The 176x204 and 176x208 branches assign the same values except PREPARED_TEXT_WIDTH,
        // which is 150 here and 140 below.
        if ((w == 176) && (h == 204)) {
            TEXT_DIFF_X = 50;
            TEXT_DIFF_Y = 48;
            PREPARED_TEXT_WIDTH = 150;
            BET_OFFSET = 5;
            MENU_POS_Y = 90;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 85;
            MENU_BUTTONS_OFFSET = 2;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 7;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 15;
            CARD_X1 = 32;
            CARD_X2 = 47;
            CARD_Y = 16;
            TABLE_X1 = 36;
            TABLE_X2 = 58;
            TABLE_X3 = 80;
            TABLE_X4 = 103;
            TABLE_X5 = 125;
            PLAYER_BG_PARTS = 13;
            PLAYER_X1 = 45;
            PLAYER_X2 = 63;
            PLAYER_Y = 3;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;
        }

        if ((w == 176) && (h == 208)) {
            TEXT_DIFF_X = 50;
            TEXT_DIFF_Y = 48;
            PREPARED_TEXT_WIDTH = 140;
            BET_OFFSET = 5;
            MENU_POS_Y = 90;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 85;
            MENU_BUTTONS_OFFSET = 2;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 7;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 15;
            CARD_X1 = 32;
            CARD_X2 = 47;
            CARD_Y = 16;
            TABLE_X1 = 36;
            TABLE_X2 = 58;
            TABLE_X3 = 80;
            TABLE_X4 = 103;
            TABLE_X5 = 125;
            PLAYER_BG_PARTS = 13;
            PLAYER_X1 = 45;
            PLAYER_X2 = 63;
            PLAYER_Y = 3;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;
        }

        // This branch uses a tighter CARD_Y and DOWN_PLAYERS_OFFSET than the other 176-wide sizes
        // and a larger MENU_BUTTONS_OFFSET; the remaining values match them.
        if ((w == 176) && (h == 220)) {
            TEXT_DIFF_X = 50;
            TEXT_DIFF_Y = 48;
            PREPARED_TEXT_WIDTH = 150;
            MENU_POS_Y = 90;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 85;
            MENU_BUTTONS_OFFSET = 3;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 4;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 15;
            CARD_X1 = 32;
            CARD_X2 = 47;
            CARD_Y = 12;
            TABLE_X1 = 36;
            TABLE_X2 = 58;
            TABLE_X3 = 80;
            TABLE_X4 = 103;
            TABLE_X5 = 125;
            PLAYER_BG_PARTS = 13;
            PLAYER_X1 = 45;
            PLAYER_X2 = 63;
            PLAYER_Y = 3;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;

        }

        if ((w == 208) && (h == 208)) {
            TEXT_DIFF_X = 50;
            TEXT_DIFF_Y = 48;
            PREPARED_TEXT_WIDTH = 140;
            MENU_POS_Y = 90;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 85;
            MENU_BUTTONS_OFFSET = 3;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 7;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 15;
            CARD_X1 = 32;
            CARD_X2 = 47;
            CARD_Y = 12;
            TABLE_X1 = 52;
            TABLE_X2 = 74;
            TABLE_X3 = 96;
            TABLE_X4 = 119;
            TABLE_X5 = 141;
            PLAYER_BG_PARTS = 14;
            PLAYER_X1 = 61;
            PLAYER_X2 = 79;
            PLAYER_Y = 3;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;
        }

        if ((w == 220) && (h == 176)) {
            TEXT_DIFF_X = 50;
            TEXT_DIFF_Y = 48;
            PREPARED_TEXT_WIDTH = 150;
            BET_OFFSET = 5;
            MENU_POS_Y = 60;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 75;
            MENU_BUTTONS_OFFSET = 3;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 7;
            UPPER_PANEL1_PARTS = 12;
            UPPER_PANEL2_PARTS = 8;
            LINE_OFFSET = 15;
            CARD_X1 = 23;
            CARD_X2 = 36;
            CARD_Y = 8;
            TABLE_X1 = 68;
            TABLE_X2 = 85;
            TABLE_X3 = 104;
            TABLE_X4 = 121;
            TABLE_X5 = 139;
            PLAYER_BG_PARTS = 13;
            PLAYER_X1 = 76;
            PLAYER_X2 = 90;
            PLAYER_Y = 3;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;

        }

        if ((w == 240) && (h == 260)) {
            TEXT_DIFF_X = 50;
            TEXT_DIFF_Y = 48;
            PREPARED_TEXT_WIDTH = 150;
            MENU_POS_Y = 90;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 130;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 15;
            CARD_X1 = 30;
            CARD_X2 = 48;
            CARD_Y = 12;
            TABLE_X1 = 68;
            TABLE_X2 = 90;
            TABLE_X3 = 112;
            TABLE_X4 = 135;
            TABLE_X5 = 157;
            PLAYER_BG_PARTS = 14;
            PLAYER_X1 = 77;
            PLAYER_X2 = 95;
            // This value is computed from Defines.HEIGHT rather than h, so Defines.HEIGHT must
            // already hold the screen height when setRes runs.
            PLAYER_Y = Defines.HEIGHT - 52;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;
            MIDDLE_BUTTON_X = 45;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 25;
            // This simplifies to 25 - 10 = 15 whatever the height, while MIDDLE_BUTTON_Y is 25
            // pixels above the bottom edge.
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 25) - 10;
        }

        if ((w == 240) && (h == 300)) {
            TEXT_DIFF_X = 65;
            TEXT_DIFF_Y = 55;
            MENU_POS_Y = 120;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 130;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 5;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 15;
            CARD_X1 = 40;
            CARD_X2 = 60;
            CARD_Y = 16;
            TABLE_X1 = 49;
            TABLE_X2 = 79;
            TABLE_X3 = 110;
            TABLE_X4 = 141;
            TABLE_X5 = 172;
            PLAYER_BG_PARTS = 15;
            PLAYER_X1 = 62;
            PLAYER_X2 = 86;
            PLAYER_Y = 6;
            PLAYER_FOTO_X = 6;
            PLAYER_FOTO_Y = 6;
            MIDDLE_BUTTON_X = 45;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 25;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 25) - 10;
        }

        if ((w == 240) && (h == 287)) {
            TEXT_DIFF_X = 65;
            TEXT_DIFF_Y = 55;
            MENU_POS_Y = 110;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 130;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 5;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 15;
            CARD_X1 = 40;
            CARD_X2 = 60;
            CARD_Y = 16;
            TABLE_X1 = 49;
            TABLE_X2 = 79;
            TABLE_X3 = 110;
            TABLE_X4 = 141;
            TABLE_X5 = 172;
            PLAYER_BG_PARTS = 14;
            PLAYER_X1 = 62;
            PLAYER_X2 = 86;
            PLAYER_Y = 6;
            PLAYER_FOTO_X = 6;
            PLAYER_FOTO_Y = 6;
            MIDDLE_BUTTON_X = 45;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 25;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 25) - 10;
        }

        if ((w == 240) && (h == 320)) {
            TEXT_DIFF_X = 65;
            TEXT_DIFF_Y = 55;
            MENU_POS_Y = 120;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 130;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 15;
            CARD_X1 = 40;
            CARD_X2 = 60;
            CARD_Y = 25;
            TABLE_X1 = 49;
            TABLE_X2 = 79;
            TABLE_X3 = 110;
            TABLE_X4 = 141;
            TABLE_X5 = 172;
            PLAYER_BG_PARTS = 14;
            PLAYER_X1 = 62;
            PLAYER_X2 = 86;
            PLAYER_Y = 6;
            PLAYER_FOTO_X = 6;
            PLAYER_FOTO_Y = 6;
            MIDDLE_BUTTON_X = 65;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 30;
            // This simplifies to 30 - 15 = 15, with the middle button 30 pixels above the bottom
            // edge.
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 30) - 15;
        }

        if ((w == 240) && (h == 348)) {
            TEXT_DIFF_X = 65;
            TEXT_DIFF_Y = 55;
            MENU_POS_Y = 120;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 180;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 18;
            CARD_X1 = 40;
            CARD_X2 = 60;
            CARD_Y = 16;
            TABLE_X1 = 49;
            TABLE_X2 = 79;
            TABLE_X3 = 110;
            TABLE_X4 = 141;
            TABLE_X5 = 172;
            PLAYER_BG_PARTS = 14;
            PLAYER_X1 = 62;
            PLAYER_X2 = 86;
            PLAYER_Y = 6;
            PLAYER_FOTO_X = 6;
            PLAYER_FOTO_Y = 6;
            MIDDLE_BUTTON_X = 65;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 30;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 30) - 15;
        }

        // The 240x400 and 240x432 branches set neither SUBMENU_POS_Y, PREPARED_TEXT_WIDTH nor the
        // MIDDLE_BUTTON fields, so those keep any earlier values.
        if ((w == 240) && (h == 400)) {
            TEXT_DIFF_X = 65;
            TEXT_DIFF_Y = 55;
            MENU_POS_Y = 170;
            LOGO_Y = 20;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 18;
            CARD_X1 = 40;
            CARD_X2 = 60;
            CARD_Y = 16;
            TABLE_X1 = 49;
            TABLE_X2 = 79;
            TABLE_X3 = 110;
            TABLE_X4 = 141;
            TABLE_X5 = 172;
            PLAYER_BG_PARTS = 15;
            PLAYER_X1 = 62;
            PLAYER_X2 = 86;
            PLAYER_Y = 6;
            PLAYER_FOTO_X = 6;
            PLAYER_FOTO_Y = 6;

        }

        if ((w == 240) && (h == 432)) {
            TEXT_DIFF_X = 65;
            TEXT_DIFF_Y = 55;
            MENU_POS_Y = 170;
            LOGO_Y = 20;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 18;
            CARD_X1 = 40;
            CARD_X2 = 60;
            CARD_Y = 16;
            TABLE_X1 = 49;
            TABLE_X2 = 79;
            TABLE_X3 = 110;
            TABLE_X4 = 141;
            TABLE_X5 = 172;
            PLAYER_BG_PARTS = 14;
            PLAYER_X1 = 62;
            PLAYER_X2 = 86;
            PLAYER_Y = 6;
            PLAYER_FOTO_X = 6;
            PLAYER_FOTO_Y = 6;
        }

        if ((w == 320) && (h == 240)) {
            TEXT_DIFF_X = 65;
            TEXT_DIFF_Y = 70;
            PREPARED_TEXT_WIDTH = 180;
            MENU_POS_Y = 90;
            LOGO_Y = 20;
            SUBMENU_POS_Y = 100;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 3;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 10;
            UPPER_PANEL2_PARTS = 8;
            LINE_OFFSET = 15;
            CARD_X1 = 34;
            CARD_X2 = 48;
            CARD_Y = 15;
            TABLE_X1 = 108;
            TABLE_X2 = 131;
            TABLE_X3 = 153;
            TABLE_X4 = 175;
            TABLE_X5 = 198;
            PLAYER_BG_PARTS = 14;
            PLAYER_X1 = 117;
            PLAYER_X2 = 135;
            PLAYER_Y = 3;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;
            MIDDLE_BUTTON_X = 45;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 25;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 25) - 10;
        }

        if ((w == 352) && (h == 416)) {
            TEXT_DIFF_X = 65;
            TEXT_DIFF_Y = 55;
            PREPARED_TEXT_WIDTH = 300;
            MENU_POS_Y = 90;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 100;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 20;
            CARD_X1 = 32;
            CARD_X2 = 50;
            CARD_Y = 12;
            TABLE_X1 = 108;
            TABLE_X2 = 131;
            TABLE_X3 = 153;
            TABLE_X4 = 175;
            TABLE_X5 = 198;
            PLAYER_BG_PARTS = 14;
            PLAYER_X1 = 117;
            PLAYER_X2 = 135;
            PLAYER_Y = 3;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;
            MIDDLE_BUTTON_X = 45;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 25;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 25) - 10;
        }

        if ((w == 320) && (h == 480)) {
            TEXT_DIFF_X = 100;
            TEXT_DIFF_Y = 80;
            PREPARED_TEXT_WIDTH = 300;
            MENU_POS_Y = 180;
            LOGO_Y = 20;
            SUBMENU_POS_Y = 200;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 25;
            CARD_X1 = 55;
            CARD_X2 = 80;
            CARD_Y = 22;
            TABLE_X1 = 66;
            TABLE_X2 = 106;
            TABLE_X3 = 148;
            TABLE_X4 = 189;
            TABLE_X5 = 229;
            PLAYER_BG_PARTS = 12;
            PLAYER_X1 = 83;
            PLAYER_X2 = 115;
            PLAYER_Y = 7;
            PLAYER_FOTO_X = 5;
            PLAYER_FOTO_Y = 6;
            MIDDLE_BUTTON_X = 85;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 40;
            // This simplifies to 45 - 20 = 25, while MIDDLE_BUTTON_Y is 40 pixels above the bottom
            // edge.
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 45) - 20;
        }

        if ((w == 360) && (h == 480)) {
            TEXT_DIFF_X = 100;
            TEXT_DIFF_Y = 80;
            PREPARED_TEXT_WIDTH = 300;
            MENU_POS_Y = 190;
            LOGO_Y = 10;
            SUBMENU_POS_Y = 100;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 5;
            NAMES_OFFSET = 2;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 25;
            CARD_X1 = 55;
            CARD_X2 = 85;
            CARD_Y = 25;
            TABLE_X1 = 74;
            TABLE_X2 = 119;
            TABLE_X3 = 166;
            TABLE_X4 = 212;
            TABLE_X5 = 258;
            PLAYER_BG_PARTS = 13;
            PLAYER_X1 = 92;
            PLAYER_X2 = 128;
            PLAYER_Y = 8;
            PLAYER_FOTO_X = 3;
            PLAYER_FOTO_Y = 3;
            MIDDLE_BUTTON_X = 45;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 25;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 25) - 10;
        }

        if ((w == 360) && (h == 640)) {
            TEXT_DIFF_X = 100;
            TEXT_DIFF_Y = 100;
            PREPARED_TEXT_WIDTH = 290;
            MENU_POS_Y = 250;
            LOGO_Y = 60;
            SUBMENU_POS_Y = 280;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 8;
            NAMES_OFFSET = 3;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 30;
            CARD_X1 = 60;
            CARD_X2 = 94;
            CARD_Y = 30;
            TABLE_X1 = 74;
            TABLE_X2 = 120;
            TABLE_X3 = 166;
            TABLE_X4 = 212;
            TABLE_X5 = 258;
            PLAYER_BG_PARTS = 13;
            PLAYER_X1 = 92;
            PLAYER_X2 = 129;
            PLAYER_Y = 9;
            PLAYER_FOTO_X = 7;
            PLAYER_FOTO_Y = 7;
            MIDDLE_BUTTON_X = 95;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 45;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 45) - 20;
        }

        if ((w == 480) && (h == 640)) {
            TEXT_DIFF_X = 140;
            TEXT_DIFF_Y = 120;
            PREPARED_TEXT_WIDTH = 380;
            MENU_POS_Y = 250;
            LOGO_Y = 40;
            SUBMENU_POS_Y = 280;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 8;
            NAMES_OFFSET = 5;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 30;
            CARD_X1 = 78;
            CARD_X2 = 119;
            CARD_Y = 40;
            TABLE_X1 = 98;
            TABLE_X2 = 160;
            TABLE_X3 = 220;
            TABLE_X4 = 282;
            TABLE_X5 = 343;
            PLAYER_BG_PARTS = 11;
            PLAYER_X1 = 123;
            PLAYER_X2 = 172;
            PLAYER_Y = 10;
            PLAYER_FOTO_X = 7;
            PLAYER_FOTO_Y = 7;
            MIDDLE_BUTTON_X = 125;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 65;
            // This simplifies to 45 - 10 = 35, while MIDDLE_BUTTON_Y sits 65 pixels above the
            // bottom edge; the three taller 480-wide branches repeat the same values.
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 45) - 10;
        }

        if ((w == 480) && (h == 696)) {
            TEXT_DIFF_X = 140;
            TEXT_DIFF_Y = 120;
            PREPARED_TEXT_WIDTH = 380;
            MENU_POS_Y = 250;
            LOGO_Y = 40;
            SUBMENU_POS_Y = 280;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 8;
            NAMES_OFFSET = 5;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 30;
            CARD_X1 = 78;
            CARD_X2 = 119;
            CARD_Y = 40;
            TABLE_X1 = 98;
            TABLE_X2 = 160;
            TABLE_X3 = 220;
            TABLE_X4 = 282;
            TABLE_X5 = 343;
            PLAYER_BG_PARTS = 11;
            PLAYER_X1 = 123;
            PLAYER_X2 = 172;
            PLAYER_Y = 10;
            PLAYER_FOTO_X = 7;
            PLAYER_FOTO_Y = 7;
            MIDDLE_BUTTON_X = 125;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 65;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 45) - 10;
        }

        if ((w == 480) && (h == 800)) {
            TEXT_DIFF_X = 140;
            TEXT_DIFF_Y = 120;
            PREPARED_TEXT_WIDTH = 380;
            MENU_POS_Y = 350;
            LOGO_Y = 40;
            SUBMENU_POS_Y = 350;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 8;
            NAMES_OFFSET = 5;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 35;
            CARD_X1 = 78;
            CARD_X2 = 119;
            CARD_Y = 40;
            TABLE_X1 = 98;
            TABLE_X2 = 160;
            TABLE_X3 = 220;
            TABLE_X4 = 282;
            TABLE_X5 = 343;
            PLAYER_BG_PARTS = 11;
            PLAYER_X1 = 123;
            PLAYER_X2 = 172;
            PLAYER_Y = 10;
            PLAYER_FOTO_X = 7;
            PLAYER_FOTO_Y = 7;
            MIDDLE_BUTTON_X = 125;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 65;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 45) - 10;
        }

        // 480x854 shares every value with 480x800.
        if ((w == 480) && (h == 854)) {
            TEXT_DIFF_X = 140;
            TEXT_DIFF_Y = 120;
            PREPARED_TEXT_WIDTH = 380;
            MENU_POS_Y = 350;
            LOGO_Y = 40;
            SUBMENU_POS_Y = 350;
            MENU_BUTTONS_OFFSET = 5;
            BET_OFFSET = 8;
            NAMES_OFFSET = 5;
            DOWN_PLAYERS_OFFSET = 0;
            UPPER_PANEL1_PARTS = 8;
            UPPER_PANEL2_PARTS = 6;
            LINE_OFFSET = 35;
            CARD_X1 = 78;
            CARD_X2 = 119;
            CARD_Y = 40;
            TABLE_X1 = 98;
            TABLE_X2 = 160;
            TABLE_X3 = 220;
            TABLE_X4 = 282;
            TABLE_X5 = 343;
            PLAYER_BG_PARTS = 11;
            PLAYER_X1 = 123;
            PLAYER_X2 = 172;
            PLAYER_Y = 10;
            PLAYER_FOTO_X = 7;
            PLAYER_FOTO_Y = 7;
            MIDDLE_BUTTON_X = 125;
            MIDDLE_BUTTON_Y = Defines.HEIGHT - 65;
            MIDDLE_BUTTON_H = Defines.HEIGHT - (Defines.HEIGHT - 45) - 10;

        }

    }
}
