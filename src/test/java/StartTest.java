/*
 * Runs Dua without skipping the expiry check: Start on the splash screen leads to the expiry
 * notice, and OK there quits the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {
    @Test
    public void splashStartShowsTheExpiryNoticeAndOkQuits() {
        Host.start();
        // Host.start already waited for the first screen, so this returns the splash at once.
        Displayable splash = Host.after(null);
        assertEquals("Islamic Supplications (Dua)", splash.getTitle());
        assertEquals("[Start]", Host.labels(splash).toString());

        Host.choose("Start");
        Form notice = (Form) Host.after(splash);
        assertTrue(((StringItem) notice.get(0)).getText().startsWith("Your copy has expired."));
        assertEquals("[OK]", Host.labels(notice).toString());

        Host.choose("OK");
        // Quitting clears Dua's static glyph images and removes the MIDlet's context.
        assertNull(Dua.charImages);
        assertNull(MIDletBridge.getMIDletContext(Host.dua));
    }
}
