/*
 * Calls the game's rules directly on its own MainGame, board and high score manager, checking what
 * each call leaves behind, with no keys pressed. Cells are blocks[x][y], with new rows entering at
 * y 0. Empty cells are 0, colours are small values, and 100 marks a popped cell until
 * cleanupDropped removes it. Every test starts from an empty level 1 in the PLAYING state. The
 * table tests reset and save the stored high scores.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules under the jobs, worked on the running game's own board and table while its canvas
 * shows the menu, so no timer step interferes.
 */
public class GameRulesTest {

    static Goolie game;
    static GoolieBoard board;
    static MainGame rules;

    @BeforeClass
    public static void startAtTheMenu() throws Exception {
        game = Emulator.startToTitle();
        board = game.canvas.gboard;
        rules = board.game;
        Emulator.press(Emulator.LEFT_SOFT);
    }

    /** Level 1 with an empty board and pending row, score 0. */
    @Before
    public void emptyLevelOne() {
        rules.setupNewLevel(1);
        for (byte[] column : rules.blocks) {
            Arrays.fill(column, MainGame.EMPTY);
        }
        rules.score = 0;
        // step can leave the state as GAMEOVER or LEVEL_UP, so each test sets PLAYING again.
        board.gameState = GoolieBoard.PLAYING;
    }

    /**
     * Fills the column from y 0. Later cells stay 0, so column() with no arguments is an empty
     * column.
     */
    static byte[] column(int... cells) {
        byte[] column = new byte[MainGame.BLOCKS_Y];
        for (int i = 0; i < cells.length; i++) {
            column[i] = (byte) cells[i];
        }
        return column;
    }

    @Test
    public void onlyGroupsOfThreeOrMoreOfOneColourPopAndTensEarnABonus() {
        // A pair of colour 2 under a 3 is too small to pop. action returns false and changes
        // nothing.
        rules.blocks[0] = column(2, 2, 3);
        assertFalse(rules.action(0, 0));
        assertArrayEquals(column(2, 2, 3), rules.blocks[0]);
        assertEquals(0, rules.score);

        // The 2 at column 1, row 1 is a side neighbour of the pair, which makes three.
        rules.blocks[1][1] = 2;
        assertTrue(rules.action(0, 0));
        assertArrayEquals(column(100, 100, 3), rules.blocks[0]);
        assertEquals(100, rules.blocks[1][1]);
        assertEquals(3, rules.score);

        emptyLevelOne();
        rules.blocks[5] = column(1, 1, 1, 1, 1, 1, 1, 1, 1);
        rules.blocks[6][0] = 1;
        assertTrue(rules.action(5, 8));
        // Ten blocks: 10 points and a bonus of (10 * 3 / 2) * (3 colours - 2) = 15.
        assertEquals(25, rules.score);
        assertEquals(15, board.bonus);
    }

    @Test
    public void bombsPopTheBlocksOfTheirSquareClippedAtTheEdge() {
        assertFalse(rules.action(5, 4));

        // The 3 by 3 square around the bomb at (5,1) spans columns 4 to 6, rows 0 to 2. It holds 3
        // + 2 + 1 = 6 blocks, the bomb counted, so the score is 6. Column 7 and the 2 at column 4,
        // row 3 lie outside it.
        rules.blocks[4] = column(2, 2, 2, 2);
        rules.blocks[5] = column(1, MainGame.BOMB9);
        rules.blocks[6] = column(3);
        rules.blocks[7] = column(1);
        assertTrue(rules.action(5, 1));
        assertEquals(6, rules.score);
        assertArrayEquals(column(100, 100, 100, 2), rules.blocks[4]);
        assertArrayEquals(column(100, 100), rules.blocks[5]);
        assertArrayEquals(column(100), rules.blocks[6]);
        assertArrayEquals(column(1), rules.blocks[7]);

        emptyLevelOne();
        for (int x = 0; x <= 3; x++) {
            Arrays.fill(rules.blocks[x], (byte) 1);
        }
        // The 5 by 5 square around (0,4) is clipped to columns 0 to 2 and rows 2 to 6. That is 15
        // full cells: 15 points.
        rules.blocks[0][4] = MainGame.BOMB25;
        assertTrue(rules.action(0, 4));
        assertEquals(15, rules.score);
    }

    @Test
    public void drawingTheBoardKeepsTheEighthColourOfTheLastLevels() {
        rules.blocks[3] = column(MainGame.MAX_COLORS, 1);
        board.drawBoard(Image.createImage(96, 65).getGraphics());
        assertArrayEquals(column(MainGame.MAX_COLORS, 1), rules.blocks[3]);
    }

    @Test
    public void droppedBlocksAreSqueezedOutAndColumnsMoveToTheCentre() {
        // The 100 is squeezed out and the 3 drops into its place. The 4 above the empty cell stays
        // at y 4.
        byte[] cells = column(2, 100, 3, 0, 4);
        rules.compressColumn(cells);
        assertArrayEquals(column(2, 3, 0, 0, 4), cells);

        rules.blocks[0] = column(100, 5);
        rules.blocks[2] = column(MainGame.BOMB9, 1);
        rules.blocks[13] = column(6);
        rules.blocks[10] = column(100, 100);
        // Column 0 loses its 100 and column 10 empties. The remaining columns, 0, 2 and 13, move
        // side by side into columns 5 to 7, keeping their left-to-right order.
        rules.cleanupDropped();
        assertArrayEquals(column(MainGame.BOMB9, 1), rules.blocks[6]);
        assertArrayEquals(column(5), rules.blocks[5]);
        assertArrayEquals(column(6), rules.blocks[7]);
        for (int x : new int[] {0, 2, 4, 8, 10, 13}) {
            assertArrayEquals(column(), rules.blocks[x]);
        }
    }

