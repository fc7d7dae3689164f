package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

// Starts unnamed.XX in headless MicroEmulator (one MIDlet a test JVM) and drives it like a player.
class Midlet {
	/**
	 * MicroEmulator key codes for the arrows, fire and the two soft keys.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;

	// the URLs the MIDlet asked the device to open (platformRequest)
	static final Vector<String> platformRequests = new Vector<>();

	// serverArgs null: no Tequila Planet server; else the stand-in's arguments
	static void start(String... serverArgs) throws Exception {
		// MicroEmulator reports a platformRequest as a message that ends in the URL; only the text
		// after "URL:" is kept.
		org.microemu.app.ui.Message.addListener((level, title, text, e) -> {
			if (text != null && text.contains("following URL:"))
				platformRequests.add(text.substring(text.indexOf("URL:") + 4).trim());
		});
		// The server starts first, so it already listens when the MIDlet's start-up sends its
		// first request.
		if (serverArgs != null)
			Class.forName("TqpServer").getMethod("main", String[].class).invoke(null, (Object) serverArgs);
		// The system class loader makes the test read the same statics (MainCanvas, Game, XX) that
		// the MIDlet sets.
		org.microemu.app.Headless.main(new String[] { "--usesystemclassloader", "--resizableDevice", "240", "320",
				"unnamed.XX", "--propertiesjad", "src/main/midlet/MANIFEST.MF" });
		// Language choice is the first screen; 20 s covers emulator start-up.
		waitUntil("language screen", () -> MainCanvas.activeScreen instanceof ScreenSplash, 20000);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(XX.singleton).getDisplayAccess();
	}

	/**
	 * Press and release, then 150 ms so the game can handle the key before the test checks its
	 * state.
	 */
	static void key(int code) {
		display().keyPressed(code);
		display().keyReleased(code);
		pause(150);
	}

	static void keys(int code, int times) {
		for (int i = 0; i < times; i++)
			key(code);
	}

	static void tap(int x, int y) {
		display().pointerPressed(x, y);
		display().pointerReleased(x, y);
		pause(150);
	}

