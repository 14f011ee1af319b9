/*
 * A phone app lists 99 supplications, opens any one in a ReaderCanvas and searches the text
 * resources bundled with them. startApp shows a splash form whose Start command runs the expiry
 * check, builds the glyph images and the width table, and then shows the index list. Every screen
 * sends its commands to commandAction, which compares the command by reference and calls the
 * method that builds the next screen. The shared form field is replaced by each form screen, and
 * removeCommands only clears that current form. searchEngine, resultsWord and hasResults keep the
 * last search that found matches, so the Search Results command can rebuild that list later.
 */
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Gauge;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * Each screen built here calls setCommandListener(this), so commandAction handles the commands of
 * the splash, index, goto, search, result, about and expiry screens.
 */
public class Dua extends MIDlet implements CommandListener {
    private Display display;                // Reference to Display class
    private ReaderCanvas duaView;            // screen showing the selected dua
    private Form form;                      // Used for splash screen, search and goto form
    private List duaList;                 // List of all Supplications (Dua)
    private List searchList;                // List of search results
    /**
     * Dua number taken from the chosen search result, as the text before its first '.', and passed
     * to ReaderCanvas.
     */
    private String selectedNumber;
    private String imagePath;
    private Image aboutImage;        // Image shown on the about screen
    /**
     * Widths in dataFont of character codes 0 to 126, indexed by code and filled by getDataFont
     * when Start is chosen.
     */
    public static short[] charWidths = new short[127];
    /**
     * Glyph images for codes 160 to 255, stored at index code minus 160 (code 200 goes to slot 40)
     * and filled by arabicAlphabets.
     */
    public static Image[] charImages = new Image[96];
    /**
     * Small bold system font whose widths fill charWidths, set in getDataFont.
     */
    public Font dataFont;
    /**
     * Replaced with a new item by aboutMidlet and splashScreen before each use, so one image is
     * never appended to two forms.
     */
    public ImageItem imageItem = new ImageItem("", null, ImageItem.LAYOUT_CENTER, "Unable to display image", ImageItem.BUTTON);
    private SearchIndex searchEngine;           // Search Engine for this midlet
    private TextField gotoField;            // dua number field
    private TextField searchField;
    private String resultsWord;             // search word of the results that LastSearchResult shows

    private boolean hasSearched = false;
    private boolean isExpired = false;     // Flag to set true if midlet is expired
    private boolean hasResults = false;    // To check if there are search results
    boolean searchActive = false;    // To check if search menu have been used
    private final Command exitCommand = new Command("Exit", Command.SCREEN, 6);
    private final Command openCommand = new Command("Open", Command.SCREEN, 1);
    private final Command cancelCommand = new Command("Cancel", Command.SCREEN, 1);
    private final Command indexCommand = new Command("Index", Command.SCREEN, 2);
    private final Command searchCommand = new Command("Search", Command.SCREEN, 4);
    public final Command searchResults = new Command("Search Results", Command.SCREEN, 4);
    private final Command aboutCommand = new Command("About us", Command.SCREEN, 5);
    private final Command startCommand = new Command("Start", Command.SCREEN, 1);
    private final Command okCommand = new Command("OK", Command.SCREEN, 1);
    private final Command gotoCommand = new Command("Goto Supplication/Dua", Command.SCREEN, 3);
    private final Command goCommand = new Command("Goto", Command.SCREEN, 1);
    private final Command viewCommand = new Command("View", Command.SCREEN, 1);
    private final Command findCommand = new Command("Find", Command.SCREEN, 1);
    /**
     * Exclusive choice on the search form; index 0 runs the sub word scan in searchResult and
     * index 1 calls SearchIndex.search.
     */
    private ChoiceGroup searchOptions;
    /**
     * Indefinite running gauge appended while a search runs and deleted by the index that append
     * returned.
     */
    private Gauge searchGauge = new Gauge("Searching ... Please Wait", false, Gauge.INDEFINITE, Gauge.CONTINUOUS_RUNNING);
    /**
     * Position returned by form.append for the gauge, kept so that form.delete can remove exactly
     * that item.
     */
    private int gaugeIndex;
    private int selectedIndex = 0;      // keep track of selected index

