/*
 * MIDlet entry that sets everything up in its constructor. It reads JAD attributes into
 * `ConfigValue` and settles `isRFWP` from stored config, the IOF attribute, or an HTTP post. It
 * then creates the menu and game canvases and either starts the opening full-screen ad or hands
 * control to a loading canvas. On exit, `midpStop` shows the closing ad when `isRFWP` matches
 * `pasString`, and otherwise destroys the app directly.
 */
package app;

import at.emini.physics2D.World;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import smapps.FullScreenAdsObserver;
import smapps.GetFullScreenAdd;

public class GameMidlet extends MIDlet implements FullScreenAdsObserver {

    public GameCanvas gameCanvas;
    public static Display display;
    static World realWorld;
    private WorldInfo worldInfo;
    public static MenuCanvas menuCanvas; 
    public static String isRFWP =""; 
    public static String pasString ="Yes";
    public static GameMidlet midlet;
    private String Add ="CheckADD";
    private boolean currentSessionFindValue=false;
    private String ourHomePageURL ="http://store.example/publisher/Sample%20Studio";
    private GetFullScreenAdd getFullScreenAdd;
    LoadLavel loadLavel;

    public GameMidlet() {

        display = Display.getDisplay(this);


        worldInfo = new WorldInfo();

        loadLavel = new LoadLavel(this);
        	 GameCanvas.Midlet = this;
             LoadLavel.midlet=this;
             readConfig();
               System.out.println("loding Canvas0");
             midlet=this;
 	        String str="";
 	         try {
 				 // When IOF is "No", the flag is stored as `pasString` before it is read back, so
 				 // the network check below is skipped.
 				 if(ConfigValue.isOFi.equalsIgnoreCase("No"))
 				 {
 					isRFWP =pasString;
 				 	Configuration.Set(Add, pasString);
 				 }
 				 isRFWP =Configuration.Get(Add);
 				 // With no matching stored flag, a loading canvas is shown and a post is sent. A
 				 // reply equal to `pasString` (case-insensitive) stores the flag and launches the
 				 // ad. A failed post leaves `str` empty and takes the else branch.
 				 if(!isRFWP.equalsIgnoreCase(pasString))
 				{
 					 LoadingCanvas loadingCanvas=new LoadingCanvas(this, false);
 					display.setCurrent(loadingCanvas);
 					System.out.println("loding Canvas1");
 					 try {
 		        	str = HTTPPost.instanse().HttpByPost();
 		        	
 		        	} catch (Exception e) {
 		        	}
 	        
 	         if (str==null)
 	         {
 	        	 str="";
 	         }
 	         if(str.equalsIgnoreCase(pasString)){
 	        	 currentSessionFindValue=true;
 	        	 isRFWP =pasString;
 					Configuration.Set(Add, pasString);
 					createCanvases();
 					launchAdd();
 	         }else
 	         {
 	        	createCanvases();
 				loadingCanvas.flag=true;
 	         }	
 				}else 
 				{
 					createCanvases();
 					launchAdd();
 							}
 	           
 	        } catch (Exception ex) 
 	            {
 	        }
        
    }

	public void callMainCanvas() {
		display.setCurrent(menuCanvas);
	}

    public void startApp() {

    }

    /**
     * SMID is parsed last. A missing or non-numeric value leaves `SmIdint` unchanged while the
     * earlier fields are already set, and the exception is dropped.
     */
    private void readConfig() {
        try {
              ConfigValue.AppVer = "Version " + getAppProperty("MIDlet-Version");
              ConfigValue.VenderName =  getAppProperty("MIDlet-Vendor");
              ConfigValue.AppNAme =  getAppProperty("MIDlet-Name");
              ConfigValue.SmId =  getAppProperty("SMID");
              ConfigValue.OnOffPath =  getAppProperty("STATS");
              ConfigValue.isOFi =  getAppProperty("IOF");
              ConfigValue.Zid =  getAppProperty("ZID");
              ConfigValue.innerID =  getAppProperty("IA-X-appID");
              ConfigValue.WwwPath =  getAppProperty("WWWD");
              ConfigValue.SmIdint = Integer.parseInt(ConfigValue.SmId);
        } catch (Exception e) {
        }


    }

    // opens the given url, falling back to the home page when it is empty or not http
    public void iOpenUrl(String URL) {
        System.out.println("iOpenUrl "+ URL);
        // An empty or non-http URL is replaced by the home page; https also passes the
        // `startsWith` check.
        if(URL.length() == 0 ||!URL.startsWith("http"))URL= ourHomePageURL;
        try {

        System.out.println("iOpenUrl "+ URL);
             platformRequest (URL);
        }catch(Exception e){}
    }
    private void launchAdd()
    {
    	getFullScreenAdd=new GetFullScreenAdd( this, ConfigValue.SmIdint, ConfigValue.OnOffPath,this);
		getFullScreenAdd.showAtStart();
		}
    /**
     * The `GameCanvas` constructor reads `MenuCanvas` statics (`midlet`, `topaddHight`), so the
     * menu canvas is built first.
     */
    private void createCanvases() 
    {
	menuCanvas = new MenuCanvas(this);
        gameCanvas = new GameCanvas();
	}

    public void pauseApp() {
	}


    /**
    * @param unconditional if true specifies that the MIDlet must be terminated
    * unconditionally. If false specifies that a conditional destruction is
    * requested.
    */    
    public void destroyApp(boolean unconditional) {
       notifyDestroyed();
    }
    public void startMainApp() {
    	if(isRFWP.equalsIgnoreCase(pasString) && !currentSessionFindValue)
    	{
    		LoadingCanvas loadingCanvas=new LoadingCanvas(this, true);
			display.setCurrent(loadingCanvas);
    	}else
    	{
    		LoadingCanvas loadingCanvas=new LoadingCanvas(this, true);
			display.setCurrent(loadingCanvas);
    	}
	}
    /**
     * `currentSessionFindValue` is passed as the unconditional flag to `destroyApp`.
     */
    public void ExisMainApp() {
		destroyApp(currentSessionFindValue);
	}
    public void midpStop() 
    {
		if(!isRFWP.equalsIgnoreCase(pasString))
		{
			destroyApp(true);
		}else
		{
			getFullScreenAdd=new GetFullScreenAdd(this, ConfigValue.SmIdint, ConfigValue.OnOffPath,this);
			getFullScreenAdd.showAtEnd();
		}
	}
}
