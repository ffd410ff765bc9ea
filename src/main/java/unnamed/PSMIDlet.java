/*
 * Stores itself and its Display in Globals, then leaves starting the game to a FeeClient. The
 * first startApp only creates and initialises the FeeClient. Later startApp and pauseApp calls
 * reach GameMain only while FeeClient.gamerun is set. destroyApp calls FeeClient.exitApp before
 * the empty destroy hook.
 */
package unnamed;

import cc.quark.gamead.FeeClient;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class PSMIDlet extends MIDlet {

	private FeeClient feeClient;

	public PSMIDlet() {
		dummyConstractIIimpl();
	}

	protected void destroyAppIIimpl(boolean unconditional) {}

	protected void pauseAppIIimpl() {
		GameMain.canvas.hideNotify();
	}
	public void startAppIIimpl() {
		// A saved state of -1 starts the game at state 0; any other value resumes that state.
		if (GameMain.savedState == -1) {
			GameMain.init((byte) 0);
		} else {
			GameMain.init(GameMain.savedState);
		}
	}

	public void dummyConstractIIimpl() {
		// put necessary initialization codes here
		Globals.midlet = this;
		Globals.display = Display.getDisplay(this);
	}

	public void startApp() {
		// The game itself is not started on this first call.
		if (feeClient == null) {
			feeClient = new FeeClient(this);
			feeClient.init();
		} else if (feeClient != null) {
			if (FeeClient.gamerun) {
				startAppIIimpl();
			}
		}
	}

	protected void pauseApp() {
		if (feeClient != null && FeeClient.gamerun) {
			pauseAppIIimpl();
		}
	}

	public void destroyApp(boolean unconditional) {
		FeeClient.exitApp();
		destroyAppIIimpl(unconditional);
	}

}
