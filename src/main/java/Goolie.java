/*
 * The MIDlet entry point: it shows a logo canvas on start and builds the data manager, which loads
 * high scores and the sound setting, then later switches the display to the game's Interface
 * canvas. It also runs a form for entering a high-score name, which saves the name through
 * GameDataManager and returns to the canvas, and an exit confirmation dialog whose first button
 * quits.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Main MIDlet of the game.
 */
public class Goolie extends MIDlet implements CommandListener, DialogListener {

    private static Goolie instance = null;
    public Interface canvas;

    private ConfirmationDialog confirm;
    Image titlebg;


    public GameDataManager gdm;

    int startLevel = 1;

    LogoCanvas logocanvas = null;
    /**
     * Sound switch set by getSettings at startup; it is true unless the stored setting is 0.
     */
    static boolean sndEnable = true;

    /**************************** High Score */
    private Form nameEntry_FORM;
    TextField highScoreName_TF;

    private Command cmdBack;

    public Goolie() {
        instance = this;

        try {
            this.titlebg = Image.createImage("/title.png");
        } catch (Exception e) {
        }
        logocanvas = new LogoCanvas(this);
    }

    public void ShowForm() {
        nameEntry_FORM = new Form("    High Score    ");

        nameEntry_FORM.append("Please Enter Name");

        // Input is limited to three characters, the same width as the default "***" names.
        highScoreName_TF = new TextField("", "", 3, TextField.ANY);

        nameEntry_FORM.append(highScoreName_TF);

        cmdBack = new Command("Save", Command.BACK, 1);
        nameEntry_FORM.addCommand(cmdBack);
        nameEntry_FORM.setCommandListener(this);

        Display.getDisplay(this).setCurrent(nameEntry_FORM);
    }

    int tempvar = 0;

    public void commandAction(Command c, Displayable s) {

        if (c.getCommandType() == Command.BACK) {
            // While the board is PLAYING the form's command only returns it to state 1 and leaves
            // keyboard mode, without saving anything.
            if (canvas.gboard.gameState == GoolieBoard.PLAYING) {
                canvas.gboard.gameState = 1;
                GoolieBoard.keyboardmode = false;
            } else {
                // Otherwise the typed name is written to the slot chosen by processNewScore, and
                // the table is reloaded from the store before showing the canvas on the high-score
                // page.
                gdm.nameStr = highScoreName_TF.getString();
                gdm.saveRecords();
                gdm.GetRecords();

                Interface.continueMenu = false;

                // Dropping the form references lets the System.gc call below reclaim them;
                // ShowForm builds a new form each time.
                cmdBack = null;
                highScoreName_TF = null;
                nameEntry_FORM = null;

                Display.getDisplay(this).setCurrent(canvas);

                canvas.page = Interface.PAGE_HIGHSCORES;

            }
        }

        System.gc();
    }

    // impl of dialoglistener

    public void dialogDismissed(Dialog d, int b) {
        if (d == confirm) {
            // Button index 0 confirms the exit; any other button returns to the game canvas.
            if (b == 0) {
                destroyApp(true);
                notifyDestroyed();
            } else {
                Display.getDisplay(this).setCurrent(canvas);
            }
        }
    }

    // Called when we make the transition to this MIDlet from a sleep state, or when creating it
    protected void startApp() {
        Display.getDisplay(this).setCurrent(logocanvas);
        // getSettings also creates the settings store if it is missing, which saveSettings relies
        // on.
        gdm = new GameDataManager(this);
        gdm.getSettings();
    }

    public void CreateNewInterface() {
        // Must run before SetInterface, which shows this canvas.
        canvas = new Interface(this, (byte) 1);
    }

    public void SetInterface() {
        if (logocanvas != null) {
            LogoCanvas.loaderRunning = false;
        }
        Display.getDisplay(this).setCurrent(canvas);
        canvas.repaint();

        System.gc();
    }

    /**
     * Invoked to handle any logic that you need in order to clean up the midlet when it has
     * been terminated either by the user or the handset itself
     */
    protected void destroyApp(boolean unconditional) {
    }


    /**
     * Invoked whenever the midlet is temporarily paused by the handset
     */
    protected void pauseApp() {
    }

    /**
     * Exits the Midlet by putting up a confirmation dialog to exit to shell
     * */
    public void exitMIDlet() {
        confirm = new ConfirmationDialog(Display.getDisplay(this), "Do you want to exit?");

        confirm.setDialogListener(this);
        confirm.display();
    }
}
