package me.midedor.wildlife;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.WindCharge;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class DeadlySnailsWildcard implements Listener, Wildcard {
    private final JavaPlugin plugin;
    private final Map<Player, Slime> snails = new HashMap<>();
    private Slime snail;
    private Boolean isActive = false;
    Player killedPlayer = null; // Nullable
    //playercoords/location
    private Map<Player, PlayerCoords> playerCoords= new HashMap<>();
    //TNT and fireballs that snails threw back
    private final Set<Entity> thrown = new HashSet<>();

    public DeadlySnailsWildcard(JavaPlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void activate() {
        isActive = true;
        for (Player player : Bukkit.getOnlinePlayers()) {
            spawnSnail(player); // Spawn a snail for each online player
        }

        // Schedule a repeating task to move the snails
        new BukkitRunnable() {
            @Override
            public void run() {
                Iterator<Map.Entry<Player, Slime>> iterator = snails.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<Player, Slime> entry = iterator.next();
                    Player player = entry.getKey();
                    Slime snail = entry.getValue();

                    // Ensure the snail's associated player is online
                    if (player.isOnline() && snail.isValid()) {
                        moveSnailTowardPlayer(snail, player);
                        moveSnailUPCheck(snail,player);
                    } else {
                        // Remove snail if player is offline or snail is dead
                        snail.remove();
                        iterator.remove();
                    }
                }
                // Stop the task once the wildcard is deactivated
                if (!isActive) {
                    this.cancel();
                }
            }
        }.runTaskTimer(plugin, 0, 5); // Run every 5 ticks

        // Register this class as a listener
        Bukkit.getPluginManager().registerEvents(this, plugin);
    }

    @Override
    public void deactivate() {
        // Unregister the plugin's listeners for these events

        EntityExplodeEvent.getHandlerList().unregister(plugin);
        EntityDamageEvent.getHandlerList().unregister(plugin);
        EntityDeathEvent.getHandlerList().unregister(plugin);
        ProjectileHitEvent.getHandlerList().unregister(plugin);
        PlayerJoinEvent.getHandlerList().unregister(plugin);
        PlayerRespawnEvent.getHandlerList().unregister(plugin);

        // Clean up all snails
        for (Slime snail : snails.values()) {
            snail.remove();
        }
        snails.clear();
        isActive = false;
    }

    private void spawnSnail(Player player) {
        // Get the player's location
        Location playerLocation = player.getLocation();


        // Generate random offsets within a radius
        double distance = 20 + Math.random() * 10; // Distance from the player (20 to 30 blocks)
        double angle = Math.random() * 2 * Math.PI; // Random angle in radians
        double offsetX = distance * Math.cos(angle);
        double offsetZ = distance * Math.sin(angle);

        // Calculate the spawn location
        Location spawnLocation = playerLocation.clone().add(offsetX, 0, offsetZ);

        // Ensure the snail spawns on top of the highest block
        spawnLocation.setY(playerLocation.getWorld().getHighestBlockYAt(spawnLocation)+1);

        // Spawn the snail
        snail = (Slime) player.getWorld().spawnEntity(spawnLocation, EntityType.SLIME);

        // Customize the snail
        snail.setCustomName(player.getName() + "'s Snail");
        snail.setCustomNameVisible(true);
        snail.setSize(1); // Small size
        snail.setSilent(true); // Optional: Makes the snail silent
        snail.setRemoveWhenFarAway(false);
        snail.setPersistent(true);
        snail.setInvulnerable(true);
        snail.getEquipment().setHelmet(new ItemStack(Material.TURTLE_HELMET));
        snails.put(player, snail);



    }

    private void moveSnailUPCheck(Slime snail, Player player){
        //if the snail is really far below the player and the player stayed in place for a period of time
        //the snail will fly up towards the player
        if(snail.getY()<player.getY()-10 && !playerCoords.containsKey(player)){
            playerCoords.put(player,new PlayerCoords((int)player.getX(),(int)player.getY(),(int)player.getZ()));
            new BukkitRunnable(){
                @Override
                public void run() {
                    if(playerCoords.get(player).getX()==(int)player.getX() && playerCoords.get(player).getY()==(int)player.getY() && playerCoords.get(player).getZ()==(int)player.getZ() && snail.getY()<player.getY()-10) {
                        moveSnailUP(snail, player);
                    }
                    playerCoords.remove(player,playerCoords.get(player));

                }
            }.runTaskLater(plugin,300);
        }
    }

    private void attackHelicopter(Slime snail, Player player) {
        for(int i = (int) snail.getY();i<(int)player.getY()+2;i++) {
                Block blockAbove = snail.getLocation().clone().add(0, 1, 0).getBlock();
                blockAbove.setType(Material.AIR);
                snail.teleport(snail.getLocation().add(0, 1, 0));
                snail.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 3, 1));

        }

    }

    private void moveSnailUP(Slime snail, Player player) {
        for(int i = (int) snail.getY();i<(int)player.getY()+8;i++) {
            int blocksToClimb=(int)player.getY()+8-(int)snail.getY();
            new BukkitRunnable(){
                @Override
                public void run() {
                    Block blockAbove=snail.getLocation().clone().add(0, 1, 0).getBlock();//a block vertically up from snail
                    blockAbove.setType(Material.AIR);
                    snail.teleport(snail.getLocation().add(0, 1, 0));
                    snail.addPotionEffect(new PotionEffect(PotionEffectType.LEVITATION, 3, 1));
                }
            }.runTaskLater(plugin,blocksToClimb-1);

        }

    }

    private void moveSnailTowardPlayer(Slime snail, Player player) {
        if(player.isDead()){
            return;
        }
        Location snailLocation = snail.getLocation();
        Location playerLocation = player.getLocation();

        // Calculate direction to the player
        Vector direction = playerLocation.toVector().subtract(snailLocation.toVector()).normalize();


        // Define key positions to check
        Location blockInFront = snailLocation.clone().add(direction); // 1 block in front
        Location blockAbove = blockInFront.clone().add(0, 1, 0);     // 1 block above the front
        Location blockBelow = blockInFront.clone().add(0, -1, 0);    // 1 block below the front
        Block blockin=blockInFront.getBlock();
        // Calculate snail speed based on distance
        double speed;
        double distance=snailLocation.getWorld().equals(playerLocation.getWorld()) ? snailLocation.distance(playerLocation) : Double.MAX_VALUE; // another world is too far away
        if (distance<=15) {
            speed = 0.2;
        } else if (distance <=40) {
            speed = 0.4;
        } else if (distance<=60) {
            speed = 0.7;
        } else if (distance<=80) {
            speed = 0.9;
        }
        else { //anything above 80
            speed = 1.0;
        }

        //breaks down blocks surrounding the snail
        for (int i = Math.min((int)Math.round(snail.getX()), blockin.getX());i<=Math.max((int)Math.round(snail.getX()), blockin.getX());i++){
            for (int j = Math.min((int)Math.round(snail.getY()), blockin.getY());j<=Math.max((int)Math.round(snail.getY()), blockin.getY());j++) {
                for (int k = Math.min((int)Math.round(snail.getZ()), blockin.getZ());k<=Math.max((int)Math.round(snail.getZ()), blockin.getZ()); k++) {
                    Location targLoc= new Location(snail.getWorld(),i,j,k);
                    Block tarBlock= targLoc.getBlock();
                    if (!tarBlock.isPassable()) {
                        if(tarBlock.getBreakSpeed(player)>2.5f){
                            snail.addPotionEffect(PotionEffectType.HASTE.createEffect((int) (tarBlock.getBreakSpeed(player)/4.0f), (int) (tarBlock.getBreakSpeed(player)-2.5)));//adds haste based on the break speed of the block the snail was trying to break

                        }
                        tarBlock.breakNaturally();
                    }

                }
            }
        }

        // Set the snail's target to the player
        snail.setTarget(player);

        // Move the snail towards the player using PathfinderMob's movement logic
        snail.getPathfinder().moveTo(player, speed); // Adjust the speed as needed

        //if too far away from player will teleport 15 to 25 blocks from the player
        if(distance>100) {
            double teleportDistance = 15 + Math.random() * 10;
            double angle = Math.random() * 2 * Math.PI; // Random angle in radians
            double offsetX = teleportDistance * Math.cos(angle);
            double offsetZ = teleportDistance * Math.sin(angle);

            // Calculate the spawn location
            Location spawnLocation = playerLocation.clone().add(offsetX, 0, offsetZ);
            spawnLocation.setY(playerLocation.getWorld().getHighestBlockYAt(spawnLocation) > playerLocation.getY() ? playerLocation.getY() : playerLocation.getWorld().getHighestBlockYAt(spawnLocation)+1);
            Block spawnBlock= spawnLocation.getBlock();
            spawnBlock.setType(Material.AIR);
            snail.teleport(spawnLocation);
        }
        if (blockInFront.getBlock().isPassable() && blockAbove.getBlock().isPassable()) {
            // Move forward if path is clear
            snail.setVelocity(direction.multiply(speed));
        } else if (!blockInFront.getBlock().isPassable() && blockAbove.getBlock().isPassable()) {
            // Jump if there's a 1-block obstacle with clear space above
            snail.setVelocity(direction.setY(1.2).multiply(speed)); // Adjust Y for the jump
            snail.addPotionEffect(PotionEffectType.LEVITATION.createEffect(3, 1)); // make the snail levitate, it will make the snail jump really high
        } else if (blockBelow.getBlock().isPassable()) {
            // there is a hole or height difference jump but no levitation
            snail.setVelocity(direction.setY(-0.5).multiply(speed));
            snail.addPotionEffect(PotionEffectType.SLOW_FALLING.createEffect(2, 1)); // this makes it so the snail falls slowly and will not get fall damage
        }


        // Kill the player if close enough
        if (distance < 1.5) {
            killedPlayer=player; //kill player attribute used to check player
            player.setHealth(0);
            Bukkit.broadcastMessage(ChatColor.RED+player.getName()+" was too slow");
        }
    }


    //canceling damage events so that snails can
    //basically embody the spirit of a "deadly wild snail"
    @EventHandler
    public void onEntityDamage(EntityDamageEvent event) {
        if (event.getEntity().equals(snail)) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void deathMessager(PlayerDeathEvent event) {
        if(event.getPlayer()==killedPlayer) {
            event.deathMessage(Component.text(killedPlayer.getName() + " was too slow"));
        }
    }

    //snails throw TNT and fireballs that explode near them back
    @EventHandler
    public void onSnailDeflectTNT(EntityExplodeEvent e) {
        Location explosionLocation = e.getLocation();
        if (thrown.remove(e.getEntity())) return; // a snail's own throw is not thrown back again

        // Check if the explosion occurred near any of the snails
        for (Slime snail : snails.values()) {
            if (snail.getWorld().equals(explosionLocation.getWorld()) && snail.getLocation().distance(explosionLocation) < 5.0) {
                if (e.getEntity().getType()==EntityType.TNT){
                    TNTPrimed tnt=(TNTPrimed) snail.getWorld().spawnEntity(e.getLocation(),EntityType.TNT);
                    tnt.setFuseTicks(40);
                    thrown.add(tnt);
                    tnt.setVelocity(snail.getVelocity().clone().multiply(2)); //snail throws TNT in the direction it's moving with extra speed
                }
                if (e.getEntity().getType()==EntityType.FIREBALL){
                    Fireball fireball=(Fireball) snail.getWorld().spawnEntity(e.getLocation(),EntityType.FIREBALL);
                    fireball.setVelocity(snail.getVelocity().clone().multiply(1.5));
                    thrown.add(fireball);
                }

                //snail is launched upward in a random direction
                snail.setVelocity(new Vector(new Random().nextDouble(),1,new Random().nextDouble()));
            }
        }
    }

    //a dead snail is respawned for its player
    @EventHandler
    public void SnailRespawner(EntityDeathEvent event) {
        if(isActive && event.getEntity().getType().equals(EntityType.SLIME) && snails.containsValue(event.getEntity())) {
            for (Map.Entry<Player, Slime> entry : snails.entrySet()) {
                if (entry.getValue().equals(event.getEntity())) {
                    spawnSnail(entry.getKey());
                    break;
                }
            }
        }
    }

    @EventHandler
    public void WindCharge(ProjectileHitEvent e) {
        if(e.getEntity().getType()==EntityType.WIND_CHARGE && snails.containsValue(e.getHitEntity())) {
           e.getEntity().remove();
            WindCharge w = (WindCharge) e.getHitEntity().getWorld().spawnEntity(e.getHitEntity().getLocation(), EntityType.WIND_CHARGE);
            w.setVelocity(e.getHitEntity().getVelocity().clone().multiply(2));
        }
    }

    @EventHandler
    public void PlayerJoinReciever(PlayerJoinEvent e) {
        if(isActive) {
            spawnSnail(e.getPlayer());
        }
    }
    @EventHandler
    public void PlayerRespawnSlime(PlayerRespawnEvent e) {
        if(isActive && !snails.containsKey(e.getPlayer())) {
            spawnSnail(e.getPlayer());
        }
    }
}
