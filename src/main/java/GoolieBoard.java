/*
 * Runs the play screen of a block game on an MIDP canvas. It loads the block, digit and overlay
 * images, lays out a 14 by 9 grid plus one incoming row, and turns key presses into calls on a
 * MainGame that holds the blocks and the score. Each paint goes through paintBoard, which first
 * advances the world (buffered input, level-up countdown, timed game steps) and then redraws the
 * background, board, cursor, scoreboard and any state overlay. gameState ties these together:
 * keyPressed and public methods such as gameOver and levelCompleted change it, and both
 * updateWorld and repaintAll branch on it.
 */
import java.util.Random;
import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 *  Board to hold the goolie blocks
 *
 */
public class GoolieBoard implements SwitchDisplayable{
    private Goolie parent;

    MainGame game;

    /** number of cells horizontally */
    public byte curNumCellsX;

    /** number of cells vertically */
    public byte curNumCellsY;
    
    /**
     * newLevel is the level to start when the level-up banner ends, levelBonus is the bonus the
     * banner shows, and nextLevelShown counts the updateWorld calls left before that level starts.
     */
    int newLevel ;
    int levelBonus ;
    int nextLevelShown ;
    
    
    int bonus;
    int bonusShown;
    
    /** board is paused **/
    public static final byte PAUSED= 3;
    
    /** next level is being shown */
    public static final byte LEVEL_UP = 4;
    
    /** Game in progress **/
    public static final byte PLAYING  = 5;
    
    /** board is gameover */
    public static final byte GAMEOVER = 6;
    
    
    /** screen width in pixels */
    private short WIDTH;

    /** screen height in pixels */
    private short HEIGHT;

    /** where in the view we start drawing from */
    private short viewStartX;

    /** where in the view we start drawing from */
    private short viewStartY;

    /** view portal width in pixels */
    private short viewWidth;

    /** view portal height in pixels */
    private short viewHeight;

    /** board width in pixels */
    private short boardWidth;

    /** board height in pixels */
    private short boardHeight;

    /** where in the view we start drawing board from */
    private short boardStartX;

    /** where in the view we start drawing board from */
    private short boardStartY;

    /** end of the board area */
    private short boardEndX;

    /** end of the board area */
    private short boardEndY;

    /** goolie block width in pixels */
    private short cellWidth;

    /** goolie block height in pixels */
    private short cellHeight;

    /** scoreboard x position */
    private short scoreBoardStartX;

    /** scoreboard y position */
    private short scoreBoardStartY;

    /** scoreboard width in pixels */
    private short scoreBoardWidth;

    /** scoreboard height in pixels */
    private short scoreBoardHeight;

    /**
     * Our source of randomness
     */
    private Random rand;
    
    /**
     * font to use in the message box 
     **/
    private Font messageFont;
    
    /** image for each goolie block type */
    public Image[] blockImages;

    // image to show in dropping phase
    private Image droppedImage;
    
    // image to show scoreboard
    private Image scoreBoardImage;
    
    // image to show for bomb9 blocks
    private Image bomb9Image;
    
 // image to show for bomb25 blocks    
    private Image bomb25Image;
    
    // scoreboard icons
  	private Image Zero;
  	private Image One;
  	private Image Two;
  	private Image Three;
  	private Image Four;
  	private Image Five;
  	private Image Six;
  	private Image Seven;
  	private Image Eight;
  	private Image Nine;
  	
    /** cursor row */
    public byte cursorY;

    /** cursor column */
    public byte cursorX;

    /**
     * what state our board is in, gameover, playing, initialization
     */
    public byte gameState;

    /**
     * when the last event occured
     */
    public long lastEventTime;

    /**
     * when the selection box was last drawn
     */
    public long lastSelectionBoxDrawTime;

    /**
     * colors of our blocks
     */
    private static final int[] BLOCK_COLORS = {
            0x000000, 0xff0000, 0x00ff00, 0x0000ff, 0xfefc40, 0xffffff, 0x89CDD1,0xFF33FF,0x521C5C
    };

