/*
 * Models one reel: draws either a fixed symbol or a spinning frame and, while spinning, advances
 * its frame on each draw.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class rouleau2{

Image[] image;

Image[] roll;

int type;


int frame;
int x,y;
int num;

jackpotCanvas parent;

public rouleau2(int num, int xrouleau, int yrouleau, Image[] roll, Image[] roul, jackpotCanvas parent) {

  this.num=num;
  image=roul;

  this.roll=roll;
  
  this.parent=parent;

  // Reels sit side by side, one symbol width plus one pixel apart.
  x=xrouleau+(num*(image[0].getWidth()+1));
  y=yrouleau;
  
  frame=0;
  
  type=parent.SYMBOLE;
  }
  
public void draw(Graphics g) {

  Image im=null;

  if ( type == parent.SYMBOLE)
    im=image[frame];
  else
    im=roll[frame];
  
  if (im!=null)
    g.drawImage(im, x,y, Graphics.TOP|Graphics.LEFT);

  int max;


  if (parent.reduit)
    max=1;
  else
    max=2;


  // Advancing by 1 to max and wrapping keeps frame inside roll. For example, with max 2, frame 2
  // plus 2 gives 4, and 4-3 gives 1.
  if (type == parent.ROLL) {
    frame+=1+parent.rand(max);
	if (frame > max) {
	    frame-=(1+max);
	    }
     }
  

  }

}
