/*
 * Shows the advert canvas before the game. startApp remembers which displayable belongs to the
 * game and shows the advert while its start flag is set. The advert thread later calls
 * startOriginApp to bring the game screen back, starting the game through PSMIDlet when needed.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

public class ExtendTorpedoMidlet extends PSMIDlet {

	AdvertTorpedoLi advSlip = AdvertTorpedoLi.Instance(this);
	/**
	 * Captured when the midlet is built; startApp and startOriginApp fill it in if it is still
	 * null.
	 */
	Displayable originCanvas = Display.getDisplay(this).getCurrent();

	public void destroyApp(boolean unconditional) {
		super.destroyApp(unconditional);
	}

	public void pauseApp() {
		super.pauseApp();
	}

	public void startApp() {

		Displayable current = Display.getDisplay(this).getCurrent();

		// When the stored screen is the advert itself, the advert logic is skipped and the game is
		// resumed directly.
		if (originCanvas == advSlip) {
			super.startApp();
			return;
		}

		if (current != null)
			if (originCanvas == null && current != advSlip)
				originCanvas = current;

		if (advSlip.isStartScreen()) {
			Display.getDisplay(this).setCurrent(advSlip);
		} else {
			super.startApp();
		}
	}

	public void startOriginApp() {

		if (originCanvas == null) {
			super.startApp();
			originCanvas = Display.getDisplay(this).getCurrent();
			// Spins without sleeping until the current displayable is no longer the advert.
			while (originCanvas == advSlip) {
				originCanvas = Display.getDisplay(this).getCurrent();
			}
		}

		Display.getDisplay(this).setCurrent(originCanvas);

		if (!originCanvas.isShown()) {
			super.startApp();
		}
	}

	public void destroyOriginApp() {
		destroyApp(true);
	}

}
