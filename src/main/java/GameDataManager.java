/*
 * Keeps a five-entry high-score table and a sound setting in MIDP record stores, and draws the
 * table. The constructor loads the table with GetRecords. processNewScore then inserts a score
 * into the in-memory arrays and notes its slot in newHighScoreIndex; the caller sets nameStr
 * before saveRecords writes that slot and the shifted slots below it back. Each high-score record
 * is the text name|level|score, one record per slot with record ids 1 to 5. The sound setting
 * lives in its own store, which saveSettings writes and getSettings reads into Goolie.sndEnable.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class GameDataManager {

    public static String HIGH_SCORE_RS_NAME = "RS1";

    public static String SETTINGS_RS_NAME = "RS2";

    /**
     * Fixed number of slots; the three parallel arrays, the record ids 1 to TOTAL_HIGH_SCORES and
     * the paint loop all depend on it.
     */
    public final int TOTAL_HIGH_SCORES = 5;

    public Goolie parent;
    public String[] highScoreNames;
    public byte[] highScoreLevel;
    public int[] highScores;
    /**
     * Slot chosen by the last processNewScore call that placed a score; saveRecords writes this
     * slot and every slot below it.
     */
    public int newHighScoreIndex;

    static RecordStore settingsStore;

    //Record store for settings
    String nameval;
    int settingsValue;
    byte[] namedata;
    byte[] settingsData;

    static int nameid = 2;  //name of the player
    /**
     * Id of the settings record that getSettings reads; it starts at 1 and takes the id returned
     * by addRecord whenever saveSettings writes a record.
     */
    static int settingsRecordId = 1;

    static final String SEPARATOR = "|";
    Image keyboardImg;

    int kbx, kby, kbw, kbh; //Position of keyboard
    int curx, cury, curw, curh; //Position of cursor
    int curposx, curposy;  //Cursor position in the box.
    /**
     * Name typed by the player, set by Goolie.commandAction just before saveRecords; an empty
     * string is saved as a single space.
     */
    String nameStr = "";
    boolean moving = false;
    boolean movedown;

    char[][] chars;
    static boolean NewHighScoreFound = false;

    public GameDataManager(Goolie o) {
        parent = o;
        // Record store names are prefixed with the MIDlet's class name; because these fields are
        // static, every later use sees the new names.
        HIGH_SCORE_RS_NAME = parent.getClass().getName() + "HighScoreDataRS1";
        SETTINGS_RS_NAME = parent.getClass().getName() + "settingsRS2";

        highScoreNames = new String[TOTAL_HIGH_SCORES];
        highScoreLevel = new byte[TOTAL_HIGH_SCORES];
        highScores = new int[TOTAL_HIGH_SCORES];

        // Loads the table now, creating default records on first run.
        GetRecords();
    }

    public void resetHighScores() {
        try {
            // Deleting the store makes GetRecords below find zero records, so it recreates all
            // five default entries and resets the arrays. If the delete fails it is only logged,
            // and GetRecords reloads the existing entries.
            RecordStore.deleteRecordStore(HIGH_SCORE_RS_NAME);
        } catch (Exception e) {
            System.out.println("Err deletel");
        }
        GetRecords();
    }

    public void GetRecords() {

        RecordStore record = null;
        try {
            // Opened with create set to true, so a missing store is created empty and handled by
            // the first-run branch below.
            record = RecordStore.openRecordStore(HIGH_SCORE_RS_NAME, true);
            int numrecords = record.getNumRecords();
            System.out.println("Total Records::" + numrecords);

            if (numrecords == 0) {
                // One shared buffer holding the default entry is added five times, giving records
                // with ids 1 to 5 that match the in-memory defaults.
                byte[] buf = formatEntry("***", (byte) 0, 0);


                for (int i = 0; i < TOTAL_HIGH_SCORES; ++i) {
                    //Saving record for the first time
                    highScores[i] = 0;
                    highScoreNames[i] = "***";
                    highScoreLevel[i] = 0;
                    record.addRecord(buf, 0, buf.length);
                }

                // Cleanup
                record.closeRecordStore();

                return;

            }

            for (int i = 0; i < TOTAL_HIGH_SCORES; ++i) {
                // Record ids start at 1, so slot i is record i + 1; the bytes are decoded with the
                // platform default encoding, matching getBytes in formatEntry.
                String source = new String(record.getRecord(i + 1));

                // Fields come back in the order formatEntry wrote them: name, level, score.
                Tokenizer fields = new Tokenizer(source, SEPARATOR.charAt(0));

                this.highScoreNames[i] = fields.nextToken();
                this.highScoreLevel[i] = (byte) Integer.parseInt(fields.nextToken());
                this.highScores[i] = Integer.parseInt(fields.nextToken());

            }

            // Cleanup
            record.closeRecordStore();

        } catch (Exception e) {
            // On any failure, such as a malformed record, the error is logged, slots not yet read
            // keep their previous values and the store is closed, so resetHighScores can delete it.
            System.out.println(e.toString());
            e.printStackTrace();
            try {
                record.closeRecordStore();
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Builds the record text name|level|score; for example name "ABC", level 3 and score 120 give
     * the bytes of "ABC|3|120".
     */
    byte[] formatEntry(String name, byte level, int score) {
        return (name + SEPARATOR + level + SEPARATOR + score).getBytes();
    }


    public void saveRecords() {

        try {
            System.out.println("nameStr::" + nameStr);
            System.out.println("newHighScoreIndex:::" + newHighScoreIndex);
            // An empty name is stored as a single space, so the first field of the record is never
            // empty, and a separator in the name becomes a space, so the record keeps three fields.
            if (nameStr.length() > 0) {
                highScoreNames[newHighScoreIndex] = nameStr.replace(SEPARATOR.charAt(0), ' ');
            } else {
                highScoreNames[newHighScoreIndex] = " ";
            }
            RecordStore rstoreObj = RecordStore.openRecordStore(HIGH_SCORE_RS_NAME, true);

            // Overwrites the record of newHighScoreIndex and of every slot below it, which
            // processNewScore shifted down; slot i is record id i + 1.
            for (int i = newHighScoreIndex; i < TOTAL_HIGH_SCORES; i++) {
                byte[] buf = formatEntry(highScoreNames[i], highScoreLevel[i], highScores[i]);
                rstoreObj.setRecord(1 + i, buf, 0, buf.length);
            }

            // Cleanup
            rstoreObj.closeRecordStore();

        } catch (Exception e) {
            System.out.println(e.toString());
            e.printStackTrace();
        }
    }

    public void paint(Graphics g) {
        int titleX = 20;
        int titleY = 25;
        int dist = 12;

        g.setColor(255, 255, 255);
        g.setColor(230, 210, 0);
        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

        // Rows start at y = 37 and step 12 pixels, so the five rows land at 37, 49, 61, 73 and 85,
        // with name, level and score columns at x = 14, 50 and 87.
        for (int i = 0, y = titleY + dist; i < TOTAL_HIGH_SCORES; i++, y += dist) {

            g.drawString(highScoreNames[i], 14, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(highScoreLevel[i]), 50, y, Graphics.TOP | Graphics.LEFT);
            g.drawString(String.valueOf(highScores[i]), 87, y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public boolean processNewScore(int newScore, int newScoreLevel) {

        for (int i = 0; i < TOTAL_HIGH_SCORES; i++) {

            // The first slot whose score the new one matches or beats takes it, so a tie ranks
            // above the older equal score; a score of zero never enters the table.
            if (newScore >= highScores[i] && newScore != 0) {

                NewHighScoreFound = true;
                // Yes, put it in the ith
                for (int j = TOTAL_HIGH_SCORES - 1; j > i; j--) {
                    highScores[j] = highScores[j - 1];
                    highScoreNames[j] = highScoreNames[j - 1];
                    highScoreLevel[j] = highScoreLevel[j - 1];
                }

                // The name at slot i is still the shifted copy until saveRecords replaces it with
                // nameStr.
                newHighScoreIndex = i;
                highScores[i] = newScore;
                highScoreLevel[i] = (byte) newScoreLevel;
                break;
            }
        }

        // The static flag is cleared before returning so the next call starts from false; a placed
        // score also sets GoolieBoard.keyboardmode.
        if (NewHighScoreFound) {
            GoolieBoard.keyboardmode = true;
            NewHighScoreFound = false;
            return true;
        }
        return false;
    }

    /**
     * Save the settings
     */
    public void saveSettings(int val) {

        // The store is opened with create set to false, so if it does not exist yet a
        // RecordStoreNotFoundException is caught and nothing is saved; getSettings, called at
        // startup, creates it.
        try {

			
			 /*
			   val = 0,then Sound Disable
			   val = 1,then Sound Enable
			*/
            settingsStore = RecordStore.openRecordStore(SETTINGS_RS_NAME, false);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            DataOutputStream dos = new DataOutputStream(baos);

            try {
                // The record is a boolean true followed by the int setting, the same layout
                // getSettings reads back.
                dos.writeBoolean(true);
                dos.writeInt(val);
                settingsData = baos.toByteArray();
                if (settingsStore.getNumRecords() == 0) {
                    settingsRecordId = settingsStore.addRecord(settingsData, 0, settingsData.length);
                } else {
                    // When a record already exists the whole store is deleted and recreated, so it
                    // holds exactly one settings record, whose new id goes into settingsRecordId.
                    settingsStore.closeRecordStore();
                    RecordStore.deleteRecordStore(SETTINGS_RS_NAME);
                    settingsStore = RecordStore.openRecordStore(SETTINGS_RS_NAME, true);
                    settingsRecordId = settingsStore.addRecord(settingsData, 0, settingsData.length);
                }
                settingsData = settingsStore.getRecord(settingsRecordId);
                ByteArrayInputStream bais = new ByteArrayInputStream(settingsData);
                DataInputStream dis = new DataInputStream(bais);
                dis.readBoolean();
                settingsValue = dis.readInt();
                settingsStore.closeRecordStore();
            } catch (IOException e) {
            }
        } catch (RecordStoreNotFoundException rsnfe) {
        } catch (RecordStoreException recex) {
        }

    }


    /**
     * Get the settings
     */
    public void getSettings() {
        try {
            try {
                settingsStore = RecordStore.openRecordStore(SETTINGS_RS_NAME, true);
                // With no record yet, sound defaults to on; otherwise a stored 0 turns sound off
                // and any other value turns it on.
                if (settingsStore.getNumRecords() > 0) {
                    settingsData = settingsStore.getRecord(settingsRecordId);
                    ByteArrayInputStream bais = new ByteArrayInputStream(settingsData);
                    DataInputStream dis = new DataInputStream(bais);
                    dis.readBoolean();
                    int val = dis.readInt();
                    if (val == 0)
                        Goolie.sndEnable = false;
                    else
                        Goolie.sndEnable = true;
                } else {
                    Goolie.sndEnable = true;
                }
                System.out.println("Got the setings");
                settingsStore.closeRecordStore();
            } catch (RecordStoreException ex) {
                System.out.println("ERROR" + ex);
            }
        } catch (IOException e) {
            System.out.println("ERROR1" + e);
        }
    }
}