    /**
     * Position n - 1 holds dua n, and each entry starts with its number and a '.'. The viewCommand
     * handler relies on that prefix to recover the dua number from a search result line.
     */
    private static String[] duaNames = {"1. Morning & Evening", //0
            "2. Sleeping Difficulty", //1
            "3. Bad/Good Dream", //2
            "4. On awakening", //3
            "5. Enter Toilet", //4
            "6. Exit Toilet", //5
            "7. Wudu Beginning", //6
            "8. During Wudu", //7
            "9. Wudu Completion", //8
            "10. Fajr prayer", //9
            "11. Enter Masjid", //10

            "12. After praying in Masjid", //11
            "13. Athan Hearing", //12
            "14. Muazzin Hearing", //13
            "15. Witr prayer", //14
            "16. Forenoon prayer", //15
            "17. After Fajr & Maghrib", //16
            "18. Entering ones home", //17
            "19. Leaving House", //18
            "20. Market Entry", //19
            "21. Buying/Selling", //20

            "22. Before Meals", //21
            "23. After Meals", //22
            "24. Lifting Table Cloth", //23
            "25. Drinking milk", //24
            "26. Meal time at someone", //25
            "27. Leaving host's residence", //26
            "28. Drinking water", //27
            "29. Drinking Zam Zam", //28
            "30. Breaking Fast", //29
            "31. After Iftaar", //30

            "32. Iftaar at someone's place", //31
            "33. When Dressing", //32
            "34. Wearing new clothes", //33
            "35. Seeing a Muslim in new clothes", //34
            "36. Looking in mirror", //35
            "37. Bride Arrival", //36
            "38. New Animal Arival", //37
            "39. Congratulating Bridegroom", //38
            "40. Intention to be with wife", //39
            "41. Upon emission of sperm", //40
            "42. Child begins to talk", //41

            "43. Sighting New moon", //42
            "44. Duas concering journeys", //43
            "45. Someone's in difficulty", //44
            "46. Seeing a muslim laughing", //45
            "47. Fearing the enemy", //46
            "48. Enemy surrounds", //47
            "49. Before rising from a gathering", //48
            "50. When you're in difficulty", //49
            "51. Wealth Progression", //50
            "52. Dua for Night of Power", //51
            "53. Loving someone/when one helps", //52

            "54. When one sees things one loves", //53
            "55. Emotion fills the heart", //54
            "56. Something is lost", //55
            "57. When one talks too fast", //56
            "58. Eating new fruit of the season", //57
            "59. At time of anger", //58
            "60. Hearing a donkey or a dog", //59
            "61. Dua for rain", //60
            "62. When one sees heavy clouds", //61
            "63. At the time of rain", //62
            "64. Rain exceeding the limits", //63
            "65. At the time of thunder", //64
            "66. At the time of heavy wind", //65
            "67. Talbiya of Hajj", //66
            "68. Dua read at Arafat", //67
            "69. When making Tawaaf", //68
            "70. When making Qurbani", //69
            "71. When meeting another Muslim", //70
            "72. Returning Salaam", //71
            "73. Sneezing", //72

            "74. Hearing someone sneeze", //73
            "75. Upon thought of a bad omen", //74
            "76. Dua to pay off debts", //75
            "77. Dua after salaat of need", //76
            "78. Istikhara", //77
            "79. Visiting the sick", //78
            "80. For any calamity", //79
            "81. The cure of any illness", //80
            "82. To soothe ill children", //81
            "83. Dua when one is ill", //82
            "84. When death is eminent", //83
            "85. When soul leaving the body", //84
            "86. When soul has left the body", //85
            "87. Going to deceased's house", //86
            "88. When someone's child dies", //87
            "89. When burrying the dead", //88
            "90. When entering the cemetery", //89
            "91. When consoling someone", //90
            "92. At the time of fire", //91
            "93. When animal becomes sick", //92
            "94. For pain of the eye", //93
            "95. For kidney/uninary problems", //94
            "96. When fever/pain increases", //95
            "97. Dua on a burn injury", //96
            "98. When down/depressed", //97
            "99. Istikhara for marriage"}; //98

    // Application Start-Up functions
    public void itemStateChanged(Item item) {
    }

    /**
     * * startApp() function executes when the application is opened. It opens the loading screen.
     *
     */
    public void startApp() {
        // The Display must be fetched before any screen method runs, because every one of them
        // calls display.setCurrent.
        display = Display.getDisplay(this);
        // Only the Start command on this screen leads on to the expiry check and the index.
        splashScreen();         // opens loading screen
    }

    // Functions to create screens

    /**
     * * Shows the list of all Supplications (Dua) in duaList List.
     *
     */
    final void showIndex() {
        // Drops the reference to the last reader screen whenever the index is shown again.
        duaView = null;
        duaList = new List("Islamic Supplications (Dua)", Choice.IMPLICIT, duaNames, null);
        duaList.setSelectCommand(null); // Set select command to null to get rid of that extra List Command
        // selectedIndex changes only when a dua is opened from this list, so the index reopens on
        // the last dua read; it starts at 0.
        duaList.setSelectedIndex(selectedIndex, true); //show last selected dua
        duaList.addCommand(openCommand);    // Open command to open selected dua
        duaList.addCommand(gotoCommand);    // Menu to goto a particular dua
        duaList.addCommand(searchCommand);  // Search menu to search in dua contents
        // Search Results is offered only after some search has found matches, which keeps
        // LastSearchResult from running with no stored results.
        if (hasResults) duaList.addCommand(searchResults);
        duaList.addCommand(aboutCommand);
        duaList.addCommand(exitCommand);
        duaList.setCommandListener(this);               // set CommandListener to this class
        display.setCurrent(duaList);
    }

