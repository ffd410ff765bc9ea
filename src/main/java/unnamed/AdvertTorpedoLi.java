/*
 * Shows a full-screen advert image on a white canvas for about three seconds, then hands control
 * back to the midlet. Only one instance is made, through Instance. Its constructor loads the image
 * and starts a background thread. That thread counts one-second ticks and then makes a single
 * call: startOriginApp if the start flag is still set, otherwise it marks the game over and calls
 * destroyOriginApp. The midlet reads isStartScreen to decide whether to show this canvas.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AdvertTorpedoLi extends Canvas implements Runnable {

	private Image m_adv_img;
	private boolean m_havephone;
	private boolean m_isHide = false;
	private boolean m_isGameStart = true;
	private boolean m_isGameOver = false;
	private int m_paintCnt = 0;
	private ExtendTorpedoMidlet m_midlet;

	static private AdvertTorpedoLi canvas_Instance;

	/**
	 * Creates the shared canvas on the first call; later calls return it and ignore their midlet
	 * argument.
	 */
	public static AdvertTorpedoLi Instance(ExtendTorpedoMidlet midlet) {
		if (canvas_Instance == null) {
			canvas_Instance = new AdvertTorpedoLi(midlet);
		}

		return canvas_Instance;
	}

	private int m_screenWidth = 0;
	private int m_screenHeight = 0;

	/**
	 * If the image fails to load, paint draws only the white background. The screen size is read
	 * after switching to full-screen mode.
	 */
	private AdvertTorpedoLi(ExtendTorpedoMidlet midlet) {
		this.m_isHide = true;
		m_midlet = midlet;
		try {
			m_adv_img = Image.createImage("/torpedoAdv/adv.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
		setFullScreenMode(true);
		repaint();
		new Thread(this).start();
		m_screenWidth = getWidth();
		m_screenHeight = getHeight();
	}

	protected void paint(Graphics gc) {
		gc.setColor(0xFFFFFF);
		gc.fillRect(0, 0, getWidth(), getHeight());
		if (m_adv_img == null)
			return;
		int _fontHeight = gc.getFont().getHeight();
		int _x = (m_screenWidth - m_adv_img.getWidth()) / 2;
		// The image is centred, then raised by one font height; for example, a 240x320 screen, a
		// 200x100 image and a 16-pixel font give x=20 and y=110-16=94.
		int _y = (m_screenHeight - m_adv_img.getHeight()) / 2 - _fontHeight;
		gc.drawImage(m_adv_img, _x, _y, Graphics.TOP | Graphics.LEFT);
	}

	protected void hideNotify() {
		// While another screen covers this canvas, key presses are ignored until showNotify clears
		// the flag.
		m_havephone = true;
	}

	protected void showNotify() {
		m_havephone = false;
	}

	protected void keyPressed(int keyCode) {
		if (m_havephone)
			return;
		switch (keyCode) {
		case KEY_STAR: // hot-key "*"
			try {
				// A failed request is only printed and does not affect the countdown.
				m_midlet.platformRequest("");
			} catch (ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			break;
		}
	}

	public boolean isHide() {
		return m_isHide;
	}

	public boolean isStartScreen() {
		return m_isGameStart;
	}

	public boolean isOverScreen() {
		return m_isGameOver;
	}

	public void setOverScreen() {
		m_isGameOver = true;
	}

	// Shows the advert for a few seconds, then starts the game (first time) or exits it.
	public void run() {
		while (true) {
			// The counter starts at 0 and reaches 3 after three one-second sleeps, so this branch
			// runs on the fourth pass. The thread then returns, so the switch happens once.
			if (m_paintCnt > 2) {
				m_paintCnt = 0;

				if (m_isGameStart) {
					m_isGameStart = false;
					m_midlet.startOriginApp();
				} else {
					m_isGameOver = true;
					m_midlet.destroyOriginApp();
				}

				return;
			}

			try {
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			m_paintCnt++;
			repaint();
		}

	}
}
