/*
 * A TimerTask that asks the Interface canvas to repaint each time the timer fires.
 */
import java.util.TimerTask;

/**
 * The GameTimer is used to cause events at a particular time.
 * In game, we mainly use this power to tell the user interface to redraw itself.
 **/
public class GameTimer extends TimerTask {

    private Interface mainScreen;

    /**
     * Constructor accepts a reference to our Interface class
     *
     * @param screen
     */
    public GameTimer(Interface screen) {
        mainScreen = screen;
    }


    /**
     * The run method of the class is the abstract method supplied by the TimerTask class.
     */
    public void run() {

        // Call the repaint() method on the mainScreen.
        // This method is a built in part of Canvas
        // and will call the paint() method of the custom class we build
        mainScreen.repaint();
        // On the game page, serviceRepaints makes the queued repaint finish before run returns,
        // instead of leaving it pending on the event queue.
        if (mainScreen.page == Interface.PAGE_GAMEDATA)
            mainScreen.serviceRepaints();
    }
}