    Timer timer;
    GameTimer gametimer;
    
    /**
     * Pending key, stored as a Canvas game action; -1 means no key is waiting, and every path
     * through processPlayerInput sets it back to -1.
     */
    public int KeyBuff;
    /**
     * Minimum milliseconds between game steps. It is refreshed from game.getDelay() whenever a
     * level is set up.
     */
    int stepDelay;

    public static boolean keyboardmode = false;

    
    /**
     * Same raw code that keyPressed handles as -6, both on the game-over screen and during play.
     */
    public int fireKey=-6;

    public int leftKey;

    public int rightKey;

    public int upKey;

    public int downKey;
    
    public static final int GOOLIE_WIDTH = 9;
    
    public Interface canvas;
    
    
    Image goImg;
    
    
    /**
     * Loads the bomb, scoreboard and game-over images only while they are still null, so resetGame
     * can call this on every restart without reloading them. bomb25Image reuses the bomb9 picture.
     * If one load throws, the error is printed and the images after it in the block stay null.
     */
    public void init()
    {
        try{
            if (this.bomb9Image == null)
                this.bomb9Image = Image.createImage("/gimages/bomb9.png");
            if (this.bomb25Image == null)
                this.bomb25Image = bomb9Image;
            if (this.scoreBoardImage == null)
                this.scoreBoardImage = Image.createImage("/gimages/interface.png");
            if (this.goImg == null)
                this.goImg = Image.createImage("/gimages/gameover.png");
        }catch(Exception e)
        {
            System.out.println("Error loading images in init() "+e);
        }
    }
    
    /**
     * Loads the images, creates the MainGame and derives the layout from the size of
     * blockImages[0], so that image must load for construction to finish.
     */
    public GoolieBoard(Interface canvas)
    {
        leftKey  = canvas.getKeyCode(Canvas.LEFT);
        rightKey = canvas.getKeyCode(Canvas.RIGHT);
        upKey    = canvas.getKeyCode(Canvas.UP);
        downKey  = canvas.getKeyCode(Canvas.DOWN);

        this.canvas = canvas;
        WIDTH  = (short) canvas.getWidth();
        HEIGHT = (short) canvas.getHeight();
        
        
        try
        {
            this.droppedImage = Image.createImage("/gimages/dropped.png");
           	// Indexes 0 to 8 are block types, with 5 reusing the picture of 4 and 8 that of the
           	// first blast frame, and indexes 9 and 10 are the blast frames that drawBoard steps
           	// through. getBlockImage uses a cell value directly as an index into this array.
           	blockImages =new Image [11];
        	this.blockImages[0] = Image.createImage("/gimages/0.png");
        	this.blockImages[1] = Image.createImage("/gimages/2.png");
            this.blockImages[2] = Image.createImage("/gimages/3.png");
            this.blockImages[3] = Image.createImage("/gimages/1.png");
            this.blockImages[4]  = Image.createImage("/gimages/5.png");
            this.blockImages[5]  = this.blockImages[4];
            this.blockImages[6] = Image.createImage("/gimages/6.png");
            this.blockImages[7] = Image.createImage("/gimages/7.png");
           	this.blockImages[8]  = Image.createImage("/title/star1.png");
            this.blockImages[9]  = Image.createImage("/title/star2.png");
            this.blockImages[10]  = Image.createImage("/title/star3.png");
            
            this.Zero = Image.createImage("/zero.png");
            this.One = Image.createImage("/one.png");
            this.Two = Image.createImage("/two.png");
            this.Three = Image.createImage("/three.png");
            this.Four = Image.createImage("/four.png");
            this.Five = Image.createImage("/five.png");
            this.Six = Image.createImage("/six.png");
            this.Seven = Image.createImage("/seven.png");
            this.Eight = Image.createImage("/eight.png");
            this.Nine = Image.createImage("/nine.png");
            
            this.messageFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        } catch(Exception e)
        {
        	System.out.println("ERROR1"+e);
    	}
        game = null;
        newLevel=0;
        levelBonus=0;
        nextLevelShown=0;
        bonus=0;
        bonusShown=0;
        game = new MainGame(this);
        
        

        // The grid is 14 columns by 9 rows of settled blocks, plus one row of incoming blocks
        // drawn beneath them.
        curNumCellsX   = MainGame.BLOCKS_X;
        curNumCellsY   = MainGame.BLOCKS_Y;
        
        rand = new Random();  

        // initialize our game state
        lastEventTime = 0;
        lastSelectionBoxDrawTime=0;
        
        KeyBuff = -1;
        // initialize view, +1 to allow for spacing
        cellWidth = (short)(blockImages[0].getWidth() + 1);
        cellHeight = (short)(blockImages[0].getHeight() + 1);
        // Example: with 6-pixel images, cellWidth and cellHeight are 7, so boardWidth is 7*14+1 =
        // 99 and boardHeight is 7*(9+1) = 70; the extra row is the incoming one.
        boardWidth   =  (short) (cellWidth * (curNumCellsX) + 1);
        boardHeight  =  (short) (cellHeight * (curNumCellsY + 1));

        scoreBoardHeight = 4;
        viewStartX   = 0;
        viewWidth    = WIDTH;
        scoreBoardWidth = WIDTH;
        viewStartY   = 20;
        viewHeight   = (short) (HEIGHT - 20);
        scoreBoardStartX = 0;
        scoreBoardStartY = 0;

        cursorX      = 1;
        cursorY      = 1;

        // Centers the board horizontally. Example: a 128-pixel view and a 99-pixel board give a
        // start of (128-99)/2 = 14. A board wider than the view gives a negative start.
        boardStartX  = (short) ((viewWidth - boardWidth) / 2);
        boardStartY  = 5;
        boardEndX    = (short) (boardStartX + boardWidth);
        boardEndY    = (short) (boardStartY + boardHeight);
    }

