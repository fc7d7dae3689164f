/*
 * Runs the startup screens as a small state machine kept in the static mode field. update counts
 * down modeDelay for the timed modes and calls nextMode when it runs out. keyPressed sends keys
 * either to an active tequila object on XX.game or to the current mode's handling, and paint draws
 * whatever the current mode shows. pointerPressed turns touches into key presses by raising Keys
 * flags around a keyPressed call. The splash mode ends by installing a new ScreenMenu as the
 * active screen of MainCanvas.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenSplash implements IScreen
{

    // <editor-fold defaultstate="collapsed" desc="class variables">
    static final int MODE_LANG_SETUP = 0;
    static final int MODE_SOUNDS_SETUP = 1;
    static final int MODE_COMPANY_LOGO = 2;
    static final int MODE_TEQ = 5;
    static final int MODE_SPLASH = 3;
    static final int MODE_TEST = 4;
    Canvas canvas;
    /**
     * Static, so it is shared by every instance, and getActualMode reads it.
     */
    public static int mode; // actual mode
    /**
     * Counted down by the tick value in update. Only MODE_COMPANY_LOGO and MODE_SPLASH read it.
     */
    long modeDelay; // delay before the next mode
    
    /**
     * Upper-cased text looked up under the "MUSIC" key when the language menu is left.
     */
    String sMusic;
    
    int testicek = 0;
    
    /**
     * Index into menuStrings. keyPressed keeps it in 0..5 by wrapping, but pointerPressed
     * overwrites it with whatever the hit test returns.
     */
    int iSelectedItem = -1;
    public String[] menuStrings;
    // </editor-fold>

    ScreenSplash(Canvas canvas)
    {
        this.canvas = canvas;

        // Every startup begins at the language menu with the first entry selected.
        mode = MODE_LANG_SETUP;
        iSelectedItem = 0;

        Resources.imgBackground = null;
        Resources.imgBackground = Common.createImage("/bg.png");
        
        System.out.println("screenSplash");
        
        // Menu resources are loaded here, before any paint can reach paintMenu.
        Resources.loadMenuResources();
        
        loadStrings();
    }
    
     /**
      * The six entries must stay in the same order as the language folders in keyPressed (0 en
      * through 5 pt), and their count must match the wrap bounds there and the buttons count in
      * paintMenu.
      */
     public void loadStrings()
    {
        menuStrings = new String[6];
        
        menuStrings[0] = "ENGLISH";
        menuStrings[1] = "ESPAÑOL";
        menuStrings[2] = "DEUTSCH";
        menuStrings[3] = "ITALIANO";
        menuStrings[4] = "FRANÇAIS";
        menuStrings[5] = "PORTUGUÊS";
    }

    public int getActualMode()
    {
        return mode;
    }

    public String getActualModeName()
    {
        return "Screen splash";
    }
    
    public void invokeGameMenu()
    {
    }

    /**
     * The two setup modes only react to input. In a timed mode with modeDelay 3000 and a tick of
     * 50, sixty updates return early without repainting before nextMode runs.
     */
    public void update(long tick)
    {
        switch (mode)
        {
            case MODE_LANG_SETUP:
                break;

            case MODE_SOUNDS_SETUP:
                break;

            case MODE_COMPANY_LOGO:
                if (modeDelay > 0)
                {
                    modeDelay -= tick;
                    return;
                }

                nextMode();
                break;

            case MODE_SPLASH:
                if (modeDelay > 0)
                {
                    modeDelay -= tick;
                    return;
                }

                nextMode();
                break;
                
            // Called on every update for as long as mode stays MODE_TEQ. Nothing in this class
            // moves mode away from MODE_TEQ.
            case MODE_TEQ:
                XX.game.startTequila();
                break;
        }

        canvas.repaint();
        canvas.serviceRepaints();
    }

    public void keyReleased(int keyCode)
    {
        canvas.repaint();
        canvas.serviceRepaints();
    }
    
    /**
     * When music is on, any current playback is stopped before the menu track starts, with -1 as
     * the second argument. Any exception from the sound manager is ignored.
     */
    public void setMusic()
    {
        try
        {
            if (Settings.bMusic)
            {
                XX.soundManager.Stop();
                XX.soundManager.SetSoundOn(true);
                XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
            }
            else
            {
                XX.soundManager.SetSoundOn(false);
                XX.soundManager.Stop();
            }
        } catch (Exception e)
        {
        }
    }

    /**
     * Each call moves one step forward from the current mode. A mode with no case here, such as
     * MODE_TEQ, is left unchanged.
     */
    private void nextMode()
    {
        switch (mode)
        {
            case MODE_LANG_SETUP:
                mode = MODE_TEQ;
                sMusic = XX.texts.getHashedString("MUSIC").toUpperCase();
                canvas.repaint();
                canvas.serviceRepaints();
                break;
                
            case MODE_SOUNDS_SETUP:
                Settings.saveSettings();

                Resources.imgBackground = Common.createImage("/inl.png");
                modeDelay = 3000;
                mode = MODE_COMPANY_LOGO;

                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case MODE_COMPANY_LOGO:
                Resources.imgBackground = Common.createImage("/bg.png");
                // A zero delay means the splash's first update finds modeDelay not above 0 and
                // goes straight on to the menu. So the splash lasts one update unless a repaint
                // happens first.
                modeDelay = 0;
                
                mode = MODE_SPLASH;

                canvas.repaint();
                canvas.serviceRepaints();
                break;

            case MODE_SPLASH:
                // Replaces this screen. Clearing scrSplash leaves this object with no reference
                // from MainCanvas.
                MainCanvas.scrMenu = new ScreenMenu(canvas);
                MainCanvas.activeScreen = MainCanvas.scrMenu;
                MainCanvas.scrSplash = null;

                canvas.repaint();
                canvas.serviceRepaints();
                break;
        }
    }

    /**
     * The keyCode argument is never read. Every decision comes from the Keys flags, which is why
     * pointerPressed sets those flags before calling here.
     */
    public void keyPressed(int keyCode)
    {
        canvas.repaint();
        canvas.serviceRepaints();
        
        if (XX.game.bTequilaActive == true)
        {
            // The later checks win when several flags are set: up plus fire gives 68. If no flag
            // matches, -1 is passed on.
            int iTQPKeyCode = -1;

            if (Keys.key_num2 || Keys.key_up)
                iTQPKeyCode = 64;

            if (Keys.key_num4 || Keys.key_left)
                iTQPKeyCode = 66;

            if (Keys.key_num6 || Keys.key_right)
                iTQPKeyCode = 67;

            if (Keys.key_num8 || Keys.key_down)
                iTQPKeyCode = 65;

            if (Keys.key_num5 || Keys.key_fire)
                iTQPKeyCode = 68;

            if (Keys.key_fn1)
                iTQPKeyCode = 69;

            if (Keys.key_fn2)
                iTQPKeyCode = 70;
            
            // Input goes to tequila only when the object exists. If tequila is active but null,
            // the key falls through to the mode handling below.
            if (XX.game.tequila != null)
            {
                XX.game.tequila.keyActionPressed(iTQPKeyCode);
                canvas.repaint();
                canvas.serviceRepaints();
                return;
            }
        }

        switch (mode)
        {
            case MODE_LANG_SETUP:
                if (Keys.key_right || Keys.key_down || Keys.key_num6 || Keys.key_num8)
                {
                    iSelectedItem++;
                    // Wraps both ways, so down on the last entry (5) selects 0 and up on 0 selects
                    // 5.
                    if (iSelectedItem > 5) iSelectedItem = 0;
                }
                
                if (Keys.key_left || Keys.key_up || Keys.key_num4 || Keys.key_num2)
                {
                    iSelectedItem--;
                    if (iSelectedItem < 0) iSelectedItem = 5;
                }
                
                if (Keys.key_fire || Keys.key_num5)
                {
                    switch (iSelectedItem)
                    {
                        case 0:
                            Texts.STRING_BIN = "/lang/en/text.csr";
                            break;
                            
                        case 1:
                            Texts.STRING_BIN = "/lang/es/text.csr";
                            break;
                            
                        case 2:
                            Texts.STRING_BIN = "/lang/de/text.csr";
                            break;
                            
                        case 3:
                            Texts.STRING_BIN = "/lang/it/text.csr";
                            break;
                            
                        case 4:
                            Texts.STRING_BIN = "/lang/fr/text.csr";
                            break;
                            
                        case 5:
                            Texts.STRING_BIN = "/lang/pt/text.csr";
                            break;
                    }
                    
                    // Runs even when iSelectedItem is outside 0..5. In that case STRING_BIN keeps
                    // its previous value.
                    nextMode();
                }
                break;

            case MODE_SOUNDS_SETUP:
                // fn1 is checked first, so it wins if both soft-key flags are set. Either choice
                // saves the setting and moves on to the company logo.
                if (Keys.key_fn1)
                {//musicON
                    Settings.bMusic = true;
                    Settings.saveSettings();

                    XX.soundManager.SetSoundOn(true);
                    nextMode();
                }
                else if (Keys.key_fn2)
                {//musicOFF
                    Settings.bMusic = false;
                    Settings.saveSettings();

                    XX.soundManager.SetSoundOn(false);
                    nextMode();
                }
                break;

            case MODE_COMPANY_LOGO:
            case MODE_SPLASH:
                // Only key_fire skips the remaining delay here, not key_num5.
                if (Keys.key_fire)
                {
                    nextMode();
                }
                break;
        }
    }

    public void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, Defines.HEIGHT, Defines.WIDTH, Defines.HEIGHT);
        
        // Nothing is drawn while XX.game reports syncing.
        if (XX.game.bSyncing) return;
        
        // While tequila is active, it paints the whole screen instead of the current mode.
        if (XX.game.bTequilaActive == true)
        {
            XX.game.tequila.paint(g);
            return;
        }

        switch (mode)
        {
            case MODE_LANG_SETUP:
                g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
                
                Resources.paintBackground(g);
                paintMenu(g);
                break;

            case MODE_SOUNDS_SETUP:
                g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
                Resources.imgBackground = Common.createImage("/s.png");
                Resources.paintBackground(g);
                Resources.paintControls(g, 0);
                break;

            case MODE_COMPANY_LOGO:
            case MODE_SPLASH:
                g.setColor(0x000000);
                g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
                Resources.paintBackground(g);
                break;
                
            case MODE_TEST:
                g.setClip(0, 0, Defines.WIDTH, Defines.HEIGHT);
                g.setColor(0xFF0000);
                g.fillRect(0, 0, Defines.WIDTH, Defines.HEIGHT);
                break;
        }
    }
    
    /**
     * x centres a button eight iMenuButtonOffW units wide. MENU_POS_Y centres a stack of six rows,
     * each iMenuButtonOffH plus MENU_BUTTONS_OFFSET tall. For example, with HEIGHT 320 and a row
     * of 40+8, the stack is 288 tall, so row 0 starts at 16 and row 2 at 112.
     */
    public void paintMenu(Graphics g)
    {
        int iPosX, iPosY = 0;
        int x = (Defines.WIDTH - Resources.iMenuButtonOffW * 8) / 2;
        int buttons = 6;
        int MENU_POS_Y = (Defines.HEIGHT - buttons * (Resources.iMenuButtonOffH + Resources.MENU_BUTTONS_OFFSET)) / 2;
        
        for (int i = 0; i < buttons; i++)
        {
            if (i == iSelectedItem)
                Resources.paintBorder(1, true, 8, x, MENU_POS_Y + i * (Resources.iMenuButtonOffH + Resources.MENU_BUTTONS_OFFSET), g);
            else
                Resources.paintBorder(1, false, 8, x, MENU_POS_Y + i * (Resources.iMenuButtonOffH + Resources.MENU_BUTTONS_OFFSET), g);
            
            // Text is centred vertically inside its button using the font height, and horizontally
            // across the full screen width.
            iPosY = MENU_POS_Y + i * (Resources.iMenuButtonOffH + Resources.MENU_BUTTONS_OFFSET) + (Resources.iMenuButtonOffH - Resources.iFont1H) / 2;
            iPosX = (Defines.WIDTH - Fonts.strWidth(menuStrings[i])) / 2;
            
            Fonts.drawStr(menuStrings[i], iPosX, iPosY, g);
        }
    }

    public void pointerPressed(int x, int y)
    {
        // The hit test result replaces the selection in every mode, not only on the language menu.
        iSelectedItem = Resources.whichLanguageButton(x, y);
        System.out.println("sel item: " + iSelectedItem);
        
        if (mode == MODE_LANG_SETUP)
        {
            // Simulates a fire press so a single touch both selects and confirms a language. The
            // flag is cleared afterwards so it does not read as still held.
            Keys.key_fire = true;
            keyPressed(Keys.iEnterKey);
            Keys.key_fire = false;
        }
        
        // After a language is confirmed above, mode is already MODE_TEQ, so none of these cases
        // match on that touch.
        switch (mode)
        {
            case MODE_SOUNDS_SETUP:
                if (Resources.isInLeftButton(x, y))
                {
                    Keys.key_fn1 = true;
                    keyPressed(Keys.iLeftKey);
                    Keys.key_fn1 = false;
                }
                if (Resources.isInRightButton(x, y))
                {
                    Keys.key_fn2 = true;
                    keyPressed(Keys.iRightKey);
                    Keys.key_fn2 = false;
                }
                break;
                
            case MODE_SPLASH:
            case MODE_COMPANY_LOGO:
                Keys.key_fire = true;
                // The key code 8 has no effect because keyPressed only looks at the flags.
                keyPressed(8);
                Keys.key_fire = false;
                break;
        }
    }

    public void pointerReleased(int x, int y)
    {
    }
}
