package net.minecraft;

/**
 * Stand-in for Minecraft's PacketListener (class_2547): the game's side that a packet is handed to.
 */
public interface class_2547 {

    void accept(class_2596<?> packet);
}