    @Test
    public void aFullPendingRowRisesAndAFullBoardEndsTheGame() {
        rules.blocks[2] = column(3);
        // Each step adds one block to the pending row, so it is full after BLOCKS_X steps.
        for (int i = 0; i < MainGame.BLOCKS_X; i++) {
            rules.step();
        }
        assertEquals(MainGame.BLOCKS_X, rules.numNewBlocks);
        byte[] pending = rules.newBlocks.clone();
        // The next step lifts every column by one and puts each pending block at y 0. It also
        // empties the pending row and leaves 14 rows to the next level.
        rules.step();
        for (int x = 0; x < MainGame.BLOCKS_X; x++) {
            assertEquals(pending[x], rules.blocks[x][0]);
        }
        assertEquals(3, rules.blocks[2][1]);
        assertArrayEquals(new byte[MainGame.BLOCKS_X], rules.newBlocks);
        assertEquals(14, rules.getNumActivatedNewLeftToNextLevel());

        // This rise would push the block into the top row, so the game ends instead and the board
        // stays as it was.
        rules.blocks[0][MainGame.BLOCKS_Y - 2] = 1;
        rules.fillNewBlocksNow();
        rules.step();
        assertEquals(GoolieBoard.GAMEOVER, board.gameState);
        assertEquals(1, rules.blocks[0][MainGame.BLOCKS_Y - 2]);
        assertEquals(0, rules.blocks[0][MainGame.BLOCKS_Y - 1]);
    }

    @Test
    public void theRowAfterTheLastCompletesTheLevelWithAHeightBonus() {
        rules.numActivatedNewLeftToNextLevel = 0;
        rules.blocks[4][0] = 1;
        rules.fillNewBlocksNow();
        rules.step();
        // The top block is now at height 1: 200 * (0 + 10) / 14 - 1 = 141.
        assertEquals(141, rules.score);
        assertEquals(GoolieBoard.LEVEL_UP, board.gameState);
        assertEquals(2, board.newLevel);

        // The banner lasts 20 updates: after 19 it is still shown, and the 20th starts level 2
        // with a step delay of 400.
        for (int i = 1; i < 20; i++) {
            board.updateWorld(null);
        }
        assertEquals(GoolieBoard.LEVEL_UP, board.gameState);
        board.updateWorld(null);
        assertEquals(GoolieBoard.PLAYING, board.gameState);
        assertEquals(2, rules.getLevel());
        assertEquals(400, board.stepDelay);
    }

    @Test
    public void newScoresAreRankedTiesFirstZeroAndTooLowNot() {
        GameDataManager table = game.gdm;
        table.resetHighScores();
        // A tie goes above the older equal score: the level-2 50 takes index 0. A 0 is not ranked
        // even in an empty table.
        assertTrue(table.processNewScore(50, 1));
        assertTrue(table.processNewScore(50, 2));
        assertEquals(0, table.newHighScoreIndex);
        assertArrayEquals(new byte[] {2, 1, 0, 0, 0}, table.highScoreLevel);
        assertFalse(table.processNewScore(0, 3));

        for (int score : new int[] {100, 90, 80}) {
            table.processNewScore(score, 1);
        }
        assertArrayEquals(new int[] {100, 90, 80, 50, 50}, table.highScores);
        // The lowest kept score is 50, so 49 is refused. 60 goes in at index 3, and the last 50
        // falls off.
        assertFalse(table.processNewScore(49, 1));
        assertTrue(table.processNewScore(60, 1));
        assertEquals(3, table.newHighScoreIndex);
        assertArrayEquals(new int[] {100, 90, 80, 60, 50}, table.highScores);
    }

    @Test
    public void theSavedTableKeepsTheScoresANewOnePushesDown() {
        GameDataManager table = game.gdm;
        table.resetHighScores();
        String[][] games = {{"A|A", "100"}, {"BBB", "50"}, {"CCC", "80"}};
        // Each score is ranked, then saved under its name. 80 arrives last and pushes the 50 and
        // its name down to third place.
        for (String[] played : games) {
            table.processNewScore(Integer.parseInt(played[1]), 1);
            table.nameStr = played[0];
            table.saveRecords();
        }
        GameDataManager reloaded = new GameDataManager(game);
        // The separator in a name is stored as a space, so the record still reads back.
        assertArrayEquals(new String[] {"A A", "CCC", "BBB", "***", "***"}, reloaded.highScoreNames);
        assertArrayEquals(new int[] {100, 80, 50, 0, 0}, reloaded.highScores);
        assertArrayEquals(new byte[] {1, 1, 1, 0, 0}, reloaded.highScoreLevel);
    }
}
