// Stand-in for the host (Minecraft's client): a button with its label and press action.
package net.minecraft;

public class class_4185 implements class_4068 {
    private final class_4241 onPress;
    private final int x;
    private final int y;
    private class_2561 message;

    private class_4185(class_2561 message, class_4241 onPress, int x, int y) {
        this.message = message;
        this.onPress = onPress;
        this.x = x;
        this.y = y;
    }

    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    public class_2561 method_25369() {
        return message;
    }

    public void method_25306() {
        onPress.onPress(this);
    }

    /** Draws its label in brackets. */
    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Prints the label at the button's top-left corner, while Minecraft draws a button sprite
        // with the label centred inside it.
        context.method_51433(null, "[" + message + "]", x, y, 0xFFFFFF, true);
    }

    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;

        private class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** Width and height are not kept: nothing is laid out or hit-tested here. */
        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(message, onPress, x, y);
        }
    }
}