	/**
	 * Polls every 50 ms and throws an AssertionError naming what was awaited once the time has
	 * passed.
	 */
	static void waitUntil(String what, BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			pause(50);
		}
	}

	static void pause(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	// a field of an object (or of a class, for statics), read through reflection
	static Object field(Object owner, String name) {
		try {
			// Only fields declared on that exact class are found, not inherited ones. Any failure
			// becomes a RuntimeException.
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner instanceof Class ? null : owner);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	// Tequila Planet's screen and state, e.g. "2/22"
	static String tqp() {
		// "none" while no tequila object exists, so waitTqp keeps polling instead of throwing.
		Object app = MainCanvas.tequila;
		return app == null ? "none" : field(app, "screen") + "/" + field(app, "state");
	}

	static void waitTqp(String screenState) {
		// The "now" part of the message is taken when the wait starts, not when it times out.
		waitUntil("Tequila Planet " + screenState + " (now " + tqp() + ")", () -> tqp().equals(screenState), 15000);
	}

	// the text the Tequila Planet renderer shows
	static String tqpText() {
		Object renderer = field(MainCanvas.tequila, "renderer");
		Object message = field(renderer, "message");
		// The message text wins; the dialog text is read only when the message is null.
		return message != null ? (String) message : (String) field(renderer, "dialog");
	}

	// the LCDUI screen Tequila Planet shows (lists, forms), null while the game canvas shows
	static Object lcdui() {
		Object current = display().getCurrent();
		// The game canvas maps to null, so instanceof checks only match LCDUI screens.
		return current == MainCanvas.canvas ? null : current;
	}

	// language (0 = English ... 5 = Portuguese), then the first-launch advertisement up to its join notice
	static void toJoinNotice(int language) {
		// DOWN presses from the first entry; 0 presses keep English.
		keys(DOWN, language);
		key(FIRE);
		// United Kingdom, then O2
		selectFromList(1);
		selectFromList(0);
		waitTqp("2/22");
	}

	// language, the first-launch advertisement, music off, up to the main menu
	static void toMenu(int language) {
		toJoinNotice(language);
		key(RIGHT_SOFT);
		waitTqp("2/32");
		key(RIGHT_SOFT);
		waitTqp("1/20");
		waitUntil("sound set-up", () -> ScreenSplash.mode == ScreenSplash.MODE_SOUNDS_SETUP, 5000);
		key(RIGHT_SOFT);
		waitUntil("main menu", () -> MainCanvas.activeScreen instanceof ScreenMenu && MainCanvas.scrMenu.mode == MainCanvas.scrMenu.MODE_MENU, 10000);
	}

	static ScreenGame game() {
		return MainCanvas.scrGame;
	}

	static void untilWelcome() {
		waitUntil("welcome", () -> game() != null && game().mode == ScreenGame.MODE_WELCOME, 10000);
	}

	// from the main menu, a new game with fast play, up to your first move
	static void toFirstMove() {
		key(FIRE);
		untilWelcome();
		key(FIRE);
		key(LEFT_SOFT);
		untilYourMove();
	}

	static void untilYourMove() {
		waitUntil("your move", () -> game() != null && game().mode == ScreenGame.MODE_PLAYER_MOVE, 60000);
	}

	// plays on, going on after each showdown and firing the chosen action on your move, until the game shows that mode
	static void untilMode(int mode) {
		// One 60 s bound for the whole run. FIRE on your move fires whatever action is selected.
		long end = System.currentTimeMillis() + 60000;
		while (game().mode != mode) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for mode " + mode + " (now " + game().mode + ")");
			int now = game().mode;
			if (now == ScreenGame.MODE_ROUND_OVER || now == ScreenGame.MODE_STATISTICS || now == ScreenGame.MODE_FINAL_SCORE || now == ScreenGame.MODE_PLAYER_MOVE)
				key(FIRE);
			pause(100);
		}
	}

	static void untilMenu() {
		waitUntil("main menu", () -> MainCanvas.activeScreen == MainCanvas.scrMenu && MainCanvas.scrMenu.mode == MainCanvas.scrMenu.MODE_MENU, 10000);
	}

	// from the main menu, a new game whose first hand ends the game: won holds all the chips, else the player has none
	static void gameOver(boolean won) {
		key(FIRE);
		untilWelcome();
		// Player 0 is you. Won moves every chip to seat 0, lost moves them to seat 1, so the first
		// hand ends the game either way; for example, five seats of 1000 give the winner 5000.
		int winner = won ? 0 : 1;
		for (int i = 0; i < 5; i++) {
			if (i != winner) {
				Game.players[winner].iChips += Game.players[i].iChips;
				Game.players[i].iChips = 0;
			}
		}
		key(FIRE);
		waitUntil("game over", () -> game().mode == ScreenGame.MODE_GAME_OVER, 10000);
	}

	// presses the command of that type (Command.OK, CANCEL, BACK) on the LCDUI screen that shows
	static void command(int type) {
		try {
			Displayable screen = (Displayable) lcdui();
			// getCommands is read by reflection. The first command of that type is pressed. On the
			// game canvas lcdui() is null, and the call fails as a RuntimeException.
			Method commands = Displayable.class.getDeclaredMethod("getCommands");
			commands.setAccessible(true);
			for (Object c : (Vector<?>) commands.invoke(screen)) {
				if (((Command) c).getCommandType() == type) {
					display().commandAction((Command) c, screen);
					pause(300);
					return;
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		throw new AssertionError("no command of type " + type);
	}

	// fills Tequila Planet's login form and submits it
	static void login(String email, String password) {
		waitUntil("login form", () -> lcdui() instanceof Form, 10000);
		// Field 0 takes the e-mail address and field 1 the password.
		Form form = (Form) lcdui();
		((TextField) form.get(0)).setString(email);
		((TextField) form.get(1)).setString(password);
		command(Command.OK);
	}

	static void selectFromList(int index) {
		waitUntil("list", () -> lcdui() instanceof javax.microedition.lcdui.List, 10000);
		javax.microedition.lcdui.List list = (javax.microedition.lcdui.List) lcdui();
		// setSelectedIndex alone notifies no listener, so SELECT_COMMAND is sent as the device
		// would send it.
		list.setSelectedIndex(index, true);
		display().commandAction(javax.microedition.lcdui.List.SELECT_COMMAND, list);
		pause(300);
	}
}
