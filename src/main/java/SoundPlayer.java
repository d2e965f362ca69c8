/*
 * Loads six tone sounds from bundled resources into static fields and offers static play methods
 * used by the game. The constructor must run before any play method, since they use the static
 * Sound fields directly. Each play method except playBG first stops every sound and then plays its
 * own only when Goolie.sndEnable is set, so effects cut one another off, while playBG starts the
 * melody without stopping anything.
 */
import com.nokia.mid.sound.Sound;

import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;

public class SoundPlayer {
  /**
   * Sound when pushing a new block.
   */
  static Sound dropSound;
  /**
   * Sound when a new row of blocks is activated.
   */
  static Sound bombSound;
  /**
   * Sound when linked blocks are popped.
   */
  static Sound shootSound;
  /**
   * Background melody.
   */
  static Sound bgSound;
  /**
   * Background melody for hall.
   */
  static Sound hallSound;
  /**
   * Melody for high score.
   */
  static Sound highscoreSound;

  int pickAlive=0;
  int placeAlive=0;

  public SoundPlayer(MIDlet midlet) {
    try {
      // One shared 1000-byte buffer serves all loads; GameSound keeps only the bytes returned by a
      // single read, at most 1000.
      byte[] data = new byte[1000];
      dropSound = GameSound(midlet, "/sounds/power.ott", data);
      bombSound = GameSound(midlet, "/sounds/bomb.ott", data);
      shootSound = GameSound(midlet, "/sounds/shoot.ott", data);
      bgSound = GameSound(midlet, "/sounds/bg.ott", data);
      hallSound = GameSound(midlet, "/sounds/hall.ott", data);
      highscoreSound = GameSound(midlet, "/sounds/hiscore.ott", data);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void setSound(String sndFile, int chn) {   
        int file_len = 0;
        byte[] data;
        try {
            DataInputStream inputStream = new DataInputStream(Class.forName("Goolie")
              .getResourceAsStream("/sounds/"+sndFile));
          int b0, b1, b2, b3;
          inputStream.readInt();// rid of RIFF
          b0 = inputStream.read();
          b1 = inputStream.read();
          b2 = inputStream.read();
          b3 = inputStream.read();
          file_len = (b3 << 24) + (b2 << 16)
                    + (b1 << 8) + (b0 << 0);
          file_len += 8; // add "RIFF" and the int at 4 bytes
          data = new byte[file_len];
          inputStream.close();

          // reread
          inputStream = new DataInputStream(Class.forName("Goolie")
                 .getResourceAsStream("/sounds/"+sndFile));

          inputStream.read(data, 0, file_len);
          inputStream.close();
         
        } catch (Exception e) {
        }  
  }  

  /**
   * Reads one chunk of the resource into the caller's buffer and copies exactly file_len bytes
   * into a new array for a tone-format Sound; if read returns -1 the negative array size throws to
   * the caller.
   */
  public static Sound GameSound(MIDlet midlet, String filename, byte[] data) throws Exception {
      Sound s;
      DataInputStream inputStream = new DataInputStream(midlet.getClass().getResourceAsStream(filename));
      int file_len = inputStream.read(data);
      byte[] newdata = new byte[file_len];
      System.arraycopy(data, 0, newdata, 0, newdata.length);
      s = new Sound(newdata, Sound.FORMAT_TONE);
      inputStream.close();
      return s;      
  } 

/**
 * Requires all six sounds to have been loaded by the constructor.
 */
public static void stopSounds(){  
    dropSound.stop();  
    bombSound.stop();  
    shootSound.stop();  
    bgSound.stop();  
    hallSound.stop();
    highscoreSound.stop();
}

public static void playHall(){  
    stopSounds();
    if (Goolie.sndEnable){  
      play(hallSound);  
    }  
}   
public static void playHighScore(){  
   stopSounds();
   if (Goolie.sndEnable){  
     play(highscoreSound);  
    }  
}    
public static void playPush(){  
   stopSounds();
   if (Goolie.sndEnable){  
    play(dropSound);  
  }  
}  
  
public static void playBomb(){  
   stopSounds();
   if (Goolie.sndEnable){  
    play(bombSound);  
  }  
}  

public static void playShoot(){  
  stopSounds();
  if (Goolie.sndEnable){  
    play(shootSound);  
  }  
}   

public static void playBG(){  
  if (Goolie.sndEnable){  
    play(bgSound);  
  }  
}   

public static void play(Sound s){  
  // only start the sound if it is not already playing
  if (s.getState() != Sound.SOUND_PLAYING) {  
    s.play(1);  
  }  
}  
  
}