    /**
     * update the world according to the input or events
     *  - a matrix of blocks
     *  - sideways, like so: [column][row]
     *        OOO
     *        X  OOO
     *        X 
     *      OOO
     *        O
     * 
     *      ..... is actually blocks[0][]
     *  
     */
    public void updateWorld(Graphics g) {

        // nothing to update while game over or paused
        if (gameState == GAMEOVER) 
        {
            return;
        } 
        else if (gameState == PAUSED) 
        {
            return;
        }
        else
        {
            // update user input
            processPlayerInput(KeyBuff);
        }
        
        // Input was already handled above, so a key buffered during the level-up banner is
        // consumed there too, but fire only acts in PLAYING.
        if (gameState == LEVEL_UP)
        {
            // levelCompleted sets the count to 20, so the banner stays for 20 paints. Then
            // setupNewLevel(newLevel) runs and play resumes with the new level's delay.
            nextLevelShown --;
            if (nextLevelShown <= 0)
            {
                this.game.setupNewLevel(newLevel);
                stepDelay = game.getDelay();
                
                newLevel=0;
                gameState=PLAYING;
            }
            return;
        }
        else if (gameState != PLAYING)
        {
            // Any other state, including the initial 0 before a state has been set, only consumes
            // input.
            return;
        }

        // do the step
        long now = System.currentTimeMillis();
        // Steps only after stepDelay milliseconds have passed since the last step. Example: with
        // stepDelay 500 and the last step at 1000, a paint at 1400 gives delta 400 and no step; a
        // paint at 1500 steps and records 1500. While lastEventTime is 0, the first call steps at
        // once.
        long delta = now - lastEventTime;
        if (delta >= stepDelay)
        {
            lastEventTime = now;
            game.step();
        }
    }

