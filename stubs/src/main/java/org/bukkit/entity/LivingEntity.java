// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LivingEntity extends Entity {
    private final Map<PotionEffectType, PotionEffect> effects = new EnumMap<>(PotionEffectType.class);
    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20;

    protected LivingEntity(EntityType type) {
        super(type);
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.computeIfAbsent(attribute, AttributeInstance::new);
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }

    /**
     * Ignored here; Bukkit stores the flag.
     */
    public void setRemoveWhenFarAway(boolean remove) {
    }

    /** Health 0 kills: the death event is fired here, as the server does. */
    public void setHealth(double health) {
        boolean wasAlive = !isDead();
        // Any value is taken here; Bukkit throws IllegalArgumentException below 0 or above the
        // maximum health.
        this.health = health;
        if (wasAlive && health <= 0) {
            die();
        }
    }

    protected void die() {
        Bukkit.getPluginManager().callEvent(new EntityDeathEvent(this));
        remove();
    }

    public boolean isDead() {
        return health <= 0 || !super.isValid();
    }

    @Override
    public boolean isValid() {
        return !isDead();
    }
}
