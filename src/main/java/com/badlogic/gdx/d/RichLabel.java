/*
 * A scene2d widget that draws marked-up text, with each character's glyph coming from a
 * GlyphProvider shared by all labels. Tags of the form [key=value;key=value:text] change colour,
 * outline, font or bold for their text, mark it as a touch area, or swap it for an animated emoji.
 * setText runs parseTags twice in measuring mode on layoutCursor to size the widget. draw runs
 * parseTags again in drawing mode on drawCursor every frame. The drawn flag limits TextRun
 * recording to the first draw after each setText.
 */
package com.badlogic.gdx.d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class RichLabel extends Widget {

    /**
     * scale is size / baseSize, so the default 15 / 40 = 0.375, and fontSize() turns it back into
     * 15.
     */
    public static int baseSize = 40;
    private LabelState state;
    /**
     * Static, so the first constructor that loads a class for the running platform sets it for
     * every label. If no class loads, it stays null and the next constructor tries again.
     */
    private static GlyphProvider provider;
    /**
     * Shared by all labels and keyed by the text inside an emoji tag. Values are Animations.
     */
    private static HashMap emojis = new HashMap();

    private static boolean emojiEnabled = true;

    private String text = null;
    /**
     * Filled during the first measuring pass only: text outside tags, unknown bracketed tags as
     * written, and tag contents except emoji.
     */
    private StringBuilder plain;
    /**
     * TextRun rectangles for touch text, cleared by setText and filled during the first draw.
     */
    private List runs;
    private float scale;
    /**
     * Zero turns wrapping off. Otherwise a glyph whose right edge would pass getX() + wrapWidth
     * starts a new line.
     */
    private float wrapWidth;
    /**
     * Summed frame deltas from draw, used to pick the emoji animation frame.
     */
    private float elapsed;
    /**
     * The tallest scaled glyph seen since setText, used as the step for every line break.
     */
    private float lineHeight;
    private float contentOffset;
    private float maxLineWidth;
    /**
     * False only during the first measuring pass, so plain is not filled twice.
     */
    private boolean plainCollected;
    private boolean drawn;

    /**
     * Accepts only values with a decimal point, such as "1.5" or "-2.0". With "2", strokeWidth
     * stays 1.
     */
    private Pattern numberPattern;
    private Vector2 drawCursor;
    private Vector2 layoutCursor;
    /**
     * Counts line breaks made on layoutCursor. The widget height is (lineCount + 1) lines.
     */
    private int lineCount;

    public RichLabel() {
        this.runs = new ArrayList();
        this.scale = 15f / baseSize;
        this.state = new LabelState();
        this.plain = new StringBuilder();
        this.wrapWidth = 0;
        this.elapsed = 0;
        this.plainCollected = false;
        this.drawn = false;
        this.numberPattern = Pattern.compile("\\d+\\.\\d+$|-\\d+\\.\\d+$");
        this.drawCursor = new Vector2(0, 0);
        this.layoutCursor = new Vector2(0, 0);
        this.lineCount = 0;

        // Any other application type, and any failed class lookup, leaves provider null.
        if (provider == null) {
            com.badlogic.gdx.Application.ApplicationType type = Gdx.app.getType();
            if (type == com.badlogic.gdx.Application.ApplicationType.Android) {
                try {
                    provider = (GlyphProvider) Class.forName("com.badlogic.gdx.d.a.a")
                            .newInstance();
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
                }
            } else if (type == com.badlogic.gdx.Application.ApplicationType.Desktop) {
                try {
                    provider = (GlyphProvider) Class.forName("com.badlogic.gdx.font.desktop.DesktopTextLabel")
                            .newInstance();
                } catch (ClassNotFoundException | InstantiationException | IllegalAccessException ignored) {
                }
            }
        }
    }

    private void drawGlyph(TextureRegion glyph, float x, float y, Color strokeColor, float strokeWidth, Batch batch) {
        if (strokeColor != null) {
            Color prev = batch.getColor();
            setBatchColor(batch, strokeColor, strokeWidth);
            // outline: draw the glyph eight times shifted around its position
            for (int i = 0; i < 8; i++) {
                // Steps of 0.79 rad are close to a quarter of pi, giving eight points on a unit
                // circle around (x + 0.5, y). For example, i = 0 lands at (x + 0.5, y + 1) and i =
                // 2 at about (x + 1.5, y).
                batch.draw(glyph, (float) Math.sin(i * 0.79) + x + 0.5f,
                        y + (float) Math.cos(i * 0.79), getOriginX(), getOriginY(),
                        glyph.getRegionWidth(), glyph.getRegionHeight(), scale, scale, getRotation());
            }
            // Only prev's RGB comes back. Alpha is reset to getColor().a.
            setBatchColor(batch, prev, getColor().a);
        }
        // The fill is drawn after the outline copies so that it sits on top of them.
        batch.draw(glyph, x, y, getOriginX(), getOriginY(), glyph.getRegionWidth(), glyph.getRegionHeight(), scale,
                scale, getRotation());
    }

    /**
     * Does nothing for a null batch or colour, which lets the measuring passes pass a null batch
     * through.
     */
    private void setBatchColor(Batch batch, Color color, float opacity) {
        if (batch != null && color != null) {
            batch.setColor(color.r, color.g, color.b, opacity);
        }
    }

    /**
     * An input with no registered animation draws nothing and leaves the cursor where it was.
     */
    private void drawEmoji(Batch batch, String input, Vector2 cursor) {
        if (emojis.containsKey(input)) {
            // 重新染色
            Color tint = Color.WHITE;
            batch.setColor(tint.r, tint.g, tint.b, getColor().a);
            TextureRegion glyph = (TextureRegion) ((Animation) emojis.get(input)).getKeyFrame(elapsed, true);
            // The wrap test uses the unscaled region width, while the advance below is fontSize().
            if (wrapWidth != 0 && cursor.x + glyph.getRegionWidth() > getX() + wrapWidth) {
                cursor.x = getX();
                cursor.y -= (lineHeight != 0 ? lineHeight : glyph.getRegionHeight());
            }
            // Scaling by fontSize / region size draws every emoji as a fontSize square. For
            // example, a 64 px frame at fontSize 15 is scaled by about 0.23.
            batch.draw(glyph, cursor.x, cursor.y, getOriginX(), getOriginY(), glyph.getRegionWidth(),
                    glyph.getRegionHeight(), ((float) fontSize() / glyph.getRegionWidth()), ((float) fontSize() / glyph.getRegionHeight()), getRotation());

            // w * fontSize / w reduces to fontSize, so the advance matches the measured width in
            // measureSegment.
            cursor.x += (float) glyph.getRegionWidth() * fontSize() / glyph.getRegionWidth();
        }
    }

    /**
     * Advances cursor over str. A null batch only measures. A non-null touch records TextRuns, in
     * the first draw after setText only.
     */
    private void layoutText(final String str, Batch batch, Color stroke, float strokeWidth, String touch, Vector2 cursor) {
        // The TextRun being widened for the current line. It is cleared at every break, so touch
        // text that wraps gives one rectangle per line.
        TextRun run = null;
        for (char aChar : str.toCharArray()) {
            TextureRegion glyph = provider.getGlyph(String.valueOf(aChar), state);
            float w = glyph.getRegionWidth() * scale;
            float h = glyph.getRegionHeight() * scale;
            // Only grows, so a small glyph never shrinks the line step.
            if (lineHeight < h) lineHeight = h;
            // A '\n' also breaks the line and is neither drawn nor advanced over.
            if ((wrapWidth != 0 && cursor.x + w > getX() + wrapWidth) || aChar == '\n') {
                cursor.x = getX();
                cursor.y -= (lineHeight != 0 ? lineHeight : h);
                run = null;
                // The counter moves only on the measuring cursor, so drawing every frame leaves
                // lineCount alone.
                if (cursor == layoutCursor) lineCount++;
                if (aChar == '\n') continue;
                run = null;
            }
            if (batch != null) drawGlyph(glyph, cursor.x, cursor.y, stroke, strokeWidth, batch);
            // Outside the first draw after setText, no run is opened, so later frames add no
            // duplicate rectangles.
            if (touch != null && run == null && !drawn) {
                run = new TextRun(this);
                run.x = cursor.x;
                run.y = cursor.y;
                run.width = w;
                run.height = h;
                run.touch = touch;
                runs.add(run);
            } else if (touch != null && run != null) {
                run.width += w;
            }
            cursor.x += w;
            // Measured from getX(), so it is the widest line's width in pixels.
            if (maxLineWidth < cursor.x - getX()) maxLineWidth = cursor.x - getX();
        }
        if (!plainCollected) plain.append(str);
    }

    /**
     * Recursive: each call handles either the text before the first '[' or one bracketed part,
     * then recurses on the rest. For "ab[color=red:cd]ef" that is "ab", then the tag with "cd",
     * then "ef".
     */
    private void parseTags(String str, Batch batch, boolean draw) {
        if (str.indexOf("[") != -1 && str.indexOf("]") != -1) {
            int position = str.indexOf("[");
            String plainStr = str.substring(0, str.indexOf("["));
            if (plainStr.length() > 0) {
                if (draw)
                    drawSegment(null, plainStr, batch);
                else measureSegment(null, plainStr, null);
                parseTags(str.substring(plainStr.length()), batch, draw);
            } else {
                // Spans from the first '[' to the first ']', so tags cannot nest.
                String tag = str.substring(position, str.indexOf("]") + 1);
                // Unknown brackets are laid out as literal text, brackets included.
                if (!containsTag(tag)) {
                    if (draw)
                        drawSegment(null, tag, batch);
                    else measureSegment(null, tag, batch);
                    parseTags(str.substring(tag.length()), batch, draw);
                } else {
                    // tag form: [key=value;key=value:text]
                    String[] split = tag.replace("[", "").replace("]", "").split(":");
                    // Text with no colon, or with a colon of its own, gives a count other than
                    // two, and then the whole tag is skipped.
                    if (split.length == 2) {
                        String input = split[1];
                        String[] tags = split[0].split(";");
                        if (draw)
                            drawSegment(tags, input, batch);
                        else
                            measureSegment(tags, input, null);
                    }
                    parseTags(str.substring(tag.length()), batch, draw);
                }
            }
        } else {
            if (draw) drawSegment(null, str, batch);
            else measureSegment(null, str, null);
        }
    }

    /**
     * Measuring counterpart of drawSegment. Font and bold keys are not applied here, so layout
     * uses whatever the state holds. batch is not used.
     */
    private void measureSegment(String[] tags, String input, Batch batch) {
        // Font and bold are not applied here. An emoji key with a registered animation adds
        // exactly fontSize in width.
        if (tags != null && tags.length != 0 && input != null) {
            boolean hit = false;
            for (String tag : tags) {
                String[] record = tag.split("=");
                String key = record[0];
                if (key.equals("emoji") && input != null && emojis.containsKey(input)) {
                    TextureRegion glyph = (TextureRegion) ((Animation) emojis.get(input)).getKeyFrame(elapsed);
                    float w = (glyph.getRegionWidth() * ((float) fontSize() / glyph.getRegionWidth()));
                    float h = (glyph.getRegionHeight() * ((float) fontSize() / glyph.getRegionHeight()));
                    if (lineHeight < h) lineHeight = h;
                    if (wrapWidth != 0 && layoutCursor.x + w > getX() + wrapWidth) {
                        layoutCursor.x = getX();
                        layoutCursor.y -= (lineHeight != 0 ? lineHeight : h);
                        lineCount++;
                    }
                    layoutCursor.x += w;
                    hit = true;
                    break;
                }
            }
            // Any other key, or an emoji name with no animation, is measured as ordinary text.
            if (!hit) if (input != null)
                layoutText(input, null, null, 0, null, layoutCursor);
        } else {
            if (input != null)
                layoutText(input, null, null, 0, null, layoutCursor);
        }
    }

    /**
     * Keys are applied in tag order. An emoji key draws the emoji and returns at once, skipping
     * layout and the restores below.
     */
    private void drawSegment(String[] tags, String input, Batch batch) {
        if (tags != null && tags.length != 0 && input != null) {
            Color stroke = null;
            float strokeWidth = 1;
            String touch = null;
            String backup = null;
            for (String tag : tags) {
                String[] record = tag.split("=");
                String key = record[0];
                String[] data = null;
                // Values are split on an apostrophe, so "stroke=red'1.5" gives data ["red",
                // "1.5"].
                if (record.length == 2) data = record[1].split("\\'");
                if (key.equals("emoji")) {
                    drawEmoji(batch, input, drawCursor);
                    return;
                }
                if (key.equals("color") && input != null && data != null)
                    setBatchColor(batch, parseColor(data[0]), getColor().a);
                if (key.equals("stroke") && data != null && data.length == 2) {
                    stroke = parseColor(data[0]);
                    if (numberPattern.matcher(data[1]).matches()) strokeWidth = Float.valueOf(data[1]);
                }
                if (key.equals("touch")) {
                    // Without a value, the text itself becomes the touch id, so [touch:Go] records
                    // "Go".
                    touch = data != null ? data[0] : input;
                    state.setTouch(true);
                }
                if (key.equals("font") && data != null) {
                    state.setFontName(data[0]);
                    backup = state.getPreviousFont();
                }
                if (key.equals("bold")) state.setBold(true);
            }
            // After the text, colour, touch, font and bold are reset so that a tag's effects stay
            // within its own text.
            layoutText(input, batch, stroke, strokeWidth, touch, drawCursor);
            setBatchColor(batch, getColor(), getColor().a);
            state.setTouch(false);
            if (backup != null) state.setFontName(backup);
            state.setBold(false);
        } else {
            if (input != null)
                layoutText(input, batch, null, 0, null, drawCursor);
        }
    }

    /**
     * Falls back to getColor() for null and for names that are neither listed nor 6 or 8 characters long.
     */
    private Color parseColor(String color) {
        // Named colours return the shared static Color constants. setBatchColor copies their
        // components and never changes them.
        Color result = null;
        if (color != null) {
            switch (color) {
                case "红":
                case "red":
                    result = Color.RED;
                    break;
                case "橙":
                case "orange":
                    result = Color.ORANGE;
                    break;
                case "黄":
                case "yellow":
                    result = Color.YELLOW;
                    break;
                case "绿":
                case "green":
                    result = Color.GREEN;
                    break;
                case "青":
                case "cyan":
                    result = Color.CYAN;
                    break;
                case "蓝":
                case "blue":
                    result = Color.BLUE;
                    break;
                case "紫":
                case "purple":
                    result = Color.PURPLE;
                    break;
                case "粉红":
                    result = Color.PINK;
                    break;
                default:
                    // hex colour with 6 or 8 digits
                    result = color.length() != 6 && color.length() != 8 ? getColor() : Color.valueOf(color);
                    break;
            }
        } else result = getColor();
        return result;
    }

    /**
     * This is a substring check, so any bracket holding "[color" and so on, even "[colorful]",
     * counts as a tag.
     */
    private boolean containsTag(String tagItem) {
        String[] tags = new String[]{
                "[color", "[touch", "[stroke", "[bold", "[font", "[emoji"
        };

        for (String tag : tags) {
            if (tagItem.indexOf(tag) != -1) return true;
        }

        return false;

    }

    public int fontSize() {
        // Truncates toward zero. For example, setFontSize(15) gives scale 0.375 and returns 15.
        return (int) (scale * baseSize);
    }

    /**
     * Takes effect on the next setText or draw. The widget size is not recomputed here.
     */
    public void setWrapWidth(float width) {
        wrapWidth = width;
    }

    public void setFontSize(int size) {
        // Re-runs setText so that width and height follow the new scale.
        scale = (float) size / baseSize;
        if (text != null && text.length() != 0) {
            setText(text);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Moves emoji animations forward even when text is null.
        this.elapsed += Gdx.graphics.getDeltaTime();
        if (text != null) {
            // The text starts in the widget colour with its alpha. Tag colours are set on top of
            // this.
            setBatchColor(batch, getColor(), getColor().a);
            // Starts contentOffset above getY(), so the lines laid out downward end level with getY().
            drawCursor.set(getX(), getY() + contentOffset);
            parseTags(text, batch, true);
            // Leaves the batch opaque white after the label is drawn.
            setBatchColor(batch, Color.WHITE, 1);
            // Set after the first full pass, which stops layoutText from recording more TextRuns
            // until setText clears the flag.
            drawn = true;
        }
    }

    public void setText(String content) {
        // A null argument is ignored, and the previous text and layout stay in place.
        if (content != null) {
            this.text = content;
            this.plain.delete(0, plain.length());
            this.runs.clear();

            // These are reset so that only the new content drives the measured size.
            maxLineWidth = 0;
            lineHeight = 0;

            // request every glyph once before the layout passes
            for (char aChar : content.toCharArray()) {
                provider.getGlyph(String.valueOf(aChar), state);
            }

            // The first pass fills plain and settles lineHeight at its final maximum. Its
            // lineCount is thrown away.
            plainCollected = false;
            layoutCursor.set(getX(), getY());
            parseTags(content, null, false);

            // The second pass steps every line by the final lineHeight, as the draw pass does.
            // This makes lineCount and layoutCursor.y match what is drawn.
            lineCount = 0;
            plainCollected = true;
            layoutCursor.set(getX(), getY());
            parseTags(content, null, false);

            //set the dimensions
            drawn = false;
            // E.g. getY() = 100 and a layout ending at y = 70 gives offset 30.
            contentOffset = getY() - layoutCursor.y;
            setWidth(maxLineWidth);
            // For example, two line breaks with lineHeight 20 give a height of 3 * 20 = 60.
            setHeight((lineCount + 1) * lineHeight);
        }
    }
}
