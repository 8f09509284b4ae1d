// Stand-in for the host (Minecraft's client): the text renderer; there is no renderer here, so a type only.
package net.minecraft;

public class class_327 {
}
