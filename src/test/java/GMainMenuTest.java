/*
 * Tests drive the sjack main menu through keyPressed and its helper methods, then check its fields
 * and painted pixels. The areas covered are cursor wrapping, hiding entry 4 when there is no
 * pseudo, scrolling the rules text, splitting text into lines and caching images. Each test starts
 * a fresh MIDlet with Lanceur.lance, which returns once the menu is the current screen.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class GMainMenuTest
{

@Test
public void navigationBoucleAuxDeuxBouts()
{
sjack m = Lanceur.lance();
GMainMenu menu = m.menu;
// Keys -2 and 56 ('8') move choix forward, while -1 and 50 ('2') move it back. With three entries,
// 3 wraps to 1 and 1 wraps to 3.
menu.keyPressed(-2);
assertEquals(2, menu.choix);
menu.keyPressed(56);
assertEquals(3, menu.choix);
menu.keyPressed(-2);
assertEquals(1, menu.choix);
menu.keyPressed(-1);
assertEquals(3, menu.choix);
menu.keyPressed(50);
assertEquals(2, menu.choix);
// Without a pseudo, entry 4 of the main menu is skipped both ways.
m.pseudo = "";
menu.nbchoix = 5;
menu.choix = 3;
menu.choixSuivant();
assertEquals(5, menu.choix);
menu.choixPrecedent();
assertEquals(3, menu.choix);
// With four entries, the hidden fourth is skipped by wrapping.
menu.nbchoix = 4;
menu.choixSuivant();
assertEquals(1, menu.choix);
menu.choixPrecedent();
assertEquals(3, menu.choix);
}

@Test
public void reglesDefilentJusquaLaFin()
{
// These are the RGB values of the up and down arrows, sampled at (5,205) and (5,215).
int fleche_haut = 0xffc800, fleche_bas = 0xc89600;
sjack m = Lanceur.lance();
GMainMenu menu = m.menu;
menu.keyPressed(-2);
// The cursor is on entry 2, so fire opens the rules: screentext becomes the regle text, fini is 1
// and the down arrow shows.
menu.keyPressed(-5);
assertEquals(m.regle, menu.screentext);
assertEquals(fleche_bas, Lanceur.pixel(menu, 5, 215));
assertEquals(1, menu.fini);
menu.keyPressed(-1);
assertEquals(0, menu.ligne1);
// Paint runs after each press, as a real screen would, before fini is read. The cap of 40 presses
// turns a scroll that never ends into a failed assert rather than a hang.
for (int i=0; i<40 && menu.fini!=2; i++) {
	menu.keyPressed(-2);
	Lanceur.pixel(menu, 0, 0);
	}
assertEquals(2, menu.fini);
assertEquals(0, menu.ligne1 % 24);
int bas = menu.ligne1;
assertTrue(bas < -220);
assertEquals(fleche_haut, Lanceur.pixel(menu, 5, 205));
assertNotEquals(fleche_bas, Lanceur.pixel(menu, 5, 215));
// Once fini is 2, '8' no longer scrolls, and -1 moves back up one 24-pixel line.
menu.keyPressed(56);
assertEquals(bas, menu.ligne1);
menu.keyPressed(-1);
assertEquals(bas+24, menu.ligne1);
// The inline [roulN] images were loaded.
assertTrue(menu.listimregle.indexOf("-roul0,") != -1);
assertNotNull(menu.imregle[0]);
// Fire leaves the rules, clearing screentext and resetting ligne1 to 0.
menu.keyPressed(-5);
assertEquals("", menu.screentext);
assertEquals(0, menu.ligne1);
}

@Test
public void lignesDuTexte()
{
GMainMenu menu = Lanceur.lance().menu;
menu.rp1 = 0;
// Starting at rp1 0, the line ends at "\r\n", so "ab" is returned and rp1 is left at 4. The
// remaining "cd" has no line end, so the call returns "erreur" and rp1 goes back to 0.
assertEquals("ab", menu.nextTextLine("ab\r\ncd"));
assertEquals(4, menu.rp1);
assertEquals("erreur", menu.nextTextLine("ab\r\ncd"));
assertEquals(0, menu.rp1);
}

@Test
public void imagesChargeesUneFois()
{
GMainMenu menu = Lanceur.lance().menu;
// A second load of the same name returns the identical Image. A missing name returns null but
// still takes index 1, as listimregle shows.
Image im = menu.getLoadImage("roul1");
assertNotNull(im);
assertSame(im, menu.getLoadImage("roul1"));
assertNull(menu.getLoadImage("absent"));
assertEquals(2, menu.nexim);
assertEquals("-roul1,0--absent,1-", menu.listimregle);
}

}