    // Screen to display about Midlet and Authors information
    public final void aboutMidlet() {
        form = new Form("Islamic Supplications (Dua)");
        form.deleteAll();               // Clear previously added data if any
        // A new ImageItem is made each time so the same item is never appended to two forms.
        imageItem = new ImageItem("", null, ImageItem.LAYOUT_CENTER, "Unable to display image", ImageItem.BUTTON);
        // If the icon cannot be loaded the exception message is printed and the form shows only
        // the text.
        try {                                // open icon image if available
            imagePath = "/images/fileicon.png";
            aboutImage = Image.createImage(imagePath);
            imageItem.setImage(aboutImage);
            form.append(imageItem);
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
        form.append("\r\n Islamic Supplications (Dua) Version 1.8 Developed by www.islamicapps.example" +
                "\r\n --------- " +
                "\r\n Cost: FREE - Please make dua (prayer) for islamicapps.example and inform your friends and family about the software. " +
                "\r\n --------- " +
                "\r\n More Islamic Software - Lot of Free Islamic Softwares are available in www.islamicapps.example website for your Computer and Mobile Phone." +
                "\r\n --------- " +
                "\r\n Contact us: For any Question or Suggestion, Please contact us at www.islamicapps.example" +
                "\r\n --------- \r\n");
        // On a new form no commands are attached yet; a Displayable ignores removal of a command
        // it does not hold, so this call has no effect.
        removeCommands();               // Remove any leftover commands and add fresh set of commands
        form.addCommand(exitCommand);
        form.addCommand(indexCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    // Goto any Dua Number, size is limited to 2 digits

    public void gotoHadith() {
        form = new Form("Islamic Supplications (Dua)");
        // At most 2 numeric characters, so the entered value can only be 0 to 99. The 1 to 99
        // range is advised in the form text and not checked here.
        gotoField = new TextField("Goto Supplication/Dua Number", "", 2, TextField.NUMERIC);
        form.deleteAll();
        form.append(gotoField);
        form.append("\n Enter value between 1 and 99");             // Advice to user
        removeCommands();
        form.addCommand(goCommand);
        form.addCommand(indexCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    // Search any word or set of letters in the duas and display the matched dua names with dua number
    public void searchHadith() {
        form = new Form("Islamic Supplications (Dua)");
        form.deleteAll();
        // hasSearched is true only when searchResult sent the user back here, either for a short
        // word or for no matches. searchCommand clears it so a fresh search form shows only the
        // advice line.
        if (hasSearched) {
            // The old searchField is read here to choose the message, so this must stay before the
            // field is replaced below. A word of 2 or fewer characters after trimming was
            // rejected, while a longer one simply had no matches.
            if (searchField.getString().trim().length() <= 2) {
                form.append("Please enter the searching word having 3 or more characters. ");
            } else {
                form.append("'" + searchField.getString() + "' is not found in Supplications/Dua. Please search another word.");
            }
        }
        // A new, empty field of up to 15 characters replaces the old one each time the form is
        // built.
        searchField = new TextField("Search word:", "", 15, TextField.ANY);
        searchOptions = new ChoiceGroup("Search Options", ChoiceGroup.EXCLUSIVE);
        searchOptions.append("Sub Word", null);     // First option for sub word search
        searchOptions.append("Exact Word", null);   // Second option for exact word search
        form.append(searchField);
        form.append(searchOptions);
        // The advice line is shown only on a fresh search; after a failed one the message above
        // takes its place.
        if (!hasSearched) {
            form.append("\n Search any word in Supplications/Dua having 3 or more characters.");    // Advice to user
        }
        removeCommands();
        form.addCommand(findCommand);
        form.addCommand(indexCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    /**
     * Performs search according to search word and search options
     */
    public void searchResult() {
        // Words under 3 characters after trimming are rejected before anything is scanned; for
        // example "ab " trims to "ab" and returns to the form with a warning.
        if (searchField.getString().trim().length() <= 2) {
            hasSearched = true;
            searchHadith();
            return;
        }
        form.deleteAll();
        SearchIndex lastEngine = searchEngine;   // kept for a search that finds nothing
        searchEngine = new SearchIndex();        // create search engine for this midlet
        // The gauge is shown as the only item while the search runs, and its index is kept so it
        // can be deleted afterwards.
        gaugeIndex = form.append(searchGauge);
        form.removeCommand(findCommand);
        form.removeCommand(indexCommand);
        removeCommands();
        form.addCommand(cancelCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
        // Sub word search finds the text anywhere, so "pray" also matches inside "prayer".
        if (searchOptions.getSelectedIndex() == 0) {     // if option '0' is selected sub word search
            // The word is lower-cased here, and the file text is lower-cased below, so matching
            // ignores case.
            String word = searchField.getString().trim().toLowerCase();
            searchEngine.totalMatches = 0;
            searchEngine.scanDone = 0;
            searchEngine.resultCount = 0;
            searchEngine.fromIndex = 0;
            searchEngine.matchIndex = -1;
            // Files 1.txt to 99.txt under /data match the 99 entries of duaNames, one file per dua
            // number.
            for (int i = 1; i <= 99; i++) {
                InputStream in = searchEngine.getClass().getResourceAsStream("/data/" + i + ".txt");
                try {
                    // fileMatches restarts at 1 for every file, so only the first match in each file
                    // adds that dua to the result list.
                    searchEngine.fileMatches = 1;
                    // A new buffer is made for every file so that text from the previous file
                    // never carries over.
                    searchEngine.wordBuffer = new StringBuffer();
                    // Each byte becomes one char, so the text is read as single-byte characters
                    // and a multi-byte character is split into several chars.
                    while ((searchEngine.currentByte = in.read()) != -1) {
                        searchEngine.wordBuffer.append((char) searchEngine.currentByte);
                    }
                    in.close();
                    searchEngine.word = searchEngine.wordBuffer.toString();
                    // The file text is trimmed and lower-cased before matching, in step with the
                    // search word.
                    searchEngine.word = searchEngine.word.trim();
                    searchEngine.word = searchEngine.word.toLowerCase();
                    searchEngine.fromIndex = 0;
                    searchEngine.matchIndex = -1;
                    searchEngine.scanDone = 0;
                    // scanDone is the loop flag: 0 keeps searching this file and 1 ends it once
                    // indexOf finds nothing more.
                    while (searchEngine.scanDone == 0) {
                        // Searching resumes at fromIndex, just past the previous match, so
                        // overlapping matches are not counted. Searching "aaa" for "aa" counts once.
                        searchEngine.matchIndex = searchEngine.word.indexOf(word, searchEngine.fromIndex);
                        searchEngine.fromIndex = searchEngine.matchIndex + word.length();
                        if (searchEngine.matchIndex >= 0) {
                            if (searchEngine.fileMatches == 1) {      // record each dua only on its first match
                                searchEngine.resultCount++;
                                // results is filled from index 1 and index 0 stays unused, which is
                                // why the result loops run from 1 to resultCount.
                                searchEngine.results[searchEngine.resultCount] = String.valueOf(i);
                            }
                            // totalMatches counts every occurrence, while resultCount counts only the
                            // files with at least one match.
                            searchEngine.totalMatches++;
                            searchEngine.scanDone = 0;
                            searchEngine.fileMatches++;
                        } else {
                            searchEngine.scanDone = 1;
                        }
                    }
                    // The file text is dropped after each file so that only one file is held in
                    // memory at a time.
                    searchEngine.wordBuffer = null;
                } catch (Exception e) {
                    // A failure with one file is caught here, so the loop still goes on to scan
                    // the remaining files.
                    searchEngine.wordBuffer.append("Unable to load Data");
                }
            }
        } else {
            // The trimmed but not lower-cased word is passed, and the counts and results read
            // below are expected to come from this call.
            searchEngine.search(searchField.getString().trim());     // if option '1' is selected exact word search
        }
        // The gauge is removed and the form cleared before either the results list or the search
        // form takes over.
        form.delete(gaugeIndex);
        form.removeCommand(cancelCommand);
        removeCommands();
        form.deleteAll();
        // Both search options end here, and success is judged on totalMatches alone.
        if (searchEngine.totalMatches > 0) {           // If matched results are found
            hasResults = true;
            searchActive = true;            // Means searched is performed
            // The word is saved only on success, so LastSearchResult titles the stored list with
            // the word that produced it.
            resultsWord = searchField.getString();
            searchList = new List("Search in Supplications/Dua", Choice.IMPLICIT);
            // The title reports totalMatches as total occurrences and resultCount as the number of
            // duas containing them.
            searchList.setTitle("'" + searchField.getString() + "' found " + searchEngine.totalMatches + " times in " + searchEngine.resultCount + " Supplications/Dua.");
            for (int i = 1; i <= searchEngine.resultCount; i++) {
                // Dua number n is at duaNames[n - 1]; for example, "12" in results gives index 11.
                searchList.append(duaNames[Integer.parseInt(searchEngine.results[i]) - 1],
                        null);
            }
            searchList.setSelectCommand(null);
            searchList.addCommand(viewCommand);
            searchList.addCommand(searchCommand);
            searchList.addCommand(indexCommand);
            searchList.setCommandListener(this);
            display.setCurrent(searchList);
        } else {
            // An empty new engine replaces the old one only when no earlier results exist.
            // Otherwise the earlier engine is put back, so Search Results still shows the last
            // successful search.
            if (hasResults) {
                searchEngine = lastEngine;      // the last results stay for Search Results
            }
            hasSearched = true;     // If no matching is found let user search again
            searchHadith();
        }
        // Only the file text is dropped here. totalMatches, resultCount and results stay, so
        // LastSearchResult can rebuild the list.
        searchEngine.wordBuffer = null;
        searchEngine.word = null;
    }

    // Shows last successful search results
    public void LastSearchResult() {
        // This is reached only through the searchResults command, which showIndex adds only once
        // hasResults is true, so searchEngine holds the last search that found matches.
        form.deleteAll();
        // Clears whatever form was last built, although the screen shown next is the list or the
        // search form.
        removeCommands();
        // Because of the gating above this normally holds. The else branch just returns to the
        // search form if it does not.
        if (searchEngine.totalMatches > 0) {           // If matched results are found
            hasResults = true;
            searchActive = true;             //means searched has been performed
            searchList = new List("Search in Supplications/Dua", Choice.IMPLICIT);
            searchList.setTitle("'" + resultsWord + "' found " + searchEngine.totalMatches + " times in " + searchEngine.resultCount + " Supplications/Dua.");
            for (int i = 1; i <= searchEngine.resultCount; i++) {
                searchList.append(duaNames[Integer.parseInt(searchEngine.results[i]) - 1],
                        null);
            }
            searchList.setSelectCommand(null);
            searchList.addCommand(viewCommand);
            searchList.addCommand(searchCommand);
            searchList.addCommand(indexCommand);
            searchList.setCommandListener(this);
            display.setCurrent(searchList);
        } else {
            hasSearched = true;     // If no matching is found let user search again
            searchHadith();
        }
    }

    // This function is used to remove all available commands
    public void removeCommands() {
        // Acts only on the current form. A command that is not attached is ignored, so the whole
        // set can be removed from any form in any state.
        form.removeCommand(exitCommand);
        form.removeCommand(aboutCommand);
        form.removeCommand(gotoCommand);
        form.removeCommand(goCommand);
        form.removeCommand(startCommand);
        form.removeCommand(indexCommand);
        form.removeCommand(findCommand);
        form.removeCommand(openCommand);
        form.removeCommand(searchResults);
        form.removeCommand(cancelCommand);
    }

    public void splashScreen() {        // splash screen
        form = new Form("Islamic Supplications (Dua)");
        // A new ImageItem is made for the splash form, and a missing title image leaves the form
        // with just the Start command.
        imageItem = new ImageItem("", null, ImageItem.LAYOUT_CENTER, "Unable to display image", ImageItem.BUTTON);
        try {                                // open title image if available
            imagePath = "/images/title.png";
            Image image = Image.createImage(imagePath);
            imageItem.setImage(image);
            form.append(imageItem);
        } catch (IOException e) {
            System.out.println(e.getMessage());
        }
        // Start is the only command here, so leaving the splash always goes through the expiry
        // check in commandAction.
        form.addCommand(startCommand);
        form.setCommandListener(this);
        display.setCurrent(form);
    }

    public final void expired() {        // Expired method ----
        form = new Form("Islamic Supplications (Dua)");
        Calendar c2;
        // The current calendar has all its date and time fields overwritten, so the cutoff is a
        // fixed local midnight whatever the current date is.
        c2 = Calendar.getInstance();
        c2.set(Calendar.MONTH, 5);      // January = 0
        c2.set(Calendar.DATE, 10);
        c2.set(Calendar.YEAR, 2013);
        c2.set(Calendar.HOUR_OF_DAY, 0);    // for 24 Hour
        c2.set(Calendar.MINUTE, 0);
        c2.set(Calendar.SECOND, 0);
        c2.set(Calendar.MILLISECOND, 0);

        Date date;
        date = new Date();
        Date d2 = c2.getTime();
        // Compares milliseconds since the epoch: once the current time reaches the cutoff the app
        // is expired. Before that this form is built but never shown.
        if (date.getTime() >= d2.getTime()) {           // matching the system date
            isExpired = true;           // set isExpired to true means midlet is not activated
            form.deleteAll();           // notifies the user
            form.append("Your copy has expired. Please get a free update from www.islamicapps.example alongwith lot of other FREE Islamic Softwares.");
            // The expiry screen offers only OK, which quits, so an expired copy cannot reach the
            // index.
            removeCommands();
            form.addCommand(okCommand);
            form.setCommandListener(this);
            display.setCurrent(form);
        }
    }

    // commandAction () function which will be executed on any command selected from the commands list

    public final void commandAction(Command c, Displayable d) {             // Exit Command
        // Commands are final fields created once, so comparing by reference identifies each one
        // exactly; startCommand is handled last, after all the others.
        if (c == exitCommand) {
            quitApp();
            return;
        } else if (c == okCommand) {            // ok command from expire method
            quitApp();
            return;
        } else if (c == openCommand) {
            // The list index is saved before the list is cleared, so showIndex can later restore
            // the highlight.
            selectedIndex = duaList.getSelectedIndex();          // Dua selected
            form.deleteAll();
            // The index list is emptied and reused as a short "Please Wait" screen with only
            // Cancel, which is shown until the reader takes over.
            duaList.deleteAll();
            duaList.removeCommand(openCommand);
            duaList.removeCommand(gotoCommand);
            duaList.removeCommand(searchCommand);
            duaList.removeCommand(searchResults);
            duaList.removeCommand(aboutCommand);
            duaList.removeCommand(exitCommand);
            duaList.setTitle("Please Wait");
            duaList.setSelectCommand(null);
            duaList.append("Please Wait ...", null);
            duaList.addCommand(cancelCommand);
            duaList.setCommandListener(this);
            display.setCurrent(duaList);
            // List index 0 is dua 1, so the number passed is the index plus one; for example index
            // 11 opens "12".
            duaView = new ReaderCanvas(String.valueOf(selectedIndex + 1), this);
            display.setCurrent(duaView);
            // start() is called only after the new screen has been made current.
            duaView.start();
            return;
        } else if (c == goCommand) {             // Goto Dua number entered
            form.deleteAll();
            form.removeCommand(goCommand);
            form.removeCommand(indexCommand);
            form.append("Please Wait ...");
            form.addCommand(cancelCommand);
            form.setCommandListener(this);
            display.setCurrent(form);
            // The field's text is passed as typed, including an empty string or "0", since the
            // range is not checked here.
            duaView = new ReaderCanvas(gotoField.getString(), this);
            display.setCurrent(duaView);
            duaView.start();
            return;
        } else if (c == gotoCommand) {
            gotoHadith();           // Goto any Dua Number
            return;
        } else if (c == findCommand) {
            searchResult();         // Search a word in the dua contents
            return;
        } else if (c == viewCommand) {
            form.deleteAll();
            // The dua number is the text before the first '.'; for example "12. After praying in
            // Masjid" gives "12". It must be read before the list is cleared below.
            selectedNumber = searchList.getString(searchList.getSelectedIndex()).substring(0, searchList.getString(searchList.getSelectedIndex()).indexOf("."));
            searchList.deleteAll();
            searchList.removeCommand(viewCommand);
            searchList.removeCommand(searchCommand);
            searchList.removeCommand(indexCommand);
            searchList.setTitle("Please Wait");
            searchList.setSelectCommand(null);
            searchList.append("Please Wait ...", null);
            searchList.addCommand(cancelCommand);
            searchList.setCommandListener(this);
            display.setCurrent(searchList);
            duaView = new ReaderCanvas(selectedNumber, this);
            display.setCurrent(duaView);
            duaView.start();
            return;
        } else if (c == searchCommand) {
            // Clearing hasSearched makes searchHadith build a fresh form without an error message.
            hasSearched = false;
            searchActive = false;
            searchHadith();
            return;
        } else if (c == indexCommand) {         // Index Command
            // searchActive is false whenever the index is shown through this command and true
            // while search results are current.
            searchActive = false;
            showIndex();
            return;
        } else if (c == cancelCommand) {
            // Cancel always discards the index list and builds a new one, whichever waiting screen
            // it came from.
            form.deleteAll();
            duaList.removeCommand(cancelCommand);
            duaList.deleteAll();
            duaList = null;
            showIndex();
            return;
        } else if (c == aboutCommand) {
            aboutMidlet();        // About Command
            return;
        } else if (c == searchResults) {
            LastSearchResult();
            return;
        }
        // Any command not matched above other than Start is ignored.
        if (c != startCommand) {
            return;
        }        // StartApp Command
        // expired() sets isExpired and shows its own screen when the cutoff has passed, so the
        // steps below run only for a valid copy.
        expired();                // Call Expired Method
        // Glyph images and widths are built once here, before the index can open any dua.
        if (!isExpired) {
            arabicAlphabets();        // get Character Images
            getDataFont();            // get Character Width
            showIndex();              // call showIndex() to show dua list
        }
    }

    /**
     * Called when MIDlet is paused.
     */
    public void pauseApp() {
    }

    /**
     * Called to signal the MIDlet to terminate.
     *
     * @param unconditional if true, then the MIDlet has to be unconditionally terminated and all resources has to be released.
     */
    public void destroyApp(boolean unconditional) {
        // Releases the references this MIDlet holds, including the shared static arrays, so
        // nothing may use them after this call.
        display = null;
        form = null;
        duaList = null;
        imageItem = null;
        duaView = null;
        searchList = null;
        duaNames = null;
        imagePath = null;
        aboutImage = null;
        charWidths = null;
        charImages = null;
        dataFont = null;
        searchEngine = null;

    }

    public void quitApp() {
        // The platform does not call destroyApp after notifyDestroyed, so cleanup is run here
        // first.
        destroyApp(true);
        notifyDestroyed();
        System.gc();
    }

    // Getting Font metrics from System
    public void getDataFont() {
        // Small bold system font; its widths fill the table below.
        dataFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        // Covers codes 0 to 126, which is exactly the length of charWidths; a short counter is
        // enough for this range.
        for (short ch = 0; ch < 127; ch++) {
            charWidths[ch] = (short) dataFont.charWidth((char) ch);
        }
    }

    public void arabicAlphabets() {
        // Index i holds the image for code i + 160, so the 96 slots cover codes 160 to 255.
        for (short i = 0; i < 96; i++) {
            charImages[i] = createImg((short) (i + 160));
        }
    }

    /**
     * * This function converts a character code to an image of the character. It reads the charMap[] array,
     * builds an ARGB pixel array out of it and then converts the pixel array to an image
     * using the function createRGBImage
     *
     * @param unicodeVal character code, starting at 160
     * @return Image of the character, or null for codes below 160
     *
     */
    public static Image createImg(short unicodeVal) {
        // Codes below 160 have no entry in charMap and get no image.
        if (unicodeVal < 160) {
            return null;
        }
        // An 8 by 16 pixel image stored row by row as ARGB ints, 128 in all.
        int rgb[] = new int[8 * 16];
        // Each character has 16 entries in charMap, so the block starts at (code - 160) * 16; for
        // example code 161 starts at entry 16.
        int arIndex = (unicodeVal - 160) << 4;
        // Codes 240 and above are drawn in opaque red (0xffff0000), and lower codes in the other
        // opaque colour.
        int charColor = (unicodeVal >= 240) ? 0xffff0000 : 0xff175504;
        short temp;
        // Entries 1 to 15 of the block fill pixel rows 0 to 14, each starting at pixel (i - 1) *
        // 8; entry 0 is handled after the loop.
        for (short i = 1; i < 16; i++) {
            // Entry values are translated before use: 150 becomes an empty row and 123 becomes 1,
            // which lights only the rightmost pixel. Any other value is used as the row's bit
            // pattern.
            if (charMap[arIndex + i] == 150) {
                temp = 0;
            } else if (charMap[arIndex + i] == 123) {
                temp = 1;
            } else {
                temp = charMap[arIndex + i];
            }
            // The lowest bit goes to column 7 and each shift moves one column left, so the most
            // significant of the 8 bits is the leftmost pixel; for example 24 (00011000) lights
            // columns 3 and 4.
            for (int j = 7; j >= 0; j--) {
                rgb[j + ((i - 1) << 3)] = ((temp & 0x1) == 1) ? charColor : 0x00000000;
                temp >>= 1;
            }

        }
        // Entry 0 of each block is drawn as the last row, row 15, using the same translation of
        // 150 and 123.
        if (charMap[arIndex] == 150) {
            temp = 0;
        } else if (charMap[arIndex] == 123) {
            temp = 1;
        } else {
            temp = charMap[arIndex];
        }
        // Row 15 starts at pixel 15 * 8 = 120, the final 8 ints of the array.
        for (int j = 7; j >= 0; j--) {
            rgb[j + (15 << 3)] = ((temp & 0x1) == 1) ? charColor : 0x00000000;
            temp >>= 1;
        }
        // The alpha flag makes the 0x00000000 pixels transparent, so only the lit bits are drawn
        // over the background.
        return Image.createRGBImage(rgb, 8, 16, true);
    }

    /**
     * Sixteen entries per character from code 160 onward, read only by createImg; each entry is
     * one 8-pixel row, and createImg translates the values 150 and 123 before drawing.
     */
    public static short charMap[] = {
            150, 150, 150, 150, 150, 8, 150, 150, 2, 3, 65, 65, 97, 126, 60, 150, 150, 150,
            150, 150, 150, 150, 150, 4, 8, 16, 28, 24, 150, 150, 150, 150, 150, 150, 150, 4, 8, 16, 28, 24,
            150, 24, 150, 150, 150, 150, 150, 150, 150, 124, 198, 192, 96, 48, 48, 150, 48, 48, 150, 150, 150, 150, 150,
            150, 150, 150, 150, 150, 150, 28, 54, 48, 30, 56, 150, 150, 150, 150, 150, 150, 60, 64, 8, 24, 24, 24, 24,
            24, 24, 24, 16, 150, 150, 150, 150, 150, 60, 64, 8, 24, 24, 24, 24, 24, 31, 15, 150, 150, 150, 150, 150, 8,
            16, 24, 16, 8, 24, 24, 24, 24, 24, 24, 16, 150, 150, 150, 150, 8, 16, 24, 16, 8, 24, 24, 24, 24, 31, 15,
            150, 150, 150, 150, 150, 150, 150, 4, 8, 12, 8, 2, 5, 9, 15, 7, 123, 6, 124, 56, 150, 150, 150, 8, 24, 24,
            24, 24, 24, 24, 24, 16, 8, 16, 24, 16, 150, 150, 150, 8, 24, 24, 24, 24, 24, 24, 31, 15, 16, 32, 48, 32,
            150, 150, 150, 150, 16, 32, 48, 34, 3, 123, 255, 254, 150, 150, 150, 150, 150, 150, 150, 150, 64, 128, 195,
            135, 8, 16, 158, 130, 194, 252, 120, 150, 150, 150, 150, 150, 150, 16, 32, 48, 32, 150, 67, 131, 193, 255,
            126, 150, 150, 150, 150, 8, 24, 24, 24, 24, 24, 24, 24, 24, 16, 150, 150, 150, 150, 150, 150, 8, 24, 24, 24,
            24, 24, 24, 31, 15, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 2, 3, 123, 255, 254, 150, 150, 8,
            150, 150, 150, 150, 150, 150, 150, 150, 66, 131, 129, 255, 126, 150, 150, 8, 150, 150, 150, 150, 5, 150,
            150, 6, 7, 9, 9, 15, 14, 150, 150, 150, 150, 150, 150, 150, 150, 36, 150, 150, 2, 3, 123, 255, 254, 150,
            150, 150, 150, 150, 150, 150, 150, 36, 150, 150, 66, 131, 129, 255, 126, 150, 150, 150, 150, 150, 150, 150,
            16, 150, 40, 150, 2, 3, 123, 255, 254, 150, 150, 150, 150, 150, 150, 150, 8, 150, 20, 150, 66, 131, 129,
            255, 126, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 24, 44, 6, 255, 254, 150, 150, 8, 150, 150,
            150, 150, 150, 150, 150, 150, 48, 76, 31, 35, 64, 72, 96, 127, 62, 150, 150, 150, 150, 150, 150, 150, 24,
            44, 6, 255, 254, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 48, 76, 31, 35, 64, 64, 96, 127, 62,
            150, 150, 150, 150, 16, 150, 150, 24, 44, 6, 255, 254, 150, 150, 150, 150, 150, 150, 150, 150, 8, 150, 150,
            48, 76, 31, 35, 64, 64, 96, 127, 62, 150, 150, 150, 150, 150, 150, 4, 6, 3, 33, 63, 30, 150, 150, 150, 150,
            150, 150, 150, 150, 16, 150, 4, 6, 3, 33, 63, 30, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150,
            150, 2, 3, 123, 123, 123, 6, 124, 56, 150, 150, 150, 150, 150, 4, 150, 150, 2, 3, 123, 123, 123, 6, 124, 56,
            150, 150, 150, 150, 150, 150, 150, 150, 123, 37, 255, 218, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150,
            150, 150, 123, 37, 191, 154, 144, 144, 240, 96, 150, 150, 150, 150, 4, 150, 10, 150, 123, 37, 255, 218, 150,
            150, 150, 150, 150, 150, 150, 150, 4, 150, 10, 150, 123, 37, 191, 154, 144, 144, 240, 96, 150, 150, 150,
            150, 150, 150, 150, 6, 41, 49, 255, 222, 16, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 6, 9, 49,
            191, 158, 144, 144, 240, 96, 150, 150, 150, 150, 4, 150, 150, 6, 41, 49, 255, 222, 16, 150, 150, 150, 150,
            150, 150, 150, 4, 150, 150, 6, 9, 49, 191, 158, 144, 144, 240, 96, 150, 150, 150, 32, 48, 32, 32, 38, 41,
            49, 255, 254, 150, 150, 150, 150, 150, 150, 150, 32, 50, 32, 32, 38, 41, 49, 255, 254, 150, 150, 150, 150,
            150, 150, 150, 150, 150, 150, 28, 34, 48, 24, 254, 252, 150, 150, 150, 150, 150, 150, 150, 150, 150, 28, 32,
            32, 30, 28, 32, 64, 64, 96, 127, 62, 150, 150, 150, 150, 150, 150, 150, 14, 31, 14, 255, 251, 150, 150, 150,
            150, 150, 150, 150, 150, 150, 150, 150, 28, 62, 28, 39, 67, 64, 96, 127, 62, 150, 150, 150, 16, 150, 150,
            28, 34, 48, 24, 254, 252, 150, 150, 150, 150, 150, 150, 16, 150, 150, 28, 32, 32, 30, 28, 32, 64, 64, 96,
            127, 62, 150, 150, 150, 150, 4, 150, 150, 14, 31, 14, 255, 251, 150, 150, 150, 150, 150, 150, 150, 150, 8,
            150, 150, 28, 62, 28, 39, 67, 64, 96, 127, 62, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 255, 255,
            150, 150, 150, 150, 150, 150, 2, 150, 150, 2, 5, 9, 15, 123, 255, 254, 150, 150, 150, 150, 150, 150, 2, 150,
            150, 2, 5, 73, 143, 129, 255, 126, 150, 150, 150, 150, 150, 150, 9, 150, 150, 2, 5, 9, 15, 123, 255, 254,
            150, 150, 150, 150, 150, 150, 150, 150, 9, 150, 150, 2, 5, 9, 79, 71, 97, 126, 60, 150, 150, 150, 150, 123,
            6, 24, 48, 24, 6, 123, 255, 254, 150, 150, 150, 150, 150, 150, 150, 123, 3, 11, 19, 91, 147, 131, 255, 126,
            150, 150, 150, 150, 150, 150, 150, 123, 3, 3, 3, 3, 3, 3, 255, 254, 150, 150, 150, 150, 150, 150, 150, 123,
            3, 3, 3, 3, 3, 3, 67, 67, 99, 126, 60, 150, 150, 150, 150, 150, 150, 150, 150, 150, 6, 11, 249, 253, 6, 150,
            150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 6, 59, 121, 109, 102, 96, 96, 64, 150, 150, 150, 150, 8,
            150, 150, 2, 3, 123, 255, 254, 150, 150, 150, 150, 150, 150, 150, 150, 150, 8, 150, 150, 2, 3, 65, 65, 97,
            126, 60, 150, 150, 150, 150, 150, 150, 150, 56, 28, 38, 25, 255, 238, 150, 150, 150, 150, 150, 150, 150,
            150, 150, 150, 6, 7, 9, 9, 15, 14, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 2, 6, 10, 20, 255, 255,
            18, 14, 6, 150, 150, 150, 150, 150, 150, 150, 150, 2, 5, 9, 15, 7, 123, 6, 124, 56, 150, 150, 150, 150, 150,
            150, 3, 7, 8, 16, 158, 130, 194, 252, 120, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 67, 131,
            193, 255, 126, 150, 150, 150, 150, 150, 150, 150, 150, 2, 3, 123, 255, 254, 150, 150, 36, 150, 72, 150, 150,
            150, 150, 150, 3, 7, 8, 16, 158, 130, 194, 252, 120, 150, 72, 150, 150, 150, 150, 150, 150, 150, 150, 150,
            67, 131, 193, 255, 126, 150, 150, 150, 150, 150, 15, 16, 3, 3, 150, 150, 150, 123, 3, 150, 150, 150, 150,
            150, 150, 150, 16, 34, 51, 35, 150, 150, 150, 123, 3, 150, 150, 150, 150, 150, 150, 150, 150, 2, 3, 3, 150,
            150, 150, 123, 19, 32, 48, 32, 150, 150, 150, 150, 150, 2, 3, 3, 150, 150, 150, 123, 3, 150, 150, 150, 150,
            150, 150, 8, 12, 12, 8, 136, 200, 88, 48, 200, 240, 150, 150, 150, 150, 150, 150, 8, 24, 24, 24, 152, 216,
            124, 55, 227, 192, 150, 150, 150, 150, 150, 18, 36, 72, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150,
            150, 150, 150, 18, 36, 72, 150, 150, 150, 150, 150, 255, 255, 150, 150, 150, 150, 150, 150, 102, 170, 238,
            68, 136, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150,
            150, 150, 18, 36, 72, 150, 150, 2, 4, 8, 16, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 2,
            4, 8, 16, 150, 150, 150, 150, 255, 255, 150, 150, 150, 150, 150, 150, 6, 10, 14, 4, 8, 150, 150, 150, 150,
            150, 150, 150, 150, 150, 150, 150, 6, 10, 14, 4, 8, 150, 150, 150, 255, 255, 150, 150, 150, 150, 150, 150,
            150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 2, 4, 8, 16, 150, 150, 150, 150, 150, 150, 150, 150, 150,
            150, 255, 255, 150, 4, 8, 16, 150, 150, 2, 74, 52, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150,
            150, 150, 2, 74, 52, 150, 150, 150, 150, 150, 255, 255, 150, 150, 150, 150, 150, 150, 6, 2, 12, 150, 150,
            150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 150, 6, 10, 12, 150, 150, 150, 150, 150, 255, 255, 150,
            150, 150, 150, 150, 150, 150, 8, 16, 24, 22, 7, 9, 9, 15, 14, 150, 150, 150, 150, 150, 16, 16, 16, 150, 150,
            150, 150, 150, 150, 150, 150, 150, 150, 150, 0, 150, 150
    };
}
