// Stand-in for the host (Fabric API): the source of a client command; its feedback goes to the chat.
package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * A class here; in Fabric API this is an interface.
 */
public class FabricClientCommandSource {
    public void sendFeedback(class_2561 message) {
        class_310.method_1551().field_1705.method_1743().method_44811(message, null, null);
    }
}
