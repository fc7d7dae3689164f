/*
 * Drives the game as a full-screen canvas: a background thread ticks the active screen at a fixed
 * interval, and paint, key and touch events are passed to that same screen. The screen objects,
 * the display size and the TequilaPlanet service handle are kept in static fields that other
 * classes read and replace. The constructor must run first, because it starts the loop, picks a
 * resolution from the real canvas size and only then loads fonts, resources and the splash screen.
 * The service calls back through loseFocus, gainFocus and notifyPaymentStatus to refresh
 * leaderboards and virtual goods, and after a purchase it rebuilds the game screen.
 */
package unnamed;

import com.lannolor.tqp.EventListener;
import com.lannolor.tqp.Leaderboard;
import com.lannolor.tqp.PaymentListener;
import com.lannolor.tqp.TequilaPlanetApplication;
import com.lannolor.tqp.VirtualGoodDetails;

import java.util.Date;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.ItemStateListener;
import javax.microedition.lcdui.TextField;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Constructing it stores itself in the static canvas field and starts the loop thread, so other
 * code reaches the current canvas and screens through the statics below.
 */
class MainCanvas extends GameCanvas implements Runnable, PaymentListener, EventListener {
	public static CFont cFont = null;
	public static String strPrefix = "";

	static MainCanvas canvas;
	static Thread mainThread;
	static IScreen activeScreen; //Active screen.
	static Keys keys;

	public long lLastRun;
	/**
	 * Despite its name, run uses this as the minimum number of milliseconds between ticks and
	 * passes it to update as the time step; 30 gives about 33 ticks per second.
	 */
	public int iFramesPerSec;
	public long lRunCounter;

	static ScreenSplash scrSplash;
	static ScreenMenu scrMenu;
	static ScreenGame scrGame;
	static ScreenShop scrShop;

	public static int w = 0;
	public static int h = 0;
	public static int Cw = 0;
	public static int Ch = 0;

	/**
	 * Set by sizeChanged whenever the width differs from Defines.WIDTH; while it is true, run only
	 * repaints and never updates the screen.
	 */
	public static boolean WRONG_SIZE = false;

	public static int CH_W;
	public static int CH_H;

	public static String stringhi = "";

	private boolean bScreenSizeAdjusted;

	private boolean bHideNot;
	private boolean bShowNot;
	private int iLoopCounter = 0;

	static boolean enableURL = false;
	static String linkURL;
	static String HTTP_LINK;
	static int iLinkIdx = 0;
	static int MI_MORE_GAMES = 100;
	static boolean bRedirecting = false;
	static boolean bLandscapeMode = false;

	static int iX = 0;
	static int iY = 0;

	static int iRealW = 0;
	static int iRealH = 0;

	static int iPaintCnt = 0;

	public static final boolean POW = true;

	public static int ITEM_OFFSET = 5;

	public static final int BTN_LEFT = 0;
	public static final int BTN_RIGHT = 1;
	
	public static int valueForTable = 0;


	public static int iFontSizeIndex = 0;
	public static final int FONT_128x160 = 0;
	public static final int FONT_176x220 = 1;
	public static final int FONT_240x320 = 2;
	public static final int FONT_320x480 = 3;
	public static final int FONT_360x480 = 4;
	public static final int FONT_480x696 = 5;

	public static TequilaPlanetApplication tequila = null;
	public boolean bTequilaActive = false;
	public VirtualGoodDetails[] virtualGoods = null;
	public Leaderboard[] leaderBoards = null;
	/**
	 * Records which service dialog notifyPaymentStatus is waiting on: -1 for none, PAYM_SCORE or
	 * PAYM_GOODS.
	 */
	public int iPaymentMode = -1;
	final int PAYM_SCORE = 1;
	final int PAYM_GOODS = 2;

	public static Vector vecLeaderboardTitle = null;
	public static Vector vecInsufficientCoins = null;
	public static Vector vecDailyReward = null;


