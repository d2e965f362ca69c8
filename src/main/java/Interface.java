/*
 * Runs the menus and information screens of a game on a FullCanvas and hands the game page over to
 * the board object. The constructor loads images while repainting the parent's logo canvas after
 * each step, then creates the board and schedules a timer task every 100 ms. paint picks a draw
 * method from the shared page field; keyPressed changes page, scroll and selRectPos, which the
 * next paint reads back. On the game page keys go to the board, and hideNotify turns a running
 * game into the in-game menu and sets continueMenu so back keys return there. A key press is acted
 * on only after the previous key was released, using keyLock.
 */
import com.nokia.mid.ui.FullCanvas;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Timer;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/******************************************************************************************************************
The purpose of this class is to create the user interface of the J2ME application. This class has the following functionality:
    - manage the presentation of J2ME screens
    - manage the actions that the user performs on the screens
********************************************************************************************************************/

public class Interface extends FullCanvas {
    /**
     * Board shown on PAGE_GAMEDATA and given every key there; created in the constructor after the
     * resources, so it exists even when image loading failed.
     */
    public GoolieBoard gboard;
    /**
     * Current screen, one of the PAGE_ constants; paint dispatches on it and keyPressed reads and
     * changes it.
     */
    int page;
    /**
     * Screen identifiers stored in page; they are only compared for equality, so any distinct
     * values work.
     */
    public static final int PAGE_TITLE = 1;
    public static final int PAGE_MENU = 2;
    public static final int PAGE_GAMEPLAY = 3;
    public static final int PAGE_CONTROLS = 4;
    public static final int PAGE_HIGHSCORES = 5;
    public static final int PAGE_CREDITS = 7;
    public static final int PAGE_SUBMENUGAME = 8;
    public static final int PAGE_SETTINGS = 216;
    public static final int PAGE_GAMEDATA = 666;
    /**
     * Cached once in the constructor from getHeight and getWidth; every draw method lays out
     * relative to these.
     */
    short HEIGHT,	//Screen Height
            WIDTH; //Screen Width
    /**
     * Number of rows the current page's content is shifted up; each draw method multiplies it by
     * its row height, and keyPressed keeps it within the page's limits (controls 0 to 12, high
     * scores 0 to 4, help 0 to 30, about 0 to 7, main menu 0 to 3).
     */
    int scroll=0;
    /**
     * Runs gametimer every 100 ms from the moment the constructor schedules it.
     */
    Timer timer;
    GameTimer gametimer;
    /**
     * Back buffer, created only when the platform does not double buffer; when it is non-null
     * paint draws into it and copies it to the screen at the end.
     */
    static Image offscreen = null;
    Goolie parent;
    Image Menu;
    Image Select;
    Image Back;
    boolean medialoaded = false;
    /**
     * loadedMedia is a static progress counter raised after each loading step, each time followed
     * by a forced repaint of the parent's logo canvas.
     */
    static int totalMedia = 24, loadedMedia = 0;
    static int TOTAL_MENU_ITEMS = 8;
    /**
     * The in-game menu's selRectPos indices 0 to 7 follow this order, Continue first; the main
     * menu uses the same order without Continue, so its indices are one lower.
     */
    String[] menuItemsName = {"Continue","New game", "Help", "Game controls", "High scores", "Settings", "About", "Exit"};
    String[] smenuItemsName = {"Sound", "Reset High scores", "Menu"};
    /**
     * Set by hideNotify once a running game is interrupted; back keys and the Settings Menu item
     * then return to PAGE_SUBMENUGAME instead of PAGE_MENU and restore the selection with the
     * one-higher in-game indices.
     */
    static boolean continueMenu=false;
    Random rand = null;
    short fadingOffsetX,fadingOffsetY;
    Image menuInterImage;
    static int spot = 1;
    static final int MAXSPOTS = 3;
    static SoundPlayer gameSnds = null;
    byte txs[] = {36, 66, 2, 75, 72, 75, 74};
    byte tys[] = {28, 30, 24, 44, 34, 24, 14};
    byte tys1[] = {-50, -50, -50, -50, -50, -50, -50};
    int taniStep = 1;
    String[] abtTextarr, helpTextarr;
    int goolieW = 0;
    int goolieH = 0;
    int TOTAL_CELLS = 45;
    /**
     * Holds 45 entries, which equals TOTAL_CELLS and ROWS times COLS (5 × 9).
     */
    int[] matrix = {0, 0, 0, 1, 1, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 0, 0, 0, 0, 0, 1, 1, 1, 1, 1, 0, 0, 0, 1, 1, 1, 1, 1,
            1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1};
    int ROWS=5;
    int COLS=9;
    Vector goolies = null;
    public boolean titleAniDone = false;
    int count = 0;
    int tcounter = 0;
    int vibrc = 0, ekaur = 0, ekaur1 = 0, helppage = 0, controlpage = 0, cpage = 0;
    /**
     * Key lock: keyPressed sets it to 1 and acts only when it was 0, keyReleased sets it back to
     * 0, so holding a key acts once.
     */
    int keyLock = 0;
    /**
     * Index of the highlighted item: 0 to 6 on the main menu, 0 to 7 on the in-game menu, 0 to 2
     * on the settings page.
     */
    int selRectPos=0;



