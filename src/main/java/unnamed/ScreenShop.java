/*
 * Runs the shop screen. The constructor requests the virtual goods, caches the score label and
 * starts in loading mode. The first `update` loads shop resources, applies the music setting and
 * switches to shop mode. `paint` draws the background, score panel, one offer box, the seller
 * image and the controls. Keys either return to `ScreenMenu` (releasing shop resources first) or
 * open the payment dialog for the first virtual good. Taps are turned into key flags and sent
 * through `keyPressed`, and while `XX.game.bTequilaActive` is set, key and paint handling go to
 * the tequila object.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public class ScreenShop implements IScreen
{
    // <editor-fold defaultstate="collapsed" desc="class variables">
    final int MODE_LOADING_RES = 0;
    final int MODE_SHOP = 1;
    
    private static int iSelectedPlayer = 1;
    Canvas canvas;
    /**
     * Set to `MODE_LOADING_RES` by the constructor; `update` moves it to `MODE_SHOP` once, and
     * nothing here moves it back.
     */
    int mode;
    
    private static boolean bShowIcons;
    private static int iTime;
    private static int end;
    /**
     * Stepped by the direction keys and kept in the range 0 to 3 by wrapping.
     */
    private int iSelectedItem;
    
    /**
     * Static, so every instance shares the label the last constructor stored; `paintUpperPanel`
     * reads it on each frame.
     */
    private static String sYourScore;
    int start = 0;
    // </editor-fold>

    public ScreenShop(Canvas canvas)
    {
        // Runs before anything reads `XX.game.virtualGoods[0]`, which both `paintWindow` and the
        // fire key do.
        XX.game.getVirtualGoods();
        System.out.println("screenShop");
        this.canvas = canvas;
        
        bShowIcons = true;
        iSelectedItem = 0;
        
        if (!state.canLoad())
        {
            
        }
        
        // Looked up and upper-cased once here rather than on every frame.
        sYourScore = XX.texts.getHashedString("YOUR_SCORE").toUpperCase();
        
        mode = MODE_LOADING_RES;
    }

    public int getActualMode()
    {
        return mode;
    }

    public String getActualModeName()
    {
        return "Screen menu";
    }

    public void update(long tick)
    {
        switch (mode)
        {
            case MODE_LOADING_RES:
                
                // Resources are loaded on the first update only, because the mode then leaves
                // `MODE_LOADING_RES`.
                Resources.loadShopResources();
                
                canvas.repaint();
                canvas.serviceRepaints();
                
                // With music on, the current sound is stopped before sound is enabled and the menu
                // music starts. With it off, playback is stopped and sound is disabled.
                if (Settings.bMusic == true)
                {
                    XX.soundManager.Stop();
                    XX.soundManager.SetSoundOn(true);
                    XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
                }
                else
                {
                    XX.soundManager.Stop();
                    XX.soundManager.SetSoundOn(false);
                }
                
                mode = MODE_SHOP;
                
                break;
        }
        
        // Runs in every mode, so each update also redraws the screen.
        canvas.repaint();
        canvas.serviceRepaints();
    }

    public void keyReleased(int keyCode)
    {
        switch (mode)
        {
            case MODE_SHOP:
                break;
        }
    }

    public void keyPressed(int keyCode)
    {
        // TEQUILA
        if (XX.game.bTequilaActive)
        {
            // Stays -1 when no mapped key is down. When several are down, the last matching test
            // wins, so `key_fn2` overrides all the others.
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

            MainCanvas.tequila.keyActionPressed(iTQPKeyCode);
            // Returning here keeps the shop's own key handling out while the tequila layer is
            // active.
            return;
        }
        // ENDTEQUILA
        if (Keys.key_fn1)
        {
            // Shop resources are released before the menu screen replaces this one. The shop
            // reference is then cleared, so a later shop visit needs a new instance.
            Resources.releaseShopResources();
            
            MainCanvas.scrMenu = new ScreenMenu(canvas);
            MainCanvas.activeScreen = MainCanvas.scrMenu;
            MainCanvas.scrShop = null;
            return;
        }
        
        if (Keys.key_right || Keys.key_down || Keys.key_num6 || Keys.key_num8)
        {
            iSelectedItem++;
            // Wraps forward: 3 becomes 0. If a down and an up key flag are set together, both
            // blocks run and the index ends unchanged.
            if (iSelectedItem > 3) iSelectedItem = 0;
        }
        
        if (Keys.key_left || Keys.key_up || Keys.key_num4 || Keys.key_num2)
        {
            iSelectedItem--;
            if (iSelectedItem < 0) iSelectedItem = 3;
        }
        
        if (Keys.key_fire || Keys.key_num5)
        {
            // payment mode for virtual goods
            XX.game.iPaymentMode = XX.game.PAYM_GOODS;
            // The payment mode is set before the dialog opens, and the first good is used whatever
            // `iSelectedItem` holds.
            MainCanvas.tequila.showVirtualGoodPaymentDialog( XX.game.virtualGoods[0] );
            return;
        }
        
        canvas.repaint();
        canvas.serviceRepaints();
    }
    
    public void paint(Graphics g)
    {
        g.setColor(0x000000);
        g.fillRect(0, Defines.HEIGHT, Defines.WIDTH, Defines.HEIGHT);
        
        // While syncing, only the black fill is drawn.
        if (XX.game.bSyncing) return;
        
        if (XX.game.bTequilaActive == true)
        {
            XX.game.tequila.paint(g);
            return;
        }
        
        switch (mode)
        {
            case MODE_LOADING_RES:
                Resources.paintBackground(g);
                break;
                
            case MODE_SHOP:
                Resources.paintBackground(g);
                paintUpperPanel(g);
                paintWindow(g);
                paintWoman(g);
                Resources.paintControls(g, 8);
                break;
        }
        
    }

    public void paintWindow(Graphics g)
    {
        // Counts of background tiles that fit, less two. For example, a width of 240 with 20-pixel
        // tiles gives 12 - 2 = 10.
        int xParts = Defines.WIDTH / Resources.iInfoBarW - 2;
        int yParts = (Defines.HEIGHT - Resources.iBorderOffH - Resources.iIconsH) / Resources.iInfoBarH - 2;
        
        Resources.paintMenuBG(xParts, yParts, "", g);
        
        // item 1
        String suma = XX.game.virtualGoods[0].getTariff();
        String mena = XX.game.virtualGoods[0].getCurrency();
        // The text is the table input for the current level, then " - ", then the tariff and
        // currency.
        String info = new StringBuffer().append(GameHandling.iTableInputs[GameHandling.iLevel]).append(" - ").append(suma).append(mena).toString();
        int iPosX = 0, iPosY = 0;
        iPosY = (Defines.HEIGHT - Resources.iInfoBarH * yParts) / 2;
        
        // An 8-cell border plus the chip sprite are centred as a pair, with the sprite to the
        // left. With width 240, 20-pixel cells and a 30-pixel chip, x = (240 - 160 + 30) / 2 = 55
        // and xPic = (240 - 160 - 30) / 2 = 25.
        int x = (Defines.WIDTH - (Resources.iBorderOffW * 8 - Resources.iChipsW)) / 2;
        int xPic = (Defines.WIDTH - (Resources.iBorderOffW * 8 + Resources.iChipsW)) / 2;
        int yPos = iPosY + 2 * (Resources.iBorderOffH + Resources.iChipsH / 2);
        int buttons = 1;
        
        Resources.paintBorder(2, true, 8, x, yPos + (Resources.iChipsH - Resources.iBorderOffH) / 2, g);
        
        Resources.sprChips.setFrame(2);
        Resources.sprChips.setPosition(xPic, yPos);
        Resources.sprChips.paint(g);
        
        yPos += (Resources.iBorderOffH - Resources.iFont1H) / 2;
        // Centres the text across the 8-cell border.
        iPosX = x + (8 * Resources.iBorderOffW - Fonts.strWidth(info)) / 2;
        
        
        Fonts.drawStr(info, iPosX, yPos + (Resources.iChipsH - Resources.iBorderOffH) / 2, g);
    }
    
    public void paintUpperPanel(Graphics g)
    {
        g.drawImage(Resources.imgUpperPanel, 0, 0, 0);
        
        // draw score
        int count = Defines.WIDTH / Resources.iBorderOffW - 2;
        // The border spans the width in whole cells, less two, and is centred vertically in the
        // upper panel; the score text is centred inside it.
        Resources.paintBorder(2, true, count, (Defines.WIDTH - count * Resources.iBorderOffW) / 2, (Resources.iUpperPanelH - Resources.iBorderOffH) / 2, g);
        String message = new StringBuffer().append(sYourScore).append(": ").append(GameHandling.iScore).toString();
        Fonts.drawStr(message, (Defines.WIDTH - Fonts.strWidth(message)) / 2, (Resources.iUpperPanelH - Resources.iBorderOffH) / 2 + (Resources.iBorderOffH - Resources.iFont1H) / 2, g);
    }
    
    public void paintWoman(Graphics g)
    {
        // Anchors the seller image to the bottom-right corner.
        int x = Defines.WIDTH - Resources.iSellerW;
        int y = Defines.HEIGHT - Resources.iSellerH;
        
        g.drawImage(Resources.imgSeller, x, y, 0);
    }
    
    public void invokeGameMenu()
    {
        XX.soundManager.Stop();
    }

    public void pointerPressed(int x, int y)
    {
        if (Resources.isInLeftButton(x, y))
        {
            // The flag is set only for the call and cleared after it, so the tap acts like the
            // left soft key.
            Keys.key_fn1 = true;
            keyPressed(Keys.iLeftKey);
            Keys.key_fn1 = false;
            return;
        }
        
        int yParts = (Defines.HEIGHT - Resources.iBorderOffH - Resources.iIconsH) / Resources.iInfoBarH - 2;
        // Repeats the border geometry from `paintWindow`, so the tap area matches the drawn box;
        // the two must change together.
        int xPos = (Defines.WIDTH - (Resources.iBorderOffW * 8 - Resources.iChipsW)) / 2;
        int yPos = (Defines.HEIGHT - Resources.iInfoBarH * yParts) / 2 + 2 * (Resources.iBorderOffH + Resources.iChipsH / 2) + (Resources.iChipsH - Resources.iBorderOffH) / 2;
        
        // Strict comparisons, so a tap exactly on the border edge is ignored.
        if (x > xPos && x < xPos + 8 * Resources.iBorderOffW && y > yPos && y < yPos + Resources.iBorderOffH)
        {
            Keys.key_fire = true;
            keyPressed(Keys.iEnterKey);
            Keys.key_fire = false;
        }
    }

    public void pointerReleased(int x, int y)
    {
    }
}
