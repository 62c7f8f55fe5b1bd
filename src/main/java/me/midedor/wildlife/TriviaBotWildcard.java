/*
 * Runs a trivia event: a repeating task picks a random online player, spawns a named armor stand
 * above them and binds it to a randomly chosen question loaded from the trivia configuration.
 * Right-clicking an armor stand while a session is open shows the question as a nine-slot
 * inventory whose paper items carry the options. Clicking an option either drops tagged rewards or
 * applies a random punishment. Sessions, bots, bot questions and per-player punishment slots live
 * in shared maps keyed by UUID, and every path that ends a session removes the bot and the session
 * entry. Punishments recorded in the slots are undone by restoreDefault, which a correct answer
 * and deactivation both call.
 */
package me.midedor.wildlife;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Particle;
import org.bukkit.attribute.Attribute;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bee;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Ravager;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.util.Vector;

public class TriviaBotWildcard implements Wildcard, Listener {
  private JavaPlugin plugin;
  /**
   * Player UUID to that player's open session. A player with an entry is skipped by the spawner
   * and can open the question GUI.
   */
  private final Map<UUID, TriviaSession> activeSessions = new HashMap<>();
  /**
   * Player UUID to the bot most recently spawned for them. openTriviaGUI and the ravager
   * punishment read the bot from here, not from the session.
   */
  private final Map<UUID, ArmorStand> botPlayerMap = new HashMap<>();
  private final Random random = new Random();
  /**
   * Config key to parsed question. Inventory titles are matched against the question text, so
   * question texts act as identifiers.
   */
  Map<String, QuestionEntry> questionMap = new HashMap<>();
  File pluginsFolder = Bukkit.getPluginsFolder();
  File wlfolder = new File(pluginsFolder, "WildLife");
  private File triviaFile;
  private FileConfiguration triviaConfig;
  /**
   * Bot UUID to the question text that bot asks.
   */
  Map<UUID, String> botQuestionMap = new HashMap<>();
  /**
   * Player UUID to six punishment slots: 0 hunger, 1 infested, 2 big, 3 low health, 4 jump, 5
   * armour swap. A slot counts as active only when it holds the matching string literal; null or
   * an empty string means inactive.
   */
  Map<UUID, Object[]> punishList = new HashMap<>();
  private final RewardManager rewardManager;
  WildLife wildLife;
  Map<UUID, DeadlySnailsWildcard> vhs = new HashMap<>();

  public TriviaBotWildcard(JavaPlugin plugin, WildLife wildLife) {
    this.plugin = plugin;
    this.wildLife = wildLife;
    this.rewardManager = new RewardManager(plugin, wildLife);
  }

  @Override
  public void activate() {
    Bukkit.getPluginManager().registerEvents(this, plugin);
    // Schedule periodic bot spawner
    new BukkitRunnable() {
      @Override
      public void run() {
        // Pick a random online player.
        List<Player> playerList = new ArrayList<>(Bukkit.getOnlinePlayers());
        if (playerList.isEmpty()) {
          return;
        }
        Player randomPlayer = playerList.get(random.nextInt(playerList.size()));

        // Only players without a running session get a bot. The punishment slots are created here
        // even when spawnTriviaBot returns without spawning because no questions are loaded, and
        // punishPlayer relies on this entry existing.
        if (!activeSessions.containsKey(randomPlayer.getUniqueId())) {
          spawnTriviaBot(randomPlayer);

          // One slot per punishment state, indices 0..5
          punishList.computeIfAbsent(
              randomPlayer.getUniqueId(),
              k -> new Object[6]);
        }
      }
    }.runTaskTimer(plugin, 0, 3000L);
    // 3000 ticks = 150 seconds
    createTriviaFile();
    loadQuestions();
  }

  @EventHandler
  public void join(PlayerJoinEvent event) {
  }

  private void createTriviaFile() {
    triviaFile = new File(wlfolder, "trivia.yml");
    // triviaFile is kept only for reloadTriviaConfig; the initial configuration comes from
    // WildLife rather than from reading the file here.
    triviaConfig = wildLife.getTriviaConfig();
  }

