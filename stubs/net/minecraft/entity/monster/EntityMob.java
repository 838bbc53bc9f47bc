package net.minecraft.entity.monster;

public class EntityMob {
}
