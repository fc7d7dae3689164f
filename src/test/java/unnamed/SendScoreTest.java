package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Command;

import org.junit.Test;

// broke, the score is sent through the Tequila Planet score payment, which is not paid here
public class SendScoreTest {
	@Test
	public void theScorePaymentIsOfferedAndEndsUnpaid() throws Exception {
		Midlet.start("8977");
		Midlet.toMenu(0);
		GameHandling.iScore = 75;
		Midlet.gameOver(false);
		Midlet.key(Midlet.DOWN);
		Midlet.key(Midlet.FIRE);
		Midlet.waitUntil("name form", () -> Midlet.lcdui() == MainCanvas.form && MainCanvas.form != null, 10000);
		((javax.microedition.lcdui.TextField) MainCanvas.form.get(MainCanvas.form.size() - 1)).setString("ANN");
		Midlet.command(Command.OK);
		Midlet.waitTqp("3/25");
		assertEquals("You will be charged 1.50 GBP by SMS.", Midlet.tqpText());
		assertEquals("ANN", MainCanvas.tequila.getTQPNick());
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("3/28");
		assertEquals("The payment failed. You have not been charged.", Midlet.tqpText());
		// The failed payment leaves the payment mode at -1.
		assertEquals(-1, XX.game.iPaymentMode);
		Midlet.key(Midlet.LEFT_SOFT);
		Midlet.waitTqp("1/20");
		Midlet.untilMenu();
	}
}
