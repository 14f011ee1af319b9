/*
 * Runs searches through the Search form, with option 0 for any part of a word and 1 for whole
 * words. It checks the result list's title and entries and the warnings, and tests SearchIndex on
 * its own. Every test starts from the index because @Before calls Host.behindExpiry. find, warning
 * and submit fill the form's text field and choice group, then choose Find.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class SearchTest {
    @BeforeClass
    public static void start() {
        Host.start();
    }

    @Before
    public void showIndex() {
        Host.behindExpiry();
    }

    @Test
    public void subWordSearchCountsEveryOccurrenceInEachDua() {
        List found = find("eve", 0);
        assertEquals("'eve' found 7 times in 2 Supplications/Dua.", found.getTitle());
        assertEquals("[1. Morning & Evening, 96. When fever/pain increases]", entries(found));

        Host.choose("Search");
        // ' ab ' is four characters long yet still gets the three-character warning, so the spaces
        // do not count.
        assertEquals("Please enter the searching word having 3 or more characters. ", warning(" ab ", 0));
        assertEquals("'xyzzy' is not found in Supplications/Dua. Please search another word.", warning("xyzzy", 0));
    }

    @Test
    public void exactWordSearchFindsWholeWordsOnly() {
        List found = find("PRAYER", 1);
        assertEquals("'PRAYER' found 3 times in 3 Supplications/Dua.", found.getTitle());
        assertEquals("[10. Fajr prayer, 15. Witr prayer, 16. Forenoon prayer]", entries(found));

        Host.choose("Search");
        assertEquals("'even' is not found in Supplications/Dua. Please search another word.", warning("even", 1));
        // The form that shows a warning still has the text field and choice group, so submit can
        // fill them in again.
        found = (List) submit("Someone's", 1);
        assertEquals("'Someone's' found 3 times in 3 Supplications/Dua.", found.getTitle());
    }

    @Test
    public void searchResultsShowTheLastListAgain() {
        List found = find("eve", 0);
        String results = found.getTitle() + " " + entries(found);
        found.setSelectedIndex(1, true);
        Host.choose("View");
        String drawn = Recorder.paint(Host.current(ReaderCanvas.class));
        assertTrue(drawn, drawn.endsWith("96. When fever/pain increases"));
        Host.choose("Search Results");
        List again = Host.current(List.class);
        assertEquals(results, again.getTitle() + " " + entries(again));

        Host.choose("View");
        Host.current(ReaderCanvas.class);
        Host.choose("Index");
        List index = Host.current(List.class);
        Host.choose("Search Results");
        // The index is a List too, so waiting for any screen other than the index is how the
        // result list is told apart from it.
        again = (List) Host.after(index);
        assertEquals(results, again.getTitle() + " " + entries(again));

        Host.choose("Search");
        // A search that finds nothing must not replace the results that are shown again below.
        warning("xyzzy", 0);
        Host.choose("Index");
        index = Host.current(List.class);
        Host.choose("Search Results");
        again = (List) Host.after(index);
        assertEquals(results, again.getTitle() + " " + entries(again));
    }

    @Test
    public void searchIndexLeavesOutPunctuationAndListsEachFileOnce() {
        SearchIndex index = new SearchIndex();
        index.search(" Evening ");
        assertEquals(6, index.totalMatches);
        assertEquals(1, index.resultCount);
        // results start at index 1 and hold file numbers as strings; six matches of Evening, all
        // in file 1, list that file once.
        assertEquals("1", index.results[1]);

        // Without the apostrophe this gets the same count, three matches in three files, as
        // Someone's did above, since punctuation is left out of the indexed words.
        index.search("someones");
        assertEquals(3, index.totalMatches);
        assertEquals("32 45 88", index.results[1] + " " + index.results[2] + " " + index.results[3]);
        index.search("12");
        assertEquals(1, index.totalMatches);
        assertEquals("12", index.results[1]);
    }

    /** From the index or a result list: Search, then Find with this word and option. */
    private static List find(String word, int option) {
        Host.choose("Search");
        return (List) submit(word, option);
    }

    /** On the search form: Find with this word and option, and the warning the form shows then. */
    private static String warning(String word, int option) {
        return ((StringItem) ((Form) submit(word, option)).get(0)).getText();
    }

    private static Displayable submit(String word, int option) {
        Form form = Host.current(Form.class);
        item(form, TextField.class).setString(word);
        item(form, ChoiceGroup.class).setSelectedIndex(option, true);
        Host.choose("Find");
        // Returns whichever screen replaces the form: the result list, or a new form holding the
        // warning.
        return Host.after(form);
    }

    private static <T extends Item> T item(Form form, Class<T> type) {
        for (int i = 0; i < form.size(); i++) {
            if (type.isInstance(form.get(i))) {
                // Returns the first item of this type, so the form's items are found by type, not
                // by position.
                return type.cast(form.get(i));
            }
        }
        throw new AssertionError("no " + type.getName());
    }

    private static String entries(List list) {
        StringBuilder entries = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            entries.append(i == 0 ? "" : ", ").append(list.getString(i));
        }
        return entries.append(']').toString();
    }
}
