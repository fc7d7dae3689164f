/*
 * Holds, as one shared instance, the state of the service's dialogs inside the game: the current,
 * previous and target screen and state numbers, the billing, news and settings objects, and the
 * payment context. The game calls the show methods, which record their context and ask
 * UpdateController to navigate. Painting and taps go to the NewsController renderer, and key
 * presses are dispatched on the current state. UpdateController and other classes read and write
 * these fields through the static accessors that take the instance. setEventListener must come
 * before a payment dialog, and the billing manager, renderer and settings store must be set before
 * the methods that use them.
 */
package com.lannolor.tqp;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

import unnamed.BillingManager;
import unnamed.RecordStorage;
import unnamed.Tools;

// Tequila Planet as the game sees it: advertisement, contest announcement and payment dialogs
public class TequilaPlanetApplication {
	// game keys sent to keyActionPressed
	static final int KEY_UP = 64;
	static final int KEY_DOWN = 65;
	static final int KEY_LEFT = 66;
	static final int KEY_RIGHT = 67;
	/**
	 * Outside states 22 and 23, only the two soft keys have any effect in keyActionPressed.
	 */
	static final int KEY_LEFT_SOFT = 69;
	static final int KEY_RIGHT_SOFT = 70;

	// UI strings of the login form
	static final int STRING_EMAIL = 107;
	static final int STRING_PASSWORD = 108;
	static final int STRING_NEWSLETTER = 109;

	/**
	 * Keys are 1-based positions as strings, so "1" maps to "en" and "15" to "tr".
	 */
	static final Hashtable languageCodes = new Hashtable();
	static {
		String[] codes = { "en", "de", "it", "es", "ar", "fr", "nl", "pt", "vi", "id", "ms", "th", "ru", "pl", "tr" };
		for (int i = 0; i < codes.length; i++)
			languageCodes.put(String.valueOf(i + 1), codes[i]);
	}

	/**
	 * Cleared by notifyQuit, so the next getInstance builds a fresh object.
	 */
	private static TequilaPlanetApplication instance;

	private MIDlet midlet;
	private int language;
	private UpdateController controller;
	private BillingManager billing;
	private NewsFeed newsFeed;
	private RecordStorage settingsStore;
	private NewsController renderer;
	private EventListener game;
	private Vector paymentListeners = new Vector();
	private Displayable previousDisplayable;
	private Form form;

	/**
	 * The current screen and state numbers; keyActionPressed switches on state and passes screen
	 * through unchanged to navigate.
	 */
	private int screen;
	private int state;
	private int previousScreen;
	private int previousState;
	private int targetScreen;
	private int targetState;
	/**
	 * Read in state 33, where 101 leads to the login form and any other code leads to state 23.
	 */
	private int errorCode;
	private boolean firstLaunch;
	private boolean updated;
	/**
	 * Decides whether the right soft key in state 22 goes to state 23 or to the same choice as the
	 * contest announcement.
	 */
	private boolean newsActive;
	private boolean onlineAllowed;
	private boolean splashShown;
	private long splashTime;
	/**
	 * Null for a score payment and the chosen good for a virtual-good payment.
	 */
	private VirtualGoodDetails tariffProvider;
	/**
	 * Replaced by each payment dialog. BillingManager.startPayment appends such a table to its
	 * message as key=value pairs.
	 */
	private Hashtable paymentContext;
	/**
	 * Zero until setScreenSize or the first paint sets them.
	 */
	private int width;
	private int height;

	/**
	 * The controller gets this instance, which lets it reach every field through the static
	 * accessors.
	 */
	private TequilaPlanetApplication(MIDlet midlet, int language) {
		this.midlet = midlet;
		this.language = language;
		controller = new UpdateController(this);
	}

	/**
	 * Only the first call's midlet and language are used; later arguments are ignored until
	 * notifyQuit clears the instance.
	 */
	public static TequilaPlanetApplication getInstance(MIDlet midlet, int language) {
		if (instance == null)
			instance = new TequilaPlanetApplication(midlet, language);
		return instance;
	}

