// Stand-in for the host (Minecraft's client): the chat HUD keeps the lines added to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_338 {
    public final List<class_2561> lines = new ArrayList<>();

    /** The signature and indicator have no stand-in here; callers pass null. */
    public void method_44811(class_2561 message, Object signature, Object indicator) {
        // Unbounded here; Minecraft's chat keeps only 100 messages.
        lines.add(message);
    }
}
