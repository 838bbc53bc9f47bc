package net.minecraft.entity.passive;

public class EntityAgeable {
}