    /**
     * Restarts from the parent's startLevel with score 0, reusing any images init has already
     * loaded. gameState is left unchanged.
     */
    public void resetGame() {
        init();
        game.setupNewLevel(this.canvas.parent.startLevel);
        game.score =0;
        stepDelay = game.getDelay();
    }

    /**
     * Draws the scoreboard background, then three numbers made of digit images, all at y 1: the
     * score at x 8, the level at x 53 and getNumActivatedNewLeftToNextLevel at x 79.
     */
    public void repaintScoreBoard(Graphics g)
    {
        g.drawImage(scoreBoardImage, 0, 0, Graphics.TOP|Graphics.LEFT); 
		g.setColor(0xff,0xff,0x00);
        
		DrawNumber(game.getScore(),8,1,g);
		DrawNumber(game.getLevel(),53,1,g);
		DrawNumber(game.getNumActivatedNewLeftToNextLevel(),79,1,g);
    }
    
    /**
     * Paints in layers: black background, board, yellow cursor box, scoreboard, then the overlay
     * for GAMEOVER, LEVEL_UP or PAUSED, so each overlay covers everything else. PLAYING draws no
     * overlay.
     */
    public void repaintAll(Graphics g) {
    	
        //Use one colour to paint the background
        g.setColor(0x00,0x00,0x00);
        g.fillRect(0,0,WIDTH,HEIGHT);
        
        drawBoard(g);
        
        //draw the selection
        g.setColor(255, 250, 0);
        // Rows are counted bottom-up as in drawBoard: row cursorY sits curNumCellsY - cursorY - 1
        // cells below boardStartY. With 9 rows, cursorY 1 is 7 cells down.
        g.drawRect(cursorX * cellWidth + boardStartX, 
                 boardStartY +  (curNumCellsY - cursorY - 1) * cellHeight - 1,
                 cellWidth, cellHeight);

        // draw the scoreboard
        repaintScoreBoard(g);

        String message;
        String message2;

        short rectWidth;   // width of the whole message rectangle
        short rectHeight;

        short mStartX;
        short mStartY;

        // draw gameOver
        if (gameState == GAMEOVER)
        {
        	message = "Score "+game.getScore();
                
            // The width comes from the text "Game Over" plus 30 pixels, not from the score
            // message, and the box is pinned 10 pixels from the top. Both fill and outline are 22
            // pixels taller than rectHeight.
            rectWidth  = (short) (messageFont.stringWidth("Game Over") + 30);
            rectHeight = (short) ((messageFont.getHeight() * 2)+8);
            mStartX = (short) ((WIDTH - rectWidth) / 2);
            mStartY = 10;
            
            // check for too near the edge
            
            if (mStartX < 0)
                mStartX = 0;
            
            if (mStartY < 0)
                mStartY = 0;
            
            g.setColor(255, 0, 0);
            g.fillRect(mStartX,
                    mStartY, rectWidth, rectHeight+22);
            
            // draw message in the message area
            g.setColor(0x00,0x00,0x00);
            g.drawImage(goImg, WIDTH/2, mStartY+2, Graphics.TOP |Graphics.HCENTER);
            
            g.setColor(255, 230, 0);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g.drawString(message, (WIDTH / 2), (mStartY   + messageFont.getHeight()+28), Graphics.TOP | Graphics.HCENTER);
            g.drawRect(mStartX, mStartY, rectWidth - 1, rectHeight+22);
            g.drawImage(canvas.Select, 0 , HEIGHT-9, Graphics.TOP| Graphics.LEFT);
        } 
        else if (gameState == LEVEL_UP)
        {
            message  = "Level Bonus: "+levelBonus;
            message2 = "Next Level: "+newLevel;

            // The box is as wide as the bonus line plus 28 pixels and as tall as two text lines
            // plus 8, and it is centered on the screen.
            rectWidth  = (short) (messageFont.stringWidth(message) + 8 + 20);
            rectHeight = (short) ((messageFont.getHeight() * 2)+8);
            mStartX = (short) ((WIDTH - rectWidth) / 2);
            mStartY = (short) ((HEIGHT - rectHeight) / 2);

            // check for too near the edge
            if (mStartX < 0)
                mStartX = 0;

            if (mStartY < 0)
                mStartY = 0;
            g.setColor(255, 0, 0);
            g.fillRect(mStartX,
                    mStartY, rectWidth, rectHeight);
            g.setColor(255, 255, 255);
            g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            
            g.drawString(message, (WIDTH / 2), (mStartY + 4), Graphics.TOP | Graphics.HCENTER);
            g.drawString(message2, (WIDTH / 2), (mStartY + messageFont.getHeight() + 4), Graphics.TOP | Graphics.HCENTER);
            g.drawRect(mStartX, mStartY, rectWidth - 1, rectHeight);
        }
        else if (gameState == PAUSED)
        {
            message  = "Paused!";
            // The box is as wide as the text plus 12 pixels and one line plus 8 tall, centered.
            // The clamps pin it to the left or top edge when it is larger than the display.
            rectWidth  = (short) (messageFont.stringWidth(message) + 12);
             rectHeight = (short) (messageFont.getHeight() + 8);
            mStartX = (short) ((WIDTH - rectWidth) / 2);
            mStartY = (short) ((HEIGHT - rectHeight) / 2);
            
            // check for too near the edge
            if (mStartX < 0)
                 mStartX = 0;
            
            if (mStartY < 0)
                 mStartY = 0;
            g.setColor(255, 0, 0);
            g.fillRect(mStartX,
                    mStartY, rectWidth, rectHeight);
            g.setColor(255, 255, 255);
            g.drawString(message, (WIDTH / 2), mStartY+4, Graphics.TOP| Graphics.HCENTER);
            g.drawRect(mStartX, mStartY, rectWidth - 1, rectHeight);
        }
    }

