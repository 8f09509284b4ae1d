// Stand-in for the host (Minecraft's client): the draw context prints the text drawn and where.
package net.minecraft;

public class class_332 {
    private final StringBuilder out;

    public class_332(StringBuilder out) {
        this.out = out;
    }

    /**
     * Prints centerX unchanged and ignores renderer and colour, while Minecraft draws the text
     * centred there.
     */
    public void method_27534(class_327 renderer, class_2561 text, int centerX, int y, int color) {
        print(centerX, y, text.toString());
    }

    public void method_51433(class_327 renderer, String text, int x, int y, int color, boolean shadow) {
        print(x, y, text);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        print(x, y, text.toString());
    }

    private void print(int x, int y, String text) {
        out.append("  ").append(x).append(',').append(y).append(' ').append(text).append('\n');
    }
}
