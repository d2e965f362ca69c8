/*
 * Holds the state and rules of a block-popping game on a 14 by 9 grid stored as columns,
 * blocks[x][y], where new rows enter at index 0 and push each column toward higher y. A tap goes
 * through action, which marks a region in visited by a flood fill or a bomb square, scores it and
 * turns the marked cells into DROPPED; cleanupDropped then squeezes those out of each column and
 * pulls non-empty columns toward the center. step is called repeatedly with getDelay as the pause,
 * filling the pending newBlocks row one cell per call and pushing it into the grid once full.
 * Level settings come from per-level tables indexed by level, and the SwitchDisplayable callback
 * is told of bonuses, completed levels and game over.
 */
import java.util.Random;

public class MainGame {
  private Random rand;
  int score; // player score
  int level; // level 0 == level 1
  int numActivatedNewLeftToNextLevel; // number of rows left to activate until the next level is reached

  int numActiveColors; // number of active colors

  int neighborsRequired = 3; // number of neighbors that must be linked in order to be popped.

  /****************************************************************************/
  /**                                 LEVELS [1-22]                          **/
  /****************************************************************************/
  // --------------------- Level setup --------------------------------------
  // Here you can change the number of activated new blocks  to  up the speed
  //-------------------------------------------------------------------------

  /**
   * Highest color value a block can have.
   */
  public static final int MAX_COLORS = 8;
  // Number of colors used when creating new blocks.
  private static final byte[] TOTAL_ACTIVE_COLORS_IN_LEVEL = {3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 6, 6, 7, 7, 7, 7, 8, 8, };
  /**
   * Number of rows to put in place when the level starts.
   */
  private static final byte[] TOTAL_START_ROWS_PER_LEVEL = {2, 2, 2, 3, 2, 2, 2, 3, 2, 2, 2, 3, 2, 2, 2, 3, 2, 2, 2, 3, 2, 3};
  /**
   * Total number of steps that have to be complete before a new level is reached.
   * A value of 4 means that 4 rows (of blocks) have to be activated.
   */
  private static final byte[] numActivateNewBlocksPerLevel = {15, 20, 25, 30, 20, 25, 30, 35, 20, 25, 30, 35, 20, 25, 30, 35, 20, 25, 30, 40, 50, 99};
  // time between steps in milli seconds.
  private static final int[] stepDelayPerLevel = {500, 400, 350, 300, 450, 400, 350, 300, 450, 400, 350, 300, 400, 350, 250, 200, 400, 300, 200, 150, 200, 100};
  // Bonus depending on height of topmost block
  private static final int[] LEVEL_HEIGHT_BONUS = {200, 200, 150, 100, 80, 70, 60, 50, 40, 35, 30, 25, 20, 15, 10, 5, 0,};

  // --------------------------------------------------------------------------

  /**
   * Special bomb that pops neighbors in a 5x5 square around it.
   */
  public final static byte BOMB25 = 100 + 25;
  /**
   * Special bomb that pops neighbors in a 3x3 square around it.
   */
  public final static byte BOMB9 = 100 + 9;
  /**
   * Blocks that already have been dropped and MUST be cleaned
   * up immediately.
   */
  public final static byte DROPPED = 100;
  /**
   * Constant for empty block.
   */
  public final static byte EMPTY = 0;

  /**
   * Number of blocks on x axis.
   */
  public static final int BLOCKS_X = 14;
  /**
   * Number of blocks on y axis.
   */
  public static final int BLOCKS_Y = 9;
  /**
   * Grid indexed [column][height]; each column is its own array, so cleanupDropped can move whole
   * columns by reference. Values 1..MAX_COLORS are colors, EMPTY is 0, and larger values are
   * DROPPED or bombs.
   */
  byte[][] blocks = new byte[BLOCKS_X][BLOCKS_Y];

  /**
   * Pending row shown before it enters the grid; only the first numNewBlocks entries are filled,
   * one per step.
   */
  byte[] newBlocks = new byte[BLOCKS_X];
  int numNewBlocks = 0;
  /**
   * Scratch marks shared by countNeighbors, the bomb methods and clearVisited; action leaves it
   * all false when it returns.
   */
  boolean[][] visited = new boolean[BLOCKS_X][BLOCKS_Y];

