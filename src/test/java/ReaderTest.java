/*
 * Drives the reader canvas through the Open, Goto and Index commands and the arrow keys. It
 * compares the host's screen pixels and what Recorder writes down. It also builds ReaderCanvas and
 * PageLoader directly on test page 100. All tests share one headless Dua, so each test first
 * brings the index back with Host.behindExpiry or bypasses the screens altogether.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.Test;

public class ReaderTest {
    // the first two lines of the test page /data/100.txt as the reader draws them
    private static final String JOINED = "\u00b1\u00ce\u00b5 \u00b1\u00cf \u00af\u00a5";
    private static final String LIGATURES = "\u00ee\u00ed \u00ee\u00ea \u00ee\u00eb \u00ee\u00ec";

    @BeforeClass
    public static void start() {
        Host.start();
        Host.behindExpiry();
    }

    @Test
    public void openShowsTheDuaAndPagesThroughIt() {
        Host.behindExpiry();
        Host.choose("Open");
        ReaderCanvas reader = Host.current(ReaderCanvas.class);
        assertEquals("[Index]", Host.labels(reader).toString());
        int[] first = Host.screen();
        String drawn = Recorder.paint(reader);
        assertTrue(drawn, drawn.startsWith("\u00b1\u00b4\u00b7 "));
        assertTrue(drawn, drawn.contains("\n1. Morning & Evening\n"));

        // DOWN and UP undo each other, as do RIGHT and LEFT, and UP on the first screen leaves it
        // unchanged; the pixel comparisons below check each of these.
        reader.keyPressed(reader.getKeyCode(Canvas.DOWN));
        int[] second = Host.screen();
        assertFalse(Arrays.equals(first, second));
        reader.keyPressed(reader.getKeyCode(Canvas.RIGHT));
        int[] third = Host.screen();
        assertFalse(Arrays.equals(second, third));
        reader.keyPressed(reader.getKeyCode(Canvas.LEFT));
        assertArrayEquals(second, Host.screen());
        reader.keyPressed(reader.getKeyCode(Canvas.UP));
        assertArrayEquals(first, Host.screen());
        reader.keyPressed(reader.getKeyCode(Canvas.UP));
        assertArrayEquals(first, Host.screen());
        reader.keyPressed(reader.getKeyCode(Canvas.DOWN));
        assertArrayEquals(second, Host.screen());
        reader.keyPressed(reader.getKeyCode(Canvas.DOWN));
        // Lets the host paint after the first of these two DOWN presses before the second one
        // arrives.
        Host.settle();
        reader.keyPressed(reader.getKeyCode(Canvas.DOWN));
        int[] last = Host.screen();
        assertFalse(Arrays.equals(third, last));
        // the host paints the screen again when it is shown again
        reader.repaint();
        assertArrayEquals(last, Host.screen());

        Host.choose("Index");
        List index = Host.current(List.class);
        // Returning from the reader must leave the index on the entry that was selected when the
        // dua was opened.
        index.setSelectedIndex(2, true);
        Host.choose("Open");
        Host.current(ReaderCanvas.class);
        Host.choose("Index");
        assertEquals(2, Host.current(List.class).getSelectedIndex());
    }

    @Test
    public void gotoOpensTheDuaOfThatNumber() {
        Host.behindExpiry();
        Host.choose("Goto Supplication/Dua");
        ((TextField) Host.current(Form.class).get(0)).setString("12");
        Host.choose("Goto");
        String drawn = Recorder.paint(Host.current(ReaderCanvas.class));
        assertTrue(drawn, drawn.endsWith("\n12. After praying in Masjid"));

        // 0 is out of range; an empty field is no number at all
        for (String number : new String[] {"0", ""}) {
            Host.choose("Index");
            Host.choose("Goto Supplication/Dua");
            ((TextField) Host.current(Form.class).get(0)).setString(number);
            Host.choose("Goto");
            // Both inputs lead to an empty reader with only the Index command, not back to the
            // Goto form.
            ReaderCanvas empty = Host.current(ReaderCanvas.class);
            assertEquals("", Recorder.paint(empty));
            assertEquals("[Index]", Host.labels(empty).toString());
        }
    }

    @Test
    public void lettersTakeTheirJoinedFormsAndLigatures() {
        // Built and started directly without being shown; Recorder.paint calls its paint method
        // itself.
        String[] rows = Recorder.paint(startPage("100")).split("\n");
        assertEquals(JOINED, rows[0]);
        assertEquals(LIGATURES, rows[1]);
    }

    @Test
    public void wrapsAndPageBreaksKeepEveryWordWholeAndInOrder() {
        ReaderCanvas reader = startPage("100");
        StringBuilder pages = new StringBuilder(Recorder.paint(reader));
        // Presses DOWN at most nine times and stops once a page ending in Line eight has been
        // drawn; pages are joined by line feeds.
        for (int i = 0; i < 9 && !pages.toString().endsWith("Line eight"); i++) {
            reader.keyPressed(reader.getKeyCode(Canvas.DOWN));
            pages.append('\n').append(Recorder.paint(reader));
        }
        String alef = " \u00af\u00af\u00af";
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < 14; i++) {
            line.append(alef);
        }
        // Collapsing all whitespace makes the comparison ignore where rows and pages break. It
        // checks only that every word comes through whole and in order, including fourteen repeats
        // of the same three-glyph word.
        assertEquals(JOINED + " " + LIGATURES + line
                        + " Each word of this line stays whole when the line wraps at the edge"
                        + " Line five Line six Line seven Line eight",
                pages.toString().trim().replaceAll("\\s+", " "));
        // More than 12 rows means the text really wrapped and paged, so the check above is not
        // passing on one long row.
        assertTrue(pages.toString(), pages.toString().split("\n").length > 12);
    }

    @Test
    public void pageLoaderLoadsPagesZeroTo100Only() {
        PageLoader loader = new PageLoader();
        // Numbers outside 0 to 100 leave chars null and length 0.
        loader.loadPage("-1");
        loader.loadPage("101");
        assertNull(loader.chars);
        assertEquals(0, loader.length);
        loader.loadPage("100");
        assertEquals(0xb2, loader.chars[0]);
        assertEquals(loader.length, loader.chars.length - 100);
    }

    private static ReaderCanvas startPage(String number) {
        ReaderCanvas reader = new ReaderCanvas(number, Host.dua);
        reader.start();
        return reader;
    }
}
