import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The start of the game, in the order a user meets it: loading screen, title, main menu. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {

    @Test
    public void a_startShowsTheLoadingScreenThenTheTitle() throws Exception {
        Goolie game = Emulator.startToTitle();
        assertEquals(Interface.PAGE_TITLE, game.canvas.page);
        // Only the loading screen's paints fill the bar and mark the media loaded.
        assertEquals(Interface.totalMedia, Interface.loadedMedia);
        assertTrue(game.canvas.medialoaded);
    }

    @Test
    public void b_upOnTheTitleOpensTheMenuWhoseSelectionWraps() throws Exception {
        Interface canvas = Emulator.game.canvas;
        Emulator.press(Emulator.UP);
        assertEquals(Interface.PAGE_MENU, canvas.page);
        assertEquals(0, canvas.selRectPos);
        assertEquals(0, canvas.scroll);

        Emulator.press(Emulator.DOWN, Emulator.DOWN, Emulator.DOWN, Emulator.DOWN);
        assertEquals(4, canvas.selRectPos);
        assertEquals(1, canvas.scroll);
        Emulator.press(Emulator.DOWN, Emulator.DOWN, Emulator.DOWN);
        assertEquals(0, canvas.selRectPos);
        assertEquals(0, canvas.scroll);
        Emulator.press(Emulator.UP);
        assertEquals(6, canvas.selRectPos);
        assertEquals(3, canvas.scroll);
    }
}
