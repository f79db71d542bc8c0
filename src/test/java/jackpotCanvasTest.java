/*
 * Tests play the slot game through jackpotCanvas's key handlers and tick. Lanceur.lanceJeu has
 * already stopped the animation thread, so every tick is driven by the test. Draws are fixed by
 * replacing c.random with a seeded or stubbed Random. Painted pixels are compared with the known
 * image colours, and credit and points are checked both in fields and in records 3 and 4.
 */
import static org.junit.Assert.*;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class jackpotCanvasTest
{

// Colours of the placeholder images.
static final int FOND = 0x00461e, ROUL4 = 0x800080, PLUGOLD = 0xc87800, FIN = 0x8c005a,
	HELP = 0x1e1e78, TABGAIN = 0x145a5a, MODELE1 = 0xc82878;
/**
 * ROUL[i] is the colour of reel frame i, so the pixel at a reel's centre identifies the symbol
 * shown.
 */
static final int[] ROUL = {0xff0000, 0x0000ff, 0x00a000, 0xff8c00, ROUL4};

// Seeds of the canvas's random: 1 draws a loss, 2 draws symbol 4 (a win).
static final long PERTE = 1, GAIN = 2;

/**
 * One fire launches the reels, then three more stop them left to right. The seed decides what
 * tirage returns.
 */
static void tourne(jackpotCanvas c, long graine)
{
c.random = new Random(graine);
c.keyPressed(-5);
for (int i=0; i<3; i++)
	c.keyPressed(-5);
}

@Test
public void nouveauJeuMontreLesRouleaux() throws Exception
{
jackpotCanvas c = Lanceur.lanceJeu().canvas;
assertEquals(25, c.mise);
assertEquals("running", c.status);
for (int i=0; i<3; i++) {
	assertEquals(c.SYMBOLE, c.rouleaux[i].type);
	assertTrue(c.rouleaux[i].frame < 3);
	}
assertEquals(ROUL[c.rouleaux[1].frame], Lanceur.pixel(c, 88, 80));
}

@Test
public void tourneEtArreteDeGaucheADroite() throws Exception
{
sjack m = Lanceur.lanceJeu();
jackpotCanvas c = m.canvas;
c.random = new Random(PERTE);
// The stake of 25 is taken from 3000 and saved at once as "2975". tir 99 is the losing draw, and
// tempo starts its countdown at TEMPO.
c.keyPressed(-5);
assertEquals(2975, c.gold);
assertEquals("2975", m.readRecord(3));
assertEquals(99, c.tir);
assertEquals(c.TEMPO, c.tempo);
// Each further fire stops the next reel and moves the finger xd to that reel's stop position.
c.keyPressed(-5);
assertEquals(c.SYMBOLE, c.rouleaux[0].type);
assertEquals(c.ROLL, c.rouleaux[1].type);
assertEquals(c.xdoigtstop+c.idoigtstop, c.xd);
c.keyPressed(-5);
c.keyPressed(-5);
// After the third stop tempo is 0. On a loss, neighbouring reels show different frames.
assertEquals(0, c.tempo);
assertEquals(c.SYMBOLE, c.rouleaux[2].type);
assertNotEquals(c.rouleaux[0].frame, c.rouleaux[1].frame);
assertNotEquals(c.rouleaux[1].frame, c.rouleaux[2].frame);
// Left alone, the reels stop after TEMPO ticks.
c.keyPressed(-5);
c.keyPressed(-5);
for (int i=1; i<c.TEMPO; i++)
	c.tick();
assertEquals(c.ROLL, c.rouleaux[2].type);
c.tick();
assertEquals(c.SYMBOLE, c.rouleaux[1].type);
assertEquals(c.SYMBOLE, c.rouleaux[2].type);
}

@Test
public void gainClignePuisCredite() throws Exception
{
sjack m = Lanceur.lanceJeu();
jackpotCanvas c = m.canvas;
tourne(c, GAIN);
// Symbol 4 on all three reels at a stake of 25 gives a gain of 15.
assertEquals(4, c.tir);
for (int i=0; i<3; i++)
	assertEquals(4, c.rouleaux[i].frame);
assertEquals(15, c.gain);
// Two successive paints show the symbol and then the background, so a win blinks.
assertEquals(ROUL4, Lanceur.pixel(c, 88, 80));
assertEquals(FOND, Lanceur.pixel(c, 88, 80));
// The win is credited only when cligno reaches 0: 2975+15 gives 2990 gold, and 15 points are
// added.
while (c.cligno > 0)
	Lanceur.pixel(c, 0, 0);
assertEquals(2990, c.gold);
assertEquals("2990", m.readRecord(3));
assertEquals(15, c.points);
assertEquals("15", m.readRecord(4));
}

@Test
public void miseCinqOuVingtCinq() throws Exception
{
jackpotCanvas c = Lanceur.lanceJeu().canvas;
// Left or up picks a stake of 5, with the finger at xdoigtmin. Right or down picks 25, with the
// finger at xdoigtmax.
c.keyPressed(-3);
assertEquals(5, c.mise);
assertEquals(c.xdoigtmin, c.xdoigt);
c.keyPressed(-4);
assertEquals(25, c.mise);
assertEquals(c.xdoigtmax, c.xdoigt);
c.keyPressed(-1);
assertEquals(5, c.mise);
c.keyPressed(-2);
assertEquals(25, c.mise);
// Out of training mode, 25 needs 25 gold.
c.trainingMode = false;
c.gold = 20;
c.keyPressed(-3);
c.keyPressed(-4);
assertEquals(5, c.mise);
}

@Test
public void creditInsuffisantMontreUneAlerte() throws Exception
{
sjack m = Lanceur.lanceJeu();
jackpotCanvas c = m.canvas;
// With 10 gold, under the 25 stake, an Alert is shown, the reels do not start and gold is
// unchanged.
c.gold = 10;
c.keyPressed(-5);
Alert a = Lanceur.attend(m, Alert.class);
assertEquals("Credit jetons insuffisant", a.getString());
assertEquals(0, c.tempo);
assertEquals(10, c.gold);
}

@Test
public void aidePendant25Ticks() throws Exception
{
jackpotCanvas c = Lanceur.lanceJeu().canvas;
// Key -7 shows the help image for 25 ticks, after which help is 0 and helpim is released. A held
// key restarts the count at 25.
c.keyPressed(-7);
assertEquals(HELP, Lanceur.pixel(c, 88, 110));
for (int i=0; i<25; i++)
	c.tick();
assertEquals(0, c.help);
assertNull(c.helpim);
c.keyRepeated(-7);
assertEquals(25, c.help);
}

@Test
public void tableDesGainsDefile() throws Exception
{
jackpotCanvas c = Lanceur.lanceJeu().canvas;
// '0' opens the table of gains. Each -2 scrolls it 2 pixels up and each -1 scrolls it back,
// clamped at 0.
c.keyPressed(48);
assertEquals(TABGAIN, Lanceur.pixel(c, 88, 110));
c.keyPressed(-2);
assertEquals(-2, c.ytabgain);
c.keyPressed(-1);
assertEquals(0, c.ytabgain);
c.keyPressed(-1);
assertEquals(0, c.ytabgain);
// tabgain.png is 400 pixels high: it stops 180 pixels up.
c.ytabgain = -178;
c.keyPressed(56);
c.keyRepeated(56);
assertEquals(-180, c.ytabgain);
for (int i=0; i<25; i++)
	c.tick();
assertEquals(0, c.tabgain);
assertNull(c.tabgainim);
}

@Test
public void photosDuModele() throws Exception
{
jackpotCanvas c = Lanceur.lanceJeu().canvas;
// The bar shows points out of 750: at 375 its left half is uncovered.
c.points = 375;
assertEquals(FOND, Lanceur.pixel(c, c.xbaro+10, c.ybaro+2));
assertEquals(0, Lanceur.pixel(c, c.xbaro+c.wbaro-10, c.ybaro+2));
// 140 points plus a gain of 15 gives 155, which unlocks picture 1 for a 40-tick display. Right
// hides it, '2' does nothing and '1' shows it again.
c.points = 140;
tourne(c, GAIN);
while (c.cligno > 0)
	Lanceur.pixel(c, 0, 0);
assertEquals(1, c.numstripmax);
assertEquals(40, c.istrip);
assertEquals(MODELE1, Lanceur.pixel(c, 88, 110));
c.keyPressed(-4);
assertEquals(0, c.istrip);
c.keyPressed(50);
assertEquals(0, c.istrip);
c.keyPressed(49);
assertEquals(40, c.istrip);
assertEquals(1, c.numstrip);
for (int i=0; i<40; i++)
	c.tick();
assertEquals(0, c.istrip);
// With touchefille, key 1 steps through the unlocked pictures.
c.touchefille = true;
c.numstripmax = 2;
c.keyPressed(49);
assertEquals(1, c.numstrip);
c.keyPressed(49);
assertEquals(2, c.numstrip);
c.keyPressed(49);
assertEquals(2, c.numstrip);
}

@Test
public void finPuisNouveauJeu() throws Exception
{
sjack m = Lanceur.lanceJeu();
jackpotCanvas c = m.canvas;
c.gold = 100;
// Reaching 750 points paints the end screen. Key -7 resets gold to 3000 and points to 0, saves
// both records and returns to the game background.
c.points = 750;
c.numstripmax = c.calculNumStripMax(c.points);
assertEquals(FIN, Lanceur.pixel(c, 88, 110));
c.keyPressed(-7);
assertEquals(3000, c.gold);
assertEquals(0, c.points);
assertEquals("3000", m.readRecord(3));
assertEquals("0", m.readRecord(4));
assertEquals(FOND, Lanceur.pixel(c, 5, 140));
}

@Test
public void plusDeCredit() throws Exception
{
sjack m = Lanceur.lanceJeu();
jackpotCanvas c = m.canvas;
// A stake of 5 with 5 gold loses everything. The game stays "running" for 9 ticks and switches to
// "plugold" on the 10th; -7 then refills to 3000.
c.keyPressed(-3);
c.gold = 5;
tourne(c, PERTE);
assertEquals(0, c.gold);
for (int i=0; i<9; i++)
	c.tick();
assertEquals("running", c.status);
c.tick();
assertEquals("plugold", c.status);
assertEquals(PLUGOLD, Lanceur.pixel(c, 88, 110));
c.keyPressed(-7);
assertEquals("running", c.status);
assertEquals(3000, c.gold);
assertEquals("3000", m.readRecord(3));
// A win on the last stop counts before the check: 25 staked from 25, 15 won.
c.keyPressed(-4);
c.gold = 25;
tourne(c, GAIN);
assertEquals(0, c.prefin);
while (c.cligno > 0)
	Lanceur.pixel(c, 0, 0);
assertEquals(15, c.gold);
c.keyPressed(-3);
// Without pg the credits come back at once.
c.pg = 0;
c.gold = 5;
tourne(c, PERTE);
assertEquals(3000, c.gold);
assertEquals(0, c.prefin);
// A game started with under 5 gold opens on the out-of-credits screen.
c.pg = 1;
c.gold = 2;
c.keyPressed(-6);
Lanceur.attend(m, GMainMenu.class).keyPressed(-5);
Lanceur.attend(m, jackpotCanvas.class);
assertEquals("plugold", c.status);
}

@Test
public void retourAuMenu() throws Exception
{
sjack m = Lanceur.lanceJeu();
// The menu is null during play. Key -6 rebuilds it as m.menu and makes it current.
assertNull(m.menu);
m.canvas.keyPressed(-6);
assertSame(m.menu, Lanceur.attend(m, GMainMenu.class));
}

@Test
public void seuilsDuTirage() throws Exception
{
jackpotCanvas c = Lanceur.lanceJeu().canvas;
final int[] tire = new int[1];
// nextInt returns tire[0], so each pair checks a band edge: 0 gives 0, 1–2 give 1, 3–10 give 2,
// 11–34 give 3, 35–145 give 4 and 146 or more give 99.
c.random = new Random() { public int nextInt() { return tire[0]; } };
int[] irand = {0, 1, 2, 3, 10, 11, 34, 35, 145, 146, 999};
int[] symbole = {0, 1, 1, 2, 2, 3, 3, 4, 4, 99, 99};
for (int i=0; i<irand.length; i++) {
	tire[0] = irand[i];
	assertEquals("irand "+irand[i], symbole[i], c.tirage());
	}
}

@Test
public void photosDebloqueesParSeuil() throws Exception
{
jackpotCanvas c = Lanceur.lanceJeu().canvas;
// 449 points unlock 2 pictures, 450 unlock 3, and the count is capped at 5.
c.points = 449;
assertEquals(2, c.calculNumStripMax(c.points));
c.points = 450;
assertEquals(3, c.calculNumStripMax(c.points));
c.points = 5000;
assertEquals(5, c.calculNumStripMax(c.points));
}

@Test
public void compteurDessineLesDerniersChiffres() throws Exception
{
jackpotCanvas c = Lanceur.lanceJeu().canvas;
Image im = Image.createImage(176, 20);
// 42 is drawn as four digits right to left from x=100, giving 2, 4, 0, 0. The image at x=64 stays
// white, so no fifth digit is drawn.
c.affCompteur(42, 100, 0, 4, im.getGraphics());
// Digit image i is coloured (255, 255-20*i, 0), and digits step 9 pixels left.
int[] x = {100, 91, 82, 73, 64};
int[] attendu = {0xffd700, 0xffaf00, 0xffff00, 0xffff00, 0xffffff};
int[] rgb = new int[1];
for (int i=0; i<x.length; i++) {
	im.getRGB(rgb, 0, 1, x[i], 0, 1, 1);
	assertEquals(attendu[i], rgb[0] & 0xFFFFFF);
	}
}

}
