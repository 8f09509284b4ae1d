// Stand-in for the host (Minecraft's client): chat text.
package net.minecraft;

public interface class_2561 {
    /** A literal text. */
    static class_5250 method_43470(String content) {
        return new class_5250(content);
    }

    /** An empty text. */
    static class_5250 method_43473() {
        return new class_5250("");
    }
}
