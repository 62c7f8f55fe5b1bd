/*
 * Maps each wildcard kind to a factory that builds a new Wildcard from the WildLife plugin.
 * WildcardManager picks a constant, either at random by index or passed in as an argument, and
 * calls create on it. Adding a constant here adds it to the random draw.
 */
package me.midedor.wildlife;

public enum WildcardType {
    HEIGHT_MODIFIER {
        @Override
        public Wildcard create(WildLife plugin) {
            return new HeightModifierWildcard(plugin);
        }
    },
    FOOD_RANDOMIZER {
        @Override
        public Wildcard create(WildLife plugin) {
            return new FoodRandomizationWildcard(plugin);
        }
    },
    DEADLY_SNAILS {
        @Override
        public Wildcard create(WildLife plugin) {
            return new DeadlySnailsWildcard(plugin);
        }
    },
    FAST_RUNNER {
        @Override
        public Wildcard create(WildLife plugin) {
            // The same object is passed twice: once as the JavaPlugin used for scheduling and
            // logging, and once as the WildLife that supplies the min, max and step settings.
            return new VariableTickSpeedWildcard(plugin, plugin);
        }
    },
    TRIVIA_BOT {
        @Override
        public Wildcard create(WildLife plugin) {

            return new TriviaBotWildcard(plugin, plugin);
        }
    },
    RANDOM_MOBS {
        @Override
        public Wildcard create(WildLife plugin) {
            return new RandomMobsWildcard(plugin, plugin);
        }
    };

    // Abstract method to create the corresponding Wildcard
    public abstract Wildcard create(WildLife plugin);
}