	String[] strLeaderboardRanks = null;
	String[] strLeaderboardNickNames = null;
	String[] strLeaderboardScores = null;
	String strLeaderboardTitle;

	int iLanguageSelectedItem = 0;
	int iTopScoreOffset = 0;
	int iMaxTopScoreOffset = 0;

	boolean bShopFromMainMenu = false;


	public void dailyReward(int iAmount) {
	}

	public boolean isAcceptingDailyReward() {
		return true;
	}

	public boolean isAcceptingImages() {
		return true;
	}

	/**
	 * While bTequilaActive is true, pointerPressed also forwards touches to the service; the
	 * splash screen is reset to its sounds setup mode.
	 */
	public void loseFocus() {
		bTequilaActive = true;
		bSyncing = false;
		ScreenSplash.mode = ScreenSplash.MODE_SOUNDS_SETUP;
	}

	/**
	 * Only the first leaderboard is read, so a non-null array is assumed to hold at least one
	 * entry; its title is wrapped to the screen width minus 40 in the small font, and the score
	 * list scroll offset goes back to the top.
	 */
	public void gainFocus() {
		getVirtualGoods();
		leaderBoards = tequila.getLeaderboards();

		if (leaderBoards != null) {
			strLeaderboardTitle = leaderBoards[0].getTitle();
			strLeaderboardRanks = leaderBoards[0].getRanks();
			strLeaderboardNickNames = leaderBoards[0].getNicknames();
			strLeaderboardScores = leaderBoards[0].getScores();

			vecLeaderboardTitle = separateText(strLeaderboardTitle, Defines.WIDTH - 40, XX.smallFont);
		}

		iTopScoreOffset = 0;

		bTequilaActive = false;
		bSyncing = false;

		// A quit requested earlier is carried out only once the service has handed control back.
		if (bQuitApp) {
			tequila.notifyQuit();
			XX.singleton.quitApp();
		}
	}

	/**
	 * Wraps text at spaces and newlines, testing at each break whether the text since iStart still
	 * fits. Example with 10 px per character and w = 55 on "aa bb cc": the breaks at 2 and 5 fit
	 * (20 and 50 px), so iLastOK = 5; the full 80 px is too wide, so the tail emits "aa bb" and
	 * then "cc".
	 */
	public static final Vector separateText(String strText, int w, Font f) {
		char string[] = strText.toCharArray();
		Vector vResult = new Vector();
		int iL = string.length;
		int iStart = 0;
		int iLastOK = 0;

		for (int i = 0; i < iL; i++) {
			if (string[i] == (char) 32 || string[i] == '\n') {
				if (f.charsWidth(string, iStart, i - iStart) < w) {
					if (string[i] == '\n') {
						vResult.addElement(new String(string, iStart, i - iStart));
						iStart = i + 1;
						iLastOK = iStart;
					} else iLastOK = i;
				} else {
					// The segment overflowed, so it is cut at the last break that fitted and
					// scanning restarts there; a newline is stepped back over so it gets checked
					// again.
					if (iLastOK != 0) {
						vResult.addElement(new String(string, iStart, iLastOK - iStart));
						if (string[i] == '\n') i--;
						iStart = iLastOK;
						iLastOK = i + 1;
					} else {
						// No earlier break fitted, so the whole overlong word becomes a line of
						// its own.
						vResult.addElement(new String(string, iStart, i - iStart));
						iStart = i + 1;
						iLastOK = iStart;
					}
				}
			}
		}

		if (iStart < iL) {
			// The leftover text is split at most once, at the last fitting break.
			if (f.charsWidth(string, iStart, string.length - iStart) < w || iLastOK == iStart)
				vResult.addElement(new String(string, iStart, iL - iStart));
			else {
				vResult.addElement(new String(string, iStart, iLastOK - iStart));
				vResult.addElement(new String(string, iLastOK + 1, string.length - iLastOK - 1));
			}
		}

		string = null;
		System.gc();
		return vResult;
	}

	public void requestQuit() {
	}

