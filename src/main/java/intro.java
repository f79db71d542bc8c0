/*
 * Shows a splash screen: a white fill, the background image and a message image centred on screen.
 * Both images load from the /<code>/ resource folder. The background is stored on parent, and
 * GMainMenu's paint draws it again.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/*****************************************************************************/

public class intro extends FullCanvas {

    private sjack     parent = null;
    Image intromess      = null;

/*****************************************************************************/    

public intro (sjack parent2) {

    parent = parent2;

    // If either image fails to load, its field stays null and paint leaves it out.
    try {
        parent.introfond = Image.createImage("/"+parent2.code+"/introfond.png");
        } catch (Exception erg) {
            parent.introfond=null;
        }       

    try {
        intromess = Image.createImage("/"+parent2.code+"/intromess.png");
        } catch (Exception erg) {
            intromess=null;
        }       
    
    } // constructor

/*****************************************************************************/

public void paint(Graphics g) {
    
    g.setColor(0xFFFFFF);
    g.fillRect(0,0, getWidth(), getHeight());
    if(parent.introfond !=null) g.drawImage(parent.introfond, 0,0, Graphics.TOP | Graphics.LEFT);
    if(intromess !=null) g.drawImage(intromess, getWidth()/2,getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
    } // paint

} // Introduction
