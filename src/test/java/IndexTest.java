/*
 * Checks the index that Host.behindExpiry brings up and the glyph images and widths loaded on the
 * way. It also checks how Dua.createImg turns charMap entries into a glyph image, read here 8
 * pixels across per row.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class IndexTest {
    @BeforeClass
    public static void start() {
        Host.start();
    }

    @Test
    public void startBehindTheExpiryCheckShowsTheIndex() {
        List index = Host.behindExpiry();
        // charImages holds one image for each code from 160 to 255, and the message gives the code
        // of a missing one.
        for (int i = 0; i < 96; i++) {
            assertNotNull("glyph " + (i + 160), Dua.charImages[i]);
        }
        assertTrue(Dua.charWidths['W'] > 0);
        assertEquals(99, index.size());
        assertEquals("1. Morning & Evening", index.getString(0));
        assertEquals("99. Istikhara for marriage", index.getString(98));
        assertEquals("[Open, Goto Supplication/Dua, Search, About us, Exit]", Host.labels(index).toString());
    }

    @Test
    public void createImgDrawsEachGlyphRowFromItsCharMapEntry() {
        // charMap is static and shared with the other test in this JVM, so it is cloned here and
        // put back in finally.
        short[] saved = Dua.charMap.clone();
        try {
            // code 160: entry 0 (bottom row) 0x81, entry 1 (top row) 150, entry 2 123, entry 3 6
            Dua.charMap[0] = 0x81;
            Dua.charMap[1] = 150;
            Dua.charMap[2] = 123;
            Dua.charMap[3] = 6;
            Image green = Dua.createImg((short) 160);
            assertEquals("#......#", row(green, 15));
            assertEquals("........", row(green, 0));
            assertEquals(".......#", row(green, 1));
            assertEquals(".....##.", row(green, 2));
            assertEquals(0xff175504, pixel(green, 7, 15));
            // code 240: the same rows, in red
            System.arraycopy(Dua.charMap, 0, Dua.charMap, 80 << 4, 16);
            Image red = Dua.createImg((short) 240);
            assertEquals(".....##.", row(red, 2));
            assertEquals(0xffff0000, pixel(red, 7, 15));
            // 159 is below the first glyph code, so no image comes back.
            assertNull(Dua.createImg((short) 159));
        } finally {
            Dua.charMap = saved;
        }
    }

    private static int pixel(Image image, int x, int y) {
        int[] argb = new int[1];
        image.getRGB(argb, 0, 1, x, y, 1, 1);
        return argb[0];
    }

    private static String row(Image image, int y) {
        StringBuilder row = new StringBuilder();
        for (int x = 0; x < 8; x++) {
            // A fully transparent pixel, ARGB 0, reads as '.', and any other pixel reads as '#'.
            row.append(pixel(image, x, y) == 0 ? '.' : '#');
        }
        return row.toString();
    }
}
