/**
 * Told by a Dialog which button closed it.
 */
public interface DialogListener {
    void dialogDismissed(Dialog d, int b);
}