  SwitchDisplayable callback;

  public MainGame(SwitchDisplayable callback) {
    rand = new Random();
    this.callback = callback;
  }

  /**
   * Clear out any blocks marked as being visited in the blocks
   * array being used.
   * @param remove true if blocks should be removed.
   */
  public void clearVisited(boolean remove) {
    for (int x = 0; x < BLOCKS_X; x++) {
      for (int y = 0; y < BLOCKS_Y; y++) {
        if (visited[x][y]) {
          if (remove) {
            blocks[x][y] = DROPPED; // removed, to be cleaned up before processing rest of moves
          }
          // Marks are reset whether or not blocks were removed, so a failed match leaves nothing
          // behind for the next action.
          visited[x][y] = false;
        }
      }
    }
  }

  /**
   * Perform action at x,y if there are neighbors to be linked.
   * @return true if actions was performed.
   */
  public boolean action(int x, int y) {
    // Empty cells do nothing, bombs pop their square whatever the colors, and any other value
    // needs a same-color region of at least neighborsRequired cells.
    if (blocks[x][y] == EMPTY) {
      return false;
    } else if (blocks[x][y] == BOMB9) {
      score += bomb9(x, y);
      clearVisited(true);
      return true;
    } else if (blocks[x][y] == BOMB25) {
      score += bomb25(x, y);
      clearVisited(true);
      return true;
    }
    // normal hit
    int cnt = count(x, y);
    if (cnt >= neighborsRequired) {
       SoundPlayer.playShoot();
      score += cnt;
      // check if there is a bonus to be added.
      bonus(cnt);
      clearVisited(true);
      return true;
    } else {
      // Region too small: unmark without dropping so the blocks stay.
      clearVisited(false);
    }
    return false;
  }

  /**
   * Pop all neighbors in a 3x3 square.
   */
  private int bomb9(int x, int y) {
    // Marks each non-empty in-grid cell of the 3x3 square around x,y, skipping cells off the edge,
    // so a bomb in a corner counts at most 4 cells; the count becomes the points added. Cells
    // already marked are not counted twice.
    int c = 0;
    for (int i = x - 1; i <= x + 1; i++) {
      if (i < 0 || i >= BLOCKS_X) {
        continue;
      }
      for (int j = y - 1; j <= y + 1; j++) {
        if (j < 0 || j >= BLOCKS_Y) {
          continue;
        }
        // now we can remove the neighbor
        if (blocks[i][j] != EMPTY && !visited[i][j]) {
          visited[i][j] = true;
          c++;
        }
      }
    }
    return c;
  }

  /**
   * Pop all neighbors in a 5x5 square.
   */
  private int bomb25(int x, int y) {
    // Same as bomb9 with a reach of 2, so up to 25 cells; at an edge the square is clipped, e.g.
    // at x=0, y=4 only columns 0..2 are used, giving at most 15 cells.
    int c = 0;
    for (int i = x - 2; i <= x + 2; i++) {
      if (i < 0 || i >= BLOCKS_X) {
        continue;
      }
      for (int j = y - 2; j <= y + 2; j++) {
        if (j < 0 || j >= BLOCKS_Y) {
          continue;
        }
        // now we can remove the neighbor
        if (blocks[i][j] != EMPTY && !visited[i][j]) {
          visited[i][j] = true;
          c++;
        }
      }
    }
    return c;
  }

  /**
   * Calculate the bonus score for this level from the height
   * of the topmost block.
   * @return bonus points
   */
  int calcLevelBonus() {
    // Finds the highest y holding any block across all columns; the j >= y test skips rows below
    // the best found so far.
    int y = -1;
    for (int i = 0; i < BLOCKS_X; i++) {
      byte[] col = blocks[i];
      for (int j = 0; j < BLOCKS_Y; j++) {
        if (j >= y) {
          if (col[j] != EMPTY) {
            y = j;
          }
        }
      }
    }
    // Example: topmost block at y=2 on level 1 (level 0) gives 150 * 10 / 14 - 1 = 107 - 1 = 106
    // with integer division.
    return ((LEVEL_HEIGHT_BONUS[y] * (level + 10) / 14 - 1));
  }

