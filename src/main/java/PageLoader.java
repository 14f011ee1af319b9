import java.io.InputStream;

public final class PageLoader
{
	StringBuffer text;
    int currentByte;
    public short[] chars;
    public int length;

public PageLoader()
{
    length = 0;
}

// Reads /data/<n>.txt byte by byte into chars; length holds the byte count
final void loadPage(String pageStr) {
    text = new StringBuffer();
    // When the page number is out of range or no number, as from an empty Goto field, chars stays
    // null and length stays 0, so the reader draws nothing.
    int number = -1;
    try {
        number = Integer.parseInt(pageStr);
    } catch (NumberFormatException e) {}
    if (number < 0 || number > 100) {
        text.append("Supplication number should be between 1 and 99");
        return;
    }
    InputStream inputStream = getClass().getResourceAsStream("/data/" + pageStr + ".txt");
    try {
        // The 100 spare zero entries let ReaderCanvas read one position past the text.
        this.chars = new short[100 + inputStream.available()];
        while ((this.currentByte = inputStream.read()) != -1) {
            this.text.append((char) this.currentByte);
            // available() may report less than the whole resource, so the array grows as it fills.
            if (this.length + 100 == this.chars.length) {
                short[] grown = new short[2 * this.chars.length];
                System.arraycopy(this.chars, 0, grown, 0, this.length);
                this.chars = grown;
            }
            this.chars[this.length] = (short) this.currentByte;
            ++this.length;
        }
        inputStream.close();
    } catch (Exception e) {
        this.text.append("Unable to load Data");
        return;
    }
    this.text = null;
}


}
