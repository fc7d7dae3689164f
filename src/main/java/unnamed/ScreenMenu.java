/*
 * Runs the main menu screen as a state machine over the mode field. update loads the menu
 * resources and starts the music once, keyPressed moves the selection and switches between the
 * menu, the text pages, the quit and reset confirmations and the leaderboard, and paint draws
 * whatever state is current. The pointer handlers set a static Keys flag, call keyPressed and
 * clear the flag, so all behavior lives in the key logic. Pressing an icon only selects it, and
 * pointerReleased then fires that selection and clears it. While XX.game.bTequilaActive is set,
 * painting and keys go to XX.game.tequila instead.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public class ScreenMenu implements IScreen{

    // MENU
    final int MODE_LOADING_RES = 0;
    /**
     * Screen states stored in mode, on which update, keyPressed, paint and pointerPressed all
     * branch; keyPressed and pointerPressed also use the bare values 4 and 6 for the quit and
     * reset states.
     */
    final int MODE_MENU = 1;
    final int MODE_INSTRUCTIONS = 2;
    final int MODE_ABOUT = 3;
    final int MODE_QUIT = 4;
    final int MODE_TOP_SCORE = 5;
    final int MODE_RESET = 6;
    final int MODE_TEQ = 7;

    /**
     * Indexes into menuStrings and values of iSelectedItem: 0 to 3 can always be selected, 4 only
     * while state.canLoadTable() is true.
     */
    static int MENUITEM_NEWGAME = 0;
    static int MENUITEM_INFO = 1;
    static int MENUITEM_SCORES = 2;
    static int MENUITEM_ABOUT = 3;
    static int MENUITEM_RESET = 4;
    Canvas canvas;
    int mode;
    /**
     * -1 means nothing is selected; fire then matches no action in keyPressed.
     */
    int iSelectedItem = -1;

    // MENUSTRINGS
    private static String[] menuStrings = new String[5];

    // OTHER
    private static String sBack, sOK, sName, sVersion, sQuit, sTopScores, sResetGame, sReset;

    public int startSpeed;

    public int bufferRatio;

    public int SPACING;

    public int DDA_SHIFT = 1;

    public int SHAKE_BOUNCE = 0;
    public int generatingH = 0;
    public int objectXVel = 2;
    public int ySpeedDec = 5;

    /**
     * Resources and music are not touched here; they wait for the first update, which runs in
     * MODE_LOADING_RES.
     */
    public ScreenMenu(Canvas canvas){
        System.out.println("screenMENU");
        this.canvas = canvas;
        loadMenuStrings();
        mode = MODE_LOADING_RES;
        // set selected item on first item
        iSelectedItem = MENUITEM_NEWGAME;
    }

    /**
     * menuStrings is indexed by the MENUITEM constants, so its size of five must match their
     * count; every lookup is upper-cased before it is stored.
     */
    private void loadMenuStrings() {
        // MENU
        menuStrings[MENUITEM_NEWGAME] = XX.texts.getHashedString("NEW_GAME").toUpperCase();
        menuStrings[MENUITEM_INFO] = XX.texts.getHashedString("CONTINUE").toUpperCase();
        menuStrings[MENUITEM_SCORES] = XX.texts.getHashedString("INSTRUCTIONS").toUpperCase();
        menuStrings[MENUITEM_ABOUT] = XX.texts.getHashedString("ABOUT").toUpperCase();
        menuStrings[MENUITEM_RESET] = XX.texts.getHashedString("RESET_GAME").toUpperCase();
        System.out.println("adasdasdasd");
        sBack = XX.texts.getHashedString("BACK").toUpperCase();
        sOK = XX.texts.getHashedString("OK").toUpperCase();
        sName = XX.texts.getHashedString("NAME").toUpperCase();
        sVersion = XX.texts.getHashedString("VERSION").toUpperCase();
        sQuit = XX.texts.getHashedString("REALY_QUIT").toUpperCase();
        sTopScores = XX.texts.getHashedString("TOP_SCORES").toUpperCase();
        sResetGame = XX.texts.getHashedString("RESET_G").toUpperCase();
        sReset = XX.texts.getHashedString("RESET").toUpperCase();        
    }

    public int getActualMode(){
        return mode;
    }

    public String getActualModeName(){
        return "Screen menu";
    }

    public void update(long tick) {
        switch(mode){
            // Runs only once: after the load, mode becomes MODE_MENU and later ticks skip this
            // branch.
            case MODE_LOADING_RES:
                Resources.loadMenuResources();
                // The sound manager is stopped first in both cases, so the menu music always
                // restarts from the beginning or stays silent to match Settings.bMusic.
                if (Settings.bMusic == true) {
                    XX.soundManager.Stop();
                    XX.soundManager.SetSoundOn(true);                    
                    XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
                } else {
                    XX.soundManager.Stop();
                    XX.soundManager.SetSoundOn(false);                    
                }
                mode = MODE_MENU;
                break;
            // Reached after the quit is confirmed; startTequila is called again on every update
            // while mode stays here.
            case MODE_TEQ:
                 XX.game.startTequila();
                break;
        }
        // The repaint is forced on every tick, so the screen refreshes even without input.
        canvas.repaint();
        canvas.serviceRepaints();
    }

    public void keyReleased(int keyCode) {
        switch (mode) {
        }
    }

    /**
     * With bSyncing set, paint draws nothing past the black fill until the flag is cleared. With
     * leaderBoards null, paintTopScore draws no rows until a new leaderboard arrives.
     */
    private void openLeaderBoard() {
        XX.game.bSyncing = true;
        XX.game.leaderBoards = null;
        XX.game.tequila.showContestAnnouncementDialog();
        canvas.repaint();
        canvas.serviceRepaints();
    }

    /**
     * Reads only the static Keys flags and never keyCode, so the pointer handlers can pass any
     * code once they have set a flag.
     */
    public void keyPressed(int keyCode) {
        // TEQUILA

        if (XX.game.bTequilaActive) {
            // Later checks overwrite earlier ones, so when several flags are set the last match
            // wins; up plus fire, for example, sends 68. -1 is sent when no listed flag is set.
            int iTQPKeyCode = -1;
            if (Keys.key_num2 || Keys.key_up) {
                iTQPKeyCode = 64;
            }
            if (Keys.key_num4 || Keys.key_left) {
                iTQPKeyCode = 66;
            }
            if (Keys.key_num6 || Keys.key_right) {
                iTQPKeyCode = 67;
            }
            if (Keys.key_num8 || Keys.key_down) {
                iTQPKeyCode = 65;
            }
            if (Keys.key_num5 || Keys.key_fire) {
                iTQPKeyCode = 68;
            }
            if (Keys.key_fn1) {
                iTQPKeyCode = 69;
            }
            if (Keys.key_fn2) {
                iTQPKeyCode = 70;
            }
            // Returns only when the tequila object exists; otherwise the key falls through to the
            // menu logic below.
            if (XX.game.tequila != null) {
                XX.game.tequila.keyActionPressed(iTQPKeyCode);
                return;
            }
        }
        // ENDTEQUILA
        switch (mode) {
            case MODE_MENU:
                // highest selectable item index
                int ikeysCount = 3;
                // With a saved table, the reset item at index 4 joins the cycle.
                if (state.canLoadTable()) {
                    ikeysCount = 4;
                }
                // The soft keys are checked first and return early, so they never also move the
                // selection in the same press.
                if (Keys.key_fn2) {
                    mode = MODE_QUIT;
                    return;
                } else if (Keys.key_fn1) {
                    Settings.bMusic = !Settings.bMusic;
                    Settings.saveSettings();
                    if (Settings.bMusic == true) {
                        XX.soundManager.Stop();
                        XX.soundManager.SetSoundOn(true);
                        XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
                    } else {
                        XX.soundManager.Stop();
                        XX.soundManager.SetSoundOn(false);
                    }
                    return;
                } else if (Keys.key_left || Keys.key_up || Keys.key_num4 || Keys.key_num2) {
                    // keyboard up pressed
                    if (iSelectedItem - 1 < 0) {
                        // Wraps from the first item to the last. From -1 it also lands on
                        // ikeysCount, for example 3 when no table is saved.
                        iSelectedItem = ikeysCount;
                    } else {
                        iSelectedItem--;
                    }
                }
                // Checked apart from the up branch. From -1 this lands on 0, and from ikeysCount
                // it wraps to 0; if up and down are both set, they cancel out.
                if (Keys.key_right || Keys.key_down || Keys.key_num6 || Keys.key_num8) {
                    if ((iSelectedItem + 1) > ikeysCount) {
                        iSelectedItem = 0;
                    } else {
                        iSelectedItem++;
                    }

                }
                if (Keys.key_fire) {

                    // Resources.prepareText runs before the mode switches, so paintInstructions
                    // finds its text ready through Resources.paintTextIntoTable.
                    if (iSelectedItem == MENUITEM_INFO) {
                        Resources.prepareText(XX.texts.getHashedString("INSTRUCTION_TEXT").toUpperCase());
                        mode = MODE_INSTRUCTIONS;
                        return;
                    } else if (iSelectedItem == MENUITEM_ABOUT) {
                        mode = MODE_ABOUT;
                        return;
                    } else if (iSelectedItem == MENUITEM_SCORES) {
                        // No return here: after opening the leaderboard, the later checks do not
                        // match index 2, and control reaches the repaint below.
                        openLeaderBoard();
                        mode = MODE_TOP_SCORE;
                    }
                    if(iSelectedItem == MENUITEM_RESET) {
                        // The reset label becomes the body text that paintReset later draws with
                        // paintTextIntoTable.
                        Resources.prepareText(menuStrings[MENUITEM_RESET]);
                        mode = MODE_RESET;
                        return;
                    }
                    else if (iSelectedItem == MENUITEM_NEWGAME) {
                        // Builds ScreenGame with true when state.canLoad() reports no saved game,
                        // and with false otherwise. In both cases the menu resources are released
                        // and MainCanvas.scrMenu is cleared, and the return skips the repaint.
                        if (state.canLoad() == false) {
                            Resources.releaseMenuResources();
                            MainCanvas.scrGame = new ScreenGame(canvas, true);
                            MainCanvas.activeScreen = MainCanvas.scrGame;
                            MainCanvas.scrMenu = null;
                            return;
                        } else {
                            Resources.releaseMenuResources();
                            MainCanvas.scrGame = new ScreenGame(canvas, false);
                            MainCanvas.activeScreen = MainCanvas.scrGame;
                            MainCanvas.scrMenu = null;
                            return;
                        }
                    }
                }

                break;
           
            case MODE_ABOUT:
            case MODE_INSTRUCTIONS:
                // fn1 also passes the scroll-up test below, so leaving also moves iTextStartLine
                // back one line.
                if (Keys.key_fn1) {
                    mode = MODE_MENU;
                }
                if (Keys.key_right || Keys.key_down || Keys.key_fn2 || Keys.key_num6 || Keys.key_num8) {
                    if (++Resources.iTextStartLine > Resources.iEndLine) {
                        Resources.iTextStartLine = Resources.iEndLine;
                    }

                }
                if (Keys.key_left || Keys.key_up || Keys.key_fn1 || Keys.key_num4 || Keys.key_num2) {
                    if (--Resources.iTextStartLine < 0) {
                        Resources.iTextStartLine = 0;
                    }
                }
                break;
            // Quit confirmation, MODE_QUIT. Confirming sets bQuitApp, shows the advertisement
            // dialog and enters MODE_TEQ; fn1 cancels back to the menu.
            case 4:
                if (Keys.key_fn2) {
                    mode = MODE_TEQ;
                    XX.game.bQuitApp = true;
                    XX.game.tequila.showAdvertisementDialog();
                    canvas.repaint();
                    canvas.serviceRepaints();
                    return;
                } else if (Keys.key_fn1) {
                    mode = MODE_MENU;
                    return;
                }
                break;
            case MODE_TOP_SCORE:
                if (Keys.key_down || Keys.key_right || Keys.key_num6 || Keys.key_num8) {
                    // iMaxTopScoreOffset is computed in paintTopScore, so this limit follows the
                    // last painted page. When the list fits on one page, the limit is zero or
                    // negative and down does nothing.
                    if (XX.game.iTopScoreOffset < XX.game.iMaxTopScoreOffset) {
                        XX.game.iTopScoreOffset++;
                    }
                }
                if (Keys.key_up || Keys.key_left || Keys.key_num4 || Keys.key_num2) {
                    if (XX.game.iTopScoreOffset > 0) {
                        XX.game.iTopScoreOffset--;
                    }
                }
                if (Keys.key_fn1) {
                    mode = MODE_MENU;
                }
                break;
            // Confirming deletes both the saved game and the table, then returns to the menu with
            // item 0 selected; fn1 cancels without deleting.
            case 6: //reset
                if (Keys.key_fn1) {
                    mode = MODE_MENU;
                }
                if (Keys.key_fn2) {
                    // DELETE GAME AND TABLE

                    state.deleteGame();
                    state.deleteTable();
                    mode = MODE_MENU;
                    iSelectedItem = MENUITEM_NEWGAME;
                }
                break;
        }
        canvas.repaint();
        canvas.serviceRepaints();
    }

    public void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, Defines.HEIGHT, Defines.WIDTH ,Defines.HEIGHT);

        // The sync and tequila checks come before the mode switch, so a pending leaderboard sync
        // hides the whole menu. MODE_TEQ matches no case and gets no more drawing.
        if (XX.game.bSyncing) {
            return;
        }
        // TEQUILA
        if (XX.game.bTequilaActive) {
            XX.game.tequila.paint(g);
            return;
        }
        // mode
        switch (mode) {
            // Returns before any controls are drawn, because update leaves this state on its first
            // tick.
            case MODE_LOADING_RES:
                Resources.paintBackground(g);
                return;
            case MODE_MENU:
                paintMenu(g);
                break;
            case MODE_INSTRUCTIONS:
                paintInstructions(g);
                break;
            case MODE_ABOUT:
                paintAbout(g);
                break;
            case MODE_QUIT :
                paintQuit(g);
                break;
            case MODE_TOP_SCORE:
                paintTopScore(g);
                break;
            case MODE_RESET:
                paintReset(g);
                break;
        }
    }

    public void paintTopScore(Graphics g) {
        Resources.paintBackground(g);
        g.drawImage(Resources.imgUpperPanel, 0, 0, 0);
        int iPosBordY = (Resources.iUpperPanelH - Resources.iBorderOnH) / 2;
        String message = sTopScores;
        Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message)) / 2,
                iPosBordY + (Resources.iBorderOnH - Resources.iFont1H) / 2, g);

        // iW is the list width between SPACING margins on both sides.
        int iW = Defines.WIDTH - (SPACING << 1);

        // iH is the lowest y the rows may reach: the screen height less three SPACING margins and
        // one and a quarter icon heights kept for the controls bar.
        int iH = Defines.HEIGHT - (SPACING << 1) - SPACING - Resources.iIconsH - Resources.iIconsH / 4;

        // iPosYTop is the base of the up arrow, 4 pixels above where the first row starts.
        int iPosYTop = SPACING * 2 + Resources.iUpperPanelH + 8;
        int iPosYBottom = iPosYTop;


        int iPosX = 0 ;
        int iPosY = SPACING * 2 + Resources.iUpperPanelH + 12;

        int iSize = 0;
        // The row count comes from strLeaderboardRanks, and the nickname and score arrays are read
        // with the same indexes, so all three must be at least that long.
        if (XX.game.leaderBoards != null) {
            iSize = XX.game.strLeaderboardRanks.length;
        }

        g.setColor(0xFFFFFF);
        Font scoreFont = XX.smallFont;
        g.setFont(scoreFont);

        int iTitleLines = 0;
        if (XX.game.vecLeaderboardTitle != null) {
            iTitleLines = XX.game.vecLeaderboardTitle.size();
        }

        // One red bar, a single font height tall, is filled behind the first title line. Each
        // title line then moves iPosY down one font height, and 2 extra pixels separate the titles
        // from the rows.
        if (iTitleLines > 0) {
            g.setColor(0xFF0000);
            g.fillRect(SPACING, iPosY, iW, scoreFont.getHeight());

            g.setColor(0xFFFFFF);
            for (int i = 0; i < iTitleLines; i++) {
                g.drawString((String) XX.game.vecLeaderboardTitle.elementAt(i), iPosX + SPACING * 2, iPosY, 0);
                iPosY += scoreFont.getHeight();
            }
            iPosY += 2;
        }

        int iLeaderboardH = iH - iPosY;

        int iLeaderBoardRecH = scoreFont.getHeight() + 1;

        // For example, 200 pixels of height and rows of 15+1 pixels give 12 rows per page. With 20
        // entries iMaxTopScoreOffset becomes 8; with 5 entries it is -7, which keeps bCanGoDown
        // false.
        int iMaxRecsOnPage = iLeaderboardH / iLeaderBoardRecH;
        XX.game.iMaxTopScoreOffset = iSize - iMaxRecsOnPage;
        int ii;

        // The arrow flags use the current offset against the maximum just computed for this page
        // size.
        boolean bCanGoUp = XX.game.iTopScoreOffset > 0;
        boolean bCanGoDown = XX.game.iTopScoreOffset < XX.game.iMaxTopScoreOffset;
        iPosX = SPACING * 2;

        // Draws the entries from iTopScoreOffset up to one short of iTopScoreOffset plus the page
        // size, and stops early when the list is shorter than a page.
        for (ii = 0; ii < iSize && ii < iMaxRecsOnPage; ii++) {
            int iNickW = scoreFont.stringWidth(XX.game.strLeaderboardNickNames[ii + XX.game.iTopScoreOffset]);
            int iRankW = scoreFont.stringWidth(XX.game.strLeaderboardScores[ii + XX.game.iTopScoreOffset]);
            // The rank and name are clipped to iMaxSize pixels starting at SPACING, which is iW
            // less the score width and 5 pixels.
            int iMaxSize = iW - iRankW - 5;

            // The row whose nickname equals XX.game.playerName gets a full-width orange bar, and
            // the color is set back to white before its text.
            if (XX.game.playerName != null) {
                if (XX.game.playerName.compareTo(XX.game.strLeaderboardNickNames[ii + XX.game.iTopScoreOffset]) == 0) {
                    g.setColor(0xFF7F01);
                    g.fillRect(0, iPosY, Defines.WIDTH, scoreFont.getHeight());

                    g.setColor(0xFFFFFF);
                }
            }
            g.setClip(SPACING, 0, iMaxSize, Defines.HEIGHT);
            g.drawString(XX.game.strLeaderboardRanks[ii + XX.game.iTopScoreOffset] + ". " + XX.game.strLeaderboardNickNames[ii + XX.game.iTopScoreOffset], iPosX, iPosY, 0);

            // Restoring the full clip lets the score and the arrows draw anywhere on screen.
            g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);

            g.drawString(XX.game.strLeaderboardScores[ii + XX.game.iTopScoreOffset], Defines.WIDTH - SPACING * 2, iPosY, Graphics.TOP | Graphics.RIGHT);

            iPosY += iLeaderBoardRecH;
        }


        iPosX = Defines.WIDTH / 2;
        iPosYBottom = iPosY + 4;
        // The combined branch draws the same as the two single checks below. The up arrow points
        // up from iPosYTop, and the down arrow's base sits at the end of the last row with its tip
        // 4 pixels lower.
        if (bCanGoUp && bCanGoDown) {
            g.fillTriangle(iPosX, iPosYTop - 5, iPosX + 5, iPosYTop, iPosX - 5, iPosYTop);
            g.fillTriangle(iPosX, iPosYBottom, iPosX - 4, iPosYBottom - 4, iPosX + 4, iPosYBottom - 4);
        } else {
            if (bCanGoUp) {
                g.fillTriangle(iPosX, iPosYTop - 5, iPosX + 5, iPosYTop, iPosX - 5, iPosYTop);
            }
            if (bCanGoDown) {
                g.fillTriangle(iPosX, iPosYBottom, iPosX - 4, iPosYBottom - 4, iPosX + 4, iPosYBottom - 4);
            }
        }

        Resources.paintControls(g, 8);
    }

    /**
     * Tiles imgRaster from the top-left corner in iRasterW by iRasterH steps; the dialog-style
     * states draw it as their backdrop.
     */
    public void paintRaster(Graphics g){
        int x, y;
        for(y = 0; y <= Defines.HEIGHT; y += Resources.iRasterH){
            for(x = 0; x <= Defines.WIDTH; x += Resources.iRasterW){
                g.drawImage(Resources.imgRaster,x , y, 0);
            }
            x = 0;
        }
    }

    public void paintQuit(Graphics g) {
        paintRaster(g);
        Resources.paintControls(g, 7);
        int WIDTH = 10;
        int HEIGHT = 3;
        Resources.paintMenuBG(WIDTH, HEIGHT, sQuit, g);
    }

    /**
     * The reset dialog draws the raster, the controls, a panel titled sResetGame through
     * Resources.paintMenuBG, and then the text given earlier to Resources.prepareText.
     */
    public void paintReset(Graphics g) {
        paintRaster(g);
        Resources.paintControls(g, 7);
        int WIDTH = 15;
        int HEIGHT = 8;
        Resources.paintMenuBG(WIDTH, HEIGHT, sResetGame, g);
        Resources.paintTextIntoTable(WIDTH, 10, g);
    }
    
    /**
     * Unlike the other dialog painters, this draws no raster or background first, so whatever is
     * already on screen stays behind the panel.
     */
    public void paintNewGame(Graphics g) {        
        Resources.paintControls(g, 7);
        int WIDTH = 15;
        int HEIGHT = 8;
        Resources.paintMenuBG(WIDTH, HEIGHT, menuStrings[MENUITEM_NEWGAME], g);
        Resources.paintTextIntoTable(WIDTH, 10, g);
    }

    public void paintInstructions(Graphics g) {
        paintRaster(g);
        int WIDTH = 15;
        int HEIGHT = 13;
        Resources.paintMenuBG(WIDTH, HEIGHT, menuStrings[2], g);
        Resources.paintTextIntoTable(WIDTH, HEIGHT, g);
        Resources.paintControls(g, 8);

        g.setColor(0xFFFFFF);

        int iPosX = Defines.WIDTH / 2;
        // The arrows are placed from the same 13-row centered table that pointerPressedAbout uses
        // for its touch halves, so changing HEIGHT here means changing the literal 13 and 15 there
        // too. Both arrows are drawn at any scroll position.
        int iPosYTop = (Defines.HEIGHT - Resources.iInfoBarH * 13) / 2 + Resources.TEXT_DIFF_Y - 10;
        int iPosYBottom = iPosYTop + Resources.TEXT_DIFF_Y + 15;

        g.fillTriangle(iPosX, iPosYTop - 7, iPosX + 7, iPosYTop, iPosX - 7, iPosYTop);
        g.fillTriangle(iPosX, iPosYBottom, iPosX - 6, iPosYBottom - 6, iPosX + 6, iPosYBottom - 6);

    }

    public void paintAbout(Graphics g) {
        paintRaster(g);
        Resources.paintControls(g, 8);
        int WIDTH = 16;
        int HEIGHT = 15;
        Resources.paintMenuBG(WIDTH, HEIGHT, menuStrings[MENUITEM_ABOUT], g);
        // iHeight is the panel height. The name line sits three font heights above the middle of
        // the space below it and the version line two, so the version lies right under the name.
        int iHeight = Resources.iInfoBarH * HEIGHT;
        g.drawImage(Resources.imgInlLogo, (Defines.WIDTH - Resources.iInlLogoW) / 2, (Defines.HEIGHT - Resources.iInlLogoH) / 2, Graphics.TOP | Graphics.LEFT);
        // Both values are read with getAppProperty under the standard MIDlet-Name and
        // MIDlet-Version keys, not from the string table.
        String name = sName + ": " + XX.singleton.getAppProperty("MIDlet-Name");
        String version = sVersion + ": " + XX.singleton.getAppProperty("MIDlet-Version");
        name = name.toUpperCase();
        version = version.toUpperCase();
        Fonts.drawStr(name, (Defines.WIDTH - Fonts.strWidth(name)) / 2, iHeight + (Defines.HEIGHT - iHeight) / 2 - (Resources.iFont1H << 1) - Resources.iFont1H, g);
        Fonts.drawStr(version, (Defines.WIDTH - Fonts.strWidth(version)) / 2, iHeight + (Defines.HEIGHT - iHeight) / 2 - Resources.iFont1H - Resources.iFont1H, g);
    }

    public void paintMenu(Graphics g) {
        int iPosX,iPosY;
        
        Resources.paintBackground(g);
        g.drawImage(Resources.imgPokerLogo, (Defines.WIDTH-Resources.iPokerLogoW)/2, Resources.LOGO_Y, Graphics.TOP | Graphics.LEFT);
        // The controls variant follows the music setting that fn1 toggles in keyPressed: 6 when
        // music is on, 1 when it is off.
        if (Settings.bMusic == true) {
            Resources.paintControls(g, 6);
        } else {
            Resources.paintControls(g, 1);
        }

        
       // ON DRAWERS
        iPosX = (Defines.WIDTH - Resources.iIconsMenuW)/2;
        iPosY = Resources.MENU_POS_Y;
        // Item 0 has its own sprite, sprIconsMENU, using frame 1 when selected and frame 0
        // otherwise.
        int tmpMenuItem = 0;
        if (tmpMenuItem == iSelectedItem){
            Resources.sprIconsMENU.setFrame(1);
        }
        else{
            Resources.sprIconsMENU.setFrame(0);
        }        
        Resources.sprIconsMENU.setPosition(iPosX, Resources.MENU_BUTTONS_OFFSET + iPosY);
        Resources.sprIconsMENU.paint(g);       

        // OFF DRAWERS
        iPosX = (Defines.WIDTH - Resources.iIconsMenuW)/2;
        // Items 1 to 3 share one row, one menu-icon height plus the offset below item 0. They use
        // sprIconsON when selected and sprIconsOFF otherwise, so one frame number shows either
        // look.
        iPosY = Resources.MENU_POS_Y + 1 * (Resources.iIconsMenuH + Resources.MENU_BUTTONS_OFFSET);
        for (int i = 1; i < 4; ++i) {
            Sprite tmpSpr;
            if (i != iSelectedItem) {
                tmpSpr = Resources.sprIconsOFF;
            } else {
                tmpSpr = Resources.sprIconsON;
            }
                    // Item 1 keeps frame 10 and the left edge of the item 0 icon. Items 2 and 3
                    // override both: item 2 is centered, and item 3's right edge lines up with the
                    // right edge of the item 0 icon.
                    tmpSpr.setFrame(10);
                    // second and third icons get their own frame and column
                    if(i == 2){
                        iPosX = (Defines.WIDTH - Resources.iIconsW)/2;
                        tmpSpr.setFrame(4);
                        
                    }
                    if(i == 3){
                        iPosX = Defines.WIDTH - Resources.iIconsW - (Defines.WIDTH - Resources.iIconsMenuW)/2;
                        tmpSpr.setFrame(11);
                    }
                    tmpSpr.setPosition(iPosX, iPosY + Resources.MENU_BUTTONS_OFFSET);
                tmpSpr.paint(g);
        }
        
        // Drawn under the same condition that lets keyPressed select index 4.
        if (state.canLoadTable() == true) {
            paintResetButton(g);
        }
    }
    
    
    public void paintResetButton(Graphics g){
                // Frame 0 is the selected look here, the reverse of sprIconsMENU's numbering.
                if(iSelectedItem == MENUITEM_RESET)
                    Resources.sprResetButton.setFrame(0);
                else
                    Resources.sprResetButton.setFrame(1);

                // pointerPressedMenu repeats this position formula for its hit test, so the two
                // must change together.
                Resources.sprResetButton.setPosition((Defines.WIDTH-Resources.iResetButtonW)/2, Defines.HEIGHT - Resources.iIconsH - Resources.iResetButtonH - Resources.MENU_BUTTONS_OFFSET);
                Resources.sprResetButton.paint(g);
                String reset = sReset;
                Fonts.drawStr(reset, (Defines.WIDTH - Fonts.strWidth(reset))/2, Defines.HEIGHT - Resources.iIconsH - Resources.iResetButtonH - Resources.MENU_BUTTONS_OFFSET + (Resources.iResetButtonH - Resources.iFont1H)/2, g);
    }

    public void invokeGameMenu(){
        XX.soundManager.Stop();
    }

    // POINTER
    public void pointerPressed(int x, int y) {
        // MODE_QUIT (4) shares the menu handler, so its soft buttons reach keyPressed as fn1 and
        // fn2; touches in MODE_LOADING_RES and MODE_TEQ are ignored.
        switch (mode) {
            case MODE_MENU:
            case 4:
                pointerPressedMenu(x, y);
                break;
            case MODE_ABOUT:
            case MODE_INSTRUCTIONS:
                pointerPressedAbout(x, y);
                break;
            case MODE_TOP_SCORE:
                pointerPrScores(x, y);
                break;
            case 6:
                pointerPrReset(x, y);
                break;
        }

    }

    /**
     * Left cancels back to the menu and clears the selection, so the release that follows, now in
     * MODE_MENU, fires nothing. Right confirms the delete.
     */
    public void pointerPrReset(int x, int y){
        if(Resources.isInLeftButton(x,y)){
            Keys.key_fn1 = true;
            this.keyPressed(Keys.iLeftKey);
            Keys.key_fn1 = false;
            iSelectedItem = -1;
        }
        if(Resources.isInRightButton(x,y)){
            Keys.key_fn2 = true;
            this.keyPressed(Keys.iRightKey);
            Keys.key_fn2 = false;
        }
    }

    /**
     * Besides the left soft button, the two halves of the screen act as scroll keys: a touch below
     * the middle moves down one entry, a touch above it moves up one, and a touch exactly on
     * HEIGHT / 2 does nothing.
     */
    public void pointerPrScores(int x, int y){
        
        if(Resources.isInLeftButton(x,y)){
            // left
            Keys.key_fn1 = true;
            this.keyPressed(Keys.iLeftKey);
            Keys.key_fn1 = false;
            iSelectedItem = -1;
            return;
        }
        if(y > Defines.HEIGHT / 2){
            // down
            Keys.key_down = true;
            this.keyPressed(Keys.iRightKey);
            Keys.key_down = false;
            return;
        }else if(y < Defines.HEIGHT / 2){
            // up
            Keys.key_up = true;
            this.keyPressed(Keys.iLeftKey);
            Keys.key_up = false;
            return;
        }
    }

    public void pointerPressedAbout(int x, int y) {
        if(Resources.isInLeftButton(x,y)){
            Keys.key_fn1 = true;
            this.keyPressed(Keys.iLeftKey);
            Keys.key_fn1 = false;
            // no item stays selected, so neither the fire below nor the release opens this screen again
            iSelectedItem = -1;
        }
        // scroll the text up or down depending on which half of the table was touched
        int tableTop = (Defines.HEIGHT - Resources.iInfoBarH * 13) / 2;
        // The bounds use the instruction panel size of 15 by 13 info bars, centered. The
        // comparisons are strict, so the edges and the exact middle line trigger nothing.
        int tableHeight = Resources.iInfoBarH * 13;
        int tableLeft = (Defines.WIDTH - Resources.iInfoBarW * 15) / 2;
        int tablewidth = Resources.iInfoBarW * 15;
        if (x > tableLeft && x < tableLeft + tablewidth) {
            if (y > tableTop && y < tableTop + tableHeight / 2) {
                Keys.key_up = true;
                this.keyPressed(0);
                Keys.key_up = false;
            }
            if (y > tableTop + tableHeight / 2 && y < tableTop + tableHeight) {
                Keys.key_down = true;
                this.keyPressed(0);
                Keys.key_down = false;
            }
        }

        Keys.key_fire = true;
        this.keyPressed(Keys.iEnterKey);
        Keys.key_fire = false;
        canvas.repaint();
        canvas.serviceRepaints();
    }

    public void pointerPressedMenu(int x, int y) {        
        // Only selects: whichMenuButton's 1 to 4 map to items 0 to 3, any other value clears the
        // selection, and the action runs when pointerReleased fires it.
        int buttonPressed = Resources.whichMenuButton(x, y);
        
        switch (buttonPressed) {
            case 1:
                iSelectedItem = MENUITEM_NEWGAME;
                break;
            case 2:
                iSelectedItem = MENUITEM_INFO;
                break;
            case 3:
                iSelectedItem = MENUITEM_SCORES;
                break;
            case 4:
                iSelectedItem = MENUITEM_ABOUT;
                break;
            default:
                 iSelectedItem = -1;
        }

        // Tested after the icons and counted only while a table is saved, so a hit here overrides
        // the -1 set by the switch.
        int posX = (Defines.WIDTH - Resources.iResetButtonW)/2;
        int posY = Defines.HEIGHT - Resources.iIconsH - Resources.iResetButtonH - Resources.MENU_BUTTONS_OFFSET;
          if (x > posX && x < posX + Resources.iResetButtonW) {
                if (state.canLoadTable() == true && y > posY  && y < posY + Resources.iResetButtonH) {
                    iSelectedItem = MENUITEM_RESET;
                }
          }
        // LEFT - RIGHT
        if(Resources.isInLeftButton(x,y)){
            Keys.key_fn1 = true;
            this.keyPressed(Keys.iLeftKey);
            Keys.key_fn1 = false;
        }
        if(Resources.isInRightButton(x,y)){
            Keys.key_fn2 = true;
            this.keyPressed(Keys.iRightKey);
            Keys.key_fn2 = false;
        }
        canvas.repaint();
        canvas.serviceRepaints();
    }

    public void pointerReleased(int x, int y){
        // Completes a tap by firing the item chosen on press, then clears it. Pressing and
        // releasing on the second icon, for example, opens the instructions.
        if(mode == MODE_MENU){                                 
            Keys.key_fire = true;            
            this.keyPressed(Keys.iEnterKey);
            Keys.key_fire = false;
            iSelectedItem = -1;
        }
    }
}
