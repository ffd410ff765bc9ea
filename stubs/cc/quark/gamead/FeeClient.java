/*
 * Stand-in for the game-ad fee (billing) client, which can't be had here. It always answers
 * unpaid: gamerun stays false, so PSMIDlet never starts the game. Nothing here makes it paid.
 */
package cc.quark.gamead;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.midlet.MIDlet;

public class FeeClient {

	public static boolean gamerun = false;

	private static MIDlet m_midlet;

	public FeeClient(MIDlet midlet) {
		m_midlet = midlet;
	}

	// Shows the fee screen, which stays since nothing is paid.
	public void init() {
		Display.getDisplay(m_midlet).setCurrent(new Form("Unpaid: the game is locked"));
	}

	// Ends the MIDlet that the client was given.
	public static void exitApp() {
		if (m_midlet != null) {
			m_midlet.notifyDestroyed();
		}
	}
}
