package dev.cryo.chattimestamps;

import static org.junit.jupiter.api.Assertions.*;

import dev.cryo.chattimestamps.screen.ConfigScreen;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.ExampleHost;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as the example host loads it, one typed line at a time. */
class ChatTimestampsModTest {
    private static final Path CONFIG = Path.of("config/chattimestamps.json");
    /**
     * Default stamp as a regex, e.g. "<#AAAAAA>[14:05] </>": grey, bracketed two-digit hour and
     * minute, then a space.
     */
    private static final String STAMP = "<#AAAAAA>\\[\\d\\d:\\d\\d\\] </>";
    private static ExampleHost host;
    /**
     * The client is one shared instance, so each test resets it first.
     */
    private final class_310 client = class_310.method_1551();

    @BeforeAll
    static void load() throws Exception {
        host = new ExampleHost();
    }

    @BeforeEach
    void defaults() throws IOException {
        client.method_1507(null);
        // Reload with no file must write the defaults; missingOrBrokenFileGivesDefaults reads that
        // file straight away.
        Files.deleteIfExists(CONFIG);
        host.step("/chattimestamps reload");
    }

    private static String config() throws IOException {
        return Files.readString(CONFIG);
    }

    @Test
    void stampsGameMessagesButNotActionBars() {
        assertTrue(host.step("game: Server restarting").matches("chat: " + STAMP + "Server restarting\n"));
        assertEquals("action bar: Low health\n", host.step("actionbar: Low health"));
    }

    @Test
    void replacesChatMessageWithOneStampedCopy() {
        assertTrue(host.step("hello there").matches("chat: " + STAMP + "hello there\n"));
    }

    @Test
    void commandOpensScreenOnceNoOtherIsOpen() {
        assertTrue(host.step("/chattimestamps").contains("Time Format:"));
        class_437 other = new class_437(class_2561.method_43470("Other")) {};
        client.method_1507(other);
        // Another screen is open, so the config screen must wait rather than replace it.
        host.step("/chattimestamps config");
        assertSame(other, client.field_1755);
        client.method_1507(null);
        // Any step ticks once; that tick opens the waiting screen.
        host.step("game: tick");
        assertInstanceOf(ConfigScreen.class, client.field_1755);
    }

    @Test
    void reloadAppliesEditedFileAndBadPatternFallsBack() throws IOException {
        // '{' is reserved in DateTimeFormatter patterns, so the format falls back to HH:mm;
        // 16733525 is 0xFF5555.
        Files.writeString(CONFIG, "{\"format\": \"HH:mm{\", \"brackets\": false, \"color\": 16733525, \"bold\": true, \"italic\": true}");
        assertTrue(host.step("/chattimestamps reload").contains("Config reloaded."));
        assertTrue(host.step("game: hi").matches("chat: <#FF5555 bold italic>\\d\\d:\\d\\d </>hi\n"));
    }

    @Test
    void toggleSavesAndDisabledLeavesMessagesAlone() throws IOException {
        assertTrue(host.step("/chattimestamps toggle").contains("Disabled"));
        assertTrue(config().contains("\"enabled\": false"));
        assertEquals("chat: hello again\n", host.step("hello again"));
        assertTrue(host.step("/chattimestamps toggle").contains("Enabled"));
    }

    @Test
    void missingOrBrokenFileGivesDefaults() throws IOException {
        assertTrue(config().contains("\"format\": \"HH:mm\""));
        for (String broken : new String[] {"", "{not json"}) {
            Files.writeString(CONFIG, broken);
            host.step("/chattimestamps reload");
            assertTrue(host.step("game: hi").matches("chat: " + STAMP + "hi\n"), broken);
        }
        host.step("/chattimestamps toggle");
        // The last broken text survives in chattimestamps.json.bak.
        assertEquals("{not json", Files.readString(CONFIG.resolveSibling("chattimestamps.json.bak")));
    }

    @Test
    void saveWritesTheScreenAndCancelDoesNot() throws IOException {
        host.step("/chattimestamps");
        host.step("type 0 HH:mm:ss");
        assertTrue(host.step("click Enabled").contains("[§cDisabled]"));
        assertTrue(host.step("click [time]").contains(" [time]\n"));
        assertTrue(host.step("click Bold").contains("[§lBold]"));
        assertTrue(host.step("click Italic").contains("[§oItalic]"));
        host.step("click Save & Close");
        assertNull(client.field_1755);
        // Relies on the saved key order: enabled, format, brackets, then bold and italic.
        assertTrue(config().matches("(?s).*\"enabled\": false,\\s+\"format\": \"HH:mm:ss\",\\s+\"brackets\": false.*\"bold\": true,\\s+\"italic\": true.*"));
        host.step("/chattimestamps");
        host.step("click Bold");
        host.step("click Cancel");
        assertNull(client.field_1755);
        // Cancel dropped the second Bold click; the value saved before stays.
        assertTrue(config().contains("\"bold\": true"));
    }

    @Test
    void screenKeepsLastValidFormatAndColour() throws IOException {
        host.step("/chattimestamps");
        assertTrue(host.step("type 1 #FF5555").contains("<#FF5555>["));
        // An invalid colour leaves the last valid one in the preview.
        assertTrue(host.step("type 1 zz").contains("<#FF5555>["));
        assertTrue(host.step("click <#55FFFF>■</>").matches("(?s).*55FFFF_.*<#55FFFF>\\[.*"));
        assertTrue(host.step("click hh:mm a").contains("hh:mm a_"));
        assertTrue(host.step("type 0 HH:mm{").contains("Invalid format"));
        host.step("click Save & Close");
        // The invalid pattern is not saved; 5636095 is 0x55FFFF, the clicked swatch.
        assertTrue(config().matches("(?s).*\"format\": \"hh:mm a\".*\"color\": 5636095.*"));
    }
}
