/*
 * Base of the game's dialogs: it keeps the Display that shows the dialog and the listener, and
 * tells the listener which button closed the dialog.
 */
import javax.microedition.lcdui.Display;

public abstract class Dialog {

    protected Display display;

    private DialogListener listener;

    protected Dialog(Display display) {
        this.display = display;
    }

    public void setDialogListener(DialogListener listener) {
        this.listener = listener;
    }

    /**
     * Button 0 is the confirming one; the listener decides what each button does.
     */
    protected void dismiss(int button) {
        listener.dialogDismissed(this, button);
    }
}