    /*
        Constructor for Interface class that loads the resources and starts the game timer
        */
    public Interface(Goolie parent, byte menuType) {
        this.parent = parent;
        // The canvas always starts on the title screen; the select key or an up key leaves it.
        page = PAGE_TITLE;
        try {

            rand = new Random();
            // Dimensions are read here, so the layout depends on the canvas size at construction
            // time.
            HEIGHT = (short) getHeight();
            WIDTH = (short) getWidth();

            // Initialising the sound player
            gameSnds = new SoundPlayer(this.parent);

            // updates the loading progress shown on the logo canvas
            loadedMedia++;
            parent.logocanvas.repaint();
            parent.logocanvas.serviceRepaints();

            // loading the image
            menuInterImage = Image.createImage("/menuimages/Full_menu.png");

            // updates the loading progress shown on the logo canvas
            loadedMedia++;
            parent.logocanvas.repaint();
            parent.logocanvas.serviceRepaints();

            // loading the soft key images
            Select = Image.createImage("/select.png");
            Menu = Image.createImage("/menu.png");
            Back = Image.createImage("/back.png");

            // updates the loading progress shown on the logo canvas
            loadedMedia++;
            parent.logocanvas.repaint();
            parent.logocanvas.serviceRepaints();

            // creating the offscreen
            if (!isDoubleBuffered()) {
                offscreen = Image.createImage(WIDTH, HEIGHT);
            }
        } catch (Exception e) {
            System.out.println("sdsd" + e);
            e.printStackTrace();
        }

        gboard = new GoolieBoard(this);
        //Game Timer
        gametimer = new GameTimer(this);
        // Delay 0 and period 100 ms: the first run of gametimer follows construction without
        // waiting.
        timer = new Timer();
        timer.schedule(gametimer, 0, 100);

    }

