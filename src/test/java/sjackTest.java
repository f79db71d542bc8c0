/*
 * Tests the MIDlet's life cycle and its helpers. The first launch writes records 1 to 4 and shows
 * a three-entry menu. A relaunch reads the saved credit, and quitting stops the animation thread,
 * closes the record store and ends the MIDlet. The last tests cover getSValue, getNValue and
 * readText.
 */
import static org.junit.Assert.*;

import javax.microedition.rms.RecordStoreNotOpenException;

import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;

public class sjackTest
{

@Test
public void lancementMontreLeMenuEtCreeLesEnregistrements()
{
sjack m = Lanceur.lance();
assertNull(m.splash);
assertNotNull(m.introfond);
assertEquals(3, m.menu.nbchoix);
// The highlight sits behind entry 1 only.
assertEquals(0x783caa, Lanceur.pixel(m.menu, 2, 131));
assertNotEquals(0x783caa, Lanceur.pixel(m.menu, 2, 149));
assertEquals("demo", m.readRecord(1));
assertEquals("demo", m.readRecord(2));
assertEquals("3000", m.readRecord(3));
assertEquals("0", m.readRecord(4));
assertEquals(3000, m.canvas.gold);
}

@Test
public void relancementLitLesCreditsSauves()
{
sjack m = Lanceur.lance();
m.writeRecord(3, "1234");
// An empty points record is read back as 0 points.
m.writeRecord(4, "");
m.exitRequested();
// The host starts the MIDlet again, with the same record store.
((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
sjack m2 = (sjack) MIDletBridge.getCurrentMIDlet();
assertNotSame(m, m2);
Lanceur.attend(m2, GMainMenu.class);
assertEquals(1234, m2.canvas.gold);
assertEquals(0, m2.canvas.points);
}

@Test
public void quitterFermeToutEtDetruitLeMidlet() throws Exception
{
sjack m = Lanceur.lance();
// Up wraps from entry 1 to entry 3, and fire on it quits.
m.menu.keyPressed(-1);
assertEquals(3, m.menu.choix);
m.menu.keyPressed(-5);
assertNull(m.canvas.animationThread);
assertNotSame(m, MIDletBridge.getCurrentMIDlet());
try {
	m.db.getNumRecords();
	fail("store still open");
	} catch (RecordStoreNotOpenException e) { }
}

@Test
public void valeursDesParametres()
{
sjack m = Lanceur.lance();
// For this string, "a" at the very start yields "", and "b" is trimmed and cut at ';'. A missing
// key gives 0, and a last key without a newline is still found.
String p = "a:1\nb: 2 ;x\nc:3\n";
assertEquals("", m.getSValue(p, "a"));
assertEquals("2", m.getSValue(p, "b"));
assertEquals(3, m.getNValue(p, "c"));
assertEquals(0, m.getNValue(p, "z"));
assertEquals("4", m.getSValue(p+"d:4", "d"));
}

@Test
public void lectureDesTextes()
{
sjack m = Lanceur.lance();
assertTrue(m.param.endsWith("insuffisant\n"));
// Carriage returns are kept unless the second argument is true. A missing file yields text
// beginning with the exception's class name.
assertTrue(m.readText("regle.txt", false).indexOf('\r') > 0);
assertEquals(-1, m.readText("regle.txt", true).indexOf('\r'));
assertTrue(m.readText("absent.txt", false).startsWith("java.lang.NullPointerException"));
}

}