	public void addPaymentListener(PaymentListener listener) {
		// No check for duplicates, so a listener added twice is kept twice.
		paymentListeners.addElement(listener);
	}

	public void setEventListener(EventListener listener) {
		game = listener;
	}

	public void showAdvertisementDialog() {
		splashShown = true;
		splashTime = System.currentTimeMillis();
		// news fetched earlier in this run are shown without another sync
		newsActive = updated;
		// The splash flag and time are set before navigating, so the controller can already read
		// them.
		controller.navigate(2, 29, 0, true);
	}

	public void showContestAnnouncementDialog() {
		// If online use is allowed, this opens state 21; otherwise it opens state 32, where the
		// right soft key moves on to state 21.
		controller.navigate(4, onlineAllowed ? 21 : 32, 0, true);
	}

	public void showScorePaymentDialog(int score, int rank) {
		paymentContext = new Hashtable();
		// Numbers are stored as decimal strings, so score 1500 and rank 3 give {"score": "1500",
		// "rank": "3"}.
		paymentContext.put("score", String.valueOf(score));
		paymentContext.put("rank", String.valueOf(rank));
		showPaymentDialog(null);
	}

	public void showVirtualGoodPaymentDialog(VirtualGoodDetails good) {
		paymentContext = new Hashtable();
		// The good must not be null, because its id and quantity are read at once.
		paymentContext.put("id", good.getId());
		paymentContext.put("quantity", good.getQuantity());
		showPaymentDialog(good);
	}

	private void showPaymentDialog(VirtualGoodDetails good) {
		tariffProvider = good;
		// Calls the game listener, so setEventListener must have been called first.
		game.loseFocus();
		controller.navigate(3, 25, 0, true);
	}

	// the goods of the chosen operator, fewest first
	public VirtualGoodDetails[] getVirtualGoodDetails() {
		// Null until an operator is chosen through select, load or autoSelect.
		if (!billing.hasSelection())
			return null;
		VirtualGoodDetails[] goods = billing.getOperator().getGoods();
		// The array is reordered in place by Tools.sort, which keeps the order of goods that
		// compare equal.
		Tools.sort(goods, new QuantityComparator(this));
		return goods;
	}

	public Leaderboard[] getLeaderboards() {
		return newsFeed.getLeaderboards();
	}

	public String getTQPNick() {
		return UpdateController.getNickname(controller);
	}