    /**
     * Reads /about.txt one byte at a time and splits it at each '~'; for "Ab~Cd~" the array
     * becomes {"Ab", "Cd", null, ...}. Text after the last '~' is not stored, at most 15 lines
     * fit, and slots left null mark the end for DrawCredits.
     */
    public void readAbout() {
        // A fresh array on each call, so reopening the about page rereads the file after the back
        // key cleared it.
        abtTextarr = new String[15];
        String temps = "";
        int i = 0;
        try {
            InputStream is = this.getClass().getResourceAsStream("/about.txt");
            byte a[] = new byte[1];
            while (is.read(a) != -1) {
                // Each byte becomes its own one-character String, so the file is handled as
                // single-byte characters.
                String s = new String(a);
                // ~ separates the lines in the text file
                if (s.equals("~")) {
                    abtTextarr[i] = temps;
                    temps = "";
                    i++;
                } else {
                    temps += s;
                }

            }
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }


    /**
     * Same '~'-separated reading as readAbout, from /help.txt into up to 40 lines; DrawGamePlay
     * stops at the first null slot.
     */
    public void readHelp() {
        helpTextarr = new String[40];
        String temps = "";
        int i = 0;
        try {
            InputStream is = this.getClass().getResourceAsStream("/help.txt");
            byte a[] = new byte[1];
            while (is.read(a) != -1) {
                String s = new String(a);
                // ~ separates the lines in the text file
                if (s.equals("~")) {
                    helpTextarr[i] = temps;
                    temps = "";
                    i++;
                } else {
                    temps += s;
                }

            }
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

	/*
         Draws the screen that belongs to the current value of the page variable.
        */

    public void paint(Graphics g) {
        // The real screen Graphics is kept so the back buffer can be copied to it once everything
        // is drawn.
        Graphics screen = g;
        if (offscreen != null) {
            g = offscreen.getGraphics();
        }
        // resetting the color
        g.setColor(61, 106, 220);
        g.setColor(238, 189, 15);
        // Only the last setColor before fillRect matters, so the screen is cleared to black before
        // each page draws its own background.
        g.setColor(0x000000);

        // clearing the screen
        g.fillRect(0, 0, WIDTH, HEIGHT);

        switch (page) {
            case PAGE_TITLE:
                DrawTitle(g);
                break;
            case PAGE_SUBMENUGAME:
                DrawSubMenuGame(g);
                break;
            case PAGE_GAMEDATA:
                gboard.paintBoard(g);
                break;
            case PAGE_SETTINGS:
                DrawSettings(g);
                break;
            case PAGE_GAMEPLAY:
                DrawGamePlay(g);
                break;
            case PAGE_MENU:
                // Sounds are stopped on every repaint while the main menu is shown.
                SoundPlayer.stopSounds();
                DrawMenu(g);
                break;
            case PAGE_CONTROLS:
                DrawControls(g);
                break;
            case PAGE_HIGHSCORES:
                DrawHighScore(g);
                break;
            case PAGE_CREDITS:
                DrawCredits(g);
                break;
        }

        // copying the back buffer to the screen
        if (offscreen != null) {
            screen.drawImage(offscreen, 0, 0, Graphics.LEFT | Graphics.TOP);
        }
    }

    /******************************************************************************************************************
     * Draws the title screen: the title image at the top-left corner and the Menu soft key image.
     ******************************************************************************************************************/
    private void DrawTitle(Graphics g)
    {
        // checking wheter sound is enabled or not
        if (Goolie.sndEnable)
        {
            // playBG is called on every repaint of the title page while sound is enabled.
            SoundPlayer.playBG();
        }

        // drawing the title image as background image
        g.drawImage(parent.titlebg, 0, 0, Graphics.TOP | Graphics.LEFT);

        // Set on every title paint, so the check below always passes and keyPressed accepts the
        // select key on the title once it has been painted.
        titleAniDone =true;


        //checking the title animation has been done by checking the boolean value
        if (titleAniDone)
        {

            // drawing the Menu image at bottom at coordinate (0, HEIGHT-9)
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.setColor(0, 0, 0);
            // The Menu soft key image sits at the bottom left, 9 px above the bottom edge.
            g.drawImage(Menu,0,HEIGHT-9, Graphics.TOP | Graphics.LEFT);
        }

    }

    /******************************************************************************************************************
     * Draw methods to draw various game intefaces such as Main menu screen, Submenu screen, Help screen,
       High scores screen, Game Controls screen, Credits screen and Settings screen
     ******************************************************************************************************************/

    /*                 This code Draws the game settings screen to the provided graphics context*    */
    private void DrawSettings(Graphics g) {

        //This fills the orange background
        g.setColor(0xff854a);
        g.fillRect(0, 0, WIDTH, HEIGHT);

        //This draws the black shadow of the panel
        g.setColor(0x000000);
        // The black rectangle is offset 3 px right and down from the white panel drawn next, which
        // makes it show as a shadow.
        g.fillRect(5, 14, WIDTH - 6, HEIGHT - 24);

        //This draws the white background of the panel
        g.setColor(0xffffff);
        g.fillRect(2, 11, WIDTH - 6, HEIGHT - 23);

        //This draws the black border of the panel
        g.setColor(0x000000);
        g.drawRect(2, 11, WIDTH - 6, HEIGHT - 23);

        //THIS sets the font style and colour for the drawing text presented on the screen
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0x000000);
        //THIS CODE Block draws the menu items with the correct dimensions
        int top = 3;
        int ht = 10;
        int lft = 15;
        String sndStr=null;
        //the sound item shows whether sound is on or off
        if(Goolie.sndEnable)	sndStr = "Sound   <ON >";
        else 				sndStr = "Sound   <OFF>";
        // Rows sit at y = 3 + 10 × n, so Sound, Reset scores and Menu land at 13, 23 and 33, all
        // inside calculateYCorrection's visible band.
        g.drawString(sndStr, lft - 10, calculateYCorrection(top  + ht * 1), Graphics.TOP | Graphics.LEFT);
        g.drawString("Reset scores", lft - 10, calculateYCorrection(top  + ht * 2), Graphics.TOP | Graphics.LEFT);
        g.drawString("Menu", lft - 10, calculateYCorrection(top  + ht * 3), Graphics.TOP | Graphics.LEFT);

        //THIS Code block draws the orange selection bar at the position of the selected item
        g.setColor(0xf88126);

        // The bar uses the same y formula as the text: selRectPos 1 gives calculateYCorrection(3 +
        // 20) = 23, the Reset scores row.
        if(selRectPos<=3)
            g.fillRoundRect(lft - 12, calculateYCorrection(top  + ht * (selRectPos+1)), 89, 10, 2, 2);

        //THIS redraws the text of the selected item over the selection bar
        g.setColor(0x000000);
        // The bar was filled over the text, so the selected row's label is drawn again on top of
        // it.
        switch (selRectPos) {
            case 0:
                g.drawString(sndStr, lft - 10, calculateYCorrection(top  + ht * 1), Graphics.TOP | Graphics.LEFT);
                break;
            case 1:
                g.drawString("Reset scores", lft - 10, calculateYCorrection(top  + ht * 2), Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.drawString("Menu", lft - 10, calculateYCorrection(top  + ht * 3), Graphics.TOP | Graphics.LEFT);
                break;

        }
        //THIS code displays the string at the particular position
        g.drawString("Settings", 30, 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Select,2,HEIGHT-9, Graphics.TOP | Graphics.LEFT);

    }

    //** This method draws the main menu and highlights the selected item **
    private void DrawMenu(Graphics g) {
        //FIrst part of these code display and set the particular size to the items using height and width
        g.setColor(0xff854a);
        g.fillRect(0, 0, WIDTH, HEIGHT);

        g.setColor(0x000000);
        //THIS code draws the black shadow of the panel
        g.fillRect(7, 7, WIDTH - 8, HEIGHT - 18);
        //THIS code draws the rectangle in the mentioned position of the screen
        g.drawRect(4, 4, WIDTH - 8, HEIGHT - 18);
        g.setColor(0xffffff);
        //THIS code fills the white panel
        g.fillRect(4, 4, WIDTH - 8, HEIGHT - 18);
        g.setColor(0x000000);
        g.drawRect(4, 4, WIDTH - 8, HEIGHT - 18);
        //THIS Code Block is used to set the font of the menu items
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0x000000);
        //THIS code draws the text at the particular dimensions of the corrdinates
        int top = 8;
        int ht = 10;
        int lft = 6;
        // THIS code draws the menu items shifted by the scroll position
        g.drawString(" New game", lft, calculateYCorrection(top + ht * (0 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Help", lft, calculateYCorrection(top  + ht * (1 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Game controls", lft, calculateYCorrection(top  + ht * (2 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" High scores", lft, calculateYCorrection(top + ht *  (3 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Settings", lft, calculateYCorrection(top + ht *  (4 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" About", lft, calculateYCorrection(top + ht *  (5 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Exit", lft, calculateYCorrection(top + ht *  (6 - scroll)), Graphics.TOP | Graphics.LEFT);
        //THIS Code block highlights the selected item
        switch (selRectPos) {
            case 0:
                g.setColor(0xff854a);
                g.fillRoundRect(lft, top  + ht * (0 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" New game", lft, top  + ht * (0 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 1:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (1 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Help", lft, top  + ht * (1 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (2 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Game controls", lft, top  + ht * (2 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (3 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" High scores", lft, top  + ht * (3 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (4 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Settings", lft, top  + ht * (4 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 5:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (5 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" About", lft, top  + ht * (5 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 6:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (6 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Exit", lft, top  + ht * (6 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
        }
        g.setColor(0x000000);
        //THIS Code Block draws the scroll bar and its marker for the selected item
        g.drawRect(WIDTH-12,6,3,HEIGHT-22);
        // The marker moves 6 px per item: selRectPos 0 puts it at y 6, selRectPos 6 at y 42.
        g.fillRect(WIDTH-12,(6 * (1+selRectPos))  ,3,5);
        g.drawImage(Select,2,HEIGHT-9, Graphics.TOP | Graphics.LEFT);
    }

    /******************************************************************************************************************
     * Draws the in-game menu, which adds a Continue item to the main menu, and highlights the selected item.
     ******************************************************************************************************************/
    public void DrawSubMenuGame(Graphics g) {
        g.setColor(0xff854a);
        g.fillRect(0, 0, WIDTH, HEIGHT);

        g.setColor(0x000000);
        g.fillRect(7, 7, WIDTH - 8, HEIGHT - 18);
        g.drawRect(4, 4, WIDTH - 8, HEIGHT - 18);
        g.setColor(0xffffff);
        g.fillRect(4, 4, WIDTH - 8, HEIGHT - 18);
        g.setColor(0x000000);
        g.drawRect(4, 4, WIDTH - 8, HEIGHT - 18);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0x000000);
        int top = 8;
        int ht = 10;
        int lft = 6;
        // Row y values follow 8 + 10 × (i − scroll); with scroll 4 only Settings through Exit (i 5
        // to 7... i 4 to 7) fall inside the visible band.
        g.drawString(" Continue", lft, calculateYCorrection(top + ht * (0 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" New game", lft, calculateYCorrection(top  + ht * (1 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Help", lft, calculateYCorrection(top  + ht * (2 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Game controls", lft, calculateYCorrection(top  + ht * (3 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" High scores", lft, calculateYCorrection(top + ht *  (4 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Settings", lft, calculateYCorrection(top + ht *  (5 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" About", lft, calculateYCorrection(top + ht *  (6 - scroll)), Graphics.TOP | Graphics.LEFT);
        g.drawString(" Exit", lft, calculateYCorrection(top + ht *  (7 - scroll)), Graphics.TOP | Graphics.LEFT);

        switch (selRectPos) {
            case 0:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (0 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Continue", lft, top  + ht * (0 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 1:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (1 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" New game", lft, top  + ht * (1 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 2:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (2 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Help", lft, top  + ht * (2 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 3:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (3 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Game controls", lft, top  + ht * (3 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 4:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (4 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" High scores", lft, top  + ht * (4 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 5:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (5 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Settings", lft, top  + ht * (5 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 6:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (6 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" About", lft, top  + ht * (6 - scroll), Graphics.TOP | Graphics.LEFT);
                break;
            case 7:
                g.setColor(0xf88126);
                g.fillRoundRect(lft, top  + ht * (7 - scroll), 76, 10, 2, 2);
                g.setColor(0x000000);
                g.drawString(" Exit", lft, top  + ht * (7 - scroll), Graphics.TOP | Graphics.LEFT);
                break;

        }
        g.setColor(0x000000);
        //THIS Code Block draws the scroll bar and its marker for the selected item
        g.drawRect(WIDTH-12,6,3,HEIGHT-22);
        // The marker here is 2 px tall and, like the main menu, moves 6 px per item.
        g.fillRect(WIDTH-12,(6 * (1+selRectPos))  ,3,2);
        g.drawImage(Select,2,HEIGHT-9, Graphics.TOP | Graphics.LEFT);
    }

    /******************************************************************************************************************
     * Draws the help screen with the lines read from help.txt, shifted by the scroll position.
     ******************************************************************************************************************/

    private void DrawGamePlay(Graphics g) {
        g.setColor(0xff854a);
        g.fillRect(0, 0, WIDTH, HEIGHT);

        g.setColor(0x000000);
        g.fillRect(5, 14, WIDTH - 6, HEIGHT - 24);
        g.setColor(0xffffff);
        g.fillRect(2, 11, WIDTH - 6, HEIGHT - 24);
        g.setColor(0x000000);
        g.drawRect(2, 11, WIDTH - 6, HEIGHT - 24);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0x000000);
        int ht = 9;
        int lft = 2;

        int top = 9;
        // Lines stop at the first null slot, so only the lines actually read are drawn.
        for (int i = 0; i < helpTextarr.length; i++) {
            if (helpTextarr[i] == null) {
                break;
            }
            // Line i is at y = 13 + 10 × (i − scroll); the visible band of 8 to 45 shows i −
            // scroll from 0 to 3 (y 13, 23, 33, 43). Anchor 20 is TOP | LEFT.
            g.drawString(helpTextarr[i], lft + 2, calculateYCorrection(13 + 10 * (i - scroll)), 20);
        }
        g.drawRect(WIDTH - 10, 15, 3, HEIGHT - 30);
        // The marker moves 1 px per scroll step, so at the limit of 30 it sits 30 px below the top
        // of the bar.
        g.fillRect(WIDTH - 10, 15 + (1 * scroll), 3, 4);
        g.drawString("Help", 35, 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Back, WIDTH-15, HEIGHT-9, Graphics.TOP | Graphics.LEFT);
    }

    /******************************************************************************************************************
     * Draws the high score table with name, level and score of each entry, shifted by the scroll position.
     ******************************************************************************************************************/

    private void DrawHighScore(Graphics g) {
        g.setColor(0xff854a);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(0x000000);
        g.fillRect(5, 14, WIDTH - 6, HEIGHT - 24);
        g.setColor(0xffffff);
        //THIS CODE DRAWS THE WHITE PANEL FOR THE TEXT
        g.fillRect(2, 11, WIDTH - 6, HEIGHT - 24);
        g.setColor(0x000000);
        g.drawRect(2, 11, WIDTH - 6, HEIGHT - 24);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0x000000);
        int rowStart = 0;
        int lft = 1;
        //THIS DRAWS THE SCROLL BAR
        g.drawRect(WIDTH - 10, 20 + rowStart + 1, 3, HEIGHT - 36);
        //THIS DRAWS THE SCROLL BAR MARKER FOR THE CURRENT SCROLL POSITION
        g.fillRect(WIDTH - 10, 20 + rowStart + 1 + (5 * scroll), 3, 5);
        g.drawString("High scores", 10, 1, Graphics.TOP | Graphics.LEFT);
        g.drawString(" Name L  Score", 2, 13, 20);
        g.drawImage(Back, WIDTH-15, HEIGHT-9, Graphics.TOP | Graphics.LEFT);
        // The clip confines the rows to an 84 × 40 area under the header, so text outside it is
        // cut off even where calculateYCorrection keeps it.
        g.setClip(3, 21, 84, 40);

        //THIS CODE DRAWS THE FIVE HIGH SCORE ENTRIES
        for (int i = 0; i < parent.gdm.TOTAL_HIGH_SCORES; i++) {
            // Entry i is at y = 13 + 10 × (1 + i − scroll): with scroll 0 entry 0 is at 23 and
            // entry 4 at 63, which calculateYCorrection moves to −20; with scroll 4 entry 4 is at
            // 23. Appending "" turns numbers into text and a null name into "null".
            g.drawString(parent.gdm.highScoreNames[i] + "", lft + 3, calculateYCorrection(rowStart + 13 + 10 * (1 + i - scroll)), 20);
            g.drawString(parent.gdm.highScoreLevel[i] + "", lft + 34, calculateYCorrection(rowStart + 13 + 10 * (1 + i - scroll)), 20);
            g.drawString(parent.gdm.highScores[i] + "", lft + 54, calculateYCorrection(rowStart + 13 + 10 * (1 + i - scroll)), 20);

        }
    }

    /******************************************************************************************************************
     * Draws the about screen with the lines read from about.txt, shifted by the scroll position.
     ******************************************************************************************************************/

    private void DrawCredits(Graphics g) {
        g.setColor(0xff854a);
        g.fillRect(0, 0, WIDTH, HEIGHT);

        g.setColor(0x000000);
        g.fillRect(5, 14, WIDTH - 6, HEIGHT - 24);
        g.setColor(0xffffff);
        g.fillRect(2, 11, WIDTH - 6, HEIGHT - 24);
        g.setColor(0x000000);
        g.drawRect(2, 11, WIDTH - 6, HEIGHT - 24);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0x000000);
        int ht = 10;
        int lft = 3;

        int top = 3;
        //THIS DRAWS THE LINES OF THE ABOUT TEXT
        for (int i = 0; i < abtTextarr.length; i++) {
            if (abtTextarr[i] == null) {
                break;
            }
            g.drawString(abtTextarr[i], lft + 1, calculateYCorrection(top + ht * (1 + i - scroll)), 20);
        }
        //THIS DRAWS THE SCROLL BAR AND ITS MARKER
        g.drawRect(WIDTH - 10, 15, 3, HEIGHT - 30);
        // The marker moves 4 px per scroll step across the range 0 to 7.
        g.fillRect(WIDTH - 10, 15 + (4 * scroll), 3, 7);

        g.drawString("About", 35, 2, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Back, WIDTH-15, HEIGHT-9, Graphics.TOP | Graphics.LEFT);
    }

    /******************************************************************************************************************
     * Draws the game controls screen: a table of keys and their actions below a fixed header row.
     ******************************************************************************************************************/

    private void DrawControls(Graphics g) {
        g.setColor(0xff854a);
        g.fillRect(0, 0, WIDTH, HEIGHT);
        g.setColor(0x000000);
        g.fillRect(5, 14, WIDTH - 6, HEIGHT - 24);
        g.setColor(0xffffff);
        g.fillRect(2, 11, WIDTH - 6, HEIGHT - 21);
        g.setColor(0x000000);
        g.drawRect(2, 11, WIDTH - 6, HEIGHT - 21);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
        g.setColor(0x000000);
        int ht = 9;
        int lft = 2;
        int top = 9;
        // a counts table lines; it is incremented after each line so later lines keep their order
        // whatever scroll is.
        int a = 0;
        int b = 12;

        g.drawString("2", 10, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        // The two-argument form hides a line whose y is below 13 instead of 8.
        g.drawString("Move cursor", 26, calculateYCorrection(b + 13 + 10 * (a - scroll), 5), 20);
        a++;
        g.drawString("up", 28, calculateYCorrection(b + 13 + 10 * (a - scroll), 5), 20);
        a++;
        g.drawString("4", 10, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        g.drawString("Move cursor", 26, calculateYCorrection(b + 13 + 10 * (a - scroll), 5), 20);
        a++;
        g.drawString("left", 28, calculateYCorrection(b + 13 + 10 * (a - scroll), 5), 20);
        a++;
        g.drawString("6", 10, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        g.drawString("Move cursor", 28, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;
        g.drawString("right", 26, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;
        g.drawString("8", 10, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        g.drawString("Move cursor", 26, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;
        g.drawString("down", 28, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;
        g.drawString("5", 10, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        g.drawString("Select", 30, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;
        g.drawString("Left", 7, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;
        g.drawString("soft", 7, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        g.drawString("Menu", 40, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;
        g.drawString("Right", 7, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;

        g.drawString("soft", 7, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        g.drawString("Pause/", 40, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;

        g.drawString("Play", 40, calculateYCorrection(b + 13 + 10 * (a - scroll)), 20);
        a++;
        g.drawRect(WIDTH - 10, 24, 3, HEIGHT - 37);
        g.fillRect(WIDTH - 10, 24 + (1 * scroll), 3, 4);
        g.drawString("Game controls", 10, 1, Graphics.TOP | Graphics.LEFT);
        g.drawImage(Back, WIDTH-15, HEIGHT-9, Graphics.TOP | Graphics.LEFT);
        // header row drawn over the scrolled table
        g.setColor(0xffffff);
        g.fillRect(2, 10, WIDTH - 6, 12);
        g.setColor(0x000000);
        g.drawRect(2, 10, WIDTH - 6, 12);
        g.drawString("Actions", 37, 13, Graphics.TOP | Graphics.LEFT);
        g.drawString("Keys", 7, 13, Graphics.TOP | Graphics.LEFT);
    }

    /******************************************************************************************************************
     * Handles key input. During the game the cursor is moved and the key is passed to the board;
     * otherwise the right soft key goes back, the left soft key or 5 selects, and the up and down keys
     * scroll the text pages or move the selection in the menus.
     ******************************************************************************************************************/

    protected void keyPressed(int kcode) {

        // While a key is held keyLock stays 1, so a repeated or second press skips all handling
        // and only repaints.
        if (keyLock == 0) {
            keyLock = 1;
            // handling the key presses in game play mode
            if (page == PAGE_GAMEDATA) {
                // the cursor only moves while the game is running
                if (gboard.gameState == GoolieBoard.PLAYING) {
                    // Up, 2 or code -1 increases cursorY, down, 8 or code -2 decreases it; cursorY
                    // stops at curNumCellsY − 2 and cursorX at curNumCellsX − 1.
                    if (kcode == getKeyCode(UP) || kcode == KEY_NUM2 || kcode == -1) {
                        if (gboard.cursorY < gboard.curNumCellsY - 2) {
                            gboard.cursorY++;
                        }
                    } else if (kcode == KEY_NUM8 || kcode == getKeyCode(DOWN) || kcode == -2) {
                        if (gboard.cursorY > 0) {
                            gboard.cursorY--;
                        }
                    } else if (kcode == -4 || kcode == getKeyCode(RIGHT)) {
                        if (gboard.cursorX < gboard.curNumCellsX - 1) {
                            gboard.cursorX++;
                        }
                    }
                    // Left is tested in its own if, after the up/down/right chain.
                    if (kcode == -3 || kcode == getKeyCode(LEFT)) {
                        if (gboard.cursorX > 0) {
                            gboard.cursorX--;
                        }
                    }
                }
                // Calling the key pressed method of goolieBoard class
                gboard.keyPressed(kcode);
                repaint();
                // Returning skips the branches below, which handle only the menu and information
                // pages.
                return;
            }

            // The back key restores the selection to the item that opened the page and picks
            // scroll so that item is in the four-row window. About is item 5 in the main menu,
            // shown with scroll 2 (rows 2 to 5), and item 6 in the in-game menu, shown with scroll
            // 3.
            if (kcode == -7) {


                switch (page) {
                    case PAGE_CREDITS:
                        if(continueMenu) {
                            scroll=3;
                            selRectPos=6;
                        }
                        else {
                            scroll=2;
                            selRectPos=5;
                        }

                        page = continueMenu?PAGE_SUBMENUGAME:PAGE_MENU;
                        // The text array is released on leaving; readAbout fills it again on the
                        // next visit.
                        abtTextarr = null;
                        break;

                    case PAGE_CONTROLS:
                        // selRectPos was not changed on the controls page, so the menu comes back
                        // with Game controls still selected, and with scroll 0 its row (2 or 3) is
                        // visible.
                        scroll = 0;
                        page = continueMenu?PAGE_SUBMENUGAME:PAGE_MENU;
                        break;

                    case PAGE_HIGHSCORES:
                        if(continueMenu) {
                            scroll=1;
                            selRectPos=4;
                        }
                        else {
                            scroll=0;
                            selRectPos=3;
                        }
                        page = continueMenu?PAGE_SUBMENUGAME:PAGE_MENU;
                        break;

                    case PAGE_GAMEPLAY:
                        if(continueMenu) {
                            scroll=0;
                            selRectPos=2;
                        }
                        else {
                            scroll=0;
                            selRectPos=1;
                        }
                        page = continueMenu?PAGE_SUBMENUGAME:PAGE_MENU;
                        // Released like the about text; readHelp refills it before the help page
                        // is shown again.
                        helpTextarr = null;
                        break;

                }
            } else if (kcode == -6 || kcode == KEY_NUM5) {


                switch (page) {

                    case PAGE_TITLE:
                        // Leaving the title drops the references to the logo canvas and the title
                        // image.
                        if (titleAniDone) {
                            parent.logocanvas = null;
                            page = PAGE_MENU;
                            parent.titlebg = null;
                        }
                        break;

                    case PAGE_MENU:

                        switch (selRectPos)
                        {
                            // Main menu indices follow its drawn order: 0 New game through 6 Exit.
                            case 0:
                                System.out.println("New game clicked..");
                                // The board is reset, set running and given the current time as
                                // lastEventTime before the page switches to the game.
                                gboard.resetGame();
                                gboard.gameState = GoolieBoard.PLAYING;
                                gboard.lastEventTime=System.currentTimeMillis();
                                page = PAGE_GAMEDATA;
                                break;
                            case 1:
                                scroll = 0;
                                helppage = 0;
                                // readHelp runs before page changes, so the first paint of the
                                // help page finds the array filled.
                                readHelp();
                                page = PAGE_GAMEPLAY;
                                break;
                            case 2:
                                scroll = 0;
                                controlpage = 0;
                                page = PAGE_CONTROLS;
                                break;
                            case 3:
                                scroll = 0;
                                if (Goolie.sndEnable)
                                    SoundPlayer.playHall();
                                page = PAGE_HIGHSCORES;
                                break;
                            case 4:
                                scroll = 0;
                                // The settings page uses selRectPos 0 to 2, so the menu index is
                                // replaced by the first settings row.
                                selRectPos = 0;
                                page = PAGE_SETTINGS;
                                break;
                            case 5: {
                                scroll = 0;
                                cpage = 0;
                                readAbout();
                                page = PAGE_CREDITS;
                            }
                            break;
                            case 6: {
                                this.parent.exitMIDlet();
                            }
                        }

                        break;
                    case PAGE_SETTINGS:
                        switch (selRectPos) {
                            // Menu returns to the menu that opened Settings, with Settings (main
                            // index 4, in-game index 5) selected and scroll set so that row is in
                            // view.
                            case 2:
                                if(continueMenu) {
                                    scroll=2;
                                    selRectPos=5;
                                }
                                else {
                                    scroll=1;
                                    selRectPos=4;
                                }
                                page = continueMenu?PAGE_SUBMENUGAME:PAGE_MENU;
                                break;
                            case 1: {

                                //Reset High SCores
                                this.parent.gdm.resetHighScores();
                                page = PAGE_HIGHSCORES;
                                break;
                            }
                            case 0: {
                                // Toggles sound and stores 1 or 0 through saveSettings; the page
                                // stays on Settings and the next paint shows the new ON/OFF text.
                                Goolie.sndEnable = !Goolie.sndEnable;
                                int sndSetting = Goolie.sndEnable ? 1 : 0;
                                parent.gdm.saveSettings(sndSetting);

                            }
                            break;
                        }
                        break;

                    case PAGE_SUBMENUGAME:

                        // In-game menu indices are one higher than the main menu's because
                        // Continue is item 0.
                        switch (selRectPos)
                        {
                            case 0:
                                // continue the paused game, or the level-up banner it was on
                                if (gboard.gameState != GoolieBoard.LEVEL_UP)
                                    gboard.gameState = GoolieBoard.PLAYING;
                                gboard.lastEventTime=System.currentTimeMillis();
                                page = PAGE_GAMEDATA;
                                break;
                            case 1:
                                System.out.println("New game clicked..");
                                gboard.resetGame();
                                gboard.gameState = GoolieBoard.PLAYING;
                                gboard.lastEventTime=System.currentTimeMillis();
                                page = PAGE_GAMEDATA;
                                break;
                            case 2:
                                scroll = 0;
                                helppage = 0;
                                readHelp();
                                page = PAGE_GAMEPLAY;
                                break;
                            case 3:
                                scroll = 0;
                                page = PAGE_CONTROLS;
                                break;
                            case 4:
                                scroll = 0;
                                if (Goolie.sndEnable)
                                    SoundPlayer.playHall();
                                page = PAGE_HIGHSCORES;
                                break;
                            case 5:
                                scroll = 0;
                                selRectPos = 0;
                                page = PAGE_SETTINGS;
                                break;
                            case 6:
                            {
                                scroll = 0;
                                cpage = 0;
                                readAbout();
                                page = PAGE_CREDITS;
                            }
                            break;
                            case 7:
                            {
                                this.parent.exitMIDlet();
                            }

                            }

                        break;


                }
            } else if (kcode == getKeyCode(UP) || kcode == KEY_NUM2 || kcode == -1) {


                // Up on the title page opens the menu directly, without the reference clearing
                // that the select key does.
                if (page == PAGE_TITLE) {
                    page = PAGE_MENU;
                } else if (page == PAGE_CONTROLS) {
                    // Text pages scroll up one row and stop at 0.
                    scroll--;
                    if (scroll <= 0) scroll = 0;

                } else if (page == PAGE_HIGHSCORES) {
                    scroll--;
                    if (scroll <= 0) {
                        scroll = 0;
                    }
                } else if (page == PAGE_GAMEPLAY) {
                    scroll--;
                    if (scroll <= 0) {
                        scroll = 0;
                    }
                } else if (page == PAGE_CREDITS) {

                    scroll--;
                    if (scroll <= 0) {
                        scroll = 0;
                    }
                } else if (page == PAGE_SETTINGS) {

                    // Settings selection wraps: up from row 0 goes to row 2.
                    selRectPos --;
                    if(selRectPos < 0)
                        selRectPos = 2;
                }else if(page == PAGE_MENU) {
                    // Scroll follows the selection only above row 3 so the selected row stays in
                    // the window: from selRectPos 3 with scroll 3, up gives selRectPos 2 and
                    // scroll 2 (rows 2 to 5). Up from item 0 wraps to Exit (6) with scroll 3,
                    // showing rows 3 to 6.
                    selRectPos --;
                    if(selRectPos < 3)
                        scroll --;
                    if(selRectPos < 0) {
                        selRectPos = 6;
                        scroll = 3;
                    }
                    if(scroll < 0)
                        scroll = 0;
                }else if(page == PAGE_SUBMENUGAME) {
                    // Same rule for eight items: scroll drops once the selection goes below 4, and
                    // up from Continue wraps to Exit (7) with scroll 4, showing rows 4 to 7.
                    selRectPos --;
                    if(selRectPos < 4)
                        scroll --;
                    if(selRectPos < 0) {
                        selRectPos = 7;
                        scroll = 4;
                    }
                    if(scroll < 0)
                        scroll = 0;
                }

            } else if (kcode == KEY_NUM8 || kcode == getKeyCode(DOWN) || kcode == -2) {


                if (page == PAGE_CONTROLS) {

                    // Each text page has its own maximum scroll: 12 for controls, 4 for high
                    // scores, 30 for help, 7 for about.
                    scroll++;
                    if (scroll >= 12) scroll = 12;


                }
                if (page == PAGE_HIGHSCORES) {
                    scroll++;
                    if (scroll >= 4) {
                        scroll = 4;
                    }
                }
                if (page == PAGE_GAMEPLAY) {
                    scroll++;
                    if (scroll >= 30) {
                        scroll = 30;
                    }
                }
                if (page == PAGE_CREDITS) {
                    scroll++;
                    if (scroll >= 7) {
                        scroll = 7;
                    }
                } else if (page == PAGE_SETTINGS) {
                    // Settings selection wraps: down from row 2 goes to row 0.
                    selRectPos ++;
                    if(selRectPos > 2)
                        selRectPos = 0;

                }else if(page == PAGE_MENU) {
                    // Once the selection reaches row 4 each further step scrolls one row, capped
                    // at 3: from selRectPos 3 with scroll 0, down gives selRectPos 4 and scroll 1
                    // (rows 1 to 4). Down from Exit wraps to row 0 with scroll 0.
                    selRectPos ++;
                    if(selRectPos >= 4)
                        scroll ++;
                    if(selRectPos >= 7) {
                        selRectPos = 0;
                        scroll = 0;
                    }
                    if(scroll >= 3)
                        scroll = 3;
                }else if(page == PAGE_SUBMENUGAME) {
                    // Scroll rises with each step from row 4 on; going down from row 0 to row 7
                    // ends at scroll 4, and down from Exit wraps to row 0 with scroll 0.
                    selRectPos ++;
                    if(selRectPos >= 4)
                        scroll ++;
                    if(selRectPos >= TOTAL_MENU_ITEMS) {
                        selRectPos = 0;
                        scroll = 0;
                    }
                }

            }
        }
        // Repaints after every key, including presses skipped by the key lock.
        this.repaint();
    }

    /******************************************************************************************************************
     * Releases the key lock so that the next key press is handled.
     ******************************************************************************************************************/

    protected void keyReleased(int kcode) {
        // Clearing the lock lets the next keyPressed be handled.
        if (keyLock == 1) {
            keyLock = 0;
        }
    }

	/*
		  Passes repeated key events on to keyPressed
	  		 */

    protected void keyRepeated(int kcode) {
        // Repeats are passed on only where the platform reports repeat events; while the key is
        // still held the lock in keyPressed makes them repaint only.
        if (hasRepeatEvents()) {
            keyPressed(kcode);
        }
    }

    /**
     * Repaints whenever the canvas becomes visible again.
     */
    protected void showNotify() {
        repaint();
    }

	/*
			 Pauses a running game when the canvas is hidden
	  		 */

    protected void hideNotify() {
        // pauses the game if the game is active and shows the in-game menu
        if(page == PAGE_GAMEDATA) {
            // An interrupted game lands on the in-game menu, and continueMenu from then on routes
            // back keys to that menu.
            page = PAGE_SUBMENUGAME;
            continueMenu=true;
            this.repaint();
            this.serviceRepaints();
        }
        // Every other page is repainted as well and serviceRepaints waits for the paint to finish.
        this.repaint();
        this.serviceRepaints();
    }

    // moves rows outside the visible text area off the screen
    private int calculateYCorrection(int pos) {
        // Any y outside 8 to 45 becomes −20, which puts the row's top 20 px above the screen: 8 +
        // 10 × (0 − 1) = −2 gives −20, 48 gives −20, 38 stays 38.
        if(pos < 8)
            return -20;
        if (pos > 45)
            return -20;
        return pos;

    }
    /**
     * Same as the one-argument form but with the lower bound raised by extraTop; DrawControls
     * passes 5, so rows above 13 are hidden.
     */
    private int calculateYCorrection(int pos, int extraTop) {
        if(pos < 8+extraTop)
            return -20;
        if (pos > 45)
            return -20;
        return pos;

    }
}