  /**
   * Rebuilds questionMap from the questions section, one entry per direct child key. An entry
   * needs a question, answer, difficulty and at least one option. Otherwise it is logged with its
   * raw fields and skipped, so one malformed key does not block the others. With no questions
   * section the map stays empty and no bots are spawned.
   */
  private void loadQuestions() {
    questionMap.clear();
    if (triviaConfig.isConfigurationSection("questions")) {
      for (String key : triviaConfig.getConfigurationSection("questions").getKeys(false)) {
        String question = triviaConfig.getString("questions." + key + ".question");
        List<String> options = triviaConfig.getStringList("questions." + key + ".options");
        String answer = triviaConfig.getString("questions." + key + ".answer");
        String difficulty = triviaConfig.getString("questions." + key + ".difficulty");

        if (question == null || options.isEmpty() || answer == null || difficulty == null) {
          plugin.getLogger().warning("Invalid question entry for key: " + key);
          plugin.getLogger().info(question);
          plugin.getLogger().info(options.toString());
          plugin.getLogger().info(answer);
          plugin.getLogger().info(difficulty);
          continue;
        }

        questionMap.put(key, new QuestionEntry(question, options.toArray(new String[0]), answer, difficulty));
      }
    }
    plugin.getLogger().info("Loaded " + questionMap.size() + " questions from trivia.yml.");
  }

  /**
   * Rereads the file from disk, replacing the configuration object obtained from WildLife. This
   * relies on triviaFile having been set by activate.
   */
  public void reloadTriviaConfig() {
    triviaConfig = YamlConfiguration.loadConfiguration(triviaFile);
    loadQuestions(); // reload all questions
  }

  @Override
  public void deactivate() {
    // Remove all bots and cancel tasks
    HandlerList.unregisterAll(this);
    // cancelTasks cancels every task owned by the plugin: the spawner, session timeouts and
    // pending punishment resets, and also any other task the same plugin has scheduled.
    Bukkit.getScheduler().cancelTasks(plugin);
    activeSessions.values().forEach(TriviaSession::cleanup);
    activeSessions.clear();
    botQuestionMap.clear();
    questionMap.clear();
    botPlayerMap.clear();
    // Punishments are undone only for players online now, and restoreDefault also drops their slot
    // entries.
    for (Player p: Bukkit.getOnlinePlayers()) {
      restoreDefault(p);
    }
  }

  /**
   * Spawns the bot, starts the session with its five-minute timeout, and records the bot and its
   * question. Does nothing when no questions are loaded.
   */
  public void spawnTriviaBot(Player player) {
    if (questionMap.isEmpty()) return; // no question to ask
    // Spawn the armor stand high up as a "bot"
    Location spawnLocation = player.getLocation().clone().add(0, 15, 0);
    ArmorStand bot =
        spawnLocation
            .getWorld()
            .spawn(
                spawnLocation,
                ArmorStand.class,
                stand -> {
                  stand.setInvisible(false);
                  stand.setCustomName(ChatColor.GOLD + "Trivia Bot");
                  stand.setCustomNameVisible(true);
                  stand.getEquipment().setHelmet(new ItemStack(Material.BOOK));
                  stand.setInvulnerable(true);
                });
    // Slow falling lets the bot drift down toward the player from its raised start; 100000 ticks
    // outlasts the five-minute session.
    bot.addPotionEffect(PotionEffectType.SLOW_FALLING.createEffect(100000, 1));
    // Moves the stand to 30 blocks above the player's current position after spawning it at 15,
    // keeping the stand's own yaw and pitch.
    bot.teleport(
        bot.getLocation()
            .set(
                player.getLocation().getX(),
                player.getLocation().getY() + 30,
                player.getLocation().getZ()));

    // Start the trivia session
    TriviaSession session = new TriviaSession(player, bot);
    activeSessions.put(player.getUniqueId(), session);

    // Assign a random question to the bot
    QuestionEntry q = new ArrayList<>(questionMap.values()).get(random.nextInt(questionMap.size()));
    botQuestionMap.put(bot.getUniqueId(), q.getQuestion());
    try {
      botPlayerMap.remove(player.getUniqueId());
    } catch (Exception e) {
      // Do nothing
    }
    botPlayerMap.put(player.getUniqueId(), bot);
  }

