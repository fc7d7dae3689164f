package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// quit, the exit advertisement, and the MIDlet ends
public class QuitTest {
	@Test
	public void quittingShowsTheExitAdvertisementThenEnds() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		// The first right soft key asks whether to quit; the second confirms.
		Midlet.key(Midlet.RIGHT_SOFT);
		assertEquals(MainCanvas.scrMenu.MODE_QUIT, MainCanvas.scrMenu.mode);
		Midlet.key(Midlet.RIGHT_SOFT);
		// the join notice of the first launch, then the news fetched at start
		Midlet.waitTqp("2/22");
		Midlet.key(Midlet.RIGHT_SOFT);
		Midlet.waitTqp("2/23");
		Midlet.key(Midlet.RIGHT_SOFT);
		// XX.singleton becomes null once the MIDlet has ended.
		Midlet.waitUntil("the MIDlet ends", () -> XX.singleton == null, 10000);
	}
}
