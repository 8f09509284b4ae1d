// Stand-in for the host (Minecraft's client): a text field.
package net.minecraft;

import java.util.function.Consumer;

public class class_342 implements class_4068 {
    private final int x;
    private final int y;
    private int maxLength = 32;
    private String text = "";
    private Consumer<String> listener = text -> {};

    public class_342(class_327 renderer, int x, int y, int width, int height, class_2561 message) {
        // Width, height and message are ignored here.
        this.x = x;
        this.y = y;
    }

    public void method_1880(int maxLength) {
        this.maxLength = maxLength;
    }

    /** Keeps at most the max length, then tells the change listener. */
    public void method_1852(String text) {
        this.text = text.length() > maxLength ? text.substring(0, maxLength) : text;
        listener.accept(this.text);
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    public String method_1882() {
        return text;
    }

    /** Draws its text with a cursor after it. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        context.method_51433(null, text + "_", x, y, 0xE0E0E0, true);
    }
}
