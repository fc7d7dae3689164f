package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

// first launch up to the game; a later launch syncs, shows the news carousel and goes back
public class AdvertisementTest {
	@Test
	public void aLaterLaunchSyncsAndShowsTheNews() throws Exception {
		Midlet.start("8977");
		// first launch: country and operator lists, join notice, allow sync, sync, back to the game
		Midlet.toMenu(0);

		// Tequila Planet again, as the next start of the game meets it: from what it stored
		MainCanvas.tequila.notifyQuit();
		// Dropping both references makes startTequila build a new instance, which knows only what
		// was stored, as on the next launch.
		MainCanvas.tequila = null;
		XX.game.startTequila();
		Midlet.waitTqp("2/23");
		Object item = Midlet.field(Midlet.field(MainCanvas.tequila, "renderer"), "item");
		assertEquals("The winter poker contest has started: play and send your score!", Midlet.field(item, "text"));
		// the settings it stored again keep each join text under its own language, and no stray setting
		String stored = new String(Tools.decrypt(new RecordStorage("tqp_set").getRecord(0), Tools.defaultKey()), "UTF-8");
		// The record decrypted above is the one setTQPNick writes: record 0, under the default
		// key.
		assertTrue(stored.contains("<lang name=\"de\">Werde Mitglied im Netzwerk Tequila Planet"));
		assertFalse(stored.contains("<lang>"));
		// a tap on the right soft key closes it
		Midlet.tap(230, 310);
		// The tap is turned into the right soft key through the renderer's keyAt.
		Midlet.waitTqp("1/20");
		assertFalse(XX.game.bTequilaActive);
	}
}
