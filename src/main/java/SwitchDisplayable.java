/**
 * Callbacks the game logic uses to report game over, completed levels and bonus points.
 */
public interface SwitchDisplayable {
  void gameOver();

  void activateNewBlocks(int index);

  void levelCompleted(int level, int bonus);

  void bonus(int points);
}