  /**
   * Extra points only for groups of 10 or more, with c the number of full tens. Example: 23 blocks
   * with 5 active colors gives c=2, then (23 * 4 / 2) * 3 = 46 * 3 = 138, added to the score and
   * reported through the callback.
   */
  void bonus(int cnt) {
    int c = cnt / 10;
    // bonus
    if (c > 0) {
      int bonus = (cnt * (c + 2) / 2) * (numActiveColors - 2);
      score += bonus;
      callback.bonus(bonus);
    }
  }

  /**
   * Flood fill from x,y using the color found at that cell.
   */
  private int count(int x, int y) {
    return countNeighbors(x, y, blocks[x][y]);
  }

  /**
   * Move through all neighbors to see if there are any "links".
   *
   * It uses a boolean array the same size as the blocks array.
   * @return number of links found.
   */
  private int countNeighbors(int x, int y, byte block) {
    // Recursive four-way flood fill: a cell counts when it first matches, and visited stops
    // revisits so each cell of the region adds exactly 1.
    if (visited[x][y]) {
      return 0; // no match
    }
    if (blocks[x][y] == block) {
      visited[x][y] = true; // remember that we have "linked" this cell
      int cnt = 1;
      if (x - 1 >= 0) {
        cnt += countNeighbors(x - 1, y, block);
      }
      if (x + 1 < BLOCKS_X) {
        cnt += countNeighbors(x + 1, y, block);
      }
      if (y - 1 >= 0) {
        cnt += countNeighbors(x, y - 1, block);
      }
      if (y + 1 < BLOCKS_Y) {
        cnt += countNeighbors(x, y + 1, block);
      }
      return cnt;
    } else {
      return 0;
    }
  }

  /**
   * Clean up all blocks that have DROPPED status and close the gaps
   * left by empty columns towards the center.
   */
  public void cleanupDropped() {
    // With BLOCKS_X 14, centX is 6: columns 0..6 pack toward 6 and columns 7..13 pack toward 7.
    int centX = (BLOCKS_X / 2) - 1;
    for(int x = 0;x<BLOCKS_X;x++){
        // Columns are compressed first so a column whose blocks were all dropped starts with EMPTY
        // at index 0.
        compressColumn(blocks[x]);
    }

    // go leftwards
    int j = centX;
    int k = j;
    while (j >= 0) {
      // check for empty column
      if (blocks[j][0] == EMPTY || blocks[j][0] == DROPPED) {
        j--;
      } else {
        // Copies the column reference inward; k trails j, so a column only ever moves toward the
        // center.
        blocks[k] = blocks[j];
        k--;
        j--;
      }
    }
    // Slots between the last kept column and the outer edge get fresh arrays, since their old
    // references may now also sit in a moved column.
    while (k > j) {
      blocks[k] = new byte[BLOCKS_Y];
      k--;
    }



    //go rightwards
    j = centX + 1;
    // Mirror of the left pass, packing columns 7..13 toward 7.
    k = j;
    while (j < BLOCKS_X) {
      // check for empty column
      if (blocks[j][0] == EMPTY || blocks[j][0] == DROPPED) {
        j++;
      } else {
        blocks[k] = blocks[j];
        k++;
        j++;
      }
    }
    while (k < j) {
      blocks[k] = new byte[BLOCKS_Y];
      k++;
    }
  }

  /**
   * Remove all blocks marked DROPPED in this column.
   * @param column
   */
  void compressColumn(byte[] column) {
    int i =0;
    // c is the write index and i the read index; the scan stops at the first EMPTY, since blocks
    // sit contiguously from index 0.
    int c = 0;
    while (i < BLOCKS_Y && column[i] != EMPTY) {
      if (column[i] == DROPPED) {
        i++;
      } else {
        column[c] = column[i];
        i++;
        c++;
      }
    }
    // Clears the slots freed by skipped DROPPED cells, e.g. [2,100,3,0] becomes [2,3,0,0].
    while (c < i) {
      column[c] = EMPTY;
      c++;
    }
  }