    /**
     * Updating must come before the redraw so each frame shows the state after input, the level
     * countdown and any game step.
     */
    public void paintBoard(Graphics g)
    {
    	
    	updateWorld(g);
        repaintAll(g);
    }
    
    protected void keyRepeated(int keyCode)
    {
    }
    
    /**
     * process incoming input
     *  keyUp, keyDown, keyLeft, keyRight, keyShoot
     */
    public void keyPressed(int keyA)
    {
    	// On the game-over screen only key -6 is handled here: the score and level go to the
    	// parent's gdm, and a true result opens the parent's form, otherwise the canvas goes to
    	// the main menu page. Other keys fall through to the switch below.
    	if (gameState == GAMEOVER)
    	{
    		if (keyA==-6)
    		{
    			if (canvas.parent.gdm.processNewScore(game.getScore(),game.getLevel()))
                {    				
    				canvas.parent.ShowForm();
                }
                else
                {
                    System.out.println("Game Over.. No High scores");                
                    this.canvas.page=Interface.PAGE_MENU;
                }
                return;        		
    		}
    	}
    	// Raw codes -1 to -4 and keypad 2, 4, 6 and 8 map to the four directions. Each is buffered
    	// and processed at once, and processing only clears the buffer again.
    	switch (keyA) 
    	{
            case -3:
            case Canvas.KEY_NUM4:
                KeyBuff=Canvas.LEFT;
                processPlayerInput(KeyBuff);
                break;
            case -4:
            case Canvas.KEY_NUM6:
                KeyBuff=Canvas.RIGHT;
                processPlayerInput(KeyBuff);
                break;
            case -1:
            case Canvas.KEY_NUM2:
                KeyBuff=Canvas.UP;
                processPlayerInput(KeyBuff);
                break;
            case -2:
            case Canvas.KEY_NUM8:
                KeyBuff=Canvas.DOWN;
                processPlayerInput(KeyBuff);
                break;
            // Keys 7 and 9 are only buffered. The next updateWorld clears them through
            // processPlayerInput with no other effect, unless the game is paused or over, in which
            // case they stay buffered.
            case Canvas.KEY_NUM7:
                KeyBuff=Canvas.GAME_C;
                break;
            case Canvas.KEY_NUM9:
                KeyBuff=Canvas.GAME_B;
                break;
            case Canvas.KEY_NUM5:
            {
                // Key 5 is processed at once as KEY_NUM5, which acts like FIRE on the cell under
                // the cursor on devices that give the key no FIRE game action. The canvas is then
                // repainted.
                KeyBuff = keyA;
                processPlayerInput(KeyBuff);
                this.canvas.repaint();
                break;
            }
            // -7 switches only between PLAYING and PAUSED and does nothing in any other state.
            case -7:
        	{
                // toggle pause
                if (gameState == PAUSED) 
                {
                    gameState = PLAYING;
                } 
                else if (gameState == PLAYING) 
                {
                    gameState = PAUSED;
                    canvas.repaint();
                }
                break;        		
        	}
        	case -6:
        	{
                 // Outside GAMEOVER, -6 sets PLAYING unless the level-up banner is showing, sets
                 // continueMenu and moves the canvas to the in-game menu page.
                 if (gameState != LEVEL_UP)
                     gameState = PLAYING;
                 Interface.continueMenu=true;
                 this.canvas.page=Interface.PAGE_SUBMENUGAME;
                 break;
        	}
        }  
    }
    
