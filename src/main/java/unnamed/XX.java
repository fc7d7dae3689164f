/*
 * MIDlet entry point that keeps the app's shared objects in static fields. The constructor loads
 * settings, picks fonts and builds the sound manager with its play list; startApp creates
 * MainCanvas once or resumes it, and quitApp tears everything down.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

public class XX extends MIDlet
{
	public static XX singleton;
	public static MainCanvas game = null;
	public static Texts texts = null;
	public static CFont cFont = null;
	
	public static Font defaultFont;
	public static Font smallFont;
	public static Font mediumFont;

	/**
	 * Index i across these three arrays describes sound id i; for example, MUSIC_MENU_ID 0 is
	 * /menu.mid played as MIDI.
	 */
	public static final String[] GAME_SOUND_FILES = 
	{
		"/menu" + ".mid",
	};

	public static final byte[] GAME_SOUND_TYPES =
	{
		SoundManager.KSTMIDI , SoundManager.KSTMIDI
	};

	public static final byte[] GAME_SOUND_FLAGS =	
	{
		SoundManager.KSfxFlgResumeAfterInterrupt,
		0x00,0x00,0x00,0x00,0x00
	};

	public static int MUSIC_MENU_ID          = 0;
	public static int MUSIC_GAME_ID          = 1;

	public static SoundManager soundManager = null;

	public XX()
	{
		singleton = this;
		texts = new Texts();
		Settings.loadSettings();

		defaultFont  = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		mediumFont = Font.getFont(Font.FACE_SYSTEM,  Font.STYLE_PLAIN, Font.SIZE_MEDIUM); 
		
		soundManager = new SoundManager(GAME_SOUND_FILES.length);
		soundManager.LoadPlayList(GAME_SOUND_FILES, GAME_SOUND_TYPES, GAME_SOUND_FLAGS);
	}

    public void startApp()
    {
		System.out.println("start app");
		if (game == null)
		{
			game = new MainCanvas();
		}
		else
		{
			game.showNotify();
		}
    	Display.getDisplay(getInstance()).setCurrent(game);
    }

    public static XX getInstance()
    {
        return singleton;
    }

    public void pauseApp()
    {
		try
		{
			game.hideNotify();
			// Any exception, such as game still being null before startApp, is ignored.
			game.activeScreen.invokeGameMenu();
		}
		catch (Exception e) {};

    }

    public void destroyApp(boolean unconditional)
    {
		soundManager.SetSoundOn(false);
    }

	static void quitApp()
	{
		System.out.println("quit app");
		game.activeScreen = null;
		game = null;
		// destroyApp turns sound off before notifyDestroyed, and singleton is cleared only after
		// both calls have used it.
		singleton.destroyApp(true);
		singleton.notifyDestroyed(); //STOP GAME
		singleton = null;
	}
}
