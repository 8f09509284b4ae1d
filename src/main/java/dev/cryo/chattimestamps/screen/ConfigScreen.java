/*
 * Builds a settings screen that edits the shared TimestampConfig instance in place, with text
 * fields for the time pattern and hex colour, toggle buttons, preset rows and a live preview.
 * method_25426 lays out the widgets, and their callbacks write straight into cfg. method_25394
 * draws the labels and the preview from cfg on each frame. Save reapplies both fields, writes the
 * file and returns to parent through method_25419. Because edits land on the live instance,
 * stamping changes at once, and Cancel only skips the write to disk.
 */
package dev.cryo.chattimestamps.screen;

import dev.cryo.chattimestamps.config.TimestampConfig;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5251;

@Environment(EnvType.CLIENT)
public class ConfigScreen extends class_437 {

    private final class_437 parent;
    private final TimestampConfig cfg;

    private class_342 formatField;
    private class_342 colorField;
    /**
     * Null while the format field holds a pattern DateTimeFormatter accepts; updatePreview sets it
     * and the drawing code reads it.
     */
    private String previewError = null;

    // Preset colours
    private static final int[]    PRESET_COLORS = {0xAAAAAA, 0xFFFFFF, 0x55FFFF, 0xFFFF55, 0x55FF55, 0xFF5555, 0xFF55FF, 0xAA00AA};
    private static final String[] PRESET_NAMES  = {"Grey",   "White",  "Aqua",   "Yellow", "Green",  "Red",    "Pink",   "Purple"};
    private static final String[] FORMAT_PRESETS = {"HH:mm", "HH:mm:ss", "hh:mm a", "hh:mm:ss a"};

    public ConfigScreen(class_437 parent) {
        super(class_2561.method_43470("ChatTimestamps+ Config"));
        this.parent = parent;
        this.cfg = TimestampConfig.getInstance();
    }

