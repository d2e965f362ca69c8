/*
 * A yes/no question on a plain form: the confirm command closes it with button 0, the cancel
 * command with button 1.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

public class ConfirmationDialog extends Dialog implements CommandListener {

    private Form form;
    private Command cmdYes;
    private Command cmdNo;

    public ConfirmationDialog(Display display, String question) {
        super(display);
        form = new Form("Confirm");
        form.append(question);
        cmdYes = new Command("Yes", Command.OK, 1);
        cmdNo = new Command("No", Command.CANCEL, 1);
        form.addCommand(cmdYes);
        form.addCommand(cmdNo);
        form.setCommandListener(this);
    }

    public void display() {
        display.setCurrent(form);
    }

    public void commandAction(Command c, Displayable s) {
        dismiss(c == cmdYes ? 0 : 1);
    }
}
