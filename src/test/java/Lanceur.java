import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/*
Lanceur.java
starts the MIDlet sjack in MicroEmulator's headless host, as the phone does. Display.setCurrent
takes effect a moment later, so the tests wait for the screen they expect.
*/
public class Lanceur
{

public static sjack lance()
{
Headless.main(new String[] {"--appclassloader", "system", "sjack"});
sjack midlet = (sjack) MIDletBridge.getCurrentMIDlet();
attend(midlet, GMainMenu.class);
return midlet;
}

/** Starts a new game from the menu, then stops the animation thread so that the test ticks. */
public static sjack lanceJeu() throws InterruptedException
{
sjack midlet = lance();
midlet.menu.keyPressed(-5);
attend(midlet, jackpotCanvas.class);
Thread t = midlet.canvas.animationThread;
midlet.canvas.stop();
synchronized (midlet.canvas) { midlet.canvas.notify(); }
t.join();
return midlet;
}

public static <T> T attend(sjack midlet, Class<T> type)
{
for (int i=0; i<200 && !type.isInstance(midlet.display.getCurrent()); i++)
	try { Thread.sleep(10); } catch (InterruptedException e) { }
if (!type.isInstance(midlet.display.getCurrent()))
	throw new AssertionError("current is "+midlet.display.getCurrent()+", not a "+type.getName());
return type.cast(midlet.display.getCurrent());
}

/** Paints x on a screen-sized image and returns the RGB of pixel (px,py). */
public static int pixel(Displayable x, int px, int py)
{
Image im = Image.createImage(x.getWidth(), x.getHeight());
if (x instanceof GMainMenu)
	((GMainMenu) x).paint(im.getGraphics());
else
	((jackpotCanvas) x).paint(im.getGraphics());
int[] rgb = new int[1];
im.getRGB(rgb, 0, 1, px, py, 1, 1);
return rgb[0] & 0xFFFFFF;
}

}
