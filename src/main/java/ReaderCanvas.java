/*
 * Paints one page of the loaded text on a MIDP canvas and pages through it with keys. start loads
 * the bytes through PageLoader, and paint walks them from pageStart. Each line is laid out right
 * to left when the character after its start is 160 or above, and left to right otherwise. Codes
 * from 160 up are reshaped from their neighbours. A word's glyphs are queued in pendingChars and
 * drawn at the next space, CR or LF, after checking whether the word fits. When the cursor nears
 * the bottom, paint stores the page's start in pageStarts[pageIndex] and leaves the next start in
 * pageStart for keyPressed to use.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * Handles its own commands through setCommandListener(this) in start; keys are read in keyPressed.
 */
final class ReaderCanvas
  extends Canvas implements CommandListener {

    private Dua dua;


private PageLoader loader;

    private boolean loaded = false;
    /**
     * Pixel position of the next glyph. On right-to-left lines it starts near the right edge and
     * moves left.
     */
    private int cursorX = 10;
    private int cursorY = 10;
    private final Command indexCommand = new Command("Index", Command.OK, 1);
    private short currentChar;
    private short nextChar;
    private short prevChar;
    private int charCount;
    private int lineCount;
    private int lineChars;
    private int lineWidth;
    private int wordWidth;
    /**
     * Glyphs of the word being laid out, held until a word boundary decides where they go; room
     * for 50.
     */
    private short[] pendingChars;
    private short pendingCount;
    private short lineIndex;
    private boolean wrapMode;
    private boolean atLineStart;
    private int canvasWidth,  canvasHeight;
    private int lineHeight;
    private int rightMargin;
    private int baselineOffset;
    /**
     * Set by a page change, so that the first character painted clears the screen and puts the
     * cursor back at the top.
     */
    private boolean redrawing;
    private int pageStart;
    // Start offset of every page shown so far, used when paging back
    private int[] pageStarts;
    private int pageIndex;
    /**
     * Position paint resumes from when the page fills at a word boundary; it becomes the next
     * page's start.
     */
    private int lineStart;
    private int wordStart;
    private int charIndex;
    private boolean rtlLine;
    private boolean wordWraps;
    private boolean previousLineRtl;
    private boolean currentLineRtl;
    /**
     * Makes the first character painted open a new line, so its direction and margins are chosen.
     */
    private boolean forceLineStart;
    private int pageMark;
    private String duaNumber;
    /**
     * True when start or keyPressed has already set pageStart. False means a repaint asked for by
     * the system, and then paint reloads pageStart from pageStarts[pageIndex].
     */
    private boolean repainting;
    // Glyphs (code - 160) that join to the following letter when they precede it
    private static byte[] prevJoinTable = {1, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 1, 1, 0, 0, 1, 1, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 0, 1, 1, 1, 1, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 0};
    // Glyphs (code - 160) that join to the preceding letter when they follow it
    private static byte[] nextJoinTable = {1, 0, 0, 0, 0, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 0, 0, 0, 0, 1, 1, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 1, 0, 1, 0, 0, 0};
    // Replacement glyphs: [0] when joined to the next letter, [1] when joined to the previous one
    private static short[][] joinForms = {{223, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 172, 172, 0, 0, 0, 177, 0, 0, 180, 0,
            182, 0, 184, 0, 186, 0, 188, 0, 0, 0, 0, 0, 194, 0, 196, 0, 198, 0, 200, 0, 0, 0, 204, 0, 206, 0, 208, 0,
            210, 0, 0, 213, 0, 215, 0, 217, 0, 219, 0, 221, 0, 223, 0, 225, 0, 0, 231, 231, 0, 231, 231, 0, 0, 0, 0, 0,
            0, 241, 241, 242, 243, 245, 245, 247, 247, 249, 249, 251, 251, 253, 253, 0, 241, 0},
            {0, 0, 0, 0, 0, 166, 0, 168, 0, 0, 171, 0, 0, 174, 0, 176, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 206, 207, 0, 0, 210, 211, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            227, 0, 0, 0, 230, 0, 0, 233, 0, 0, 0, 0, 0, 239, 0, 241, 241, 242, 243, 245, 245, 247, 247, 249, 249, 251,
            251, 253, 253, 0, 241, 0}};

    /**
     * getWidth and getHeight are read once here, so all layout uses the size at construction. The
     * repaint runs before start, with loaded still false, so it only shows the wait message.
     */
    public ReaderCanvas(String number, Dua dua) {

        this.pendingChars = new short[50];

        this.lineHeight = 40;
        this.rightMargin = 20;
        this.baselineOffset = 10;
        this.pageStart = 0;
        this.pageStarts = new int[300];
        this.pageIndex = 0;
        this.rtlLine = true;
        this.previousLineRtl = true;
        this.currentLineRtl = true;
        this.forceLineStart = true;

        this.pendingCount = 0;
        this.lineIndex = 0;
        this.wrapMode = false;
        this.atLineStart = true;
        this.redrawing = false;
        duaNumber = number;
        this.dua = dua;


        canvasWidth = getWidth();
        canvasHeight = getHeight();
        repaint();


    }

    /**
     * Must run before any text is drawn: it loads the page for duaNumber and resets every layout
     * counter to the top right. Setting repainting makes the next paint keep pageStart 0 instead
     * of reading pageStarts. The search results command is added only while dua.searchActive is
     * set.
     */
    public final void start() {
        repainting = true;
        cursorX = canvasWidth - rightMargin;
        cursorY = 10;
        lineIndex = 0;
        charCount = 0;
        lineWidth = 0;
        wordWidth = 0;
        lineChars = 0;
        atLineStart = true;
        wrapMode = true;
        pendingCount = 0;
        redrawing = false;
        pageStart = 0;
        lineStart = 0;
        wordStart = 0;
        charIndex = 0;
        pageMark = 0;
        loader = new PageLoader();
        loader.loadPage(duaNumber);
        loaded = true;
        repaint();
        addCommand(indexCommand);
        if (dua.searchActive) {
            addCommand(dua.searchResults);
        }
        setCommandListener(this);
    }

    /**
     * Fills the canvas with 16777215 (white in RGB) and leaves the colour at 0, black, for the
     * text.
     */
    private void clearBackground(Graphics graphics) {
        graphics.setColor(16777215);
        graphics.fillRect(0, 0, this.canvasWidth, this.canvasHeight);
        graphics.setColor(0);
    }

    /**
     * A system repaint restores the current page from pageStarts, while a key or start repaint
     * uses pageStart as already set. Loaded text is drawn until the page fills or the text ends.
     * Otherwise a wait message is shown.
     */
    public final void paint(Graphics graphics) {
        if (!repainting) {
            // On the first page the stored start is pinned to 0 before it is read back below.
            if (pageIndex == 0) {
                pageStarts[pageIndex] = this.pageStart = 0;
            }
            pendingCount = 0;
            redrawing = true;
            wrapMode = true;
            forceLineStart = true;
            if (pageIndex < 0) {
                pageIndex = 0;
            }
            pageStart = pageStarts[pageIndex];
        }
        repainting = false;
        clearBackground(graphics);
        graphics.setFont(dua.dataFont);
        if (this.loaded) {
            Graphics gfx = graphics;
            ReaderCanvas self = this;


            // Each pass handles one byte: a line break or a forced line start, then width, a hard
            // wrap, shaping and queueing, and at a word boundary the fit test and drawing.
            for (int pos = this.pageStart; pos < self.loader.length; pos++) {
                self.charIndex = pos;
                self.currentChar = self.loader.chars[pos];
                if (self.currentChar == 10 || pos == 0 || self.forceLineStart) {
                    self.forceLineStart = false;
                    self.lineWidth = 0;
                    self.wordWidth = 0;
                    int linePos = pos;
                    // The direction comes from the character after the line start. For example, an
                    // LF followed by code 165 makes the next line right to left, 40 pixels tall,
                    // with a 20-pixel margin.
                    if (pos <= self.loader.length) {
                        if (self.loader.chars[linePos + 1] >= 160) {
                            self.rtlLine = true;
                            self.lineHeight = 40;
                            self.rightMargin = 20;
                            self.baselineOffset = 15;
                            self.previousLineRtl = self.currentLineRtl;
                            self.currentLineRtl = true;
                            if (self.wrapMode) {
                                self.cursorX = self.canvasWidth - self.rightMargin;
                            }
                        } else if (self.wrapMode) {
                            self.rtlLine = false;
                            self.lineHeight = 25;
                            self.rightMargin = 10;
                            self.baselineOffset = 5;
                            self.previousLineRtl = self.currentLineRtl;
                            self.currentLineRtl = false;
                            self.cursorX = self.rightMargin;
                        }
                    }
                    // The cursor moves down only once a line has been started. A change of
                    // direction in either way always steps 25 pixels. Two right-to-left lines in a
                    // row step 40, and two left-to-right lines step 25.
                    if (pos != 0 && self.wrapMode) {
                        if (self.previousLineRtl && !self.currentLineRtl) {
                            self.cursorY += 25;
                        } else if (!self.previousLineRtl && self.currentLineRtl) {
                            self.cursorY += 25;
                        } else {
                            self.cursorY += self.lineHeight;
                        }
                    }
                }
                // The first character after a boundary begins a new word, so wordWidth counts only
                // that word.
                if (self.atLineStart) {
                    self.lineChars = 0;
                    self.wordWidth = 0;
                    self.atLineStart = false;
                    self.lineStart = pos;
                }
                // Codes 160 to 239 are counted at 9 pixels each. ASCII other than CR and LF uses
                // Dua.charWidths. Codes from 240 up add no width, since drawGlyph places most of
                // them over a neighbour without moving the cursor.
                if (self.currentChar >= 160 && self.currentChar < 240) {
                    self.charCount++;
                    self.lineChars++;
                    self.lineWidth = self.lineWidth + 9;
                    self.wordWidth = self.wordWidth + 9;
                } else if (self.currentChar >= 0 && self.currentChar < 127 && self.currentChar != 10 && self.currentChar != 13) {
                    self.charCount++;
                    self.lineChars++;
                    self.lineWidth = self.lineWidth + Dua.charWidths[self.currentChar];
                    self.wordWidth = self.wordWidth + Dua.charWidths[self.currentChar];
                }
                // A line wider than the space left is broken at once, even in the middle of a
                // word. A light separator is drawn under the new baseline and the cursor goes back
                // to the line's margin.
                if (self.lineWidth > self.canvasWidth - self.rightMargin) {
                    self.cursorY += self.lineHeight;
                    gfx.setColor(15328507);
                    gfx.drawLine(5, (self.cursorY - self.baselineOffset), (self.canvasWidth - self.rightMargin), (self.cursorY - self.baselineOffset));
                    gfx.setColor(0);
                    self.wrapMode = true;
                    if (self.rtlLine) {
                        self.rightMargin = 20;
                        self.cursorX = self.canvasWidth - self.rightMargin;
                    } else {
                        self.rightMargin = 10;
                        self.cursorX = self.rightMargin;
                    }
                    self.charCount = 0;
                    self.lineWidth = 0;
                    self.atLineStart = true;
                }
                // Every byte except CR and LF is queued, including spaces and codes from 240 up.
                if (self.currentChar != 10 && self.currentChar != 13) {
                    int shapePos = pos;
                    if (self.currentChar >= 160) {
                        // Pick the glyph form from the neighbouring letters
                        self.nextChar = 0;
                        self.prevChar = 0;
                        // nextChar is the first following code below 240 and prevChar the first
                        // preceding one, so codes from 240 up between letters are skipped when
                        // choosing a form.
                        for (int ahead = shapePos; ahead <= self.loader.length; ahead++) {
                            if (self.loader.chars[ahead + 1] < 240) {
                                self.nextChar = self.loader.chars[ahead + 1];
                                break;
                            }
                        }
                        for (int behind = shapePos; behind > 0; behind--) {
                            if (self.loader.chars[behind - 1] < 240) {
                                self.prevChar = self.loader.chars[behind - 1];
                                break;
                            }
                        }
                        if (self.currentChar < 240) {
                            boolean ligature = false;
                            // Code 220 followed by 175, 165, 167 or 170 becomes 238, and that
                            // following letter then takes its own combined code. For example, 165
                            // after 220 becomes 234 and skips the joining step.
                            if (self.currentChar == 220
                                    && (self.nextChar == 175
                                    || self.nextChar == 165
                                    || self.nextChar == 167
                                    || self.nextChar == 170)) {
                                self.currentChar = 238;
                            } else if (self.prevChar == 220) {
                                if (self.currentChar == 175) {
                                    self.currentChar = 237;
                                    ligature = true;
                                } else if (self.currentChar == 165) {
                                    self.currentChar = 234;
                                    ligature = true;
                                } else if (self.currentChar == 167) {
                                    self.currentChar = 235;
                                    ligature = true;
                                } else if (self.currentChar == 170) {
                                    self.currentChar = 236;
                                    ligature = true;
                                }
                            }
                            // Joining runs in two steps: the form for a joining next letter first,
                            // then the form for a joining previous letter. The second lookup uses
                            // the code the first step produced.
                            if (!ligature) {
                                if (self.nextChar >= 160
                                        && nextJoinTable[self.nextChar - 160] != 0
                                        && joinForms[0][self.currentChar - 160] != 0) {
                                    self.currentChar = joinForms[0][self.currentChar - 160];
                                }
                                if (self.prevChar >= 160
                                        && prevJoinTable[self.prevChar - 160] != 0
                                        && joinForms[1][self.currentChar - 160] != 0) {
                                    self.currentChar = joinForms[1][self.currentChar - 160];
                                }
                            }
                        }
                    }



                    self.pendingChars[self.pendingCount] = self.currentChar;
                    self.pendingCount++;
                }
                // Runs after the first character is queued. It clears the screen and resets the
                // cursor to the top, so a changed page is not drawn over the old one.
                if (self.redrawing) {
                    self.clearBackground(gfx);
                    if (self.rtlLine) {
                        self.rightMargin = 20;
                        self.cursorX = self.canvasWidth - self.rightMargin;
                    } else {
                        self.rightMargin = 10;
                        self.cursorX = self.rightMargin;
                    }
                    self.cursorY = 10;
                    self.lineIndex = -1;
                    self.wrapMode = true;
                    self.charCount = 0;
                    self.lineWidth = 0;
                    self.atLineStart = true;
                    self.redrawing = false;
                }
                // A space, CR or LF ends a word. lineStart takes the previous boundary and
                // wordStart this one. For example, in "ab cd " the boundary at 5 sets lineStart 2
                // and wordStart 5.
                if (self.currentChar == 32 || self.currentChar == 10 || self.currentChar == 13) {
                    self.atLineStart = true;
                    self.lineStart = self.wordStart;
                    self.wordStart = pos;
                    // The finished word moves to a new line when it would cross the edge. For
                    // example, on a right-to-left line with cursorX 40, a 36-pixel word leaves 4,
                    // below 10, so it wraps.
                    if (self.rtlLine) {
                        self.wordWraps = self.cursorX - self.wordWidth < 10;
                    } else {
                        self.wordWraps = self.cursorX + self.wordWidth > self.canvasWidth - self.rightMargin;
                    }
                    if (self.wordWraps) {
                        self.cursorY += self.lineHeight;
                        gfx.setColor(15328507);
                        gfx.drawLine(5, (self.cursorY - self.baselineOffset), (self.canvasWidth - self.rightMargin), (self.cursorY - self.baselineOffset));
                        gfx.setColor(0);
                        self.wrapMode = true;
                        if (self.rtlLine) {
                            self.rightMargin = 20;
                            self.cursorX = self.canvasWidth - self.rightMargin;
                        } else {
                            self.rightMargin = 10;
                            self.cursorX = self.rightMargin;
                        }
                        self.charCount = 0;
                        self.lineWidth = 0;
                        self.atLineStart = true;
                    }
                    if (self.lineIndex == 0) {
                        self.lineIndex = 1;
                    }
                    // Runs once for each line begun. If the new line is near the bottom, the
                    // queued word is not drawn. The next page starts at lineStart, so that word
                    // opens it.
                    if (self.wrapMode) {
                        self.lineIndex++;
                        self.wrapMode = false;
                        // Page is full: remember where it started and stop drawing
                        if (self.cursorY >= self.canvasHeight - 20 && !self.redrawing) {
                            if (self.pageIndex < 0) {
                                self.pageIndex = 0;
                            }
                            self.pageStarts[self.pageIndex] = self.pageStart;
                            self.pageStart = self.lineStart;
                            return;
                        }
                    }
                    // The queued glyphs, including the boundary space, are drawn only after the
                    // fit check.
                    for (int p = 0; p < self.pendingCount; p++) {
                        self.drawGlyph(gfx, self.pendingChars[p]);
                    }
                    self.pendingCount = 0;
                    self.lineCount++;
                }
                // A CR after the first line returns the cursor to the margin and sets wrapMode. In
                // a CR LF pair, the LF that follows then moves the cursor down.
                if (self.currentChar == 13 && self.lineIndex > 0) {
                    self.wrapMode = true;
                    if (self.rtlLine) {
                        self.rightMargin = 20;
                        self.cursorX = self.canvasWidth - self.rightMargin;
                    } else {
                        self.rightMargin = 10;
                        self.cursorX = self.rightMargin;
                    }
                    self.charCount = 0;
                    self.lineWidth = 0;
                    self.atLineStart = true;
                    self.pendingCount = 0;
                }
            }
            // The text ended without a final boundary, so the queued glyphs are the last word.
            // When the page is full, the next page starts at that word: with length 500 and 4
            // queued, at 496. charIndex is zeroed so that paging forward is still allowed.
            if (self.pendingCount > 0) {
                if (self.cursorY >= self.canvasHeight - 20) {
                    self.charIndex = 0;
                    self.wrapMode = false;
                    if (self.pageIndex < 0) {
                        self.pageIndex = 0;
                    }
                    self.pageStarts[self.pageIndex] = self.pageStart;
                    self.pageStart = self.loader.length - self.pendingCount;
                    return;
                }
                // The same fit test as at a word boundary, applied to the last word.
                if (self.rtlLine) {
                    self.wordWraps = self.cursorX - self.wordWidth < 10;
                } else {
                    self.wordWraps = self.cursorX + self.wordWidth > self.canvasWidth - self.rightMargin;
                }
                if (self.wordWraps) {
                    self.cursorY += self.lineHeight;
                    gfx.setColor(15328507);
                    gfx.drawLine(5, (self.cursorY - self.baselineOffset), (self.canvasWidth - self.rightMargin), (self.cursorY - self.baselineOffset));
                    gfx.setColor(0);
                    self.wrapMode = true;
                    if (self.rtlLine) {
                        self.rightMargin = 20;
                        self.cursorX = self.canvasWidth - self.rightMargin;
                    } else {
                        self.rightMargin = 10;
                        self.cursorX = self.rightMargin;
                    }
                    self.charCount = 0;
                    self.lineWidth = 0;
                    self.atLineStart = true;
                }
                for (int p = 0; p < self.pendingCount; p++) {
                    self.drawGlyph(gfx, self.pendingChars[p]);
                }
                self.pendingCount = 0;
                self.lineCount++;
            }
            // The last page is kept as well, so a repaint draws it again.
            self.pageStarts[self.pageIndex] = self.pageStart;
            return;
        }
        // This is shown until start has loaded the text.
        graphics.drawString("Please Wait ...", getWidth() / 2, (getHeight() / 2 + 30), Graphics.HCENTER | Graphics.BASELINE);
    }

    // Glyphs from 240 up are drawn at fixed offsets without moving the cursor
    private void drawGlyph(Graphics graphics, short c) {
        if (c == 248) {
            drawCharAt(graphics, this.cursorX + 7, this.cursorY + 5, c);
            return;
        }
        if (c == 243) {
            drawCharAt(graphics, this.cursorX + 7, this.cursorY + 5, c);
            return;
        }
        if (c == 252) {
            drawCharAt(graphics, this.cursorX + 7, (this.cursorY - 4), c);
            return;
        }
        if (c == 246) {
            drawCharAt(graphics, this.cursorX + 7, (this.cursorY - 8), c);
            return;
        }
        if (c == 242) {
            drawCharAt(graphics, this.cursorX + 7, (this.cursorY - 8), c);
            return;
        }
        if (c == 250) {
            drawCharAt(graphics, this.cursorX + 8, (this.cursorY - 3), c);
            return;
        }
        if (c == 244) {
            drawCharAt(graphics, this.cursorX + 8, (this.cursorY - 7), c);
            return;
        }
        if (c == 240) {
            drawCharAt(graphics, this.cursorX + 7, (this.cursorY - 7), c);
            return;
        }
        if (c == 255) {
            drawCharAt(graphics, this.cursorX + 6, (this.cursorY - 7), c);
            return;
        }
        // Other codes are drawn at the cursor. An ASCII code on a left-to-right line moves the
        // cursor right by its Dua.charWidths entry. Everything else moves it 8 pixels left.
        drawCharAt(graphics, this.cursorX, this.cursorY, c);
        if (!this.rtlLine && c < 127) {
            this.cursorX += Dua.charWidths[c];
            return;
        }
        this.cursorX -= 8;
    }

    public final void keyPressed(int keyCode) {
        int gameAction;
        // FIRE is ignored. UP and LEFT page back, and DOWN and RIGHT page forward.
        if ((gameAction = getGameAction(keyCode)) == FIRE) {
            return;
        }
        // The decrement always happens on UP or LEFT, while the test uses the old value. On page 0
        // the index becomes -1, nothing is redrawn, and the check at the end sets it back to 0
        // with start 0.
        if ((gameAction == UP || gameAction == LEFT) && (pageIndex--) > 0) {
            if (pageIndex == 0) {
                pageStart = 0;
                pageStarts[pageIndex] = 0;
            }
            pendingCount = 0;
            redrawing = true;
            wrapMode = true;
            forceLineStart = true;
            if (pageIndex < 0) {
                pageIndex = 0;
            }
            // The earlier page is drawn from its stored start. Setting repainting keeps paint from
            // reloading pageStart.
            pageStart = pageStarts[pageIndex];
            repainting = true;
            repaint();
        } else if ((gameAction == DOWN || gameAction == RIGHT) && charIndex + 1 < loader.length) {
            redrawing = true;
            forceLineStart = true;
            pendingCount = 0;
            pageIndex++;
            repainting = true;

            repaint();

        }
        if (pageIndex < 0) {
            pageIndex = 0;
            pageStarts[pageIndex] = 0;
        }
    }

    // '#' is never drawn; codes from 160 up are bitmap glyphs
    private static void drawCharAt(Graphics graphics, int x, int y, short c) {
        if (c == 35) {
            return;
        }
        if (c < 160) {
            graphics.drawChar((char) c, x, y, Graphics.TOP | Graphics.LEFT);
            return;
        }
        graphics.drawImage(Dua.charImages[c - 160], x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command == indexCommand) {
            // The text and dua number are dropped before the index is shown. Clearing searchActive
            // keeps the next reader from offering search results.
            loader.chars = null;
            loader = null;
            duaNumber = null;
            dua.searchActive = false;
            dua.showIndex();
        } else if (command == dua.searchResults) {
            dua.LastSearchResult();
        }
    }
}