	public void setTQPNick(String nick) {
		UpdateController.setNickname(controller, nick);
		try {
			// Rebuilds the whole settings XML with the new nick, encrypts it with the default key
			// and writes it as record 0. A failure is only printed, and the user ids are stored
			// anyway.
			settingsStore.setRecord(Tools.encrypt(UpdateController.buildSettingsXmlFor(controller).getBytes("UTF-8"), Tools.defaultKey()), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		UpdateController.storeUserIds(controller);
	}

	public void setScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void paint(Graphics g) {
		// If no size was given, the clip of the first paint becomes the screen size.
		if (width == 0) {
			width = g.getClipWidth();
			height = g.getClipHeight();
		}
		if (screen == 10)
			renderer.paintWait(g, width, height);
		else
			renderer.paint(g, width, height);
	}

	public void pointerPressed(int x, int y) {
		// keyAt returns a negative value for a tap outside every key area, and such a tap is
		// ignored.
		int key = renderer.keyAt(x, y, width, height);
		if (key >= 0)
			keyActionPressed(key);
	}

	public void keyActionPressed(int key) {
		NewsEntry item;
		// A state that is not listed ignores every key.
		switch (state) {
		case 22:
			if (key == KEY_LEFT_SOFT)
				showLoginForm();
			else if (key == KEY_RIGHT_SOFT)
				controller.navigate(screen, newsActive ? 23 : onlineAllowed ? 21 : 32, 0, true);
			else
				renderer.scroll(key);
			return;
		case 23:
			// The left soft key does nothing when no item is shown. For an item of type 1 it opens
			// the login form; for other items it opens the item's url, if there is one.
			if (key == KEY_LEFT_SOFT && (item = renderer.getItem()) != null) {
				if (item.type == 1)
					showLoginForm();
				else if (item.url != null)
					controller.openUrl(item.url);
			} else if (key == KEY_RIGHT_SOFT)
				controller.navigate(1, 20, 0, false);
			else if (key == KEY_LEFT || key == KEY_RIGHT)
				renderer.page(key == KEY_LEFT ? -1 : 1);
			else
				renderer.scroll(key);
			return;
		case 25:
			// Payment dialog: the left soft key goes on to state 26, and the right soft key
			// returns to screen 1, state 20.
			if (key == KEY_LEFT_SOFT)
				controller.navigate(3, 26, 0, true);
			else if (key == KEY_RIGHT_SOFT)
				controller.navigate(1, 20, 0, false);
			return;
		case 27:
		case 28:
			if (key == KEY_LEFT_SOFT)
				controller.navigate(1, 20, 0, false);
			return;
		case 32:
			if (key == KEY_RIGHT_SOFT)
				controller.navigate(screen, 21, 0, true);
			return;
		case 33:
			if (key == KEY_LEFT_SOFT) {
				if (errorCode == 101)
					showLoginForm();
				else
					controller.navigate(screen, 23, 0, true);
			}
			return;
		case 35:
			if (key == KEY_LEFT_SOFT)
				controller.navigate(screen, 34, 0, false);
			return;
		case 36:
		case 37:
			if (key == KEY_LEFT_SOFT)
				controller.navigate(screen, 23, 0, true);
			return;
		case 38:
			if (key == KEY_LEFT_SOFT)
				controller.navigate(screen, 39, 0, true);
			else if (key == KEY_RIGHT_SOFT)
				controller.navigate(screen, 23, 0, true);
			return;
		}
	}

	// e-mail, password and newsletter; the controller hears OK (submit) and CANCEL (skip) on the advertisement screen
	private void showLoginForm() {
		// The OK command takes its label from string 73, and the cancel command uses the back
		// string. The controller hears both.
		String[] strings = controller.uiStrings;
		Form login = new Form("Tequila Planet");
		login.append(new TextField(strings[STRING_EMAIL], "", 64, TextField.EMAILADDR));
		login.append(new TextField(strings[STRING_PASSWORD], "", 32, TextField.PASSWORD));
		login.append(new ChoiceGroup(null, ChoiceGroup.MULTIPLE, new String[] { strings[STRING_NEWSLETTER] }, null));
		login.addCommand(new Command(strings[73], Command.OK, 1));
		login.addCommand(new Command(strings[NewsController.STRING_BACK], Command.CANCEL, 2));
		login.setCommandListener(controller);
		form = login;
		Display display = Display.getDisplay(midlet);
		// The displayable that was current is kept, so it can be got back through
		// getPreviousDisplayable once the form closes.
		previousDisplayable = display.getCurrent();
		display.setCurrent(login);
		// Navigates only after the form is current, into state 34, the state that state 35 returns
		// to.
		controller.navigate(2, 34, 0, false);
	}

	public void notifyQuit() {
		// Only the shared reference is dropped; this object's fields stay as they are.
		instance = null;
	}

	static boolean isValidLogin(TequilaPlanetApplication a, String login) {
		int at = login.indexOf('@');
		return at > 0 && login.indexOf('.', at) > at + 1 && !login.endsWith(".") && login.indexOf(' ') < 0;
	}

	static boolean isValidPassword(TequilaPlanetApplication a, String password) {
		// A password of only whitespace is rejected, while " x " passes.
		return password != null && password.trim().length() > 0;
	}

	static void setScreen(TequilaPlanetApplication a, int screen) { a.screen = screen; }
	static int getScreen(TequilaPlanetApplication a) { return a.screen; }
	static void setState(TequilaPlanetApplication a, int state) { a.state = state; }
	static int getState(TequilaPlanetApplication a) { return a.state; }
	static void setTransitionArg(TequilaPlanetApplication a, int arg) { }
	static void setPreviousScreen(TequilaPlanetApplication a, int screen) { a.previousScreen = screen; }
	static int getPreviousScreen(TequilaPlanetApplication a) { return a.previousScreen; }
	static void setPreviousState(TequilaPlanetApplication a, int state) { a.previousState = state; }
	static int getPreviousState(TequilaPlanetApplication a) { return a.previousState; }
	static void setTargetScreen(TequilaPlanetApplication a, int screen) { a.targetScreen = screen; }
	static int getTargetScreen(TequilaPlanetApplication a) { return a.targetScreen; }
	static void setTargetState(TequilaPlanetApplication a, int state) { a.targetState = state; }
	static int getTargetState(TequilaPlanetApplication a) { return a.targetState; }
	static void setBillingManager(TequilaPlanetApplication a, BillingManager billing) { a.billing = billing; }
	static BillingManager getBilling(TequilaPlanetApplication a) { return a.billing; }
	static void setNewsFeed(TequilaPlanetApplication a, NewsFeed feed) { a.newsFeed = feed; }
	static NewsFeed getNewsFeed(TequilaPlanetApplication a) { return a.newsFeed; }
	static void setSettingsStore(TequilaPlanetApplication a, RecordStorage store) { a.settingsStore = store; }
	static RecordStorage getSettingsStore(TequilaPlanetApplication a) { return a.settingsStore; }
	static void setNewsController(TequilaPlanetApplication a, NewsController renderer) { a.renderer = renderer; }
	static NewsController getRenderer(TequilaPlanetApplication a) { return a.renderer; }
	static UpdateController getController(TequilaPlanetApplication a) { return a.controller; }
	static EventListener getGame(TequilaPlanetApplication a) { return a.game; }
	static Vector getPaymentListeners(TequilaPlanetApplication a) { return a.paymentListeners; }
	static MIDlet getMidlet(TequilaPlanetApplication a) { return a.midlet; }
	static void setPreviousDisplayable(TequilaPlanetApplication a, Displayable d) { a.previousDisplayable = d; }
	static Displayable getPreviousDisplayable(TequilaPlanetApplication a) { return a.previousDisplayable; }
	static void setForm(TequilaPlanetApplication a, Form form) { a.form = form; }
	static Form getForm(TequilaPlanetApplication a) { return a.form; }
	static int getLanguageIndex(TequilaPlanetApplication a) { return a.language; }
	static void setErrorCode(TequilaPlanetApplication a, int code) { a.errorCode = code; }
	static int getErrorCode(TequilaPlanetApplication a) { return a.errorCode; }
	// the join notice is shown in the run that first launched Tequila Planet
	static void setFirstLaunch(TequilaPlanetApplication a, boolean first) { a.firstLaunch = first; }
	static boolean shouldShowNotice(TequilaPlanetApplication a) { return a.firstLaunch; }
	static void setUpdated(TequilaPlanetApplication a, boolean updated) { a.updated = updated; }
	static boolean isUpdated(TequilaPlanetApplication a) { return a.updated; }
	static void setNewsActive(TequilaPlanetApplication a, boolean active) { a.newsActive = active; }
	static boolean shouldShowNews(TequilaPlanetApplication a) { return a.newsActive; }
	// the game opens the advertisement on its own, never on the user's explicit request
	static boolean isExplicitRequest(TequilaPlanetApplication a) { return false; }
	static void setOnlineAllowed(TequilaPlanetApplication a, boolean allowed) { a.onlineAllowed = allowed; }
	static boolean isOnlineAllowed(TequilaPlanetApplication a) { return a.onlineAllowed; }
	/**
	 * Milliseconds from System.currentTimeMillis, taken when the advertisement dialog opens.
	 */
	static long getSplashTime(TequilaPlanetApplication a) { return a.splashTime; }
	static boolean isSplashShown(TequilaPlanetApplication a) { return a.splashShown; }
	static void setSplashShown(TequilaPlanetApplication a, boolean shown) { a.splashShown = shown; }
	static VirtualGoodDetails getTariffProvider(TequilaPlanetApplication a) { return a.tariffProvider; }
	static Hashtable getPaymentContext(TequilaPlanetApplication a) { return a.paymentContext; }
}
