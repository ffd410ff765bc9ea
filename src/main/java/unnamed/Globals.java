package unnamed;

import javax.microedition.lcdui.Display;

/**
 * The MIDlet and its display, set once by PSMIDlet.dummyConstractIIimpl().
 */
public class Globals {

	public static PSMIDlet midlet;
	public static Display display;

}
