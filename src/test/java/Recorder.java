/*
 * Recorder.paint passes one of these to the canvas's paint and returns the text it collected.
 * Images are matched by identity against Dua.charImages, and colour, font, rectangle and line
 * calls are ignored.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A Graphics that writes down what the reader draws, in drawing order: a glyph image as its code
 * (160 to 255), a character of the system font as itself, and a line feed wherever the drawing
 * moves to another row.
 */
final class Recorder extends Graphics {
    final StringBuilder drawn = new StringBuilder();
    /**
     * y of the last character below 240. MIN_VALUE until the first one, so the text never begins
     * with a line feed.
     */
    private int row = Integer.MIN_VALUE;

    /** Paints the canvas, once the host has painted what is pending, and returns what it drew. */
    static String paint(ReaderCanvas canvas) {
        Host.settle();
        Recorder recorder = new Recorder();
        canvas.paint(recorder);
        return recorder.drawn.toString();
    }

    public void drawImage(Image image, int x, int y, int anchor) {
        // Only glyph images are accepted; an image's index in charImages is its code minus 160.
        for (int i = 0; i < Dua.charImages.length; i++) {
            if (Dua.charImages[i] == image) {
                draw((char) (i + 160), y);
                return;
            }
        }
        throw new AssertionError("not a glyph image");
    }

    public void drawChar(char c, int x, int y, int anchor) {
        draw(c, y);
    }

    private void draw(char c, int y) {
        // marks are drawn up to 8 px above or below their letter; rows are 25 or 40 px apart
        if (row != Integer.MIN_VALUE && Math.abs(y - row) > 10) {
            drawn.append('\n');
        }
        // Codes from 240 up are measured against the preceding character's row without moving it.
        // With the row at 100, y 92 stays on the row while y 125 starts a new one.
        if (c < 240) {
            row = y;
        }
        drawn.append(c);
    }

    public void drawString(String s, int x, int y, int anchor) {
        // Appends with no row check and no line feed.
        drawn.append(s);
    }

    public void setColor(int rgb) {
    }

    public void setFont(Font font) {
    }

    public void fillRect(int x, int y, int width, int height) {
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
    }
}
