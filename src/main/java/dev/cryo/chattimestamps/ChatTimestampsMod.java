/*
 * Prefixes incoming game and chat messages with the current local time, styled from
 * TimestampConfig, and registers a client command that opens the settings screen, reloads the
 * config or flips stamping on and off. Game messages are rewritten in place, while chat messages
 * are suppressed and then re-added already stamped on a queued task guarded by addingStamped. The
 * command only sets openConfigNextTick, which the end-of-tick handler consumes to open the screen.
 */
package dev.cryo.chattimestamps;

import dev.cryo.chattimestamps.config.TimestampConfig;
import dev.cryo.chattimestamps.screen.ConfigScreen;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_310;
import net.minecraft.class_5250;
import net.minecraft.class_5251;

@Environment(EnvType.CLIENT)
public class ChatTimestampsMod implements ClientModInitializer {

    /**
     * True only while the queued re-add of a stamped chat message runs; both message handlers then
     * return messages untouched, so the copy is not stamped twice.
     */
    private static boolean addingStamped = false;
    /**
     * Set by the command and cleared by the tick handler once it opens the screen, so several
     * commands before that tick still open a single screen.
     */
    private static boolean openConfigNextTick = false;

    @Override
    public void onInitializeClient() {

        // Stamp game messages, except action bar overlays
        ClientReceiveMessageEvents.MODIFY_GAME.register((message, isActionBar) -> {
            if (!isActionBar && !addingStamped) return prepend(message);
            return message;
        });

        // Strip the original and add the stamped version
        ClientReceiveMessageEvents.ALLOW_CHAT.register((message, signedMessage, sender, params, receptionTimestamp) -> {
            if (addingStamped) return true; // stamped copy passes through

            // Stamped now rather than inside the queued task, so the time shown is when the
            // message arrived.
            var stamped = prepend(message);
            var mc = class_310.method_1551();
            // The flag is raised around the re-add so that, should it reach these handlers, it is
            // not suppressed and queued again.
            mc.execute(() -> {
                addingStamped = true;
                mc.field_1705.method_1743().method_44811(stamped, null, null);
                addingStamped = false;
            });
            return false; // suppress the original
        });

        // Handle opening config screen one tick delayed
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Runs at the end of every tick but acts only when field_1755 is null; otherwise the
            // flag stays set and the check repeats next tick.
            if (openConfigNextTick && client.field_1755 == null) {
                openConfigNextTick = false;
                client.method_1507(new ConfigScreen(null));
            }
        });

        // Register client-side /chattimestamps command
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> dispatcher.register(
                ClientCommandManager.literal("chattimestamps")
                        .executes(ctx -> {
                            openConfigNextTick = true;
                            return 1;
                        })
                        .then(ClientCommandManager.literal("config")
                                .executes(ctx -> {
                                    openConfigNextTick = true;
                                    return 1;
                                }))
                        .then(ClientCommandManager.literal("reload")
                                .executes(ctx -> {
                                    // Replaces the shared instance from disk, dropping in-memory
                                    // edits that were not saved.
                                    TimestampConfig.reload();
                                    ctx.getSource().sendFeedback(class_2561.method_43470("§7[ChatTimestamps+] §aConfig reloaded."));
                                    return 1;
                                }))
                        .then(ClientCommandManager.literal("toggle")
                                .executes(ctx -> {
                                    var cfg = TimestampConfig.getInstance();
                                    cfg.enabled = !cfg.enabled;
                                    cfg.save();
                                    ctx.getSource().sendFeedback(class_2561.method_43470("§7[ChatTimestamps+] " + (cfg.enabled ? "§aEnabled" : "§cDisabled"))
                                    );
                                    return 1;
                                }))
        ));
    }

    /**
     * Returns message unchanged when stamping is off; otherwise places the styled time before it
     * under a new root. Example: format "HH:mm" with brackets on at 09:07 yields "[09:07] " then
     * the message, and with brackets off yields "09:07 ".
     */
    static class_2561 prepend(class_2561 message) {
        var cfg = TimestampConfig.getInstance();
        if (!cfg.enabled) return message;
        String formatted;
        try {
            // A bad or null pattern, or one naming fields a LocalTime lacks such as "yyyy", throws
            // here, and the fixed HH:mm pattern is used so a broken format still gives a stamp.
            formatted = LocalTime.now().format(DateTimeFormatter.ofPattern(cfg.format));
        } catch (Exception e) {
            formatted = LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm"));
        }

        String display = cfg.brackets ? "[" + formatted + "] " : formatted + " ";

        class_2583 style = class_2583.field_24360
                .method_27703(class_5251.method_27717(cfg.color))
                .method_10982(cfg.bold)
                .method_10978(cfg.italic);

        class_5250 timestamp = class_2561.method_43470(display).method_10862(style);
        return class_2561.method_43473().method_10852(timestamp).method_10852(message);
    }
}