  /**
   * Completes the pending row at once; the next step then pushes it into the grid.
   */
  public void fillNewBlocksNow() {
    while (numNewBlocks < BLOCKS_X) {
      newBlocks[numNewBlocks] = getRandomBlock();
      numNewBlocks++;
    }
  }

  /**
   * One tick: add one pending block, or push the row in once all 14 are pending, so a row enters
   * on every 15th call.
   */
  public void step() {
    if (numNewBlocks >= BLOCKS_X) {
      activateNewBlocks();
       SoundPlayer.playBomb();
    } else {
      newBlocks[numNewBlocks] = getRandomBlock();
      numNewBlocks++;
    }
  }

  private void activateNewBlocks() {
    // Checked before shifting: a block at index BLOCKS_Y-2 ends the game, so the shift never fills
    // the top index.
    for (int i = 0; i < BLOCKS_X; i++) {
      if (blocks[i][BLOCKS_Y - 2] != EMPTY) {
        callback.gameOver(); //GAME OVER, WE HAVE NO MORE ROOM.
        return;
      }
    }
    for (int i = 0; i < BLOCKS_X; i++) {
      byte[] b = blocks[i];
      // Shifts each column up by one, from the top down so no value is overwritten before it is
      // copied.
      for (int j = BLOCKS_Y - 1; j > 0; j--) {
        b[j] = b[j - 1];
      }
      b[0] = newBlocks[i];
      newBlocks[i] = EMPTY;
      numNewBlocks = 0;
    }
    // The level completes on the activation after the counter reaches 0, e.g. with 15 on level 1
    // the 16th row triggers levelCompleted.
    if (numActivatedNewLeftToNextLevel <= 0) {
      int bonus = calcLevelBonus();
      score += bonus;

      callback.levelCompleted(getLevel(), bonus);
    } else {
      numActivatedNewLeftToNextLevel--;
    }
  }

  private byte getRandomBlock() {
    // v falls in 0..9999: about 10 in 10000 give BOMB25, 25 in 10000 give BOMB9, and the rest a
    // color 1..numActiveColors taken from the same r.
    int r = Math.abs(rand.nextInt());
    int v = r % 10000;
    if (v < 10) {
      return BOMB25;
    } else if (v < 35) {
      return BOMB9;
    }
    return (byte) (1 + r % numActiveColors);
  }

  /**
   * Setup a new level and reset all blocks etc.
   * @param l new level number (starting at 1)
   */
  public void setupNewLevel(int l) {
    // Callers use 1-based levels and the tables 0-based ones; l must be within 1..22, the table
    // length.
    level = l - 1;
    numActivatedNewLeftToNextLevel = numActivateNewBlocksPerLevel[level];
    numActiveColors = TOTAL_ACTIVE_COLORS_IN_LEVEL[level];
    numNewBlocks = 0;

    for (int i = 0; i < BLOCKS_X; i++) {
      byte[] b = blocks[i];
      // Fills the bottom rows for this level with random blocks, which may include bombs, then
      // clears the rest of each column and the pending row.
      for (int j = 0; j < TOTAL_START_ROWS_PER_LEVEL[level]; j++) {
        b[j] = getRandomBlock();
      }
      for (int j = TOTAL_START_ROWS_PER_LEVEL[level]; j < BLOCKS_Y; j++) {
        b[j] = EMPTY;
      }
      newBlocks[i] = EMPTY;
    }
    System.out.println("setup level done");
  }

  public int getLevel() {
    return level + 1;
  }

  public int getNumActivatedNewLeftToNextLevel() {
    return numActivatedNewLeftToNextLevel;
  }

  public int getScore() {
    return score;
  }

  public byte[][] getBlocks() {
    return blocks;
  }

  public byte[] getNewBlocks() {
    return newBlocks;
  }

  /**
   * Milliseconds between step calls for the current level.
   */
  public int getDelay() {
    return stepDelayPerLevel[level];
  }

}