	public void notifyPaymentStatus(int paymentStatus) {
		System.out.println("notifyPaymentStatus : " + paymentStatus);

		// Status 2 only clears the pending mode and applies nothing.
		if (paymentStatus == 2) {
			iPaymentMode = -1;
			return;
		}

		// Each null check returns early and leaves iPaymentMode as it is. After a purchase the
		// shop resources are released and a fresh game is built at GameHandling.iLevel, which
		// becomes active and is saved at once.
		if (iPaymentMode == PAYM_GOODS) {
			if (virtualGoods == null) {
				return;
			}

			if (virtualGoods[iBuyCoinsSelectedItem] == null) {
				return;
			}

			if (virtualGoods[iBuyCoinsSelectedItem].getQuantity() == null) {
				return;
			}
			
			int iQuantity = Integer.valueOf(virtualGoods[iBuyCoinsSelectedItem].getQuantity()).intValue();

			Resources.releaseShopResources();

			scrGame = null;

			new GameHandling(false);

			scrGame = new ScreenGame(canvas, GameHandling.iLevel);

			activeScreen = scrGame;

			scrShop = null;

			state.saveGame(scrGame);
			state.saveTable(scrGame);
		}

		if (iPaymentMode == PAYM_SCORE) bScoreSent = true;

		iPaymentMode = -1;
	}

	public String[] languages = null;
	
	public int languageSelected = 0;
	public int iBuyCoinsSelectedItem = 0;

	/**
	 * Only the first call creates the service; later calls print and return. The canvas is
	 * repainted straight after the advertisement dialog is requested.
	 */
	public void startTequila() {
		if (tequila != null) {
			System.out.println("teq = null");
			return;
		}

		bSyncing = true;

		tequila = TequilaPlanetApplication.getInstance(XX.singleton, getTequilaLang());

		tequila.addPaymentListener(this);
		tequila.setEventListener(this);
		tequila.showAdvertisementDialog();

		this.repaint();
		this.serviceRepaints();

		playerName = tequila.getTQPNick();

		Date pDate = new Date();
		// Milliseconds since the epoch divided by 86,400,000 gives whole days, so
		// 1,000,000,000,000 ms gives 11574; the value is only printed.
		int iDays = (int) (pDate.getTime() / (24 * 60 * 60 * 1000));

		System.out.println("iDays: " + iDays);
		System.out.println("iDaysLastPlayed: " + iDaysLastPlayed);
	}

	public int getBtnHeight() {
		return Fonts.iFontHeight;
	}

	/**
	 * Maps the loaded text resource path to the service's language code; any path not listed gets
	 * the same code as English.
	 */
	private int getTequilaLang() {
		if (Texts.STRING_BIN.compareTo("/lang/de/text.csr") == 0) //German
		{
			return 2;
		}
		if (Texts.STRING_BIN.compareTo("/lang/en/text.csr") == 0) //English
		{
			return 1;
		}
		if (Texts.STRING_BIN.compareTo("/lang/es/text.csr") == 0) //Spanish
		{
			return 4;
		}
		if (Texts.STRING_BIN.compareTo("/lang/fr/text.csr") == 0) //French
		{
			return 6;
		}
		if (Texts.STRING_BIN.compareTo("/lang/it/text.csr") == 0) //Italian
		{
			return 3;
		}
		if (Texts.STRING_BIN.compareTo("/lang/pt/text.csr") == 0) //Portuguese
		{
			return 8;
		}

		return 1;
	}

	public int iDaysLastPlayed = 0;
	public int iDaysPlayed = 0;
	public static Form form = null;

	public static boolean bScoreSent = false;
	public static boolean bSyncing = false;

	public static String playerName = "";
	boolean bQuitApp = false;
	boolean bAndroid;

	public MainCanvas() {
		// Passing false to GameCanvas keeps key events flowing to keyPressed and keyReleased.
		super(false);
		System.out.println("m");
		initCanvas();
		bHideNot = true;
		bShowNot = false;
	}

