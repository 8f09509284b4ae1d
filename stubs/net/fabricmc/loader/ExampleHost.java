// Example host: does the game client's and Fabric Loader's part, loading the mod and driving it from typed lines.
package net.fabricmc.loader;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_338;
import net.minecraft.class_342;
import net.minecraft.class_4185;

public final class ExampleHost {
    private final class_310 client = class_310.method_1551();
    private final class_338 chat = client.field_1705.method_1743();
    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private int printedLines;

    /** Calls each client entrypoint that fabric.mod.json names, then lets the mod register its commands. */
    public ExampleHost() throws Exception {
        try (var metadata = new InputStreamReader(ExampleHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            // Only the client array is read and each entry must be a plain class name with a
            // public no-argument constructor, while Fabric Loader also runs main entrypoints and
            // accepts method references, adapters and object entries.
            for (JsonElement entrypoint : JsonParser.parseReader(metadata).getAsJsonObject()
                    .getAsJsonObject("entrypoints").getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitializeClient();
            }
        }
        // Commands are registered once, with a null registry access where Fabric API passes a real
        // one.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, null);
    }

    /** Handles one typed line, then one tick; returns what it printed. */
    public String step(String line) {
        StringBuilder out = new StringBuilder();
        var modifyGame = ClientReceiveMessageEvents.MODIFY_GAME.invoker();
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), new FabricClientCommandSource());
            } catch (IllegalArgumentException e) {
                out.append(e.getMessage()).append('\n');
            }
        } else if (line.startsWith("game: ")) {
            chat.method_44811(modifyGame.modifyReceivedGameMessage(class_2561.method_43470(line.substring(6)), false), null, null);
        } else if (line.startsWith("actionbar: ")) {
            out.append("action bar: ").append(modifyGame.modifyReceivedGameMessage(class_2561.method_43470(line.substring(11)), true)).append('\n');
        } else if (line.startsWith("click ") || line.startsWith("type ")) {
            if (!useScreen(line)) out.append("nothing on the screen for: ").append(line).append('\n');
        } else {
            class_2561 message = class_2561.method_43470(line);
            if (ClientReceiveMessageEvents.ALLOW_CHAT.invoker().allowReceiveChatMessage(message, null, null, null, Instant.now())) {
                chat.method_44811(message, null, null);
            }
        }
        client.runTasks();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        for (; printedLines < chat.lines.size(); printedLines++) out.append("chat: ").append(chat.lines.get(printedLines)).append('\n');
        // The open screen is drawn once per step into the same output, with the mouse at 0,0, not
        // every frame.
        if (client.field_1755 != null) client.field_1755.method_25394(new class_332(out), 0, 0, 0);
        return out.toString();
    }

    /** "click LABEL" presses the button with that label (colour codes left out); "type N TEXT" sets the N-th field's text. */
    private boolean useScreen(String line) {
        if (client.field_1755 == null) return false;
        String[] words = line.split(" ", 3);
        int fieldIndex = 0;
        for (var child : client.field_1755.method_25396()) {
            if (child instanceof class_4185 button && words[0].equals("click")
                    && button.method_25369().toString().replaceAll("§.", "").equals(line.substring(6))) {
                button.method_25306();
                return true;
            }
            if (child instanceof class_342 field && words[0].equals("type") && words[1].equals(String.valueOf(fieldIndex++))) {
                field.method_1852(words.length > 2 ? words[2] : "");
                return true;
            }
        }
        return false;
    }

    public static void main(String[] args) throws Exception {
        ExampleHost host = new ExampleHost();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) System.out.print(host.step(line));
    }
}
