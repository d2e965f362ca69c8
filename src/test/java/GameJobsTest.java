/*
 * Drives the running game with the emulator's keys and commands: from the main menu into each job,
 * checking the canvas page, selection and scroll, the board state and the stored tables. The class
 * setup starts the game once and opens the menu. Before each test the canvas is made current again
 * and its menu state is reset, so no test depends on where another stopped. Helpers open a menu
 * item, start and pause a game on an emptied board, or run a game into game over. All tests share
 * one game, and they change its stored high score table and sound switch.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.InputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The jobs a user reaches from the main menu, each started from New game at the top of it. */
public class GameJobsTest {

    static Goolie game;
    static Interface canvas;
    static GoolieBoard board;

    @BeforeClass
    public static void startAtTheMenu() throws Exception {
        game = Emulator.startToTitle();
        canvas = game.canvas;
        board = canvas.gboard;
        // The left soft key on the painted title opens the main menu; every test begins from
        // there.
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(Interface.PAGE_MENU, canvas.page);
    }

    @Before
    public void backToTheMenu() throws Exception {
        // A test may end on a Form, such as the name form or the exit question. The Form is
        // replaced, the queued events are let through, and the test waits until the emulator
        // reports the canvas.
        Display.getDisplay(game).setCurrent(canvas);
        Emulator.settle();
        Emulator.until("the canvas", () -> Emulator.display.getCurrent() == canvas);
        // The menu fields are set directly, not through keys, so each test starts with New game
        // selected at the top and the list unscrolled.
        canvas.page = Interface.PAGE_MENU;
        canvas.selRectPos = 0;
        canvas.scroll = 0;
        Interface.continueMenu = false;
        // A key whose release reached another screen (the name form, the question) leaves the
        // canvas's key lock set, and then the next press only unlocks it.
        canvas.keyLock = 0;
    }

    /** Moves the selection down to the main menu item and selects it with 5. */
    static void open(int item) throws Exception {
        // The moves are relative to the current selection, so item is the menu index only at
        // selection 0. For example, open(4) from 0 reaches Settings, but from 1 it reaches 5, the
        // credits.
        for (int i = 0; i < item; i++) {
            Emulator.press(Emulator.DOWN);
        }
        Emulator.press(Emulator.FIVE);
    }

    static void pressTimes(int key, int times) throws Exception {
        for (int i = 0; i < times; i++) {
            Emulator.press(key);
        }
    }

