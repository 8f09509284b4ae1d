/*
 * Holds the timestamp settings as a lazily loaded shared instance, read with Gson from
 * chattimestamps.json in the Fabric config directory and written back as pretty-printed JSON.
 * getInstance loads on first use, reload replaces the instance, and save writes whichever instance
 * it is called on.
 */
package dev.cryo.chattimestamps.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.loader.api.FabricLoader;

@Environment(EnvType.CLIENT)
public class TimestampConfig {

    private static final Path CONFIG_PATH =
            FabricLoader.getInstance().getConfigDir().resolve("chattimestamps.json");

    private static TimestampConfig instance;

    public boolean enabled = true;
    public String format = "HH:mm";
    public boolean brackets = true;
    /**
     * An RGB value as 0xRRGGBB; 0xAAAAAA is the same grey as the screen's first colour swatch.
     */
    public int color = 0xAAAAAA;
    public boolean bold = false;
    public boolean italic = false;

    private TimestampConfig() {}

    public static TimestampConfig getInstance() {
        if (instance == null) instance = load();
        return instance;
    }

    /**
     * Keys missing from the file keep these field defaults, since Gson builds the object through
     * the no-argument constructor; a file holding only {"enabled":false} still gets format
     * "HH:mm". A missing file is created with the defaults on first load.
     */
    private static TimestampConfig load() {
        if (!Files.exists(CONFIG_PATH)) {
            TimestampConfig cfg = new TimestampConfig();
            cfg.save();
            return cfg;
        }
        try (Reader r = new FileReader(CONFIG_PATH.toFile())) {
            TimestampConfig cfg = new Gson().fromJson(r, TimestampConfig.class);
            // An empty file makes Gson return null; that case and any read or parse error give a
            // fresh default config instead of throwing.
            // An unreadable file is copied to chattimestamps.json.bak, so a save keeps the user's settings.
            return cfg != null ? cfg : new TimestampConfig();
        } catch (Exception e) {
            e.printStackTrace();
            try {
                Files.copy(CONFIG_PATH, CONFIG_PATH.resolveSibling("chattimestamps.json.bak"), StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception ignored) {}
            return new TimestampConfig();
        }
    }

    public void save() {
        // Failures are printed and swallowed, so callers cannot tell whether the file was written.
        try (Writer w = new FileWriter(CONFIG_PATH.toFile())) {
            new GsonBuilder().setPrettyPrinting().create().toJson(this, w);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code that kept the previous instance, such as a ConfigScreen built earlier, goes on editing
     * that object.
     */
    public static void reload() {
        instance = load();
    }
}
