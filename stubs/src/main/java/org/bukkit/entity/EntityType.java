// Stand-in for the Paper 1.21 API, not the real server: only what WildLife calls.
package org.bukkit.entity;

public enum EntityType {
    PLAYER(Player.class), ITEM(Item.class), ARMOR_STAND(ArmorStand.class), TNT(TNTPrimed.class),
    FIREBALL(Fireball.class), WIND_CHARGE(WindCharge.class), SLIME(Slime.class), WARDEN(Warden.class),
    RAVAGER(Ravager.class), BEE(Bee.class),
    PIG, COW, SHEEP, CHICKEN, ZOMBIE, SKELETON, SPIDER, CREEPER, ENDERMAN, WITCH, BLAZE, DROWNED, BREEZE, BOGGED,
    GUARDIAN, ENDERMITE, EVOKER, GHAST, HUSK, MAGMA_CUBE, PHANTOM, PILLAGER, SHULKER, SILVERFISH, STRAY, VEX,
    VINDICATOR, WITHER_SKELETON, ZOMBIE_VILLAGER;

    private final Class<? extends Entity> entityClass;

    /**
     * These types report Mob here; Bukkit gives each its own interface, such as Pig.
     */
    EntityType() {
        this(Mob.class);
    }

    EntityType(Class<? extends Entity> entityClass) {
        this.entityClass = entityClass;
    }

    public Class<? extends Entity> getEntityClass() {
        return entityClass;
    }
}