	public void initCanvas() {
		// Full-screen mode is set before the width and height are read, so the resolution chosen
		// below matches the full-screen area.
		super.setFullScreenMode(true);

		canvas = this;
		mainThread = new Thread(this);
		// The thread starts before activeScreen is assigned, which is why run and paint check it
		// for null.
		mainThread.start();
		bScreenSizeAdjusted = false;
		lLastRun = 0;
		iFramesPerSec = 30;

		cFont = new CFont();

		iRealW = super.getWidth();
		iRealH = super.getHeight();
		// The resolution must be chosen before fonts and resources are loaded.
		setVariables(iRealW, iRealH);

		iPaintCnt = 0;

		Fonts.initFont();
		Fonts.useGraphicFont();
		XX.cFont = new CFont();

		Resources.loadInitialsResources();

		keys = new Keys(this);
		scrSplash = new ScreenSplash(canvas);
		activeScreen = scrSplash;
	}

	public void run() {
		// The loop spins on the clock and stops once mainThread points to another thread.
		while (Thread.currentThread() == mainThread) {
			if (System.currentTimeMillis() - lLastRun >= iFramesPerSec) {
				Thread.yield();
				if (!WRONG_SIZE) {
					if (activeScreen != null) activeScreen.update(iFramesPerSec);
				} else {
					canvas.repaint();
					canvas.serviceRepaints();
				}

				lRunCounter++;
				lLastRun = System.currentTimeMillis();
			}
		}
	}

	/**
	 * The game music loops (-1) while music is on; sound errors are ignored.
	 */
	private void setMusic() {
		try {
			if (Settings.bMusic) {
				XX.soundManager.Stop();
				XX.soundManager.SetSoundOn(true);
				XX.soundManager.Play(XX.MUSIC_GAME_ID, -1);
			} else {
				XX.soundManager.SetSoundOn(false);
				XX.soundManager.Stop();
			}
		} catch (Exception e) {
		}
	}

	public void paint(Graphics g) {
		if (activeScreen != null) activeScreen.paint(g);
	}

	//Posiela udalosti klavesnice na zvoleny screen
	protected void keyPressed(int iCode) {
		// Keys sees a press before the screen does and a release after it.
		if (POW) keys.keyPressed(iCode);

		if (activeScreen != null) {
			activeScreen.keyPressed(iCode);
		}
	}

	//posiela udalosti klavesnice
	protected void keyReleased(int iCode) {
		if (activeScreen != null) {
			activeScreen.keyReleased(iCode);
		}

		if (POW) keys.keyReleased(iCode);
	}

	//posiela udalost z dotykoveho displeja zvolenej obrazovke
	protected void pointerPressed(int x, int y) {
		if (activeScreen != null) activeScreen.pointerPressed(x, y);

		// Touches go to the screen and, while the service is active, to the service as well.
		if (bTequilaActive) {
			if (XX.game.tequila != null)
				XX.game.tequila.pointerPressed(x, y);
		}
	}

	//posiela udalosti z dotykoveho displeja zvolenej obrazovke
	protected void pointerReleased(int x, int y) {
		if (activeScreen != null) activeScreen.pointerReleased(x, y);
	}

	/**
	 * Prints each value doubled by a left shift, comma separated, with a line break after the
	 * values at indexes 0, 25, 50 and so on.
	 */
	protected void nasobic(int values[]) {
		int length = values.length;
		for (int i = 0; i < length; i++) {
			System.out.print("" + (values[i] << 1) + ", ");
			if (i % 25 == 0) System.out.println("");
		}
	}

	protected void showNotify() {
		// Music settings are reloaded only when the menu is showing, and the menu theme then loops
		// or the sound stops.
		if (activeScreen == MainCanvas.scrMenu) {
			Settings.loadSettings();

			if (Settings.bMusic) {
				XX.soundManager.SetSoundOn(true);
				XX.soundManager.Play(XX.MUSIC_MENU_ID, -1);
			} else {
				XX.soundManager.Stop();
				XX.soundManager.SetSoundOn(false);
			}
		}

		iLoopCounter = 100;
	}

