/*
 * Drives the MIDlet in a headless emulator that is started once per class, so the tests share its
 * state and must run in name order. The advert captured by the first test is reused by later ones,
 * and the paid flag set in the second test stays set. Exiting comes last because it ends the
 * MIDlet.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

import cc.quark.gamead.FeeClient;

/**
 * The MIDlet as the emulator hosts it, once for the whole class: the methods run in order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExtendTorpedoMidletTest {

	/**
	 * Counts emulator messages whose text mentions "URL", which stand for the advert's requests.
	 */
	private static final AtomicInteger s_requests = new AtomicInteger();
	private static AdvertTorpedoLi s_advert;

	@BeforeClass
	public static void startPhone() {
		System.setProperty("java.awt.headless", "true");
		// The listener is added before the emulator starts so that no early message is missed.
		Message.addListener((level, title, text, e) -> {
			if (text.contains("URL"))
				s_requests.incrementAndGet();
		});
		// With the system class loader, the MIDlet uses the same statics (Globals, GameMain,
		// FeeClient) that the tests read.
		Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "unnamed.ExtendTorpedoMidlet" });
	}

	/**
	 * Polls every 50 ms and fails once 10 seconds pass without the condition holding.
	 */
	private static void await(String what, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
	}

	private static int rgb(Image image, int x, int y) {
		int[] px = new int[1];
		image.getRGB(px, 0, 1, x, y, 1, 1);
		// Masks off alpha so pixels compare as plain 0xRRGGBB.
		return px[0] & 0xFFFFFF;
	}

	@Test
	public void test1_launchShowsAdvertThenUnpaidFeeScreenEvenIfResumedDuringIt() throws InterruptedException {
		await("the advert", () -> Globals.display != null && Globals.display.getCurrent() instanceof AdvertTorpedoLi);
		long shown = System.currentTimeMillis();
		s_advert = (AdvertTorpedoLi) Globals.display.getCurrent();
		// Pausing and resuming during the advert must still give the fee screen after more than
		// 1.5 s, with no game created while unpaid.
		Globals.midlet.pauseApp();
		Globals.midlet.startApp();
		await("the fee screen", () -> Globals.display.getCurrent() instanceof Form);
		assertTrue(System.currentTimeMillis() - shown > 1500);
		assertNull(GameMain.canvas);
	}

	@Test
	public void test2_paidStartShowsGame() throws InterruptedException {
		FeeClient.gamerun = true;
		Globals.midlet.startApp();
		await("the game", () -> GameMain.canvas != null && Globals.display.getCurrent() == GameMain.canvas);
	}

	@Test
	public void test3_pauseSavesStateAndResumeRestoresIt() throws InterruptedException {
		Globals.midlet.pauseApp();
		// The first pause saves the state that init was given, 0.
		assertEquals(0, GameMain.savedState);
		GameMain.savedState = 5;
		Globals.midlet.startApp();
		Globals.midlet.pauseApp();
		assertEquals(5, GameMain.savedState);
	}

	@Test
	public void test4_advertPaintsImageCentredAndRaised() {
		int w = s_advert.getWidth(), h = s_advert.getHeight();
		Image screen = Image.createImage(w, h);
		s_advert.paint(screen.getGraphics());
		// For example, a 240x320 screen gives x = 60 and y = 120 minus the font height. The grey
		// pixel there must have white both left and above it.
		int x = (w - 120) / 2, y = (h - 80) / 2 - Font.getDefaultFont().getHeight();
		assertEquals(0xFFFFFF, rgb(screen, 0, 0));
		assertEquals(0x808080, rgb(screen, x, y));
		assertEquals(0xFFFFFF, rgb(screen, x - 1, y));
		assertEquals(0xFFFFFF, rgb(screen, x, y - 1));
	}

	@Test
	public void test5_starKeyRequestsUnlessHidden() throws InterruptedException {
		s_advert.showNotify();
		s_advert.keyPressed(Canvas.KEY_STAR);
		await("the request", () -> s_requests.get() == 1);
		s_advert.hideNotify();
		s_advert.keyPressed(Canvas.KEY_STAR);
		// Half a second gives a wrongly sent request time to show up in the count.
		Thread.sleep(500);
		assertEquals(1, s_requests.get());
		s_advert.showNotify();
		s_advert.keyPressed(Canvas.KEY_STAR);
		await("the second request", () -> s_requests.get() == 2);
	}

	@Test
	public void test6_exitAdvertEndsMidlet() throws InterruptedException {
		// In over-screen mode, running the advert ends the MIDlet after more than 1.5 s, and its
		// context is then null.
		s_advert.setOverScreen();
		Globals.display.setCurrent(s_advert);
		long shown = System.currentTimeMillis();
		new Thread(s_advert).start();
		await("the exit", () -> MIDletBridge.getMIDletContext(Globals.midlet) == null);
		assertTrue(System.currentTimeMillis() - shown > 1500);
	}
}