    @Override
    protected void method_25426() {
        int cx = this.field_22789 / 2;

        // Format field
        formatField = new class_342(field_22793, cx - 80, 70, 160, 20, class_2561.method_43473());
        formatField.method_1880(32);
        formatField.method_1852(cfg.format);
        formatField.method_1863(s -> updatePreview());
        method_37063(formatField);

        // Colour hex field
        colorField = new class_342(field_22793, cx - 80, 130, 120, 20, class_2561.method_43473());
        colorField.method_1880(8);
        // Shown as six upper-case hex digits, zero-padded: 0xAAAAAA gives "AAAAAA" and 0x0000FF
        // gives "0000FF".
        colorField.method_1852(String.format("%06X", cfg.color));
        colorField.method_1863(s -> parseColor());
        method_37063(colorField);

        // -- Buttons --
        int btnY = this.field_22790 - 50;

        // Save & close
        method_37063(class_4185.method_46430(class_2561.method_43470("Save & Close"), b -> save())
                .method_46434(cx - 80, btnY, 160, 20).method_46431());

        // Cancel
        method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), b -> method_25419())
                .method_46434(cx - 80, btnY + 24, 160, 20).method_46431());

        // Enable/Disable toggle
        method_37063(class_4185.method_46430(
                        class_2561.method_43470(cfg.enabled ? "§aEnabled" : "§cDisabled"), b -> {
                            // Each toggle flips its cfg field at once and relabels its own button,
                            // so the change applies to stamping before Save.
                            cfg.enabled = !cfg.enabled;
                            b.method_25355(class_2561.method_43470(cfg.enabled ? "§aEnabled" : "§cDisabled"));
                        })
                .method_46434(cx + 44, 130, 60, 20).method_46431());

        // Brackets toggle
        method_37063(class_4185.method_46430(
                        class_2561.method_43470(cfg.brackets ? "[time]" : "time"), b -> {
                            cfg.brackets = !cfg.brackets;
                            b.method_25355(class_2561.method_43470(cfg.brackets ? "[time]" : "time"));
                        })
                .method_46434(cx - 80, 155, 75, 16).method_46431());

        // Bold toggle
        method_37063(class_4185.method_46430(
                        class_2561.method_43470(cfg.bold ? "§lBold" : "Bold"), b -> {
                            cfg.bold = !cfg.bold;
                            b.method_25355(class_2561.method_43470(cfg.bold ? "§lBold" : "Bold"));
                        })
                .method_46434(cx - 1, 155, 75, 16).method_46431());

        // Italic toggle
        method_37063(class_4185.method_46430(
                        class_2561.method_43470(cfg.italic ? "§oItalic" : "Italic"), b -> {
                            cfg.italic = !cfg.italic;
                            b.method_25355(class_2561.method_43470(cfg.italic ? "§oItalic" : "Italic"));
                        })
                .method_46434(cx + 78, 155, 75, 16).method_46431());

        // Format presets row
        for (int i = 0; i < FORMAT_PRESETS.length; i++) {
            // Four buttons, 39 px wide at 41 px steps, span cx - 80 to cx + 83; a click passes fmt
            // to formatField and revalidates it.
            final String fmt = FORMAT_PRESETS[i];
            method_37063(class_4185.method_46430(class_2561.method_43470(fmt), b -> {
                        formatField.method_1852(fmt);
                        updatePreview();
                    })
                    .method_46434(cx - 80 + i * 41, 95, 39, 14).method_46431());
        }

        // Colour swatches
        for (int i = 0; i < PRESET_COLORS.length; i++) {
            // Eight 18 px swatches at 20 px steps span cx - 80 to cx + 78; a click sets cfg.color
            // directly and passes the matching six-digit hex to colorField.
            final int col = PRESET_COLORS[i];
            method_37063(class_4185.method_46430(
                            class_2561.method_43470("■").method_10862(class_2583.field_24360.method_36139(col)), b -> {
                                cfg.color = col;
                                colorField.method_1852(String.format("%06X", col));
                            })
                    .method_46434(cx - 80 + i * 20, 180, 18, 14).method_46431());
        }

        // Runs once after the fields are built so that previewError reflects the loaded format
        // from the first frame.
        updatePreview();
    }

    /**
     * Only a pattern DateTimeFormatter accepts reaches cfg.format; invalid text leaves the last
     * valid pattern in place. A pattern that parses but names fields a LocalTime lacks, such as
     * "yyyy", is still stored and then shows "Error" in the preview.
     */
    private void updatePreview() {
        try {
            DateTimeFormatter.ofPattern(formatField.method_1882());
            previewError = null;
            cfg.format = formatField.method_1882();
        } catch (Exception e) {
            previewError = "Invalid format";
        }
    }

    /**
     * Strips every '#' and parses the rest as hex, so "#FF5555" gives 0xFF5555. Empty or non-hex
     * text, or a value above 7FFFFFFF such as FFFFFFFF, throws and is ignored, leaving cfg.color
     * at its last valid value.
     */
    private void parseColor() {
        try {
            cfg.color = Integer.parseInt(colorField.method_1882().replaceAll("#", ""), 16);
        } catch (Exception ignored) {}
    }

    @Override
    public void method_25394(class_332 ctx, int mouseX, int mouseY, float delta) {
        // The background is drawn first and the widgets next, so the labels and preview drawn
        // after them land on top.
        this.method_25420(ctx, mouseX, mouseY, 0.0F);
        super.method_25394(ctx, mouseX, mouseY, delta);

        int cx = this.field_22789 / 2;

        // Title
        ctx.method_27534(field_22793, this.field_22785, cx, 12, 0xFFFFFF);

        // Labels
        ctx.method_51433(field_22793, "Time Format:", cx - 80, 58, 0xAAAAAA, false);
        ctx.method_51433(field_22793, "Format presets:", cx - 80, 86, 0x888888, false);

        // Preview
        if (previewError != null) {
            ctx.method_51433(field_22793, "§c" + previewError, cx - 80, 112, 0xFF5555, false);
        } else {
            String preview;
            try {
                preview = LocalTime.now().format(DateTimeFormatter.ofPattern(cfg.format));
                // Unlike prepend, the preview adds no trailing space after the time.
                if (cfg.brackets) preview = "[" + preview + "]";
            } catch (Exception e) {
                preview = "Error";
            }
            // Built the same way as the style in prepend, so the preview matches the stamp shown
            // in chat.
            class_2583 style = class_2583.field_24360
                    .method_27703(class_5251.method_27717(cfg.color))
                    .method_10982(cfg.bold)
                    .method_10978(cfg.italic);
            ctx.method_51433(field_22793, "Preview: ", cx - 80, 112, 0xAAAAAA, false);
            ctx.method_51439(field_22793,
                    class_2561.method_43470(preview).method_10862(style), cx - 26, 112, 0xFFFFFF, false);
        }

        ctx.method_51433(field_22793, "Colour (hex):", cx - 80, 118, 0xAAAAAA, false);
        ctx.method_51433(field_22793, "Colour presets:", cx - 80, 170, 0x888888, false);
        ctx.method_51433(field_22793, "Options:", cx - 80, 144, 0xAAAAAA, false);
    }

    private void save() {
        // Reapplies both field texts so that cfg holds their current valid values before it is
        // written, then leaves the screen.
        updatePreview();
        parseColor();
        cfg.save();
        method_25419();
    }

    @Override
    public void method_25419() {
        // Returns to parent, which is null when the command opened the screen.
        assert this.field_22787 != null;
        this.field_22787.method_1507(parent);
    }
}