	protected void hideNotify() {
		try {
			XX.soundManager.Stop();
			// Errors are swallowed, including a null activeScreen.
			activeScreen.invokeGameMenu();
		} catch (Exception ex) {
		}
	}

	static void vibrate() {
		if (Settings.bVibration) {
			try {
				// Vibrates for 75 ms when vibration is enabled; any Throwable is ignored.
				Display.getDisplay(XX.singleton).vibrate(75);
			} catch (Throwable e) {
			}
		}
	}

	protected void sizeChanged(int w, int h) {
		// Only the width is compared, so a change in height alone leaves WRONG_SIZE false.
		if (w != Defines.WIDTH) WRONG_SIZE = true;
		else WRONG_SIZE = false;
	}

	public void enterNameAndSendScore() {
		// The mode is set on XX.game, the canvas that gets the payment callback.
		XX.game.iPaymentMode = PAYM_SCORE;

		form = new Form("TOP SCORE");

		final Command commandBack = new Command("BACK", Command.BACK, 1);
		final Command commandSend = new Command("SEND", Command.OK, 1);

		Leaderboard[] leaderBoards = tequila.getLeaderboards();

		if (leaderBoards != null) form.append(leaderBoards[0].getTitle());

		final TextField textField = new TextField("TEQUILA PLANET ENTER NAME", playerName, 32, TextField.ANY);
		// The field is created with room for 32 characters but then limited to 15.
		textField.setMaxSize(15);

		form.append(textField);
		form.addCommand(commandBack);
		form.addCommand(commandSend);

		// Send is only offered while a name is entered
		ItemStateListener stateListener = new ItemStateListener() {
			public void itemStateChanged(Item item) {
				if (item.getClass() == TextField.class) {
					if (textField.size() == 0) {
						form.removeCommand(commandSend);
					} else {
						form.addCommand(commandSend);
					}
				}
			}
		};

		CommandListener commandListener = new CommandListener() {
			public void commandAction(Command cmd, Displayable d) {
				// Back returns to the game without sending anything.
				if (cmd == commandBack) {
					Display.getDisplay(XX.getInstance()).setCurrent(XX.game);
					form = null;
				}

				if (cmd == commandSend) {
					if (textField.size() > 0) {
						// Send goes back to the game canvas, opens the service score dialog with
						// GameHandling.iScore, and then switches to a new menu and deletes the
						// saved game and table.
						playerName = textField.getString();

						Display.getDisplay(XX.getInstance()).setCurrent(XX.game);

						XX.game.repaint();

						tequila.setScreenSize(Defines.WIDTH, Defines.HEIGHT);
						tequila.setTQPNick(playerName);
						tequila.showScorePaymentDialog(GameHandling.iScore, 0);

						form = null;

						Resources.releaseMenuResources();
						scrMenu = new ScreenMenu(canvas);
						activeScreen = scrMenu;

						scrGame = null;

						state.deleteGame();
						state.deleteTable();
					}
				}
			}
		};

		form.setCommandListener(commandListener);
		form.setItemStateListener(stateListener);

		Display.getDisplay(XX.singleton).setCurrent(form);
	}

	public void getVirtualGoods() {
		virtualGoods = tequila.getVirtualGoodDetails();
	}

