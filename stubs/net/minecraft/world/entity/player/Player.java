// Stand-in for Minecraft's Player and its Abilities.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Pose;

public class Player {
    private final Component name;
    private final Abilities abilities = new Abilities();
    private final CompoundTag persistentData = new CompoundTag();
    public final List<String> chat = new ArrayList<>();
    public Pose pose = Pose.STANDING;
    public boolean onGround = true;
    public boolean sprinting;
    public boolean spectator;
    public boolean passenger;
    public int permissionLevel;

    public Player(String name) {
        this.name = Component.m_237113_(name);
    }

    public Component m_7755_() {
        return name;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public boolean m_217003_(Pose pose) {
        return this.pose == pose;
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public boolean m_20159_() {
        return passenger;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public boolean m_5833_() {
        return spectator;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    /**
     * The action-bar flag is ignored, so every message goes into chat.
     */
    public void m_5661_(Component message, boolean actionBar) {
        chat.add(message.getString());
        System.out.println("[" + name.getString() + "] " + message.getString());
    }

    /**
     * Empty here, so changed abilities reach no client; Minecraft's ServerPlayer sends them.
     */
    public void m_6885_() {
    }

    public void input(String input) {
        switch (input) {
            case "fly" -> {
                abilities.f_35935_ |= abilities.f_35936_;
                onGround &= !abilities.f_35936_;
            }
            case "land" -> {
                abilities.f_35935_ = false;
                onGround = true;
            }
            case "sprint", "walk" -> sprinting = input.equals("sprint");
            case "sit", "stand" -> passenger = input.equals("sit");
            default -> throw new IllegalArgumentException("Unknown input: " + input);
        }
    }

    @Override
    public String toString() {
        return name.getString() + " mayfly=" + abilities.f_35936_ + " flying=" + abilities.f_35935_ + " riding=" + passenger + " data=" + persistentData;
    }

    public static class Abilities {
        public boolean f_35936_;
        public boolean f_35935_;
    }
}