    /** Starts a new game and pauses it on an empty board. */
    static MainGame newPausedGame() throws Exception {
        open(0);
        assertEquals(Interface.PAGE_GAMEDATA, canvas.page);
        assertEquals(GoolieBoard.PLAYING, board.gameState);
        // The right soft key pauses. While the game is paused, no step adds blocks to the emptied
        // board or pending row.
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GoolieBoard.PAUSED, board.gameState);
        MainGame rules = board.game;
        for (byte[] column : rules.blocks) {
            Arrays.fill(column, MainGame.EMPTY);
        }
        // The pending row is cleared and its count zeroed together, so the game sees the row as
        // empty.
        Arrays.fill(rules.newBlocks, MainGame.EMPTY);
        rules.numNewBlocks = 0;
        return rules;
    }

    static String[] lines(String resource) throws Exception {
        try (InputStream in = GameJobsTest.class.getResourceAsStream(resource)) {
            String text = new String(in.readAllBytes());
            // Keeps one piece for each "~", so only text ended by a "~" counts as a line: "a~b~c"
            // gives {"a", "b"}. If split drops trailing empty pieces, copyOf pads their places
            // with null.
            return Arrays.copyOf(text.split("~"), text.length() - text.replace("~", "").length());
        }
    }

    /** Lets a paused game with the given score run into a full board. */
    static void endGame(int score) throws Exception {
        MainGame rules = newPausedGame();
        rules.score = score;
        // A block one below the top row, plus a full pending row, makes the next rise end the game
        // (see GameRulesTest). Unpausing lets that step run.
        rules.blocks[0][MainGame.BLOCKS_Y - 2] = 1;
        rules.fillNewBlocksNow();
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.until("game over", () -> board.gameState == GoolieBoard.GAMEOVER);
        // Leaving game over leads to the name form for a ranked score, and to the menu otherwise,
        // as the last game-over test checks.
        Emulator.press(Emulator.LEFT_SOFT);
    }

    @Test
    public void newGameMovesTheCursorAndFirePopsALinkedGroup() throws Exception {
        MainGame rules = newPausedGame();
        rules.blocks[3][0] = rules.blocks[3][1] = rules.blocks[3][2] = 1;
        Emulator.press(Emulator.RIGHT_SOFT);
        // Enough presses to reach the board's edge from anywhere. The cursor ends at column 0, row
        // 0, so three RIGHTs land on column 3, and UP then DOWN returns to row 0.
        pressTimes(Emulator.LEFT, MainGame.BLOCKS_X);
        pressTimes(Emulator.DOWN, MainGame.BLOCKS_Y);
        Emulator.press(Emulator.RIGHT, Emulator.RIGHT, Emulator.RIGHT, Emulator.UP, Emulator.DOWN);
        assertEquals(3, board.cursorX);
        assertEquals(0, board.cursorY);

        // The game is running, so the popped cells end up empty rather than marked 100, and each
        // block scores one point: 3.
        Emulator.press(Emulator.FIVE);
        assertEquals(3, rules.score);
        assertArrayEquals(new byte[MainGame.BLOCKS_Y], rules.blocks[3]);
    }

    @Test
    public void rightSoftKeyPausesAndTheInGameMenuContinues() throws Exception {
        open(0);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GoolieBoard.PAUSED, board.gameState);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(GoolieBoard.PLAYING, board.gameState);

        // The left soft key in a running game opens the in-game menu with Continue as its first
        // item, selected by 5.
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(Interface.PAGE_SUBMENUGAME, canvas.page);
        assertTrue(Interface.continueMenu);
        Emulator.press(Emulator.FIVE);
        assertEquals(Interface.PAGE_GAMEDATA, canvas.page);
        assertEquals(GoolieBoard.PLAYING, board.gameState);

        // Over the level-up banner, the menu and its Continue keep the banner, which then starts
        // the next level.
        MainGame rules = board.game;
        Emulator.press(Emulator.RIGHT_SOFT);
        // With no rows left in the level, the rising pending row completes it.
        rules.numActivatedNewLeftToNextLevel = 0;
        rules.fillNewBlocksNow();
        Emulator.press(Emulator.RIGHT_SOFT);
        Emulator.until("the level-up banner", () -> board.gameState == GoolieBoard.LEVEL_UP);
        Emulator.press(Emulator.LEFT_SOFT);
        assertEquals(GoolieBoard.LEVEL_UP, board.gameState);
        Emulator.press(Emulator.FIVE);
        Emulator.until("the next level", () -> board.gameState == GoolieBoard.PLAYING);
        assertEquals(2, rules.getLevel());
    }

    @Test
    public void helpAndAboutShowTheirTextsAndScroll() throws Exception {
        open(1);
        assertEquals(Interface.PAGE_GAMEPLAY, canvas.page);
        String[] help = lines("/help.txt");
        assertArrayEquals(help, Arrays.copyOf(canvas.helpTextarr, help.length));
        // The array holds the file's lines in order, then at least one unused null slot.
        assertNull(canvas.helpTextarr[help.length]);
        // Scrolling stops at 30 for the help text; 40 presses only prove the limit holds.
        pressTimes(Emulator.DOWN, 40);
        assertEquals(30, canvas.scroll);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(Interface.PAGE_MENU, canvas.page);
        // Going back leaves the selection on the item that was opened.
        assertEquals(1, canvas.selRectPos);

        open(4);
        assertEquals(Interface.PAGE_CREDITS, canvas.page);
        String[] about = lines("/about.txt");
        assertArrayEquals(about, Arrays.copyOf(canvas.abtTextarr, about.length));
        pressTimes(Emulator.DOWN, 10);
        assertEquals(7, canvas.scroll);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(Interface.PAGE_MENU, canvas.page);
        assertEquals(5, canvas.selRectPos);
    }

    @Test
    public void controlsPageScrollsAndGoesBack() throws Exception {
        open(2);
        assertEquals(Interface.PAGE_CONTROLS, canvas.page);
        // 15 downs stop at 12. 13 ups come back to 0 and stay there.
        pressTimes(Emulator.DOWN, 15);
        assertEquals(12, canvas.scroll);
        pressTimes(Emulator.UP, 13);
        assertEquals(0, canvas.scroll);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(Interface.PAGE_MENU, canvas.page);
        assertEquals(2, canvas.selRectPos);
    }

    @Test
    public void highScoresPageShowsTheStoredTable() throws Exception {
        // The table is reset, takes a 70-point level-2 score with its name, and is saved to the
        // in-memory record store. Reading it back through a new manager checks the stored records,
        // not only the game's copy.
        game.gdm.resetHighScores();
        game.gdm.processNewScore(70, 2);
        game.gdm.nameStr = "HSP";
        game.gdm.saveRecords();
        open(3);
        assertEquals(Interface.PAGE_HIGHSCORES, canvas.page);
        pressTimes(Emulator.DOWN, 6);
        assertEquals(4, canvas.scroll);

        GameDataManager stored = new GameDataManager(game);
        assertEquals("HSP", stored.highScoreNames[0]);
        assertArrayEquals(stored.highScoreNames, game.gdm.highScoreNames);
        assertArrayEquals(stored.highScoreLevel, game.gdm.highScoreLevel);
        assertArrayEquals(stored.highScores, game.gdm.highScores);
        Emulator.press(Emulator.RIGHT_SOFT);
        assertEquals(3, canvas.selRectPos);
    }

    @Test
    public void settingsStoreTheSoundSwitchAndResetTheScores() throws Exception {
        open(4);
        assertEquals(Interface.PAGE_SETTINGS, canvas.page);
        boolean before = Goolie.sndEnable;
        // 5 toggles sound twice, so the test leaves the switch as it found it. After each press,
        // the static is forced to the opposite value; only a fresh read of the stored settings can
        // restore it.
        for (boolean expected : new boolean[] {!before, before}) {
            Emulator.press(Emulator.FIVE);
            assertEquals(expected, Goolie.sndEnable);
            Goolie.sndEnable = !expected;
            new GameDataManager(game).getSettings();
            assertEquals(expected, Goolie.sndEnable);
        }

        // A saved score first, so the reset is seen to clear the stored records too. DOWN then 5
        // takes the second Settings item, which resets the table and shows it.
        game.gdm.processNewScore(40, 1);
        game.gdm.saveRecords();
        Emulator.press(Emulator.DOWN, Emulator.FIVE);
        assertEquals(Interface.PAGE_HIGHSCORES, canvas.page);
        GameDataManager stored = new GameDataManager(game);
        for (GameDataManager table : new GameDataManager[] {game.gdm, stored}) {
            assertArrayEquals(new int[5], table.highScores);
            assertArrayEquals(new String[] {"***", "***", "***", "***", "***"}, table.highScoreNames);
        }
    }

    @Test
    public void exitAsksAndItsCancelReturnsToTheCanvas() throws Exception {
        // Exit is item 6. Its question is a Form, and the test waits for it to become current
        // before choosing the cancel command.
        open(6);
        Emulator.until("the question", () -> Emulator.display.getCurrent() instanceof Form);
        Emulator.command(Command.CANCEL);
        assertSame(canvas, Emulator.display.getCurrent());
        assertEquals(Interface.PAGE_MENU, canvas.page);
    }

    @Test
    public void gameOverWithAHighScoreSavesTheNameAndWithoutReturnsToTheMenu() throws Exception {
        // After the reset, 80 ranks first and the game shows the name form.
        game.gdm.resetHighScores();
        endGame(80);
        Emulator.until("the name form", () -> Emulator.display.getCurrent() instanceof Form);
        // The name is set straight into the form's text field. Its BACK command stores the entry
        // and returns to the high scores page.
        game.highScoreName_TF.setString("ABC");
        Emulator.command(Command.BACK);
        assertSame(canvas, Emulator.display.getCurrent());
        assertEquals(Interface.PAGE_HIGHSCORES, canvas.page);
        assertEquals("ABC", game.gdm.highScoreNames[0]);
        assertEquals(80, game.gdm.highScores[0]);

        // Called directly, since the same test goes on. A score of 0 is never ranked, so game over
        // leads back to the menu with no name form.
        backToTheMenu();
        endGame(0);
        assertEquals(Interface.PAGE_MENU, canvas.page);
        assertSame(canvas, Emulator.display.getCurrent());
    }

    @Test
    public void hidingARunningGameOpensTheInGameMenu() throws Exception {
        open(0);
        // Another screen made current while a game runs, as an incoming call would be, hides the
        // canvas. The game then puts the canvas on its in-game menu with Continue.
        Display.getDisplay(game).setCurrent(new Form("call"));
        Emulator.until("the in-game menu", () -> canvas.page == Interface.PAGE_SUBMENUGAME);
        assertTrue(Interface.continueMenu);
    }
}