	/**
	 * The branches test the exact width and an upper bound on height, and the first match wins.
	 * Example: 240x320 fails the 280, 300 and 308 bounds and matches 340, which gives 240x320
	 * resources. 360x640 skips the 360, 480 branch and matches 360, 640. Any other width leaves
	 * the font index and resources unchanged.
	 */
	protected void setVariables(int width, int height) {
		Defines.WIDTH = width;
		Defines.HEIGHT = height;
		bAndroid = false;

		if (width == 128 && height <= 200) {
			strPrefix = "";
			iFontSizeIndex = FONT_128x160;

			Resources.setRes(128, 160);
		}
		else if (width == 176 && height <= 205) {
			strPrefix = "";
			iFontSizeIndex = FONT_176x220;

			Resources.setRes(176, 204);
		}
		else if (width == 176 && height <= 210) {
			strPrefix = "";
			iFontSizeIndex = FONT_176x220;

			Resources.setRes(176, 208);
		}
		else if (width == 176 && height <= 220) {
			iFontSizeIndex = FONT_176x220;

			Resources.setRes(176, 220);
		}
		else if (width == 208 && height <= 220) {
			iFontSizeIndex = FONT_176x220;

			Resources.setRes(208, 208);
		}
		else if (width == 220 && height <= 220) {
			iFontSizeIndex = FONT_176x220;

			Resources.setRes(220, 176);
		}
		else if (width == 240 && height <= 280) {
			iFontSizeIndex = FONT_176x220;

			Resources.setRes(240, 260);
		}
		else if (width == 240 && height <= 300) {
			iFontSizeIndex = FONT_240x320;

			Resources.setRes(240, 287);
		}
		else if (width == 240 && height <= 308) {
			// A 240-wide screen up to 308 tall is treated as 240x300, overriding the stored
			// height.
			Defines.WIDTH = 240;
			Defines.HEIGHT = 300;

			iFontSizeIndex = FONT_240x320;

			Resources.setRes(240, 300);
		}
		else if (width == 240 && height <= 340) {
			iFontSizeIndex = FONT_240x320;
			strPrefix = "/240x320";

			Resources.setRes(240, 320);
		}
		else if (width == 240 && height <= 350) {
			iFontSizeIndex = FONT_240x320;

			Resources.setRes(240, 348);
		}
		else if (width == 240 && height > 435 && height <= 450) {
			strPrefix = "/240x320";
			iFontSizeIndex = FONT_240x320;

			Resources.setRes(240, 400);
		}
		else if (width == 240 && height <= 410) {
			strPrefix = "/240x400";
			iFontSizeIndex = FONT_240x320;

			Resources.setRes(240, 400);
		}
		else if (width == 240 && height <= 435) {
			strPrefix = "/240x432";
			iFontSizeIndex = FONT_240x320;

			Resources.setRes(240, 432);
		}
		else if (width == 320 && height <= 250) {
			iFontSizeIndex = FONT_176x220;

			Resources.setRes(320, 240);
		}
		else if (width == 352 && height <= 480) {
			strPrefix = "/320x480";
			iFontSizeIndex = FONT_240x320;

			Resources.setRes(352, 416);
		}
		else if (width == 360 && height <= 480) {
			strPrefix = "/320x480";
			iFontSizeIndex = FONT_360x480;

			Resources.setRes(360, 480);
		}
		else if (width == 320 && height <= 480) {
			strPrefix = "/320x480";
			iFontSizeIndex = FONT_320x480;

			Resources.setRes(320, 480);
		}
		else if (width == 360 && height <= 640) {
			strPrefix = "/360x640";
			iFontSizeIndex = FONT_360x480;

			Resources.setRes(360, 640);
		}
		else if (width == 480 && height <= 640) {
			strPrefix = "/480x640";
			iFontSizeIndex = FONT_480x696;

			Resources.setRes(480, 640);
		}
		else if (width == 480 && height <= 696) {
			iFontSizeIndex = FONT_480x696;
			strPrefix = "/480x696";

			Resources.setRes(480, 696);
		}
		else if (width == 480 && height <= 800) {
			strPrefix = "/480x800";
			iFontSizeIndex = FONT_480x696;

			Resources.setRes(480, 800);
		}
		else if (width == 480 && height <= 854) {
			iFontSizeIndex = FONT_480x696;
			strPrefix = "/480x854";

			Resources.setRes(480, 854);
		}

		// bAndroid is set to false on every path above, so whichever prefix was chosen is cleared.
		if (!bAndroid) strPrefix = "";
	}
}
