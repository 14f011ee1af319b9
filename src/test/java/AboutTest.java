/*
 * Goes from the index to About us and checks the form's image, version text and commands. It then
 * goes back to the index and returns, quits with Exit, and checks that the glyph images and the
 * MIDlet's context are gone.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class AboutTest {
    @Test
    public void aboutShowsTheIconAndTextThenIndexReturnsAndExitQuits() {
        Host.start();
        Host.behindExpiry();
        Host.choose("About us");
        Form about = Host.current(Form.class);
        assertNotNull(((ImageItem) about.get(0)).getImage());
        assertTrue(((StringItem) about.get(1)).getText().contains("Islamic Supplications (Dua) Version 1.8"));
        assertEquals("[Index, Exit]", Host.labels(about).toString());

        Host.choose("Index");
        List index = Host.current(List.class);
        assertEquals(99, index.size());
        Host.choose("About us");
        // Index also offers Exit, so waiting until the About form has replaced the index makes
        // sure Exit is chosen on the About form and not on the index.
        Host.after(index);
        Host.choose("Exit");
        assertNull(Dua.charImages);
        assertNull(MIDletBridge.getMIDletContext(Host.dua));
    }
}
