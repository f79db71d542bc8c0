/*
 * Draws and drives a full-screen start menu that can switch to a scrolling text page. The
 * constructor loads artwork and reads layout, colours and fonts from parent.param. paint renders
 * the text page whenever screentext is non-empty, and the menu otherwise. Menu entries live under
 * keys menu<numenu><index>, each holding "label,command", and recupChoix parses one into the
 * shared fields libelle, commande and ym. keyPressed moves the highlight or scrolls the page, and
 * on a select key either closes the page or runs the chosen command.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

/*****************************************************************************/

public class GMainMenu extends FullCanvas {

    private sjack     parent = null;
    private jackpotCanvas canvas;

    Image intromenu      = null;
    Image introbas      = null;
    Image frh      = null;
    Image frb      = null;
    Image intrologo = null;
    Image introchoix    = null;

    /**
     * Set by paint while laying out text: 0 during the loop, 1 when a line reaches the bottom of
     * the screen, 2 when the "-fin-" line was read; ligneSuivante and the lower arrow image depend
     * on it.
     */
    int fini=0;
    int nbchoix=0;
    /**
     * 1-based index of the highlighted entry, kept within 1..nbchoix by the navigation methods.
     */
    int choix=1;
    int decalogo=0;
    int decamenu=0;
    int xm, ym, xgold, ygold;
    String libmodele="", screentext="", libelle="";
    int r0, v0, b0;
    int r1, v1, b1;
    int r2, v2, b2;
    int col1, col2, col3;
    Font f0, f1;
    Font fr;
    Font fgold;
    /**
     * Character offset in screentext where nextTextLine reads next; paint resets it to 0 on every
     * text pass.
     */
    int rp1=0;
    int deca=0;
    /**
     * Text scroll offset, 0 or negative in steps of 24 pixels.
     */
    int ligne1=0;
    Image imregle[];
    int nexim=0;
    int largeur;
    int hauteur;
    String libgold="";
    /**
     * Cache index for imregle, made of "-name,slot-" records; nexim is the next free slot of the
     * five.
     */
    String listimregle = "";
    TextField texPseudo, texPass;
    Form form;
    
    /**
     * Only the value 1 enables the three-column layout in dessineLine.
     */
    int ymodele=0, menuychoix=0, menuinter=0, pagetype=0;
    String menuombre="", menugras="";
    
    int numenu=0, commande=0, choixretour=0;

/*****************************************************************************/    

public GMainMenu (sjack parent2) {

    parent = parent2;
    canvas = parent.canvas;
    largeur = getWidth();
    hauteur = getHeight();

    intrologo  = canvas.loadImage("intrologo."+parent2.suffixe);
    introchoix = canvas.loadImage("introchoix."+parent2.suffixe);
    introbas = canvas.loadImage("introbas."+parent2.suffixe);
    intromenu = canvas.loadImage("intromenu."+parent2.suffixe);
    frh = canvas.loadImage("frh."+parent2.suffixe);
    frb = canvas.loadImage("frb."+parent2.suffixe);
    imregle = new Image[5];

    // Text pages start just below the logo, or at y=80 without one.
    if(intrologo!=null) deca = intrologo.getHeight(); else deca=80;
    nbchoix = combienDeMenus(numenu);

    libgold     = parent.getSValue(parent.param, "libgold");
    ygold       = parent.getNValue(parent.param, "ymenugold");
    xgold       = parent.getNValue(parent.param, "xmenugold");
    col1     = parent.getNValue(parent.param, "bestcol1");
    col2     = parent.getNValue(parent.param, "bestcol2");
    col3     = parent.getNValue(parent.param, "bestcol3");                    
    libmodele       = parent.getSValue(parent.param, "libmodele");
    ymodele       = parent.getNValue(parent.param, "ymodele");
    menuychoix       = parent.getNValue(parent.param, "menuychoix");
    menuinter       = parent.getNValue(parent.param, "menuinter");
    menuombre       = parent.getSValue(parent.param, "menuombre");

    // Each colour is "r,g,b": "255,128,0" gives p1=3, p2=7, so r0=255, v0=128, b0=0; a value
    // without two commas or with non-numeric parts throws here.
    String temp = parent.getSValue(parent.param, "menucoul0");    
    int p1 = temp.indexOf(",");
    int p2 = temp.indexOf(",", p1+1);
    r0 = Integer.parseInt(temp.substring(0, p1));
    v0 = Integer.parseInt(temp.substring(p1+1, p2));
    b0 = Integer.parseInt(temp.substring(p2+1));

    temp = parent.getSValue(parent.param, "menucoul1");    
    p1 = temp.indexOf(",");
    p2 = temp.indexOf(",", p1+1);
    r1 = Integer.parseInt(temp.substring(0, p1));
    v1 = Integer.parseInt(temp.substring(p1+1, p2));
    b1 = Integer.parseInt(temp.substring(p2+1));
    
    temp = parent.getSValue(parent.param, "reglecoul");    
    p1 = temp.indexOf(",");
    p2 = temp.indexOf(",", p1+1);
    r2 = Integer.parseInt(temp.substring(0, p1));
    v2 = Integer.parseInt(temp.substring(p1+1, p2));
    b2 = Integer.parseInt(temp.substring(p2+1));

    // Only the exact value "BOLD" makes the menu and gold fonts bold; f0 and f1 always get the
    // same font, so the highlighted entry differs only by colour, and fr stays plain.
    if(parent.getSValue(parent.param, "menugras").equals("BOLD")) {
        fgold = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        f0    = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        f1    = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
        } else {
        fgold = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        f0    = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        f1    = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);            
        }
    fr    = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);                
    }

