/*
 * Picks a resource folder from the "code" application property, then loads or seeds a record store
 * holding the user name, password, gold and points. Because startApp fills in the game canvas's
 * gold and points, the canvas must be created in the constructor first. startApp then shows a
 * splash screen while it reads the parameter file and builds the main menu, and switches to that
 * menu. getSValue and getNValue look up "name:value" lines in text returned by readText.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/*
sjack.java
application lancée par le terminal mobile.
*/
public class sjack extends MIDlet
{
jackpotCanvas canvas;
GMainMenu menu;
Display display = null;
String suffixe = "",compte="",comment="",regle="",param="";
RecordStore db = null;
Image introfond=null;
String pseudo="",pass="";
String code="";
intro splash=null;
boolean nongold=false;

public sjack()
{
code=getAppProperty("code");
// A missing or empty code falls back to "default", which always sets nongold; any other code sets
// it only when the "nongold" property is non-empty.
if ((code==null) || (code.equals("")))
	code="default";
	canvas = new jackpotCanvas (this);
	if (code.equals("default"))
		nongold=true;
	else
	{
	String propnongold=getAppProperty("nongold");
	if ((propnongold==null) || (propnongold.equals("")))
		nongold=false;
	else
		nongold=true;
	}
}

public void startApp()
{
try {
	if (db==null)
		db = RecordStore.openRecordStore("sjackpot", true);
		// A next ID of 1 means the store is empty, so four blank records are added to create IDs 1
		// to 4 before writeRecord overwrites them.
		if (db.getNextRecordID()==1)
		{
		db.addRecord(null,0,0);
		db.addRecord(null,0,0);
		db.addRecord(null,0,0);
		db.addRecord(null,0,0);
		pseudo=getAppProperty("pseudo");
		if (pseudo==null)
			pseudo="demo";
		pass=getAppProperty("pass");
		if (pass==null)
			pass="demo";
		writeRecord(1,pseudo);
		writeRecord(2,pass);
		writeRecord(3,"3000"); //gold
		writeRecord(4,"0"); //points
		canvas.gold=3000;
		}
		else
		{
		pseudo=readRecord(1);
		pass=readRecord(2);
		try {
		canvas.gold=Integer.parseInt(readRecord(3));
		}
		catch (Exception e)
		{
		canvas.gold=0;
		}
		try {
		canvas.points=Integer.parseInt(readRecord(4));
		}
		catch (Exception e)
		{
		canvas.points=0;
		}
		}
	} catch(Exception e) { System.out.println(e);}
	display = Display.getDisplay(this);
	Displayable x = display.getCurrent();
	// If a screen is already current, as when startApp runs again after a pause, it is reshown and
	// setup is skipped.
	if (x!=null)
		setDisplayable(x);
	else
	{
    setDisplayable(splash=new intro(this));
	    param=readText(code+"/param.txt",false); 
		suffixe=getSValue(param,"suffixe2");
        if (suffixe.equals(""))
	        suffixe="png";
	    menu=new GMainMenu(this);

		canvas.init();
		setDisplayable(menu);
	    splash.intromess=null;
	    splash=null;
        }
}

    public void pauseApp()         {   }

    public void destroyApp( boolean unconditional )
    {
	if (db!=null)
		{try {db.closeRecordStore();} catch (Exception e) { System.out.println(e); }}
		if (canvas!=null)
		canvas.stop();
    }

public void exitRequested()
{
    destroyApp( false );
    notifyDestroyed();
}

public void setDisplayable(Displayable x)
{
display = Display.getDisplay(this);
display.setCurrent(x);
}

public String getSValue(String param,String name)
{
// The key must follow a newline, so the file's first line never matches; for example "\nsuffixe2:
// jpg;x" yields "jpg", the value ending at the next newline or semicolon.
int p=param.indexOf("\n"+name+":");
if (p!=-1)
	{
	int p2=param.indexOf(":",p);
	int p3=param.indexOf("\n",p2+1);
	int p4=param.indexOf(";",p2+1);
	if (p3==-1)
		p3=param.length();
	if ((p4>0) && (p4<p3))
		p3=p4;
	return param.substring(p2+1,p3).trim();
	}
	else
	return "";
}

public int getNValue(String param,String name)
{
String v=getSValue(param,name);
// A missing key gives 0, but a non-numeric value throws NumberFormatException.
if (!v.equals(""))
	return Integer.parseInt(v);
else
	return 0;
}

public String readText(String f,boolean supprimer_return)
{
	String x="";
	try {
	InputStream in = getClass().getResourceAsStream("/"+f);		
	int c;
	// Reading stops at end of stream or at the first '$'; on any error the exception's text is
	// returned instead of file content.
	while ((c=in.read())!=-1)
		{
		if ((c==13) && (supprimer_return))
			continue;
		if (c=='$')
			break;
		else
		x=x+(char)c;
		}	
	in.close();
	}
	catch (Exception e)
	{
	x=""+e;
	}	
	return x;
}

public String readRecord(int id)
{
String w="";
byte[] b=new byte[32];
try {
// A record longer than 32 bytes makes getRecord throw, so an empty string is returned after
// printing the error.
int taille=db.getRecord(id,b,0);
for (int k=0;k<taille;k++)
   w=w+(char)(b[k]&0xFF);
} catch (Exception e) { System.out.println(e); }
return w;
}

public void writeRecord(int id,String w)
{
int taille=w.length();
byte[] b=new byte[taille];
for (int k=0;k<taille;k++)
b[k]=(byte)w.charAt(k);
	try {
	db.setRecord(id,b,0,taille);
	} catch (Exception e) { System.out.println(e); }
}

}