    /**
     * process incoming input
     *  keyUp, keyDown, keyLeft, keyRight, keyShoot
     */
    protected boolean processPlayerInput(int keyMask) {
        // Returns false only for unlisted codes, such as GAME_B or -1, and true for the rest.
        // Every path leaves KeyBuff at -1. The four directions do nothing beyond that.
        switch (keyMask) {
            case Canvas.LEFT:
                KeyBuff=-1;
                return true;

            case Canvas.RIGHT:
                KeyBuff=-1;
                return true;
                
            case Canvas.UP:
                KeyBuff=-1;
                return true;
            case Canvas.DOWN:
                KeyBuff=-1;
                return true;
            case Canvas.FIRE:
            case Canvas.GAME_A:
            case Canvas.KEY_NUM5:
                if (gameState==PLAYING)
                {
                    // The cursor cell goes to game.action; when it returns true, dropped cells are
                    // cleaned up straight away.
                    if (game.action(cursorX, cursorY)) 
                    {
                        game.cleanupDropped();
                    }
                    KeyBuff=-1;
                    return true;
                }
                break;
            case Canvas.GAME_C:
                break;
            default:
                // some other key or no key pushed
                KeyBuff=-1;
                return false;
            }
            KeyBuff=-1;
            return true;
    }

    /** 
     * draw our board 
     */
    void drawBoard(Graphics g)
    {

        try
        {
            // blocks is indexed [column][row], with row 0 just above the incoming row. newBlocks
            // holds one incoming cell per column.
            byte[][] blocks = game.getBlocks();
            byte[] newBlocks = game.getNewBlocks();
            int ry;

            //draw the new row of blocks first
            int x = 1;
            
            // Each column starts at x and moves right by cellWidth. Every image is drawn 5 pixels
            // right of and 5 pixels below the computed spot.
            for (int i = 0; i < curNumCellsX; i++, x += cellWidth) 
            {
                // The incoming row sits at row index curNumCellsY, below the settled rows. ry then
                // moves up one cell per row, so row j lands at (curNumCellsY - 1 - j) *
                // cellHeight.
                ry = (curNumCellsY) * cellHeight;

                
                // draw the new ones at the bottom
                try
                {
                    g.drawImage(getBlockImage(newBlocks[i]),  x + 5, ry + 5, Graphics.TOP | Graphics.LEFT);
                } catch(Exception ae)
                {
                    System.out.println(ae+"X::"+i);
                }
                
                // draw the rest of the blocks in the column
                for (int j = 0; j < curNumCellsY ; j++) 
                {   
                    ry -= cellHeight;

                    // advance the blast animation; values up to MAX_COLORS are colours
                    if (blocks[i][j] > MainGame.MAX_COLORS && blocks[i][j] < MainGame.DROPPED) 
                    {
                        blocks[i][j]++;
                    }
                    
                    g.drawImage(getBlockImage(blocks[i][j]), 
                            x + 5, ry + 5, 
                            Graphics.TOP | Graphics.LEFT);
                    //cancel the blast effect
                    if (blocks[i][j] == 10)
                        blocks[i][j] =0;
                }
                
            }
        }catch(Exception e)
        {
            System.out.println("here");
            e.printStackTrace();
        }
        

    }