/*****************************************************************************/

public int combienDeMenus(int n) {
    // Counts consecutive keys menu<n>1 to menu<n>10 and stops at the first empty value: with
    // menu01 to menu05 set and menu06 empty, it returns 5.
    int nb = 0;
    for(int i=1;i<=10;i++) {
        if(parent.getSValue(parent.param, "menu"+n+i).equals("")) break;
        nb=i;
        }
    return nb;
    }

/*****************************************************************************/

public void paint(Graphics g) {
    
    // The fill covers whatever the background image leaves undrawn.
    g.setColor(0x290b5b);
    g.fillRect(0,0, largeur, hauteur);
    if(parent.introfond !=null) g.drawImage(parent.introfond, 0,0, Graphics.TOP | Graphics.LEFT);
    if(intrologo !=null) g.drawImage(intrologo, 0,ligne1+decalogo, Graphics.TOP | Graphics.LEFT);

    if(!screentext.equals("")) {
        rp1=0;
        g.setColor(r2,v2,b2);
        g.setFont(fr);
        // Example: deca=80 and ligne1=-48 put the first line at y=32, and each line is 12 pixels
        // lower.
        int y = deca+ligne1;
        fini = 0;
        while(fini==0) {
            String line = nextTextLine(screentext);
            if(line.indexOf("-fin-")==-1) {
                // Lines above the top are still read, so rp1 keeps advancing; the loop ends at the
                // first line at or below the bottom (fini=1) or at the "-fin-" line (fini=2).
                if(y>0 && y<getHeight())
                    dessineLine(line, y, g);
                else {
                    if(y>=getHeight()) fini=1;
                    }
               } else fini=2;
            y +=12;
            }
        if(introbas !=null && frh!=null && frb!=null) {
            int l = hauteur-introbas.getHeight();
            g.drawImage(introbas, 0,l, Graphics.TOP | Graphics.LEFT);
            // The upper arrow appears once the page has scrolled by at least one step, and the
            // lower one until the end marker has been reached.
            if(ligne1<=-24) g.drawImage(frh, 0, l, Graphics.TOP | Graphics.LEFT);
            if(fini!=2) g.drawImage(frb, 0, l, Graphics.TOP | Graphics.LEFT);
            }
    } else {
        xm = largeur/2;
        if(intromenu!=null) {
            g.drawImage(intromenu, 0, hauteur-intromenu.getHeight(), Graphics.TOP | Graphics.LEFT);
            }
        if(xgold>0) {
            g.setFont(fgold);
            g.setColor(r1,v1,b1);
            g.drawString(libgold+" "+canvas.gold, xgold, ygold+decalogo, Graphics.TOP | Graphics.HCENTER);
            }
        if(ymodele>0) {
            g.setFont(fgold);
            g.setColor(r1,v1,b1);
            g.drawString(libmodele, xm, ymodele, Graphics.TOP | Graphics.HCENTER);
            g.drawString(parent.canvas.fille.replace('-',' ').replace('_',' ').toUpperCase(), xm, ymodele+menuinter, Graphics.TOP | Graphics.HCENTER);
            }

        // Places ym on the highlighted row so introchoix sits behind it; this must come before the
        // loop, which overwrites ym.
        recupChoix(choix);
        if(introchoix != null) {
            g.drawImage(introchoix, 0,ym+decamenu, Graphics.TOP | Graphics.LEFT);
            }
        for(int i=1;i<=nbchoix;i++) {
            // Entry 4 of menu 0 is hidden while pseudo is empty; choixPrecedent and choixSuivant
            // skip it under the same condition.
            if(i==4 && parent.pseudo.equals("") && numenu==0) continue;
            recupChoix(i);                
            if(choix==i) g.setFont(f1); else g.setFont(f0);
            // The black shadow is drawn one pixel down and to the right, before the coloured
            // label, so the label stays on top.
            if(menuombre.equals("oui")) {
                g.setColor(0,0,0);
                g.drawString(libelle, xm+1, ym+1+decamenu, Graphics.TOP | Graphics.HCENTER);
                }
            if(choix==i) g.setColor(r1,v1,b1); else g.setColor(r0,v0,b0);
            g.drawString(libelle, xm, ym+decamenu, Graphics.TOP | Graphics.HCENTER);
            }

        }

    } // paint

