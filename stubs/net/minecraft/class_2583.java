// Stand-in for the host (Minecraft's client): an immutable text style.
package net.minecraft;

/**
 * Only colour, bold and italic; Minecraft's Style holds more.
 */
public record class_2583(class_5251 color, Boolean bold, Boolean italic) {
    public static final class_2583 field_24360 = new class_2583(null, null, null);

    public class_2583 method_27703(class_5251 color) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_36139(int rgb) {
        return method_27703(class_5251.method_27717(rgb));
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic);
    }

    /** Text in this style as "<#RRGGBB bold italic>text</>", or the bare text when nothing is set. */
    String print(String text) {
        String tags = (color == null ? "" : String.format(" #%06X", color.rgb()))
                + (Boolean.TRUE.equals(bold) ? " bold" : "") + (Boolean.TRUE.equals(italic) ? " italic" : "");
        return tags.isEmpty() ? text : "<" + tags.substring(1) + ">" + text + "</>";
    }
}
