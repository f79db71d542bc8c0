/*
 * Runs a three-reel slot machine on a full-screen canvas. init reads layout and option values from
 * the parent, loads the images, builds the reels and starts a thread that repeatedly calls tick
 * and repaint. A fire key starts a spin: the stake is taken from gold, tirage picks the result in
 * advance, and later presses (or the end of the countdown in tick) stop the reels one by one
 * through arret. paint draws everything, counts down the win blink, then credits the win to gold
 * and points. In sexy mode, points unlock up to five full-screen images that number keys show.
 */
import com.nokia.mid.ui.FullCanvas;

import java.util.Random;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class jackpotCanvas extends FullCanvas implements Runnable{

  /**
   * Points needed per unlocked strip image, used by calculNumStripMax and by the progress bar
   * width.
   */
  int SEUIL=150;

  /**
   * Reel states stored in rouleau2.type: SYMBOLE shows a fixed symbol, ROLL shows spinning frames.
   */
  int SYMBOLE=0;

  private int NBSYMBOLES=5;
  int TEMPO=13;

  private int NBR=3;
  private int MILLIS_PER_TICK = 100;
  private int MILLIS_PER_CLIGNO = 60;

  /**
   * Ticks left for the strip overlay; at zero tick drops imstrip.
   */
  int istrip=0;
  int numstrip=0;
  int numstripmax=0;

  

  int ROLL=1;

  int xbaro,ybaro,wbaro,hbaro;

  int points;
  int xpoints, ypoints;
  
  int xd, xdoigtstop, idoigtstop;
  int nuarret=0;
  /**
   * Result chosen by tirage for the current spin; 99 means no winning line, any other value is a
   * symbol index into gains.
   */
  int tir=99;

  /**
   * Ticks to wait, once blinking has ended, before switching to the out-of-gold screen.
   */
  int prefin=0;



  int pg=0;

  int yboutons=0;

  int help=0;

  int mise, xmise, ymise;

  int tabgain, ytabgain;

 
  int xdoigt,xdoigtmin,xdoigtmax,ydoigt,ydoigtmin,ydoigtmax;

  String fille="";

  String suffixe="";
  String code="";


  String error="";
  String status="waiting"; // "running" ou "plugold"
  
  boolean reduit=false;
  
  boolean touchefille=false;
  
  boolean sexy=false;

  
  boolean fbest=false;  




  boolean fdebit=false;
  boolean fcredit=false;

  boolean trainingMode=true;

  boolean flagtick=false;

  
  String hiscores="";
  String buffer="";

  int mdebit=0;


  int gold=0;
  int gain=0;
  /**
   * Blink counter for a win, decremented once per paint; reels are hidden on odd values, and gold
   * is credited when it reaches zero.
   */
  int cligno=0;
  
  int xoffset=0, yoffset=0;
  
  Random random = new Random();
  
  /**
   * Ticks left before the running reels stop on their own; zero means no spin is in progress.
   */
  int tempo=0;
  
  int largeur, hauteur;
  
  /**
   * Horizontal step between counter digits, set in init to one digit width plus one pixel.
   */
  int decacompteur=5;

  sjack parent;


public jackpotCanvas(sjack parent) {
  this.parent=parent;
  largeur=getWidth();
  hauteur=getHeight();
  }

public void init(){



  mise=25;

  xoffset=0;
  yoffset=0;

  // A 96-pixel-wide screen shifts every drawn element by one pixel in each direction.
  if (largeur==96) {
    xoffset=1;
    yoffset=1;

  }

  // Payout per symbol: row 0 is used for a stake of 5, row 1 for any other stake (25).
  gains=new int[2][NBSYMBOLES];

  gains[0][0]=60;
  gains[0][1]=40;
  gains[0][2]=20;
  gains[0][3]=12;
  gains[0][4]=3;

  gains[1][0]=300;
  gains[1][1]=200;
  gains[1][2]=100;
  gains[1][3]=60;
  gains[1][4]=15;

  // Cumulative thresholds on a 0..999 draw, read in order by tirage.
  probas=new int[NBSYMBOLES];
  probas[0]=0;
  probas[1]=2;
  probas[2]=10;
  probas[3]=34;
  probas[4]=145;

  pg=parent.getNValue(parent.param,"pg");

  sexy = parent.getSValue(parent.param,"sexy").equals("oui");

  reduit = parent.getSValue(parent.param,"reduit").equals("oui");

  touchefille= parent.getSValue(parent.param,"touchefille").equals("oui");

  suffixe=parent.getSValue(parent.param,"suffixe");

  code=parent.getSValue(parent.param,"code");

  xrouleau=parent.getNValue(parent.param,"xrouleau");
  yrouleau=parent.getNValue(parent.param,"yrouleau");

  xgold=parent.getNValue(parent.param,"xgold");
  ygold=parent.getNValue(parent.param,"ygold");


  xmise=parent.getNValue(parent.param,"xmise");
  ymise=parent.getNValue(parent.param,"ymise");

  xpoints=parent.getNValue(parent.param,"xpoints");
  ypoints=parent.getNValue(parent.param,"ypoints");

  xgain=parent.getNValue(parent.param,"xgain");
  ygain=parent.getNValue(parent.param,"ygain");

  xdoigtmin=parent.getNValue(parent.param,"xdoigtMIN");
  xdoigtmax=parent.getNValue(parent.param,"xdoigtMAX");
  ydoigtmin=parent.getNValue(parent.param,"ydoigtMIN");
  ydoigtmax=parent.getNValue(parent.param,"ydoigtMAX");


  xdoigt=xdoigtmax;
  ydoigt=ydoigtmax;

  yboutons=parent.getNValue(parent.param,"yboutons");

  xdoigtstop=parent.getNValue(parent.param,"xdoigtstop");
  idoigtstop=parent.getNValue(parent.param,"idoigtstop");

  TEMPO=300;

  if (sexy) {

    xbaro=parent.getNValue(parent.param,"xbaro");
    ybaro=parent.getNValue(parent.param,"ybaro");
    wbaro=parent.getNValue(parent.param,"wbaro");
    hbaro=parent.getNValue(parent.param,"hbaro");

    // Restores the unlocked strip count from the current points before any win is paid.
    numstripmax=calculNumStripMax(points);
    
    fille=parent.getSValue(parent.param,"modele");    


    }

    fond=loadImage("fond."+parent.suffixe);

  doigt=loadImage("doigtB."+parent.suffixe);
  doigtH=loadImage("doigtH."+parent.suffixe);
  
  boutons=loadImage("boutons."+parent.suffixe);

  digit=new Image[10];



  for (int i=0;i<10;i++)
    digit[i]=loadImage(i+"."+parent.suffixe);

  // digit must be loaded here, since affCompteur uses both this step and the digit images.
  decacompteur=digit[0].getWidth()+1;

  // Reduced mode uses two spinning frames instead of three; rouleau2 picks its frame range from
  // the same flag.
  roll=new Image[reduit?2:3];
  
  for (int i=0;i<(reduit?2:3); i++)
  roll[i]=loadImage("roll"+i+"."+parent.suffixe);


  roul=new Image[NBSYMBOLES];
  for (int i=0; i<NBSYMBOLES; i++)
  roul[i]=loadImage("roul"+i+"."+parent.suffixe);


  rouleaux = new rouleau2[NBR];

  for (int i=0; i<NBR; i++)
    rouleaux[i]=new rouleau2(i,xrouleau+xoffset,yrouleau+yoffset,roll,roul,this);



  // Started last, because tick and paint use the reels and images created above.
  animationThread=new Thread(this);
  animationThread.start();

  }
  

/**
 * Images are read from a resource folder named by parent.code; any failure returns null, so
 * callers and draw code test for null where an image is optional.
 */
public Image loadImage(String nom)  {
  Image imageTemp=null;
  try {
    imageTemp = Image.createImage("/"+parent.code+"/"+nom);
  } catch (Exception ex) {
    }
  return imageTemp;
  }


/**
 * Resets gold to 3000 and points to 0 and saves both in records 3 and 4, which relocks every strip
 * and clears the end image.
 */
public void nouveauJeu() {

  for (int i=0; i<NBR; i++)
    rouleaux[i].type=SYMBOLE;

  gold=3000;
  parent.writeRecord(3,""+gold);
  points=0;
  parent.writeRecord(4,""+points);

  numstripmax=calculNumStripMax(points);

  fin=null;
  }

public void start(boolean training, boolean p2, int nuparcours) {

    parent.menu=null;
    System.gc();
    
    trainingMode=training;


  mise=25;

  xdoigt=xdoigtmax;
  ydoigt=ydoigtmax;

  for (int i=0; i<NBR; i++) {
    rouleaux[i].type=SYMBOLE;
    rouleaux[i].frame=rand(3);
  }
  tempo=0;

  cligno=0;

  // With too little gold and pg set, play starts on the out-of-gold screen, where keyPressed
  // ignores everything except the refill key in nongold mode.
  if (gold < 5 && pg != 0) {
    status="plugold";
    }
  else
    status="running";

  }
  
  
  public void stop() {
    animationThread = null;
  }
  
 
    /**
     * Each pass sleeps only for what is left of the period, so a 30 ms tick and repaint is
     * followed by a 70 ms wait (30 ms while blinking). Setting animationThread to anything else
     * ends the loop.
     */
    public void run() {
        // this thread runs as long as it is the animation thread.
        Thread myThread = Thread.currentThread();
        try {
	        // the first tick will be generated as soon as possible
	        while (myThread == animationThread) {
                   // the timestamp of the last tick
		   long lastTime = System.currentTimeMillis(); 
		   tick();
		   repaint(); // update the screen
		   long timeSpent = System.currentTimeMillis() - lastTime;
		   if (timeSpent  < (cligno<=0? MILLIS_PER_TICK: MILLIS_PER_CLIGNO))
	             synchronized (this) { 
		       wait( (cligno<=0? MILLIS_PER_TICK: MILLIS_PER_CLIGNO) - timeSpent );
		     }
                   else Thread.yield();
	        }
        } 
	catch (InterruptedException error) {}
        
     }
    
    
    
  

public void arret(int i) {

  // Only a spinning reel gets a new frame, so a reel already stopped by a key keeps its symbol
  // when the countdown stops all of them.
  if (rouleaux[i].type != SYMBOLE) {
    rouleaux[i].type = SYMBOLE;

   // With no win, each reel takes a random symbol different from the reel before it, so three in a
   // row cannot match.
   if (tir == 99) { // aleatoire

    rouleaux[i].frame=rand(NBSYMBOLES);
    if (i>0)
    while (rouleaux[i].frame==rouleaux[i-1].frame)
      rouleaux[i].frame=rand(NBSYMBOLES);
   }
    else
      rouleaux[i].frame=tir;
    }
    // The win is set when the last reel stops. For example, tir 2 with a stake of 25 gives
    // gains[1][2], which is 100, and starts a 40-step blink.
    if (i==NBR-1 && tir!= 99) {

     if (mise==5)
       gain=gains[0][tir];
     else
       gain=gains[1][tir];
      cligno=40;

     
   }
  }

/**
 * Counts down the overlay timers and releases their images when they expire.
 */
public void tick() {

if (help >0) {
  help--;
  if (help ==0)
    helpim=null;
  }
  
if (tabgain >0) {
  tabgain--;
  if (tabgain ==0)
    tabgainim=null;
  }
 
// prefin waits until cligno is no longer positive, so the win blink finishes before the
// out-of-gold screen.
if (prefin>0 && cligno<=0) {
  prefin--;
  if (prefin==0)
    status="plugold";
  }
  
if (istrip>0) {
  istrip--;
  if (istrip==0)
    imstrip=null;
  }
  
  // flagtick stays false until the first spin, so no reel is stopped before then.
  if (flagtick) {
  if (tempo > 0) {
    if (--tempo==0)
    for (int i = 0; i < NBR; i++)
      arret(i);
    }

  repaint();
  }
  }

public void paint(Graphics g) {

  g.setColor(0,0,0);
  g.fillRect(0, 0,largeur,hauteur);

  // The background is released to free memory while this screen is shown.
  if (status.equals("plugold")) {
  
  fond=null;
  System.gc();

    if (plugoldim==null)
    plugoldim=loadImage("plugold."+parent.suffixe);
    
     g.drawImage(plugoldim, largeur/2,hauteur/2, Graphics.HCENTER|Graphics.VCENTER);

    
    
    return;
    }
  
  
  // A strip image takes the whole screen and cancels the help and pay-table overlays.
  if (istrip>0) {
    help=0;
    tabgain=0;
    
    helpim=null;
    tabgainim=null;
  
  // tick may clear the image fields at any time, so each overlay draws from a local copy.
  Image im=imstrip;
  if (im==null)
    imstrip=im=loadImage(fille+numstrip+"."+suffixe);

   if (im!=null)
  g.drawImage(im, largeur/2,ytabgain, Graphics.HCENTER|Graphics.TOP);
  return;
  }
  
  // When all five strips are unlocked and none is shown, only the end image is drawn until
  // keyPressed starts a new game.
  if (sexy && numstripmax==5 && istrip==0) {
    fond=null;
    if (fin==null)
      fin=loadImage("fin."+parent.suffixe);
    g.drawImage(fin, largeur/2,hauteur/2, Graphics.HCENTER|Graphics.VCENTER);
    return;
    } 

  if (fond==null)
    fond=loadImage("fond."+parent.suffixe);


  g.drawImage(fond,xoffset,yoffset, Graphics.TOP|Graphics.LEFT);

  if (!trainingMode || parent.nongold)
    affCompteur(gold, xgold+xoffset, ygold+yoffset, 5, g);



  affCompteur(gain, xgain+xoffset, ygain+yoffset, 4, g);

  if (xmise>0)
  affCompteur(mise, xmise+xoffset, ymise+yoffset, 2, g);

  if (xpoints>0)
  affCompteur(points, xpoints+xoffset, ypoints+yoffset, 4, g);

  // cligno/2*2==cligno is true for even values, so during a blink the reels show on every other
  // paint.
  if (cligno<=0 || cligno/2*2==cligno)
    for (int i=0; i<NBR;i++)
        rouleaux[i].draw(g);


  // With no spin running, the button strip and the finger over the current stake are drawn. During
  // a spin, the raised finger is drawn at xd, which moves along as each reel stops.
  if (tempo==0) {
      if (boutons!=null)
      g.drawImage(boutons, 0, yboutons, Graphics.TOP|Graphics.LEFT);
    g.drawImage(doigt,xdoigt, ydoigt, Graphics.TOP|Graphics.LEFT);
    }
  else
      if (doigtH!=null)
    g.drawImage(doigtH, xd, yboutons, Graphics.TOP|Graphics.LEFT);

    
    g.setColor(0,0,0);
    int masque;
    // Covers the unreached right part of the bar with black. For example, wbaro 50 and points 300
    // give 50-50*300/750 = 30, leaving 20 pixels shown; 750 points or more leave nothing covered.
    masque=wbaro-(wbaro*points/(5*SEUIL));
    if (masque<0)
    masque=0;
    g.fillRect(xbaro+(wbaro-masque), ybaro, masque, hbaro);
    
    if (help>0) {
    Image im=helpim;
    if (im==null)
      helpim=im=loadImage("help."+parent.suffixe);
    if (im!=null)
      g.drawImage(im, largeur/2,hauteur/2, Graphics.HCENTER|Graphics.VCENTER);
      }
      
    if (tabgain>0) {
    Image im=tabgainim;
    if (im==null)
      tabgainim=im=loadImage("tabgain."+parent.suffixe);
    
    g.setColor(0,0,0);
    g.fillRect(0, 0, largeur,hauteur);
    
    g.drawImage(im, largeur/2,ytabgain, Graphics.HCENTER|Graphics.TOP);
    }     

    // The blink counts in paint, so its length follows the number of repaints.
    if (cligno>0) {
      cligno--;
      // Gold and points change only in training mode when parent.nongold is set, and are saved
      // right away.
      if (cligno == 0) {
      if (gain > 0) {

      
        if (!trainingMode || parent.nongold) {


        gold+=gain;

      
        parent.writeRecord(3,""+gold);

        
        if (sexy) {
        
          points+=gain;
          
          parent.writeRecord(4,""+points);

          // Crossing a threshold opens the newly unlocked strip for 40 ticks.
          int anciennumstripmax=numstripmax;
          numstripmax=calculNumStripMax(points);
          
          if (numstripmax>anciennumstripmax) {
            istrip=40;
            ytabgain=0;
            numstrip=numstripmax;
            }

        

    }
        
        }
            
        cligno=-1;
        }
        
        // Below 25 gold in real play the stake is forced to 5, and keyPressed will not raise it
        // again.
        if (gold < 25 && !trainingMode) {
          mise=5;
          xdoigt=xdoigtmin;
          ydoigt=ydoigtmin;
          }
        
        }
      }

      
    }

public void keyRepeated(int keyCode) {

  if (status.equals("plugold")) {
    return;
    }
  
    
  if (keyCode == -7) // soft droite
      help=25;
      
 if (keyCode == KEY_NUM0) {// '0'
      if (tabgain==0)
        ytabgain=0;
      tabgain=25;
      }

 // Scrolls the pay table by 2 pixels toward its bottom edge, stopping when the image bottom
 // reaches the screen bottom; each step keeps the table open for 25 more ticks.
 if ((keyCode == -2 || keyCode == KEY_NUM8)) // . '8'
      if (tabgain>0 && ytabgain >-(tabgainim.getHeight()-hauteur)) {
        ytabgain-=2;
          
        tabgain=25;
        }
 
 if ((keyCode == -1 || keyCode == KEY_NUM2)) // . '2'
      if (tabgain>0 && ytabgain <0) {
        ytabgain+=2;
        tabgain=25;
        }
      
  repaint();
  }
  
public void keyPressed(int keyCode) {

  // The message for too few tokens comes from the parameters, with a built-in text when it is
  // empty.
  String insuf=parent.getSValue(parent.param,"insuf");
  if (insuf.equals(""))
    insuf="Crédit jetons insuffisant";

  // In nongold mode this key refills gold to 3000 and leaves the out-of-gold screen.
  if (status.equals("plugold") && parent.nongold && keyCode==-7) { // mode non soft
    gold=3000;
    parent.writeRecord(3,""+gold);
    status="running";
    plugoldim=null;
    System.gc();
    return;
    }
  
    
  // Keys are handled first by the strip viewer and are not passed on after showing or closing a
  // strip.
  if (sexy) {
    
    if (keyCode==-7 && numstripmax==5 && istrip==0) {
      nouveauJeu();
      return;
      }
      
    // Key 1 either opens the first strip or steps to the next unlocked one, restarting the 40-tick
    // timer.
    if (touchefille) {
        if (keyCode==KEY_NUM1) { // 1
          ytabgain=0;
          if (istrip>0) {
            istrip=40;
            if (numstrip<numstripmax) {
              numstrip++;
              imstrip=null;
              }
          }
          else
          if (numstripmax>0){
            istrip=40;
            numstrip=1;
          }
        return;
        }
    }
    else
    if (keyCode>=KEY_NUM1 && keyCode<=KEY_NUM5) {    
    // Keys 1 to 5 open that strip only if it is unlocked. For example, with 2 unlocked, key 3 is
    // consumed and does nothing.
    if (keyCode-KEY_NUM0<=numstripmax) {
      istrip=40;
      ytabgain=0;
      if (numstrip!=keyCode-KEY_NUM0)
        imstrip=null;
      numstrip=keyCode-KEY_NUM0;
      }
    return;
    
  }
  
  
    // Any other key closes an open strip and is otherwise ignored.
    if (istrip>0) {
    istrip=0;
    imstrip=null;
    return;
    }
      
  }

  if (keyCode==-6) { // retour au menu
    parent.menu=new GMainMenu(parent);
    parent.setDisplayable(parent.menu);
    }

 if ((keyCode == -2 || keyCode == KEY_NUM8)) // . '8'
      if (tabgain>0 && ytabgain >-(tabgainim.getHeight()-hauteur)) {
        ytabgain-=2;
          
        tabgain=25;
        
        repaint();
        return;
        }
 
 if ((keyCode == -1 || keyCode == KEY_NUM2)) // . '2'
      if (tabgain>0 && ytabgain <0) {
        ytabgain+=2;
        tabgain=25;
        
       repaint();
        return;
        }
      
  if (keyCode == -7) // soft droite
      help=25;
      
 if (keyCode == KEY_NUM0) {// '0'
      if (tabgain==0)
        ytabgain=0;
      tabgain=25;
      }

      
  // Stake changes between 5 and 25 move the finger between its two positions.
  if ((keyCode == -3 || keyCode == -1)  && mise==25) {
    xdoigt=xdoigtmin;
    ydoigt=ydoigtmin;
    mise=5;
    }

  // Going back to 25 needs at least 25 gold unless in training mode.
  if ((keyCode == -4 || keyCode ==-2) && mise==5 && (gold>=25 || trainingMode)) {
    xdoigt=xdoigtmax;
    ydoigt=ydoigtmax;
    mise=25;
    }

 // A new spin starts only when no spin runs, no win is blinking and play is running; otherwise the
 // same key stops the next reel.
 if ((keyCode == -5 || keyCode ==KEY_NUM5) && tempo ==0 && cligno<=0 && status.equals("running"))
    {

   // Gold counts only outside training mode or when parent.nongold is set; the same rule controls
   // the deduction below.
   if (gold < mise && (!trainingMode || parent.nongold))
     setAlert(" ", insuf, 0);
   else {

    nuarret=0;
    xd=xdoigtstop;
    
    if (!trainingMode || parent.nongold) {
    gold-=mise;

    parent.writeRecord(3,""+gold);
    
    }

      gain=0;
      for (int i=0; i<NBR;i++) {
        rouleaux[i].type=ROLL;
        rouleaux[i].frame=rand(2);
        }

      tempo=TEMPO;
   flagtick=true;
      // The outcome is fixed at spin start; arret only applies it.
      tir=tirage();

    }
   }
  else  if ((keyCode == -5 || keyCode ==KEY_NUM5) && tempo > 0)
    {
      // Stops reels left to right, with nuarret counting the reels stopped so far.
      arret(nuarret);
      xd+=idoigtstop;
        nuarret++;
        if (nuarret == NBR) {
          tempo = 0;
        

          
          // In nongold mode, ending with fewer than 5 gold after the win either schedules the
          // out-of-gold screen (pg set) or refills gold to 3000.
          if (parent.nongold && gold+gain<5) {
                     if (pg > 0)
                      prefin=10;
                     else
                      {gold = 3000; parent.writeRecord(3, "" + gold);}
                    }
                    
          
          }
        }
      }
    
    
 public void showNotify() {}
  



public int calculNumStripMax(int pnt) {

// One strip is unlocked per SEUIL points, capped at 5. For example, 450/150=3.
int stripmax=pnt/SEUIL;

if (stripmax>5)
  stripmax=5;

return stripmax;

}

int[][] gains;
int[] probas;


/**
 * Shifting left then logically right clears the sign bit, so the result lies in 0..max-1 for
 * positive max.
 */
public int rand(int max) {


    return ((random.nextInt() << 1) >>> 1) % max;

}


  int xrouleau, yrouleau;
  rouleau2[] rouleaux;
  
  
  volatile Thread  animationThread = null;
  
  Image fin=null;
  
  
  Image imstrip=null;


  Image plugoldim=null;


  Image doigtH, boutons, doigt, fond=null;

  Image helpim=null;

  Image tabgainim;

  int xgold,ygold,xgain,ygain;

  Image[] digit;
  Image[] roll;
  Image[] roul;
  
  
  
  
public void affCompteur(int valeur, int x, int y, int nbchiffres, Graphics gg)
  {
  
  // The leading zeros pad short values. Only the rightmost nbchiffres digits are drawn, from right
  // to left. For example, 42 with nbchiffres 4 gives "0000042", and 2, 4, 0, 0 are drawn.
  String ch="00000"+valeur;

  int i=ch.length();
  
  int premier=i-nbchiffres;
  
  int chiffre;
  for (int j=i-1; j>=premier; j--) {
    
  chiffre=Integer.parseInt(ch.substring(j, j + 1));
  gg.drawImage(digit[chiffre], x, y, Graphics.TOP|Graphics.LEFT);
  x-=decacompteur;
  }
  }
  
  
/**
 * Returns the first symbol whose threshold is at least a draw in 0..999. For example, 7 gives
 * symbol 2, 0 gives symbol 0, and draws above 145 give 99.
 */
public int tirage() {


int tir=99, irand;

irand=rand(1000);

for (int j=0; j<NBSYMBOLES; j++)
 if (irand<=probas[j])
 {tir=j;
 break;}

  return tir;

}

/**
 * Finds a line "noparam:value" that follows a newline and returns the value up to the next
 * newline, so the entry must end with a newline. For example, "\nx:12\n" with "x" gives "12"; no
 * match gives "".
 */
public String getValue(String param, String noparam) {

int h, k;

if ((h=param.indexOf("\n"+noparam+":")) != -1)
  return param.substring((k=param.indexOf(":",h)+1), param.indexOf("\n",k));
else
  return "";

}


/**
 * A missing entry gives 0; any other text goes to Integer.parseInt.
 */
public int getValueN(String param, String noparam) {

String n=getValue(param, noparam);

if (!n.equals(""))
  return Integer.parseInt(n);
else
  return 0;

}


public void persoSleep(int millis) {

  try {
    Thread.sleep(millis);
    } catch (Exception ex ) {}

  }


/**
 * quelle 0 shows an error alert; any other value shows an info alert.
 */
public void setAlert(String quoi, String message, int quelle) {
     Alert nouvelle = new Alert(quoi); 
     nouvelle.setType(quelle==0?AlertType.ERROR:AlertType.INFO);
     nouvelle.setString(message);
     parent.setDisplayable(nouvelle);     
    }
    

}
