/*
 * Shows the loading screen, a title background with a progress bar, drawn through an offscreen
 * image. The constructor starts a thread that, while loaderRunning is true, asks the parent to
 * create its Interface when there is none, switches to it with SetInterface once it reports
 * medialoaded, and requests a repaint on each pass. Each paint advances Interface.loadedMedia by
 * one until it reaches totalMedia and then sets medialoaded, so repaints drive both the bar and
 * the switch.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class LogoCanvas extends FullCanvas implements Runnable{

    int width;
    int height;

    boolean loaded = false; // set once the loader thread is started
    Goolie parent;
    Image offscreen;
    Image iglogo;
    
    Thread runner = null;

    // keeps the loader thread running
    static boolean loaderRunning = true;
    int counter = 0;

    LogoCanvas(Goolie p) {
        width  = this.getWidth();
        height = this.getHeight();
        parent=p;
        // Set before the loader thread starts: the Interface that thread creates repaints this
        // canvas through the parent's field, which the parent would only set after this returns.
        parent.logocanvas = this;
        
        
        offscreen= Image.createImage(width, height);
        
        try 
        {
            loaded = true;
            runner = new Thread(this);
            runner.start();
        }
        catch (Exception e) {
            System.out.println(""+e);
        }
        loaderRunning = true;
    }

    // draw the loading progress bar
    protected void paint(Graphics gs) 
    {
        // Drawing goes to the offscreen image, which is copied to the screen at the end so a
        // half-drawn frame never shows.
        Graphics g = gs;
        if (offscreen != null)
            g = offscreen.getGraphics();
        
        if (loaded) 
        {
           
            // advance the loading progress

            if (Interface.loadedMedia < Interface.totalMedia) 
            {
                Interface.loadedMedia++;
                this.repaint();
            }
            
            if (Interface.loadedMedia >= Interface.totalMedia)
            {
                parent.canvas.medialoaded = true;
            }
           
            g.setColor(0, 0, 0);
            
            g.fillRect(0, 0, width, height);
            g.setClip(0, 0, width, height);
            
            g.drawImage(this.parent.titlebg, 0, 0, Graphics.LEFT | Graphics.TOP);
            
            g.setColor(0xff, 0xff, 0xff);
            g.fillRect(0, 60, 96, 5);
            g.setColor(0xff, 0x00, 0x00);
            // The red bar grows 4 pixels per loaded item over a 96-pixel white track, so 24 items
            // fill it.
            g.fillRect(0, 60, 4*Interface.loadedMedia, 5);

        }

        if (g != gs )
            gs.drawImage(offscreen, 0, 0, Graphics.LEFT | Graphics.TOP);
    }

    public void destroy()
    {
        System.gc();
    }

    public void run() 
    {	        
        while (loaderRunning) {
            if (loaded) 
            {
                if (parent.canvas == null)
                {
                    try
                    {
                        // Exceptions while creating the Interface are ignored and the loop
                        // continues.
                        parent.CreateNewInterface();
                    }catch(Exception io)
                    {
                    }
                }
                else if (parent.canvas.medialoaded)
                {	
                    parent.SetInterface();
                }
            }

            this.repaint();
            // A short pause between passes: a repaint requested from this thread in a tight loop
            // can race the emulator's event thread, which then fails and stops the loading screen.
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
            }
        }
    }


}
