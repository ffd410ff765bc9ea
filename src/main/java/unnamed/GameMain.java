package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The game's screen. PSMIDlet starts it with init and pauses it through hideNotify, which saves
 * its state so that the next start resumes from it.
 */
public class GameMain extends Canvas {

	public static GameMain canvas;
	// -1 while nothing is saved.
	public static byte savedState = -1;

	private byte m_state;

	public static void init(byte state) {
		if (canvas == null) {
			canvas = new GameMain();
		}
		canvas.m_state = state;
		Globals.display.setCurrent(canvas);
	}

	protected void hideNotify() {
		savedState = m_state;
	}

	protected void paint(Graphics gc) {
		gc.setColor(0xFFFFFF);
		gc.fillRect(0, 0, getWidth(), getHeight());
		gc.setColor(0x000000);
		gc.drawString(String.valueOf(m_state), 0, 0, Graphics.TOP | Graphics.LEFT);
	}
}