/*****************************************************************************/

public void dessineLine(String line, int y, Graphics g) {
    Image im=null;
    int width;
    // A "[name]" token draws the image called name inline. With a prefix 30 wide and an image 16
    // wide, the image goes at x=38 and the rest at x=57. The closing bracket must be on the same
    // line.
    int pos = line.indexOf("[");
    if(pos!=-1) {
        int pos2 = line.indexOf("]", pos+1);
        String nom = line.substring(pos+1, pos2);
        im = getLoadImage(nom);
        int textWidth = fr.substringWidth(line, 0, pos);
        g.drawString(line.substring(0,pos), 5, y, Graphics.TOP | Graphics.LEFT);
        if(im!=null) {
            g.drawImage(im, 8+textWidth, y, Graphics.TOP | Graphics.LEFT);
            width = im.getWidth();
            } else {
            // When the image is missing, the name is drawn as text and its width shifts the
            // remainder instead.
            g.drawString(nom, 8+textWidth, y, Graphics.TOP | Graphics.LEFT);
            width = fr.substringWidth(line, pos+1, (pos2-pos)-1);
            }
        g.drawString(line.substring(pos2+1), 11+textWidth+width, y, Graphics.TOP | Graphics.LEFT);
    } else {
        int p1 = line.indexOf(":");
        // With pagetype 1, "A:B:C" puts A, B and C at x positions col1, col2 and col3; the line
        // then needs two colons.
        if(p1!=-1 && pagetype==1) {
            int p2 = line.indexOf(":", p1+1);
            String l1 = line.substring(0, p1);
            String l2 = line.substring(p1+1, p2);
            String l3 = line.substring(p2+1);
            g.drawString(l1, col1, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(l2, col2, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(l3, col3, y, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawString(line, 5, y, Graphics.TOP | Graphics.LEFT);
            }
        } 
    } // dessineLine

/*****************************************************************************/

public Image getLoadImage(String nom) {
    Image im=null;
    // The leading dash and trailing comma keep "coin" from matching "-bigcoin,". A null result is
    // cached too, so a failed load is not retried. A sixth distinct name overflows imregle, and
    // names containing '-' or ',' break the slot lookup.
    int i = listimregle.indexOf("-"+nom+",");
    if(i==-1) {
        im = canvas.loadImage(nom+"."+parent.suffixe);
        listimregle += "-"+nom+","+nexim+"-";
	imregle[nexim++]=im;
        } else {
        int n = listimregle.indexOf(",", i+1);
        int n2 = listimregle.indexOf("-", n+1);
        im = imregle[Integer.parseInt(listimregle.substring(n+1, n2))];
        }        
    return im;
    }

/*****************************************************************************/

public void recupChoix(int c) {
    // "Start,3" gives libelle "Start", commande 3 and, with menuychoix 100 and menuinter 15 for
    // c=3, ym=130; a value without a comma throws.
    String t = parent.getSValue(parent.param, "menu"+numenu+c);
    int n = t.indexOf(",");
    libelle = t.substring(0,n);
    commande = Integer.parseInt(t.substring(n+1));
    ym = menuychoix+(c-1)*menuinter;
    } // recupChoix

/*****************************************************************************/

public void keyPressed(int keyCode) {

    if(keyCode==KEY_NUM2 || keyCode==-1) {
        if(!screentext.equals("")) { lignePrecedente();
        } else { choixPrecedent(); }
        // serviceRepaints makes paint run before the handler returns, so fini already matches the
        // new scroll position when the next key arrives.
        repaint(); serviceRepaints();
        }
    if(keyCode==KEY_NUM8 || keyCode==-2) {
        if(!screentext.equals("")) { ligneSuivante();
        } else { choixSuivant(); }
        repaint(); serviceRepaints();
        }
    if(keyCode==KEY_NUM5 || keyCode==-6 || keyCode==-5) {
        // In text mode, select only closes the page and resets the scroll; no menu command runs.
        if(!screentext.equals("")) {
            screentext = ""; ligne1=0; repaint(); serviceRepaints();
            return;
            }
        // Re-parsing is required because paint's loop leaves commande holding the last drawn
        // entry, not the selected one.
        recupChoix(choix);    
        switch(commande) {
            case 3: // Novo jogo
                canvas.start(true, false, 0);                                                
                parent.setDisplayable(canvas); 
                break;                    
            case 6: // Sair
                parent.exitRequested();
                break;                    
            case 22: // Regle
                // The rules text is read once, cached in parent.regle and reused afterwards;
                // pagetype 0 keeps it out of column layout.
                if(parent.regle.equals("")) 
                    parent.regle = parent.readText("regle.txt", false);
                screentext = parent.regle;                    
                pagetype=0;
                repaint(); serviceRepaints();
                break;                    
            } // switch                    
        }
    
    } // keyPressed

/*****************************************************************************/

public void choixPrecedent() {
    // Menu 0 wraps from 1 to the last entry, while other menus wrap from 3, so their entries 1 and
    // 2 are never reached going up. With pseudo empty in menu 0, stepping up from 5 lands on 3.
    if((numenu==0 && choix==1) || (numenu>0 && choix==3)) choix = nbchoix;
    else if(choix==5 && parent.pseudo.equals("") && numenu==0) choix=3;
        else choix--;
    // Catches a wrap onto the hidden entry: with nbchoix=4 and pseudo empty, 1 wraps to 4 and is
    // moved to 3.
    if(choix==4 && parent.pseudo.equals("") && numenu==0) choix=3;
    } // choixPrecedent()

/*****************************************************************************/

public void choixSuivant() {
    // From the last entry the highlight wraps to 1 in menu 0, else to 3. From 3 with pseudo empty
    // it skips 4: to 5 when there are more than four entries, otherwise to 1.
    if(choix==nbchoix) { if(numenu==0) choix = 1; else choix=3;}
    else if((choix==3) && parent.pseudo.equals("") && numenu==0) choix=(nbchoix>4)?5:1;
        else choix++;
    } // choixSuivant()

/*****************************************************************************/

public void lignePrecedente() {
    // Scrolling up stops at the top, so ligne1 never rises above 0.
    if(ligne1<=-24) {
        ligne1+=24;
        repaint(); serviceRepaints();
        }
    }

/*****************************************************************************/

public void ligneSuivante() {
    // Scrolling down stops once paint has reached the end marker.
    if(fini!=2) {
            ligne1-=24;
            repaint(); serviceRepaints();
            }
    }

/*****************************************************************************/

public String nextTextLine(String text) {
String rc = "";
int i = 0;
try  {
    // The returned line runs from rp1 to two characters before the newline, so it leaves out both
    // the newline and the character just before it. When no newline follows, substring throws, the
    // result is "erreur" and rp1 restarts at 0.
    i = text.indexOf("\n", rp1+1);
    rc = text.substring(rp1,i-1);
    } catch (Exception e) { rc = "erreur"; }
rp1 = i+1;    
return rc;        
}

/*****************************************************************************/

public void setAlert (String liba, String texa, int type) {
    Alert a = new Alert(liba);
    // Type 0 gives an error alert; any other value gives an info alert.
    if (type == 0) a.setType(AlertType.ERROR); else a.setType(AlertType.INFO);
    a.setString(texa);
    parent.setDisplayable(a);
    }
    
} // GMainMenu
