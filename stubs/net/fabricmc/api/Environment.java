// Stand-in for the host (Fabric Loader): marks a class as belonging to one side.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