    /**
     * get an images that match the block argument that's drawn
     * @param b is the block value
     * @return bomb image (109, 125 or 126), dropped image (100),
     * @return  otherwise the image for the block
     */
    Image getBlockImage( byte b)
    {
        
        try
        {
            // Codes 109, 125, 126 and 100 have their own pictures. Any other value is used as an
            // index into blockImages, so it must be between 0 and 10.
            if (b == MainGame.BOMB9)
                return bomb9Image;
            else if(b == MainGame.BOMB25 || b == 126 )
                return this.bomb25Image;
            else if(b == MainGame.DROPPED)
            {
                return this.droppedImage;
            }
            else
            {
                return blockImages[b];
            }
        }catch(Exception ae)
        {
            System.out.println("aImage::"+b);
        }
        return blockImages[b];

    }

    /**
     * Our gameover method - set the gameover state and repaint.
     *
     */
    public void gameOver() {
        
        // The repaint is requested at once because updateWorld returns immediately in GAMEOVER,
        // and the game-over overlay appears only when repaintAll runs.
        gameState    = GAMEOVER;
        
        canvas.repaint();
    }

    public void levelCompleted(int newLevel, int levelBonus)
    {
        this.levelBonus =levelBonus;
        // Example: levelCompleted(3, 500) shows "Level Bonus: 500" and "Next Level: 4" for 20
        // updates, then setupNewLevel(4) runs.
        this.nextLevelShown = 20;
        this.newLevel = newLevel+1;
        this.gameState = LEVEL_UP;
    }
    
    public void bonus(int bonusScore)
    {
    	this.bonus =bonusScore;
        this.bonusShown=12;
    }

    public void activateNewBlocks(int blockid)
    {
        
    }
       public void DrawDigit(char ans,int px,int py,Graphics g)
    	{
    		// Draws the digit image for one character at (px, py). Characters other than '0' to
    		// '9', such as a minus sign, draw nothing.
    		switch(ans)
    		{
    			case '0':
    				g.drawImage(Zero, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '1':
    				g.drawImage(One, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '2':
    				g.drawImage(Two, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '3':
    				g.drawImage(Three, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '4':
    				g.drawImage(Four, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '5':
    				g.drawImage(Five, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '6':
    				g.drawImage(Six, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '7':
    				g.drawImage(Seven, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '8':
    				g.drawImage(Eight, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    			case '9':
    				g.drawImage(Nine, px, py, Graphics.TOP | Graphics.LEFT);
    				break;
    		}
    	}
       /**
        * Draws a number one digit at a time, 7 pixels apart, and returns the x after the last
        * digit. Example: 305 at x 8 draws at 8, 15 and 22 and returns 29. For a negative number
        * the '-' is not drawn but still takes 7 pixels.
        */
       public int DrawNumber(int number,int mx,int my,Graphics g)
	   {
		int x = mx;
		String amount = Integer.toString(number,10);
		char pAmount[] = amount.toCharArray();
		for(int i= 0;i<amount.length();i++)
		{
			DrawDigit(pAmount[i],x,my,g);
			x+= 7;			
		}
		return x;
	}
}
