// Stand-in for the host (Minecraft's client): mutable text with its content, style and children.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_5250 implements class_2561 {
    private final String content;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    class_5250(String content) {
        this.content = content;
    }

    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }

    public class_5250 method_10852(class_2561 sibling) {
        siblings.add(sibling);
        return this;
    }

    /** The content in its style, then each child in its own. */
    @Override
    public String toString() {
        // Minecraft's toString gives a different, debug form.
        StringBuilder printed = new StringBuilder(style.print(content));
        siblings.forEach(printed::append);
        return printed.toString();
    }
}