  /**
   * Cancels all entity-caused damage to any armor stand named Trivia Bot once colour codes are
   * stripped, whoever spawned it.
   */
  @EventHandler
  public void onTriviaBotDamaged(EntityDamageByEntityEvent event) {
    // Check if the damaged entity is an ArmorStand
    if (event.getEntity() instanceof ArmorStand) {
      // Get the custom name and strip any color codes
      if ("Trivia Bot".equals(ChatColor.stripColor(event.getEntity().getCustomName())))
        event.setCancelled(true);
    }
  }

  // This handle the player selecting a question
  @EventHandler
  public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
    // Any armor stand opens the GUI for a player with a session, not only their own bot. The
    // question shown comes from the bot stored in botPlayerMap.
    if (event.getRightClicked() instanceof ArmorStand && activeSessions.containsKey(event.getPlayer().getUniqueId())) {
      TriviaSession ts = activeSessions.get(event.getPlayer().getUniqueId());
      Player player = event.getPlayer();
      ts.openTriviaGUI(player);
    }
  }

  // This handles the player selecting an answer
  @SuppressWarnings("exports")
  @EventHandler
  public void onInventoryClick(InventoryClickEvent event) {
    String title = event.getView().getTitle();
    // Finds the question whose text equals the view title. Only the first match is handled, then
    // the loop breaks.
    for (QuestionEntry q : questionMap.values()) {
      String question = q.getQuestion();
      if (!title.equals(question)) {
        continue;
      }

      // Clicks in the player's own inventory or outside any inventory are left alone, so they are
      // not cancelled either.
      if (event.getClickedInventory() == null || event.getClickedInventory().getType() == InventoryType.PLAYER) {
        return;
      }

      // Cancelling keeps the option paper from being taken out of the GUI.
      event.setCancelled(true);

      Player player = (Player) event.getWhoClicked();
      ItemStack clickedItem = event.getCurrentItem();
      if (clickedItem == null || !clickedItem.hasItemMeta()) {
        return;
      }

      // Options were shown with a yellow colour prefix, so stripping colour gives back the raw
      // option text. Matching against the stored answer is exact and case-sensitive.
      String clickedOption = ChatColor.stripColor(clickedItem.getItemMeta().getDisplayName());
      String correctAnswer = q.getAnswer();

      TriviaSession session = activeSessions.get(player.getUniqueId());
      ArmorStand bot = session == null ? null : session.getBot();
      // Without a session for the clicker, the click stays cancelled but nothing is rewarded or
      // punished.
      if (bot == null) {
        return;
      }

      if (clickedOption.equals(correctAnswer)) {

        // CORRECT — reward the player
        String diff = q.getDifficulty();
        rewardPlayer(player, diff);
      } else {
        // WRONG — punish the player
        punishPlayer(player);
      }

      // Remove ArmorStand and session
      player.closeInventory();
      // Removing the session below also disarms the timeout, which acts only while this exact
      // session is still active.
      botQuestionMap.remove(bot.getUniqueId());
      bot.remove();
      activeSessions.remove(player.getUniqueId());
      break;
    }
  }

  /**
   * Clears all recorded punishments first, then grants n+1 random rewards, since the loop includes
   * n. n is 1 to 3 for Easy, 1 to 7 for Medium, 1 to 10 for Hard and exactly 1 for any other
   * difficulty. For example, Math.random() returning 0.5 on Medium gives (int)(0.5 × 7 + 1) = 4,
   * so five rewards.
   */
  public void rewardPlayer(Player player, String diff) {
    player.sendMessage(ChatColor.GREEN + "Correct!");
    restoreDefault(player);
    NamespacedKey key = new NamespacedKey(plugin, "allowed-player");
    int n =
        Objects.equals(diff, "Easy")
            ? (int) (Math.random() * 3 + 1)
            : Objects.equals(diff, "Medium")
                ? (int) (Math.random() * 7 + 1)
                : Objects.equals(diff, "Hard") ? (int) (Math.random() * 10 + 1) : 1;
    for (int i = 0; i <= n; i++) {
      Reward reward = rewardManager.getRandomReward();
      // A null reward stops the whole loop, so later rewards are not attempted.
      if (reward == null) {
        return;
      }
      if (reward.getType().equalsIgnoreCase("item")) {
        ItemStack item = reward.toItemStack();
        // Each dropped item is tagged with the winner's UUID so onPlayerPickupItem lets only that
        // player collect it.
        Item droppedItem = player.getWorld().dropItem(player.getLocation(), item);
        PersistentDataContainer data = droppedItem.getPersistentDataContainer();
        data.set(key, PersistentDataType.STRING, player.getUniqueId().toString());
      } else if (reward.getType().equalsIgnoreCase("effect")) {
        // Effects are looked up by name, and an unknown name is skipped silently. Reward types
        // other than item or effect also use up an iteration without giving anything.
        PotionEffectType type = PotionEffectType.getByName(reward.getEffect());
        if (type != null) {
          PotionEffect potion = new PotionEffect(type, reward.getDuration(), reward.getAmplifier());
          player.addPotionEffect(potion);
        }
      }
    }
  }

  /**
   * Items without the tag are unaffected; a tagged item is blocked for every player whose UUID
   * string differs from the stored one.
   */
  @EventHandler
  public void onPlayerPickupItem(PlayerPickupItemEvent event) {
    // Only the rewarded player may pick up a reward item
    NamespacedKey key = new NamespacedKey(plugin, "allowed-player");
    Item item = event.getItem();
    // Get the persistent data container of the item
    if (item.getPersistentDataContainer().has(key, PersistentDataType.STRING)) {
      String allowedUUID =
          item.getPersistentDataContainer().get(key, PersistentDataType.STRING);

      // Check if the player is allowed to pick up the item
      if (!event.getPlayer().getUniqueId().toString().equals(allowedUUID)) {
        event.setCancelled(true);
      }
    }
  }

  @EventHandler
  public void PlayerDeathHandler(PlayerDeathEvent event) {
    // Resets base max health to 20 on death when the low health slot is set. The reference
    // comparison holds because slots are only set from these same string literals. The slot itself
    // stays, so restoreDefault resets it again later.
    if (this.punishList.containsKey(event.getPlayer().getUniqueId())
        && this.punishList.get(event.getPlayer().getUniqueId())[3] == "LOW_HEALTH") {
      Objects.requireNonNull(event.getPlayer().getAttribute(Attribute.MAX_HEALTH)).setBaseValue(20D);
    }
  }

  // PUNISH START

  public void punishPlayer(Player player) {
    player.sendMessage(ChatColor.RED + "Wrong answer!");
    // roll is uniform over 0 to 8, so each case has chance 1/9 except scale, which takes 3 and 4
    // for 2/9. The last branch is reached only by 8.
    int roll = (int) (Math.random() * 9);
    if (roll == 0) {
      player.addPotionEffect(PotionEffectType.HUNGER.createEffect(15 * 60 * 20, 3));
      // Each state change copies the slot array and stores the copy, so the array identity changes
      // on every update. This needs the entry the spawner created.
      Object[] states = Arrays.stream(punishList.get(player.getUniqueId())).toArray();
      states[0] = "HUNGER";
      punishList.put(player.getUniqueId(), states);
      Bukkit.getScheduler()
          .runTaskLater(
              plugin,
              () -> {
                Object[] newStates = Arrays.stream(punishList.get(player.getUniqueId())).toArray();
                newStates[0] = "";
                // replace with an expected value compares arrays by identity, so the slot is
                // cleared only if no later update swapped the array in the meantime. The effect
                // lasts 18000 ticks (15 × 60 × 20), the same as this delay.
                punishList.replace(player.getUniqueId(), states, newStates);
              },
              15 * 60 * 20);
    } else if (roll == 1) {
      // The ravager is spawned in the world of the player's mapped bot, at the player's position,
      // and removed after 80 ticks (4 seconds). This needs a botPlayerMap entry for the player.
      Ravager rav = (Ravager) botPlayerMap.get(player.getUniqueId()).getWorld().spawnEntity(player.getLocation(),
          EntityType.RAVAGER);
      rav.getWorld().spawnParticle(Particle.SQUID_INK, rav.getLocation(), 20);
      rav.setTarget(player);
      Bukkit.getScheduler()
          .runTaskLater(
              plugin,
              () -> {
                rav.remove();
              },
              4 * 20);
    } else if (roll == 2) {
      player.addPotionEffect(PotionEffectType.INFESTED.createEffect(15 * 60 * 20, 1));
      Object[] states = Arrays.stream(punishList.get(player.getUniqueId())).toArray();
      states[1] = "INFESTED";
      punishList.put(player.getUniqueId(), states);
      Bukkit.getScheduler()
          .runTaskLater(
              plugin,
              () -> {
                Object[] newStates = Arrays.stream(punishList.get(player.getUniqueId())).toArray();
                newStates[1] = "";
                punishList.replace(player.getUniqueId(), states, newStates);
              },
              15 * 60 * 20);
    } else if (roll == 3 || roll == 4) {
      // Scale, max health, jump and armour punishments have no timer. They last until
      // restoreDefault, and max health is also reset on death.
      player.getAttribute(Attribute.SCALE).setBaseValue(3D);
      Object[] states = Arrays.stream(punishList.get(player.getUniqueId())).toArray();
      states[2] = "BIG";
      punishList.put(player.getUniqueId(), states);
    } else if (roll == 5) {
      armorSwap(player);
      Object[] states = Arrays.stream(punishList.get(player.getUniqueId())).toArray();
      states[5] = "ARMOUR_SWAP";
      punishList.put(player.getUniqueId(), states);
    } else if (roll == 6) {
      // 13 is below the 20 that restoreDefault and the death handler restore.
      player.getAttribute(Attribute.MAX_HEALTH).setBaseValue(13);
      Object[] states = Arrays.stream(punishList.get(player.getUniqueId())).toArray();
      states[3] = "LOW_HEALTH";
      punishList.put(player.getUniqueId(), states);
    } else if (roll == 7) {
      // 5/4 gives a jump strength of 1.25, about three times the 0.42 that restoreDefault sets
      // back.
      player.getAttribute(Attribute.JUMP_STRENGTH).setBaseValue((double) 5 / 4);
      Object[] states = Arrays.stream(punishList.get(player.getUniqueId())).toArray();
      states[4] = "JUMP";
      punishList.put(player.getUniqueId(), states);
    } else if (roll <= 8) {
      // Spawn a swarm of bees around the player
      for (int i = 0; i < 8; i++) {
        // Each of the eight bees gets its own offset from the player's block position: x and z
        // move up to five blocks either way and y up to five blocks up, truncated to whole
        // numbers. For example, block x 10 with a draw of 0.6 × 5 = 3 on the minus side gives
        // (int)(10 − 3.0) = 7.
        Location loc = player.getLocation();
        int x = loc.getBlockX();
        int y = loc.getBlockY();
        int z = loc.getBlockZ();
        x = (int) (x + (Math.random() * 5) * (Math.random() >= 0.5 ? 1 : -1));
        z = (int) (z + (Math.random() * 5) * (Math.random() >= 0.5 ? 1 : -1));
        y = (int) (y + (Math.random() * 5));
        Location beeLocation = player.getLocation().clone().set(x, y, z);
        Bee bee = (Bee) player.getWorld().spawnEntity(beeLocation, EntityType.BEE);
        bee.setTarget(player);
        bee.getWorld().spawnParticle(Particle.SQUID_INK, beeLocation, 5);
      }
    }
  }

  /**
   * Undoes each punishment whose slot holds its literal, then removes the player's entry whether
   * or not any slot was set.
   */
  public void restoreDefault(Player player) {
    if (this.punishList.containsKey(player.getUniqueId())) {
      if (this.punishList.get(player.getUniqueId())[0] == "HUNGER") {
        player.removePotionEffect(PotionEffectType.HUNGER);
      }
      if (this.punishList.get(player.getUniqueId())[1] == "INFESTED") {
        player.removePotionEffect(PotionEffectType.INFESTED);
      }
      if (this.punishList.get(player.getUniqueId())[2] == "BIG") {
        Objects.requireNonNull(player.getAttribute(Attribute.SCALE)).setBaseValue(1D);
      }
      if (this.punishList.get(player.getUniqueId())[3] == "LOW_HEALTH") {
        Objects.requireNonNull(player.getAttribute(Attribute.MAX_HEALTH)).setBaseValue(20D);
      }
      if (this.punishList.get(player.getUniqueId())[4] == "JUMP") {
        Objects.requireNonNull(player.getAttribute(Attribute.JUMP_STRENGTH)).setBaseValue(.42);
      }
      if (this.punishList.get(player.getUniqueId())[5] == "ARMOUR_SWAP") {
        // Any armour piece carrying Curse of Binding is deleted, not only the leather set from
        // armorSwap. The original armour dropped earlier is not returned.
        if (player.getInventory().getHelmet() != null && player.getInventory().getHelmet().getEnchantments()
            .containsKey(Enchantment.BINDING_CURSE)) {
          player.getInventory().setHelmet(new ItemStack(Material.AIR));
        }
        if (player.getInventory().getChestplate() != null && player.getInventory().getChestplate().getEnchantments()
            .containsKey(Enchantment.BINDING_CURSE)) {
          player.getInventory().setChestplate(new ItemStack(Material.AIR));
        }
        if (player.getInventory().getLeggings() != null && player.getInventory().getLeggings().getEnchantments()
            .containsKey(Enchantment.BINDING_CURSE)) {
          player.getInventory().setLeggings(new ItemStack(Material.AIR));
        }
        if (player.getInventory().getBoots() != null && player.getInventory().getBoots().getEnchantments()
            .containsKey(Enchantment.BINDING_CURSE)) {
          player.getInventory().setBoots(new ItemStack(Material.AIR));
        }
      }
      punishList.remove(player.getUniqueId());
    }
  }

  /**
   * Applies the "Floor is Ice" effect to a player for a specified duration.
   * Every tick, horizontal velocity above a small threshold is halved while
   * vertical velocity is kept. The task stops once the duration has elapsed
   * or the player goes offline.
   *
   * @param player        The player to apply the effect to.
   * @param ownerPlugin   The plugin instance owning the scheduled task.
   * @param durationTicks The duration of the velocity manipulation effect in ticks.
   */
  public static void applyFloorIsIce(Player player, Plugin ownerPlugin, long durationTicks) {
    new BukkitRunnable() {
      private long ticks = 0L;

      public void run() {
        // Post-increment means velocity is adjusted on ticks 0 to durationTicks − 1. With
        // durationTicks 3 it runs three times and cancels on the fourth run.
        if (ticks++ >= durationTicks || !player.isOnline()) {
          cancel();
          return;
        }
        Vector velocity = player.getVelocity();
        // The threshold uses the full three-dimensional length, so purely vertical motion above
        // 0.05 passes too. With no horizontal part, the halving then changes nothing.
        if (velocity.length() > 0.05) {
          Vector slidingVelocity = velocity.clone().multiply(0.5);
          slidingVelocity.setY(velocity.getY());
          player.setVelocity(slidingVelocity);
        }
      }
    }.runTaskTimer(ownerPlugin, 0L, 1L);
  }

  public void armorSwap(Player player) {
    ItemStack helmet = player.getInventory().getHelmet();
    ItemStack chestplate = player.getInventory().getChestplate();
    ItemStack leggings = player.getInventory().getLeggings();
    ItemStack boots = player.getInventory().getBoots();
    Location location = player.getLocation();

    if (helmet != null && !helmet.getType().equals(Material.AIR)) {
      player.getWorld().dropItem(location, helmet);
    }
    if (chestplate != null && !chestplate.getType().equals(Material.AIR)) {
      player.getWorld().dropItem(location, chestplate);
    }
    if (leggings != null && !leggings.getType().equals(Material.AIR)) {
      player.getWorld().dropItem(location, leggings);
    }
    if (boots != null && !boots.getType().equals(Material.AIR)) {
      player.getWorld().dropItem(location, boots);
    }
    ItemStack leatherHelmet = new ItemStack(Material.LEATHER_HELMET);
    ItemMeta helmetMeta = leatherHelmet.getItemMeta();
    if (helmetMeta != null) {
      // The final true ignores the enchantment's level and item restrictions.
      helmetMeta.addEnchant(Enchantment.BINDING_CURSE, 1, true);
      helmetMeta.addEnchant(Enchantment.UNBREAKING, 3, true);
      leatherHelmet.setItemMeta(helmetMeta);
    }

    ItemStack leatherChestplate = new ItemStack(Material.LEATHER_CHESTPLATE);
    ItemMeta chestplateMeta = leatherChestplate.getItemMeta();
    if (chestplateMeta != null) {
      chestplateMeta.addEnchant(Enchantment.BINDING_CURSE, 1, true);
      chestplateMeta.addEnchant(Enchantment.UNBREAKING, 3, true);
      leatherChestplate.setItemMeta(chestplateMeta);
    }

    ItemStack leatherLeggings = new ItemStack(Material.LEATHER_LEGGINGS);
    ItemMeta leggingsMeta = leatherLeggings.getItemMeta();
    if (leggingsMeta != null) {
      leggingsMeta.addEnchant(Enchantment.BINDING_CURSE, 1, true);
      leggingsMeta.addEnchant(Enchantment.UNBREAKING, 3, true);
      leatherLeggings.setItemMeta(leggingsMeta);
    }

    ItemStack leatherBoots = new ItemStack(Material.LEATHER_BOOTS);
    ItemMeta bootsMeta = leatherBoots.getItemMeta();
    if (bootsMeta != null) {
      bootsMeta.addEnchant(Enchantment.BINDING_CURSE, 1, true);
      bootsMeta.addEnchant(Enchantment.UNBREAKING, 3, true);
      leatherBoots.setItemMeta(bootsMeta);
    }
    player.getInventory().setHelmet(leatherHelmet);
    player.getInventory().setChestplate(leatherChestplate);
    player.getInventory().setLeggings(leatherLeggings);
    player.getInventory().setBoots(leatherBoots);
  }

  // PUNISH END

  private class TriviaSession {
    /**
     * The session holds its bot and a one-shot timeout. The outer maps, not the session, record
     * which question the bot asks.
     */
    private final ArmorStand bot;

    public TriviaSession(Player player, ArmorStand bot) {
      this.bot = bot;

      // After 5 minutes, punish player if not answered
      new BukkitRunnable() {
        @Override
        public void run() {
          // Identity check: the timeout acts only if this session is still the player's active
          // one, so an answered or replaced session is left alone.
          if (activeSessions.get(player.getUniqueId()) == TriviaSession.this) {
            player.sendMessage(ChatColor.RED + "You took too long to answer the trivia question!");
            punishPlayer(player);
            // Remove ArmorStand and botQuestionMap entry
            botPlayerMap.remove(player.getUniqueId(), bot);
            botQuestionMap.remove(bot.getUniqueId());
            bot.remove();
            cleanup();
            activeSessions.remove(player.getUniqueId());
          }
        }
      }.runTaskLater(plugin, 20 * 60 * 5); // 5 minutes (6000 ticks)
    }

    public ArmorStand getBot() {
      return bot;
    }

    public void openTriviaGUI(Player player) {
      try {
        // Reads the bot from botPlayerMap rather than this session's field. Any exception, such as
        // no mapped bot, is swallowed and nothing opens.
        ArmorStand bot = botPlayerMap.get(player.getUniqueId());
        QuestionEntry q = null;
        String question = botQuestionMap.get(bot.getUniqueId());
        for (QuestionEntry entry : questionMap.values()) {
          q = entry;
          if (Objects.equals(q.getQuestion(), question)) {
            break;
          }
        }
        // The title is the question text, which onInventoryClick matches to recognise the GUI.
        Inventory triviaGUI = Bukkit.createInventory(null, 9, q.getQuestion());
        String[] options = q.getOptions();

        // Options fill the nine slots from slot 0 in their stored order, each as yellow-named
        // paper.
        for (int i = 0; i < options.length; i++) {
          ItemStack optionItem = new ItemStack(Material.PAPER);
          ItemMeta meta = optionItem.getItemMeta();
          if (meta != null) {
            meta.setDisplayName(ChatColor.YELLOW + options[i]);
            optionItem.setItemMeta(meta);
          }
          triviaGUI.setItem(i, optionItem);
        }

        player.openInventory(triviaGUI);
        player.sendMessage(q.getQuestion());
      } catch (Exception e) {
        // do nothing
      }
    }

    @EventHandler
    public void onPlayerInteractAtEntity(PlayerInteractAtEntityEvent event) {
      if (event.getRightClicked() instanceof ArmorStand) {
        Player player = event.getPlayer();
        openTriviaGUI(player);
      }
    }

    /**
     * Only removes the bot entity; map entries are cleared by the callers.
     */
    public void cleanup() {
      bot.remove();
    }
  }
}
